/*
 * Checks MainActivity's shell under Robolectric while a StubServer runs. It covers bottom tabs
 * switching the fragment_home destinations and posting MeTabSelectedEvent for the me tab, and
 * BottomNavVisibilityEvent hiding and showing the bar. It also covers a sticky hide reaching a
 * newly built bar, back on the root needing two presses, back reaching the image viewer first, and
 * the delayed permission request with its rationale dialog. idle advances the main-looper clock so
 * animations and delayed tasks can finish.
 */
package com.mm.awallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.UsedWallpaper;
import com.mm.awallpaper.event.BottomNavVisibilityEvent;
import com.mm.awallpaper.event.MeTabSelectedEvent;
import com.mm.awallpaper.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private StubServer server;
    private MainActivity activity;

    /**
     * EventBus subscriber that counts MeTabSelectedEvent posts; it is registered only inside
     * tabsSwitchDestinationsAndMePostsItsEvent.
     */
    public static class MeEvents {
        public int count;

        @Subscribe
        public void on(MeTabSelectedEvent event) {
            count++;
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Before
    public void start() throws Exception {
        server = new StubServer();
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
    }

    /**
     * Sticky events stay in the default EventBus between tests, so they are cleared here.
     * Otherwise a sticky hide from one test would reach the next test's activity.
     */
    @After
    public void stop() {
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void tabsSwitchDestinationsAndMePostsItsEvent() {
        NavController home = Navigation.findNavController(activity, R.id.fragment_home);
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        MeEvents events = new MeEvents();
        EventBus.getDefault().register(events);
        try {
            assertEquals(R.id.imageMainFragment, home.getCurrentDestination().getId());
            // Each setSelectedItemId is followed by 100 ms of idle so the navigation runs.
            // Selecting the me tab must post exactly one event.
            bar.setSelectedItemId(R.id.Item_bian);
            idle(100);
            assertEquals(R.id.videoMainFragment, home.getCurrentDestination().getId());
            bar.setSelectedItemId(R.id.Item_me);
            idle(100);
            assertEquals(R.id.meFragment, home.getCurrentDestination().getId());
            assertEquals(1, events.count);
            bar.setSelectedItemId(R.id.Item_master);
            idle(100);
            assertEquals(R.id.imageMainFragment, home.getCurrentDestination().getId());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the subscriber on the
            // shared bus.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void visibilityEventsHideAndShowTheBar() {
        View bar = activity.findViewById(R.id.bottomNavigationView);
        // Each post is followed by 600 ms of idle for the animation to finish. After a show,
        // translationY must be back at 0.
        EventBus.getDefault().post(new BottomNavVisibilityEvent(false));
        idle(600);
        assertEquals(View.GONE, bar.getVisibility());
        EventBus.getDefault().post(new BottomNavVisibilityEvent(true));
        idle(600);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0f, bar.getTranslationY(), 0.01f);
        // a show while the hide still runs brings the bar back
        EventBus.getDefault().post(new BottomNavVisibilityEvent(false));
        EventBus.getDefault().post(new BottomNavVisibilityEvent(true));
        idle(600);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0f, bar.getTranslationY(), 0.01f);
    }

    @Test
    public void stickyVisibilityEventIsAppliedToANewBar() {
        // The sticky hide is posted before the activity exists, so it can only arrive when the new
        // bar's fragment registers. A non-null hideAnimator shows the hide ran after the bar was
        // created.
        EventBus.getDefault().postSticky(new BottomNavVisibilityEvent(false));
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationControlFragment nav = (NavigationControlFragment) recreated.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_main).getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull("the replayed hide ran once the bar existed", nav.hideAnimator);
    }

    @Test
    public void backOnTheRootToastsOnceThenExits() {
        // The first back only shows a toast and leaves the activity running. A second press 500 ms
        // later finishes it, and the toast count stays at 1.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        idle(500);
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsOfferedToTheViewerFirst() {
        NavController main = Navigation.findNavController(activity, R.id.fragment_main);
        // Viewer arguments are type 4 and a UsedWallpaper as data. With these the viewer shows
        // guideView, the first back only hides it and keeps the destination, and the second back
        // pops to navigationControlFragment.
        Bundle args = new Bundle();
        args.putInt("type", 4);
        args.putSerializable("data", new UsedWallpaper("u1", "http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "5", "1", 1));
        main.navigate(R.id.action_navigationControlFragment_to_imgMainFragment, args);
        idle(200);
        View guide = activity.findViewById(R.id.guideView);
        assertEquals(View.VISIBLE, guide.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(R.id.imgMainFragment, main.getCurrentDestination().getId());
        activity.onBackPressed();
        idle(200);
        assertEquals(R.id.navigationControlFragment, main.getCurrentDestination().getId());
    }

    @Test
    public void deferredStartTaskAsksForPermissions() {
        // The permission request is delayed, so a full second of idle passes before it is read.
        // Under Robolectric the request appears as an activity started for result, whose extra
        // lists the permission names.
        idle(1000);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")));
        // Denied (not for good): the rationale dialog explains why, with the app's name
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Registers groups named after STORAGE and PHONE, labelled with app_name, before the
        // denied result is delivered.
        for (String group : new String[]{"STORAGE", "PHONE"}) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = "android.permission-group." + group;
            info.labelRes = R.string.app_name;
            pm.addPermissionGroupInfo(info);
        }
        // A rationale flag set to true for every permission, together with all-denied results fed
        // back through receiveResult, leads to the rationale dialog checked below.
        for (String p : asked) pm.setShouldShowRequestPermissionRationale(p, true);
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        idle(100);
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        TextView message = rationale.findViewById(com.permissionx.guolindev.R.id.messageText);
        assertEquals("为了你能正常使用" + activity.getString(R.string.app_name) + "的完整功能，请开启以下权限！",
                message.getText().toString());
    }
}
