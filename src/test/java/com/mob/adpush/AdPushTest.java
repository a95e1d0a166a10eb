/*
 * Robolectric tests of the push-ad module running inside the app. setUp clears the module's
 * singletons and the static listener map, then lets the lazily created application start, so this
 * test's init is the one that registers on channel 201. send builds a message with PushHandler and
 * dispatches it on that channel; the module then posts a notification or a dialog and requests
 * hook URLs, which PushHandler.hooks records and hook() searches by kind and log_type. Because the
 * module does its work on other threads, every check waits through await, which alternates running
 * the main looper with short sleeps.
 */
package com.mob.adpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.SplashAdShowActivity;
import com.mob.MobSDK;
import com.mob.adpush.dispatch.AdDispatcher;
import com.mob.adpush.dispatch.PushManager;
import com.mob.adpush.display.AdDialog;
import com.mob.adpush.display.DialogDisplayer;
import com.mob.adpush.display.NotificationDisplayer;
import com.mob.mcl.MCLSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.PushHandler;
import localserver.StubServer;

/** The app's init starts the push module; messages handed to the channel stand-in become ads and hooks. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdPushTest {
    private static final String HOST = "https://push-ad.example";
    /**
     * One hour (3,600,000 ms) past the moment the class loaded, used as an expiry time that has
     * not yet passed.
     */
    private static final long LATER = System.currentTimeMillis() + 3_600_000;
    private StubServer server;
    private Application app;
    /**
     * JUnit creates a new test instance for each test, so the ids start again at work-1 in every
     * test.
     */
    private int workIds;
    private Map<?, ?> channel;

    @Before
    public void setUp() throws Exception {
        // Singletons outlive a test in Robolectric's sandbox: drop them before this test's App starts.
        for (Class<?> c : new Class<?>[]{PushManager.class, DialogDisplayer.class, NotificationDisplayer.class}) {
            set(c, "instance", null);
        }
        // The listener map is static and outlives earlier tests; it is cleared before the
        // application starts, so finding key 201 afterwards proves that this test's init
        // registered.
        Field f = MCLSDK.class.getDeclaredField("listeners");
        f.setAccessible(true);
        channel = (Map<?, ?>) f.get(null);
        channel.clear();
        // The hook list is also static; clearing it means hook() only finds requests made during
        // this test.
        PushHandler.hooks.clear();
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication(); // App.onCreate -> SdkInitTask -> AdPush.init()
        // Also requires that MobSDK holds this test's application, so the module is not still
        // bound to a context from an earlier sandbox.
        await("module listening to the channel", () -> channel.containsKey(201) && MobSDK.getContext() == app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Makes up to 500 rounds of running the main looper, checking the condition, then sleeping 20
     * ms, which is about 10 s of sleep in all; the check comes after idle because background
     * threads hand their results to the main looper.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out: " + what);
    }

    /** Hands a message to the channel; returns its workId. */
    private String send(int adForm, int adStyle, String title, long expiresAt) throws Exception {
        // The pre-increment makes the first message of a test "work-1".
        String workId = "work-" + (++workIds);
        String msg = PushHandler.message(HOST, adForm, adStyle, title, "text of " + title, expiresAt);
        // dispatch must report that it delivered the message; false means no listener was
        // registered on 201.
        assertTrue(MCLSDK.dispatch(201, workId, msg));
        return workId;
    }

    /**
     * Returns the first recorded path that starts with the kind's prefix and contains part; an
     * empty part matches any hook of that kind, and null means none has arrived yet.
     */
    private static String hook(String kind, String part) {
        for (String h : PushHandler.hooks) {
            if (h.startsWith("/push/hook/" + kind) && h.contains(part)) {
                return h;
            }
        }
        return null;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void assertLandingOpened() throws InterruptedException {
        // Waits for the click hook with log_type 103 before checking for the started activity, so
        // the view intent is read only after the click has been handled.
        await("click hook", () -> hook("click", "log_type=103") != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://landing.example/ad?id=7", opened.getDataString());
    }

    @Test
    public void notificationAdIsPostedReportedAndOpensLandingPageOnTap() throws Exception {
        // adForm 1 is delivered as a notification.
        String workId = send(1, 2, "Sale", LATER);
        await("notification", () -> notifications().size() == 1);
        Notification n = notifications().get(0);
        // The notification's RemoteViews are inflated into a throwaway parent, so the title and
        // text views can be read as the user would see them.
        View content = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("Sale", ((TextView) content.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("text of Sale", ((TextView) content.findViewById(R.id.tvContent)).getText().toString());
        await("show hook", () -> hook("show", "log_type=102") != null);
        String arrive = hook("arrive", "log_type=101");
        // The arrive hook (log_type 101) must carry the workId returned by send, the app key and a
        // duid parameter, and no "__" sequence.
        assertTrue(arrive, arrive.contains("workid=" + workId + "&appkey=YOUR_MOB_APP_KEY&duid=") && !arrive.contains("__"));

        // Sending the content intent acts as a tap on the notification.
        n.contentIntent.send();
        assertLandingOpened();
    }

    @Test
    public void dialogAdShowsOverResumedActivityAndOpensLandingPageOnTap() throws Exception {
        // The dialog form needs a resumed activity to show over, so one is built and started
        // before the message is sent.
        Robolectric.buildActivity(SplashAdShowActivity.class).setup();
        send(2, 5, "Deal", LATER);
        await("dialog", () -> ShadowDialog.getLatestDialog() instanceof AdDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Deal", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivIcon).getVisibility());
        await("show hook", () -> hook("show", "log_type=102") != null);

        dialog.findViewById(R.id.llView).performClick();
        assertFalse(dialog.isShowing());
        assertLandingOpened();
    }

    @Test
    public void foregroundSuppressionQueuesUntilBackground() throws Exception {
        // With suppression on and an activity in the foreground, the message arrives but must not
        // be posted.
        AdPush.disableADPushOnForeground(true);
        ActivityController<SplashAdShowActivity> main = Robolectric.buildActivity(SplashAdShowActivity.class).setup();
        send(1, 6, "Queued", LATER);
        await("arrive hook", () -> hook("arrive", "") != null);
        // The extra 200 ms of sleep and the idle give a notification that was posted in error time
        // to appear before the count of 0 is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications().size());

        // Pausing and resuming again keeps the app in the foreground, so the queue must stay held.
        main.pause().resume(); // a translucent screen came and went
        // Stopping the only activity sends the app to the background, which releases the queued
        // notification.
        main.pause().stop();
        await("queued notification", () -> notifications().size() == 1);
        assertEquals("Queued", notifications().get(0).tickerText.toString());
    }

    @Test
    public void clickWithoutMessageOpensNothing() {
        AdDispatcher.getInstance().handleClick(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void expiredAndUnknownStyleAreReportedNotShown() throws Exception {
        // adStyle 9 is not a known style, so it is reported on the show hook with log_type 105 and
        // error code 60002 instead of being shown.
        send(1, 9, "Unknown", LATER);
        await("60002", () -> hook("show", "log_type=105") != null);
        assertTrue(hook("show", "log_type=105").endsWith("&error_code=60002"));

        AdPush.disableADPushOnForeground(true);
        ActivityController<SplashAdShowActivity> main = Robolectric.buildActivity(SplashAdShowActivity.class).setup();
        // Expires one second ago, yet it is still queued while the app is in the foreground; the
        // expiry is reported with 60004 when the queue is released, and nothing is posted.
        send(1, 6, "Old", System.currentTimeMillis() - 1000);
        await("queued", () -> !PushManager.getPendingQueue(PushManager.getInstance()).isEmpty());
        main.pause().stop();
        await("60004", () -> hook("show", "error_code=60004") != null);
        assertEquals(0, notifications().size());
    }
}
