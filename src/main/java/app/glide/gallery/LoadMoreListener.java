package app.glide.gallery;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.wallpaper.core.viewmodel.NetworkDatasViewModel;

public final class LoadMoreListener implements h.l.a.b.d.d.e_2 {
    public final ImageListFragment fragment;
    public final String typeName;

    /**
     * Load-more uses false, the counterpart of RefreshListener's true. h() on the layout is called
     * right after starting the load, without waiting for data.
     */
    @Override
    public final void a(h.l.a.b.d.a.f_2 it) {
        NetworkDatasViewModel model = this.fragment.networkDatasModel;
        model.loadData(this.typeName, false);
        ((SmartRefreshLayout) it).h();
    }

    public LoadMoreListener(ImageListFragment fragment, String typeName) {
        this.fragment = fragment;
        this.typeName = typeName;
    }
}
