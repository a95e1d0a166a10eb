package app.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import h.e.a.g_2;
import h.e.a.n.m_2;
import h.e.a.n.n_2;
import h.e.a.n.s;
import h.e.a.n.u.k_2;
import h.e.a.n.w.c.l_2;
import h.e.a.r.f_2;

/**
 * Request options whose chained calls keep returning {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends f_2 implements Cloneable {
    /**
     * Each override only narrows the inherited return type with a cast so that chained calls keep
     * this class. The cast relies on the parent call handing back an instance of
     * AppRequestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions a(@NonNull h.e.a.r.a options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * Cloning goes through the inherited d_4 instead of Object.clone, so clone() and d_4() give
     * the same kind of copy.
     */
    @Override
    @CheckResult
    public Object clone() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    @CheckResult
    public AppRequestOptions d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions e(@NonNull Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions f(@NonNull k_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions g(@NonNull l_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @Override
    @NonNull
    public AppRequestOptions i() {
        // Sets the inherited flag J directly and returns this instance unchanged.
        J = true;
        // This method has no @CheckResult because this instance itself is changed, so a caller may
        // ignore the return value.
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions n(int width, int height) {
        return (AppRequestOptions) super.n(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.o(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions p(@NonNull g_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions r(@NonNull n_2 option, @NonNull Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions s(@NonNull m_2 key) {
        return (AppRequestOptions) super.s(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions t(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (AppRequestOptions) super.t(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions u(boolean enabled) {
        return (AppRequestOptions) super.u(enabled);
    }

    /**
     * This calls the inherited w with true instead of the parent's v. A change to the parent's v
     * therefore does not reach this class.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions v(@NonNull s transformation) {
        return (AppRequestOptions) w(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions z(boolean enabled) {
        return (AppRequestOptions) super.z(enabled);
    }

    /**
     * This is not an override. It is an alias for a(options) that takes the generic options type,
     * and GlideRequests.r uses it to copy foreign options onto a fresh AppRequestOptions.
     */
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull h.e.a.r.a<?> options) {
        return (AppRequestOptions) super.a(options);
    }
}
