// Stand-in for the ad SDK's AdSize (not served here; ads are not rebuilt).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
