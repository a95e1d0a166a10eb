/*
 * Shows one picture category in a three-column grid with pull-to-refresh and load-more. The
 * picture view model comes from the activity's ViewModelProvider, so every list fragment in that
 * activity shares one instance, which holds one page counter and one LiveData per category index.
 * PictureListObserver copies each new list into the adapter, and PullRefreshListener and
 * LoadMoreListener reset or advance the page and request a load. onCreateView and then
 * onViewCreated must set binding and viewModel before those listeners run.
 */
package app.ui.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pixabay.scrape.ModelAdapter;
import app.ui.binding.RefreshListBinding;
import app.wallpaper.ui.viewmodel.PicturesViewModel;

import com.mm.awallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PictureListFragment extends Fragment {
    /**
     * Category index that picks the page counter and LiveData in the view model; TypesPagerAdapter
     * passes position + 1, so it starts at 1.
     */
    public int typeIndex;
    /**
     * Set in onViewCreated; the refresh and load-more listeners read it and throw if it is still
     * null.
     */
    public PicturesViewModel viewModel;
    /**
     * Built only when null, so it is kept across view recreations together with its items.
     */
    public ModelAdapter adapter;
    /**
     * Set in onCreateView and replaced each time the view is created again.
     */
    public RefreshListBinding binding;

    /**
     * Used when the framework recreates the fragment; onCreate takes typeIndex from the arguments.
     */
    public PictureListFragment() {
    }

    /**
     * typeIndex is taken from the constructor and kept in the arguments for a recreated fragment.
     */
    public PictureListFragment(int typeIndex) {
        this.typeIndex = typeIndex;
        Bundle arguments = new Bundle();
        // The key must match the one onCreate reads back.
        arguments.putInt("typeIndex", typeIndex);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
            // The field's current value is the default, so arguments without the key keep what the
            // constructor set.
            this.typeIndex = arguments.getInt("typeIndex", this.typeIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent and not attached; the returned root is handed back to the
        // framework from this method.
        RefreshListBinding binding = RefreshListBinding.bind(inflater.inflate(R.layout.model_list, null, false));
        Intrinsics.checkNotNullExpressionValue(binding, "ModelListBinding.inflate(inflater)");
        this.binding = binding;
        SmartRefreshLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so all fragments in it get the same instance and the same pages
        // list.
        PicturesViewModel picturesViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(PicturesViewModel.class);
        Intrinsics.checkNotNullExpressionValue(picturesViewModel, "ViewModelProvider(\n     …pesViewModel::class.java)");
        this.viewModel = picturesViewModel;
        // The owner is this view, not the activity, so this observer stays registered as long as
        // the view lives.
        picturesViewModel.getPictureData(this.typeIndex).observe(getViewLifecycleOwner(), new PictureListObserver(this));
        RefreshListBinding refreshListBinding = this.binding;
        if (refreshListBinding != null) {
            RecyclerView recyclerView = refreshListBinding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "it");
            // Three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            if (this.adapter == null) {
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                this.adapter = new ModelAdapter(context, this.typeIndex, false, false);
            }
            PicturesViewModel sharedViewModel = this.viewModel;
            if (sharedViewModel != null) {
                Object pictures = sharedViewModel.getPictureData(this.typeIndex).getValue();
                // No value means this category has never loaded, so its page is set to 1 and
                // loaded with false, as a refresh does. Once data exists, the cached list is shown
                // right away and nothing is reloaded.
                if (pictures == null) {
                    int typeIndex = this.typeIndex;
                    sharedViewModel.pages.set(typeIndex, 1);
                    sharedViewModel.loadPictures(typeIndex, false);
                } else {
                    ModelAdapter modelAdapter = this.adapter;
                    if (modelAdapter != null) {
                        Object value = sharedViewModel.getPictureData(this.typeIndex).getValue();
                        // Non-null here because the branch above ruled out null; checkNotNull
                        // throws otherwise.
                        Intrinsics.checkNotNull(value);
                        Intrinsics.checkNotNullExpressionValue(value, "viewModel.getPictureData(typeIndex).value!!");
                        // The stored value must be an ArrayList, or this cast throws
                        // ClassCastException.
                        ArrayList items = (ArrayList) value;
                        Intrinsics.checkNotNullParameter(items, "data");
                        modelAdapter.items = items;
                        modelAdapter.notifyDataSetChanged();
                    }
                }
                // The adapter is attached after its items are set, so cached pictures show on the
                // first layout.
                recyclerView.setAdapter(this.adapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listeners are set after viewModel is assigned above, because both read it.
        SmartRefreshLayout smartRefreshLayout = binding.refreshLayout;
        smartRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }
}
