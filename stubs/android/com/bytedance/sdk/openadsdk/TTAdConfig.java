/*
 * Stand-in for the ad SDK (not served by a reachable registry): plain blank ads, so that the app's
 * ad flow runs. It serves no real ads.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final boolean personalRecommend;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        personalRecommend = builder.personalRecommend;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public static class Builder {
        private String appId;
        private boolean personalRecommend = true;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder personalRecommend(boolean personalRecommend) {
            this.personalRecommend = personalRecommend;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
