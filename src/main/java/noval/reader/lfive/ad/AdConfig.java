/*
 * Holds ad settings as mutable static fields: an app id, one slot id per placement kind, a mode
 * value taken from the int constants below, and on/off flags. Each getter and setter pair reads
 * and writes the same static field, so a value set anywhere is seen by every later reader in the
 * process. isHuawei is the only member here that reads from outside the class, through the
 * application context.
 */
package noval.reader.lfive.ad;

import noval.reader.lfive.App;
import noval.reader.lfive.R;

public class AdConfig {
    private static String AD_APP_ID = "1";

    public static final String AD_LOG_TAG = "广告TAG" ;
    //开屏广告位
    private static String SplashCodeId = "";
    //激励视频广告位
    private static String VideoCodeId = "";
    //插屏广告位
    private static String DialogCodeId = "";
    //Banner广告位
    private static String BannerCodeId = "";
    //Banner广告位
    private static String BannerCodeId_600x150  = "";
    //信息流广告位
    private static String FeedCodeId = "";




    /**
     * Mode values that can be stored in vacation; the code here does not use them beyond that
     * field's starting value.
     */
    public static final int VACATION_WORKING = 0;
    public static final int VACATION_OFF_WORK = 1;
    public static final int VACATION_HOLIDAY = 2;
    public static final int VACATION_OFF_WORK_NOSPLASHAD = 3;
    public static final int VACATION_OFF_WORK_NOPOPAD  = 4;
    public static final int VACATION_OFF_WORK_NOBANNERAD= 5;
    /**
     * Starts in the off-work mode and is public and non-final, so any caller may change it
     * directly without a setter.
     */
    public static int vacation = VACATION_OFF_WORK;

    /**
     * Public flags with no accessors; readers see whatever value was last written.
     */
    public static boolean adDisable=false;
    public static boolean isShowAd = true;
    public static boolean isShowSplashAd = true;

    public static String UmengId="YOUR_UMENG_APP_KEY";

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }


    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        FeedCodeId = feedCodeId;
    }

    /**
     * Reads the channel string resource on each call and compares it case-sensitively, so a
     * channel spelled "Huawei" gives false.
     */
    public static boolean isHuawei(){
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }
}
