/*
 * Puts text on the system clipboard as a plain-text clip, using the text as its label too; needs
 * GuideApplication created first.
 */
package com.pridefen.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.pridefen.shoppingguide.GuideApplication;

public class ClipboardUtil {

    public static void copy(String text) {
        GuideApplication.getContext().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
