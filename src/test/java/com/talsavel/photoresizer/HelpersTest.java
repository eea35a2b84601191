/*
 * Tests helper code under Robolectric: Ad_Global's size text, daily count reset, network check and
 * interstitial listener, AppPref's terms flag, and Constant's camera file and its content URI. The
 * ad test runs the main looper by hand, because the load report arrives as a posted task.
 */
package com.talsavel.photoresizer;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileSizeIsHumanReadable() {
        assertEquals("0", Ad_Global.getFileSize(0));
        assertEquals("0", Ad_Global.getFileSize(-5));
        assertEquals("512 B", Ad_Global.getFileSize(512));
        // 1536 / 1024 = 1.5 kB, while an exact 1024 * 1024 shows as 1 MB with no decimal.
        assertEquals("1.5 kB", Ad_Global.getFileSize(1536));
        assertEquals("1 MB", Ad_Global.getFileSize(1024 * 1024));
        // 1024L keeps the product long; in int, 2^40 wraps to 0. Then 2^40 * 5 / 2 is 2.5 TB.
        assertEquals("2.5 TB", Ad_Global.getFileSize(1024L * 1024 * 1024 * 1024 * 5 / 2));
    }

    @Test
    public void storetimeResetsCountOnlyOnNewDay() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AppPref.setCount(app, 4);
        // The stored date is not today, so storetime saves today and resets count 4 to 0; a second
        // call on the same day keeps 4.
        Ad_Global.storetime(app);
        assertEquals(today, AppPref.getdate(app));
        assertEquals(0, AppPref.getCount(app));

        AppPref.setCount(app, 4);
        Ad_Global.storetime(app);
        assertEquals(4, AppPref.getCount(app));

        // An old date counts as a new day and resets the count again.
        AppPref.setStoreDate(app, "2000-01-01");
        Ad_Global.storetime(app);
        assertEquals(today, AppPref.getdate(app));
        assertEquals(0, AppPref.getCount(app));
    }

    @Test
    public void isOnlineFollowsActiveNetwork() {
        assertTrue(Ad_Global.isOnline(app));
        // Robolectric starts with an active network; clearing it makes isOnline false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Ad_Global.isOnline(app));
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        InterstitialAd ad = new InterstitialAd(app);
        boolean[] opened = {false};
        ad.setAdListener(new Ad_Global.Ad_Listener_Class(ad) {
            @Override
            public void onAdOpened() {
                opened[0] = true;
            }
        });
        // loadAd only posts the load report, so nothing opens until the looper is idled; then
        // Ad_Listener_Class is expected to show the ad.
        ad.loadAd(new AdRequest.Builder().build());
        assertFalse(opened[0]);
        shadowOf(getMainLooper()).idle();
        assertTrue(opened[0]);
    }

    @Test
    public void termsAcceptedIsRemembered() {
        assertFalse(AppPref.IsTermsAccept(app));
        // Written through a wrapper and read through the application, so the flag must not depend
        // on the context instance.
        AppPref.setIsTermsAccept(new ContextWrapper(app), true);
        assertTrue(AppPref.IsTermsAccept(app));
    }

    @Test
    public void cameraFileAndItsContentUri() {
        // As on a device, the public folders lie under external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyCamera");
        assertFalse(dir.exists());
        // The call is expected to create DCIM/MyCamera and keep the file in Constant.mediaFile;
        // type 2 gives null.
        File file = Constant.getOutputMediaFile(Constant.MEDIA_TYPE_IMAGE);
        assertTrue(dir.isDirectory());
        assertEquals(dir, file.getParentFile());
        assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertSame(file, Constant.mediaFile);
        assertNull(Constant.getOutputMediaFile(2));

        Uri uri = Constant.getOutputMediaFileUri(Constant.MEDIA_TYPE_IMAGE, app);
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.android.fileprovider", uri.getAuthority());
        // mediaFile is read after the URI call, so the path is checked against the file that call
        // left there.
        assertTrue(uri.getPath().endsWith("/MyCamera/" + Constant.mediaFile.getName()));
    }
}
