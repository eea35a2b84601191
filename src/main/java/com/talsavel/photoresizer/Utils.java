package com.talsavel.photoresizer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class Utils {

    public static void setStatusBarGradiant(Activity activity) {
        // The window draws the system bar backgrounds, so the gradient behind a transparent status
        // bar shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setBackgroundDrawable(activity.getDrawable(R.drawable.status_gradient));
        }
    }
}
