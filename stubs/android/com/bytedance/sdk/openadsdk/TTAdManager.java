/*
 * Stand-in for the ad SDK (not served by a reachable registry): plain blank ads, so that the app's
 * ad flow runs. It serves no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
