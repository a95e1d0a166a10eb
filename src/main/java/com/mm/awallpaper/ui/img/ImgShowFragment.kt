/*
 * Shows a full-screen pager of wallpaper images or videos, picked by the "type" argument, with
 * native ads mixed into the pages, a first-run guide overlay, and buttons to download or set a
 * wallpaper. onViewCreated reads the arguments, collects the ids of collected wallpapers from
 * LitePal, then calls initImageList or initVideoList. Each fills mImageDatas or mVideoDatas from
 * the activity-scoped VideoViewModel plus an optional leading item, attaches an adapter, and
 * observes NetworkDatasViewModel for appended pages. The adapters' onPageSelected updates
 * currentPosition and asks for the next page near the end. A reward video loader built by
 * AdLoadTask runs the action named in pendingAction once it loads, going through
 * requestStoragePermission before any file work.
 */
package com.mm.awallpaper.ui.img

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.mm.awallpaper.App
import com.mm.awallpaper.R
import app.pixabay.scrape.VideoWallpaperAdapter
import app.pixabay.scrape.WallpaperAdapter
import com.mm.awallpaper.bean.BaseWallpaper
import com.mm.awallpaper.bean.CollectedWallpaper
import com.mm.awallpaper.bean.ImageBean
import com.mm.awallpaper.bean.UsedWallpaper
import com.mm.awallpaper.bean.VideoBean
import app.ui.binding.VideoPlayBinding
import com.mm.awallpaper.utils.FragmentCallbacks
import app.sonic.PrefsHolder
import app.sonic.StatisticsApi
import app.sonic.TaskExecutor
import app.ads.nativead.VideoLoader
import app.ui.AdDialog
import app.ui.VisibilityListener
import com.mm.awallpaper.view.videoPlay.VideoPlayRecyclerView
import com.mm.awallpaper.viewmodel.NetworkDatasViewModel
import app.download.DownloadViewModel
import com.mm.awallpaper.viewmodel.VideoViewModel
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.scwang.smart.refresh.layout.util.SmartUtil
import app.imgshow.listeners.*
import lib.picture.core.tools.AppUtils
import org.litepal.LitePal
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet

/**
 *
 * 图片显示界面， 引导页，请求广告和图片和视频的数据
 *
 */
class ImgShowFragment : Fragment(), FragmentCallbacks, VisibilityListener {

    /**
     * Index of the page last selected, written by the adapters' onPageSelected and used by
     * PendingActionRunnable to choose which item to download.
     */
    @JvmField var currentPosition = 0
    var videoAdapter: VideoWallpaperAdapter? = null
    /**
     * Wallpapers being applied, read after the system result by saveStaticWallpaperUsage and
     * saveLiveWallpaperUsage; while null, nothing is reported or saved.
     */
    @JvmField var settingStaticWallpaper: ImageBean.Data? = null
    @JvmField var settingLiveWallpaper: VideoBean.Data? = null


    /**
     * Created on the first loadNativeAd call; attachNativeAd ignores ads while this is still null.
     */
    var nativeAdLoader: ATNative? = null
    /**
     * True from makeAdRequest until the load succeeds or fails, so checkAdAndAttach does not start
     * a second request in between.
     */
    var adRequested = false
    /**
     * Assigned in onCreateView, so every method that touches the views must run after it or the
     * lateinit access throws.
     */
    lateinit var binding: VideoPlayBinding

    /**
     * Activity-scoped model assigned in onViewCreated; its downloadProgress drives the loading
     * view.
     */
    lateinit var downloadViewModel: DownloadViewModel
    /**
     * Replaced with a new dialog on each showUnlockDialog call.
     */
    @JvmField var unlockDialog: AdDialog? = null
    @JvmField var rewardVideoLoader: VideoLoader? = null
    var typeName: String = ""
    val mImageDatas = ArrayList<ImageBean.Data>()
    val mVideoDatas = ArrayList<VideoBean.Data>()
    /**
     * Compared against the action strings of the click listeners in PendingActionRunnable; an
     * empty or unknown value makes that runnable return without doing anything.
     */
    @JvmField var pendingAction = ""

    var imageAdapter: WallpaperAdapter? = null
    /**
     * Activity-scoped, assigned in onViewCreated before initImageList or initVideoList, both of
     * which dereference its maps.
     */
    lateinit var networkDatasModel: NetworkDatasViewModel


    /**
     *
     * 渲染原生广告
     *
     * @param nativeAd 广告
     * @param atNativeAdView 控件容器
     * @param atNativeAdRenderer 广告渲染器
     *
     */
    fun renderNativeAd(
        nativeAd: NativeAd,
        atNativeAdView: ATNativeAdView,
        atNativeAdRenderer: ATNativeAdRenderer<out CustomNativeAd>
    ): ATNativeAdView {
        // The listener is installed only on an ad that has not been destroyed, and prepare repeats
        // that check. Any exception from rendering is printed and the same container view is still
        // returned, so the adapter always gets a view back.
        val nativeAdListener = NativeAdListener(this, nativeAd)
        if (!nativeAd.isDestroyed) {
            nativeAd.eventListener = nativeAdListener
        }

        try {
            nativeAd.renderAdView(atNativeAdView, atNativeAdRenderer)
            synchronized(nativeAd) {
                synchronized(nativeAd) {
                    if (!nativeAd.isDestroyed) {
                        nativeAd.prepare(atNativeAdView, null, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return atNativeAdView

    }


    /**
     *
     * 弹出解锁弹窗
     *
     * @param action 点击的功能名称
     *
     */
    fun showUnlockDialog(action: String?) {
        // A visible loading view means an operation is still running, so no second dialog is
        // opened.
        if (binding.loadingView.visibility == View.VISIBLE) return
        // The dialog takes the tapped action name through OkClickListener.
        unlockDialog = AdDialog(
            requireActivity(), R.layout.dialog_unlock, "YOUR_UNLOCK_PLACEMENT_ID",
            OkClickListener(this, action)
        )
        val dialog = unlockDialog
        // The comparison is false for a null dialog, so show is only called on a dialog that
        // exists and is not already showing.
        if (dialog?.isShowing == false) {
            unlockDialog?.show()

        }
    }

    companion object {
        /**
         * Default target passed to ImgLoadCallback when the caller gives none.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Static accessor that lets Java code reach the fragment's binding.
         */
        @JvmStatic
        fun getBinding(fragment: ImgShowFragment) = fragment.binding
    }


    /**
     *
     * @param imageList 图片数据列表
     * @param videoList 视频数据列表
     * @param type 壁纸类型
     * @param target 设置位置
     *
     */
    fun startWallpaperTask(
        imageList: ArrayList<ImageBean.Data>?,
        videoList: ArrayList<VideoBean.Data>?,
        type: Int,
        target: Int = DEFAULT_INDEX
    ) {
        // Nothing runs until the permission result arrives. ImgLoadCallback takes its arguments in
        // the order type, image list, target, video list, which differs from this method's
        // parameter order.
        requestStoragePermission(
            ImgLoadCallback(
                this,
                type, imageList, target, videoList
            )
        )
    }



    /**
     *
     * 隐藏 loadingView
     *
     */
    override fun onShow() {
        // onShow and onClear both hide the loading view, and onHide shows it.
        binding.loadingView.visibility = View.INVISIBLE
    }


    override fun onClear() {
        binding.loadingView.visibility = View.INVISIBLE
    }

    /**
     *
     * 把广告数据添加到适配器的广告队列里面
     *
     * @param nativeAd 广告数据
     *
     */
    fun attachNativeAd(nativeAd: NativeAd?) {
        // Does nothing until a loader exists or when no ad is given. Otherwise the ad goes into
        // the queue of each adapter that is currently set.
        if (nativeAdLoader == null || nativeAd == null) return
        imageAdapter?.adManager?.adList?.add(nativeAd)
        videoAdapter?.adManager?.adList?.add(nativeAd)
    }

    /**
     *
     * 动态权限申请
     *
     * @param callback 权限申请结果回调
     *
     */
    fun requestStoragePermission(callback: PermissionCallback) {
        // Only the write-storage permission is requested; the set removes duplicates before the
        // list is built.
        val perms = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        val permissionSet = HashSet(perms.toMutableList())
        val permissionRequest = PermissionX.init(this).permissions(permissionSet.toList())
        // Called after the user refuses once. The reason dialog appears only when the refused list
        // includes the storage permission.
        permissionRequest.onExplainRequestReason(object : ExplainReasonCallback {
            override fun onExplainReason(
                scope: ExplainScope,
                refusedList: List<String>
            ) {
                if (refusedList.contains(
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    scope.showRequestReasonDialog(
                        refusedList,
                        "为了你能正常使用" + getString(R.string.app_name) + "的完整功能，请开启以下权限！",
                        getString(R.string.ok),
                        getString(R.string.cancel)
                    )
                }
            }
        })
        // Called when the permission can no longer be asked in-app; the dialog offers the system
        // settings page, again only for the storage permission.
        permissionRequest.onForwardToSettings(object : ForwardToSettingsCallback {
            override fun onForwardToSettings(
                scope: ForwardScope,
                refusedList: List<String>
            ) {
                if (refusedList.contains(
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    scope.showForwardToSettingsDialog(
                        refusedList,
                        getString(R.string.to_setting),
                        getString(R.string.ok),
                        getString(R.string.cancel)
                    )
                }
            }
        })
        // The result reaches the caller's callback through PermissionResultListener as a single
        // all-granted flag.
        permissionRequest.request(PermissionResultListener(callback))

    }

    /**
     * Stops the animation, hides the overlay, and stores showedGuide as true so onViewCreated
     * skips the guide from then on.
     */
    fun dismissGuide() {
        binding.lottieAnimationView.cancelAnimation()
        binding.guideView.visibility = View.GONE
        PrefsHolder.preferences?.let {
            val editor = it.edit()
            editor.putBoolean("showedGuide", true)
            editor.apply()
        }
    }

    fun initVideoList(
        wallpaperIdSet: MutableSet<String>,
        data: BaseWallpaper?
    ) {
        // An empty key falls back to the default category, because the map lookup below needs a
        // present key; a missing entry makes the non-null assertion throw.
        if (TextUtils.isEmpty(typeName)) {
            typeName = "推荐"
        }
        // The view is the lifecycle owner, so the observer goes with the view. The page already
        // posted when it registers is in the cached list, so its replay on start is skipped.
        val postedVideos = networkDatasModel.videoDataMap[typeName]!!.value
        networkDatasModel.videoDataMap[typeName]!!.observe(viewLifecycleOwner) {
            if (it === postedVideos) return@observe
            // Each emission is a map with a "type" entry and a "data" list of videos.
            val emission = it as Map<String, Any>
            val type = emission["type"]
            val contentList = emission["data"] as ArrayList<VideoBean.Data>
            // Only type 1 emissions (appended pages) are handled. For example, with 10 items and 5
            // new ones, positions 10 to 14 are inserted.
            if (type == 1) {
                videoAdapter?.let { adapter ->
                    val startPosition: Int = adapter.items.size
                    adapter.items.addAll(contentList)
                    adapter.notifyItemRangeInserted(startPosition, contentList.size)
                }
            }
        }

        // Start page taken from the arguments; a missing key reads as 0.
        val index = requireArguments().getInt("index")
        val videoRecyclerView = binding.videoPlayRecyclerView
        // One renderer object is passed as both the renderer and binder arguments; only the binder
        // reaches VideoWallpaperAdapter.
        val adBinder = VideoNativeAdRenderer(this, wallpaperIdSet, index)
        // An adapter kept from an earlier view is reused, because adapters are released only in
        // onDestroy.
        if (videoAdapter == null) {
            videoAdapter = VideoAdapter(adBinder, requireActivity(), wallpaperIdSet, adBinder, this, wallpaperIdSet, index)
        }
        videoAdapter!!.listener = this
        videoRecyclerView.adapter = videoAdapter
        videoRecyclerView.pagerLayoutManager.scrollToPositionWithOffset(index, 0)
        // Activity-scoped model, so a list cached by another screen is copied into mVideoDatas
        // here.
        val videoViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory(
            requireActivity().application)).get(VideoViewModel::class.java)
        if (videoViewModel.videoList.value != null && videoViewModel.videoList.value!!.size > 0) {
            val cachedVideos: List<VideoBean.Data> = videoViewModel.videoList.value!!
            mVideoDatas.addAll(cachedVideos)
        }
        // The passed wallpaper becomes item 0 and shifts any cached items down by one. For videos,
        // videoUrl goes to image and imgUrl to original, the reverse of initImageList.
        if (data != null) {
            val first = VideoBean.Data()
            first.id = data.id
            first.views = data.views
            first.image = data.videoUrl
            first.original = data.imgUrl
            first.favorites = data.favorites
            mVideoDatas.add(0, first)
        }
        videoAdapter?.let {
            it.items = mVideoDatas
            it.notifyDataSetChanged()
        }

        // 有缓存广告则挂载，否则请求广告
        checkAdAndAttach()


        // Buttons map to indices 0 download, 1 set wallpaper, 2 set lock-screen wallpaper, each
        // opening the unlock dialog with a "_video" action.
        binding.downLoadView.setOnClickListener(VideoFunctionClickListener(0, this))
        binding.setWallPaper.setOnClickListener(VideoFunctionClickListener(1, this))
        binding.setLockWallPaper.setOnClickListener(VideoFunctionClickListener(2, this))
    }

    fun initImageList(
        wallpaperIdSet: MutableSet<String>,
        data: BaseWallpaper?
    ) {
        // typeName is not defaulted here. Type 3 uses the key as it was passed, and type 4 sets
        // the default before calling.
        // Observed with the view like the video list, skipping the replay of the page already posted.
        val postedImages = networkDatasModel.imageDataMap[typeName]!!.value
        networkDatasModel.imageDataMap[typeName]!!.observe(viewLifecycleOwner) {
                if (it === postedImages) return@observe
                val emission = it as Map<String, Any>
                val type = emission["type"]
                val contentList = emission["data"] as ArrayList<ImageBean.Data>
                if (type == 1) {
                    imageAdapter?.let { adapter ->
                        val startPosition: Int = adapter.items.size
                        adapter.items.addAll(contentList)
                        adapter.notifyItemRangeInserted(startPosition, contentList.size)
                    }
                }
        }
        // Same start page handling as the video list.
        val index = requireArguments().getInt("index")
        val videoRecyclerView = binding.videoPlayRecyclerView
        val adBinder = ImageNativeAdRenderer(this, wallpaperIdSet, index)
        if (imageAdapter == null) {
            // The activity comes from the recycler view's context, so the cast throws if that
            // context is not a FragmentActivity.
            imageAdapter = ImageAdapter(videoRecyclerView, adBinder, videoRecyclerView.context as FragmentActivity, wallpaperIdSet, adBinder, this, wallpaperIdSet, index)
        }
        imageAdapter!!.listener = this
        videoRecyclerView.adapter = imageAdapter
        videoRecyclerView.pagerLayoutManager.scrollToPositionWithOffset(index, 0)
        val videoViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(VideoViewModel::class.java)
        // Cached images from the shared model go before the optional leading item.
        if (videoViewModel.imageList.value != null && videoViewModel.imageList.value!!.size > 0) {
            val cachedImages: List<ImageBean.Data> = videoViewModel.imageList.value!!
            mImageDatas.addAll(cachedImages)
        }
        // For images, imgUrl becomes image and videoUrl becomes original.
        if (data != null) {
            val first = ImageBean.Data()
            first.id = data.id
            first.views = data.views
            first.image = data.imgUrl
            first.original = data.videoUrl
            first.favorites = data.favorites
            mImageDatas.add(0, first)
        }
        imageAdapter?.let {
            it.items = mImageDatas
            it.notifyDataSetChanged()
        }
        // 有缓存广告则挂载，否则请求广告
        checkAdAndAttach()


        // Same index mapping as the video buttons, but with the plain image action names.
        binding.downLoadView.setOnClickListener(ImageClickListener(0, this))
        binding.setWallPaper.setOnClickListener(ImageClickListener(1, this))
        binding.setLockWallPaper.setOnClickListener(ImageClickListener(2, this))
    }

    fun loadNativeAd() {
        // The loader and its listener are built once; later calls only issue a new request.
        if (nativeAdLoader == null) {
            val nativeAdLoadListener: ATNativeNetworkListener = object : ATNativeNetworkListener {
                // On success the flag is cleared and the loader's next ad goes to the adapters.
                override fun onNativeAdLoaded() {
                    adRequested = false
                    val adItem = nativeAdLoader?.getNativeAd()
                    attachNativeAd(adItem)
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                    adRequested = false
                }
            }
            nativeAdLoader =
                ATNative(context, "YOUR_NATIVE_PLACEMENT_ID", nativeAdLoadListener)
        }


        // The screen width and height in pixels are sent as local extras with every request.
        val parameters = HashMap<String, Any>()
        parameters["key_width"] = resources.displayMetrics.widthPixels
        parameters["key_height"] = resources.displayMetrics.heightPixels
        parameters["gdtad_height"] = -2



        nativeAdLoader?.let {
            it.setLocalExtra(parameters)
        }
        // A request is made on every call, including when the loader already existed.
        nativeAdLoader?.makeAdRequest()
        adRequested = true
    }

    /**
     * Shows the success toast, reports the "set" event, and saves a UsedWallpaper with the live
     * item's original and image fields in that order and 0 as the last argument. Any exception is
     * caught and dropped, so the toast has already shown. Unlike the static path, this one does
     * not hide the loading view.
     */
    fun saveLiveWallpaperUsage() {
        AppUtils.showShortToast("设置成功")
        try {
            settingLiveWallpaper?.let {
                StatisticsApi.report(it.id, "set", it.views, "bizhi_used")
                UsedWallpaper(
                    it.id,
                    it.original,
                    it.image,
                    it.views,
                    it.favorites,
                    0
                ).save()

            }

        } catch (e: Exception) {

        }
    }


    /**
     * Both wallpaper results need RESULT_OK; a cancelled result for either code falls to the last
     * branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 100 is the live wallpaper and 101 is the static one. Any other result
        // only hides the loading view.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            saveLiveWallpaperUsage()
        }else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            saveStaticWallpaperUsage()
        }else {
            binding.loadingView.visibility = View.INVISIBLE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString("param1")
            val param2 = it.getString("param2")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, and the binding root becomes the fragment view.
        binding = VideoPlayBinding.inflate(inflater)
        return binding.root
    }


    /**
     *
     * 释放适配器资源
     *
     */
    override fun onDestroy() {
        // Ad managers are released and detached, and items and adBinder are cleared. The adapters
        // are then nulled so a new view builds fresh ones.
        imageAdapter?.run {
            // Each ad manager is released before its reference is dropped.
            adManager?.run {
                release()
                adManager = null
            }
            items?.clear()
            adBinder = null
        }
        imageAdapter = null
        videoAdapter?.run {
            adManager?.run {
                release()
                adManager = null
            }
            items?.clear()
            adBinder = null
        }
        videoAdapter = null
        super.onDestroy()
    }


    /**
     *
     * 暂停广告刷新
     *
     */
    override fun onPause() {
        super.onPause()
        // Ad refresh is paused for every position from 0 to the current item count.
        imageAdapter?.run {
            adManager?.pauseRange(0, itemCount)
        }
        videoAdapter?.run {
            adManager?.pauseRange(0, itemCount)
        }
    }


    /**
     *
     * 恢复广告刷新，并重新选中当前视频页
     *
     */
    override fun onResume() {
        super.onResume()
        // Ad refresh resumes over the same range that onPause paused.
        imageAdapter?.run {
            adManager?.resumeRange(0, itemCount)
        }
        videoAdapter?.run {
            adManager?.resumeRange(0, itemCount)
        }
        // Re-runs onPageSelected for the adapter's current position with the last item view, so
        // the current page is selected again. If no item view has been recorded yet, onResume
        // returns here.
        videoAdapter?.run {
            val holder = lastItemView ?: return
            videoAdapter?.run { onPageSelected(position, holder) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide shows only while the showedGuide preference is false, which dismissGuide
        // changes.
        if (!PrefsHolder.getBoolean(
                "showedGuide",
                false
            )
        ) {
            binding.lottieAnimationView.playAnimation()
            binding.guideView.visibility = View.VISIBLE
            binding.guideView.setOnTouchListener(ImgTouchListener(this))
        }
        downloadViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        )[DownloadViewModel::class.java]
        // Tied to the view lifecycle. A null or any non-zero value hides the loading view and 0
        // leaves it as is; for example, 0 keeps the spinner while 1 hides it.
        downloadViewModel.downloadProgress.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(state: Int?) {
                if (null == state || state != 0) {
                    binding.loadingView.visibility = View.INVISIBLE
                }
            }
        })

        val backImageView = binding.backImageView
        val params = backImageView.layoutParams as RelativeLayout.LayoutParams
        // Places the back button 10 dp below the status bar.
        params.topMargin = AppUtils.getStatusBarHeight(context) + SmartUtil.dp2px(10f)
        binding.backImageView.layoutParams = params
        binding.backImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Back pops the navigation stack of the host with id fragment_main.
                Navigation.findNavController(requireActivity(), R.id.fragment_main)
                    .popBackStack()
            }
        })

        // Ids of collected wallpapers are handed to the adapters, and the LinkedHashSet keeps them
        // in the order LitePal returned them.
        val collectedWallpapers = LitePal.findAll(
            CollectedWallpaper::class.java
        )

        val wallpaperIdSet: MutableSet<String> = LinkedHashSet()
        for (wallpaper in collectedWallpapers) {
            wallpaperIdSet.add(wallpaper.id)
        }
        // Empty when the argument is missing; the default is applied later, by initVideoList or by
        // the type 4 branch.
        typeName = requireArguments().getString("typeName", "")
        networkDatasModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        )[NetworkDatasViewModel::class.java]
        // Types 1 and 2 open videos, with or without a passed item. Types 3 and 4 open images, and
        // only type 4 defaults the key and passes an item. Any other value builds no list.
        when (requireArguments().getInt("type")) {
            1 -> {
                val data = requireArguments().getSerializable("data") as BaseWallpaper?
                initVideoList(wallpaperIdSet, data)
            }
            2 -> {
                initVideoList(wallpaperIdSet, null)
            }
            3 -> {
                initImageList(wallpaperIdSet, null)
            }
            4 -> {
                if (TextUtils.isEmpty(typeName)) {
                    typeName = "推荐"
                }
                val data = requireArguments().getSerializable("data") as BaseWallpaper?
                initImageList(wallpaperIdSet, data)
            }
        }
        // Builds the reward video loader through the app's TaskExecutor.
        TaskExecutor.getInstance(App.instance).execute(AdLoadTask(this))
    }

    /**
     * Hides the loading view, shows the toast, reports the event, and saves a UsedWallpaper with
     * image and original in that order and 1 as the last argument; exceptions are dropped.
     */
    fun saveStaticWallpaperUsage() {
        binding.loadingView.visibility = View.INVISIBLE
        AppUtils.showShortToast("设置成功")
        try {
            settingStaticWallpaper?.let {
                StatisticsApi.report(it.id, "set", it.views, "bizhi_used")
                UsedWallpaper(
                    it.id,
                    it.image,
                    it.original,
                    it.views,
                    it.favorites,
                    1
                ).save()

            }
        } catch (e: Exception) {
        }
    }

    override fun onHide() {
        binding.loadingView.show()
    }


    /**
     *
     * 有缓存广告则挂载，否则请求广告
     *
     */
    fun checkAdAndAttach() {
        // While a request is in flight nothing happens. With no loader yet, one is built and a
        // request starts. Otherwise a ready ad is attached, or a new request starts when none is
        // ready.
        if (adRequested) return
        val loader = nativeAdLoader ?: run {
            loadNativeAd()
            return
        }

        val ad = loader.getNativeAd()
        if (ad == null) {
            loadNativeAd()
        } else {
            attachNativeAd(ad)
        }

    }


    /**
     *
     * 引导页显示时，按返回键先关闭引导页
     *
     * @return 是否已处理返回事件
     *
     */
    override fun onBackPressed(): Boolean {
        // Returning true tells the caller the back press was used to close the guide.
        if (binding.guideView.visibility == View.VISIBLE) {
            dismissGuide()
            return true
        }
        return false

    }

    class ImageClickListener(
        private val type: Int,
        private val fragment: ImgShowFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Indices 0 to 2 come from initImageList. Any other index throws NullPointerException.
            when (type) {
                0 -> fragment.showUnlockDialog("downLoadView")
                1 -> fragment.showUnlockDialog("setWallPaper")
                2 -> fragment.showUnlockDialog("setLockWallPaper")
                else -> throw NullPointerException()
            }
        }
    }


    class VideoFunctionClickListener(
        private val type: Int,
        private val fragment: ImgShowFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (type) {
                0 -> fragment.showUnlockDialog("downLoadView_video")
                1 -> fragment.showUnlockDialog("setWallPaper_video")
                2 -> fragment.showUnlockDialog("setLockWallPaper_video")
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Keeps only the fragment and sends every ad render to renderNativeAd; wallpaperIdSet and
     * index are not stored.
     */
    class ImageNativeAdRenderer(fragment: ImgShowFragment,
                                wallpaperIdSet: Set<String>,
                                index: Int) : WallpaperAdapter.AdBinder {
        private val fragment: ImgShowFragment
        override fun requestAd(
            nativeAd: NativeAd,
            atNativeAdView: ATNativeAdView,
            atNativeAdRenderer: ATNativeAdRenderer<out CustomNativeAd>
        ): ATNativeAdView {
            return fragment.renderNativeAd(nativeAd, atNativeAdView, atNativeAdRenderer)
        }

        init {
            this.fragment = fragment
        }
    }

    class ImageAdapter(
        videoRecyclerView: VideoPlayRecyclerView,
        renderer: ImageNativeAdRenderer,
        activity: FragmentActivity,
        wallpaperIdSet: MutableSet<String>,
        binder: WallpaperAdapter.AdBinder?,
        fragment: ImgShowFragment,
        wallpaperIds: Set<String?>,
        index: Int
    ) : WallpaperAdapter(activity, wallpaperIdSet, binder) {
        private val fragment: ImgShowFragment
        /**
         * Records the position and asks for another page of images when the last item is selected;
         * for example, with 20 items, selecting position 19 loads more. A FrameLayout page hides
         * the function buttons, and any other view shows them.
         */
        override fun onPageSelected(position: Int, itemView: View) {
            super.onPageSelected(position, itemView)
            fragment.currentPosition = position
            if (fragment.imageAdapter?.itemCount == position + 1) {
                fragment.networkDatasModel.loadImageDatas(fragment.typeName, false)
            }
            if (itemView is FrameLayout) {
                fragment.binding.funtionViewgroup.visibility = View.GONE
            } else {
                fragment.binding.funtionViewgroup.visibility = View.VISIBLE
            }
        }

        init {
            this.fragment = fragment
        }
    }

    /**加载广告*/
    class AdLoadTask(val fragment: ImgShowFragment) : Runnable {

        /**
         * Creates the reward loader for the current activity; its callback decides whether the
         * pending action runs.
         */
        override fun run() {
            val listener  = AdLoadListener(this)
            fragment.rewardVideoLoader = VideoLoader(fragment.requireActivity(), "YOUR_VIDEO_PLACEMENT_ID", listener)
        }



        class AdLoadListener(val task: AdLoadTask) :VideoLoader.LoadCallback{

            /**
             * Only a successful load posts the pending action, 500 ms later on the download
             * button's view; a failed load leaves pendingAction unused.
             */
            override fun onLoadFinished(isLoaded: Boolean) {
                val fragment = task.fragment
                    if (isLoaded) {
                        fragment.binding.downLoadView.postDelayed(PendingActionRunnable(this),500)
                    }
            }


            class PendingActionRunnable(private val listener: AdLoadListener) :Runnable{
                override fun run() {
                    try {
                        val fragment = listener.task.fragment
                        // Both download actions contain "downLoadView", so the wait toast shows
                        // only for the set-wallpaper actions.
                        if (!fragment.pendingAction.contains("downLoadView")) {
                            AppUtils.showShortToast("请稍候")
                        }
                        // Image set actions go through ImgLoadCallback with type 0, target 1 for
                        // the lock screen and 0 for the home screen. Both video set actions call
                        // startWallpaperTask with type 1 and target 0. Downloads take the image
                        // URL at currentPosition, with 0 for images and 1 for videos.
                        when (fragment.pendingAction) {
                            "setLockWallPaper" -> {
                                fragment.apply {
                                    requestStoragePermission(
                                        ImgLoadCallback(
                                            fragment,
                                            0,
                                            mImageDatas,
                                            1,
                                            null
                                        )
                                    )
                                }
                            }
                            "setWallPaper" -> {
                                fragment.apply {
                                    requestStoragePermission(
                                        ImgLoadCallback(
                                            fragment,
                                            0,
                                            mImageDatas,
                                            0,
                                            null
                                        )
                                    )

                                }
                            }
                            "setLockWallPaper_video" -> fragment.apply { startWallpaperTask(null, mVideoDatas, 1, 0) }
                            "setWallPaper_video" -> fragment.apply { startWallpaperTask(null, mVideoDatas, 1, 0) }
                            "downLoadView_video" -> fragment.apply { requestStoragePermission(
                                ConfirmDownloadCallback(fragment, 1, mVideoDatas[currentPosition].image)
                            ) }
                            "downLoadView" ->  fragment.apply { requestStoragePermission(
                                ConfirmDownloadCallback(fragment, 0, mImageDatas[currentPosition].image)
                            ) }
                            else -> return
                        }
                    }catch (e: Exception){
                        // Any exception, such as an index past the end of an empty list, ends in a
                        // retry toast.
                        AppUtils.showShortToast("请重试！")

                    }
                }

            }
        }

    }

    /**动态申请权限的回调*/
    class PermissionResultListener( callback: PermissionCallback) :
        RequestCallback {
        /**
         * Keeps the caller's callback and forwards only allGranted; the two lists are not passed
         * on.
         */
        private var callback: PermissionCallback = callback
        override fun onResult(
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>

        ) {
            callback.onResult(allGranted)
        }

    }

    class VideoNativeAdRenderer( fragment: ImgShowFragment,
                                 wallpaperIdSet: Set<String>,
                                 index: Int) : VideoWallpaperAdapter.AdBindCallback {
        /**
         * Like ImageNativeAdRenderer, this keeps only the fragment and hands rendering to
         * renderNativeAd.
         */
        private val fragment: ImgShowFragment
        override fun requestAd(
            nativeAd: NativeAd,
            atNativeAdView: ATNativeAdView,
            atNativeAdRenderer: ATNativeAdRenderer<out CustomNativeAd>
        ): ATNativeAdView {
            return fragment.renderNativeAd(nativeAd,atNativeAdView,atNativeAdRenderer)
        }

        init {
            this.fragment = fragment
        }
    }

    class VideoAdapter(
        renderer: VideoNativeAdRenderer,
        activity: FragmentActivity,
        wallpaperIdSet: MutableSet<String>,
        binder: VideoWallpaperAdapter.AdBindCallback?,
        fragment: ImgShowFragment,
        wallpaperIds: Set<String>,
        index: Int
    ) : VideoWallpaperAdapter(activity, wallpaperIdSet, binder) {
        private val fragment: ImgShowFragment

        /**
         * Like the image adapter, it also loads more when the list holds a single item. For
         * example, if only the passed wallpaper is present, the first selection at position 0
         * requests another page.
         */
        override fun onPageSelected(position: Int, itemView: View) {
            super.onPageSelected(position, itemView)
            fragment.currentPosition = position
            if (fragment.videoAdapter?.itemCount == position + 1 || fragment.videoAdapter?.itemCount == 1) {
                fragment.networkDatasModel.loadVideoDatas(fragment.typeName, false)
            }
            if (itemView is FrameLayout) {
                fragment.binding.funtionViewgroup.visibility = View.GONE
            } else {
                fragment.binding.funtionViewgroup.visibility = View.VISIBLE
            }
        }

        init {
            this.fragment = fragment
        }
    }

    /**
     * allGranted is true only when every requested permission was granted.
     */
    interface PermissionCallback {
        fun onResult(allGranted: Boolean)
    }
}
