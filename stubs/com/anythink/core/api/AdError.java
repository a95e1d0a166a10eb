// Stand-in for AnyThink (TopOn) ad SDK: com.anythink.core.api.AdError, the error handed to "failed" callbacks.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }
}
