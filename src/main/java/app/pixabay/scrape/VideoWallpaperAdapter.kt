/*
 * Feeds a paged list of video wallpapers that may hold native ad pages among them. getItemViewType
 * asks adManager whether a position is an ad, and onCreateViewHolder and onBindViewHolder then
 * build and fill the matching holder. Wallpaper rows get a thumbnail, like state from the shared
 * collectedIds set and collect and share buttons. Ad rows take a loaded ad from adManager, hand it
 * to adBinder and record it in adMap. onPageSelected plays the selected page's video and stops the
 * one tracked in lastItemView.
 */
package app.pixabay.scrape

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.nativead.NativeAdManager
import app.ads.nativead.NativeFullAdRenderer
import app.ui.list.CollectAdapter
import com.anythink.nativead.api.ATNativeAdView
import com.mm.awallpaper.R
import com.mm.awallpaper.bean.CollectedWallpaper
import com.mm.awallpaper.bean.VideoBean
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.NativeAd
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.bumptech.glide.Glide
import lib.picture.core.tools.AppUtils
import org.litepal.LitePal

open class VideoWallpaperAdapter(
    private val activity: FragmentActivity,
    private val collectedIds: MutableSet<String>,
    var adBinder: AdBindCallback?
) : CollectAdapter<RecyclerView.ViewHolder, VideoBean.Data>() {

    /**
     * Type that getItemViewType returns for ad slots; wallpaper rows report 0, which
     * onBindViewHolder checks for.
     */
    private val adViewType: Int = 1
    private val itemViewType: Int = 3
    var adManager: NativeAdManager? = NativeAdManager()
    /**
     * Page whose video is playing; a later onPageSelected for a different view stops it.
     */
    var lastItemView: View? = null

    /**
     * The host implements this to fill the given ad view with the native ad and renderer.
     */
    interface AdBindCallback {
        fun requestAd(nativeAd: NativeAd, atNativeAdView: ATNativeAdView, atNativeAdRenderer: ATNativeAdRenderer<out CustomNativeAd>): ATNativeAdView
    }

    override fun onPageSelected(position: Int, itemView: View) {
        super.onPageSelected(position, itemView)
        // FrameLayout views are handled as ad pages, so no video starts and lastItemView keeps its
        // value.
        if (itemView is FrameLayout) {
            return
        }
        if (lastItemView != null && lastItemView != itemView) {
            val lastVideo = lastItemView!!.findViewById<VideoView>(R.id.videoView)
            val lastImage = lastItemView!!.findViewById<ImageView>(R.id.imageView)
            lastVideo.setBackgroundColor(Color.TRANSPARENT)
            // Stopped so its audio and info callbacks end; selecting it again starts it anew.
            lastVideo.stopPlayback()
            lastImage.visibility = View.VISIBLE
            notifyHide()
        }
        lastItemView = itemView

        val videoView = itemView.findViewById<VideoView>(R.id.videoView)
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        // The thumbnail covers the video until the player reports an info event.
        notifyHide()
        imageView.visibility = View.VISIBLE
        videoView.setOnPreparedListener { mediaPlayer: MediaPlayer? ->
            mediaPlayer?.isLooping = true
        }
        // The listener is told to clear, and returning false leaves VideoView to run its default
        // error handling.
        videoView.setOnErrorListener { mediaPlayer: MediaPlayer?, what: Int, extra: Int ->
            listener?.onClear()
            false
        }
        // Any info event except buffering start hides the cover and calls onShow; for example
        // MEDIA_INFO_VIDEO_RENDERING_START hides it, while MEDIA_INFO_BUFFERING_START leaves it
        // shown. Returning true marks the event as handled.
        videoView.setOnInfoListener { mediaPlayer: MediaPlayer?, what: Int, extra: Int ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {}
                else -> {
                    imageView.visibility = View.GONE
                    listener?.onShow()
                }
            }
            true
        }
        // The item's image field serves as the video URI, while original is loaded as the
        // thumbnail.
        videoView.setVideoURI(Uri.parse(items[position].image))
        videoView.requestFocus()
        videoView.start()
    }

    /**
     * Shows the cover again so that a page opened later does not show a stale frame before
     * playback.
     */
    override fun onPageRelease(position: Int, itemView: View) {
        if (itemView is FrameLayout) {
            return
        }
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        imageView.visibility = View.VISIBLE
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.live_wallpaper_list, viewGroup, false)
        return when (viewType) {
            adViewType -> {
                val container = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_full_ad, viewGroup, false) as ViewGroup
                val atNativeAdView = ATNativeAdView(viewGroup.context)
                // Index 0 is where AdViewHolder looks
                // for the ad view.
                container.addView(atNativeAdView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                AdViewHolder(container)
            }
            else -> WallpaperViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both checks matter because the type is recomputed from adManager at bind time and can
        // differ from the type the holder was created with.
        if (getItemViewType(position) == 0 && holder is WallpaperViewHolder) {
            val previewUrl = items[position].original
            val id = items[position].id
            Glide.with(activity)
                .load(previewUrl)
                .into(holder.thumbnail)
            // Like state comes from the shared collectedIds set, so any other holder that shows
            // the same id reads the same state.
            if (collectedIds.contains(id)) {
                holder.likeIcon.setImageResource(R.drawable.ic_like_select)
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_like)
            }
            // id, previewUrl and position are captured at bind time and used when the button is
            // clicked.
            holder.collectButton.setOnClickListener {
                // Tapping again toggles the state: removal deletes the LitePal rows whose
                // wallpagerId matches, and adding saves the item and calls updateCount with "set".
                if (collectedIds.contains(id)) {
                    collectedIds.remove(id)
                    LitePal.deleteAll(CollectedWallpaper::class.java, "wallpagerId = ?", id)
                    holder.likeIcon.setImageResource(R.drawable.ic_like)
                    AppUtils.showShortToast("取消收藏")
                } else {
                    saveCollected(id, previewUrl, items[position].image, items[position].views, items[position].favorites, 0)
                    collectedIds.add(id)
                    updateCount(id, "set", items[position].favorites, holder.likeCountText)
                    holder.likeIcon.setImageResource(R.drawable.ic_like_select)
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.like_anim)
                    holder.likeIcon.startAnimation(animation)
                    AppUtils.showShortToast("收藏成功")
                }
            }
            holder.shareButton.setOnClickListener {
                showPreview(previewUrl, activity)
            }
            // A recycled view first drops the count of the item it showed before.
            holder.likeCountText.text = ""
            // "get" fills the text view with the item's current count.
            updateCount(id, "get", items[position].favorites, holder.likeCountText)
        } else if (holder is AdViewHolder) {
            val nativeAd: NativeAd?
            val manager = adManager
            if (manager != null) {
                // adMap keeps the ad bound to each position, so a rebind shows the same ad.
                var ad = manager.adMap[position]
                // No ad bound to this position yet: take the next loaded one
                if (ad == null) {
                    try {
                        // removeAt(0) throws on an empty list; the exception is caught and ad
                        // stays null, so the slot is left unfilled.
                        ad = manager.adList.removeAt(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ad = null
                    }
                }
                nativeAd = ad
            } else {
                nativeAd = null
            }
            if (nativeAd != null) {
                val callback = adBinder
                if (callback != null) {
                    // The ad is stored for this position only after the binder has filled the
                    // view.
                    callback.requestAd(nativeAd, holder.adView, holder.adRenderer)
                    val currentManager = adManager
                    currentManager?.adMap?.put(position, nativeAd)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val manager = adManager
        if (manager != null) {
            // A position that already holds an ad stays an ad page. Any other ad position becomes
            // one only while adList has ads; for example, with isAdPosition true and an empty
            // adList the result is 0.
            if (manager.hasAd(position)) {
                return adViewType
            }
            if (manager.isAdPosition(position)) {
                val list = manager.adList
                val size = list?.size ?: 0
                if (size > 0) {
                    return adViewType
                }
            }
        }
        return 0
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdViewHolder) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder no longer
            // maps to an item.
            adManager?.bindAdView(holder.getAdapterPosition(), holder.adView)
        }
    }

    internal class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.imageView)
        val likeCountText: TextView = itemView.findViewById(R.id.likeTextView)
        val likeIcon: ImageView = itemView.findViewById(R.id.likeImageView)
        val collectButton: View = itemView.findViewById(R.id.collectView)
        val shareButton: View = itemView.findViewById(R.id.shareView)
    }

    internal class AdViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        /**
         * onCreateViewHolder adds the ATNativeAdView at child index 0.
         */
        var adView: ATNativeAdView = itemView.getChildAt(0) as ATNativeAdView
        var adRenderer: NativeFullAdRenderer = NativeFullAdRenderer(itemView.context)
    }
}
