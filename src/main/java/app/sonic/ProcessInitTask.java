/*
 * Runnable that creates the process-wide web page engine from the App given at construction, with
 * a config built from builder defaults.
 */
package app.sonic;

import com.mm.awallpaper.App;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;

/** Process-level start-up work, queued by App.onCreate: the web page engine the in-app browser uses. */
public class ProcessInitTask implements Runnable {
    public final App app;

    public ProcessInitTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        SonicEngine.createInstance(app, new SonicConfig.Builder().build());
    }
}
