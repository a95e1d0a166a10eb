/*
 * Checks the gate in front of the viewer's paid actions, using the viewer opened by tapping the
 * first row of MainActivity's loaded image list. Tapping set-wallpaper shows unlockDialog, whose
 * OK starts the rewarded video, and the held action runs only after the video closes. Online, ads
 * load from the StubServer, so both the dialog and pager slot 4 show a native ad. Offline, the
 * dialog has no ad, the video fails with a toast and the action never runs. An ad is detected by a
 * shown TextView reading exactly "AD".
 */
package com.mm.awallpaper.ui.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.MainActivity;

import com.mm.awallpaper.MainLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.glide.gallery.ImageListFragment;
import localserver.StubServer;

/** The unlock gate and the viewer's ad pages: the unlock dialog, the rewarded-video gate and native ads at slot 4. */
@RunWith(RobolectricTestRunner.class)
public class UnlockGateTest {
    private StubServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }


    /**
     * Depth-first through each fragment and then its children, returning the first instance of the
     * type, or null.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * A null active network makes the app see no connection from then on.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Taps the first image of the "推荐" list, as a user opens the viewer; offline before the viewer asks for ads. */
    ImgShowFragment openViewer(boolean online) throws InterruptedException {
        ImageListFragment[] page = new ImageListFragment[1];
        // Ten items means the list's first page has fully loaded.
        MainLooper.until(() -> (page[0] = find(activity.getSupportFragmentManager(), ImageListFragment.class)) != null
                && page[0].adapter != null && page[0].adapter.data.size() == 10);
        // Going offline after the list loads but before the tap means only the viewer's ad
        // requests see no network.
        if (!online) {
            offline();
        }
        RecyclerView list = page[0].binding.recyclerView;
        // Advancing 50 ms lets the list lay out its rows before the holder lookup.
        idle(50);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImgShowFragment[] viewer = new ImgShowFragment[1];
        // A non-null rewardVideoLoader shows the viewer has finished its setup.
        MainLooper.until(() -> (viewer[0] = find(activity.getSupportFragmentManager(), ImgShowFragment.class)) != null
                && viewer[0].rewardVideoLoader != null);
        // the page's picture has loaded: the loading view is down, so the buttons answer
        MainLooper.until(() -> viewer[0].binding.loadingView.getVisibility() != View.VISIBLE);
        return viewer[0];
    }

    static boolean showsAd(View view) {
        // A TextView counts only when shown and reading exactly "AD"; groups are searched
        // recursively, and any other view gives false.
        if (view instanceof TextView) {
            return view.isShown() && "AD".contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAd(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The pager page at slot 4: an ad page (a FrameLayout showing the placeholder) or a wallpaper. */
    static View slotFour(ImgShowFragment viewer) {
        RecyclerView pager = viewer.binding.videoPlayRecyclerView;
        // Scrolls to slot 4 and advances 200 ms so the holder is bound; the assert fails if it is
        // not.
        pager.scrollToPosition(4);
        idle(200);
        RecyclerView.ViewHolder page = pager.findViewHolderForAdapterPosition(4);
        assertNotNull(page);
        return page.itemView;
    }

    @Test
    public void unlockDialogShowsTheAdOkRunsTheActionOnceTheVideoClosesAndSlotFourIsAnAd() throws Exception {
        ImgShowFragment viewer = openViewer(true);
        viewer.binding.setWallPaper.performClick();
        idle(100);
        Dialog unlock = viewer.unlockDialog;
        assertTrue(unlock.isShowing());
        ViewGroup container = unlock.findViewById(R.id.ad_container);
        assertTrue(container.getChildAt(0) instanceof ATNativeAdView);
        assertTrue(showsAd(container));

        // OK closes the dialog, holds "setWallPaper" in pendingAction and shows a progress dialog
        // while the video loads.
        unlock.findViewById(R.id.bt_ok).performClick();
        assertFalse(unlock.isShowing());
        assertEquals("setWallPaper", viewer.pendingAction);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idle(100);
        // the video "plays": progress gone, the full-screen placeholder up, nothing run yet
        assertFalse(progress.isShowing());
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertTrue(showsAd(video.getWindow().getDecorView()));
        assertNotEquals("请稍候", ShadowToast.getTextOfLatestToast());

        // 3000 ms of looper time ends the video, which closes its dialog; a further 600 ms lets
        // the held action run and show its toast.
        idle(3000);
        assertFalse(video.isShowing());
        idle(600);
        assertEquals("请稍候", ShadowToast.getTextOfLatestToast());

        View page = slotFour(viewer);
        assertTrue(page instanceof FrameLayout);
        assertTrue(showsAd(page));
    }

    @Test
    public void offlineTheDialogHasNoAdTheFailedVideoRunsNothingAndSlotFourIsAWallpaper() throws Exception {
        ImgShowFragment viewer = openViewer(false);
        viewer.binding.setWallPaper.performClick();
        idle(100);
        assertTrue(viewer.unlockDialog.isShowing());
        assertFalse(showsAd(viewer.unlockDialog.findViewById(R.id.ad_container)));

        viewer.unlockDialog.findViewById(R.id.bt_ok).performClick();
        idle(100);
        // After a failed load, the failure toast shows and the progress dialog closes. The toast
        // count then stays the same for 4000 ms, so the held action never runs.
        assertEquals("加载视频失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int toasts = ShadowToast.shownToastCount();
        idle(4000);
        assertEquals(toasts, ShadowToast.shownToastCount());

        View page = slotFour(viewer);
        // With no ad loaded, slot 4 holds an ordinary wallpaper page rather than a FrameLayout.
        assertFalse(page instanceof FrameLayout);
        assertFalse(showsAd(page));
    }
}
