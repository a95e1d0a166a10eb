/*
 * Share listener whose start, error and completion callbacks do nothing.
 */
package app.imgshow.listeners

import app.share.data.ShareListener

class ShareCallback : ShareListener() {
    override fun onStart() {}
    override fun onError(e: Exception) {}
    override fun onComplete() {}
}
