/*
 * Keeps the fragment's ViewPager2 from taking swipes while the refresh layout's header reports a
 * refresh or load-more gesture, and lets swipes through again when the header returns to None.
 */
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
        ViewPager2 pager;
        boolean enabled;
        // RefreshReleased, ReleaseToLoad and PullUpToLoad turn input off and None turns it back
        // on. Any other state, or a null pager, leaves the current setting as it is.
        if (refreshState != RefreshState.RefreshReleased && refreshState != RefreshState.ReleaseToLoad && refreshState != RefreshState.PullUpToLoad) {
            if (refreshState == RefreshState.None && (pager = this.fragment.pager) != null) {
                enabled = true;
            } else {
                return;
            }
        } else {
            pager = this.fragment.pager;
            if (pager != null) {
                enabled = false;
            } else {
                return;
            }
        }
        pager.setUserInputEnabled(enabled);
    }
}
