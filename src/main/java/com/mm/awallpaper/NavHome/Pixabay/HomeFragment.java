/*
 * Shows a two-column staggered grid of pictures supplied by HomeViewModel, with pull-to-refresh,
 * load-more and a tap target that opens search. The view model is obtained per host activity in
 * onViewCreated. RefreshListener and LoadMoreListener read it from the public viewModel field and
 * call changeState with false or true. The LiveData observer pushes every new list into the
 * adapter's items. onCreateView must run first because onViewCreated reads the inflated binding.
 */
package com.mm.awallpaper.NavHome.Pixabay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mm.awallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.wallpaper.main.databinding.FragmentPixabayMainBinding;
import app.nav.click.HomeViewModel;
import app.nav.click.PixabayAdapter;

import java.util.List;
import java.util.Objects;

public final class HomeFragment extends Fragment {
    public FragmentPixabayMainBinding binding;
    public PixabayAdapter adapter;
    public HomeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPixabayMainBinding.inflate(inflater);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity owner = requireActivity();
        Activity hostActivity = getActivity();
        Application application = hostActivity != null ? hostActivity.getApplication() : null;
        // Scoped to the activity, so this HomeViewModel and its data outlive this fragment's view
        // and are shared with any other fragment of that activity asking for the same class.
        // requireActivity has already thrown if there is no host, so requireNonNull only guards a
        // null Application.
        viewModel = new ViewModelProvider(owner,
                new ViewModelProvider.AndroidViewModelFactory(Objects.requireNonNull(application)))
                .get(HomeViewModel.class);

        SmartRefreshLayout refreshLayout = binding.firstList.refreshLayout;
        refreshLayout.setOnRefreshListener(new RefreshListener(refreshLayout, this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(refreshLayout, this));

        RecyclerView recyclerView = binding.firstList.recyclerView;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        // The adapter survives view recreation in this field, so the initial changeState(false)
        // request is made once per fragment instance, not on every new view.
        if (adapter == null) {
            adapter = new PixabayAdapter(requireContext());
            if (viewModel != null) {
                viewModel.changeState(false);
            }
        }
        if (viewModel != null) {
            LiveData pictures = viewModel.getPictures();
            if (pictures != null) {
                // Observed with the view's lifecycle, so the observer is dropped when the view is
                // destroyed and a recreated view does not collect duplicates. Each emission
                // replaces the whole item list and redraws every row.
                pictures.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        List list = (List) value;
                        PixabayAdapter pixabayAdapter = HomeFragment.this.adapter;
                        if (pixabayAdapter != null) {
                            pixabayAdapter.items = list;
                            pixabayAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        recyclerView.setAdapter(adapter);

        // Tapping the divider navigates from this fragment to the search fragment inside the
        // fragment_main navigation host.
        binding.secondContent.divider.setOnClickListener(v ->
                Navigation.findNavController(requireActivity(), R.id.fragment_main)
                        .navigate(R.id.action_homeFragment_to_searchFragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }
}
