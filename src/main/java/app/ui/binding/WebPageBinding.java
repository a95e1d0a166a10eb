/*
 * Inflates activity_browser in two stages. It first looks up the title bar and error views
 * directly, then hands the webview_root subtree to WebContainerBinding.bind and stores the result.
 * Only the root, the title text and the nested binding are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;

/**
 * Holds the root layout, the title text and a nested WebContainerBinding, so the embedded page's
 * views are reached through webviewRoot.
 */
public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebContainerBinding webviewRoot;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
            @NonNull ImageView closeIv, @NonNull ImageView moreIv,
            @NonNull FrameLayout errorView, @NonNull ImageView errorIv,
            @NonNull RelativeLayout titleBar, @NonNull TextView title,
            @NonNull RelativeLayout errorBox, @NonNull WebContainerBinding webviewRoot) {
        this.rootView = rootView;
        this.title = title;
        this.webviewRoot = webviewRoot;
    }

    /** Layout activity_browser: the title bar (back, close, title, more), the web container and the error view. */
    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is cast to RelativeLayout right after inflation, and the nested bind later
        // casts webview_root to FrameLayout, so both layout elements must have those types.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_browser, null, false);
        // The arguments follow the constructor's order: title is the seventh and the nested
        // binding is last. If webview_root is missing, null reaches bind, which then throws a
        // NullPointerException when it calls findViewById on it.
        return new WebPageBinding(root, root.findViewById(R.id.back_iv), root.findViewById(R.id.close_iv),
                root.findViewById(R.id.more_iv), root.findViewById(R.id.error_view), root.findViewById(R.id.error_iv),
                root.findViewById(R.id.title_bar), root.findViewById(R.id.title), root.findViewById(R.id.error_box),
                WebContainerBinding.bind(root.findViewById(R.id.webview_root)));
    }
}
