// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.core.api.ATSDK, SDK start-up (no network here).
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static Context context;

    public static void init(Context ctx, String appId, String appKey) {
        // appId and appKey are ignored in this stub, which only keeps the application context; the
        // real SDK starts with these credentials.
        context = ctx.getApplicationContext();
    }

    public static boolean isInited() {
        return context != null;
    }
}
