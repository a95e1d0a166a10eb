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

/**
 * One page of the used/collected pager. Mode 0 lists collected wallpapers and any other mode lists
 * used ones.
 */
public final class PagerFragment extends Fragment {
    public WallpaperAdapter adapter;
    public app.ui.binding.BasePagerBinding binding;
    public int mode;
    public ViewPager2 pager;

    /**
     * Used when the framework recreates the fragment. onCreate takes mode back from the arguments
     * and onViewCreated finds the pager in the parent's view.
     */
    public PagerFragment() {
    }

    public PagerFragment(int i, ViewPager2 viewPager2) {
        this.pager = viewPager2;
        this.mode = i;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", i);
        setArguments(arguments);
    }

    /**
     * Shows the empty view for a null or zero count and hides it otherwise: null and 0 give
     * VISIBLE, 12 gives GONE.
     */
    public final void updateEmptyState(Integer num) {
        LinearLayout linearLayout;
        int i;
        if ((num == null || num.intValue() != 0) && num != null) {
            linearLayout = this.binding.abnormalDataView;
            i = 8;
        } else {
            linearLayout = this.binding.abnormalDataView;
            i = 0;
        }
        linearLayout.setVisibility(i);
    }

    /**
     * A null adapter leaves num null. That shows the empty view and skips the scroll.
     */
    public final void refreshList() {
        Integer num = null;
        int count = 0;
        if (this.mode == 0) {
            WallpaperAdapter wallpaperAdapter2 = this.adapter;
            if (wallpaperAdapter2 != null) {
                num = wallpaperAdapter2.loadCollected(true);
            }
            updateEmptyState(num);
            if (num != null) {
                count = num.intValue();
            }
            // The list only jumps back to the top when it has items.
            if (count > 0) {
                this.binding.recyclerView.scrollToPosition(0);
            }
        } else {
            WallpaperAdapter wallpaperAdapter3 = this.adapter;
            if (wallpaperAdapter3 != null) {
                num = wallpaperAdapter3.loadUsed(true);
            }
            updateEmptyState(num);
            if (num != null) {
                count = num.intValue();
            }
            if (count > 0) {
                this.binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        BasePagerBinding inflate = BasePagerBinding.inflate(layoutInflater);
        this.binding = inflate;
        RelativeLayout relativeLayout = inflate.rootView;
        return relativeLayout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.pager == null) {
            this.pager = requireParentFragment().requireView().findViewById(R.id.viewPage);
        }
        // Mode 1 swaps the empty view's icon and text. Other modes keep the layout's defaults.
        if (this.mode == 1) {
            this.binding.abnormalDataIconIv.setImageResource(R.drawable.ic_no_network);
            TextView textView = this.binding.abnormalDataTv;
            textView.setText("没有使用记录，赶紧去找找心仪的壁纸吧");
        }
        RecyclerView recyclerView = this.binding.recyclerView;
        // Two columns in vertical orientation (1). Gap strategy 0 turns off automatic gap
        // handling, which StaggeredScrollListener makes up for.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        gridLayoutManager.setGapStrategy(0);
        recyclerView.addOnScrollListener(new StaggeredScrollListener(gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter outlives the view. When the view is recreated, the existing adapter is
        // reattached and only the first creation loads data.
        if (this.adapter == null) {
            FragmentActivity requireActivity = requireActivity();
            this.adapter = new WallpaperAdapter(requireActivity, this.mode);
            // Must run after the binding exists, since it touches the empty view and the recycler.
            refreshList();
        }
        recyclerView.setAdapter(this.adapter);
        recyclerView.addOnScrollListener(new ScrollVisibilityListener(this));
        this.binding.refreshHeader.setOnStateChangedListener(new HeaderStateListener(this));
        SmartRefreshLayout smartRefreshLayout = this.binding.smartRefreshLayout;
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }
}
