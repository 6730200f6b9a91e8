/*
 * Shows a short toast through the application context, so it works without an activity once
 * GuideApplication exists.
 */
package com.pridefen.shoppingguide.widget.toast;

import android.widget.Toast;

import com.pridefen.shoppingguide.GuideApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(GuideApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
