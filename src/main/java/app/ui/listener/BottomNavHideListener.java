/*
 * Hides the navigation control fragment's bottom navigation bar once its hide animation ends. Only
 * the end event changes anything; the start, cancel and repeat events just check their argument.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.MainBottomNavBinding;
import com.mm.awallpaper.ui.NavigationControlFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavHideListener implements Animator.AnimatorListener {
    public final NavigationControlFragment fragment;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    public BottomNavHideListener(NavigationControlFragment navigationControlFragment) {
        this.fragment = navigationControlFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        MainBottomNavBinding binding = this.fragment.binding;
        // The fragment's binding must already be set. If it is null, Kotlin's
        // uninitialized-property exception naming "binding" is thrown, and the throw null after it
        // is never reached because that call always throws.
        if (binding != null) {
            FrameLayout bottomNav = binding.bottomNavigationView;
            Intrinsics.checkNotNullExpressionValue(bottomNav, "binding.bottomNavigationView");
            // GONE, so the bar stops taking layout space.
            bottomNav.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
