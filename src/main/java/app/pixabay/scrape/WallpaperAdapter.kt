/*
 * Binds wallpaper entries and native ads into one list, and loads the full-size image of the
 * selected page. getItemViewType asks adManager whether a position is an ad, and view creation and
 * binding follow that type. Ads are taken from adManager.adList, rendered through adBinder and
 * kept in adMap by position. The like control keeps collectedIds and the LitePal
 * CollectedWallpaper rows in step. onPageSelected clears the previous page's image load before
 * starting the next one.
 */
package app.pixabay.scrape

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.nativead.NativeAdManager
import app.ads.nativead.NativeFullAdRenderer
import app.ui.list.CollectAdapter
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mm.awallpaper.R
import com.mm.awallpaper.bean.CollectedWallpaper
import com.mm.awallpaper.bean.ImageBean
import lib.picture.core.tools.AppUtils
import org.litepal.LitePal

open class WallpaperAdapter(private val activity: FragmentActivity,
                            private val collectedIds: MutableSet<String>,
                            var adBinder: AdBinder?
) : CollectAdapter<RecyclerView.ViewHolder, ImageBean.Data>() {

    private val spanCount = 3
    /**
     * View type for ad rows; image rows use 0.
     */
    private val adViewType = 1
    /**
     * ImageView of the last selected page. It is kept so its Glide load can be cleared when
     * another page is selected.
     */
    private var imageView: ImageView? = null
    
    var adManager: NativeAdManager? = NativeAdManager()

    override fun onPageRelease(index: Int, view: View) {

    }

    interface AdBinder {
        fun requestAd(
            nativeAd: NativeAd, atNativeAdView: ATNativeAdView, atNativeAdRenderer: ATNativeAdRenderer<out CustomNativeAd>
        ): ATNativeAdView
    }

    override fun onPageSelected(index: Int, view: View) {
        super.onPageSelected(index, view)
        // FrameLayout pages are skipped and get no full-size image load.
        if (view !is FrameLayout) {
            notifyHide()
            imageView?.let {
                Glide.with(activity).clear(it)
            }
            val imageView: ImageView = view.findViewById(R.id.imageView)
            this.imageView = imageView
            val item = items[index]
            Glide.with(activity).clear(imageView)
            // The target is sized to the screen width and the real screen height, so Glide decodes
            // at full-screen size.
            val width = AppUtils.getScreenWidth()
            val height = AppUtils.getRealScreenHeight(activity)
            val builder =
                Glide.with(activity).load(item.image)
            builder.into(object : CustomTarget<Drawable?>(width, height) {
                override fun onLoadCleared(placeholder: Drawable?) {
                    listener?.onClear()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // A load can finish after another page has been selected. The image is shown,
                    // and listener told, only when index still equals position.
                    if (index == position) {
                        imageView.visibility = View.VISIBLE
                        listener?.onShow()
                        imageView.setImageDrawable(resource)
                    }
                }
            })
        }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbView: ImageView = itemView.findViewById(R.id.thumbImageView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val likeText: TextView = itemView.findViewById(R.id.likeTextView)
        val likeIcon: ImageView = itemView.findViewById(R.id.likeImageView)
        val collectView: View = itemView.findViewById(R.id.collectView)
        val shareView: View = itemView.findViewById(R.id.shareView)
    }

    class AdViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        /**
         * adView relies on the container's first child being the ATNativeAdView added in
         * onCreateViewHolder; any other first child fails the cast.
         */
        var adView: ATNativeAdView = itemView.getChildAt(0) as ATNativeAdView
        var adRenderer: NativeFullAdRenderer = NativeFullAdRenderer(itemView.context)
    }

    /**
     * A row is an ad when adManager.hasAd(position) is true, or when isAdPosition(position) is
     * true and adList is non-empty. With a null adManager, every row is an image row.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        adManager?.let {
            if (it.hasAd(position)) {
                type = adViewType
            } else if (it.isAdPosition(position)) {
                if (it.adList.isNullOrEmpty().not()) {
                    type = adViewType
                }
            }
        }
        return type
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdViewHolder) {
            adManager?.bindAdView(holder.adapterPosition, holder.adView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both checks must hold; a holder whose class does not match the computed type is left
        // unbound.
        if (getItemViewType(position) == 0 && holder is ImageViewHolder) {
            // The full-size view stays hidden until onPageSelected's load for this index succeeds.
            holder.imageView.visibility = View.INVISIBLE
            val item = items[position]
            val id = item.id
            Glide.with(activity).load(item.original).into(holder.thumbView)
            val imageUrl = item.image
            // The like icon reflects whether the id is in collectedIds at bind time.
            val icon = if (collectedIds.contains(item.id)) {
                R.drawable.ic_like_select
            } else {
                R.drawable.ic_like
            }
            holder.likeIcon.setImageResource(icon)
            holder.collectView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The click toggles membership. A collected id is removed from the set and its
                    // CollectedWallpaper rows are deleted by wallpagerId. Otherwise it is saved
                    // and added, and the count and icon are updated with a shake animation. Either
                    // branch yields the toast text.
                    val message = if (collectedIds.contains(id)) {
                        collectedIds.remove(id)
                        LitePal.deleteAll(CollectedWallpaper::class.java, "wallpagerId = ?", id)
                        holder.likeIcon.setImageResource(R.drawable.ic_like)
                        "取消收藏"
                    } else {
                        saveCollected(id, imageUrl, item.original, item.views, item.favorites, 1)
                        collectedIds.add(id)
                        updateCount(id, "set", item.favorites, holder.likeText)
                        holder.likeIcon.setImageResource(R.drawable.ic_like_select)
                        val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.like_anim)
                        holder.likeIcon.startAnimation(shakeAnimation)
                        "收藏成功"
                    }
                    AppUtils.showShortToast(message)
                }
            })
            holder.shareView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showPreview(item.image, activity)
                }
            })
            // This refreshes the like count shown for the item; a recycled view first drops the
            // count of the item it showed before, so the server's count is taken.
            holder.likeText.text = ""
            updateCount(id, "get", item.favorites, holder.likeText)

        } else if (holder is AdViewHolder) {
            adManager?.let { manager ->
                var nativeAd: NativeAd? = manager.adMap[position]
                if (nativeAd == null) {
                    nativeAd = try {
                        manager.adList.removeAt(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                if (nativeAd != null) {
                    adBinder?.let {
                        it.requestAd(nativeAd, holder.adView, holder.adRenderer)
                        // The ad is stored in adMap only when adBinder is set; with no binder, an
                        // ad removed from adList is dropped.
                        manager.adMap[position] = nativeAd
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        with(LayoutInflater.from(viewGroup.context)) {
            // The list item layout is inflated for every view type.
            val view = inflate(R.layout.static_wallpaper_list, viewGroup, false)
            // For ad rows, a native ad view is added as the first child of the ad container, where
            // AdViewHolder reads it back with getChildAt(0).
            if (viewType == adViewType) {
                val container = inflate(
                    R.layout.item_list_full_ad, viewGroup, false
                ) as ViewGroup
                with(container) { addView(ATNativeAdView(context), 0, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                    )
                    AdViewHolder(this)
                }
            } else ImageViewHolder(view)
        }
}
