/*
 * Wraps the ad SDK's setup. init builds a config from the app id and the stored personalisation
 * flag, starts the SDK and calls back on both outcomes. updateNotice stores a new flag in the "ad"
 * preferences and pushes a rebuilt config to the running SDK.
 */
package noval.reader.lfive.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import noval.reader.lfive.App;

/** Starts the ad SDK and keeps the personalised-recommendation switch. */
public class TTAdManagerHolder {
    private static final String PREFS = "ad";
    private static final String NOTICE = "notice";

    /**
     * Callers pass in what should happen once the SDK start has finished.
     */
    public interface IInitCallback {
        void doInitAfter();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /** The callback runs once the SDK has started, or failed to: the launcher moves on either way. */
    public static void init(IInitCallback callback) {
        TTAdSdk.init(App.getContext(), buildConfig());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                callback.doInitAfter();
            }

            @Override
            public void fail(int code, String msg) {
                callback.doInitAfter();
            }
        });
    }

    public static boolean getNoticeState() {
        // The flag defaults to true, so personalisation stays on until it is turned off.
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value, so buildConfig reads it straight away.
        App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTICE, open).apply();
        TTAdSdk.updateAdConfig(buildConfig());
    }

    private static TTAdConfig buildConfig() {
        // The flag is read on each build, so both init and updateNotice use the latest stored
        // value.
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .personalRecommend(getNoticeState())
                .build();
    }
}
