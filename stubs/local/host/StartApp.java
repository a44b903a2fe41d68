/*
 * The host's part of a run (the app's host here is Robolectric): starts the config stand-in, points
 * the base_url setting at it, starts LauncherActivity, runs the main looper until MainActivity
 * opens, and saves a PNG of its screen. Run it with the README's start command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.activity.LauncherActivity;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ConfigServer(ConfigServer.DATA);
        System.setProperty("base_url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            next = shadowOf(launcher).getNextStartedActivity();
            // The splash ad closes when the user taps it.
            ViewGroup splash = launcher.findViewById(R.id.splash_container);
            if (splash != null && splash.getChildCount() > 0) {
                splash.getChildAt(0).performClick();
            }
        }
        if (next == null) {
            throw new IllegalStateException("MainActivity did not open");
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity screen saved: " + png);
    }
}
