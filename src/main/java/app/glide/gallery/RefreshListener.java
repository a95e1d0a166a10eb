package app.glide.gallery;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.wallpaper.core.viewmodel.NetworkDatasViewModel;

public final class RefreshListener implements h.l.a.b.d.d.f_2 {
    public final ImageListFragment fragment;
    public final String typeName;

    /**
     * A refresh reloads this typeName with true, the same flag the fragment uses for its first
     * load. j() on the layout is called right after starting the load, without waiting for data.
     */
    @Override
    public final void a(h.l.a.b.d.a.f_2 it) {
        NetworkDatasViewModel model = this.fragment.networkDatasModel;
        model.loadData(this.typeName, true);
        ((SmartRefreshLayout) it).j();
    }

    public RefreshListener(ImageListFragment fragment, String typeName) {
        this.fragment = fragment;
        this.typeName = typeName;
    }
}
