/*
 * Stand-in for the maker's utility library (com.gc.libutilityfunctions), which no reachable
 * registry serves: the two colour helpers that the builders call.
 */
package com.gc.libutilityfunctions.utils;

import android.graphics.Color;

import java.util.Locale;

public class UtilsGeneral {

    /** "#RRGGBB" or "#AARRGGBB" to a colour int. */
    public static int convertStringToIntegerColor(String color) {
        return Color.parseColor(color);
    }

    /** Gives "#RRGGBB" the alpha of the fraction: ("#FFFFFF", 0.95f) gives "#F2FFFFFF". */
    public static String addTransparencyToColor(String color, float alpha) {
        String rgb = color.substring(color.length() - 6);
        return String.format(Locale.US, "#%02X%s", Math.round(alpha * 255), rgb);
    }
}
