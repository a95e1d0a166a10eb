package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.awallpaper.view.LoadingView;
import com.mm.awallpaper.view.videoPlay.VideoPlayRecyclerView;

/**
 * Binding for the video play screen: a loading view, a Lottie view, several LinearLayout
 * containers and the VideoPlayRecyclerView.
 */
public final class VideoPlayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LoadingView stateView;

    @NonNull
    public final LottieAnimationView topView;

    @NonNull
    public final LinearLayout universalContainer;

    @NonNull
    public final LinearLayout verticalBottomContainer;

    @NonNull
    public final VideoPlayRecyclerView videoRecyclerView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public VideoPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout ll, @NonNull LinearLayout llContainer,
            @NonNull RelativeLayout relativeLayout, @NonNull LoadingView stateView,
            @NonNull LottieAnimationView topView, @NonNull LinearLayout universalContainer,
            @NonNull LinearLayout verticalBottomContainer, @NonNull VideoPlayRecyclerView videoRecyclerView,
            @NonNull ViewPager2 viewPager) {
        // The fields are public and final, so callers read the views directly, and there are no
        // setters.
        this.rootView = rootView;
        this.image = image;
        this.ll = ll;
        this.llContainer = llContainer;
        this.relativeLayout = relativeLayout;
        this.stateView = stateView;
        this.topView = topView;
        this.universalContainer = universalContainer;
        this.verticalBottomContainer = verticalBottomContainer;
        this.videoRecyclerView = videoRecyclerView;
    }
}
