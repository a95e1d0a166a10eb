// Host shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method
// signatures, so WallpaperManager cannot load on SDK 35 without it. Nothing calls it.
package android.app.wallpaper;

/**
 * An empty final class; its name and package alone are what the signatures need.
 */
public final class WallpaperDescription {
}
