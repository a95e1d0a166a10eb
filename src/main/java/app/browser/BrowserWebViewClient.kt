package app.browser

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mm.awallpaper.ui.activity.BrowserActivity
import lib.picture.core.tools.AppUtils

/**
 * WebViewClient
 * Handles error, loading status
 */
class BrowserWebViewClient(private val activity: BrowserActivity) : WebViewClient() {
    // Sent as the Referer header of the next page load, then replaced by that page's URL; it
    // starts as the first page's URL (pages such as wx.tenpay.com need the previous URL there)
    private var referer = activity.currentUrl
    private val extraHeaders = HashMap<String, String>()
    override fun onPageFinished(view: WebView, url: String) {
        view.settings.javaScriptEnabled = true
        // Keeps the error view in place if onReceivedError has set hasError.
        if (!activity.hasError) {
            activity.errorView?.visibility = View.GONE
            view.visibility = View.VISIBLE
        }

        super.onPageFinished(view, url)
        if (activity.sonicSession != null) {
            activity.sonicSession!!.sessionClient.pageFinish(url)
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // A failed .apk download leaves the page visible and hasError unset. This covers a path
        // ending in ".apk" or with a query string after ".apk".
        if (failingUrl.endsWith(".apk") || failingUrl.contains(".apk?")) {
            return
        }
        view.visibility = View.GONE
        activity.errorView?.visibility = View.VISIBLE
        activity.hasError = true
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return try {
            if (activity.sonicSession != null
                    && activity.sonicSession!!.sessionClient != null && !TextUtils.isEmpty(url)) {
                // If requestResource returns null or another type, the cast throws. The catch
                // below then returns null, so WebView loads the resource itself.
                activity.sonicSession!!.sessionClient.requestResource(url) as WebResourceResponse
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (url.startsWith("http:") || url.startsWith("https:")) {
            activity.currentUrl = url
            activity.binding.webviewRoot.webview.settings.builtInZoomControls = true
            // The first load sends the first page's URL. Each later load sends the URL of the
            // previous one.
            extraHeaders["Referer"] = referer
            view.loadUrl(url, extraHeaders)
            activity.progressView?.visibility = View.VISIBLE
            referer = url
            true
        } else {
            // Other schemes are handed to an external app, at most once every 10 seconds
            try {
                val now = System.currentTimeMillis()
                // The timestamp updates on every non-http attempt, even a blocked one. Taps at 0
                // s, 8 s and 15 s open only the first, since 15 − 8 = 7 s.
                val canOpen = now - AppUtils.lastActionTime >= 10_000
                AppUtils.lastActionTime = now
                if (canOpen) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    view.context.startActivity(intent)
                }
            } catch (e: Exception) {
            }
            // Every other scheme is consumed, even when throttled or when starting the activity
            // throws.
            true
        }
    }
}
