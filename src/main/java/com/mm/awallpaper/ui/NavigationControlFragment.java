/*
 * Hosts the bottom navigation bar, sending each tab tap to a destination in the nav host
 * R.id.fragment_home and sliding the bar in or out on sticky BottomNavVisibilityEvent posts. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy, but the view only
 * exists between onCreateView and teardown. So the handler skips events while binding is null, and
 * onViewCreated replays the latest sticky event itself. hideAnimator and showAnimator keep the
 * most recent slide of each kind, so a repeated event can tell whether that slide is still
 * running.
 */
package com.mm.awallpaper.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.mm.awallpaper.R;

import app.ui.binding.MainBottomNavBinding;
import com.mm.awallpaper.event.BottomNavVisibilityEvent;
import com.mm.awallpaper.event.MeTabSelectedEvent;
import app.ui.listener.BottomNavHideListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class NavigationControlFragment extends Fragment {
    public MainBottomNavBinding binding;

    public ObjectAnimator hideAnimator;
    public ObjectAnimator showAnimator;

    /**
     * Runs on the main thread, and because it is sticky, register delivers the last posted event
     * at once; the event's visible flag picks the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onBottomNavVisibilityEvent(BottomNavVisibilityEvent event) {
        // The replay during register in onCreate comes before the view exists. onViewCreated
        // applies the sticky event then.
        if (binding == null) return;
        if (event.visible) {
            // A second visible event during a running show returns here, so the slide is not
            // restarted from its midpoint.
            if (showAnimator!=null&& showAnimator.isRunning()){
                return;
            }
            // A running hide is cancelled, and its listener sets the bar GONE, so the show below
            // slides it back in.
            if (hideAnimator != null && hideAnimator.isRunning()) hideAnimator.cancel();
            // The bar is made VISIBLE before animating; with one target value ofFloat starts from
            // the current translationY, for example 400 after a finished hide, and moves to 0 over
            // 400 ms.
            if (binding.bottomNavigationView.getVisibility() != View.VISIBLE) {
                binding.bottomNavigationView.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.bottomNavigationView, "translationY", 0);
                animator.setDuration(400);
                animator.start();
                showAnimator = animator;
            }
        } else {
            // Mirrors the show branch: a repeated hide event while a hide is running is ignored.
            if (hideAnimator!=null&& hideAnimator.isRunning()){
                return;
            }
            if (binding.bottomNavigationView.getVisibility() != View.GONE) {
                // Moves the bar 400 pixels down from its current offset over 400 ms; the
                // BottomNavHideListener built with this fragment is attached to this animator.
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.bottomNavigationView, "translationY", 400);
                animator.setDuration(400);
                animator.addListener(new BottomNavHideListener(this));
                animator.start();
                hideAnimator = animator;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = MainBottomNavBinding.inflate(inflater);
        return binding.getRoot();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public NavigationControlFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onViewCreated, so sticky replay can arrive before binding
        // exists, which is why the handler checks binding.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered in the mirror callback of register, so the bus keeps no reference after
        // destroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LABEL_VISIBILITY_SELECTED shows the text label only under the selected item.
        binding.bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_SELECTED);
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The controller is looked up on each tap from the activity's view
                // R.id.fragment_home, so it is always the current one.
                NavController navController = Navigation.findNavController(requireActivity(), R.id.fragment_home);
                switch (item.getItemId()) {
                    case R.id.Item_master:
                        // Tapping the tab of the screen already shown breaks without navigating,
                        // so no duplicate copy of that destination is pushed on the back stack.
                        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.imageMainFragment) {
                            break;
                        } else {
                            navController.navigate(R.id.imageMainFragment);
                            break;
                        }
                    case R.id.Item_bian:
                        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.videoMainFragment) {
                            break;
                        } else {
                            navController.navigate(R.id.videoMainFragment);
                            break;
                        }
                    case R.id.Item_me:
                        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.meFragment) {
                            break;
                        } else {
                            navController.navigate(R.id.meFragment);
                            // Posted only after a real navigation to meFragment, not when the Me
                            // tab is tapped again while already shown.
                            EventBus.getDefault().post(new MeTabSelectedEvent());
                            break;
                        }
                }
                // Returning true keeps the tapped item shown as selected, even when no navigation
                // happened.
                return true;
            }
        });
        // Now that binding is set, the latest sticky state is applied by hand, since the replay
        // during register was dropped.
        BottomNavVisibilityEvent sticky = EventBus.getDefault().getStickyEvent(BottomNavVisibilityEvent.class);
        if (sticky != null) onBottomNavVisibilityEvent(sticky);
    }
}
