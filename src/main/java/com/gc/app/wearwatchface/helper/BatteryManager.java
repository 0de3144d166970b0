/*
 * Holds the two battery percentages the faces show, as one instance per application context. Each
 * init method refreshes one level from its own source, and a level keeps its old value where
 * nothing was read.
 */
package com.gc.app.wearwatchface.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gc.app.wearwatchface.handler.AppPreferenceManagerHandler;

/** The battery levels the faces show, in percent: the phone's and this watch's own (-1 until read). */
public class BatteryManager {
    private static BatteryManager _BatteryManager;
    private Context context;
    public int battery_level_device = -1, battery_level_wear = -1;

    public static BatteryManager getInstance(Context context) {
        Context application_context = context.getApplicationContext();
        // A new instance starts both levels again at -1.
        if (_BatteryManager == null || _BatteryManager.context != application_context) {
            _BatteryManager = new BatteryManager();
            _BatteryManager.context = application_context;
        }
        return _BatteryManager;
    }

    /** The phone's level, where the part that hears from the phone left it. */
    public void initBatteryInfo_Device() {
        battery_level_device = AppPreferenceManagerHandler.getBatteryLevelDevice(context);
    }

    /** This watch's level, from the sticky battery broadcast. */
    public void initBatteryInfo_Wear() {
        // A null receiver registers nothing. The call returns the last sticky battery intent, or
        // null if none was ever sent, in which case the old value stays.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
            // Integer percentage: level 21 on a scale of 50 gives 21·100/50 = 42.
            battery_level_wear = battery.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1) * 100 / scale;
        }
    }
}
