// Stand-in for VasSonic's SonicSession (com.tencent.sonic:sdk, not served): no cache; when the client is ready the
// page loads through the client's WebView as usual, and resources are left to the WebView.
package com.tencent.sonic.sdk;

public class SonicSession {
    public final String srcUrl;
    public final SonicSessionConfig config;
    public String finishedUrl;
    public boolean destroyed;
    private SonicSessionClient sessionClient;

    SonicSession(String srcUrl, SonicSessionConfig config) {
        this.srcUrl = srcUrl;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public boolean onClientReady() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(srcUrl, null);
        return true;
    }

    /** No cached copy: null lets the WebView fetch the resource itself. */
    public Object onClientRequestResource(String url) {
        return null;
    }

    public void onClientPageFinished(String url) {
        finishedUrl = url;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
