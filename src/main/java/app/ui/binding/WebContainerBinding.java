package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.view.MyWebView;
import com.mm.awallpaper.view.WebProgress;

/**
 * Binding for a FrameLayout holding a WebProgress bar and a MyWebView. WebPageBinding embeds this
 * binding as webBinding.
 */
public final class WebContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebProgress progressbar;

    @NonNull
    public final MyWebView webView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public WebContainerBinding(@NonNull FrameLayout rootView, @NonNull WebProgress progressbar,
            @NonNull MyWebView webView) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.webView = webView;
    }
}
