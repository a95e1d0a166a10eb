/*
 * Tests VideoWallpaperService.VideoEngine against Robolectric's ShadowMediaPlayer. The engine
 * reads the video path from the currentWallpaperCard preferences and plays it looping and muted
 * once its surface exists. It pauses when hidden, picks up a changed path when shown again, and
 * uses a new player after the surface is recreated.
 */
package com.mm.awallpaper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {
    private static final String FIRST = "/wallpaper/1video.mp4", SECOND = "/wallpaper/2video.mp4";
    private VideoWallpaperService.VideoEngine engine;

    @Before
    public void createEngine() {
        // ShadowMediaPlayer needs media info registered for a data source before it can play it;
        // each path gets a 1000 ms duration and no preparation delay.
        for (String path : new String[]{FIRST, SECOND}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        store(FIRST);
        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
    }

    private static void store(String path) {
        // commit writes synchronously rather than in the background like apply, so the engine sees
        // the new path the next time it reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("currentWallpaperCard", Context.MODE_PRIVATE)
                .edit().putString("video", path).commit();
    }

    private void assertPlaying(String path) {
        ShadowMediaPlayer player = shadowOf(engine.player);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertTrue(engine.player.isLooping());
        // A left volume of 0 shows the engine plays the video muted.
        assertEquals(0f, player.getLeftVolume(), 0f);
    }

    @Test
    public void playsStoredVideoPausesWhenHiddenAndSwitchesWhenShown() {
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertPlaying(FIRST);
        engine.onVisibilityChanged(false);
        assertEquals(State.PAUSED, shadowOf(engine.player).getState());
        store(SECOND);
        engine.onVisibilityChanged(true);
        assertPlaying(SECOND);
    }

    @Test
    public void playsAgainAfterSurfaceIsRecreated() {
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Keeps the first player so the test can prove a different one exists after the surface
        // comes back.
        Object released = engine.player;
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        assertNotSame(released, engine.player);
        assertPlaying(FIRST);
    }
}
