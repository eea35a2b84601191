/*
 * Tests My_FullScreen_Image under Robolectric: opening at a position, paging, delete with its
 * dialog, share, the result on back and Up, the banner rule, and pinch-zoom with panning on
 * TouchImageView. Each test writes small PNGs into a temporary folder and opens them through
 * ViewerStart.start, which copies them into the app's folder. Glide loads images off the main
 * thread, so tests that need a drawn page poll for it with currentImage. The others idle the main
 * looper after each action, so that posted updates land before the asserts.
 */
package com.talsavel.photoresizer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The first image is landscape, the others portrait, so a page tells which one it shows. */
    private File image(String name, int height) throws Exception {
        BufferedImage img = new BufferedImage(60, height, BufferedImage.TYPE_INT_RGB);
        File file = tmp.newFile(name);
        ImageIO.write(img, "png", file);
        return file;
    }

    private My_FullScreen_Image open(int position, String... names) throws Exception {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) files[i] = image(names[i], i == 0 ? 40 : 90);
        return ViewerStart.start(position, files).get();
    }

    private static File inFolder(String name) {
        return new File(ViewerStart.folder(), name);
    }

    /** The page that the pager shows now, once Glide has put its image in. */
    private static TouchImageView currentImage(My_FullScreen_Image activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Up to 400 rounds of 25 ms, about 10 seconds: each round runs main-looper work, then
        // sleeps so Glide's background load can finish.
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                TouchImageView img = page.findViewById(R.id.imgDisplay);
                // The pager keeps neighbouring pages as children too; the one whose left edge
                // equals the scroll offset is the page on screen.
                if (page.getLeft() == pager.getScrollX() && img.getDrawable() != null) return img;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no image from Glide");
    }

    private static Toolbar toolbar(My_FullScreen_Image activity) {
        return activity.findViewById(R.id.toolbar);
    }

    @Test
    public void opensAtPositionWithImageFromGlide() throws Exception {
        My_FullScreen_Image activity = open(1, "a.png", "b.png");
        assertEquals("b.png", toolbar(activity).getTitle().toString());
        // The subtitle is position plus one over the count, so position 1 of 2 reads 2/2.
        assertEquals("2/2", toolbar(activity).getSubtitle().toString());
        TouchImageView img = currentImage(activity);
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // Taller than wide means the 60x90 b.png, not the 40-high a.png.
        assertTrue(shown.getHeight() > shown.getWidth());
        // A transparent status bar, as Utils.setStatusBarGradiant sets on Lollipop and later.
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void pagingSetsTitleAndCount() throws Exception {
        My_FullScreen_Image activity = open(0, "a.png", "b.png", "c.png");
        assertEquals("1/3", toolbar(activity).getSubtitle().toString());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("c.png", toolbar(activity).getTitle().toString());
        assertEquals("3/3", toolbar(activity).getSubtitle().toString());
    }

    private static AlertDialog askDelete(My_FullScreen_Image activity) {
        // Clicking the menu item must open a dialog; the latest one is the one just shown.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Image", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void deleteAsksThenRemovesFileAndPage() throws Exception {
        My_FullScreen_Image activity = open(1, "a.png", "b.png");
        ViewPager pager = activity.findViewById(R.id.pager);
        AlertDialog dialog = askDelete(activity);
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The neutral button is Cancel, so the file and both pages stay.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(inFolder("b.png").exists());
        assertEquals(2, pager.getAdapter().getCount());

        dialog = askDelete(activity);
        assertEquals("Delete", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Delete removes b.png from the folder and its page; the viewer moves to a.png, now 1/1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(inFolder("b.png").exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("a.png", toolbar(activity).getTitle().toString());
        assertEquals("1/1", toolbar(activity).getSubtitle().toString());

        // Deleting the last image is expected to finish the activity with Flag 1 in the result.
        askDelete(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(inFolder("a.png").exists());
        assertFalse(inFolder("").exists());
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("Flag", 0));
    }

    @Test
    public void shareSendsContentUriOfCurrentFile() throws Exception {
        My_FullScreen_Image activity = open(1, "a.png", "b.png");
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // Receivers can read the content URI only through this grant.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.talsavel.photoresizer.provider", uri.getAuthority());
        // Querying the provider gives the file's display name, which ties the URI to the current
        // page's b.png.
        try (Cursor file = activity.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst();
            assertEquals("b.png", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void backAndUpReturnCallersIntentWithDeletions() throws Exception {
        My_FullScreen_Image activity = open(0, "a.png", "b.png");
        // With nothing deleted, back returns code 2 with the caller's LIST and no Flag.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertFalse(result.hasExtra("Flag"));
        assertNotNull(result.getSerializableExtra("LIST"));

        activity = open(0, "c.png", "d.png");
        askDelete(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Up after one deletion also returns code 2, now with Flag 2 and the deleted index, 0, in
        // Position.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(2, shadowOf(activity).getResultCode());
        result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("Flag", 0));
        assertEquals(Arrays.asList(0), result.getIntegerArrayListExtra("Position"));
    }

    @Test
    public void bannerShowsUnlessTodaysCountIsAboveShowcount() throws Exception {
        // A count equal to showcount still shows the banner; one more leaves the container empty.
        AppPref.setCount(RuntimeEnvironment.getApplication(), Ad_Global.showcount);
        RelativeLayout container = open(0, "a.png").findViewById(R.id.adView);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());

        AppPref.setCount(RuntimeEnvironment.getApplication(), Ad_Global.showcount + 1);
        container = open(0, "b.png").findViewById(R.id.adView);
        assertEquals(0, container.getChildCount());
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, one per pointer; the pointer ids are their indexes, 0 to n - 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Meta and button state are 0 and precision is 1; device, edge flags, source and flags are
        // 0.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(TouchImageView img) {
        float[] v = new float[9];
        img.getImageMatrix().getValues(v);
        return v;
    }

    @Test
    public void pinchZoomsAndDragPansWhileZoomed() throws Exception {
        TouchImageView img = currentImage(open(0, "a.png"));
        // At 1x the view fits the image, so this is the fitted scale.
        float fitted = values(img)[Matrix.MSCALE_X];
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 150));
        // Pointer index 1 goes into the action's index bits to say that the second finger went
        // down.
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150, 170, 170));
        for (int d = 25; d <= 150; d += 25) {
            // Each step moves the fingers 25 px further apart on both axes, from 20 px to 320 px
            // per axis. TouchImageView caps the total at MAX_SCALE, and the assert only needs more
            // than 1.5x.
            img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150 - d, 150 - d, 170 + d, 170 + d));
        }
        // The second finger lifts, so TouchImageView keeps the first finger's point, (0, 0), as
        // the drag start.
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 320, 320));
        float[] zoomed = values(img);
        assertTrue(zoomed[Matrix.MSCALE_X] > fitted * 1.5f);

        // One finger moving from (0, 0) to (50, 0) while zoomed pans by 50 - 0 = 50 in x and by
        // nothing in y.
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 0));
        assertEquals(zoomed[Matrix.MTRANS_X] + 50, values(img)[Matrix.MTRANS_X], 0.01f);
    }
}
