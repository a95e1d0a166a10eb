/*
 * One Function0 class stands for several deferred start-up steps, picked by an index fixed at
 * construction, so each step can be queued as a plain Kotlin callback. invoke runs the chosen step
 * against the held MainActivity and returns Unit.
 */
package com.mm.awallpaper.ui.activity;

import com.permissionx.guolindev.PermissionX;

import app.ads.nativead.InterstitialAdHelper;
import app.browser.PermissionDeniedCallback;
import app.browser.PermissionRationaleCallback;
import app.browser.PermissionResultNoop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lib.picture.core.tools.AppUtils;

/**
 * The start-up tasks MainActivity posts after its first resume (through DeferredActivityAction):
 * 0 asks for storage and phone-state permissions, 1 loads the interstitial ad and shows it once
 * loaded, 2 releases the splash-eye ad that the splash screen kept in AppUtils.splashEyeAd.
 */
public final class ResumeTask implements Function0<Unit> {
    public final int index;
    public final MainActivity activity;

    public ResumeTask(int index, MainActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Any index other than 0 and 1 falls to the default branch, so 2 and every larger value
        // release the splash-eye ad.
        switch (this.index) {
            case 0:
                // PermissionX gets the rationale and settings callbacks, each given this activity.
                // The final result goes to a no-op handler, so nothing here reacts to a grant or a
                // denial.
                PermissionX.init(this.activity)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                        .onExplainRequestReason(new PermissionRationaleCallback(this.activity))
                        .onForwardToSettings(new PermissionDeniedCallback(this.activity))
                        .request(PermissionResultNoop.instance);
                break;
            case 1:
                // Only the constructor is called; nothing here keeps a reference to the helper.
                new InterstitialAdHelper(this.activity, "YOUR_INTERSTITIAL_PLACEMENT_ID", true);
                break;
            default:
                // The static field is cleared after destroy, so a second run of this step finds
                // null and does nothing.
                if (AppUtils.splashEyeAd != null) {
                    AppUtils.splashEyeAd.destroy();
                    AppUtils.splashEyeAd = null;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
