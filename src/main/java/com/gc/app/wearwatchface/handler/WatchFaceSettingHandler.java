/*
 * Reads a face's per-config choices from the database, either raw as a string or wrapped as a
 * colour-theme model.
 */
package com.gc.app.wearwatchface.handler;

import android.content.Context;

import com.gc.app.wearwatchface.model.WatchfaceImageColorSetting;

/** The choices made for a face's setting: config 1 is the needle type, 3 the colour theme. */
public class WatchFaceSettingHandler {

    public static String getWatchfaceCustomizationSettingChoiceByConfigID(Context context, int watchface_setting_id, int config_id) {
        return DatabaseHandler.getDatabaseInstance(context).getWatchFaceSettingChoiceByConfigID(watchface_setting_id, config_id);
    }

    public static WatchfaceImageColorSetting getWatchfaceImageColorSettingByConfigID(Context context, int watchface_setting_id, int config_id) {
        WatchfaceImageColorSetting _WatchfaceImageColorSetting = new WatchfaceImageColorSetting();
        // name stays null where no choice is stored for that config, so callers that build file
        // names from it have to allow for null.
        _WatchfaceImageColorSetting.name = getWatchfaceCustomizationSettingChoiceByConfigID(context, watchface_setting_id, config_id);
        return _WatchfaceImageColorSetting;
    }
}
