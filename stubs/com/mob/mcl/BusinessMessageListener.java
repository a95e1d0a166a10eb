// Stand-in for MobTech's MCL (push channel) listener type (not served).
package com.mob.mcl;

public interface BusinessMessageListener {
    void messageReceived(int sceneId, String workId, String message);
}
