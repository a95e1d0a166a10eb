package app.ui.browse;

import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.view.CustomRefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class HeaderStateListener implements CustomRefreshHeader.OnStateChangedListener {
    public final PagerFragment fragment;

    public HeaderStateListener(PagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override // com.mm.awallpaper.view.CustomRefreshHeader.OnStateChangedListener
    public final void onStateChanged(RefreshState refreshState) {
        // Pager swiping is disabled while refreshing or loading, and enabled again once idle
        ViewPager2 viewPager2;
        boolean z;
        // Release to refresh, release to load and pull up to load lock the pager. None unlocks it.
        // Every other state, or a null pager, changes nothing.
        if (refreshState != RefreshState.RefreshReleased && refreshState != RefreshState.ReleaseToLoad && refreshState != RefreshState.PullUpToLoad) {
            if (refreshState == RefreshState.None && (viewPager2 = this.fragment.pager) != null) {
                z = true;
            } else {
                return;
            }
        } else {
            viewPager2 = this.fragment.pager;
            if (viewPager2 != null) {
                z = false;
            } else {
                return;
            }
        }
        viewPager2.setUserInputEnabled(z);
    }
}
