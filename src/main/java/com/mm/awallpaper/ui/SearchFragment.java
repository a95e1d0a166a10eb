/*
 * Search entry screen: it shows an expanded SearchView whose submitted text replaces this screen
 * with the result screen, passing the text under the "query" key. The toolbar's back arrow
 * navigates up instead. Both paths dismiss the soft keyboard through hideKeyboard, and both
 * resolve the controller from R.id.fragment_main.
 */
package com.mm.awallpaper.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mm.awallpaper.R;

import com.mm.awallpaper.databinding.FragmentSearchBinding;

public class SearchFragment extends Fragment {
    public FragmentSearchBinding binding;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.searchToolBar.setNavigationOnClickListener(v -> {
            NavController navController = Navigation.findNavController(requireActivity(), R.id.fragment_main);
            navController.navigateUp();
            hideKeyboard();
        });
        SearchView searchView = binding.searchView;
        // Not iconified means the field opens expanded and ready for typing instead of as a bare
        // search icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                NavController navController = Navigation.findNavController(requireActivity(), R.id.fragment_main);
                // A null query only leaves the search screen.
                if (query == null) {
                    navController.popBackStack();
                } else {
                    Bundle args = new Bundle();
                    args.putString("query", query);
                    // Popping before navigating means the result screen takes this screen's place,
                    // so back from results skips the search screen.
                    navController.popBackStack();
                    navController.navigate(R.id.action_homeFragment_to_searchResultFragment, args);
                    hideKeyboard();
                }
                // True tells SearchView the submit was handled here, so it runs no default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing is consumed without action; searching happens only on submit.
                return true;
            }
        });
    }

    /**
     * Hides the keyboard through the activity window's token; it needs the decor view to exist, as
     * peekDecorView returns null before it is created.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View decorView = requireActivity().getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
    }
}
