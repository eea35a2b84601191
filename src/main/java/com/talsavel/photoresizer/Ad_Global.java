/*
 * Holds app-wide static state and helpers for ads, sizes and dates. A static initializer loads the
 * native library, and the next static block then reads the banner and full-screen ad unit ids from
 * it; static blocks run in textual order, so the library is present before those calls. storetime
 * works with AppPref to reset a stored count whenever the calendar day changes. isOnline reports
 * connectivity, and Ad_Listener_Class shows an interstitial as soon as it has loaded.
 */
package com.talsavel.photoresizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Ad_Global {

    public static String app_name = "Image Compressor";
    public static boolean AdStatus = true;
    public static AdView adView;
    public static Bitmap bitmap;
    public static Bitmap make_original;
    public static String AD_Banner;
    public static String AD_Full;
    public static boolean isTestAppAds = false;
    public static int showcount ;

    public native static String strADBANNER();
    public native static String strADFULL();
    static {
        System.loadLibrary("native-lib");

    }

    static {
        AD_Banner = strADBANNER();
        AD_Full = strADFULL();
        // Daily threshold: My_FullScreen_Image skips its banner once the stored count is above
        // this value.
        showcount=5;
    }
    public static String getFileSize(long size) {
        // Zero or negative sizes return "0" with no unit, which also keeps log10 from getting zero
        // or a negative number.
        if (size <= 0)
            return "0";
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // This is floor(log base 1024 of size), which picks the unit. For 1536,
        // log10(1536)/log10(1024) ≈ 1.06 gives 1, so the result is 1536/1024 = "1.5 kB". For 1000
        // it gives 0, so the result is "1,000 B".
        int digitGroups = (int) (Math.log10(size * 1.0) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
    }

    public static void storetime(Context ctx) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Log.d("Date", date);
        String Storedate = AppPref.getdate(ctx);
        // The stored date defaults to "" when nothing has been saved, so the first call always
        // stores today and resets the count to 0. Later calls reset the count only when the
        // yyyy-MM-dd string changes.
        if (!Storedate.equalsIgnoreCase(date)) {
            AppPref.setStoreDate(ctx, date);
            AppPref.setCount(ctx, 0);
        }
    }

    public static boolean isOnline(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and a network that
        // is still connecting counts as online.
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting());
    }


    static class Ad_Listener_Class extends AdListener {

        private final  InterstitialAd interstitialAd;

        Ad_Listener_Class(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdLoaded() {
            // The ad is shown right away on load, and the isLoaded check guards show().
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.

        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the interstitial ad is closed.

        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
        }
    }

}
