/*
 * Splash screen: it shows a fixed layout and, 3000 ms after the activity is created, moves on to
 * the home screen. The navigation bar is given the light flag while the screen is resumed. When
 * the screen stops, the flags are switched to a light status bar.
 */
package com.mm.awallpaper.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mm.awallpaper.R;

public final class startUpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_up, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Handler is built on the main thread, so the Runnable runs there; it is never
        // removed, so it still fires if the screen was left early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Left within the 3000 ms (back or a rotation): the fragment is no longer added.
                if (!isAdded()) return;
                NavController navController = Navigation.findNavController(requireActivity(), R.id.fragment_main);
                // navigateUp is called first to leave the splash screen, and then the action leads
                // to the home screen.
                navController.navigateUp();
                navController.navigate(R.id.action_startUpFragment_to_homeFragment);
            }
        }, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this.requireActivity();
        // setSystemUiVisibility replaces the whole flag set, so only the light navigation bar flag
        // is on while the splash is resumed.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = this.requireActivity();
        // Replaces the splash's flag with the light status bar flag alone, which also clears the
        // light navigation bar set in onResume.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public startUpFragment() {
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
