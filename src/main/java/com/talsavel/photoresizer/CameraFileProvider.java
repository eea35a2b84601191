package com.talsavel.photoresizer;

import android.support.v4.content.FileProvider;

/**
 * FileProvider of the camera's authority (Constant.getOutputMediaFileUri). The support library's
 * FileProvider serves one authority per declaration, and each declaration needs its own class.
 */
public class CameraFileProvider extends FileProvider {
}
