/*
 * Stand-in for Baidu's OCR API (not reachable here), on a loopback port: oauth/2.0/token gives an
 * access token for its client credentials, rest/2.0/ocr/v1/accurate_basic hands the base64 image to
 * Debian's tesseract and answers with the recognised lines in Baidu's JSON form.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * Runs a loopback HTTP server on a free port that imitates the OCR service's token and
 * accurate_basic endpoints. Unlike the real service, it reads text by running the local tesseract
 * command on the decoded image, so its results are tesseract's output split into lines. Its single
 * access token also stays valid for the server's whole lifetime, whatever expires_in says.
 */
public class BaiduOcrServer {
    public static final String API_KEY = "ocr-key";
    public static final String SECRET_KEY = "ocr-secret";

    private final HttpServer server;
    private final String token = UUID.randomUUID().toString();

    public BaiduOcrServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/oauth/2.0/token", exchange -> {
            Map<String, String> query = ConfigServer.parseForm(String.valueOf(exchange.getRequestURI().getRawQuery()));
            JsonObject body = new JsonObject();
            if ("client_credentials".equals(query.get("grant_type")) && API_KEY.equals(query.get("client_id"))
                    && SECRET_KEY.equals(query.get("client_secret"))) {
                body.addProperty("access_token", token);
                body.addProperty("expires_in", 2592000);
                ConfigServer.send(exchange, 200, body);
            } else {
                body.addProperty("error", "invalid_client");
                body.addProperty("error_description", "unknown client id");
                ConfigServer.send(exchange, 401, body);
            }
        });
        server.createContext("/rest/2.0/ocr/v1/accurate_basic", exchange -> {
            Map<String, String> query = ConfigServer.parseForm(String.valueOf(exchange.getRequestURI().getRawQuery()));
            String image = ConfigServer.parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("image");
            JsonObject body = new JsonObject();
            if (!token.equals(query.get("access_token"))) {
                error(body, 110, "Access token invalid or no longer valid");
            } else if (image == null || image.isEmpty()) {
                error(body, 216101, "param image not exist");
            } else {
                JsonArray words = new JsonArray();
                try {
                    for (String line : recognise(Base64.getDecoder().decode(image)).split("\n")) {
                        if (!line.isBlank()) {
                            JsonObject item = new JsonObject();
                            item.addProperty("words", line.trim());
                            words.add(item);
                        }
                    }
                    body.addProperty("log_id", System.nanoTime());
                    body.addProperty("words_result_num", words.size());
                    body.add("words_result", words);
                } catch (IllegalArgumentException | InterruptedException e) {
                    error(body, 216201, "image format error");
                }
            }
            ConfigServer.send(exchange, 200, body);
        });
        server.start();
    }

    /** Points the app's OCR settings at this server. */
    public void setProperties() {
        System.setProperty("baidu_ocr_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.setProperty("baidu_ocr_api_key", API_KEY);
        System.setProperty("baidu_ocr_secret_key", SECRET_KEY);
    }

    public void stop() {
        server.stop(0);
    }

    private static String recognise(byte[] image) throws IOException, InterruptedException {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, image);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IllegalArgumentException("tesseract failed");
            }
            return text;
        } finally {
            Files.deleteIfExists(file);
        }
    }

    static void error(JsonObject body, int code, String msg) {
        body.addProperty("error_code", code);
        body.addProperty("error_msg", msg);
    }
}
