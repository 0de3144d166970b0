/*
 * Runs the face for Wear OS: each engine creates a DWA01_Builder and forwards creation, drawing,
 * taps and visibility to it. While the face is visible and not ambient, a main-thread handler
 * invalidates about fifteen times a second. Otherwise the host's time tick drives the redraws.
 * Ambient state lives in a static flag on AmbiantModeHandler, which the engine writes and the face
 * reads.
 */
package com.gc.app.wearwatchface.service.common;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.SurfaceHolder;

import com.gc.app.wearwatchface.handler.AmbiantModeHandler;
import com.gc.app.wearwatchface.helper.WatchFaceBuilder;
import com.gc.app.wearwatchface.ui.watchface.DWA01_Builder;

/** The watch face service that Wear OS binds; its engine hands every host event to the face's builder. */
public class WearCanvasWatchFaceService extends CanvasWatchFaceService {
    /** Interactive frames come this often, so that a smooth second needle sweeps. */
    static final long INTERACTIVE_UPDATE_RATE_MS = 1000 / 15;

    @Override
    public Engine onCreateEngine() {
        return new WatchFaceEngine();
    }

    public class WatchFaceEngine extends CanvasWatchFaceService.Engine {
        /**
         * Created along with the engine, so each engine has its own face instance.
         */
        public WatchFaceBuilder _WatchFaceBuilder = new DWA01_Builder();
        final Handler _UpdateTimeHandler = new Handler(Looper.getMainLooper());
        boolean is_visible, is_registered_reciever;

        final Runnable update_time_runnable = new Runnable() {
            @Override
            public void run() {
                invalidate();
                if (isTimerRunning()) {
                    // Waits until the next multiple of the period on the uptime clock. The period
                    // is 1000/15 = 66 ms in integer maths, so at uptime 1000, 1000 % 66 = 10 and
                    // the next run comes 56 ms later.
                    _UpdateTimeHandler.postDelayed(this, INTERACTIVE_UPDATE_RATE_MS - SystemClock.uptimeMillis() % INTERACTIVE_UPDATE_RATE_MS);
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // The static flag outlives earlier engines, so it is reset before the face initialises
            // and reads it.
            AmbiantModeHandler.is_device_ambient_mode = false;
            _WatchFaceBuilder.initBuilder(WearCanvasWatchFaceService.this, WearCanvasWatchFaceService.this, this);
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            _WatchFaceBuilder.onDraw(canvas, bounds.width(), bounds.height());
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            _WatchFaceBuilder.onTapCommand(tapType, x, y, eventTime);
            // Redraws at once, so a recorded tap shows without waiting for the next timer frame.
            invalidate();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // The flag is written before updateTimer, whose isTimerRunning reads it to stop or
            // restart the loop.
            AmbiantModeHandler.is_device_ambient_mode = inAmbientMode;
            updateTimer();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            is_visible = visible;
            if (visible) {
                // Receivers are registered only while the face is visible, so broadcasts sent
                // while it is hidden are never received.
                registerReciever();
            } else {
                unregisterReciever();
            }
            updateTimer();
        }

        @Override
        public void onDestroy() {
            // Stops the loop first, so no pending run invalidates a destroyed engine.
            _UpdateTimeHandler.removeCallbacks(update_time_runnable);
            unregisterReciever();
            super.onDestroy();
        }

        private void registerReciever() {
            // The flag keeps register and unregister paired, because visibility calls can repeat.
            if (!is_registered_reciever) {
                is_registered_reciever = true;
                _WatchFaceBuilder.registerWatchfaceSettingUpdateReciever();
                _WatchFaceBuilder.registerDataUpdateReciever();
            }
        }

        private void unregisterReciever() {
            if (is_registered_reciever) {
                is_registered_reciever = false;
                _WatchFaceBuilder.unregisterWatchfaceSettingUpdateReciever();
                _WatchFaceBuilder.unregisterDataUpdateReciever();
            }
        }

        /** Redraws now, then keeps redrawing while the face is visible and interactive. */
        private void updateTimer() {
            // Dropping the pending run before running now keeps at most one run queued. When the
            // timer should stop, that run invalidates once and posts nothing further.
            _UpdateTimeHandler.removeCallbacks(update_time_runnable);
            update_time_runnable.run();
        }

        private boolean isTimerRunning() {
            return is_visible && !AmbiantModeHandler.is_device_ambient_mode;
        }
    }
}
