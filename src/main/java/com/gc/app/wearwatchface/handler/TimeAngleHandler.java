/*
 * Keeps one shared Time object and converts hours, minutes and seconds into needle angles in
 * degrees.
 */
package com.gc.app.wearwatchface.handler;

import android.text.format.Time;

/** The time of day and the needles' angles, in degrees clockwise from 12. */
public class TimeAngleHandler {
    private static TimeAngleHandler _TimeAngleHandler;
    private Time _Time = new Time();

    public static TimeAngleHandler getInstance() {
        if (_TimeAngleHandler == null) {
            _TimeAngleHandler = new TimeAngleHandler();
        }
        return _TimeAngleHandler;
    }

    /** Starts the clock in the time zone the watch has now. */
    public void initAnalogClock() {
        _Time = new Time();
    }

    /** The time, current when read: hour, minute and second. */
    public Time getTimeInstance() {
        // Refreshes the same object on every call, so a Time handed out earlier changes under its
        // holder too.
        _Time.setToNow();
        return _Time;
    }

    public float getHourAngleByTimeInterval(int hour, int minute) {
        // hour % 12 folds 13 onto 1, and the minute moves the hour needle along: 10:10 gives (10 +
        // 10/60)·30 = 305.
        return (hour % 12 + minute / 60f) * 30f;
    }

    public float getMinutAngleByTimeInterval(int minute) {
        return minute * 6f;
    }

    /** Needle type 1 ("Smooth") sweeps through the second; any other ticks. */
    public float getSecondAngleByTimeInterval(int second, int needle_type) {
        float angle = second * 6f;
        if (needle_type == 1) {
            // The sub-second part comes from the system clock at call time, not from the Time
            // object: second 30 at .500 gives 180 + 3 = 183.
            angle += (System.currentTimeMillis() % 1000) * 6f / 1000f;
        }
        return angle;
    }
}
