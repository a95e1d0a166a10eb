package com.mm.awallpaper.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mm.awallpaper.App;

import java.io.IOException;

public class VideoWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    /**
     * One engine per wallpaper instance, owning a single MediaPlayer that draws into its surface.
     */
    public class VideoEngine extends Engine {

        public MediaPlayer player;

        public String currentVideo;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
        }

        public SurfaceHolder surfaceHolder;

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
            // Playback starts only once a surface exists, because the player renders into it.
            playVideo();

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            // Nulling the released player, its clip and the surface makes the next onSurfaceCreated
            // create a new player for the stored clip instead of reusing a released one.
            if (player != null) player.release();
            player = null;
            currentVideo = null;
            this.surfaceHolder = null;
        }

        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            super.onTouchEvent(motionEvent);
        }


        public boolean paused = false;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility can change before any surface has been created. Until then nothing is
            // paused or started.
            if (surfaceHolder == null) {
                return;
            }
            if (visible) {
                if (paused) {
                    paused = false;
                    // Resumes the paused clip first. playVideo then switches only if the stored
                    // video changed while the wallpaper was hidden.
                    if (player != null) player.start();
                    playVideo();
                }
            } else {
                paused = true;
                if (player != null) player.pause();
            }
        }

        /**
         * Starts the video stored in the preferences, unless it is already the one playing.
         */
        public final synchronized void playVideo() {

            String video = App.instance.getSharedPreferences("currentWallpaperCard", Context.MODE_PRIVATE).getString("video", "");
            // An unchanged selection leaves the current playback running.
            if ( !video.equals(currentVideo)) {
                currentVideo = video;
                if (player != null) {
                    // stop and reset return an existing player to the idle state that
                    // setDataSource requires.
                    player.stop();
                    player.reset();
                } else {
                    player = new MediaPlayer();
                    player.setSurface(surfaceHolder.getSurface());
                }
                try {
                    player.setDataSource(video);
                    player.setLooping(true);
                    // Looping and muted, so the wallpaper plays silently and without end.
                    player.setVolume(0, 0);
                    // prepare blocks until the source is ready. It runs while holding the engine
                    // lock, because the method is synchronized.
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A clip that cannot be prepared leaves no player, so start and pause skip it
                    // until the selection changes or a new surface is created.
                    player.release();
                    player = null;
                }
            }

        }
    }
}
