/*
 * Stand-in for Baidu's general translate API (not reachable here; no served package translates),
 * on a loopback port: checks appid and sign = MD5(appid + q + salt + key), then answers each line of
 * q in Baidu's JSON form with a transform of it for the target language: "[en] 你好".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Runs a loopback HTTP server on a free port that imitates the general translate endpoint, with
 * its appid and MD5 sign checks. Unlike the real service, it translates nothing and answers each
 * line of q as "[to] line". For from=auto it reports only zh (when q holds a Han character) or en.
 */
public class BaiduTranslateServer {
    public static final String APPID = "trans-appid";
    public static final String KEY = "trans-key";

    private final HttpServer server;

    public BaiduTranslateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/trans/vip/translate", exchange -> {
            Map<String, String> form = ConfigServer.parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String q = form.get("q");
            String from = form.get("from");
            String to = form.get("to");
            JsonObject body = new JsonObject();
            if (q == null || from == null || to == null || form.get("salt") == null) {
                BaiduOcrServer.error(body, 54000, "PARAM_FROM_TO_OR_Q_EMPTY");
            } else if (!APPID.equals(form.get("appid"))) {
                BaiduOcrServer.error(body, 52003, "UNAUTHORIZED USER");
            } else if (!md5(APPID + q + form.get("salt") + KEY).equals(form.get("sign"))) {
                BaiduOcrServer.error(body, 54001, "Invalid Sign");
            } else {
                body.addProperty("from", "auto".equals(from) ? (q.matches("(?s).*\\p{IsHan}.*") ? "zh" : "en") : from);
                body.addProperty("to", to);
                JsonArray result = new JsonArray();
                for (String line : q.split("\n")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("src", line);
                    item.addProperty("dst", "[" + to + "] " + line);
                    result.add(item);
                }
                body.add("trans_result", result);
            }
            ConfigServer.send(exchange, 200, body);
        });
        server.start();
    }

    /** Points the app's translate settings at this server. */
    public void setProperties() {
        System.setProperty("baidu_trans_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.setProperty("baidu_trans_appid", APPID);
        System.setProperty("baidu_trans_key", KEY);
    }

    public void stop() {
        server.stop(0);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
