/*
 * Reads two device facts the faces need: the screen's shape from the configuration, and the
 * phone's battery level from the default shared preferences.
 */
package com.gc.app.wearwatchface.handler;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppPreferenceManagerHandler {
    /** The phone's battery level, left in the app's preferences by the part that talks to the phone. */
    public static final String KEY_BATTERY_LEVEL_DEVICE = "battery_level_device";

    /** 2 on a square screen, 1 on a round one. */
    public static int getClockShape(Context context) {
        return context.getResources().getConfiguration().isScreenRound() ? 1 : 2;
    }

    public static int getBatteryLevelDevice(Context context) {
        // Returns -1 until some level has been stored under the key.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_BATTERY_LEVEL_DEVICE, -1);
    }
}
