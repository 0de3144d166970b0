/*
 * Defines what a face must implement for the engine. initBuilder runs once from the engine's
 * onCreate, onDraw runs on each frame with the canvas size, and onTapCommand runs on each tap.
 * Registration of the receivers is paired with unregistration as the face becomes visible and then
 * hidden.
 */
package com.gc.app.wearwatchface.helper;

import android.content.Context;
import android.graphics.Canvas;

import com.gc.app.wearwatchface.service.common.WearCanvasWatchFaceService;

/** A watch face that the engine creates and hands every host event to. */
public abstract class WatchFaceBuilder {

    public abstract void initBuilder(Context context, WearCanvasWatchFaceService _WearCanvasWatchFaceService,
                                     WearCanvasWatchFaceService.WatchFaceEngine _WatchFaceEngine);

    public abstract void onDraw(Canvas canvas, int device_canvas_width, int device_canvas_height);

    public abstract void onTapCommand(int tapType, int x, int y, long eventTime);

    public abstract void registerWatchfaceSettingUpdateReciever();

    public abstract void unregisterWatchfaceSettingUpdateReciever();

    public abstract void registerDataUpdateReciever();

    public abstract void unregisterDataUpdateReciever();
}
