/*
 * Runnable that initialises the ad SDK with its app id and key, then the other SDK and its push
 * module, in that order.
 */
package app.sonic;

import com.anythink.core.api.ATSDK;
import com.mm.awallpaper.App;
import com.mob.MobSDK;
import com.mob.adpush.AdPush;

/** Starts the SDKs the app uses, queued by App.onCreate after ProcessInitTask. */
public class SdkInitTask implements Runnable {
    public final App app;

    public SdkInitTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        ATSDK.init(app, "YOUR_ANYTHINK_APP_ID", "YOUR_ANYTHINK_APP_KEY");
        MobSDK.init(app);
        AdPush.init();
    }
}
