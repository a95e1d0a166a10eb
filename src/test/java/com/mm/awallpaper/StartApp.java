/*
 * Runs from main instead of a test runner. It starts a StubServer, runs Host through JUnitCore,
 * stops the server and exits with 0 on success or 1 on failure. Host launches whichever activity
 * the package's launcher intent names, lets one second of main-looper time pass, then draws the
 * decor view and any showing dialog into one bitmap saved as PNG.
 */
package com.mm.awallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import localserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: plays the host's part. It runs the stand-in server, launches the app's launcher activity
 * under Robolectric and writes what the screen shows (dialogs included) to target/screens/start.png.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        System.out.println("stand-in server: " + server.start());
        // The server stays up for the whole JUnitCore run and is stopped before System.exit, whose
        // code tells the caller whether launch passed.
        boolean ok = JUnitCore.runClasses(Host.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes drawing produce real pixels. The qualifiers fix the screen at 360
     * by 740 dp, so the decor view has a nonzero size for createBitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public static class Host {
        @Test
        public void launch() throws Exception {
            // The launcher activity is looked up from the package instead of being named, so this
            // follows whichever activity is the entry point.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogView = dialog.getWindow().getDecorView();
                // A showing dialog lives in its own window and so is missing from the screen's
                // drawing. The screen is dimmed with a translucent black layer, and the dialog's
                // decor view is drawn centred on top.
                canvas.drawARGB(0x99, 0, 0, 0);
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            File png = new File("target/screens/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath() + " (" + activity.getClass().getSimpleName() + ")");
        }
    }
}
