package com.mm.awallpaper;

import h.e.a.p.a;

/**
 * Declares no members; everything comes from the superclass.
 */
public class MyAppGlideModule extends a {
}
