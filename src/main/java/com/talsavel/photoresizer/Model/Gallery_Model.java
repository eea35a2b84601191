package com.talsavel.photoresizer.Model;

import java.io.Serializable;

/**
 * One image of the gallery. Serializable, because the list travels to the viewer in the intent.
 */
public class Gallery_Model implements Serializable {
    private String fileName;
    private String filePath;

    public Gallery_Model(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
