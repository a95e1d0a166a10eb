package app.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h.e.a.g_2;
import h.e.a.i_2;
import h.e.a.j_2;
import h.e.a.k_2;
import h.e.a.n.m_2;
import h.e.a.n.n_2;
import h.e.a.n.s;
import h.e.a.n.w.c.l_2;

/**
 * Request builder whose chained calls keep returning {@link GlideRequest} instances.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class GlideRequest<TranscodeType> extends i_2<TranscodeType> implements Cloneable {
    // Arguments go unchanged to the parent. GlideRequests.i builds instances here from its own
    // glide and context fields.
    public GlideRequest(@NonNull h.e.a.c glide, @NonNull j_2 requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // The declared return type stays the parent type while the object is cast to GlideRequest.
    // Callers who need GlideRequest must cast again. If the parent returns another type, the cast
    // throws ClassCastException.
    @NonNull
    @CheckResult
    @Override
    public i_2<TranscodeType> B_2(
            @NonNull h.e.a.r.a options) {
        return (GlideRequest<TranscodeType>) super.B_2(options);
    }

    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> I(@Nullable h.e.a.r.e_2 requestListener) {
        return (GlideRequest<TranscodeType>) super.I(requestListener);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public i_2<TranscodeType> A(@Nullable h.e.a.r.e_2 requestListener) {
        return (GlideRequest<TranscodeType>) super.A(requestListener);
    }

    // This narrows the parent's clone. d_4 delegates here, so both copy paths return a
    // GlideRequest.
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public i_2<TranscodeType> O(
            @NonNull k_2 transitionOptions) {
        return (GlideRequest<TranscodeType>) super.O(transitionOptions);
    }

    // The model goes to L instead of the parent's J, so any model takes the same path as K's
    // string. A null model is passed on to L unchanged.
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public i_2<TranscodeType> J(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) L(model);
    }

    @NonNull
    @CheckResult
    @Override
    public i_2<TranscodeType> K(@Nullable String string) {
        return (GlideRequest<TranscodeType>) L(string);
    }

    // This calls the parent's B_2 rather than the parent's a, so both names apply options in the
    // same way.
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> a(@NonNull h.e.a.r.a options) {
        return (GlideRequest<TranscodeType>) super.B_2(options);
    }

    // Returns a copy made by clone(), not this instance, so changes to the result leave the
    // original request untouched.
    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    public i_2<TranscodeType> d_4() {
        return this.clone();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> l() {
        return (GlideRequest<TranscodeType>) super.l();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> j() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> e(@NonNull Class resourceClass) {
        return (GlideRequest<TranscodeType>) super.e(resourceClass);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> z(boolean enabled) {
        return (GlideRequest<TranscodeType>) super.z(enabled);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> t(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (GlideRequest<TranscodeType>) super.t(multiplier);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> o(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.o(resourceId);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> n(int width, int height) {
        return (GlideRequest<TranscodeType>) super.n(width, height);
    }

    // Same route as AppRequestOptions.v: the inherited w with true, bypassing the parent's v.
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> v(@NonNull s transformation) {
        return (GlideRequest<TranscodeType>) w(transformation, true);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> f(@NonNull h.e.a.n.u.k_2 strategy) {
        return (GlideRequest<TranscodeType>) super.f(strategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> s(@NonNull m_2 key) {
        return (GlideRequest<TranscodeType>) super.s(key);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> r(@NonNull n_2 option, @NonNull Object value) {
        return (GlideRequest<TranscodeType>) super.r(option, value);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> g(@NonNull l_2 strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> u(boolean enabled) {
        return (GlideRequest<TranscodeType>) super.u(enabled);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public i_2<TranscodeType> p(@NonNull g_2 priority) {
        return (GlideRequest<TranscodeType>) super.p(priority);
    }
}
