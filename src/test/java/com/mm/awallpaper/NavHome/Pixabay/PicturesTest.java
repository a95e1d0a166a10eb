/*
 * Drives MainActivity through deep links under Robolectric while a StubServer runs, and checks the
 * picture lists. It covers the home grid paging by 20, search results paging by 24 and opening the
 * viewer, a failed next page leaving a short list as it was, and a type page keeping its data
 * across view detach and activity recreation. open builds the activity from a link, nav and
 * current read the nav host at fragment_main, and MainLooper.until waits for results coming back
 * from worker threads.
 */
package com.mm.awallpaper.NavHome.Pixabay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.SearchResultFragment;
import com.mm.awallpaper.ui.TypesPagerFragment;
import com.mm.awallpaper.ui.activity.MainActivity;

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

import app.ui.listener.PictureListFragment;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    private StubServer server;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    /**
     * Each test gets its own server, so a test that stops it midway doesn't affect the others.
     */
    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens the activity with an ACTION_VIEW intent for the link, then runs 4 s of main-looper
     * clock so that delayed startup work has run before any assertion reads the destination.
     */
    private void open(String link) {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.fragment_main);
    }

    /**
     * Returns the fragment the nav host at fragment_main shows now, which is the primary
     * navigation fragment of its child manager. Tests cast it to the destination they expect.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }


    @Test
    public void homeGridLoadsAPageAndTheNext() throws Exception {
        open("awallpaper://home");
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
        HomeFragment home = (HomeFragment) current();
        // The first page has 20 items. autoLoadMore asks for the next page, so index 20 is the
        // first item of page two, and its user field is expected to be user20.
        MainLooper.until(() -> home.adapter.getItemCount() == 20);
        home.binding.firstList.refreshLayout.autoLoadMore();
        MainLooper.until(() -> home.adapter.getItemCount() == 40);
        assertEquals("user20", home.adapter.items.get(20).get("user"));
    }

    @Test
    public void searchListsTwentyFourLoadsMoreAndOpensTheViewer() throws Exception {
        open("awallpaper://home");
        ((HomeFragment) current()).binding.secondContent.divider.performClick();
        // The divider click only queues the navigation, and idle runs it before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.searchFragment, nav().getCurrentDestination().getId());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("sky", true);
        // setQuery with submit set to true runs the search, which moves to the result destination.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.searchResultFragment, nav().getCurrentDestination().getId());
        SearchResultFragment result = (SearchResultFragment) current();
        // Search pages hold 24 results, so two pages give 48.
        MainLooper.until(() -> result.adapter.getItemCount() == 24);
        result.binding.searchResultList.refreshLayout.autoLoadMore();
        MainLooper.until(() -> result.adapter.getItemCount() == 48);

        RecyclerView list = result.binding.searchResultList.recyclerView;
        // Robolectric does no layout by itself. Measuring and laying out at 320 by 470 px creates
        // view holders, so position 0 has an itemView to click.
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.imgMainFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void aPageWithFewerThanTwentyFourResultsListsThem() throws Exception {
        open("awallpaper://home");
        Navigation.findNavController(activity, R.id.fragment_main).navigate(R.id.action_homeFragment_to_searchFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("few", true);
        shadowOf(Looper.getMainLooper()).idle();
        SearchResultFragment result = (SearchResultFragment) current();
        // The query few answers with 5 results, less than one page. Stopping the server makes the
        // next load fail, which should show the failure toast and leave the 5 items in place.
        MainLooper.until(() -> result.adapter.getItemCount() == 5);
        server.stop();
        result.binding.searchResultList.refreshLayout.autoLoadMore();
        MainLooper.until(() -> "加载失败，请检查你的网络再试试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, result.adapter.getItemCount());
    }

    @Test
    public void categoryPagerOpensAtItsTypeAndListsItsPictures() throws Exception {
        open("awallpaper://types/2");
        assertEquals(R.id.typesPagerFragment, nav().getCurrentDestination().getId());
        TypesPagerFragment pager = (TypesPagerFragment) current();
        // Link types/2 puts the pager on index 2, and the page found under tag f2 has typeIndex 3,
        // one above its position.
        assertEquals(2, pager.binding.viewpager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        PictureListFragment page = (PictureListFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        assertEquals(3, page.typeIndex);
        // The page's adapter can still be null right after the pager shows, hence the null check
        // inside the wait.
        MainLooper.until(() -> page.adapter != null && page.adapter.getItemCount() == 24);
        assertTrue(page.adapter.items.get(0).get("lazysrc").contains("/bizhi/img/"));
    }

    @Test
    public void aTypePageSurvivesViewAndActivityRecreation() throws Exception {
        open("awallpaper://types/2");
        PictureListFragment page = (PictureListFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        MainLooper.until(() -> page.adapter != null && page.adapter.getItemCount() == 24);
        // Detaching destroys the page's view, which must remove the observer on the type 3
        // LiveData. Attaching again registers it again, and the adapter still holds its 24 items
        // without a new load.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        assertFalse(page.viewModel.getPictureData(3).hasObservers());
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertTrue(page.viewModel.getPictureData(3).hasObservers());
        assertEquals(24, page.adapter.getItemCount());

        // recreate rebuilds the activity; the restored page under the same tag must come back with
        // typeIndex 3 and fill its adapter to 24 again.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        PictureListFragment restored = (PictureListFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        assertEquals(3, restored.typeIndex);
        MainLooper.until(() -> restored.adapter != null && restored.adapter.getItemCount() == 24);
    }
}
