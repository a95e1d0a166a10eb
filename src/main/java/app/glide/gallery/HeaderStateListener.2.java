package app.glide.gallery;

import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.view.CustomRefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class HeaderStateListener implements CustomRefreshHeader.OnStateChangedListener {
    public final VideoListFragment fragment;

    public HeaderStateListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    // Blocks pager swiping while a released pull gesture is running, and allows it again once idle
    @Override
    public final void onStateChanged(RefreshState refreshState) {
        ViewPager2 viewPager2;
        boolean enabled;
        // ReleaseToLoad is locked as well, so both pull-down refresh and pull-up load freeze the
        // pager.
        RefreshState releasedState = RefreshState.RefreshReleased;
        if (refreshState != releasedState && refreshState != RefreshState.ReleaseToLoad) {
            // States other than the two release states and None leave the current setting as it
            // is. A null pager, from the no-argument constructor, makes this a no-op.
            if (refreshState != RefreshState.None || (viewPager2 = this.fragment.pager) == null) {
                return;
            }
            enabled = true;
        } else {
            viewPager2 = this.fragment.pager;
            if (viewPager2 == null) {
                return;
            }
            enabled = false;
        }
        viewPager2.setUserInputEnabled(enabled);
    }
}
