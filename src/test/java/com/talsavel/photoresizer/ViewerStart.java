/*
 * Builds and runs the viewer for given image files: it copies them into the app's folder, lists
 * them as Gallery_Model entries and starts My_FullScreen_Image with the list and a position.
 * ViewerTest reuses start and folder, while run reads its inputs from system properties and prints
 * the toolbar texts and page count.
 */
package com.talsavel.photoresizer;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.support.v4.view.ViewPager;

import com.talsavel.photoresizer.Model.Gallery_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: plays the launching gallery. It copies the images named by -Dimages (comma separated)
 * into the app's folder, starts My_FullScreen_Image at -Dposition and prints what the toolbar shows.
 * Its name keeps it out of a plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerStart {

    /** The app's image folder, as My_FullScreen_Image names it. */
    static File folder() {
        // External storage plus Ad_Global.app_name: the folder where copies go and where tests
        // check for deleted files.
        return new File(Environment.getExternalStorageDirectory() + "/" + Ad_Global.app_name);
    }

    static ActivityController<My_FullScreen_Image> start(int position, File... images) throws Exception {
        File folder = folder();
        folder.mkdirs();
        ArrayList<Gallery_Model> list = new ArrayList<>();
        for (File image : images) {
            File copy = new File(folder, image.getName());
            // Existing copies are replaced, so a rerun with the same names works; the list keeps
            // the copies' paths, not the sources'.
            Files.copy(image.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            list.add(new Gallery_Model(copy.getName(), copy.getPath()));
        }
        // Image_name comes from list.get(position), so a position outside the images throws before
        // any activity starts.
        Intent intent = new Intent()
                .putExtra("Position", position)
                .putExtra("Image_name", list.get(position).getFileName())
                .putExtra("LIST", list);
        ActivityController<My_FullScreen_Image> controller =
                Robolectric.buildActivity(My_FullScreen_Image.class, intent).setup();
        // setup takes the activity to resumed; idling the main looper then runs posted work, such
        // as ad load reports.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    @Test
    public void run() throws Exception {
        // With no -Dimages the split still yields one empty name.
        String[] names = System.getProperty("images", "").split(",");
        File[] images = new File[names.length];
        for (int i = 0; i < names.length; i++) images[i] = new File(names[i]).getAbsoluteFile();
        My_FullScreen_Image activity = start(Integer.getInteger("position", 0), images).get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ViewPager pager = activity.findViewById(R.id.pager);
        System.out.println("title: " + toolbar.getTitle());
        System.out.println("subtitle: " + toolbar.getSubtitle());
        System.out.println("pages: " + pager.getAdapter().getCount());
    }
}
