/*
 * Renders a laid-out view into a bitmap and writes bitmaps as JPEG into the public Pictures
 * folder, then has the media scanner index the file so galleries list it.
 */
package com.dtk.lib_base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewShotUtil {

    public static Bitmap viewToBitmap(View view) {
        // Uses the view's current size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveImage(Context context, Bitmap bitmap, int quality, String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Runs only after the stream is closed, so the scanner sees the complete file.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
