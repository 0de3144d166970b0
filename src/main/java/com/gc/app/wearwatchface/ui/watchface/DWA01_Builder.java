/*
 * Draws an analog watch face from bitmap assets chosen by the model name, which is the part of the
 * class's simple name before the first underscore ("DWA01_Builder" gives "DWA01"). initBuilder
 * must run first: it looks up the watch face and setting IDs in the database, loads and resizes
 * the fixed and ambient images, then applies the saved settings, which pick the colour-specific
 * dial and needles and the second-needle type. Each onDraw recomputes the canvas centre and checks
 * ambient and night mode. It then draws a light-ambient or full layer stack, with each needle
 * rotated about the centre. Taps and the setting-update broadcast both rerun initWatchFaceSetting,
 * so asset fields are swapped in place between frames.
 */
package com.gc.app.wearwatchface.ui.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.gc.app.wearwatchface.handler.AmbiantModeHandler;
import com.gc.app.wearwatchface.handler.AntialiasHandler;
import com.gc.app.wearwatchface.handler.AppPreferenceManagerHandler;
import com.gc.app.wearwatchface.handler.BitmapHandler;
import com.gc.app.wearwatchface.handler.DatabaseHandler;
import com.gc.app.wearwatchface.handler.KeysStringHandler;
import com.gc.app.wearwatchface.handler.NightModeSettingHandler;
import com.gc.app.wearwatchface.handler.TimeAngleHandler;
import com.gc.app.wearwatchface.handler.WatchFaceSettingHandler;
import com.gc.app.wearwatchface.handler.WatchFaceStyleHandler;
import com.gc.app.wearwatchface.handler.WearUIElementHandler;
import com.gc.app.wearwatchface.handler.WearUIHandler;
import com.gc.app.wearwatchface.helper.BatteryManager;
import com.gc.app.wearwatchface.helper.NeedlesBuilder;
import com.gc.app.wearwatchface.helper.WatchFaceBuilder;
import com.gc.app.wearwatchface.helper.WatchTouchEventManager;
import com.gc.app.wearwatchface.interfaces.IWatchTapEventListener;
import com.gc.app.wearwatchface.model.WatchfaceImageColorSetting;
import com.gc.app.wearwatchface.service.common.WearCanvasWatchFaceService;
import com.gc.libutilityfunctions.utils.UtilsGeneral;

public class DWA01_Builder extends WatchFaceBuilder implements IWatchTapEventListener {
    private BroadcastReceiver _watchfaceDataUpdateReciever, _watchfaceSettingUpdateReciever;
    Canvas canvas;

    Context context;
    float center_device_canvas_x, center_device_canvas_y;
    int device_canvas_width, device_canvas_height;

    WearCanvasWatchFaceService _WearCanvasWatchFaceService;
    WearCanvasWatchFaceService.WatchFaceEngine _WatchFaceEngine;
    WearUIElementHandler _WearUIElementHandler;
    NightModeSettingHandler _NightModeSettingHandler;
    AmbiantModeHandler _AmbiantModeHandler;
    WatchFaceStyleHandler _WatchFaceStyleHandler;
    WatchTouchEventManager _WatchTouchEventManager = new WatchTouchEventManager();
    /**
     * Computed once at construction from the runtime class, so a subclass with another name prefix
     * looks up different database rows and image names.
     */
    String model_name = getClass().getSimpleName().split("_")[0];
    private int watchface_id;
    int watchface_setting_id;
    NeedlesBuilder _NeedlesBuilder;

    WatchfaceImageColorSetting _watchfaceColorSetting;

    Bitmap img_background, img_dial, img_brand_logo, img_needle_second, img_needle_minut, img_needle_hour;
    Bitmap img_dial_ambiant, img_needle_minut_ambiant, img_needle_hour_ambiant;
    Paint cl_background, cl_background_ambiant;
    Typeface typeface_information_day;

    int watchface_needle_type;
    String clock_shape;

    /**
     * Configuration IDs passed to WatchFaceSettingHandler to read the needle-type choice and the
     * colour theme of this watch face's setting.
     */
    final int KEY_WATCHFACESETTING_CONFIG_ID_NEEDLE_TYPE = 1;
    int KEY_WATCHFACESETTING_CONFIG_ID_TIME_SETTING = 2;
    int KEY_THEME_CONFIG_ID_COLOR = 3;

    @Override
    public void initBuilder(Context context, WearCanvasWatchFaceService _WearCanvasWatchFaceService,
                            WearCanvasWatchFaceService.WatchFaceEngine _WatchFaceEngine) {
        this.context = context;
        this._WearCanvasWatchFaceService = _WearCanvasWatchFaceService;
        this._WatchFaceEngine = _WatchFaceEngine;
        // Order matters: init() sets clock_shape and the handlers that initSetting() relies on to
        // build colour-specific image names and ambient recolouring.
        init();
        initSetting();
    }

    private void init() {
        // initArtAssets runs after initColorAssets, so the black background Paint it creates
        // replaces the one built there, and that black Paint is what drawBackground uses.
        initMustHave();
        initTypeface();
        initShapes();
        initColorAssets();
        initArtAssets();
        initNeedlesBuilder();
    }

    private void initMustHave() {
        // Both IDs are resolved before any handler is built, because the touch manager, night-mode
        // and ambient handlers are all keyed on them.
        watchface_id = DatabaseHandler.getDatabaseInstance(context).getWatchFaceIdByModel(model_name);
        watchface_setting_id = DatabaseHandler.getDatabaseInstance(context).getWatchFaceSettingIDByWatchfaceID(watchface_id);

        _WearUIElementHandler = new WearUIElementHandler();
        _WearUIElementHandler.initWearUIElementHandler(context, model_name);

        // Passing this registers the builder as tap listener, so a recognised tap calls back into
        // onWatchEventClick.
        _WatchTouchEventManager.initWatchTouchEventSetting(context, watchface_id, watchface_setting_id, this);
        _NightModeSettingHandler = new NightModeSettingHandler(context, watchface_id, watchface_setting_id);
        _AmbiantModeHandler = new AmbiantModeHandler();
        _WatchFaceStyleHandler = new WatchFaceStyleHandler();
        _AmbiantModeHandler.initAmbientModeHandler(context, watchface_id, watchface_setting_id);
        initWatchTouchEvents();
    }

    private void initWatchTouchEvents() {
    }

    private void initNeedlesBuilder() {
    }

    private void initShapes() {

    }

    /********************************************* Setting *************************************************/
    private void initSetting() {
        initSettingMustHave();
    }

    private void initSettingMustHave() {
        initWatchFaceSetting();
        // The shared antialias Paint is used for every bitmap draw below, so bitmap filtering
        // applies to dial, logo and all needles.
        AntialiasHandler.getAntialiasInstance().setFilterBitmap(true);
        TimeAngleHandler.getInstance().initAnalogClock();
        initDeveloperDialogElement();
    }

    private void initWatchFaceSetting() {
        try {
            // These handler settings are refreshed with the setting ID held before the next line
            // re-reads it from the database.
            initMustHaveWatchfaceSettings();
            watchface_setting_id = DatabaseHandler.getDatabaseInstance(context).getWatchFaceSettingIDByWatchfaceID(DatabaseHandler.getDatabaseInstance(context).getWatchFaceIdByModel(model_name));
            // "Smooth" needle choice maps to type 1, anything else to type 2
            watchface_needle_type = WatchFaceSettingHandler.getWatchfaceCustomizationSettingChoiceByConfigID(context, watchface_setting_id, KEY_WATCHFACESETTING_CONFIG_ID_NEEDLE_TYPE).equalsIgnoreCase("Smooth") ? 1 : 2;
            // Any failure in this block, including a missing needle choice or colour setting, is
            // rethrown as IllegalStateException naming the model, so a bad setting stops the face
            // instead of half-applying.
            _watchfaceColorSetting = WatchFaceSettingHandler.getWatchfaceImageColorSettingByConfigID(context, watchface_setting_id, KEY_THEME_CONFIG_ID_COLOR);

            initArtAssets_watchfacesetting();
            initColorAssets_watchfacesetting();

        } catch (Exception e) {
            throw new IllegalStateException("The " + model_name + " setting can't be applied", e);
        }
    }


    private void initMustHaveWatchfaceSettings() {
        _AmbiantModeHandler.initAmbientModeSetting();
        _NightModeSettingHandler.initNightModeSetting();
        _WatchFaceStyleHandler.initWatchFaceStyle(context, watchface_id, watchface_setting_id, _WatchFaceEngine, _WearCanvasWatchFaceService);
        _WatchTouchEventManager.initInteractiveModeSetting();
    }

    /********************************************* Art Assets *************************************************/
    private void initArtAssets() {
        img_brand_logo = _WearUIElementHandler.getImageBitmapByName("img_brand_logo");
        // Preference value 2 selects "rect"; every other value falls back to "round". The result
        // becomes part of the dial image name later.
        clock_shape = AppPreferenceManagerHandler.getClockShape(context) == 2 ? "rect" : "round";

        img_dial_ambiant = _WearUIElementHandler.getImageBitmapByName("img_dial_ambiant");
        img_needle_hour_ambiant = _WearUIElementHandler.getImageBitmapByName("img_needle_hour_ambiant");
        img_needle_minut_ambiant = _WearUIElementHandler.getImageBitmapByName("img_needle_minut_ambiant");

        cl_background_ambiant = new Paint();
        cl_background_ambiant.setColor(UtilsGeneral.convertStringToIntegerColor("#000000"));
        cl_background = new Paint();
        cl_background.setColor(UtilsGeneral.convertStringToIntegerColor("#000000"));

        resizeArtAssets();
        initColoredArtAssets();
    }

    private void resizeArtAssets() {
        // The logo is scaled to 74x48 while the ambient dial and needles use the 640x640 full-face
        // size, so the needles can be drawn at the origin and rotated about the centre.
        img_brand_logo = _WearUIElementHandler.resizeImage(context, img_brand_logo, 74, 48);

        img_dial_ambiant = _WearUIElementHandler.resizeImage(context, img_dial_ambiant, 640, 640);
        img_needle_hour_ambiant = _WearUIElementHandler.resizeImage(context, img_needle_hour_ambiant, 640, 640);
        img_needle_minut_ambiant = _WearUIElementHandler.resizeImage(context, img_needle_minut_ambiant, 640, 640);

        // The ambient dial is cropped to a circle after resizing and whatever clock_shape is set
        // to.
        img_dial_ambiant = WearUIElementHandler.getCirclularBitmap(img_dial_ambiant);
    }

    private void initColoredArtAssets() {
    }


    /**
     * Requires initArtAssets to have set clock_shape and a non-null colour setting. With a round
     * device and a colour setting named blue, the dial name is "img_dial_round_blue" and the hour
     * needle "img_needle_hour_blue".
     */
    public void initArtAssets_watchfacesetting() {
        img_dial = _WearUIElementHandler.getImageBitmapByName("img_dial_" + clock_shape + "_" + _watchfaceColorSetting.name);

        img_needle_hour = _WearUIElementHandler.getImageBitmapByName("img_needle_hour_" + _watchfaceColorSetting.name);
        img_needle_minut = _WearUIElementHandler.getImageBitmapByName("img_needle_minut_" + _watchfaceColorSetting.name);
        img_needle_second = _WearUIElementHandler.getImageBitmapByName("img_needle_second_" + _watchfaceColorSetting.name);

        resizeArtAssets_watchfacesetting();
        initColoredArtAssets_watchfacesetting();
    }

    private void resizeArtAssets_watchfacesetting() {

        // Every colour-specific image is scaled to the same 640x640 grid as the ambient set, so
        // both modes share one rotation pivot.
        img_dial = _WearUIElementHandler.resizeImage(context, img_dial, 640, 640);
        img_needle_hour = _WearUIElementHandler.resizeImage(context, img_needle_hour, 640, 640);
        img_needle_minut = _WearUIElementHandler.resizeImage(context, img_needle_minut, 640, 640);
        img_needle_second = _WearUIElementHandler.resizeImage(context, img_needle_second, 640, 640);
    }

    private void initColoredArtAssets_watchfacesetting() {
        // The ambient needles are recoloured only when the ambient colour differs from the one
        // last applied. Storing the new colour first means repeated setting reloads skip the
        // bitmap work.
        if (!_AmbiantModeHandler.last_cl_ambient_mode.equalsIgnoreCase(_AmbiantModeHandler.cl_ambient_mode)) {
            _AmbiantModeHandler.last_cl_ambient_mode = _AmbiantModeHandler.cl_ambient_mode;

            // The colour is given 0.95 alpha before conversion, and it replaces the current minute
            // and hour ambient bitmaps.
            img_needle_minut_ambiant = BitmapHandler.changeBitmapColor(img_needle_minut_ambiant, UtilsGeneral.convertStringToIntegerColor(UtilsGeneral.addTransparencyToColor(_AmbiantModeHandler.cl_ambient_mode, .95f)));
            img_needle_hour_ambiant = BitmapHandler.changeBitmapColor(img_needle_hour_ambiant, UtilsGeneral.convertStringToIntegerColor(UtilsGeneral.addTransparencyToColor(_AmbiantModeHandler.cl_ambient_mode, .95f)));
        }

    }

    /********************************************* Typeface *************************************************/
    private void initTypeface() {
        typeface_information_day = _WearUIElementHandler.getFontTypeFaceById(1);
    }

    /********************************************* Color Assets *************************************************/
    private void initColorAssets() {
        cl_background_ambiant = new Paint();
        cl_background_ambiant.setColor(UtilsGeneral.convertStringToIntegerColor("#000000"));
        cl_background = new Paint();
        cl_background.setColor(UtilsGeneral.convertStringToIntegerColor("#1e2d37"));
        initColorAssets_watchfacesetting();
    }

    private void initColorAssets_watchfacesetting() {
    }

    /********************************************* Paints *************************************************/
    public void initPaintsColor() {
        // Light ambient mode takes precedence over night mode, and normal colours apply only when
        // neither is active. Shadows are set after whichever branch ran.
        if (_AmbiantModeHandler.isLightAmbientMode()) {
            initPaintsColor_AmbientMode();
        } else if (_NightModeSettingHandler.is_nightmode_enable) {
            initPaintsColor_NightMode();
        } else {
            initPaintsColor_NormalMode();
        }
        initPaintsShadow();
    }

    private void initPaintsColor_NormalMode() {
    }

    private void initPaintsColor_NightMode() {
    }

    private void initPaintsColor_AmbientMode() {
    }

    private void initPaintsShadow() {
    }

    /************************************************************************* Canvas Drawing  *********************************************************************/
    @Override
    public void onDraw(Canvas canvas, int device_canvas_width, int device_canvas_height) {
        // Size and canvas are stored in fields because every draw helper reads them instead of
        // taking parameters.
        this.device_canvas_width = device_canvas_width;
        this.device_canvas_height = device_canvas_height;
        this.canvas = canvas;

        calculateWearDimention();
        // Mode status is refreshed before the paints and the drawing branch are chosen, so one
        // frame never mixes ambient and interactive decisions.
        _AmbiantModeHandler.checkAmbientModeStatus();
        _NightModeSettingHandler.checkNightModeStatus();
        initPaintsColor();

        if (_AmbiantModeHandler.is_ambient_mode_enable) {
            // Ambient type 3 hands the whole frame to the handler's default ambient drawing. Other
            // ambient types still go through canvasDrawing.
            if (_AmbiantModeHandler.watchface_ambiant_type == 3) {
                _AmbiantModeHandler.drawDefaultAmbiant(canvas, center_device_canvas_x, center_device_canvas_y, _AmbiantModeHandler.watchface_ambiant_key, 2);
            } else {
                canvasDrawing();
            }
        } else {
            canvasDrawing();
            // The touch overlay is drawn only in interactive mode, after the face, so it sits on
            // top.
            _WatchTouchEventManager.onDraw(canvas);
        }
    }

    private void calculateWearDimention() {
        // For a 454x454 canvas the centre is (227.0, 227.0). Float division keeps the half pixel
        // for odd sizes, e.g. 455 gives 227.5.
        center_device_canvas_x = device_canvas_width / 2.0f;
        center_device_canvas_y = device_canvas_height / 2.0f;
    }

    private void canvasDrawing() {
        if (_AmbiantModeHandler.isLightAmbientMode()) {
            // The light ambient stack draws minute then hour, so the hour needle lies above the
            // minute needle. The ambient second needle draws nothing.
            drawAmbiantBackground();
            drawAmbiantDial();
            drawAmbiantMinutNeedle();
            drawAmbiantHourNeedle();
            drawAmbiantSecondNeedle();
        } else {
            drawBackground();
            drawDial();
            drawBrandImage();
            drawInformation();
            // Layer order is background, dial, logo, information, minute, hour, second; later
            // calls paint over earlier ones.
            drawMinutNeedle();
            drawHourNeedle();

            drawSecondNeedle();
        }


    }

    private void drawAmbiantSecondNeedle() {
    }

    private void drawAmbiantHourNeedle() {
        canvas.save();
        // Translating to the centre, rotating, then translating back turns the canvas about the
        // face centre. The full-size needle bitmap drawn at (0,0) therefore pivots there.
        // save/restore keeps the rotation from leaking into later draws.
        canvas.translate(center_device_canvas_x, center_device_canvas_y);
        // The hour angle takes the minute as well, so the hour needle moves between hour marks.
        // The minute needle uses only the minute and steps once per minute.
        canvas.rotate(TimeAngleHandler.getInstance().getHourAngleByTimeInterval(TimeAngleHandler.getInstance().getTimeInstance().hour, TimeAngleHandler.getInstance().getTimeInstance().minute));
        canvas.translate(-center_device_canvas_x, -center_device_canvas_y);
        canvas.drawBitmap(img_needle_hour_ambiant, 0f, 0f, AntialiasHandler.getAntialiasInstance());
        canvas.restore();
    }

    private void drawAmbiantMinutNeedle() {
        canvas.save();
        canvas.translate(center_device_canvas_x, center_device_canvas_y);
        canvas.rotate(TimeAngleHandler.getInstance().getMinutAngleByTimeInterval(TimeAngleHandler.getInstance().getTimeInstance().minute));
        canvas.translate(-center_device_canvas_x, -center_device_canvas_y);
        canvas.drawBitmap(img_needle_minut_ambiant, 0f, 0f, AntialiasHandler.getAntialiasInstance());
        canvas.restore();
    }

    private void drawAmbiantDial() {
        canvas.drawBitmap(img_dial_ambiant, 0f, 0f, AntialiasHandler.getAntialiasInstance());
    }

    private void drawAmbiantBackground() {
        // Shape 2 fills a square from the origin to the 640-unit size converted to pixels. Other
        // shapes fill a circle of radius getPX(320) around the centre.
        if (AppPreferenceManagerHandler.getClockShape(context) == 2) {
            canvas.drawRect(0, 0, WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(640),
                    WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(640), cl_background_ambiant);
        } else {
            canvas.drawCircle(center_device_canvas_x, center_device_canvas_y, WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(640 / 2), cl_background_ambiant);
        }
    }

    private void drawInformation() {
    }

    private void drawBackground() {
        if (AppPreferenceManagerHandler.getClockShape(context) == 2) {
            canvas.drawRect(0, 0, WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(640),
                    WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(640), cl_background);
        } else {
            canvas.drawCircle(center_device_canvas_x, center_device_canvas_y, WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(640 / 2), cl_background);
        }
    }

    private void drawDial() {
        canvas.drawBitmap(img_dial, 0f, 0f, AntialiasHandler.getAntialiasInstance());
    }

    private void drawBrandImage() {
        // The logo is centred horizontally, and its bottom edge sits getPX(107) above the canvas
        // bottom. Width/2 is integer division, so a 75-pixel-wide logo is offset by 37.
        canvas.drawBitmap(img_brand_logo,
                center_device_canvas_x - (img_brand_logo.getWidth() / 2),
                device_canvas_height - img_brand_logo.getHeight() - WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(107),
                AntialiasHandler.getAntialiasInstance());
    }

    private void drawMinutNeedle() {
        canvas.save();
        canvas.translate(center_device_canvas_x, center_device_canvas_y);
        canvas.rotate(TimeAngleHandler.getInstance().getMinutAngleByTimeInterval(TimeAngleHandler.getInstance().getTimeInstance().minute));
        canvas.translate(-center_device_canvas_x, -center_device_canvas_y);
        canvas.drawBitmap(img_needle_minut, 0f, 0f, AntialiasHandler.getAntialiasInstance());
        canvas.restore();
    }

    private void drawHourNeedle() {
        canvas.save();
        canvas.translate(center_device_canvas_x, center_device_canvas_y);
        canvas.rotate(TimeAngleHandler.getInstance().getHourAngleByTimeInterval(TimeAngleHandler.getInstance().getTimeInstance().hour, TimeAngleHandler.getInstance().getTimeInstance().minute));
        canvas.translate(-center_device_canvas_x, -center_device_canvas_y);
        canvas.drawBitmap(img_needle_hour, 0f, 0f, AntialiasHandler.getAntialiasInstance());
        canvas.restore();
    }

    private void drawSecondNeedle() {
        // canvasDrawing can reach this path while ambient mode is on with a non-light ambient
        // type. This check keeps the second needle hidden then.
        if (!_AmbiantModeHandler.is_ambient_mode_enable) {
            canvas.save();
            canvas.translate(center_device_canvas_x, center_device_canvas_y);
            // The needle-type value (1 or 2 from the setting) is passed so the angle helper can
            // choose how the second needle advances.
            canvas.rotate(TimeAngleHandler.getInstance().getSecondAngleByTimeInterval(TimeAngleHandler.getInstance().getTimeInstance().second, watchface_needle_type));
            canvas.translate(-center_device_canvas_x, -center_device_canvas_y);

            canvas.drawBitmap(img_needle_second, 0f, 0f, AntialiasHandler.getAntialiasInstance());
            canvas.restore();
        }
    }

    /***************************************************** Watch Touch Events *************************************************/
    @Override
    public void onTapCommand(int tapType, int x, int y, long eventTime) {
        _WatchTouchEventManager.onTapCommand(tapType, x, y, eventTime);
    }

    @Override
    public void onWatchEventClick(int x, int y, int event) {
        // The tap coordinates and event are not inspected; any tap the touch manager reports
        // reloads the saved settings and assets.
        initWatchFaceSetting();
    }

    /***************************************************** Broadcast  *************************************************/
    @Override
    public void unregisterWatchfaceSettingUpdateReciever() {
        // Must follow registerWatchfaceSettingUpdateReciever, which creates the receiver this
        // removes.
        context.unregisterReceiver(_watchfaceSettingUpdateReciever);
    }

    @Override
    public void registerWatchfaceSettingUpdateReciever() {
        IntentFilter intentFilter = new IntentFilter(KeysStringHandler.getInstance().KEY_BROADCAST_ACTION_WATCHFACE_SETTING);
        _watchfaceSettingUpdateReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String watchface_model = intent.getExtras().getString(KeysStringHandler.getInstance().KEY_BROADCAST_UPDATE_WATCHFACE_SETTING_MODELNAME);
                // Only broadcasts naming this model, compared case-insensitively, reload settings.
                // Broadcasts without a model name are ignored.
                if (watchface_model != null && model_name != null) {
                    if (watchface_model.equalsIgnoreCase(model_name)) {
                        initWatchFaceSetting();
                    }
                }
            }
        };
        context.registerReceiver(_watchfaceSettingUpdateReciever, intentFilter);
    }

    @Override
    public void registerDataUpdateReciever() {
        IntentFilter intentFilter = new IntentFilter(KeysStringHandler.getInstance().KEY_BROADCAST_ACTION_DATA_UPDATE_RECIEVER);
        _watchfaceDataUpdateReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Bundle.getInt yields 0 when the extra is absent, and 0 or any other unlisted
                // value matches no case, so nothing is refreshed.
                int action_type = intent.getExtras().getInt(KeysStringHandler.getInstance().KEY_BROADCAST_ACTION_DATA_UPDATE_TYPE);
                // 1: phone battery update, 2: wear battery update
                switch (action_type) {
                    case 1:
                        BatteryManager.getInstance(context).initBatteryInfo_Device();
                        break;
                    case 2:
                        BatteryManager.getInstance(context).initBatteryInfo_Wear();
                        break;
                }


            }
        };
        context.registerReceiver(_watchfaceDataUpdateReciever, intentFilter);
    }

    @Override
    public void unregisterDataUpdateReciever() {
        // Must follow registerDataUpdateReciever, which creates the receiver this removes.
        context.unregisterReceiver(_watchfaceDataUpdateReciever);
    }

    private void initDeveloperDialogElement() {

    }
}
