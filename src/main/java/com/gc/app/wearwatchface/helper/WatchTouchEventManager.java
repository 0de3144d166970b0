/*
 * Filters the host's taps. initWatchTouchEventSetting stores the context and listener and must
 * come first, and initInteractiveModeSetting loads the on/off switch from the setting row.
 * onTapCommand records an accepted tap, which onDraw then paints once. The switch is read only
 * when initInteractiveModeSetting runs, so a changed setting needs another call.
 */
package com.gc.app.wearwatchface.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.gc.app.wearwatchface.handler.DatabaseHandler;
import com.gc.app.wearwatchface.handler.WearUIHandler;
import com.gc.app.wearwatchface.interfaces.IWatchTapEventListener;

/** The face's taps: while the setting allows them, a completed tap calls the listener and shows on the next frame. */
public class WatchTouchEventManager {
    Context context;
    int watchface_id, watchface_setting_id;
    IWatchTapEventListener _IWatchTapEventListener;
    boolean is_interactive_mode_enable, is_tap_shown;
    int tap_x, tap_y;
    final Paint cl_tap = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void initWatchTouchEventSetting(Context context, int watchface_id, int watchface_setting_id,
                                           IWatchTapEventListener _IWatchTapEventListener) {
        this.context = context;
        this.watchface_id = watchface_id;
        this.watchface_setting_id = watchface_setting_id;
        this._IWatchTapEventListener = _IWatchTapEventListener;
        // Half-transparent white, so the tap circle tints what lies under it rather than covering
        // it.
        cl_tap.setColor(0x80FFFFFF);
    }

    public void initInteractiveModeSetting() {
        is_interactive_mode_enable = DatabaseHandler.getDatabaseInstance(context)
                .getWatchFaceSettingByID(watchface_setting_id).getAsInteger("interactive_mode_enable") == 1;
    }

    public void onTapCommand(int tapType, int x, int y, long eventTime) {
        // Only a completed tap counts. Touch and cancel types are ignored, and so is every tap
        // while interactive mode is off.
        if (tapType == CanvasWatchFaceService.TAP_TYPE_TAP && is_interactive_mode_enable) {
            tap_x = x;
            tap_y = y;
            is_tap_shown = true;
            // The listener runs after the tap has been recorded, so the circle is pending whatever
            // the listener does.
            _IWatchTapEventListener.onWatchEventClick(x, y, tapType);
        }
    }

    /** Shows the last tap as a light circle on the frame after it. */
    public void onDraw(Canvas canvas) {
        if (is_tap_shown) {
            // The flag is cleared before drawing, so the circle appears on exactly one frame; its
            // radius, getPX(40), is 28 px on a 454 screen.
            is_tap_shown = false;
            canvas.drawCircle(tap_x, tap_y, WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(40), cl_tap);
        }
    }
}
