/*
 * Binds an existing FrameLayout that holds a WebProgress bar and a MyWebView. It never inflates,
 * so the view passed to bind must already contain both children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;
import com.mm.awallpaper.view.MyWebView;
import com.mm.awallpaper.view.WebProgress;

/**
 * Binding for a FrameLayout holding a WebProgress bar and a MyWebView. WebPageBinding embeds this
 * binding as webviewRoot.
 */
public final class WebContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebProgress progressBar;

    @NonNull
    public final MyWebView webview;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public WebContainerBinding(@NonNull FrameLayout rootView, @NonNull WebProgress progressBar,
            @NonNull MyWebView webview) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webview = webview;
    }

    @NonNull
    public static WebContainerBinding bind(@NonNull View rootView) {
        // The root is cast before either lookup. progress_bar and webview are not null-checked, so
        // an absent child ends up as a null field.
        return new WebContainerBinding((FrameLayout) rootView, rootView.findViewById(R.id.progress_bar),
                rootView.findViewById(R.id.webview));
    }
}
