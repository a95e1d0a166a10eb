/*
 * Starts a local StubServer before each test and takes a MainActivity through setup. It then finds
 * the image and video category list fragments by searching the fragment tree, waiting on them with
 * MainLooper.until. The tests cover the first page, append, refresh, the bottom bar hiding on
 * scroll, opening the viewer with its navigation arguments and shared list, and the error view
 * showing only on an empty list. They also cover the pager surviving recreation and pages not
 * being appended again after a return from the viewer. idle advances the paused main looper's
 * clock for delayed posts.
 */
package app.glide.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mm.awallpaper.NavHome.Bian.ImageMainFragment;
import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.activity.MainActivity;
import com.mm.awallpaper.viewmodel.VideoViewModel;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.mm.awallpaper.MainLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import localserver.StubServer;

/** The image and video category tabs of the real MainActivity, against the stand-in wallpaper API. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {
    private StubServer server;
    /**
     * Tracks whether tearDown may still stop the server; the failure test stops it itself and
     * clears this flag, so the server is not stopped twice.
     */
    private boolean serverUp;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        server.start();
        serverUp = true;
        // setup runs create, start, resume and visible, so the fragments exist when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        if (serverUp) {
            server.stop();
        }
    }

    static void idle(long ms) {
        // Advances the main looper's virtual clock by ms and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }


    <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> which) {
        // Depth-first: each fragment is tested before its children, and the first match in manager
        // order wins; the method returns null if nothing matches.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && which.test(type.cast(fragment))) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type, which);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    ImageListFragment imagePage(String typeName) throws InterruptedException {
        ImageListFragment[] page = new ImageListFragment[1];
        // Polls until a page for that category exists with its adapter set; the assignment inside
        // the lambda keeps the fragment it found.
        MainLooper.until(() -> (page[0] = find(activity.getSupportFragmentManager(), ImageListFragment.class,
                f -> typeName.equals(f.typeName) && f.adapter != null)) != null);
        return page[0];
    }

    View item(RecyclerView list, int position) {
        // A short idle lets a pending layout pass bind the holder. The assert fails if the
        // position is off screen or not laid out yet.
        idle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void imageCategoryLoadsAppendsRefreshesAndOpensTheViewer() throws Exception {
        ImageListFragment page = imagePage("推荐");
        // The first page holds 10 items, and their ids start at i0-0.
        MainLooper.until(() -> page.adapter.data.size() == 10);
        assertEquals("i0-0", page.adapter.data.get(0).getId());
        // Checks the formatted view-count text that the adapter binds for item 1.
        assertEquals("1.3万人用过", ((TextView) item(page.binding.recyclerView, 1).findViewById(R.id.viewsTextView)).getText().toString());

        page.binding.smartRefreshLayout.autoLoadMore();
        // Also waiting for the None state makes sure the load-more has finished before the refresh
        // starts, so the two are not mixed.
        MainLooper.until(() -> page.adapter.data.size() == 20 && page.binding.smartRefreshLayout.getState() == RefreshState.None);
        assertEquals("i0-10", page.adapter.data.get(10).getId());
        page.binding.smartRefreshLayout.autoRefresh();
        // A refresh replaces the list, so it drops back to 10 items starting at i0-0.
        MainLooper.until(() -> page.adapter.data.size() == 10);
        assertEquals("i0-0", page.adapter.data.get(0).getId());

        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        // Scrolling down 300 px must hide the bottom bar and scrolling up 100 px must show it
        // again; each idle(600) lets the change settle.
        page.binding.recyclerView.scrollBy(0, 300);
        idle(600);
        assertEquals(View.GONE, bar.getVisibility());
        page.binding.recyclerView.scrollBy(0, -100);
        idle(600);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Clicking item 1 navigates the main graph to imgMainFragment, passing type 3, index 1 and
        // the category name.
        item(page.binding.recyclerView, 1).performClick();
        idle(200);
        NavController main = Navigation.findNavController(activity, R.id.fragment_main);
        assertEquals(R.id.imgMainFragment, main.getCurrentDestination().getId());
        Bundle args = main.getBackStackEntry(R.id.imgMainFragment).getArguments();
        assertEquals(3, args.getInt("type"));
        assertEquals(1, args.getInt("index"));
        assertEquals("推荐", args.getString("typeName"));
        // The viewer reads this very list instance through the activity-scoped VideoViewModel, not
        // a copy.
        assertSame(page.adapter.data, new ViewModelProvider(activity).get(VideoViewModel.class).imageList.getValue());
    }

    @Test
    public void videoCategoryLoadsApartFromImagesAndOpensTheViewer() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Item_bian);
        // Selecting Item_bian switches to the video tab, and its 推荐 page is taken only once its
        // first 10 items are in.
        VideoListFragment[] found = new VideoListFragment[1];
        MainLooper.until(() -> (found[0] = find(activity.getSupportFragmentManager(), VideoListFragment.class,
                f -> "推荐".equals(f.typeId) && f.adapter != null && f.adapter.data.size() == 10)) != null);
        VideoListFragment page = found[0];
        assertEquals("v0-0", page.adapter.data.get(0).getId());
        // Video items carry mp4 URLs and show the videoIcon overlay.
        assertTrue(page.adapter.data.get(0).getImage().endsWith(".mp4"));
        View item = item(page.binding.recyclerView, 2);
        assertEquals(View.VISIBLE, item.findViewById(R.id.videoIcon).getVisibility());

        item.performClick();
        idle(200);
        NavController main = Navigation.findNavController(activity, R.id.fragment_main);
        Bundle args = main.getBackStackEntry(R.id.imgMainFragment).getArguments();
        // The viewer gets type 2 here, where the image list passed 3, along with the clicked index
        // 2.
        assertEquals(2, args.getInt("type"));
        assertEquals(2, args.getInt("index"));
        assertEquals("推荐", args.getString("typeName"));
        assertSame(page.adapter.data, new ViewModelProvider(activity).get(VideoViewModel.class).videoList.getValue());
    }

    @Test
    public void failedLoadShowsTheErrorViewOnlyOnAnEmptyList() throws Exception {
        ImageListFragment page = imagePage("推荐");
        MainLooper.until(() -> page.adapter.data.size() == 10);
        // With the server stopped, later requests fail, and setting serverUp to false keeps
        // tearDown from stopping it again.
        server.stop();
        serverUp = false;

        page.binding.smartRefreshLayout.autoLoadMore();
        // A failed load-more shows this toast and keeps the 10 loaded items, so the error view
        // stays hidden.
        MainLooper.until(() -> "加载失败，请检查你的网络再试试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, page.adapter.data.size());
        assertEquals(View.GONE, page.binding.abnormalDataView.getVisibility());

        // a category not opened yet: its first page fails, the list stays empty
        ImageMainFragment tabs = find(activity.getSupportFragmentManager(), ImageMainFragment.class, f -> true);
        // Tab 6 is the 極简 category, which has never loaded, so its first request meets the stopped
        // server.
        tabs.binding.tabLayout.getTabLayout().getTabAt(6).select();
        ImageListFragment empty = imagePage("极简");
        MainLooper.until(() -> empty.binding.abnormalDataView.getVisibility() == View.VISIBLE);
        assertEquals(0, empty.adapter.data.size());
        // The pager stays on tab 6 after the failed load.
        assertEquals(6, tabs.binding.viewPage.getCurrentItem());
    }

    @Test
    public void aRestoredCategoryPageKeepsItsPager() throws Exception {
        imagePage("推荐");
        // recreate destroys and rebuilds the activity; the restored page must point at the new
        // ImageMainFragment's ViewPager, not the old one.
        activity = controller.recreate().get();
        ImageListFragment page = imagePage("推荐");
        assertSame(find(activity.getSupportFragmentManager(), ImageMainFragment.class, f -> true).binding.viewPage, page.pager);
    }

    void throughTheViewerAndBack(RecyclerView list) {
        // Opens the viewer from item 1, then pops back to the list.
        item(list, 1).performClick();
        idle(200);
        Navigation.findNavController(activity, R.id.fragment_main).popBackStack();
        idle(200);
    }

    @Test
    public void listsBackFromTheViewerAppendEachPageOnce() throws Exception {
        ImageListFragment page = imagePage("推荐");
        MainLooper.until(() -> page.adapter.data.size() == 10);
        page.binding.smartRefreshLayout.autoLoadMore();
        MainLooper.until(() -> page.adapter.data.size() == 20);
        throughTheViewerAndBack(page.binding.recyclerView);
        // The same fragment instance comes back with its 20 items, and they are not loaded a
        // second time.
        assertSame(page, imagePage("推荐"));
        assertEquals(20, page.adapter.data.size());
        page.binding.smartRefreshLayout.autoLoadMore();
        // The count goes to 25, not 30: the next page brings 5 items and is appended only once.
        MainLooper.until(() -> page.adapter.data.size() == 25);

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Item_bian);
        VideoListFragment[] video = new VideoListFragment[1];
        MainLooper.until(() -> (video[0] = find(activity.getSupportFragmentManager(), VideoListFragment.class,
                f -> "推荐".equals(f.typeId) && f.adapter != null && f.adapter.data.size() == 10)) != null);
        video[0].binding.smartRefreshLayout.autoLoadMore();
        MainLooper.until(() -> video[0].adapter.data.size() == 20);
        throughTheViewerAndBack(video[0].binding.recyclerView);
        // Still 20 after returning, so the video list does not reload or re-append its pages
        // either.
        assertEquals(20, video[0].adapter.data.size());
    }
}
