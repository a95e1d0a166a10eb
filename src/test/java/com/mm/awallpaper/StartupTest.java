/*
 * Covers startup under Robolectric. Process start must set up App, PrefsHolder, LitePal storage
 * and background init. SplashAdShowActivity shows the agreement dialog until PrivacyAgreement is
 * stored: confirm moves on to MainActivity and cancel finishes. A MainActivity back in the
 * foreground starts the splash without reopening itself, and a recreation during startup still
 * ends on home.
 */
package com.mm.awallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.navigation.Navigation;

import com.anythink.core.api.ATSDK;
import com.mm.awallpaper.bean.CollectedWallpaper;
import com.mm.awallpaper.ui.activity.MainActivity;
import com.mm.awallpaper.ui.activity.SplashAdShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.sonic.PrefsHolder;
import app.sonic.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Runs two seconds of queued and delayed main-looper work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void processStartOpensStorageAndRunsInitTasks() throws Exception {
        assertNotNull(App.instance);
        assertNotNull(PrefsHolder.preferences);
        // A second save with the same first argument must fail, so the table keeps a single row.
        assertTrue(new CollectedWallpaper("w1", "img", null, "1", "2", 0).save());
        assertFalse("unique wallpagerId", new CollectedWallpaper("w1", "img", null, "1", "2", 0).save());
        assertEquals(1, LitePal.findAll(CollectedWallpaper.class).size());
        // Waiting on an empty task gives TaskExecutor.executor up to 5 s. After that,
        // ATSDK.isInited is polled every 20 ms for up to 50 tries, about one second.
        TaskExecutor.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && !ATSDK.isInited(); i++) Thread.sleep(20);
        assertTrue(ATSDK.isInited());
    }

    @Test
    public void firstRunShowsAgreementAndConfirmGoesOnToMain() {
        SplashAdShowActivity activity = Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull("no splash ad before the agreement", activity.splashAd);
        // Confirming stores PrivacyAgreement as true. After idle, the activity has started
        // MainActivity and is finishing.
        dialog.findViewById(R.id.confirm_bt).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsHolder.getBoolean("PrivacyAgreement", false));
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingTheAgreementLeaves() {
        SplashAdShowActivity activity = Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
        // Cancel finishes the activity without storing the flag or starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PrefsHolder.getBoolean("PrivacyAgreement", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returningToForegroundShowsSplashWithoutReopeningMain() {
        // With the flag stored beforehand, no dialog appears and the splash goes straight to
        // MainActivity.
        PrefsHolder.preferences.edit().putBoolean("PrivacyAgreement", true).apply();
        ActivityController<SplashAdShowActivity> splash = Robolectric.buildActivity(SplashAdShowActivity.class).setup();
        idle();
        assertNull("no agreement dialog once accepted", ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // pause, stop and start again model a return from the background. The expected restart of
        // the splash is read with a default of true, so a missing openMainActivity extra fails the
        // check.
        main.pause().stop();
        main.start();
        Intent again = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashAdShowActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(again.getBooleanExtra("openMainActivity", true));

        // Started with that intent, the splash finishes, and the loop drains every intent it
        // started to check that none names MainActivity.
        SplashAdShowActivity adOnly = Robolectric.buildActivity(SplashAdShowActivity.class, again).setup().get();
        idle();
        assertTrue(adOnly.isFinishing());
        for (Intent started; (started = shadowOf(adOnly).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(adOnly, MainActivity.class), started.getComponent());
        }
    }

    @Test
    public void rotationDuringThePictureSplashNavigatesOnceFromTheNewScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("awallpaper://home"))).setup();
        // recreate right after setup models a rotation while startup work is still pending. The
        // two idles let the delayed steps run from the new activity, which must end on
        // homeFragment.
        main.recreate();
        idle();
        idle();
        assertEquals(R.id.homeFragment,
                Navigation.findNavController(main.get(), R.id.fragment_main).getCurrentDestination().getId());
    }
}
