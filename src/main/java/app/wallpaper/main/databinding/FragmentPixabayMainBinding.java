/*
 * Inflates one layout without a parent and binds its two included sub-layouts from under the root;
 * the caller attaches getRoot itself.
 */
package app.wallpaper.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;

import app.ui.binding.OverlayBinding;
import app.ui.binding.RefreshListBinding;

/**
 * Groups a LinearLayout root with two nested bindings, a RefreshListBinding and an OverlayBinding,
 * so callers reach their views through one object.
 */
public final class FragmentPixabayMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RefreshListBinding firstList;

    @NonNull
    public final OverlayBinding secondContent;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public FragmentPixabayMainBinding(@NonNull LinearLayout rootView, @NonNull RefreshListBinding firstList,
            @NonNull OverlayBinding secondContent) {
        this.rootView = rootView;
        this.firstList = firstList;
        this.secondContent = secondContent;
    }

    @NonNull
    public static FragmentPixabayMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored until the caller adds it to a
        // container; a root that is not a LinearLayout throws ClassCastException.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_pixabay_main, null, false);
        // Both ids must exist in the layout, or bind gets a null view.
        return new FragmentPixabayMainBinding(root, RefreshListBinding.bind(root.findViewById(R.id.first_list)),
                OverlayBinding.bind(root.findViewById(R.id.second_content)));
    }
}
