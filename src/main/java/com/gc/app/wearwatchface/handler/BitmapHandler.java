/*
 * Recolours a bitmap into a fresh ARGB_8888 copy of the same size and leaves the source bitmap
 * untouched.
 */
package com.gc.app.wearwatchface.handler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class BitmapHandler {

    /** The same shape, every pixel of it in the colour (its alpha times the shape's). */
    public static Bitmap changeBitmapColor(Bitmap bitmap, int color) {
        Bitmap colored = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the filter colour only where the source has alpha. Transparent parts stay
        // transparent, and a half-alpha pixel comes out in the colour at half alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(colored).drawBitmap(bitmap, 0, 0, paint);
        return colored;
    }
}
