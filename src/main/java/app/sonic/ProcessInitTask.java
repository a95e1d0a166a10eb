package app.sonic;

import com.mm.awallpaper.App;

/** Process-level start-up work, queued by App.onCreate. */
public class ProcessInitTask implements Runnable {
    public final App app;

    public ProcessInitTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
    }
}
