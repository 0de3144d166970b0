/*
 * Callback for an accepted tap, with its screen position and its tap type.
 */
package com.gc.app.wearwatchface.interfaces;

public interface IWatchTapEventListener {
    void onWatchEventClick(int x, int y, int event);
}
