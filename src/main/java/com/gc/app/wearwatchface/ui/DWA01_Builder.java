/*
 * Draws an analog watch face on a Wear canvas. initBuilder loads the database IDs, handlers, font
 * and bitmaps, then applies the saved needle-type and color settings. onDraw runs each frame: it
 * refreshes the ambient and night-mode state, then paints the background, dial, logo and needles,
 * turning each needle about the canvas center. The canvas, size and center fields are set in
 * onDraw and read by every draw helper. The bitmaps that depend on the settings are rebuilt by
 * initWatchFaceSetting whenever a tap event or a matching settings broadcast arrives.
 */
package com.gc.app.wearwatchface.ui;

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

/**
 * Implements the tap-listener interface so that it can pass itself to the touch manager during
 * setup as that manager's listener.
 */
public  class DWA01_Builder extends WatchFaceBuilder implements IWatchTapEventListener {

	Canvas                              canvas;
	Context                          context;
	WearUIElementHandler _WearUIElementHandler;
	WearCanvasWatchFaceService        _WearCanvasWatchFaceService;
	WatchFaceStyleHandler                _WatchFaceStyleHandler;
	WatchfaceImageColorSetting       _watchfaceColorSetting;
	WearCanvasWatchFaceService.WatchFaceEngine                _WatchFaceEngine;
	/**
	 * Created with the object so that it already exists when initMustHave configures it.
	 */
	WatchTouchEventManager    _WatchTouchEventManager= new WatchTouchEventManager();
	AmbiantModeHandler                 _AmbiantModeHandler;
	NightModeSettingHandler            _NightModeSettingHandler;
	NeedlesBuilder                     _NeedlesBuilder;

	private int    watchface_id               ;
	/**
	 * Takes the text of the class name before the first underscore, so this class gives "DWA01".
	 * That key is used for the database lookups and the UI element handler, and it filters
	 * incoming settings broadcasts.
	 */
	String model_name                = getClass().getSimpleName().split("_")[0];
	int    watchface_setting_id             ;
	String clock_shape                      ;
	/**
	 * Holds 1 when the saved needle choice is "Smooth" in any letter case, and 2 for any other
	 * choice. The value is passed to the second-hand angle calculation.
	 */
	int    watchface_needle_type            ;


	Paint    cl_background                  ;
	Paint    cl_background_ambiant          ;
	Bitmap   img_background                 ;
	Bitmap   img_brand_logo                 ;
	Bitmap   img_dial                       ;
	Bitmap   img_dial_ambiant               ;
	Bitmap   img_needle_hour                ;
	Bitmap   img_needle_hour_ambiant        ;
	Bitmap   img_needle_minut               ;
	Bitmap   img_needle_minut_ambiant       ;
	Bitmap   img_needle_second              ;
	Typeface typeface_information_day       ;
	int      device_canvas_width            ;
	int      device_canvas_height           ;
	float    center_device_canvas_x         ;
	float    center_device_canvas_y         ;
	private BroadcastReceiver _watchfaceSettingUpdateReciever ;
	private BroadcastReceiver _watchfaceDataUpdateReciever    ;


	/**
	 * Config IDs passed to WatchFaceSettingHandler: 1 reads the needle-type choice and 3 reads the
	 * color theme.
	 */
	final int KEY_WATCHFACESETTING_CONFIG_ID_NEEDLE_TYPE  = 1;
	int       KEY_WATCHFACESETTING_CONFIG_ID_TIME_SETTING = 2;
	int       KEY_THEME_CONFIG_ID_COLOR = 3;

	@Override
	public void initBuilder(Context context, WearCanvasWatchFaceService _WearCanvasWatchFaceService, WearCanvasWatchFaceService.WatchFaceEngine _WatchFaceEngine) {

		// These references must be stored before init runs, because every init step reads context.
		this.context                               = context                   ;
		this._WearCanvasWatchFaceService              = _WearCanvasWatchFaceService  ;
		this._WatchFaceEngine                      = _WatchFaceEngine          ;

		// init has to come first: initSetting calls methods on the handlers that init creates, and
		// it builds dial names from clock_shape, which initArtAssets sets.
		init();
		initSetting();
	}

	private void init() {

		// Runs first because the font and bitmap loads below go through the _WearUIElementHandler
		// created there.
		initMustHave();
		initTypeface();
		initShapes();
		//  init the color assets
		initColorAssets();
		//  init the art assets
		initArtAssets();
		//  initNeedles Builder
		initNeedlesBuilder();
	}

	private void initMustHave() {

		// The face ID is looked up by model name, and the setting ID is then looked up from that
		// face ID.
		watchface_id                 = DatabaseHandler.getDatabaseInstance(context).getWatchFaceIdByModel(model_name);
		watchface_setting_id         = DatabaseHandler.getDatabaseInstance(context).getWatchFaceSettingIDByWatchfaceID(watchface_id) ;
		_WearUIElementHandler         = new WearUIElementHandler();
		// Every later bitmap, resize and font lookup goes through this handler, which is bound to
		// this model name.
		_WearUIElementHandler         .initWearUIElementHandler(context,model_name);

		// set touch event handler setting ;
		_WatchTouchEventManager      .initWatchTouchEventSetting(context,watchface_id,watchface_setting_id,this);     
		
		// set _NightModeSettingHandler;
		_NightModeSettingHandler     = new NightModeSettingHandler(context,watchface_id,watchface_setting_id);
		// These handlers are only constructed here; their settings are loaded later by
		// initMustHaveWatchfaceSettings.
		_AmbiantModeHandler          = new AmbiantModeHandler();
		_WatchFaceStyleHandler       = new WatchFaceStyleHandler() ;
		
		//  init Ambient Mode Handler
		_AmbiantModeHandler          .initAmbientModeHandler(context,watchface_id,watchface_setting_id) ;
		//  get touch events fo watch
		initWatchTouchEvents();
	}

	private void initWatchTouchEvents() {

	}

	private void initNeedlesBuilder() {

	}

	private void initShapes() {

	}

	private void initSetting() {

		// init Must Have Setting.
		initSettingMustHave();
	}

	private void initSettingMustHave() {

		initWatchFaceSetting();
		// Turns on bitmap filtering for the shared paint that every drawBitmap call uses, so the
		// rotated needle bitmaps are smoothed.
		AntialiasHandler     . getAntialiasInstance         ().setFilterBitmap(true);
		TimeAngleHandler     . getInstance                  () .initAnalogClock();
		initDeveloperDialogElement();
	}

	/**
	 * Called during setup, on each watch event click and on each matching settings broadcast, so
	 * it must be safe to run again.
	 */
	private void initWatchFaceSetting() {

		try{

			initMustHaveWatchfaceSettings();
			// Reads the setting ID again through the model name, so the field reflects the current
			// database row. watchface_id itself is not refreshed.
			watchface_setting_id = DatabaseHandler.getDatabaseInstance(context).getWatchFaceSettingIDByWatchfaceID(DatabaseHandler.getDatabaseInstance(context).getWatchFaceIdByModel(model_name)) ;
			// Example: a stored choice of "SMOOTH" gives 1 and "Tick" gives 2. A null choice would
			// throw at this call and be wrapped below.
			watchface_needle_type =  WatchFaceSettingHandler.getWatchfaceCustomizationSettingChoiceByConfigID(context,watchface_setting_id, KEY_WATCHFACESETTING_CONFIG_ID_NEEDLE_TYPE).equalsIgnoreCase("Smooth") ? 1 : 2;
			// The name of this color setting becomes the suffix of each bitmap name loaded in
			// initArtAssets_watchfacesetting.
			_watchfaceColorSetting= WatchFaceSettingHandler.getWatchfaceImageColorSettingByConfigID(context,watchface_setting_id, KEY_THEME_CONFIG_ID_COLOR) ;

			// Both steps depend on _watchfaceColorSetting from the line above. Any exception in
			// this block is thrown on, so a setting that can't be applied fails here and not at
			// the next draw.
			initArtAssets_watchfacesetting()   ;
			initColorAssets_watchfacesetting() ;

		}catch (Exception e){ throw new IllegalStateException("The " + model_name + " setting can't be applied", e); }
	}

	/**
	 * These reloads receive watchface_setting_id as it stands before initWatchFaceSetting reads it
	 * again.
	 */
	private void initMustHaveWatchfaceSettings() {
		_AmbiantModeHandler                 .initAmbientModeSetting();
		_NightModeSettingHandler            .initNightModeSetting();
		_WatchFaceStyleHandler              .initWatchFaceStyle(context,watchface_id,watchface_setting_id,_WatchFaceEngine,_WearCanvasWatchFaceService) ;
		_WatchTouchEventManager             .initInteractiveModeSetting();
	}

	private void initArtAssets() {

		img_brand_logo                 = _WearUIElementHandler  .getImageBitmapByName("img_brand_logo");

		// A clock shape of 2 gives "rect" and any other value gives "round". The dial bitmap name
		// is built from this word.
		clock_shape                    = AppPreferenceManagerHandler.getClockShape(context) == 2 ? "rect" : "round";

		img_dial_ambiant               = _WearUIElementHandler  .getImageBitmapByName("img_dial_ambiant");
		img_needle_hour_ambiant        = _WearUIElementHandler  .getImageBitmapByName("img_needle_hour_ambiant");
		img_needle_minut_ambiant       = _WearUIElementHandler  .getImageBitmapByName("img_needle_minut_ambiant");

		cl_background_ambiant           = new  Paint();
		cl_background_ambiant          .setColor(UtilsGeneral.convertStringToIntegerColor("#000000"));

		cl_background                  = new  Paint();
		cl_background                  .setColor(UtilsGeneral.convertStringToIntegerColor("#000000"));

		// Resizing comes before recoloring, so any recolor works on the final-size bitmaps.
		resizeArtAssets();
		initColoredArtAssets();
	}

	/**
	 * The dial and needle images are scaled to one full-face size and drawn at 0,0. Rotating them
	 * about the canvas center therefore turns each needle in place.
	 */
	private void resizeArtAssets() {

		//  Normal Assets

		img_brand_logo                 = _WearUIElementHandler  .resizeImage(context,img_brand_logo,74, 48);

		// - Ambant Assets
		img_dial_ambiant               = _WearUIElementHandler  .resizeImage(context,img_dial_ambiant         , 640, 640);
		img_needle_hour_ambiant        = _WearUIElementHandler  .resizeImage(context,img_needle_hour_ambiant  , 640, 640);
		img_needle_minut_ambiant       = _WearUIElementHandler  .resizeImage(context,img_needle_minut_ambiant , 640, 640);
		// Cropping happens after resizing, so the circle fits the 640 by 640 result.
		img_dial_ambiant               = WearUIElementHandler  .getCirclularBitmap(img_dial_ambiant) ;
	}

	private void initColoredArtAssets() {

	}

	/**
	 * Example: clock_shape "round" with color name "blue" loads "img_dial_round_blue" and
	 * "img_needle_hour_blue". The needle names leave out the shape.
	 */
	public void initArtAssets_watchfacesetting() {

		img_dial                       = _WearUIElementHandler  .getImageBitmapByName("img_dial_"+clock_shape+"_"+ _watchfaceColorSetting.name);
		img_needle_hour                = _WearUIElementHandler  .getImageBitmapByName("img_needle_hour_"+ _watchfaceColorSetting.name);
		img_needle_minut               = _WearUIElementHandler  .getImageBitmapByName("img_needle_minut_"+_watchfaceColorSetting.name);
		img_needle_second              = _WearUIElementHandler  .getImageBitmapByName("img_needle_second_"+_watchfaceColorSetting.name);

		resizeArtAssets_watchfacesetting() ;
		// Only the ambient needles are recolored here. The themed bitmaps keep the colors they
		// were loaded with.
		initColoredArtAssets_watchfacesetting() ;
	}

	private void resizeArtAssets_watchfacesetting() {

		img_dial                       = _WearUIElementHandler  .resizeImage(context,img_dial                        , 640, 640);
		img_needle_hour                = _WearUIElementHandler  .resizeImage(context,img_needle_hour                 , 640, 640);
		img_needle_minut               = _WearUIElementHandler  .resizeImage(context,img_needle_minut                , 640, 640);
		img_needle_second              = _WearUIElementHandler  .resizeImage(context,img_needle_second               , 640, 640);
	} 

	private void initColoredArtAssets_watchfacesetting() {

		// Recolors only when the ambient color text differs, ignoring case, from the last one
		// applied. Repeated setting reloads with the same color therefore leave the bitmaps alone.
		if ( ! _AmbiantModeHandler   .last_cl_ambient_mode.equalsIgnoreCase( _AmbiantModeHandler.cl_ambient_mode ) ){

			// Recorded before recoloring so that the next call with the same color skips this
			// block.
			_AmbiantModeHandler.last_cl_ambient_mode = _AmbiantModeHandler.cl_ambient_mode ;
			// An opacity of 0.95 is added to the color string, which is then converted to an int
			// color before it tints the bitmap.
			img_needle_hour_ambiant        = BitmapHandler.changeBitmapColor(img_needle_hour_ambiant  , UtilsGeneral.convertStringToIntegerColor( UtilsGeneral.addTransparencyToColor(_AmbiantModeHandler.cl_ambient_mode,0.95f)));
			img_needle_minut_ambiant       = BitmapHandler.changeBitmapColor(img_needle_minut_ambiant , UtilsGeneral.convertStringToIntegerColor( UtilsGeneral.addTransparencyToColor(_AmbiantModeHandler.cl_ambient_mode,0.95f)));
		}
	}
	
	private void initTypeface() {
		
		// The font is looked up by ID 1 through the UI element handler bound to this model.
		typeface_information_day= _WearUIElementHandler   .getFontTypeFaceById(1);
	}

	private void initColorAssets() {

		cl_background_ambiant = new  Paint();
		cl_background_ambiant.setColor(UtilsGeneral.convertStringToIntegerColor("#000000"));
		
		cl_background         = new  Paint();
		cl_background         .setColor(UtilsGeneral.convertStringToIntegerColor("#1e2d37"));
		initColorAssets_watchfacesetting();
	}

	private void initColorAssets_watchfacesetting() {

	}

	/**
	 * Called every frame. Light ambient mode takes priority over night mode, and normal mode
	 * applies only when neither is active. The shadow step runs after every branch.
	 */
	public void initPaintsColor() {

		if (_AmbiantModeHandler.isLightAmbientMode() ){

			initPaintsColor_AmbientMode();

		}else if (_NightModeSettingHandler.is_nightmode_enable){

			initPaintsColor_NightMode();

		}else{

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

	@Override
	public void onDraw(Canvas canvas, int device_canvas_width, int device_canvas_height) {

		// init device refrences
		this.device_canvas_width  = device_canvas_width  ;
		// Stored in fields because the draw helpers take no parameters and read these values.
		this.device_canvas_height = device_canvas_height ;
		// The canvas is replaced on each frame, so helpers must not keep it beyond this call.
		this.canvas               = canvas;

		// calculate wear dimensions
		calculateWearDimention();

		//  update ambient mode status
		_AmbiantModeHandler.checkAmbientModeStatus();

		//  update night mode status
		_NightModeSettingHandler.checkNightModeStatus();

		// update colors
		initPaintsColor();

		//  draw
		if (_AmbiantModeHandler.is_ambient_mode_enable){

			//  draw default ambiant
			if(_AmbiantModeHandler.watchface_ambiant_type == 3){

				// The ambient handler draws its own face for ambient type 3. The builder's bitmaps
				// and the touch overlay are not drawn in that case.
				_AmbiantModeHandler.drawDefaultAmbiant(canvas, center_device_canvas_x, center_device_canvas_y,_AmbiantModeHandler.watchface_ambiant_key,2);
			}

			// draw normal canvas
			else{   

				// For other ambient types the normal drawing path runs. The second hand is then
				// left out because drawSecondNeedle checks the ambient flag.
				canvasDrawing();
			}
		}else{

			// draw normal canvas
			canvasDrawing();

			//  draw watch touch events
			_WatchTouchEventManager.onDraw(canvas);
		}



	}

	private void calculateWearDimention() {

		// Example: a 401 by 400 canvas gives a center of 200.5, 200. Float division keeps the half
		// pixel.
		center_device_canvas_x = device_canvas_width /2.0f;
		center_device_canvas_y = device_canvas_height/2.0f;
	}

	/**
	 * Paints back to front, so the needles drawn last sit over the dial, logo and information. The
	 * second hand ends on top of the hour hand, and the hour hand on top of the minute hand.
	 */
	private void canvasDrawing() {

		// check if device in ambiant mode
		if (_AmbiantModeHandler.isLightAmbientMode() ){
			//  draw ambiant mode watch ui
			drawAmbiantBackground();
			drawAmbiantDial();
			drawAmbiantMinutNeedle() ;
			drawAmbiantHourNeedle()  ;
			drawAmbiantSecondNeedle();

		}else{
			//  draw normal mode watch ui
			drawBackground();
			drawDial();
			drawBrandImage();
			drawInformation();
			drawMinutNeedle() ;
			drawHourNeedle()  ;
			drawSecondNeedle();    
		}
	}

	private void drawAmbiantSecondNeedle() {

	}

	private void drawAmbiantHourNeedle() {

		canvas.save();
		
		// The translate, rotate and translate-back steps turn the canvas about the face center
		// instead of the top-left origin. Save and restore stop the rotation affecting later
		// draws.
		canvas.translate(center_device_canvas_x,center_device_canvas_y);
		// The hour angle uses both hour and minute, so the hand can move between hour marks as the
		// minutes pass.
		canvas.rotate(TimeAngleHandler    .getInstance               ().getHourAngleByTimeInterval( TimeAngleHandler.getInstance().getTimeInstance().hour  , TimeAngleHandler.getInstance().getTimeInstance().minute ) );
		canvas.translate(-center_device_canvas_x,-center_device_canvas_y);
		
		canvas      .drawBitmap(img_needle_hour_ambiant           , 0, 0, AntialiasHandler.getAntialiasInstance());
		canvas.restore();
	}

	private void drawAmbiantMinutNeedle() {

		canvas.save();
		canvas.translate(center_device_canvas_x, center_device_canvas_y);
		// The minute angle uses only the minute value here.
		canvas.rotate(TimeAngleHandler    .getInstance               ().getMinutAngleByTimeInterval( TimeAngleHandler.getInstance().getTimeInstance().minute ) );
		canvas.translate(-center_device_canvas_x, -center_device_canvas_y);
		
		canvas      .drawBitmap(img_needle_minut_ambiant          , 0, 0, AntialiasHandler.getAntialiasInstance());

		canvas.restore();
	}

	private void drawAmbiantDial() {

		// Drawn at the origin without rotation, because the cropped dial already spans the full
		// face.
		canvas      .drawBitmap(img_dial_ambiant            , 0, 0, AntialiasHandler.getAntialiasInstance());
	}

	private void drawAmbiantBackground() {

		// Shape 2 fills a square from the origin with a side of getPX(640). Other shapes get a
		// circle of radius getPX(320), which is half that side, centered on the face.
		if (  AppPreferenceManagerHandler.getClockShape(context) == 2  ){

			canvas.drawRect(0,
					0,
					WearUIHandler.getUIBuilderInstance   (context)._uiUiMappingInfo.getPX(640),
					WearUIHandler.getUIBuilderInstance   (context)._uiUiMappingInfo.getPX(640),
					cl_background_ambiant );

		}else{

			canvas.drawCircle(center_device_canvas_x,
					center_device_canvas_y,
					WearUIHandler.getUIBuilderInstance   (context)._uiUiMappingInfo.getPX(320),
					cl_background_ambiant );    

		}
	}

	private void drawInformation() {

	}

	private void drawBackground() {
		// Same geometry as the ambient background, but painted with cl_background.
		if (  AppPreferenceManagerHandler.getClockShape(context) == 2  ){

			canvas.drawRect(0,
					0,
					WearUIHandler.getUIBuilderInstance   (context)._uiUiMappingInfo.getPX(640),
					WearUIHandler.getUIBuilderInstance   (context)._uiUiMappingInfo.getPX(640),
					cl_background );

		}else{

			canvas.drawCircle(center_device_canvas_x,
					center_device_canvas_y,
					WearUIHandler.getUIBuilderInstance   (context)._uiUiMappingInfo.getPX(320),
					cl_background );    
		}
	}

	private void drawDial() {

		canvas.drawBitmap(img_dial  , 0, 0, AntialiasHandler.getAntialiasInstance());
	}

	private void drawBrandImage() {

		// Centers the logo horizontally. Example: center x 200 and logo width 74 give x 163 under
		// integer halving. The bottom of the logo sits getPX(107) above the canvas bottom edge.
		canvas.drawBitmap(img_brand_logo, center_device_canvas_x-(img_brand_logo.getWidth()/2),
				device_canvas_height-img_brand_logo.getHeight()-(WearUIHandler.getUIBuilderInstance(context)._uiUiMappingInfo.getPX(115-8)), AntialiasHandler.getAntialiasInstance());
	}

	private void drawMinutNeedle() {
		// Pivots the full-size minute bitmap about the canvas center, the same way the ambient
		// hands are turned.
		canvas.save();
		canvas.translate(center_device_canvas_x, center_device_canvas_y);
		canvas.rotate( TimeAngleHandler   .getInstance                 ().getMinutAngleByTimeInterval( TimeAngleHandler.getInstance().getTimeInstance().minute ) );
		canvas.translate(-center_device_canvas_x, -center_device_canvas_y);
		
		canvas.drawBitmap(img_needle_minut, 0, 0, AntialiasHandler.getAntialiasInstance());

		canvas.restore();
	}

	private void drawHourNeedle() {
		canvas.save();
		canvas.translate(center_device_canvas_x, center_device_canvas_y);
		// Combines hour and minute, as the ambient hour hand does, so both hour hands show the
		// same angle.
		canvas.rotate(TimeAngleHandler   .getInstance   ().getHourAngleByTimeInterval( TimeAngleHandler.getInstance().getTimeInstance().hour  , TimeAngleHandler.getInstance().getTimeInstance().minute ) );
		canvas.translate(-center_device_canvas_x, -center_device_canvas_y);
		
		canvas.drawBitmap(img_needle_hour, 0, 0, AntialiasHandler.getAntialiasInstance());

		canvas.restore();
	}

	private void drawSecondNeedle() {
		/*
		 * watchface_needle_type
		 * 1 Smooth
		 * 2 any other choice
		 * */

		if ( ! _AmbiantModeHandler.is_ambient_mode_enable){
			// Reached only outside ambient mode, so the second hand is never painted while ambient
			// mode is enabled.
			canvas.save();

			canvas.translate(center_device_canvas_x, center_device_canvas_y);
			// The needle type goes to the angle calculation together with the current second.
			canvas.rotate ( TimeAngleHandler   .getInstance          ().getSecondAngleByTimeInterval( TimeAngleHandler.getInstance().getTimeInstance().second , watchface_needle_type) ) ;
			canvas.translate(-center_device_canvas_x, -center_device_canvas_y);

			canvas.drawBitmap(img_needle_second          , 0      , 0, AntialiasHandler.getAntialiasInstance());

			canvas.restore();
		}
	}

//-----------------------------

	/*
	 * Event Methods
	 * */

	@Override
	public void onTapCommand(int tapType, int x, int y, long eventTime) {

		// Forwards the tap to the touch manager; this builder was registered with that manager as
		// its listener during setup.
		_WatchTouchEventManager.onTapCommand(tapType, x, y, eventTime);
	}

	@Override
	public void onWatchEventClick(int x, int y, int event) {

		// Reloads every setting-dependent asset. If the setting cannot be applied, the
		// IllegalStateException from initWatchFaceSetting propagates to the caller.
		initWatchFaceSetting();
	}

	@Override
	public void unregisterWatchfaceSettingUpdateReciever() {
		
		// Passes the receiver stored by registerWatchfaceSettingUpdateReciever, so the two calls
		// are used as a pair.
		context.unregisterReceiver(_watchfaceSettingUpdateReciever);
	}

	@Override
	public void registerWatchfaceSettingUpdateReciever() {
		
		// Listens only for the settings action named in KeysStringHandler.
		IntentFilter intentFilter = new IntentFilter(KeysStringHandler.getInstance().KEY_BROADCAST_ACTION_WATCHFACE_SETTING);

		_watchfaceSettingUpdateReciever = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				
				String watchface_model = intent.getExtras().getString(KeysStringHandler.getInstance().KEY_BROADCAST_UPDATE_WATCHFACE_SETTING_MODELNAME);

				// Each face receives the same broadcast, so only a matching model name in any case
				// triggers a reload. For example, "dwa01" matches "DWA01" and other models are
				// ignored.
				if (
						(watchface_model != null) &&
						(model_name != null) &&
						(watchface_model.equalsIgnoreCase(model_name))
						){

					// This runs inside onReceive, so the bitmaps are loaded and resized in the
					// receiver callback.
					initWatchFaceSetting();    
				}
			};
		};

		context.registerReceiver(_watchfaceSettingUpdateReciever, intentFilter);
	}

	@Override
	public void registerDataUpdateReciever() {

		IntentFilter intentFilter = new IntentFilter(KeysStringHandler.getInstance().KEY_BROADCAST_ACTION_DATA_UPDATE_RECIEVER);

		_watchfaceDataUpdateReciever = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {

				// Bundle.getInt returns 0 when the key is absent, and 0 matches no case here, so
				// nothing happens.
				int action_type = intent.getExtras().getInt(KeysStringHandler.getInstance().KEY_BROADCAST_ACTION_DATA_UPDATE_TYPE);

				switch( action_type )  {

					// Type 1 refreshes the _Device battery info and type 2 the _Wear battery info;
					// other values are ignored.
					case 1:  
						BatteryManager.getInstance(context).initBatteryInfo_Device(); 
						break;

					case 2:  
						BatteryManager.getInstance(context).initBatteryInfo_Wear() ;                 
						break;
				}
			};
			
		};

		// The stored receiver is what unregisterDataUpdateReciever later removes, so registration
		// must happen first.
		context.registerReceiver(_watchfaceDataUpdateReciever, intentFilter);
	}

	@Override
	public void unregisterDataUpdateReciever() {
		
		context.unregisterReceiver(_watchfaceDataUpdateReciever);
	}

	/*
	 * Developer Methods
	 * */

	private void initDeveloperDialogElement() {

	}
}
