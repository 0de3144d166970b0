/*
 * Holds one face's ambient setting and decides, frame by frame, how ambient drawing applies. The
 * engine writes the host's state into the static is_device_ambient_mode, and
 * checkAmbientModeStatus copies it into this instance. That copy must run before
 * isLightAmbientMode in a frame, or the answer lags one frame behind. initAmbientModeHandler must
 * come before initAmbientModeSetting, which reads the setting row through the stored context.
 */
package com.gc.app.wearwatchface.handler;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.Time;

import com.gc.libutilityfunctions.utils.UtilsGeneral;

/**
 * Ambient mode, and how the face's setting draws it: type 1 is light ambient (the face's ambient art
 * in the ambient colour), type 3 the default ambient face, any other the face without its second needle.
 */
public class AmbiantModeHandler {
    public static final int KEY_AMBIANT_TYPE_LIGHT = 1;
    /** The host's ambient state, recorded by the engine. */
    public static boolean is_device_ambient_mode;

    /**
     * Snapshot of is_device_ambient_mode taken by checkAmbientModeStatus; it stays false until
     * that first runs.
     */
    public boolean is_ambient_mode_enable;
    public int watchface_ambiant_type;
    public String watchface_ambiant_key;
    public String cl_ambient_mode = "#FFFFFF";
    /** The ambient colour last applied to the art; unequal to any colour until the first pass. */
    public String last_cl_ambient_mode = "";
    Context context;
    int watchface_id, watchface_setting_id;

    public void initAmbientModeHandler(Context context, int watchface_id, int watchface_setting_id) {
        this.context = context;
        this.watchface_id = watchface_id;
        this.watchface_setting_id = watchface_setting_id;
    }

    public void initAmbientModeSetting() {
        // Precondition: the setting id must name an existing row, since getWatchFaceSettingByID
        // returns null for an unknown id and the next lines read from the result.
        ContentValues setting = DatabaseHandler.getDatabaseInstance(context).getWatchFaceSettingByID(watchface_setting_id);
        watchface_ambiant_type = setting.getAsInteger("ambiant_type");
        watchface_ambiant_key = setting.getAsString("ambiant_key");
        // Overwrites the white default with the colour string stored in the setting.
        cl_ambient_mode = setting.getAsString("ambiant_color");
    }

    public void checkAmbientModeStatus() {
        is_ambient_mode_enable = is_device_ambient_mode;
    }

    public boolean isLightAmbientMode() {
        // Type 3 and every other type both give false here, so callers draw those cases through
        // their own branches.
        return is_ambient_mode_enable && watchface_ambiant_type == KEY_AMBIANT_TYPE_LIGHT;
    }

    /**
     * The default ambient face: black, with the hour and minute needles as lines of the ambient colour,
     * needle_width wide on the 640 design. The key names the setting's default ambient face; this app has one.
     */
    public void drawDefaultAmbiant(Canvas canvas, float center_x, float center_y, String watchface_ambiant_key, int needle_width) {
        Paint cl_needle = new Paint(Paint.ANTI_ALIAS_FLAG);
        cl_needle.setColor(UtilsGeneral.convertStringToIntegerColor(cl_ambient_mode));
        // The width is given in design pixels and goes through getPX, so a needle_width of 8
        // becomes round(8·454/640) = 6 px on a 454-wide screen.
        cl_needle.setStrokeWidth(WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(needle_width));
        cl_needle.setStrokeCap(Paint.Cap.ROUND);

        // Blacks out the whole canvas, corners included, before the needles go on.
        canvas.drawColor(Color.BLACK);
        TimeAngleHandler _TimeAngleHandler = TimeAngleHandler.getInstance();
        Time time = _TimeAngleHandler.getTimeInstance();
        // The hour needle reaches half of center_y and the minute needle 0.8 of it; with center_y
        // 227 that is 113.5 and 181.6 px.
        drawDefaultAmbiantNeedle(canvas, center_x, center_y, _TimeAngleHandler.getHourAngleByTimeInterval(time.hour, time.minute), center_y * 0.5f, cl_needle);
        drawDefaultAmbiantNeedle(canvas, center_x, center_y, _TimeAngleHandler.getMinutAngleByTimeInterval(time.minute), center_y * 0.8f, cl_needle);
    }

    private void drawDefaultAmbiantNeedle(Canvas canvas, float center_x, float center_y, float angle, float length, Paint cl_needle) {
        // Rotating about the centre lets every needle be drawn as a straight line upward from the
        // centre. The restore undoes the rotation, so the next needle starts from an unrotated
        // canvas.
        canvas.save();
        canvas.rotate(angle, center_x, center_y);
        canvas.drawLine(center_x, center_y, center_x, center_y - length, cl_needle);
        canvas.restore();
    }
}
