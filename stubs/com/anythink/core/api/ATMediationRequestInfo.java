// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.core.api.ATMediationRequestInfo, a network's fallback request info.
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
    protected String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
