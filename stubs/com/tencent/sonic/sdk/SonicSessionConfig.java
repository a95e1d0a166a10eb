// Stand-in for VasSonic's SonicSessionConfig (com.tencent.sonic:sdk, not served): a session's settings (none needed here).
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
