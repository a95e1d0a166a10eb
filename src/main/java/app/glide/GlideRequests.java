package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link GlideRequest} builders and wraps default options in
 * {@link AppRequestOptions}.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Every request built here is a GlideRequest. asDrawable and, through it, load reach this with
    // Drawable.class. The casts in asGif, asFile and asBitmap rely on the parent returning a GlideRequest too.
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public RequestBuilder as(@NonNull Class resourceClass) {
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asGif() {
        return (GlideRequest) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asFile() {
        return (GlideRequest) super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequest) as(Drawable.class);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder load(@Nullable String string) {
        return (GlideRequest) asDrawable().load(string);
    }

    // Options that are not already AppRequestOptions are applied onto a fresh instance. From this
    // method the parent therefore only receives AppRequestOptions.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        super.setRequestOptions(options instanceof AppRequestOptions
                ? (AppRequestOptions) options
                : new AppRequestOptions().apply(options));
    }
}
