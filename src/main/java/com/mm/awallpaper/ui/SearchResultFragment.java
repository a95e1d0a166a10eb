/*
 * Lists images for one query in a three-column grid with pull-to-refresh and load-more. The query
 * comes from the "query" argument when the view is created, and the adapter is made once per
 * fragment instance and starts the first search. SearchResultRefreshListener and
 * SearchResultLoadMoreListener read this fragment's public adapter and query fields. Those two
 * fields are the state the three classes share.
 */
package com.mm.awallpaper.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.awallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.pixabay.scrape.SearchResultAdapter;
import com.mm.awallpaper.databinding.FragmentSearchResultBinding;
import app.ui.binding.RefreshListBinding;

public final class SearchResultFragment extends Fragment {
    /**
     * Starts empty so the title and searches get "" rather than null when no argument is given.
     */
    public String query = "";
    public SearchResultAdapter adapter;
    public FragmentSearchResultBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSearchResultBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getString with a default returns "" when the key is missing or maps to null.
            this.query = requireArguments().getString("query", "");
        }
        final Toolbar toolbar = binding.searchResultToolbar;
        // The query is quoted inside a fixed phrase; for query cat the title reads 关于“cat”的图片.
        toolbar.setTitle("关于“" + this.query + "”的图片");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NavController navController = Navigation.findNavController(requireActivity(), R.id.fragment_main);
                // Back from the toolbar pops to the screen beneath, which was the one before
                // search, since the search screen popped itself.
                navController.popBackStack();
            }
        });
        RefreshListBinding listBinding = binding.searchResultList;
        RecyclerView recyclerView = listBinding.recyclerView;
        // Three spans per row, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
        // The view can be rebuilt while the fragment instance survives on the back stack; keeping
        // the adapter avoids a new first search and reattaches its items to the new RecyclerView.
        if (this.adapter == null) {
            Context context = requireContext();
            this.adapter = new SearchResultAdapter(context);
            SearchResultAdapter adapter = this.adapter;
            if (adapter != null) {
                // The first search uses the adapter's own page and the same false flag the refresh
                // listener passes; load-more passes true.
                adapter.startSearch(adapter.getPage(), false, this.query);
            }
        }
        listBinding.recyclerView.setAdapter(this.adapter);
        SmartRefreshLayout refreshLayout = listBinding.refreshLayout;
        // Both listeners hold this layout and fragment, and read adapter and query at the time of
        // each gesture rather than now.
        refreshLayout.setOnRefreshListener(new SearchResultRefreshListener(refreshLayout, this));
        refreshLayout.setOnLoadMoreListener(new SearchResultLoadMoreListener(refreshLayout, this));
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public SearchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }
}
