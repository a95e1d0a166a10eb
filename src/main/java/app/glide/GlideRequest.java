/*
 * Subclasses Glide's RequestBuilder so that chained calls stay on the app's builder type. Each
 * override forwards to the parent's method and casts the result to GlideRequest; the cast succeeds
 * because the parent returns this builder or a clone of it, and clone keeps the runtime class.
 * Every override except clone still declares RequestBuilder as its return type, so callers get the
 * narrow type only from clone or by casting, as GlideRequests does. The type parameter is the
 * class the loaded resource ends up as, such as Drawable for asDrawable.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls keep returning {@link GlideRequest} instances.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // Arguments go unchanged to the parent. GlideRequests.as builds instances here from its own
    // glide and context fields.
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<TranscodeType> apply(
            @NonNull BaseRequestOptions options) {
        // Merges the given options into this builder's own; settings the argument leaves unset
        // keep the values already chained here.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> listener(@Nullable RequestListener requestListener) {
        // Drops any listeners added before and then adds this one, so a null argument leaves the
        // request with no listener at all.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public RequestBuilder<TranscodeType> addListener(@Nullable RequestListener requestListener) {
        // Appends to the listeners already set instead of replacing them; a null argument adds
        // nothing.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    // This narrows the parent's clone, so every copy is a GlideRequest.
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions transitionOptions) {
        // Sets how the resource is animated in when shown; a later call replaces an earlier one.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    // A null model is passed on unchanged.
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable String string) {
        // The string is not parsed here; Glide's registered loaders decide whether it is a URL,
        // file path or content URI.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> optionalFitCenter() {
        // Applied only to resource types that have a fit-center transformation; others load
        // untransformed rather than failing.
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> decode(@NonNull Class resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> centerCrop() {
        // Fills the target and crops the overflow; unlike the optional variants, a resource type
        // with no center-crop transformation makes the load fail.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean enabled) {
        // true runs source fetches on an unbounded thread pool instead of Glide's usual source
        // pool.
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // Glide rejects values outside 0 to 1; with 0.5 and a 400 by 300 target the image is
        // decoded for 200 by 150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(multiplier);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Setting a resource id clears any placeholder Drawable set earlier on the chain, so the
        // last placeholder call wins.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height in pixels used instead of the target's measured size;
        // Target.SIZE_ORIGINAL, which is -1, keeps the source dimensions.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    // Same as AppRequestOptions.transform.
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> transform(@NonNull Transformation transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Decides which of source data and decoded resources are written to and read from the disk
        // cache for this load.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // Mixed into the cache key, so a changed key makes cached entries for the same model miss
        // and reload.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> set(@NonNull Option option, @NonNull Object value) {
        // Options are kept per key, so a second call with the same option replaces the first
        // value.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean enabled) {
        // true bypasses the memory cache for this load only; disk caching still follows
        // diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(enabled);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        // Orders this load against others waiting in Glide's queues; it does not change what is
        // loaded.
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }
}
