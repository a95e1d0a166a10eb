/*
 * Applies a map from LiveData to the owner fragment's adapter and its abnormal-data view. The
 * "type" entry picks the action and the "data" entry holds the ImageBean.Data list: type 3 shows a
 * failure toast, type 1 appends, type 2 replaces, and any other type only hides the view.
 */
package app.glide.gallery

import android.view.View
import androidx.lifecycle.Observer
import com.mm.awallpaper.bean.ImageBean
import lib.picture.core.tools.AppUtils

class ImageListObserver<T>(val owner: ImageListFragment): Observer<T> {
    override fun onChanged(value: T) {
        value as Map<String, Any>
        val type = value["type"]
        val data = value["data"] as ArrayList<ImageBean.Data>
        if (type == 3) {
            AppUtils.showShortToast("加载失败，请检查你的网络再试试")
            // With a null adapter this compares null with 0, which is false, so the abnormal-data
            // view keeps its current state.
            if (owner.adapter?.itemCount == 0) {
                owner.binding.abnormalDataView.visibility = View.VISIBLE
            }
        } else {
            owner.binding.abnormalDataView.visibility = View.GONE
            if (type == 1) {
                owner.adapter?.data?.addAll(data)
                owner.adapter?.notifyDataSetChanged()
            } else if (type == 2) {
                owner.adapter?.data?.clear()
                owner.adapter?.data?.addAll(data)
                owner.adapter?.notifyDataSetChanged()
            }
        }
    }
}
