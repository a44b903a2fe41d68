/*
 * Stand-in for the app's config server (not reachable here): answers api/queryConfigByKey and
 * api/getPolicyInfo on a loopback port from the values in a data file (config.json beside it).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves two form paths on a system-chosen loopback port, given by url(): each decodes the form
 * body, finds the entry named by one field in a table of the JSON data file, and returns its copy
 * with code 200, or code 404 and msg, always as HTTP 200.
 */
public class ConfigServer {
    public static final Path DATA = Path.of("stubs/local/server/config.json");

    private final HttpServer server;
    private final JsonObject data;

    /** Serves the data file's "configs" (by key) and "policies" (by umengid) on a free loopback port. */
    public ConfigServer(Path dataFile) throws IOException {
        data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/queryConfigByKey", exchange -> answer(exchange, "configs", "key"));
        server.createContext("/api/getPolicyInfo", exchange -> answer(exchange, "policies", "umengid"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String table, String keyField) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject entries = data.getAsJsonObject(table);
        String key = form.get(keyField);
        JsonObject body;
        if (key != null && entries.has(key)) {
            body = entries.getAsJsonObject(key).deepCopy();
            body.addProperty("code", 200);
        } else {
            body = new JsonObject();
            body.addProperty("code", 404);
            body.addProperty("msg", "unknown " + keyField);
        }
        send(exchange, 200, body);
    }

    static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
