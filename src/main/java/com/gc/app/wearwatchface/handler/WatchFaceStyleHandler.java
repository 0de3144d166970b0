/*
 * Gives the engine its WatchFaceStyle, with only tap events switched on.
 */
package com.gc.app.wearwatchface.handler;

import android.content.Context;
import android.support.wearable.watchface.WatchFaceStyle;

import com.gc.app.wearwatchface.service.common.WearCanvasWatchFaceService;

public class WatchFaceStyleHandler {

    /** The engine's style: Wear OS sends it taps. */
    public void initWatchFaceStyle(Context context, int watchface_id, int watchface_setting_id,
                                   WearCanvasWatchFaceService.WatchFaceEngine _WatchFaceEngine,
                                   WearCanvasWatchFaceService _WearCanvasWatchFaceService) {
        // If taps weren't accepted, the host would send no onTapCommand, and the touch handling
        // downstream would never run.
        _WatchFaceEngine.setWatchFaceStyle(new WatchFaceStyle.Builder(_WearCanvasWatchFaceService)
                .setAcceptsTapEvents(true)
                .build());
    }
}
