/*
 * Receives Mob guard app-active callbacks and ignores them, as onAppActive has an empty body.
 */
package com.mm.awallpaper.mobsdk;

import android.content.Context;

import com.mob.guard.OnAppActiveListener;

public class AppActiveListener  implements OnAppActiveListener{

    @Override
    public void onAppActive(Context context) {
    }

}
