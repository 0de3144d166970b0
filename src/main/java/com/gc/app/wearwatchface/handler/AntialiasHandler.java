/*
 * Lazily creates one shared anti-aliased Paint and hands back that same object on every call, so
 * any change made to it affects every drawing that uses it.
 */
package com.gc.app.wearwatchface.handler;

import android.graphics.Paint;

/** The one anti-aliased paint that every bitmap of the faces is drawn with. */
public class AntialiasHandler {
    private static Paint _AntialiasPaint;

    public static Paint getAntialiasInstance() {
        if (_AntialiasPaint == null) {
            _AntialiasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return _AntialiasPaint;
    }
}
