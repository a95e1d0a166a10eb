/*
 * Handles a tap on one grid card by publishing the adapter's whole list to the activity-scoped
 * VideoViewModel and navigating to imgMainFragment with the tapped index and type name.
 */
package app.glide.gallery;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.mm.awallpaper.R;

public final class ItemClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        /*
         * fragment(listFragment) -> ItemClick -> 获取本地list -> fragment(imgMainFragment)
         */
        adapter.model.imageList.setValue(adapter.data);
        Bundle bundle = new Bundle();
        // The list travels through the view model rather than the bundle; only the index and type
        // name go as arguments.
        bundle.putInt("type", 3);
        bundle.putInt("index", position);
        bundle.putString("typeName", adapter.typeName);
        NavController navController =
                Navigation.findNavController(adapter.activity, R.id.fragment_main);
        NavDestination destination = navController.getCurrentDestination();
        // The action exists only from navigationControlFragment, and navigating with it from
        // elsewhere throws IllegalArgumentException, for example on a second tap after the screen
        // has already changed.
        if (destination.getId() == R.id.navigationControlFragment) {
            navController.navigate(R.id.action_navigationControlFragment_to_imgMainFragment, bundle);
        }
    }

    public ItemClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
