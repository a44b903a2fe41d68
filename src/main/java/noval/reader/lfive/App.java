package noval.reader.lfive;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {
    private static App context;
    /**
     * The config server's base URL: the base_url string, unless the system property base_url names
     * another (runs and tests point it at a local server).
     */
    public static String baseUrl;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        baseUrl = System.getProperty("base_url", getString(R.string.base_url));
        RxHttp.setBaseUrl(baseUrl);
        LitePal.initialize(this);
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
    }
}
