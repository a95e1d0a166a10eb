/*
 * Handles pull-to-refresh for one picture category. It resets that category's page counter in the
 * shared view model to 1 and loads again from the first page.
 */
package app.ui.listener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.wallpaper.ui.viewmodel.PicturesViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PullRefreshListener implements OnRefreshListener {
    public final PictureListFragment fragment;

    public PullRefreshListener(PictureListFragment pictureListFragment) {
        this.fragment = pictureListFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        PictureListFragment pictureListFragment = this.fragment;
        PicturesViewModel picturesViewModel = pictureListFragment.viewModel;
        if (picturesViewModel != null) {
            int typeIndex = pictureListFragment.typeIndex;
            // Undoes any paging done by load-more; for example, pages[typeIndex] = 4 becomes 1,
            // and the load runs with false instead of load-more's true.
            picturesViewModel.pages.set(typeIndex, 1);
            picturesViewModel.loadPictures(typeIndex, false);
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
            return;
        }
        // viewModel must have been set by onViewCreated; otherwise Kotlin's uninitialized-property
        // exception is thrown.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
