/*
 * Inflates fragment_navigation_control and exposes its BottomNavigationView beside the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mm.awallpaper.R;

public final class MainBottomNavBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public MainBottomNavBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
    }

    /** Layout fragment_navigation_control. */
    @NonNull
    public static MainBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast happens right at inflation, so the layout's root must be a ConstraintLayout.
        // The bottom navigation lookup has no null check, so an absent ID leaves that field null.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_navigation_control, null, false);
        return new MainBottomNavBinding(root, (BottomNavigationView) root.findViewById(R.id.bottomNavigationView));
    }
}
