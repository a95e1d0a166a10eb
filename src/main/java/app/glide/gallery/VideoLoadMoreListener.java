/*
 * Handles the pull-up gesture of a category page by asking the shared NetworkDatasViewModel for
 * more data, passing false as the second argument.
 */
package app.glide.gallery;

import androidx.annotation.NonNull;

import com.mm.awallpaper.viewmodel.NetworkDatasViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class VideoLoadMoreListener implements OnLoadMoreListener {
    public final VideoListFragment fragment;
    public final String typeId;

    public VideoLoadMoreListener(VideoListFragment fragment, String typeId) {
        this.fragment = fragment;
        this.typeId = typeId;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        VideoListFragment fragment = this.fragment;
        String typeId = this.typeId;
        NetworkDatasViewModel networkDatasViewModel = fragment.networkDatasModel;
        networkDatasViewModel.loadVideoDatas(typeId, false);
        // The footer is closed straight after the request is made, not when its data arrives.
        refreshLayout.finishLoadMore();
    }
}
