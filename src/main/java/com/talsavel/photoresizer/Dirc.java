/*
 * Holds one folder entry for display: a bitmap, a name, an item text, a folder path and an
 * absolute path. Every field is set only in the constructor and read through getters.
 */
package com.talsavel.photoresizer;

import android.graphics.Bitmap;

public class Dirc {
    private String absolutePath;
    private Bitmap imageResourceId;
    private String folder_name;
    private String folder_item;
    private String folder_path;

    public Bitmap getImageResourceId() {
        return imageResourceId;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public String getFolder_item() {
        return folder_item;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getFolder_path() {
        return folder_path;
    }


    /**
     * The argument order differs from the field order: absolutePath comes last here but is
     * declared first.
     */
    public Dirc(Bitmap imageResourceId, String folder_name, String folder_item, String folder_path,String absolutePath) {
        this.imageResourceId = imageResourceId;
        this.folder_name = folder_name;
        this.folder_item = folder_item;
        this.folder_path = folder_path;
        this.absolutePath=absolutePath;
    }
}
