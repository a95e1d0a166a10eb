// Stand-in for VasSonic's SonicEngine (com.tencent.sonic:sdk, not served): holds the one engine and opens plain sessions.
package com.tencent.sonic.sdk;

import android.content.Context;

public class SonicEngine {
    private static SonicEngine instance;
    public final Context context;
    public final SonicConfig config;

    private SonicEngine(Context context, SonicConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Takes a Context here, where VasSonic's createInstance takes a SonicRuntime.
     */
    public static synchronized SonicEngine createInstance(Context context, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(context.getApplicationContext(), config);
        }
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return instance;
    }

    /**
     * Always gives a new session here, never null, while VasSonic's createSession can return null.
     */
    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        return new SonicSession(url, sessionConfig);
    }
}
