/*
 * Stand-in for the ad SDK (not served by a reachable registry): plain blank ads, so that the app's
 * ad flow runs. It serves no real ads.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
