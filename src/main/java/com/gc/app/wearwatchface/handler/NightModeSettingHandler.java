/*
 * Decides whether night mode is on. initNightModeSetting loads the switch and the hour window from
 * the setting row, and checkNightModeStatus compares them with the current hour each time it is
 * called. A changed setting takes effect only after initNightModeSetting runs again.
 */
package com.gc.app.wearwatchface.handler;

import android.content.ContentValues;
import android.content.Context;

/** Night mode: on in the setting, and the hour between its start (included) and end (excluded). */
public class NightModeSettingHandler {
    public boolean is_nightmode_enable;
    Context context;
    int watchface_id, watchface_setting_id;
    boolean is_nightmode_setting_enable;
    int nightmode_start_hour, nightmode_end_hour;

    public NightModeSettingHandler(Context context, int watchface_id, int watchface_setting_id) {
        this.context = context;
        this.watchface_id = watchface_id;
        this.watchface_setting_id = watchface_setting_id;
    }

    public void initNightModeSetting() {
        ContentValues setting = DatabaseHandler.getDatabaseInstance(context).getWatchFaceSettingByID(watchface_setting_id);
        // Any stored value other than 1 counts as off.
        is_nightmode_setting_enable = setting.getAsInteger("nightmode_enable") == 1;
        nightmode_start_hour = setting.getAsInteger("nightmode_start_hour");
        nightmode_end_hour = setting.getAsInteger("nightmode_end_hour");
    }

    public void checkNightModeStatus() {
        int hour = TimeAngleHandler.getInstance().getTimeInstance().hour;
        // A window such as 22 to 6 runs across midnight.
        boolean is_night_hour = nightmode_start_hour <= nightmode_end_hour
                ? hour >= nightmode_start_hour && hour < nightmode_end_hour
                : hour >= nightmode_start_hour || hour < nightmode_end_hour;
        // With a window of 22 to 6, hour 23 passes the second test and hour 12 fails both. Equal
        // start and end hours give an empty window, so night mode then stays off.
        is_nightmode_enable = is_nightmode_setting_enable && is_night_hour;
    }
}
