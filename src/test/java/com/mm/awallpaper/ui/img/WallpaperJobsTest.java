/*
 * Runs the viewer's held actions end to end: setting the home or lock wallpaper, setting a video
 * as live wallpaper, downloading into MediaStore, and a denied permission. Native graphics mode
 * gives the bitmaps real pixels. Each test opens the viewer from the first row of the image or
 * video list, then calls unlocked, which sets pendingAction and fires the ad listener's finish
 * callback. That is the path the rewarded video takes, so the dialog is skipped. Results are read
 * from the WallpaperManager shadow, LitePal UsedWallpaper rows, shared preferences, and output
 * streams registered on the shadow content resolver.
 */
package com.mm.awallpaper.ui.img;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.gallery.ImageListFragment;
import app.glide.gallery.VideoListFragment;
import app.ui.listener.ApiUrls;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.UsedWallpaper;
import com.mm.awallpaper.service.VideoWallpaperService;
import com.mm.awallpaper.ui.activity.MainActivity;

import com.mm.awallpaper.MainLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import localserver.StubServer;

/** Set as wallpaper, live wallpaper and download, from the real viewer opened from the real lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {
    private StubServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Glide and FileProvider's roots are process-wide: both must use this test's cache dir
        Glide.tearDown();
        // FileProvider keeps its roots in a private static map; clearing it makes the roots be
        // rebuilt from this test's context.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new StubServer();
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        // Tearing Glide down again afterwards leaves the next test to start Glide anew.
        Glide.tearDown();
    }


    /**
     * Only a resumed match is returned. A match that is not resumed is skipped, and its children
     * are not searched; null means no resumed instance was found.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null && found.isResumed()) return found;
        }
        return null;
    }

    /** Opens the viewer from the first item of the image or video list. */
    ImgShowFragment open(boolean video) throws InterruptedException {
        MainLooper.until(8000, () -> activity.findViewById(R.id.bottomNavigationView) != null);
        // Selecting Item_bian switches the bottom navigation to the video list.
        if (video) ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.Item_bian);
        RecyclerView[] list = new RecyclerView[1];
        // Waits for a full list and a bound first row, so the click reaches a real view.
        MainLooper.until(8000, () -> (list[0] = list(video)) != null && list[0].findViewHolderForAdapterPosition(0) != null);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        ImgShowFragment[] viewer = new ImgShowFragment[1];
        // The viewer must be resumed and hold data of the chosen kind before an action can use it.
        MainLooper.until(8000, () -> (viewer[0] = find(activity.getSupportFragmentManager(), ImgShowFragment.class)) != null
                && !(video ? viewer[0].getMVideoDatas() : viewer[0].getMImageDatas()).isEmpty());
        return viewer[0];
    }

    RecyclerView list(boolean video) {
        if (video) {
            VideoListFragment page = find(activity.getSupportFragmentManager(), VideoListFragment.class);
            // Gives null until the fragment's adapter holds a full page of 10 items.
            return page != null && page.adapter != null && page.adapter.data.size() == 10 ? page.binding.recyclerView : null;
        }
        ImageListFragment page = find(activity.getSupportFragmentManager(), ImageListFragment.class);
        return page != null && page.adapter != null && page.adapter.data.size() == 10 ? page.binding.recyclerView : null;
    }

    /** Runs the action the unlock gate holds, as the rewarded video's callback does. */
    static void unlocked(ImgShowFragment viewer, String action) {
        viewer.pendingAction = action;
        // Finishing with true is the success path, which runs whatever pendingAction holds for the
        // current position.
        new ImgShowFragment.AdLoadTask.AdLoadListener(new ImgShowFragment.AdLoadTask(viewer)).onLoadFinished(true);
    }

    static int colour(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        // Reads the first six characters of the file name as hex RGB and sets alpha to FF; a name
        // starting "ff0000" gives 0xFFFF0000, which is compared with a pixel of the wallpaper.
        return 0xFF000000 | Integer.parseInt(name.substring(0, 6), 16);
    }

    static byte[] fetch(String url) throws Exception {
        // The raw bytes are compared with the stored or written copies.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The next activity started for a result with this action (the start-up permission request comes first). */
    ShadowActivity.IntentForResult started(String action) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // Pops requests off the started-for-result queue until one has the action; skipped
        // requests are consumed and lost.
        MainLooper.until(8000, () -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && action.equals(next.intent.getAction())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    void grant() {
        // With storage granted in advance, the jobs run without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void setAsHomeAndAsLockReachWallpaperManagerAndSaveUsage() throws Exception {
        grant();
        ImgShowFragment viewer = open(false);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        unlocked(viewer, "setWallPaper");
        // One UsedWallpaper row marks the home job as done; the pixel must match item 0's colour,
        // and the lock screen stays unset.
        MainLooper.until(8000, () -> LitePal.findAll(UsedWallpaper.class).size() == 1);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colour(viewer.getMImageDatas().get(0).getImage()), home.getPixel(10, 10));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(View.INVISIBLE, viewer.binding.loadingView.getVisibility());

        // Setting currentPosition directly makes the lock job use item 1.
        viewer.currentPosition = 1;
        unlocked(viewer, "setLockWallPaper");
        MainLooper.until(8000, () -> LitePal.findAll(UsedWallpaper.class).size() == 2);
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        assertEquals(colour(viewer.getMImageDatas().get(1).getImage()), lock.getPixel(10, 10));
        UsedWallpaper row = LitePal.findAll(UsedWallpaper.class).get(1);
        assertEquals(viewer.getMImageDatas().get(1).getId(), row.getId());
        // Images are saved with type 1; the live-wallpaper test expects 0 for videos.
        assertEquals(1, row.getType());
    }

    @Test
    public void liveWallpaperStoresTheVideoOpensTheChooserAndSavesOnOk() throws Exception {
        grant();
        ImgShowFragment viewer = open(true);
        unlocked(viewer, "setWallPaper_video");
        // The live-wallpaper action opens the system chooser, naming VideoWallpaperService. It
        // first copies the video under ApiUrls.wallpaperDir and stores that path as "video" in
        // currentWallpaperCard.
        Intent chooser = started("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(activity, VideoWallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        String stored = activity.getSharedPreferences("currentWallpaperCard", 0).getString("video", null);
        assertTrue(stored.startsWith(ApiUrls.wallpaperDir + "/"));
        assertArrayEquals(fetch(viewer.getMVideoDatas().get(0).getImage()), Files.readAllBytes(Paths.get(stored)));

        // The usage row is saved only once the chooser answers RESULT_OK.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        MainLooper.until(8000, () -> LitePal.findAll(UsedWallpaper.class).size() == 1);
        UsedWallpaper row = LitePal.findAll(UsedWallpaper.class).get(0);
        assertEquals(viewer.getMVideoDatas().get(0).getId(), row.getId());
        assertEquals(0, row.getType());

        // once the app's service is the live wallpaper (set as the system's picker does), a new video is saved at once
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // With the service already the live wallpaper, the next video is saved at once, without
        // the chooser.
        assertTrue(WallpaperManager.getInstance(activity).setWallpaperComponent(new ComponentName(activity, VideoWallpaperService.class)));
        viewer.currentPosition = 1;
        unlocked(viewer, "setWallPaper_video");
        MainLooper.until(8000, () -> LitePal.findAll(UsedWallpaper.class).size() == 2);
        assertEquals(viewer.getMVideoDatas().get(1).getId(), LitePal.findAll(UsedWallpaper.class).get(1).getId());
    }

    @Test
    public void downloadPutsImageAndVideoIntoMediaStoreAndHidesLoading() throws Exception {
        grant();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // With the next id at 0, the streams wait on ids 1 and 2, the URIs the image insert and
        // then the video insert are expected to receive, in that order.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream image = new ByteArrayOutputStream(), video = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2), video);
        ImgShowFragment viewer = open(false);
        unlocked(viewer, "downLoadView");
        // Progress reaching 100 marks the image download as done; the loading view is hidden,
        // bytes were written and the first insert went to the images table.
        MainLooper.until(8000, () -> Integer.valueOf(100).equals(viewer.downloadViewModel.downloadProgress.getValue()));
        assertEquals(View.INVISIBLE, viewer.binding.loadingView.getVisibility());
        assertTrue(image.size() > 0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());

        // Popping back to the lists lets the video viewer be opened in the same test.
        Navigation.findNavController(activity, R.id.fragment_main).popBackStack();
        ImgShowFragment player = open(true);
        unlocked(player, "downLoadView_video");
        MainLooper.until(8000, () -> video.size() > 0 && player.binding.loadingView.getVisibility() == View.INVISIBLE);
        assertArrayEquals(fetch(player.getMVideoDatas().get(0).getImage()), video.toByteArray());
        // The second insert is labelled video/mp4, and the written bytes equal the served file.
        assertEquals("video/mp4", resolver.getInsertStatements().get(1).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    /** Answers a permission request the way the system does, denying all it asked for. */
    void deny(ShadowActivity.IntentForResult request) {
        // Marks every requested name denied and returns names and results with RESULT_OK, the
        // shape of the system's permission reply.
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void deniedPermissionSetsNothing() throws Exception {
        // Registers the storage and phone groups with the package manager, since PermissionX looks
        // up their labels for its dialog.
        for (String group : new String[]{"android.permission-group.STORAGE", "android.permission-group.PHONE"}) {
            PermissionGroupInfo info = new PermissionGroupInfo(); // the system's groups, named in PermissionX's dialog
            info.name = group;
            info.labelRes = android.R.string.untitled;
            shadowOf(activity.getPackageManager()).addPermissionGroupInfo(info);
        }
        ImgShowFragment viewer = open(false);
        // Denies the start-up request first and remembers its dialog, so the wait below sees only
        // a new one.
        deny(started(PackageManager.ACTION_REQUEST_PERMISSIONS)); // the start-up request
        shadowOf(Looper.getMainLooper()).idle();
        Dialog startup = ShadowDialog.getLatestDialog();
        unlocked(viewer, "setWallPaper");
        ShadowActivity.IntentForResult request = started(PackageManager.ACTION_REQUEST_PERMISSIONS);
        // The action asks only for WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        deny(request);
        MainLooper.until(8000, () -> ShadowDialog.getLatestDialog() != startup && ShadowDialog.getLatestDialog().isShowing());
        // Declining in PermissionX's dialog ends the job: after the wait, no wallpaper is set, no
        // row is saved and loading is not shown.
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(0, LitePal.findAll(UsedWallpaper.class).size());
        assertNotEquals(View.VISIBLE, viewer.binding.loadingView.getVisibility());
    }
}
