/*
 * An immutable one-flag message: its only state is the final visible field, set once in the
 * constructor.
 */
package com.mm.awallpaper.event;

/**
 * Posted by the lists and pagers: true shows the bottom navigation bar, false hides it
 * (NavigationControlFragment subscribes).
 */
public final class BottomNavVisibilityEvent {
    public final boolean visible;

    public BottomNavVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
