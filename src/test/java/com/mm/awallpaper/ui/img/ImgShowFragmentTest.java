/*
 * Exercises ImgShowFragment as a user reaches it from MainActivity's image list, which is loaded
 * from a local StubServer. The viewer is opened either by tapping a list row or by calling an
 * ItemClickListener. Helpers advance the main looper in 100 ms steps, because list pages, hit
 * counts and the next page all arrive on network threads. Tests cover the start position and
 * paging, appending the next page at the end, the one-time guide, pause/resume reaching every
 * native ad, collect rows in LitePal, like counts read from the server, and that a viewer left by
 * popping the back stack keeps no LiveData observers.
 */
package com.mm.awallpaper.ui.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.BaseNativeAd;
import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.CollectedWallpaper;
import com.mm.awallpaper.bean.ImageBean;
import com.mm.awallpaper.bean.VideoBean;
import com.mm.awallpaper.ui.activity.MainActivity;
import com.mm.awallpaper.viewmodel.NetworkDatasViewModel;
import com.mm.awallpaper.viewmodel.VideoViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.DownloadViewModel;
import app.glide.gallery.ImageListAdapter;
import app.glide.gallery.ItemClickListener;
import app.sonic.PrefsHolder;
import app.ui.listener.ApiUrls;
import localserver.StubServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The wallpaper viewer opened from the image list of the real main screen. */
@RunWith(RobolectricTestRunner.class)
public class ImgShowFragmentTest {
    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; network answers come from other threads. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each advancing the looper clock by 100 ms and sleeping 20 ms, so about
        // 10 s of looper time and 2 s of real time; the final assert turns a timeout into a
        // failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter is of the given class, that is
     * shown and that holds at least one item. Hidden tabs and lists not yet loaded are skipped; it
     * returns null when nothing matches.
     */
    private static RecyclerView find(View view, Class<?> adapterClass) {
        if (view instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) view).getAdapter())
                && view.isShown() && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterClass);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The main screen with its first image category loaded from the stand-in server. */
    private RecyclerView openList() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(activity.getWindow().getDecorView(), ImageListAdapter.class) != null);
        // The search runs again because the wait's lambda does not keep its result.
        return find(activity.getWindow().getDecorView(), ImageListAdapter.class);
    }

    private ImgShowFragment viewer() {
        // The viewer lives in the child fragment manager of the nav host at R.id.fragment_main;
        // only a resumed instance counts, so a viewer being popped gives null.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof ImgShowFragment && f.isResumed()) return (ImgShowFragment) f;
        }
        return null;
    }

    /** The viewer once its page at the current position is laid out. */
    private ImgShowFragment awaitViewer() throws InterruptedException {
        // Waits for the page view as well as the fragment, because the fragment can be resumed
        // before the pager has laid out the current position.
        waitUntil(() -> viewer() != null && page(viewer()) != null);
        return viewer();
    }

    private static View page(ImgShowFragment viewer) {
        RecyclerView pager = viewer.binding.videoPlayRecyclerView;
        // findViewByPosition returns null until the pager has laid out that position.
        return pager.getLayoutManager().findViewByPosition(viewer.currentPosition);
    }

    private ImgShowFragment openAt(int index) throws InterruptedException {
        // Calling the listener with a null view opens the viewer just as a tap does, without
        // needing the row's holder on screen.
        new ItemClickListener((ImageListAdapter) openList().getAdapter(), index).onClick(null);
        return awaitViewer();
    }

    @Test
    public void tapInListOpensViewerAtThatItemAndPagesOn() throws Exception {
        RecyclerView list = openList();
        ImageListAdapter adapter = (ImageListAdapter) list.getAdapter();
        String tapped = adapter.data.get(1).getId();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImgShowFragment viewer = awaitViewer();
        assertEquals(1, viewer.currentPosition);
        assertEquals(tapped, viewer.getImageAdapter().items.get(1).getId());
        // The viewer receives the whole list, not just the tapped item, which is what lets it page
        // on.
        assertEquals(adapter.data.size(), viewer.getImageAdapter().getItemCount());

        // A smooth scroll only progresses as the looper advances, so the wait drives it until
        // currentPosition follows to 2.
        viewer.binding.videoPlayRecyclerView.smoothScrollToPosition(2);
        waitUntil(() -> viewer.currentPosition == 2 && page(viewer) != null);
    }

    @Test
    public void lastPageAppendsTheNextPage() throws Exception {
        RecyclerView list = openList();
        int size = list.getAdapter().getItemCount();
        // Opening at the last index, size - 1, is what makes the viewer fetch and append the next
        // page.
        new ItemClickListener((ImageListAdapter) list.getAdapter(), size - 1).onClick(null);
        ImgShowFragment viewer = awaitViewer();
        assertEquals(size - 1, viewer.currentPosition);
        waitUntil(() -> viewer.getImageAdapter().getItemCount() > size);
        ImageBean.Data next = viewer.getImageAdapter().items.get(size);
        // The appended item's id differs from every earlier id, so the append is a new page and
        // not the first one repeated.
        for (int i = 0; i < size; i++) {
            assertFalse(next.getId().equals(viewer.getImageAdapter().items.get(i).getId()));
        }
        viewer.binding.videoPlayRecyclerView.smoothScrollToPosition(size);
        waitUntil(() -> viewer.currentPosition == size && page(viewer) != null);
    }

    @Test
    public void guideShowsOnceAndBackDismissesIt() throws Exception {
        ImgShowFragment viewer = openAt(0);
        assertEquals(View.VISIBLE, viewer.binding.guideView.getVisibility());
        // With the guide up, back only hides it, and the showedGuide flag is stored in
        // PrefsHolder.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, viewer.binding.guideView.getVisibility());
        assertSame("back only closed the guide", viewer, viewer());
        assertTrue(PrefsHolder.getBoolean("showedGuide", false));

        // The second back leaves the viewer; reopening then shows no guide because the flag
        // persisted.
        activity.onBackPressed();
        waitUntil(() -> viewer() == null);
        RecyclerView list = find(activity.getWindow().getDecorView(), ImageListAdapter.class);
        new ItemClickListener((ImageListAdapter) list.getAdapter(), 0).onClick(null);
        assertEquals(View.GONE, awaitViewer().binding.guideView.getVisibility());
    }

    @Test
    public void pauseAndResumeReachEveryAdInTheList() throws Exception {
        ImgShowFragment viewer = openAt(0);
        List<String> calls = new ArrayList<>();
        for (int slot : new int[]{4, 9}) {
            // Places recording ads at slots 4 and 9 in adMap; the expected list requires every ad
            // to pause before any resumes, slot 4 before slot 9.
            viewer.getImageAdapter().getAdManager().adMap.put(slot, new NativeAd(new BaseNativeAd() {
                @Override public void onPause() { calls.add("pause " + slot); }
                @Override public void onResume() { calls.add("resume " + slot); }
            }, null));
        }
        viewer.onPause();
        viewer.onResume();
        assertEquals(Arrays.asList("pause 4", "pause 9", "resume 4", "resume 9"), calls);
    }

    /**
     * Scans every stored row for the id and returns null when there is none.
     */
    private static CollectedWallpaper collected(String id) {
        for (CollectedWallpaper row : LitePal.findAll(CollectedWallpaper.class)) {
            if (id.equals(row.getId())) return row;
        }
        return null;
    }

    @Test
    public void collectUncollectAndDuplicateCollect() throws Exception {
        ImgShowFragment viewer = openAt(0);
        ImageBean.Data item = viewer.getImageAdapter().items.get(0);
        int before = LitePal.findAll(CollectedWallpaper.class).size();
        View collect = page(viewer).findViewById(R.id.collectView);

        // The first tap on collect stores a row with the item's image URL and type 1.
        collect.performClick();
        CollectedWallpaper row = collected(item.getId());
        assertEquals(item.getImage(), row.getImgUrl());
        assertEquals(1, row.getType());
        // Saving the same id directly leaves the count at before + 1, so duplicates are not
        // inserted.
        viewer.getImageAdapter().saveCollected(item.getId(), item.getImage(), item.getOriginal(), item.getViews(), item.getFavorites(), 1);
        assertEquals("a second collect of the id adds no row", before + 1, LitePal.findAll(CollectedWallpaper.class).size());

        // A second tap on the same view toggles the collect off and deletes the row.
        collect.performClick();
        assertEquals(before, LitePal.findAll(CollectedWallpaper.class).size());
        assertNull(collected(item.getId()));
    }

    @Test
    public void likeCountShowsTheServersHits() throws Exception {
        RecyclerView list = openList();
        String id = ((ImageListAdapter) list.getAdapter()).data.get(0).getId();
        // another user collected it: the server now counts 101, whatever the list said
        new OkHttpClient().newCall(new Request.Builder()
                .url(ApiUrls.server(ApiUrls.clickUrl) + "?id=" + id + "&act=set&begin=100&type=bizhi_collect").build()).execute().close();
        new ItemClickListener((ImageListAdapter) list.getAdapter(), 0).onClick(null);
        ImgShowFragment viewer = awaitViewer();
        TextView likes = page(viewer).findViewById(R.id.likeTextView);
        // The page must show the server's count, 101, not the list's value; a collect then moves
        // it to 102 through the same counter.
        waitUntil(() -> "101".equals(likes.getText().toString()));

        page(viewer).findViewById(R.id.collectView).performClick();
        waitUntil(() -> "102".equals(likes.getText().toString()));
    }

    /** Opens the viewer on a list whose last posted page is already in the cached list, posts one more page, leaves. */
    private <T> void openAndLeave(int type, MutableLiveData<Map<String, Object>> pages, MutableLiveData<List<T>> cache, T item) throws Exception {
        // The single-item page goes into the cache and into the pages LiveData before the viewer
        // opens, so the viewer's first page is already present.
        ArrayList<T> page = new ArrayList<>(List.of(item));
        cache.setValue(page);
        pages.setValue(Map.of("type", 1, "data", page));
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("typeName", "t" + type);
        NavController main = Navigation.findNavController(activity, R.id.fragment_main);
        // The typeName "t" + type matches the map keys "t2" and "t3" that the caller takes the
        // LiveData from.
        main.navigate(R.id.action_navigationControlFragment_to_imgMainFragment, args);
        waitUntil(() -> viewer() != null);
        ImgShowFragment viewer = viewer();
        // Type 2 reads the video adapter; any other type reads the image adapter.
        List<?> items = type == 2 ? viewer.getVideoAdapter().items : viewer.getImageAdapter().items;
        // A frequency of 1 shows that the page replayed to the new observer was not appended a
        // second time.
        assertEquals("the posted page is not added again", 1, Collections.frequency(items, item));
        int[] inserted = {0};
        // Counts inserted items on the pager's adapter, so the next post can be checked.
        viewer.binding.videoPlayRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        // setValue on the main thread delivers at once, so the insert count can be checked on the
        // next line; a new list holding the same item must insert exactly one.
        pages.setValue(Map.of("type", 1, "data", new ArrayList<>(page)));
        assertEquals("a further page is inserted", 1, inserted[0]);
        main.popBackStack();
        waitUntil(() -> viewer() == null);
        // After the pop, neither the pages LiveData nor downloadProgress has observers, so the
        // viewer removed them when it was left.
        assertFalse(pages.hasObservers());
        assertFalse(new ViewModelProvider(activity).get(DownloadViewModel.class).downloadProgress.hasObservers());
    }

    @Test
    public void viewerInsertsOnlyNewPagesAndKeepsNoObserverOnceLeft() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NetworkDatasViewModel lists = new ViewModelProvider(activity).get(NetworkDatasViewModel.class);
        VideoViewModel cache = new ViewModelProvider(activity).get(VideoViewModel.class);
        VideoBean.Data video = new VideoBean.Data();
        video.setId("v1");
        video.setImage("http://127.0.0.1:1/v.mp4");
        video.setOriginal("http://127.0.0.1:1/v.png");
        // Both cases run in turn on one activity and one set of view models, a video list and then
        // an image list.
        openAndLeave(2, lists.videoDataMap.get("t2"), cache.videoList, video);
        ImageBean.Data image = new ImageBean.Data();
        image.setId("i1");
        image.setImage("http://127.0.0.1:1/i.png");
        openAndLeave(3, lists.imageDataMap.get("t3"), cache.imageList, image);
    }
}
