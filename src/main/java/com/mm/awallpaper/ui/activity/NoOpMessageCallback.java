/*
 * Supplies one shared WeakHandler message callback whose onMessage ignores every message it
 * receives.
 */
package com.mm.awallpaper.ui.activity;

import android.os.Message;

import app.sonic.WeakHandler;

public final class NoOpMessageCallback implements WeakHandler.MessageCallback {
    public static final NoOpMessageCallback EMPTY_CALLBACK = new NoOpMessageCallback();

    @Override
    public final void onMessage(Message message) {
    }
}
