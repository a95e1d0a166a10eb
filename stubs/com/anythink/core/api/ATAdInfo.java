// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.core.api.ATAdInfo, the info object handed to every ad callback.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", network=placeholder}";
    }
}
