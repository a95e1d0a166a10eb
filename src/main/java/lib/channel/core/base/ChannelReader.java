/*
 * Holds two statically shared channel slots and an initialized flag; init is empty, so nothing
 * here fills the slots or sets the flag.
 */
package lib.channel.core.base;

import android.content.Context;

/**
 * Channel info written into the installed package by a channel-packaging step (two slots, each a JSON object or
 * empty). This build is packaged without it, so both slots stay empty and the manifest's meta-data is used.
 */
public class ChannelReader {
    public static boolean initialized;
    public static final String[] channelValues = new String[2];

    public static void init(Context context) {
    }
}
