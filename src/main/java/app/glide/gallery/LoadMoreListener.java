package app.glide.gallery;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.mm.awallpaper.viewmodel.NetworkDatasViewModel;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final ImageListFragment fragment;
    public final String typeName;

    /**
     * Load-more uses false, the counterpart of RefreshListener's true. finishLoadMore() on the
     * layout is called right after starting the load, without waiting for data.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        NetworkDatasViewModel model = this.fragment.networkDatasModel;
        model.loadImageDatas(this.typeName, false);
        refreshLayout.finishLoadMore();
    }

    public LoadMoreListener(ImageListFragment fragment, String typeName) {
        this.fragment = fragment;
        this.typeName = typeName;
    }
}
