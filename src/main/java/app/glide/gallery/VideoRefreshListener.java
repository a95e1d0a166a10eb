/*
 * Handles the pull-down gesture of a category page by reloading its data with the same true flag
 * used for the first load.
 */
package app.glide.gallery;

import androidx.annotation.NonNull;

import com.mm.awallpaper.viewmodel.NetworkDatasViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class VideoRefreshListener implements OnRefreshListener {
    public final VideoListFragment fragment;
    public final String typeId;

    public VideoRefreshListener(VideoListFragment fragment, String typeId) {
        this.fragment = fragment;
        this.typeId = typeId;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        VideoListFragment fragment = this.fragment;
        String typeId = this.typeId;
        NetworkDatasViewModel networkDatasViewModel = fragment.networkDatasModel;
        networkDatasViewModel.loadVideoDatas(typeId, true);
        // The header closes as soon as the request is made, so it never waits for a slow or failed
        // load.
        refreshLayout.finishRefresh();
    }
}
