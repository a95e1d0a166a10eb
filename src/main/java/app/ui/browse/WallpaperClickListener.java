/*
 * Opens the image screen for a tapped wallpaper by building a Bundle and navigating through the
 * NavController of the activity's fragment_main host.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.BaseWallpaper;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final BaseWallpaper wallpaper;

    public WallpaperClickListener(WallpaperAdapter wallpaperAdapter, BaseWallpaper baseWallpaper) {
        this.adapter = wallpaperAdapter;
        this.wallpaper = baseWallpaper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        // Wallpaper type 1 becomes type 4 in the bundle, and every other type becomes 1. index is
        // always 0, and the wallpaper itself goes in as a Serializable under data.
        if (this.wallpaper.getType() == 1) {
            bundle.putInt("type", 4);
        } else {
            bundle.putInt("type", 1);
        }
        bundle.putSerializable("data", this.wallpaper);
        NavController navController = Navigation.findNavController(this.adapter.getActivity(), R.id.fragment_main);
        NavDestination currentDestination = navController.getCurrentDestination();
        // Navigation runs only from navigationControlFragment, so a tap while another destination
        // is current does nothing.
        if (currentDestination.getId() == R.id.navigationControlFragment) {
            navController.navigate(R.id.action_navigationControlFragment_to_imgMainFragment, bundle);
        }
    }
}
