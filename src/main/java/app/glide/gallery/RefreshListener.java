package app.glide.gallery;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.mm.awallpaper.viewmodel.NetworkDatasViewModel;

public final class RefreshListener implements OnRefreshListener {
    public final ImageListFragment fragment;
    public final String typeName;

    /**
     * A refresh reloads this typeName with true, the same flag the fragment uses for its first
     * load. finishRefresh() on the layout is called right after starting the load, without
     * waiting for data.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        NetworkDatasViewModel model = this.fragment.networkDatasModel;
        model.loadImageDatas(this.typeName, true);
        refreshLayout.finishRefresh();
    }

    public RefreshListener(ImageListFragment fragment, String typeName) {
        this.fragment = fragment;
        this.typeName = typeName;
    }
}
