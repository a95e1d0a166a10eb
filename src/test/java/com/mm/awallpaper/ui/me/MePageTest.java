/*
 * Robolectric tests of the wallpaper app's "me" tab. Each test starts a StubServer, builds
 * MainActivity through its full start-up, and reaches MeFragment by selecting its
 * bottom-navigation item and walking the nested navigation fragments. save writes used or
 * collected wallpaper rows before the tab is opened, so the lists load them on first display. idle
 * runs the main looper forward after every UI action, so posted loads, fragment transactions and
 * navigation have finished before anything is asserted. The tests cover paging, the empty view,
 * reloading when the tab is reselected, restoring after recreate, tapping an item, and the rows of
 * the settings popup.
 */
package com.mm.awallpaper.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.BaseWallpaper;
import com.mm.awallpaper.bean.CollectedWallpaper;
import com.mm.awallpaper.bean.UsedWallpaper;
import com.mm.awallpaper.ui.activity.BrowserActivity;
import com.mm.awallpaper.ui.activity.FeedbackActivity;
import com.mm.awallpaper.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.ui.browse.PagerFragment;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MePageTest {
    private StubServer server;
    private MainActivity activity;
    /**
     * Kept so that restoredPagesKeepTheirListAndPager can recreate the activity; activity must
     * then be reassigned, because selectTab looks up views through it.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Moves the paused main looper's clock ahead by 1.5 s and runs every task that falls due in
     * that window, including tasks posted with a delay, not just those already due.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
    }

    @Before
    public void start() throws Exception {
        // The server is started before the activity is built, so it is already listening when
        // setup drives the activity through create, start and resume.
        server = new StubServer();
        server.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void selectTab(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        idle();
    }

    private MeFragment openMe() {
        selectTab(R.id.Item_me);
        // The chain runs activity, primary navigation fragment, its child's primary navigation
        // fragment, then the fragment_home host, whose primary navigation fragment is the
        // MeFragment; any change to this nesting makes the chain fail with a NullPointerException
        // or ClassCastException.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentById(R.id.fragment_home);
        return (MeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Writes rows with ids "u1".."un" or "c1".."cn", and the index as a string in the fourth
     * argument; with n of 0 nothing is saved, and any row whose save returns false fails the test
     * at once.
     */
    private static void save(int n, boolean collected) {
        for (int i = 1; i <= n; i++) {
            String id = (collected ? "c" : "u") + i;
            BaseWallpaper w = collected ? new CollectedWallpaper(id, "http://127.0.0.1:1/" + id + ".png", "", "" + i, "0", 1)
                    : new UsedWallpaper(id, "http://127.0.0.1:1/" + id + ".png", "", "" + i, "0", 1);
            assertTrue(w.save());
        }
    }

    /**
     * With 45 rows per table, the first page holds ids 45 down to 26 and loading more appends 25
     * down to 6, so position 20 is id 25 and 40 items are shown.
     */
    @Test
    public void eachPageListsNewestFirstTwentyAtATime() {
        save(45, false);
        save(45, true);
        MeFragment me = openMe();
        for (PagerFragment page : new PagerFragment[]{me.usedFragment, me.collectedFragment}) {
            // Identity comparison picks the id prefix that belongs to the table behind the current
            // page.
            String prefix = page == me.usedFragment ? "u" : "c";
            assertEquals(20, page.adapter.getItemCount());
            assertEquals(prefix + "45", page.adapter.getWallpapers().get(0).getId());
            assertEquals(View.GONE, page.binding.abnormalDataView.getVisibility());
            page.binding.smartRefreshLayout.autoLoadMore();
            idle();
            assertEquals(40, page.adapter.getItemCount());
            assertEquals(prefix + "25", page.adapter.getWallpapers().get(20).getId());
        }
    }

    @Test
    public void emptyTableShowsTheEmptyView() {
        MeFragment me = openMe();
        assertEquals(View.VISIBLE, me.usedFragment.binding.abnormalDataView.getVisibility());
        assertEquals("没有使用记录，赶紧去找找心仪的壁纸吧", me.usedFragment.binding.abnormalDataTv.getText().toString());
        assertEquals(View.VISIBLE, me.collectedFragment.binding.abnormalDataView.getVisibility());
    }

    @Test
    public void selectingTheMeTabRefreshes() {
        MeFragment me = openMe();
        selectTab(R.id.Item_master);
        save(1, false);
        me = openMe();
        assertEquals(1, me.usedFragment.adapter.getItemCount());
        assertEquals(View.GONE, me.usedFragment.binding.abnormalDataView.getVisibility());
    }

    @Test
    public void restoredPagesKeepTheirListAndPager() {
        save(1, false);
        openMe();
        // recreate destroys the activity and builds a new instance from saved state; the new
        // instance replaces activity so that openMe searches its views.
        activity = controller.recreate().get();
        idle();
        MeFragment me = openMe();
        // "f0" is the tag under which the pager's adapter stored the fragment at position 0;
        // looking it up by tag gets the instance restored from state, not a freshly built one.
        PagerFragment used = (PagerFragment) me.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals("u1", used.adapter.getWallpapers().get(0).getId());
        // The restored page must point at the pager in the new binding, not at the one that
        // belonged to the destroyed activity.
        assertSame(me.binding.viewPage, used.pager);
    }

    @Test
    public void aTapOpensTheViewerOnThatWallpaper() {
        save(2, false);
        MeFragment me = openMe();
        RecyclerView list = me.usedFragment.binding.recyclerView;
        // A RecyclerView under Robolectric has no size until it is measured and laid out, and
        // without a layout pass it creates no view holders, so findViewHolderForAdapterPosition
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        // Position 0 holds u2, because the list shows the newest row first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        NavController main = Navigation.findNavController(activity, R.id.fragment_main);
        assertEquals(R.id.imgMainFragment, main.getCurrentDestination().getId());
        android.os.Bundle args = main.getCurrentBackStackEntry().getArguments();
        assertEquals(4, args.getInt("type"));
        assertEquals("u2", ((BaseWallpaper) args.getSerializable("data")).getId());
    }

    @Test
    public void eachSettingsRowStartsItsScreen() {
        MeFragment me = openMe();
        // rows and expected are parallel arrays; null marks the version row, which is expected to
        // start no activity.
        int[] rows = {R.id.feedbackView, R.id.layout_ys, R.id.layout_xy, R.id.layout_app_version};
        String[] expected = {FeedbackActivity.class.getName(), BrowserActivity.class.getName(), BrowserActivity.class.getName(), null};
        // Clears starts left over from the activity's start-up, so each getNextStartedActivity
        // sees only the start caused by its row.
        shadowOf(activity).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            // The popup is opened again on every pass, because clicking a row dismisses it, as the
            // assertFalse below checks.
            me.binding.openSettingView.performClick();
            assertTrue(me.popupWindow.isShowing());
            View content = me.popupWindow.getContentView();
            assertEquals("V1.0.0", ((TextView) content.findViewById(R.id.tv_app_version)).getText().toString());
            content.findViewById(rows[i]).performClick();
            assertFalse(me.popupWindow.isShowing());
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (expected[i] == null) {
                assertNull(started);
            } else {
                assertEquals(expected[i], started.getComponent().getClassName());
            }
            if (i == 1) assertTrue(started.getStringExtra("url").endsWith("/agree/privacy_bz.html"));
            if (i == 2) assertTrue(started.getStringExtra("url").endsWith("/agree/agreement_bz.html"));
        }
    }
}
