/*
 * Meant to be posted to a thread or handler. run reads AppUtils' static soundPool and soundId,
 * which must already be loaded.
 */
package lib.picture.core.tools.sound;

import android.content.Context;
import android.os.Vibrator;

import com.mm.awallpaper.App;

import lib.picture.core.tools.AppUtils;

/** Plays AppUtils' loaded sound, and vibrates when asked. */
public class PlaySoundTask implements Runnable {
    public final boolean vibrate;

    public PlaySoundTask(boolean vibrate) {
        this.vibrate = vibrate;
    }

    @Override
    public void run() {
        // Left volume is 0.1, right 0.5, priority 0 and rate 1. A loop of 1 repeats the sound
        // once, so it plays twice. The vibration lasts 30 ms.
        AppUtils.soundPool.play(AppUtils.soundId, 0.1f, 0.5f, 0, 1, 1);
        if (vibrate) {
            ((Vibrator) App.instance.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
        }
    }
}
