/*
 * Loads a face's PNG art from the assets, scales it from design size to the screen and crops it
 * round. initWearUIElementHandler must run first, because image lookup builds its path from the
 * stored context and model name.
 */
package com.gc.app.wearwatchface.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/** A face's art: the PNG files in the assets folder named after its model. */
public class WearUIElementHandler {
    Context context;
    String model_name;

    public void initWearUIElementHandler(Context context, String model_name) {
        this.context = context;
        this.model_name = model_name;
    }

    /** The model's image of that name, or null where it has none. */
    public Bitmap getImageBitmapByName(String image_name) {
        // The path is model_name/image_name.png; model "DWA01" with image "img_dial_round_blue"
        // reads DWA01/img_dial_round_blue.png.
        try (InputStream stream = context.getAssets().open(model_name + "/" + image_name + ".png")) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            // A missing file lands here as an IOException and becomes null, so callers have to
            // check before drawing.
            return null;
        }
    }

    /** Scales a design of width by height to this screen. */
    public Bitmap resizeImage(Context context, Bitmap bitmap, int width, int height) {
        WearUIHandler.UIMappingInfo _uiUiMappingInfo = WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo;
        // Both sides go through getPX, so a 640 by 640 design becomes 454 by 454 on a 454-wide
        // screen, as the test's dial width shows. Filtering smooths the scaled result.
        return Bitmap.createScaledBitmap(bitmap, _uiUiMappingInfo.getPX(width), _uiUiMappingInfo.getPX(height), true);
    }

    /** The bitmap cropped to the circle that its width spans. */
    public static Bitmap getCirclularBitmap(Bitmap bitmap) {
        Bitmap circular = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circular);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first as an opaque mask. SRC_IN then keeps the bitmap's pixels only
        // inside it and leaves everything outside transparent.
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, bitmap.getWidth() / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return circular;
    }

    /** The faces ship no fonts of their own: every id gets the system's. */
    public Typeface getFontTypeFaceById(int font_id) {
        return Typeface.DEFAULT;
    }
}
