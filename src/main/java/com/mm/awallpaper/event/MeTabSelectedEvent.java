package com.mm.awallpaper.event;

/**
 * Posted when the bottom navigation switches to the "Me" tab; MeFragment refreshes its lists.
 */
public final class MeTabSelectedEvent {
}
