/*
 * Inflates fragment_img_main and keeps ten views as final fields: the root, the back button, the
 * download, wallpaper and lock-screen buttons, their container, the guide overlay, its Lottie
 * animation, a loading view and the video list. inflate does one unchecked lookup per ID and
 * passes each result straight to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.awallpaper.R;
import com.mm.awallpaper.view.LoadingView;
import com.mm.awallpaper.view.videoPlay.VideoPlayRecyclerView;

/**
 * Binding for the wallpaper viewer (layout fragment_img_main): a loading view, the guide's Lottie
 * view, the function buttons and the VideoPlayRecyclerView.
 */
public final class VideoPlayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final LinearLayout downLoadView;

    @NonNull
    public final LinearLayout funtionViewgroup;

    /**
     * guideView is typed RelativeLayout, so the guide element in the layout must be one, or the
     * generated cast in inflate fails.
     */
    @NonNull
    public final RelativeLayout guideView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final LinearLayout setWallPaper;

    @NonNull
    public final LinearLayout setLockWallPaper;

    @NonNull
    public final VideoPlayRecyclerView videoPlayRecyclerView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public VideoPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImageView,
            @NonNull LinearLayout downLoadView, @NonNull LinearLayout funtionViewgroup,
            @NonNull RelativeLayout guideView, @NonNull LoadingView loadingView,
            @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout setWallPaper,
            @NonNull LinearLayout setLockWallPaper, @NonNull VideoPlayRecyclerView videoPlayRecyclerView) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.downLoadView = downLoadView;
        this.funtionViewgroup = funtionViewgroup;
        this.guideView = guideView;
        this.loadingView = loadingView;
        this.lottieAnimationView = lottieAnimationView;
        this.setWallPaper = setWallPaper;
        this.setLockWallPaper = setLockWallPaper;
        this.videoPlayRecyclerView = videoPlayRecyclerView;
    }

    @NonNull
    public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the unattached root. The cast requires the
        // layout's root element to be a RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_img_main, null, false);
        // Each findViewById result is cast to its matching parameter's type, so a view of the
        // wrong type throws ClassCastException here, while an absent ID passes null. setWallPaper
        // and setLockWallPaper are both LinearLayouts, so swapping their arguments would still
        // compile but bind the wrong buttons.
        return new VideoPlayBinding((RelativeLayout) root, root.findViewById(R.id.backImageView),
                root.findViewById(R.id.downLoadView), root.findViewById(R.id.funtionViewgroup),
                root.findViewById(R.id.guideView), root.findViewById(R.id.loadingView),
                root.findViewById(R.id.lottieAnimationView), root.findViewById(R.id.setWallPaper),
                root.findViewById(R.id.setLockWallPaper), root.findViewById(R.id.videoPlayRecyclerView));
    }
}
