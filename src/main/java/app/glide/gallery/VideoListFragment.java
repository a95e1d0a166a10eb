/*
 * Shows one category page as a two-column staggered grid with pull-to-refresh and pull-up loading.
 * onCreate takes the category key from the "id" argument, then onViewCreated observes that key's
 * LiveData in the activity-scoped NetworkDatasViewModel and wires the adapter and the listeners.
 * The first load and each refresh call loadVideoDatas with true, while load more calls it with
 * false. The adapter and observer belong to the fragment instance, so they outlive a destroyed and
 * recreated view.
 */
package app.glide.gallery;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

public final class VideoListFragment extends Fragment {
    public BasePagerBinding binding;
    public VideoListAdapter adapter;
    public NetworkDatasViewModel networkDatasModel;
    /**
     * Stays the empty string when no arguments were set, and that empty key is then used for the
     * map lookup and for loading.
     */
    public String typeId;
    public ViewPager2 pager;
    /** One observer per fragment, so a recreated view does not add another or replay old pages. */
    private final VideoListObserver observer = new VideoListObserver(this);

    public VideoListFragment() {
        this.typeId = "";
        new Handler(Looper.getMainLooper());
    }

    public VideoListFragment(ViewPager2 pager) {
        super();
        this.typeId = "";
        new Handler(Looper.getMainLooper());
        // Kept only so HeaderStateListener can toggle swiping. With the no-argument constructor
        // onViewCreated takes it from the parent's view.
        this.pager = pager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
            // This must run before onViewCreated, which reads typeId for the LiveData lookup and
            // for every listener.
            this.typeId = bundle.getString("id", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root itself.
        BasePagerBinding binding = BasePagerBinding.inflate(inflater);
        this.binding = binding;
        RelativeLayout root = binding.rootView;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation through the no-argument constructor the pager is unset, so it is found
        // in the parent fragment's view; with no parent fragment or parent view this throws.
        if (this.pager == null) {
            this.pager = requireParentFragment().requireView().findViewById(R.id.viewPage);
        }
        String typeId = this.typeId;
        BasePagerBinding binding = this.binding;
        // The error image and text are set up ahead, so the page already shows the no-network
        // state whenever that view is made visible.
        binding.abnormalDataIconIv.setImageResource(R.drawable.ic_no_network);
        TextView textView = binding.abnormalDataTv;
        textView.setText("加载失败，请检查你的网络再试试");
        FragmentActivity activity = requireActivity();
        Application application = activity.getApplication();
        Objects.requireNonNull(application);
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = new ViewModelProvider.AndroidViewModelFactory(application);
        // The ViewModel is scoped to the activity, so all category pages share one
        // NetworkDatasViewModel and its videoDataMap.
        NetworkDatasViewModel networkDatasModel = new ViewModelProvider(activity, androidViewModelFactory).get(NetworkDatasViewModel.class);
        this.networkDatasModel = networkDatasModel;
        // Looked up with the fragment's own typeId, so two pages with the same key share one
        // LiveData.
        Object liveData = networkDatasModel.videoDataMap.get(typeId);
        // The map makes the LiveData for this typeId on first use. The observer uses this fragment
        // as its lifecycle owner, so it goes with the fragment, not with the activity.
        Objects.requireNonNull(liveData);
        ((MutableLiveData) liveData).observe(this, observer);
        RecyclerView recyclerView = binding.recyclerView;
        // Two columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A null adapter marks the first view of this fragment instance, so the initial request
        // runs once and a recreated view reuses the loaded list.
        if (this.adapter == null) {
            FragmentActivity requireActivity = requireActivity();
            this.adapter = new VideoListAdapter(requireActivity, typeId);
            this.networkDatasModel.loadVideoDatas(typeId, true);
        }
        recyclerView.setAdapter(this.adapter);
        // The RecyclerView is new with each view, so adding the listener here attaches exactly one
        // to it.
        recyclerView.addOnScrollListener(new ScrollListener(this, typeId));
        binding.refreshHeader.setOnStateChangedListener(new HeaderStateListener(this));
        SmartRefreshLayout smartRefreshLayout = binding.smartRefreshLayout;
        // With auto loading off, the next batch is requested only when the user pulls up, never
        // simply by scrolling to the end.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new VideoRefreshListener(this, typeId));
        smartRefreshLayout.setOnLoadMoreListener(new VideoLoadMoreListener(this, typeId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
