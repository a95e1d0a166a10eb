// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat, not served): analytics, plain, sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean authorized;

    public static void setAuthorizedState(Context context, boolean authorizedState) {
        authorized = authorizedState;
    }
}
