/*
 * On click, moves one step up in the navigation graph, using the controller of the host with id
 * fragment_main found from the fragment's activity.
 */
package app.ui.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mm.awallpaper.R;
import com.mm.awallpaper.ui.TypesPagerFragment;

public final class NavigateUpListener implements View.OnClickListener {
    public final TypesPagerFragment fragment;

    public NavigateUpListener(TypesPagerFragment typesPagerFragment) {
        this.fragment = typesPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is no longer attached, so a click after detach
        // fails here instead of navigating.
        NavController navController = Navigation.findNavController(this.fragment.requireActivity(), R.id.fragment_main);
        navController.navigateUp();
    }
}
