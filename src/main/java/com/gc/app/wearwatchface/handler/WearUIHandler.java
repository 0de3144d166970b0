/*
 * Caches one scale per application context, taken from the screen's pixel width when it is
 * created, and converts design lengths into pixels.
 */
package com.gc.app.wearwatchface.handler;

import android.content.Context;

/** Maps the faces' 640-wide design onto this screen. */
public class WearUIHandler {
    private static WearUIHandler _WearUIHandler;
    private Context context;
    public UIMappingInfo _uiUiMappingInfo;

    public static WearUIHandler getUIBuilderInstance(Context context) {
        Context application_context = context.getApplicationContext();
        // Only a new application context rebuilds the mapping; within the same context the width
        // read at creation is kept.
        if (_WearUIHandler == null || _WearUIHandler.context != application_context) {
            _WearUIHandler = new WearUIHandler();
            _WearUIHandler.context = application_context;
            _WearUIHandler._uiUiMappingInfo = new UIMappingInfo(application_context.getResources().getDisplayMetrics().widthPixels);
        }
        return _WearUIHandler;
    }

    public static class UIMappingInfo {
        static final int DESIGN_WIDTH = 640;
        final int screen_width;

        UIMappingInfo(int screen_width) {
            this.screen_width = screen_width;
        }

        /** A length of the design in pixels of this screen: getPX(640) is the screen's width. */
        public int getPX(int design_px) {
            // Rounds to the nearest pixel: 40 gives round(40·454/640) = round(28.375) = 28 on a
            // 454 screen.
            return Math.round(design_px * screen_width / (float) DESIGN_WIDTH);
        }
    }
}
