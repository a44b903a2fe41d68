/*
 * Sends text to Baidu's translate endpoint on a background thread, signed with the app id and key,
 * and hands the translated lines to the callback on the main thread.
 */
package noval.reader.lfive.util.baidu;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

import noval.reader.lfive.R;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

/** Baidu's general text translation. */
public class TranslateUtils {
    /** Translates q from one language code to another; onSuccess gets the lines joined by newlines. */
    public static void getTransResult(Activity activity, String q, String from, String to, Callback callback) {
        HttpUrl url = HttpUrl.get(BaiduHttp.setting(activity, R.string.baidu_trans_url) + "api/trans/vip/translate");
        String appid = BaiduHttp.setting(activity, R.string.baidu_trans_appid);
        String key = BaiduHttp.setting(activity, R.string.baidu_trans_key);
        // A fresh salt for each request makes each signature differ; nextInt(Integer.MAX_VALUE)
        // keeps it non-negative.
        String salt = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        BaiduHttp.async(activity, callback, () -> {
            // sign is the MD5 of appid, q, salt and key joined in that order; q is hashed as is,
            // while FormBody form-encodes it in the body.
            FormBody body = new FormBody.Builder().add("q", q).add("from", from).add("to", to).add("appid", appid)
                    .add("salt", salt).add("sign", md5(appid + q + salt + key)).build();
            JsonObject result = BaiduHttp.post(url, body);
            if (result.has("error_code")) {
                throw new IOException(result.get("error_msg").getAsString());
            }
            StringBuilder text = new StringBuilder();
            for (JsonElement line : result.getAsJsonArray("trans_result")) {
                text.append(text.length() > 0 ? "\n" : "").append(line.getAsJsonObject().get("dst").getAsString());
            }
            return text.toString();
        });
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros; a digest whose first byte is 0x0a would otherwise print
        // as only 31 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
