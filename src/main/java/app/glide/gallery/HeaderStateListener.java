package app.glide.gallery;

import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.view.CustomRefreshHeader;

import h.l.a.b.d.b.b;

public final class HeaderStateListener implements CustomRefreshHeader.OnStateChangedListener {
    public final ImageListFragment fragment;

    /**
     * 刷新或加载时禁止 ViewPager 滑动，状态回到 None 时恢复
     */
    @Override
    public final void onStateChanged(b state) {
        ViewPager2 viewPager2;
        boolean enabled;
        // Three pull or release states lock the pager, and None unlocks it. Any other state leaves
        // input as it is. A null pager skips the change in both cases.
        if (state == b.RefreshReleased || state == b.ReleaseToLoad || state == b.PullUpToLoad) {
            viewPager2 = fragment.pager;
            if (viewPager2 == null) {
                return;
            }
            enabled = false;
        } else if (state == b.None) {
            viewPager2 = fragment.pager;
            if (viewPager2 == null) {
                return;
            }
            enabled = true;
        } else {
            return;
        }
        viewPager2.setUserInputEnabled(enabled);
    }

    /**
     * The fragment's pager is read on each state change, not here, so a pager set later is still
     * used.
     */
    public HeaderStateListener(ImageListFragment fragment) {
        this.fragment = fragment;
    }
}
