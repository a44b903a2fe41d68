/*
 * Decides at startup whether ads run, then shows a splash ad or opens MainActivity. init picks one
 * of two config requests, and each reply writes ad flags, the vacation mode and the ad delay into
 * static AdConfig and AdActivity fields. A failed request is retried until loadCount exceeds 2.
 * Both requests then call showMain, which after 500 ms starts analytics and the ad SDK and loads
 * the splash, or opens MainActivity directly when ads are disabled. Closing the splash, or a
 * failure to load or render it, leads to goToMainActivity.
 */
package noval.reader.lfive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.ad.TTAdManagerHolder;
import noval.reader.lfive.ad.UIUtils;
import noval.reader.lfive.base.BaseActivity;
import noval.reader.lfive.entity.AdConfigModel;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Timeout in milliseconds passed with the splash request; 3500 is 3.5 seconds.
     */
    private static final int AD_TIME_OUT = 3500;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts the requests sent so far. It starts at 1, so the first and second failures each send
     * a retry, and the third failure moves on to showMain with AdConfig left as it was.
     */
    private int loadCount = 1;
    /** Runs the step after the config request; what it still holds is dropped at destroy. */
    private final Handler handler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate because requestWindowFeature must run
        // before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // When the task already exists and this entry is only brought to the front, the screen
        // closes at once instead of replaying the startup flow.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the static AdActivity state (last video and dialog values, one-video flag) for
        // this start.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;
        // An app id of "1" or an empty splash id takes the fixed-key request, which also fills in
        // the ad ids. Otherwise the stored app id is the key and the ids are kept as they are.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            initAdConfig();
        }
    }

    private void initUmeng() {
        // Analytics starts only from showMain's enabled branch, with the channel taken from the
        // string resource and pages collected automatically.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 500 ms step of showMain, so it cannot start another activity after
        // this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the switch to MainActivity appear without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * An empty splash id forces adDisable here, so the delayed step goes straight to MainActivity.
     */
    private void showMain() {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        handler.postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i(AdConfig.AD_LOG_TAG, "开始初始化");
                // If the ad SDK is already initialized, the splash decision runs at once;
                // otherwise it runs from the init callback. Both branches apply the same
                // isShowSplashAd check.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i(AdConfig.AD_LOG_TAG, "初始化成功1");
                    if (AdConfig.isShowSplashAd) {
                        loadSplashAd();
                    } else {
                        goToMainActivity();
                    }
                } else {
                    // 初始化广告SDK
                    TTAdManagerHolder.init(new TTAdManagerHolder.IInitCallback() {
                        @Override
                        public void doInitAfter() {
                            Log.i(AdConfig.AD_LOG_TAG, "初始化成功2");
                            if (AdConfig.isShowSplashAd) {
                                loadSplashAd();
                            } else {
                                goToMainActivity();
                            }
                        }

                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    /**
     * Requests the config under a fixed key. A successful reply sets the app id and the five ad
     * code ids from the map, besides the flags shared with initAdConfig. With a non-200 code or no
     * map, only adDisable is set from closeAd and the other fields keep their values. Every reply
     * ends in showMain.
     */
    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.uinyu.eahlh.ze")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (200 == model.getCode()) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashCodeId(map.get("huawei"));
                                AdConfig.setVideoCodeId(map.get("vivo"));
                                AdConfig.setDialogCodeId(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setFeedCodeId(map.get("three"));
                                // closeAd equal to 1 can only turn ads off here; any other value
                                // leaves an earlier true in place.
                                if (1 == model.getCloseAd()) {
                                    AdConfig.adDisable = true;
                                }
                                // The server's vacation value is the default. adMode "1" to "5"
                                // overrides it with one named mode, and any other adMode keeps the
                                // default.
                                AdConfig.vacation = model.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;
                                }
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // The delay arrives in minutes and is stored in
                                        // milliseconds: "5" gives 5 * 60 * 1000 = 300000. Text
                                        // that is not a number leaves AdDelay unchanged.
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The splash is shown unless "zol" is set or vacation is
                                // VACATION_OFF_WORK_NOSPLASHAD. In those cases it is suppressed
                                // only when isHuawei() is true.
                                if (TextUtils.isEmpty(map.get("zol")) && AdConfig.vacation != AdConfig.VACATION_OFF_WORK_NOSPLASHAD) {
                                    AdConfig.isShowSplashAd = true;
                                } else if (AdConfig.isHuawei()) {
                                    AdConfig.isShowSplashAd = false;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                // Without a map, adDisable is assigned outright, so a closeAd
                                // other than 1 sets it back to false.
                                AdConfig.adDisable = 1 == model.getCloseAd();
                            }

                        } else {
                            AdConfig.adDisable = 1 == model.getCloseAd();
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: with loadCount at 1, a failure sets it to 2 and retries, and
                        // the next failure sets it to 3 and retries. The third failure finds 3 > 2
                        // and calls showMain, so at most three requests are sent.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount += 1;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same flow as queryAdMethod, but it is keyed by the stored app id and sets no ad
     * code id. It adds an off switch driven by the "status" entry and by the entry named by the
     * channel resource.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (200 == model.getCode()) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                //为0时广告关闭
                                if ("0".equals(map.get("status")) && "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }
                                if (1 == model.getCloseAd()) {
                                    AdConfig.adDisable = true;
                                }
                                AdConfig.vacation = model.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;
                                }
                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (TextUtils.isEmpty(map.get("zol")) && AdConfig.vacation != AdConfig.VACATION_OFF_WORK_NOSPLASHAD) {
                                    AdConfig.isShowSplashAd = true;
                                } else if (AdConfig.isHuawei()) {
                                    AdConfig.isShowSplashAd = false;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                AdConfig.adDisable = 1 == model.getCloseAd();
                            }
                        } else {
                            AdConfig.adDisable = 1 == model.getCloseAd();
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares loadCount with queryAdMethod. Only one of the two runs per start,
                        // so the same three-request limit applies.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount += 1;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        //创建开屏广告请求参数AdSlot

        int width = UIUtils.getScreenWidthInPx(this);
        // Loads the splash with the configured code id, sizing the express view in dp and the
        // image in px from the screen size.
        int height = UIUtils.getScreenHeight(this);
        float widthDp = UIUtils.getScreenWidthDp(this);
        // The height is converted to dp because the express size is given in dp, while the image
        // size uses the raw px values.
        float heightDp = UIUtils.px2dip(this, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMainActivity();
            }

            // A successful load shows nothing; the ad is shown only from onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad returns without showing anything or leaving this screen.
                if (ad == null) {
                    return;
                }
                // The container is made visible before the ad view is placed in it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                //设置开屏广告交互监听
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        //开屏广告关闭，进入主Activity
                        goToMainActivity();
                    }


                });
            }
        }, AD_TIME_OUT);

    }

    /**
     * 跳转到主Activity
     */
    final void goToMainActivity() {
        // Starts MainActivity and empties the splash container, then finishes through the
        // overridden finish(), so no animation plays.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null)
            mSplashContainer.removeAllViews();
        //结束当前LauncherActivity
        this.finish();
    }
}
