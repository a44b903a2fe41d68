package noval.reader.lfive.util.baidu;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Form POSTs to Baidu's APIs off the main thread, and the settings they use. */
class BaiduHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    interface Call {
        /** Runs off the main thread; returns the text for onSuccess or throws with onFail's message. */
        String run() throws Exception;
    }

    /** The string resource, unless a system property of the same name overrides it. */
    static String setting(Context context, int resId) {
        String name = context.getResources().getResourceEntryName(resId);
        return System.getProperty(name, context.getString(resId));
    }

    static JsonObject post(HttpUrl url, FormBody body) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static void async(Activity activity, Callback callback, Call call) {
        new Thread(() -> {
            try {
                String result = call.run();
                activity.runOnUiThread(() -> callback.onSuccess(result));
            } catch (Exception e) {
                String msg = e.getMessage() == null ? e.toString() : e.getMessage();
                activity.runOnUiThread(() -> callback.onFail(msg));
            }
        }).start();
    }
}
