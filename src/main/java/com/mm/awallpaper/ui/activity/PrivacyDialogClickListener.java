/*
 * One listener class serves both buttons of the privacy dialog, told apart by the which code given
 * at construction. It reaches the dialog and the next step through the SplashAdShowActivity it
 * holds.
 */
package com.mm.awallpaper.ui.activity;

import android.view.View;

import app.sonic.PrefsHolder;

/** The privacy dialog's buttons: 1 confirm stores the agreement and goes on to the splash ad, 0 cancel leaves the app. */
public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final int which;
    public final SplashAdShowActivity activity;

    public PrivacyDialogClickListener(int which, SplashAdShowActivity activity) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed on both paths. Any which value other than 1 finishes the
        // activity.
        activity.privacyDialog.dismiss();
        if (which == 1) {
            PrefsHolder.preferences.edit().putBoolean("PrivacyAgreement", true).apply();
            activity.loadSplashAd();
        } else {
            activity.finish();
        }
    }
}
