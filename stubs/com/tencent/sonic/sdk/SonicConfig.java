// Stand-in for VasSonic's SonicConfig (com.tencent.sonic:sdk, not served): the engine's settings (none needed here).
package com.tencent.sonic.sdk;

public class SonicConfig {
    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
