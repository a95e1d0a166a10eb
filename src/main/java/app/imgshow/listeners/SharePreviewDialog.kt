/*
 * Shows a frameless full-screen preview of the image at the "url" argument and shares a copy of it
 * with a footer drawn in. onCreate must read the URL before onViewCreated starts three Glide loads
 * from it: a thumbnail, a blurred version, and a screen-sized load whose footer-merged result is
 * kept in bitmap. Each of bt1, bt2 and bt3 shares that bitmap with its own target number, or shows
 * a toast while it is still null.
 */
package app.imgshow.listeners

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import app.sonic.BlurTransform
import app.sonic.TaskExecutor
import app.sonic.ThumbnailTransform
import app.ui.binding.FragmentImgShareBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mm.awallpaper.App
import com.mm.awallpaper.R
import lib.core.base.share.ShareManager
import lib.picture.core.tools.AppUtils
import lib.share.core.model.data.BitmapShareData

class SharePreviewDialog : DialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentImgShareBinding
    /**
     * Stays empty if the dialog has no arguments.
     */
    private var url = ""
    /**
     * Null until the share load merges the footer, after a failed merge, and after onDestroyView.
     */
    private var bitmap: Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
        arguments?.let {
            url = it.getString("url", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_img_share, null, false)
        binding = FragmentImgShareBinding.bind(view)
        // Move the title bar below the status bar
        try {
            val layoutParams = binding.titleBar.layoutParams
            // Only FrameLayout params get the top margin; other params are set back unchanged.
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.topMargin = AppUtils.getStatusBarHeight(App.getContext())
            }
            binding.titleBar.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.bt1.setOnClickListener(this)
        binding.bt2.setOnClickListener(this)
        binding.bt3.setOnClickListener(this)
        binding.btCancel.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TaskExecutor.getInstance(App.getContext()).execute {
            Glide.with(this@SharePreviewDialog).load(url).into(object : SimpleTarget<Drawable>(AppUtils.getScreenWidth(), Resources.getSystem().displayMetrics.heightPixels) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Draws the footer centred at the bottom of the image, padding its sides with white
                    val footer = BitmapFactory.decodeResource(App.getContext().resources, R.mipmap.share_term_table_footer)
                    val background = resource.toBitmap()
                    var merged: Bitmap? = null
                    // If the footer fails to decode, merged stays null and sharing shows the
                    // toast.
                    if (footer != null && background != null) {
                        try {
                            val bgw = background.width
                            val fgw = footer.width
                            val bgh = background.height
                            val fgh = footer.height
                            val mergedBitmap = Bitmap.createBitmap(bgw, bgh, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(mergedBitmap)
                            canvas.drawBitmap(background, 0f, 0f, null)
                            // Float division centres the footer, e.g. bgw 1080 and fgw 1000 give x
                            // 40; a wider footer gets a negative x and is cropped on both sides.
                            canvas.drawBitmap(footer, ((bgw - fgw) / 2.toFloat()), (bgh - fgh).toFloat(), null)
                            if (fgw < bgw) {
                                // Each white strip is half the gap plus 2 pixels, using integer
                                // division. With a gap of 80 that is 42 pixels: the left strip
                                // covers 0–41, over the footer's first two columns, and the right
                                // one starts at 1040, running past the 1080 edge.
                                val strip = Bitmap.createBitmap((bgw - fgw) / 2 + 2, fgh, Bitmap.Config.ARGB_8888)
                                val stripCanvas = Canvas(strip)
                                stripCanvas.drawColor(Color.WHITE)
                                canvas.drawBitmap(strip, 0f, ((bgh - fgh).toFloat()), null)
                                canvas.drawBitmap(strip, fgw + (bgw - fgw) / 2.toFloat(), (bgh - fgh).toFloat(), null)
                            }
                            canvas.save()
                            canvas.restore()
                            footer.recycle()
                            merged = mergedBitmap
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Runs on failure as well, so a failed merge leaves bitmap null.
                    bitmap = merged
                }
            })
        }
        // These display loads are separate from the share load, so the previews can appear while
        // bitmap is still null.
        Glide.with(this).load(url).apply(RequestOptions().transform(ThumbnailTransform(App.getContext()))).into(binding.imgblueIv)
        Glide.with(this).load(url).apply(RequestOptions().transform(BlurTransform(App.getContext(), BlurTransform.defaultScale, 20))).into(binding.imgIv)
    }

    override fun onClick(v: View) {
        // bt1 keeps the default target 3, bt2 uses 4 and bt3 uses 1.
        var shareTarget = 3
        when (v.id) {
            R.id.bt2 -> shareTarget = 4
            R.id.bt3 -> shareTarget = 1
        }
        if (bitmap != null) {
            ShareManager.share(activity, shareTarget, BitmapShareData(bitmap!!), ShareCallback())
        } else {
            AppUtils.showShortToast("请重试！")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts with bitmap null and has to wait for its own load before
        // sharing.
        if (bitmap != null) {
            bitmap!!.recycle()
            bitmap = null
        }
    }
}
