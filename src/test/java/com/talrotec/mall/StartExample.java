/*
 * Launches the app the way a device would, against a MallServer started through MallTestSupport.
 * It lets the main looper and its clock run for about two seconds of real time, then draws the
 * launcher activity's window into a bitmap and saves it as a PNG. The server is stopped in
 * finally, so a failed launch does not leave it running.
 */
package com.talrotec.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mallserver.MallServer;

/**
 * The README's start command: starts the backend stand-in, points the app's server setting at it,
 * launches the manifest's launcher activity and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        MallServer server = MallTestSupport.startServer();
        try {
            // Takes the launcher activity from the manifest instead of naming it, so the test
            // follows whichever activity the manifest marks.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // The deadline is in wall-clock time, and each round of the wait below moves the
            // looper clock 10 ms, so how far app time advances depends on how many rounds fit into
            // two seconds.
            final long until = System.currentTimeMillis() + 2000;
            // The paused looper's clock stands still unless moved; moving it lets delayed work (image replies) run.
            MallTestSupport.waitFor(() -> {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return System.currentTimeMillis() > until;
            });
            View root = activity.getWindow().getDecorView();
            // NATIVE graphics mode makes draw write real pixels; the bitmap takes the decor view's
            // size as laid out on the 360x1280 dp xhdpi screen set by the qualifiers.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
