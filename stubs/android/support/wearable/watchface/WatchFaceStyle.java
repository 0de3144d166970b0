/*
 * Stand-in for the Wearable Support Library's WatchFaceStyle, which no reachable registry serves.
 * It holds only what the project sets: whether the face takes tap events.
 */
package android.support.wearable.watchface;

import android.content.Context;

/**
 * Keeps only the tap flag; the library's style also carries peek and indicator settings.
 */
public class WatchFaceStyle {
    private final boolean accepts_tap_events;

    private WatchFaceStyle(boolean accepts_tap_events) {
        this.accepts_tap_events = accepts_tap_events;
    }

    public boolean getAcceptsTapEvents() {
        return accepts_tap_events;
    }

    public static class Builder {
        private boolean accepts_tap_events;

        public Builder(Context context) {
        }

        public Builder setAcceptsTapEvents(boolean accepts_tap_events) {
            this.accepts_tap_events = accepts_tap_events;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(accepts_tap_events);
        }
    }
}
