package app.glide.gallery;

import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.view.CustomRefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class HeaderStateListener implements CustomRefreshHeader.OnStateChangedListener {
    public final ImageListFragment fragment;
    /** Set instead of fragment for a video list page, which has its own rule below. */
    public final VideoListFragment videoFragment;

    /**
     * 刷新或加载时禁止 ViewPager 滑动，状态回到 None 时恢复
     */
    @Override
    public final void onStateChanged(RefreshState state) {
        if (videoFragment != null) {
            onVideoStateChanged(state);
            return;
        }
        ViewPager2 pager;
        boolean enabled;
        // Three pull or release states lock the pager, and None unlocks it. Any other state leaves
        // input as it is. A null pager skips the change in both cases.
        if (state == RefreshState.RefreshReleased || state == RefreshState.ReleaseToLoad || state == RefreshState.PullUpToLoad) {
            pager = fragment.pager;
            if (pager == null) {
                return;
            }
            enabled = false;
        } else if (state == RefreshState.None) {
            pager = fragment.pager;
            if (pager == null) {
                return;
            }
            enabled = true;
        } else {
            return;
        }
        pager.setUserInputEnabled(enabled);
    }

    /**
     * The fragment's pager is read on each state change, not here, so a pager set later is still
     * used.
     */
    public HeaderStateListener(ImageListFragment fragment) {
        this.fragment = fragment;
        this.videoFragment = null;
    }

    public HeaderStateListener(VideoListFragment fragment) {
        this.fragment = null;
        this.videoFragment = fragment;
    }

    // Blocks pager swiping while a released pull gesture is running, and allows it again once idle
    private void onVideoStateChanged(RefreshState state) {
        ViewPager2 pager;
        boolean enabled;
        // ReleaseToLoad is locked as well, so both pull-down refresh and pull-up load freeze the
        // pager.
        if (state != RefreshState.RefreshReleased && state != RefreshState.ReleaseToLoad) {
            // States other than the two release states and None leave the current setting as it
            // is. A null pager makes this a no-op.
            if (state != RefreshState.None || (pager = this.videoFragment.pager) == null) {
                return;
            }
            enabled = true;
        } else {
            pager = this.videoFragment.pager;
            if (pager == null) {
                return;
            }
            enabled = false;
        }
        pager.setUserInputEnabled(enabled);
    }
}
