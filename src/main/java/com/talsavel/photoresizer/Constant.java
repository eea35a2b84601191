/*
 * Builds the file and content URI for a new camera photo. getOutputMediaFile makes sure a MyCamera
 * folder exists under the public DCIM directory. It names the file IMG_ plus a yyyyMMdd_HHmmss
 * timestamp with a .jpg extension and also keeps it in the static mediaFile. getOutputMediaFileUri
 * wraps that file in a FileProvider content URI.
 */
package com.talsavel.photoresizer;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constant {
    public static final String create_dir = "/JPGtoPDF/";
    public static File mediaFile;
    /**
     * Computed once, when the class is first loaded.
     */
    public static String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + create_dir;

    public static final String UNIQUE_PREFERENCES_NAME = "MyPref";
    public static final int PREFERENCES_MODE_PRIVATE = 0;

    public static final String IMAGE_DIRECTORY_NAME = "MyCamera";
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;

    public static Uri getOutputMediaFileUri(int type, Context context) {
        // The authority string must match a FileProvider declared in the manifest.
        return FileProvider.getUriForFile(context, "com.example.android.fileprovider", getOutputMediaFile(type));
    }

    /**
     * Creating file to store image
     */

    public static File getOutputMediaFile(int type) {
        // External sdcard location
        File mediaStorageDir =
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), IMAGE_DIRECTORY_NAME);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {

            // When mkdirs fails the method returns null, so callers must handle a null file.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());

        // Any type other than MEDIA_TYPE_IMAGE returns null. Names have one-second resolution, so
        // two calls in the same second get the same path.
        if (type == MEDIA_TYPE_IMAGE) {

            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        }

        else {
            return null;
        }

        return mediaFile;
    }
}
