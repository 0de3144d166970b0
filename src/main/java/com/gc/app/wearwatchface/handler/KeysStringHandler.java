/*
 * Supplies the broadcast action names and extra keys that senders and receivers share, all through
 * one lazily created instance.
 */
package com.gc.app.wearwatchface.handler;

/** The broadcast actions and extras that the app's parts send to the faces. */
public class KeysStringHandler {
    private static KeysStringHandler _KeysStringHandler;

    /**
     * Receivers match these exact strings, so senders and the faces must use the same constants.
     */
    public final String KEY_BROADCAST_ACTION_WATCHFACE_SETTING = "com.gc.app.wearwatchface.ACTION_WATCHFACE_SETTING";
    public final String KEY_BROADCAST_UPDATE_WATCHFACE_SETTING_MODELNAME = "watchface_setting_modelname";
    public final String KEY_BROADCAST_ACTION_DATA_UPDATE_RECIEVER = "com.gc.app.wearwatchface.ACTION_DATA_UPDATE";
    public final String KEY_BROADCAST_ACTION_DATA_UPDATE_TYPE = "data_update_type";

    public static KeysStringHandler getInstance() {
        if (_KeysStringHandler == null) {
            _KeysStringHandler = new KeysStringHandler();
        }
        return _KeysStringHandler;
    }
}
