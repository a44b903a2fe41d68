package noval.reader.lfive.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import noval.reader.lfive.base.BaseActivity;

/**
 * Screen base with ads: a rewarded video before an action ({@link #showVideoAd()} then
 * {@link #adCloseCallBack()}), and banners.
 */
public abstract class AdActivity extends BaseActivity {
    /** When the last rewarded video closed (ms); no video is shown again within {@link #AdDelay}. */
    public static long lastWatchVideo = 0;
    public static long lastShowDialog = 0;
    /** False while a video is loading or showing, so that one video plays at a time. */
    public static boolean onlyOneVideo = true;
    /** The least time between two rewarded videos (ms), from the config's minutes. */
    public static int AdDelay = 0;

    protected void showVideoAd() {
        showVideo(this, this::adCloseCallBack);
    }

    /** The action waiting for the video runs here. */
    protected void adCloseCallBack() {
    }

    public void showSecondPageAd_TwoBanner(ViewGroup banner1, ViewGroup banner2) {
        showExpressAd(this, AdConfig.getBannerCodeId(), banner1);
        showExpressAd(this, AdConfig.getBannerCodeId(), banner2);
    }

    /** Hands the return from the permission settings on to the fragments shown here too. */
    @Override
    protected void turnSystemPermissionBack() {
        super.turnSystemPermissionBack();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdFragment && fragment.isVisible()) {
                ((AdFragment) fragment).turnSystemPermissionBack();
            }
        }
    }

    /**
     * Plays a rewarded video, then runs onClose when it closes; runs onClose at once when ads are
     * off, there is no video code, the last video is less than AdDelay old, or the ad fails.
     */
    static void showVideo(Activity activity, Runnable onClose) {
        if (AdConfig.adDisable || TextUtils.isEmpty(AdConfig.getVideoCodeId())
                || System.currentTimeMillis() - lastWatchVideo < AdDelay) {
            onClose.run();
            return;
        }
        if (!onlyOneVideo) {
            return;
        }
        onlyOneVideo = false;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onlyOneVideo = true;
                onClose.run();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        lastWatchVideo = System.currentTimeMillis();
                        onlyOneVideo = true;
                        onClose.run();
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /** Loads a banner or feed ad into the container, unless ads are off or banners are. */
    static void showExpressAd(Activity activity, String codeId, ViewGroup container) {
        if (container == null || AdConfig.adDisable || AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOBANNERAD) {
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0).build();
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.removeAllViews();
                        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        container.removeAllViews();
                    }
                });
                ad.render();
            }
        });
    }
}
