/*
 * Stand-in for the Wearable Support Library's CanvasWatchFaceService, which no reachable registry
 * serves. Wear OS (here Robolectric, a test or the start) is the host: it calls onDraw with a canvas,
 * onAmbientModeChanged, onTimeTick and onVisibilityChanged, and sends taps as wallpaper commands,
 * which reach onTapCommand only while the engine's WatchFaceStyle accepts taps.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

public abstract class CanvasWatchFaceService extends WallpaperService {
    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;

    private static final String COMMAND_TOUCH = "com.google.android.wearable.action.TOUCH";
    private static final String COMMAND_TOUCH_CANCEL = "com.google.android.wearable.action.TOUCH_CANCEL";
    private static final String COMMAND_TAP = "com.google.android.wearable.action.TAP";

    public class Engine extends WallpaperService.Engine {
        private WatchFaceStyle watch_face_style = new WatchFaceStyle.Builder(CanvasWatchFaceService.this).build();

        /**
         * Only kept for the tap check in onCommand; the library's engine also sends the style to
         * the system.
         */
        public void setWatchFaceStyle(WatchFaceStyle watch_face_style) {
            this.watch_face_style = watch_face_style;
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /** Asks the host for a new frame; the host draws it through onDraw. */
        public void invalidate() {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        /**
         * Only the three tap commands are handled; the library's engine also takes ambient updates
         * through wear commands here.
         */
        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            int tap_type = COMMAND_TAP.equals(action) ? TAP_TYPE_TAP
                    : COMMAND_TOUCH.equals(action) ? TAP_TYPE_TOUCH
                    : COMMAND_TOUCH_CANCEL.equals(action) ? TAP_TYPE_TOUCH_CANCEL : -1;
            if (tap_type != -1 && watch_face_style.getAcceptsTapEvents()) {
                onTapCommand(tap_type, x, y, SystemClock.uptimeMillis());
            }
            return null;
        }
    }
}
