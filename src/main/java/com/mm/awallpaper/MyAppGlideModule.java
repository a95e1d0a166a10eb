/*
 * Subclasses Glide's AppGlideModule and overrides none of its configuration hooks.
 */
package com.mm.awallpaper;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
