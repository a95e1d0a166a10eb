package app.glide.gallery;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.mm.awallpaper.R;

import java.util.Objects;

/**
 * Opens imgMainFragment at the tapped item. The whole list travels through the shared
 * VideoViewModel, and the bundle carries only the index and category.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Must run before navigate so the destination can read the list. LiveData keeps this same
        // ArrayList reference, not a copy.
        this.adapter.viewModel.videoList.setValue(this.adapter.data);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // The index points into the list just published, not into the bundle.
        bundle.putInt("index", this.position);
        bundle.putString("typeName", this.adapter.typeName);
        NavController navController = Navigation.findNavController(this.adapter.activity, R.id.fragment_main);
        NavDestination currentDestination = navController.getCurrentDestination();
        // Throws if the graph has no current destination yet.
        Objects.requireNonNull(currentDestination);
        // Only navigate from the main container so repeated taps do not stack destinations
        if (currentDestination.getId() == R.id.navigationControlFragment) {
            navController.navigate(R.id.action_navigationControlFragment_to_imgMainFragment, bundle);
        }
    }
}
