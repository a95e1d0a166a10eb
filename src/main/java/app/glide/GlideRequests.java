package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h.e.a.i_2;
import h.e.a.j_2;
import h.e.a.o.l_2;
import h.e.a.o.q;
import h.e.a.r.f_2;

/**
 * Request manager that hands out {@link GlideRequest} builders and wraps default options in
 * {@link AppRequestOptions}.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class GlideRequests extends j_2 {
    public GlideRequests(@NonNull h.e.a.c glide, @NonNull l_2 lifecycle,
                         @NonNull q treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Every request built here is a GlideRequest. k and, through it, o reach this with
    // Drawable.class. The casts in m, l and j rely on the parent returning a GlideRequest too.
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public i_2 i(@NonNull Class resourceClass) {
        return new GlideRequest<>(this.q, this, resourceClass, this.r);
    }

    @NonNull
    @CheckResult
    @Override
    public i_2 m() {
        return (GlideRequest) super.m();
    }

    @NonNull
    @CheckResult
    @Override
    public i_2 l() {
        return (GlideRequest) super.l();
    }

    @NonNull
    @CheckResult
    @Override
    public i_2 k() {
        return (GlideRequest) i(Drawable.class);
    }

    @NonNull
    @CheckResult
    @Override
    public i_2 j() {
        return (GlideRequest) super.j();
    }

    @NonNull
    @CheckResult
    @Override
    public i_2 o(@Nullable String string) {
        return (GlideRequest) k().K(string);
    }

    // Options that are not already AppRequestOptions are applied onto a fresh instance. From this
    // method the parent therefore only receives AppRequestOptions.
    @Override
    public void r(@NonNull f_2 options) {
        super.r(options instanceof AppRequestOptions
                ? (AppRequestOptions) options
                : new AppRequestOptions().apply(options));
    }
}
