/*
 * Runs the face once, as the host would, and saves the frame as a PNG. It binds the service,
 * creates the engine and calls onCreate. It then makes the engine visible, so the receivers
 * register and the timer starts. Finally it draws one frame the size of the screen and writes it
 * out.
 */
package com.gc.app.wearwatchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.DisplayMetrics;

import com.gc.app.wearwatchface.service.common.WearCanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;

/**
 * The start (README): Wear OS's part, played under Robolectric on a round 454 px watch at this
 * machine's time. It binds the face's service, creates the engine, makes it visible and draws one
 * frame to target/watchface.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w454dp-h454dp-round")
public class WatchFaceStart {

    @Test
    public void start() throws Exception {
        // Robolectric's clock starts at a fixed value, so it is set to now for the face to show
        // the real time.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        WearCanvasWatchFaceService service = Robolectric.setupService(WearCanvasWatchFaceService.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        engine.onCreate(null);
        engine.onVisibilityChanged(true);

        DisplayMetrics screen = service.getResources().getDisplayMetrics();
        // The frame matches the display metrics, the same size the face scaled its art to.
        Bitmap frame = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(frame), new Rect(0, 0, screen.widthPixels, screen.heightPixels));

        // A relative path, so the file lands under target in the working directory.
        File png = new File("target/watchface.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The watch face drew its frame to " + png.getAbsolutePath());
    }
}
