// Stand-in for AnyThink's Toutiao (Pangle) adapter: com.anythink.network.toutiao.TTATRequestInfo (no network here).
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    public final String appId;
    public final String slotId;
    public final boolean personalized;

    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
        this.appId = appId;
        this.slotId = slotId;
        this.personalized = personalized;
    }
}
