// Stand-in for MobTech's guard callback type (not served).
package com.mob.guard;

import android.content.Context;

public interface OnAppActiveListener {
    void onAppActive(Context context);
}
