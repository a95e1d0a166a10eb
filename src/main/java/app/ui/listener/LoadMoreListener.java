/*
 * Handles the list's load-more gesture for one picture category. It advances that category's page
 * counter in the shared picture view model and asks for more pictures.
 */
package app.ui.listener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.wallpaper.ui.viewmodel.PicturesViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final PictureListFragment fragment;

    public LoadMoreListener(PictureListFragment pictureListFragment) {
        this.fragment = pictureListFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        PictureListFragment pictureListFragment = this.fragment;
        PicturesViewModel picturesViewModel = pictureListFragment.viewModel;
        if (picturesViewModel != null) {
            int typeIndex = pictureListFragment.typeIndex;
            ArrayList<Integer> pages = picturesViewModel.pages;
            // pages holds one counter per category index. For example, with typeIndex 2 and
            // pages[2] = 3, this sets pages[2] to 4 before the load.
            pages.set(typeIndex, Integer.valueOf(pages.get(typeIndex).intValue() + 1));
            // The flag is true here and false on a pull-to-refresh, which also resets the page to
            // 1.
            picturesViewModel.loadPictures(typeIndex, true);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
            return;
        }
        // viewModel is set in the fragment's onViewCreated, and a gesture before that throws
        // Kotlin's uninitialized-property exception.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
