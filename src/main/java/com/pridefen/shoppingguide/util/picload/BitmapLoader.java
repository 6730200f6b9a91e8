/*
 * Draws text as a 300×300 pixel black-on-white QR code bitmap.
 */
package com.pridefen.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class BitmapLoader {

    /** A QR code of the text; null for empty text (ZXing refuses it). */
    public static Bitmap load(String text) {
        try {
            // Asking for 300×300 makes ZXing scale the code to exactly that matrix, so x and y
            // index it one-to-one.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            // RGB_565 suffices, since only black and white are drawn.
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
