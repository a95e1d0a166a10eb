package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for a ConstraintLayout root holding the BottomNavigationView. Both references are fixed
 * once the binding is constructed.
 */
public final class MainBottomNavBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public MainBottomNavBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
    }
}
