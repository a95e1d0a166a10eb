/*
 * Shows one wallpaper list in a two-column staggered grid with pull-to-refresh and pull-up
 * loading: collected wallpapers when mode is 0, used ones otherwise. onCreateView inflates the
 * binding. onViewCreated then wires the grid, creates the WallpaperAdapter on first use, loads it
 * through refreshList and attaches the listener classes, each of which holds this fragment and
 * reads its adapter, mode and pager fields.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.BasePagerBinding;

import com.mm.awallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PagerFragment extends Fragment {
    /**
     * Created once in onViewCreated and reused when the view is rebuilt, so the list is not
     * reloaded then.
     */
    public WallpaperAdapter adapter;
    public BasePagerBinding binding;
    /**
     * 0 selects collected wallpapers and any other value selects used ones. The value 1 also swaps
     * the empty-view icon and text.
     */
    public int mode;
    /**
     * Given by the constructor or found in the parent fragment's view. It may be null, which the
     * listeners check.
     */
    public ViewPager2 pager;

    /**
     * Used when the framework recreates the fragment. onCreate takes mode back from the arguments
     * and onViewCreated finds the pager in the parent's view.
     */
    public PagerFragment() {
    }

    public PagerFragment(int mode, ViewPager2 pager) {
        this.pager = pager;
        this.mode = mode;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    public final void updateEmptyState(Integer count) {
        LinearLayout emptyView;
        int visibility;
        // The test reduces to count being non-null and non-zero: 12 hides the empty view, while 0
        // or null shows it.
        if ((count == null || count.intValue() != 0) && count != null) {
            emptyView = this.binding.abnormalDataView;
            visibility = View.GONE;
        } else {
            emptyView = this.binding.abnormalDataView;
            visibility = View.VISIBLE;
        }
        emptyView.setVisibility(visibility);
    }

    /**
     * A null adapter leaves loaded null. That shows the empty view and skips the scroll.
     */
    public final void refreshList() {
        Integer loaded = null;
        int count = 0;
        // refreshList passes true and load-more passes false. The returned Integer is treated as
        // the number of items.
        if (this.mode == 0) {
            WallpaperAdapter wallpaperAdapter = this.adapter;
            if (wallpaperAdapter != null) {
                loaded = wallpaperAdapter.loadCollected(true);
            }
            updateEmptyState(loaded);
            if (loaded != null) {
                count = loaded.intValue();
            }
            // Scrolls back to the top only when items exist: a count of 3 scrolls, a count of 0
            // does not.
            if (count > 0) {
                this.binding.recyclerView.scrollToPosition(0);
            }
        } else {
            WallpaperAdapter wallpaperAdapter = this.adapter;
            if (wallpaperAdapter != null) {
                loaded = wallpaperAdapter.loadUsed(true);
            }
            updateEmptyState(loaded);
            if (loaded != null) {
                count = loaded.intValue();
            }
            if (count > 0) {
                this.binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
            this.mode = arguments.getInt("mode", this.mode);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BasePagerBinding pagerBinding = BasePagerBinding.inflate(inflater);
        this.binding = pagerBinding;
        RelativeLayout root = pagerBinding.rootView;
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.pager == null) {
            // A recreated fragment has no pager from the constructor, so it looks up R.id.viewPage
            // in the parent's view. requireParentFragment and requireView throw if there is no
            // parent fragment or no parent view yet.
            this.pager = requireParentFragment().requireView().findViewById(R.id.viewPage);
        }
        if (this.mode == 1) {
            this.binding.abnormalDataIconIv.setImageResource(R.drawable.ic_no_network);
            TextView emptyText = this.binding.abnormalDataTv;
            emptyText.setText("没有使用记录，赶紧去找找心仪的壁纸吧");
        }
        RecyclerView recyclerView = this.binding.recyclerView;
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // The scroll listener and the RecyclerView share this one layout manager, which the
        // listener re-spans after each scroll state change.
        recyclerView.addOnScrollListener(new StaggeredScrollListener(gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);
        if (this.adapter == null) {
            FragmentActivity activity = requireActivity();
            this.adapter = new WallpaperAdapter(activity, this.mode);
            // Runs before setAdapter, so the first load happens on the new adapter before it is
            // attached.
            refreshList();
        }
        recyclerView.setAdapter(this.adapter);
        recyclerView.addOnScrollListener(new ScrollVisibilityListener(this));
        this.binding.refreshHeader.setOnStateChangedListener(new HeaderStateListener(this));
        SmartRefreshLayout smartRefreshLayout = this.binding.smartRefreshLayout;
        // With auto load-more off, more items load only when the user pulls up and
        // LoadMoreListener runs.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }
}
