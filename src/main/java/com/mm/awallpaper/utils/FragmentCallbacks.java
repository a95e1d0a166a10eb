/*
 * A single-method contract that hosted fragments implement to take part in back handling.
 */
package com.mm.awallpaper.utils;

/**
 * Fragments in a CustomNavHostFragment get the back press first (MainActivity.onBackPressed);
 * true means the press was consumed.
 */
public interface FragmentCallbacks {
    boolean onBackPressed();
}
