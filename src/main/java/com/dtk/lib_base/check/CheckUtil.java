/*
 * Tells whether any installed activity can receive an image sent with ACTION_SEND; false when none
 * matches.
 */
package com.dtk.lib_base.check;

import android.content.Context;
import android.content.Intent;

public class CheckUtil {

    public static boolean canShare(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
