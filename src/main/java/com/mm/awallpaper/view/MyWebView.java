/*
 * A plain WebView subclass that adds only the XML inflation constructor, so layouts can name it by
 * this class.
 */
package com.mm.awallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's WebView, used in layouts (privacy dialog, browser). */
public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
