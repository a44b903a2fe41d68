/*
 * Turns an image into text with two requests on a background thread: first an access token from
 * the client credentials, then the accurate_basic recognition call carrying that token. The result
 * reaches the callback on the main thread, and any error reply or HTTP failure becomes onFail's
 * message.
 */
package noval.reader.lfive.util.baidu;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import noval.reader.lfive.R;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

/** Baidu's text recognition (accurate_basic), after an access token from the client credentials. */
public class OcrUtils {
    /** Recognises the text of the base64 image; onSuccess gets its lines joined by newlines. */
    public static void accurateBasic(Activity activity, String image, Callback callback) {
        String base = BaiduHttp.setting(activity, R.string.baidu_ocr_url);
        // The settings and the token URL are read on the calling thread, so a malformed base URL
        // throws here rather than reaching onFail; base must end with a slash.
        HttpUrl tokenUrl = HttpUrl.get(base + "oauth/2.0/token").newBuilder()
                .addQueryParameter("grant_type", "client_credentials")
                .addQueryParameter("client_id", BaiduHttp.setting(activity, R.string.baidu_ocr_api_key))
                .addQueryParameter("client_secret", BaiduHttp.setting(activity, R.string.baidu_ocr_secret_key))
                .build();
        BaiduHttp.async(activity, callback, () -> {
            JsonObject token = BaiduHttp.post(tokenUrl, new FormBody.Builder().build());
            // A token reply without access_token fails with the server's error_description, or
            // with a fixed message when that is absent.
            if (!token.has("access_token")) {
                throw new IOException(token.has("error_description") ? token.get("error_description").getAsString() : "授权失败");
            }
            HttpUrl url = HttpUrl.get(base + "rest/2.0/ocr/v1/accurate_basic").newBuilder()
                    .addQueryParameter("access_token", token.get("access_token").getAsString()).build();
            JsonObject result = BaiduHttp.post(url, new FormBody.Builder().add("image", image).build());
            if (result.has("error_code")) {
                throw new IOException(result.get("error_msg").getAsString());
            }
            StringBuilder text = new StringBuilder();
            for (JsonElement words : result.getAsJsonArray("words_result")) {
                // A newline goes only between lines: lines A and B give A, newline, B, with no
                // trailing newline; no lines give an empty string.
                text.append(text.length() > 0 ? "\n" : "").append(words.getAsJsonObject().get("words").getAsString());
            }
            return text.toString();
        });
    }
}
