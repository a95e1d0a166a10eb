// Stand-in for MobTech's DeviceAuthorizer (not served): the device id (duid) is a random id made once per install
// and kept in the app's private preferences.
package com.mob.commons.authorize;

import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.UUID;

public class DeviceAuthorizer {
    public static synchronized String authorize(Object product) {
        SharedPreferences prefs = MobSDK.getContext().getSharedPreferences("mob_commons", 0);
        String duid = prefs.getString("duid", null);
        if (duid == null) {
            duid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("duid", duid).apply();
        }
        return duid;
    }
}
