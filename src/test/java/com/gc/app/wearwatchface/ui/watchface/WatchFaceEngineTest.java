/*
 * Exercises the face end to end under Robolectric on a 454-pixel round screen in UTC. Each test
 * sets the clock and binds the service through start, then drives the engine with draws, taps,
 * visibility and ambient changes and broadcasts. Colours are checked at polar positions through
 * at, within a small tolerance per channel. Database writes go through the app's own helper, so
 * the face sees them whenever it reloads its setting.
 */
package com.gc.app.wearwatchface.ui.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.gc.app.wearwatchface.handler.DatabaseHandler;
import com.gc.app.wearwatchface.handler.KeysStringHandler;
import com.gc.app.wearwatchface.handler.TimeAngleHandler;
import com.gc.app.wearwatchface.helper.BatteryManager;
import com.gc.app.wearwatchface.service.common.WearCanvasWatchFaceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.Instant;
import java.util.TimeZone;

/** The face as Wear OS runs it: the service binds, the engine is created, shown, drawn, tapped and told. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w454dp-h454dp-round")
public class WatchFaceEngineTest {
    static final int SIZE = 454;
    /**
     * Expected colours of the face's art and needles, each matched within 12 per channel.
     */
    static final int BLUE = 0xFF1E4FA0, GREEN = 0xFF1E7A3C, WHITE = Color.WHITE, YELLOW = 0xFFFFD400,
            RED = 0xFFFF3B30, CYAN = 0xFF00E5FF, AMBIENT_GREY = 0xFF303030;
    WearCanvasWatchFaceService.WatchFaceEngine engine;
    DWA01_Builder builder;

    @Before
    public void setUp() {
        // With UTC as the default zone, the hour the face reads equals the hour in setClock's Z
        // timestamp.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    // The DWA01 face at 10:10:30.500: hour needle at 305 degrees, minute at 60, second at 180 (183 smooth).
    @Test
    public void creatingTheEngineLoadsDWA01() {
        start("10:10:30.500");
        // The face loaded setting 1 with theme "blue", and its dial was scaled to the full
        // 454-pixel width.
        assertEquals(1, builder.watchface_setting_id);
        assertEquals("blue", builder._watchfaceColorSetting.name);
        assertEquals(SIZE, builder.img_dial.getWidth());
        assertEquals(52, builder.img_brand_logo.getWidth());
        assertColor(BLUE, at(frame(), 150, 150));
    }

    @Test
    public void interactiveFrameShowsTheTimeAndRedraws() {
        start("10:10:30.500");
        engine.onVisibilityChanged(true);
        Bitmap frame = frame();
        // Each needle is probed along its own angle at a different radius, so one needle's colour
        // can't stand in for another's.
        assertColor(WHITE, at(frame, 305, 100));
        assertColor(YELLOW, at(frame, 60, 170));
        assertColor(RED, at(frame, 183, 200));
        assertColor(CYAN, frame.getPixel(245, 360));
        assertColor(Color.BLACK, at(frame, 150, 220));
        // The transparent corner is checked with assertEquals 0, because assertColor demands full
        // alpha.
        assertEquals(0, frame.getPixel(5, 5));
        // The timer has posted its next run within a second, so the loop runs while the face is
        // visible and interactive.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis() + 1000);

        // At 10:40:45.000 the angles are (10 + 40/60)·30 = 320, 40·6 = 240 and 45·6 = 270, with no
        // sub-second part.
        setClock("10:40:45.000");
        frame = frame();
        assertColor(WHITE, at(frame, 320, 100));
        assertColor(YELLOW, at(frame, 240, 170));
        assertColor(RED, at(frame, 270, 200));

        engine.onAmbientModeChanged(true);
        // Ambient stops the loop, so nothing is left on the main looper's queue.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    @Config(qualifiers = "w454dp-h454dp-notround")
    public void squareScreenDrawsTheRectFaceAndTicks() {
        // Tick needle type, so the second needle sits exactly on 180° and only the background
        // shows at 183°.
        database("UPDATE watchface_setting_choice SET choice = ? WHERE config_id = 1", "Tick");
        start("10:10:30.500");
        Bitmap frame = frame();
        // The square face paints its corner black, and the dial reaches (20, 20).
        assertColor(Color.BLACK, frame.getPixel(5, 5));
        assertColor(BLUE, frame.getPixel(20, 20));
        assertColor(RED, at(frame, 180, 200));
        assertColor(BLUE, at(frame, 183, 200));
    }

    @Test
    public void needleAngles() {
        setClock("10:10:30.500");
        TimeAngleHandler angles = TimeAngleHandler.getInstance();
        assertEquals(15f, angles.getHourAngleByTimeInterval(0, 30), 0.01f);
        assertEquals(30f, angles.getHourAngleByTimeInterval(13, 0), 0.01f);
        assertEquals(270f, angles.getMinutAngleByTimeInterval(45), 0.01f);
        // Needle type 1 adds 500 ms·6/1000 = 3° taken from the clock set above.
        assertEquals(183f, angles.getSecondAngleByTimeInterval(30, 1), 0.01f);
        assertEquals(180f, angles.getSecondAngleByTimeInterval(30, 2), 0.01f);
    }

    @Test
    public void lightAmbientDrawsTheAmbientArtInTheAmbientColour() {
        start("10:10:30.500");
        engine.onAmbientModeChanged(true);
        Bitmap frame = frame();
        // Light ambient shows the dial area in ambient grey and both needles white. Grey at 183°
        // means no second needle is drawn, and the corners stay transparent.
        assertColor(AMBIENT_GREY, at(frame, 150, 150));
        assertColor(WHITE, at(frame, 305, 100));
        assertColor(WHITE, at(frame, 60, 170));
        assertColor(AMBIENT_GREY, at(frame, 183, 200));
        assertEquals(0, frame.getPixel(5, 5));
    }

    @Test
    public void ambientType3DrawsTheDefaultAmbientFace() {
        // Updates every setting row, so the setting the face loads gets type 3.
        database("UPDATE watchface_setting SET ambiant_type = ?", 3);
        start("10:10:30.500");
        engine.onAmbientModeChanged(true);
        Bitmap frame = frame();
        assertColor(Color.BLACK, at(frame, 150, 150));
        assertColor(Color.BLACK, frame.getPixel(5, 5));
        // the needles are thin lines of the ambient colour (white): one of the pixels about each point is lit
        for (int[] needle : new int[][]{{305, 80}, {60, 150}}) {
            int lit = 0;
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    lit = Math.max(lit, Color.red(at(frame, needle[0], needle[1], dx, dy)));
                }
            }
            assertTrue(lit > 128);
        }
    }

    @Test
    public void otherAmbientTypeDrawsTheFaceWithoutSecondNeedle() {
        database("UPDATE watchface_setting SET ambiant_type = ?", 2);
        start("10:10:30.500");
        engine.onAmbientModeChanged(true);
        Bitmap frame = frame();
        assertColor(WHITE, at(frame, 305, 100));
        // Without a second needle, dial blue shows where it would stand at 183°.
        assertColor(BLUE, at(frame, 183, 200));
    }

    @Test
    public void nightModeFollowsTheClockAndTheSetting() {
        // Hours 5 and 23 fall inside the stored night window and hour 12 doesn't; each frame
        // reruns the check against the clock.
        start("05:00:00.000");
        frame();
        assertTrue(builder._NightModeSettingHandler.is_nightmode_enable);
        setClock("12:00:00.000");
        frame();
        assertFalse(builder._NightModeSettingHandler.is_nightmode_enable);
        setClock("23:00:00.000");
        frame();
        assertTrue(builder._NightModeSettingHandler.is_nightmode_enable);

        database("UPDATE watchface_setting SET nightmode_enable = ?", 0);
        // The tap is what makes the face reload its setting, so night mode switched off shows only
        // after it.
        tap("com.google.android.wearable.action.TAP", 100, 100);
        frame();
        assertFalse(builder._NightModeSettingHandler.is_nightmode_enable);
    }

    @Test
    public void tapReloadsTheSettingsAndShows() {
        start("10:10:30.500");
        database("UPDATE watchface_setting_choice SET choice = ? WHERE config_id = 3", "green");
        // A TOUCH is not a completed tap, so the green choice isn't loaded and the dial stays
        // blue.
        tap("com.google.android.wearable.action.TOUCH", 150, 300);
        assertColor(BLUE, at(frame(), 150, 150));

        database("UPDATE watchface_setting SET interactive_mode_enable = ?", 0);
        // This tap still meets the old switch, so it is accepted, and the reload picks up both the
        // green theme and interactive mode off.
        tap("com.google.android.wearable.action.TAP", 150, 300);
        Bitmap frame = frame();
        assertColor(GREEN, at(frame, 150, 150));
        // The tap circle, half-alpha white over GREEN, gives 30 + 225·128/255 ≈ 143 = 0x8F, and
        // likewise 0xBD and 0x9E. The next frame shows plain green because the circle lasts one
        // frame only.
        assertColor(0xFF8FBD9E, frame.getPixel(150, 300));
        assertColor(GREEN, frame().getPixel(150, 300));

        database("UPDATE watchface_setting_choice SET choice = ? WHERE config_id = 3", "blue");
        tap("com.google.android.wearable.action.TAP", 150, 300);
        // Interactive mode is now off, so the tap is dropped and blue never loads.
        assertColor(GREEN, at(frame(), 150, 150));
    }

    @Test
    public void settingBroadcastNamingDWA01ReloadsTheSettingsWhileVisible() {
        start("10:10:30.500");
        // Hiding and then showing again checks that the receivers register again after being
        // removed.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        database("UPDATE watchface_setting_choice SET choice = ? WHERE config_id = 3", "green");
        // A different model and a missing model both leave the face unchanged.
        settingBroadcast("DWA02");
        settingBroadcast(null);
        assertColor(BLUE, at(frame(), 150, 150));
        // Lowercase still reloads, so the model match ignores case.
        settingBroadcast("dwa01");
        assertColor(GREEN, at(frame(), 150, 150));

        engine.onVisibilityChanged(false);
        database("UPDATE watchface_setting_choice SET choice = ? WHERE config_id = 3", "blue");
        // A hidden face has no receiver, so the green dial stays.
        settingBroadcast("DWA01");
        assertColor(GREEN, at(frame(), 150, 150));
    }

    @Test
    public void dataBroadcastRefreshesTheBatteryLevelOfItsType() {
        start("10:10:30.500");
        engine.onVisibilityChanged(true);
        // A sticky battery intent with level 21 on a scale of 50, that is 42 %, while the phone's
        // level is stored as 57 in the preferences.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 21).putExtra(android.os.BatteryManager.EXTRA_SCALE, 50));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("battery_level_device", 57).commit();
        BatteryManager battery = BatteryManager.getInstance(RuntimeEnvironment.getApplication());
        // Type 3 refreshes neither level, type 2 reads the watch's level and type 1 the phone's.
        dataBroadcast(3);
        assertEquals(-1, battery.battery_level_wear);
        assertEquals(-1, battery.battery_level_device);
        dataBroadcast(2);
        assertEquals(42, battery.battery_level_wear);
        assertEquals(-1, battery.battery_level_device);
        dataBroadcast(1);
        assertEquals(57, battery.battery_level_device);

        engine.onVisibilityChanged(false);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("battery_level_device", 60).commit();
        // The receiver was unregistered while the face was hidden, so the stored 60 isn't read and
        // 57 stays.
        dataBroadcast(1);
        assertEquals(57, battery.battery_level_device);
    }

    @Test
    public void databaseAnswersByModelAndSetting() {
        DatabaseHandler database = DatabaseHandler.getDatabaseInstance(RuntimeEnvironment.getApplication());
        // Relies on the asset script holding one face, DWA01, with setting 1, whose config 1 is
        // Smooth and whose config 2 has no choice.
        assertEquals(1, database.getWatchFaceIdByModel("DWA01"));
        assertEquals(-1, database.getWatchFaceIdByModel("DWA02"));
        assertEquals(-1, database.getWatchFaceSettingIDByWatchfaceID(2));
        assertEquals("Smooth", database.getWatchFaceSettingChoiceByConfigID(1, 1));
        assertNull(database.getWatchFaceSettingChoiceByConfigID(1, 2));
        assertNull(database.getWatchFaceSettingByID(2));
    }

    void start(String time) {
        // The clock is set before the engine exists, so the face's very first reading already sees
        // it.
        setClock(time);
        engine = (WearCanvasWatchFaceService.WatchFaceEngine) Robolectric.setupService(WearCanvasWatchFaceService.class).onCreateEngine();
        engine.onCreate(null);
        // The cast holds because each engine creates a DWA01_Builder.
        builder = (DWA01_Builder) engine._WatchFaceBuilder;
    }

    static void setClock(String time) {
        // Parses the time of day as UTC on a fixed day and sets Robolectric's wall clock, which
        // the smooth second reads too, as needleAngles' 183 shows.
        SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-16T" + time + "Z").toEpochMilli());
    }

    static void database(String sql, Object argument) {
        DatabaseHandler.getDatabaseInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(sql, new Object[]{argument});
    }

    Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // Calls onDraw directly on a fresh transparent bitmap, so any pixel the face leaves
        // untouched reads 0.
        engine.onDraw(new Canvas(frame), new Rect(0, 0, SIZE, SIZE));
        return frame;
    }

    /** The pixel at that angle (degrees clockwise from 12) and distance from the centre. */
    static int at(Bitmap frame, double angle, double radius) {
        return at(frame, angle, radius, 0, 0);
    }

    static int at(Bitmap frame, double angle, double radius, int dx, int dy) {
        double radians = Math.toRadians(angle);
        // Computes x = 227 + r·sin and y = 227 − r·cos, rounded, so at(frame, 150, 150) lands on
        // (302, 357).
        return frame.getPixel((int) Math.round(SIZE / 2.0 + radius * Math.sin(radians)) + dx, (int) Math.round(SIZE / 2.0 - radius * Math.cos(radians)) + dy);
    }

    static void assertColor(int expected, int actual) {
        boolean near = Math.abs(Color.red(expected) - Color.red(actual)) <= 12 && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12 && Color.alpha(actual) == 255;
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual), near);
    }

    void tap(String action, int x, int y) {
        // The base engine turns the TAP and TOUCH actions into onTapCommand calls with their tap
        // types.
        engine.onCommand(action, x, y, 0, null, false);
    }

    static void settingBroadcast(String model_name) {
        KeysStringHandler keys = KeysStringHandler.getInstance();
        Intent intent = new Intent(keys.KEY_BROADCAST_ACTION_WATCHFACE_SETTING).putExtra("from", "phone");
        // Leaving the extra out entirely tests the receiver's handling of a broadcast with no
        // model name.
        if (model_name != null) {
            intent.putExtra(keys.KEY_BROADCAST_UPDATE_WATCHFACE_SETTING_MODELNAME, model_name);
        }
        send(intent);
    }

    static void dataBroadcast(int type) {
        KeysStringHandler keys = KeysStringHandler.getInstance();
        send(new Intent(keys.KEY_BROADCAST_ACTION_DATA_UPDATE_RECIEVER).putExtra(keys.KEY_BROADCAST_ACTION_DATA_UPDATE_TYPE, type));
    }

    static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the next assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
