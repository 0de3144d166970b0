/*
 * Carries the chosen colour theme's name, which is null where no choice was stored.
 */
package com.gc.app.wearwatchface.model;

public class WatchfaceImageColorSetting {
    /** The colour theme; the art's file names end with it, as in "img_dial_round_blue". */
    public String name;
}
