/*
 * Forwards a Sonic session's page loads to a WebView: data loads go to loadDataWithBaseURL and URL
 * loads go to loadUrl. webView must be assigned before any of these callbacks runs.
 */
package app.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * @description 会话业务处理回调对象
 */
public class SonicWebSessionClient extends SonicSessionClient {

    public WebView webView;

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding,
                                             String historyUrl, HashMap<String, String> headers) {
        // The headers map is not passed on; only the page data reaches the WebView.
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // extraData is ignored.
        webView.loadUrl(url);
    }
}
