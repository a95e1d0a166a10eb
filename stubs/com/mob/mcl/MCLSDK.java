// Stand-in for MobTech's MCL push channel (not served; the real channel is a server commanding the app): it keeps the
// listener registered for each scene, so that a test or the start example can hand a message in with dispatch().
package com.mob.mcl;

import java.util.concurrent.ConcurrentHashMap;

public class MCLSDK {
    private static final ConcurrentHashMap<Integer, BusinessMessageListener> listeners = new ConcurrentHashMap<>();

    public static void addBusinessMessageListener(int sceneId, BusinessMessageListener listener) {
        listeners.put(sceneId, listener);
    }

    /** Hands a message of the channel to the scene's listener; false when nothing listens to that scene. */
    public static boolean dispatch(int sceneId, String workId, String message) {
        BusinessMessageListener listener = listeners.get(sceneId);
        if (listener == null) {
            return false;
        }
        listener.messageReceived(sceneId, workId, message);
        return true;
    }
}
