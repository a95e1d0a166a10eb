/*
 * Hosts the main navigation layout and handles start-up timing and the back button. onCreate
 * inflates activity_main into a ConstraintRootBinding and creates Glide early, and the first
 * onResume queues three ResumeTask steps on resumeHandler. Back presses go first to fragments
 * inside each CustomNavHostFragment and then to the NavController. On navigationControlFragment a
 * second press within two seconds exits; on any other destination the controller navigates up.
 */
package com.mm.awallpaper.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.CustomNavHostFragment;

import com.mm.awallpaper.R;

import com.bumptech.glide.Glide;
import lib.picture.core.tools.AppUtils;
import app.ui.binding.ConstraintRootBinding;
import app.browser.DeferredActivityAction;
import com.mm.awallpaper.utils.FragmentCallbacks;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;


public final class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE;
    /**
     * Starts true in the constructor and is cleared once the first onResume has scheduled its
     * tasks, so later resumes schedule nothing.
     */
    public boolean firstResume;
    /**
     * Created in the constructor with no looper argument, so it binds to the looper of the thread
     * that builds the activity, the main thread.
     */
    public final Handler resumeHandler;
    public ConstraintRootBinding binding;
    /**
     * Millisecond time of the last press that showed the exit toast; because it starts at 0, the
     * first press on the home destination always shows the toast.
     */
    public long lastBackPressTime;

    static {
        DEFAULT_STATE = 0;
    }

    public MainActivity() {
        this.resumeHandler = new Handler();
        this.firstResume = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setFullScreenTransparentStatus(this);
        final View view = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root must be a ConstraintLayout, or this cast throws.
        final ConstraintRootBinding constraintRootBinding = new ConstraintRootBinding((ConstraintLayout) view);
        Intrinsics.checkNotNullExpressionValue(constraintRootBinding, "ActivityMainBinding.inflate(layoutInflater)");
        this.binding = constraintRootBinding;
        this.setContentView(constraintRootBinding.getRoot());
        // Glide.get creates Glide's shared instance now rather than on the first image load.
        Glide.get(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            // Staggered start-up work, only on the first resume
            final ResumeTask firstTask = new ResumeTask(0, this);
            // The delays count from this resume, not from each other: the tasks run at 1.0, 1.5
            // and 2.5 seconds, which is 500 ms and then 1000 ms apart.
            this.resumeHandler.postDelayed(new DeferredActivityAction(this, firstTask), 1000L);
            final ResumeTask secondTask = new ResumeTask(1, this);
            this.resumeHandler.postDelayed(new DeferredActivityAction(this, secondTask), 1500L);
            final ResumeTask thirdTask = new ResumeTask(2, this);
            this.resumeHandler.postDelayed(new DeferredActivityAction(this, thirdTask), 2500L);
            this.firstResume = false;
        }
    }

    @Override
    public void onBackPressed() {
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Fragments inside each CustomNavHostFragment that implement FragmentCallbacks get the
        // press first. The first one returning true consumes it.
        final Iterable fragments = supportFragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        for (final Object fragment : fragments) {
            if (fragment instanceof CustomNavHostFragment) {
                final FragmentManager childFragmentManager = ((CustomNavHostFragment) fragment).getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "it.childFragmentManager");
                final Iterable childFragments = childFragmentManager.getFragments();
                Intrinsics.checkNotNullExpressionValue(childFragments, "it.childFragmentManager.fragments");
                for (final Object child : childFragments) {
                    if (child instanceof FragmentCallbacks && ((FragmentCallbacks) child).onBackPressed()) {
                        return;
                    }
                }
            }
        }
        final NavController navController = ActivityKt.findNavController(this, R.id.fragment_main);
        final NavDestination currentDestination = navController.getCurrentDestination();
        // A null current destination fails here with an exception instead of reaching getId.
        Intrinsics.checkNotNull(currentDestination);
        Intrinsics.checkNotNullExpressionValue(currentDestination, "it.currentDestination!!");
        if (currentDestination.getId() == R.id.navigationControlFragment) {
            // A second press within two seconds exits
            if (this.lastBackPressTime + 2000L < System.currentTimeMillis()) {
                this.lastBackPressTime = System.currentTimeMillis();
                final Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else {
                // The default back handling runs before finish closes the activity.
                super.onBackPressed();
                this.finish();
            }
            return;
        }
        // Any other destination returns to its parent in the navigation graph.
        navController.navigateUp();
    }
}
