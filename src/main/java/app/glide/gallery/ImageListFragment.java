/*
 * One tab page of the image gallery, showing a two-column staggered grid of images for one type
 * name fed by NetworkDatasViewModel. When its view is created it finds the ViewPager2 if none was
 * passed, observes the model's LiveData for its type name, creates the adapter and starts the
 * first load only if no adapter exists yet, and wires refresh, load-more, scroll and header
 * listeners. The model is scoped to the activity, so pages for different type names share one
 * model and are kept apart by their key in imageDataMap.
 */
package app.glide.gallery;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.BasePagerBinding;
import com.mm.awallpaper.viewmodel.NetworkDatasViewModel;

import com.mm.awallpaper.R;

public final class ImageListFragment extends Fragment {
    /**
     * Replaced in each onCreateView, while the adapter and observer outlive view recreation.
     */
    public BasePagerBinding binding;
    public ImageListAdapter adapter;
    public String typeName; //图片类型
    public NetworkDatasViewModel networkDatasModel;
    /**
     * HeaderStateListener turns swiping on this pager off and on while pulls run, so it has to be
     * set before the header reports a state.
     */
    public ViewPager2 pager;
    /** One observer per fragment, so a recreated view does not add another or replay old pages. */
    private final ImageListObserver<Object> observer = new ImageListObserver<>(this);

    public ImageListFragment() {
    }

    /**
     * The pager is set by this constructor. A fragment recreated with the no-argument one takes it
     * from the parent's view in onViewCreated.
     */
    public ImageListFragment(ViewPager2 pager) {
        this(); //调用上面的无参构造器
        this.pager = pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
            // onViewCreated uses this value as the key into imageDataMap and passes it to every
            // listener, so it has to come through the arguments.
            typeName = arguments.getString("typeName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BasePagerBinding.inflate(inflater);
        RelativeLayout root = binding.rootView;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pager == null) {
            // requireParentFragment and requireView throw IllegalStateException if this page has
            // no parent fragment or the parent has no view yet.
            pager = requireParentFragment().requireView().findViewById(R.id.viewPage);
        }
        String typeName = this.typeName;
        binding.abnormalDataIconIv.setImageResource(R.drawable.ic_no_network);
        TextView abnormalDataTv = binding.abnormalDataTv;
        abnormalDataTv.setText("加载失败，请检查你的网络再试试");

        FragmentActivity activity = requireActivity();
        Application application = activity.getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        // Activity scope means the model and the pages it has loaded outlive this fragment's view
        // and the fragment itself.
        NetworkDatasViewModel networkDatasModel = viewModelProvider.get(NetworkDatasViewModel.class);
        this.networkDatasModel = networkDatasModel;
        //接受model数据
        Object liveData = networkDatasModel.imageDataMap.get(typeName);
        ((MutableLiveData) liveData).observe(this, observer);
        RecyclerView recyclerView = binding.recyclerView;
        //瀑布流容器item布局方向（竖向滑动）
        // The grid has two columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off the manager does not move items between columns by itself;
        // StaggeredScrollListener re-balances spans on each scroll state change.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.addOnScrollListener(new StaggeredScrollListener(staggeredGridLayoutManager));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // On a recreated view the adapter already exists with its data, so the first load is not
        // repeated and the grid keeps its items.
        if (adapter == null) {
            FragmentActivity requireActivity = requireActivity();
            adapter = new ImageListAdapter(requireActivity, typeName);
            // true is the same flag RefreshListener passes for a fresh load, while
            // LoadMoreListener passes false for the next page.
            this.networkDatasModel.loadImageDatas(typeName, true);
        }
        recyclerView.setAdapter(adapter);
        // Both scroll listeners stay attached and each receives every scroll callback.
        recyclerView.addOnScrollListener(new ListScrollListener(this, typeName));

        binding.refreshHeader.setOnStateChangedListener(new HeaderStateListener(this));
        // With auto load-more off, more pages load only when the user pulls up and
        // LoadMoreListener fires.
        binding.smartRefreshLayout.setEnableAutoLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new RefreshListener(this, typeName));
        binding.smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this, typeName));
    }

    @Override
    public void onDestroy() {
        // The LiveData observer was registered with this fragment as lifecycle owner, so it is
        // removed once the fragment is destroyed.
        super.onDestroy();
    }
}
