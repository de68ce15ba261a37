// Stand-in for the OTA update server the update SDK calls (cn.calvito.common.softwareota.api.OtaApi):
// answers check-update from a releases file and serves each release's file, on loopback only.
package updateserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Usage: UpdateServer releases.json [port]. The releases file holds {"apps": {appid: secret},
 * "releases": [{appid, package_id or channel, version, remark, is_forcible, path, file, state,
 * created_at, updated_at}]}; "file" is read relative to the releases file and served at "path".
 */
public final class UpdateServer {
    private final JsonObject config;
    private final File baseDir;
    private final HttpServer server;
    /** Every request's path and query, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public UpdateServer(File releases, int port) throws IOException {
        this.config = JsonParser.parseString(new String(Files.readAllBytes(releases.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.baseDir = releases.getAbsoluteFile().getParentFile();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        if (path.equals("/v1/app-relation-pushes/check-update")) {
            send(exchange, 200, "application/json", checkUpdate(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (JsonElement element : releases()) {
            JsonObject release = element.getAsJsonObject();
            if (path.equals(release.get("path").getAsString())) {
                File file = new File(baseDir, release.get("file").getAsString());
                if (file.isFile()) {
                    send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    String checkUpdate(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonObject apps = config.getAsJsonObject("apps");
        String appId = query.getOrDefault("appid", "");
        if (!apps.has(appId)) {
            return error(answer, 401, "unknown appid");
        }
        String expected = md5(query.getOrDefault("timestamp", "") + apps.get(appId).getAsString());
        if (!expected.equals(query.get("access_token"))) {
            return error(answer, 401, "invalid access_token");
        }
        String key = query.containsKey("channel") ? "channel" : "package_id";
        JsonObject newest = null;
        for (JsonElement element : releases()) {
            JsonObject release = element.getAsJsonObject();
            if (appId.equals(release.get("appid").getAsString()) && release.has(key)
                    && release.get(key).getAsString().equals(query.get(key))
                    && (newest == null || compareVersions(release.get("version").getAsString(), newest.get("version").getAsString()) > 0)) {
                newest = release;
            }
        }
        if (newest == null) {
            return error(answer, 406, "no release");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"version", "remark", "is_forcible", "path", "state", "created_at", "updated_at"}) {
            if (newest.has(field)) {
                data.add(field, newest.get(field));
            }
        }
        data.addProperty("host", host());
        answer.addProperty("code", 200);
        answer.addProperty("message", "ok");
        answer.addProperty("success", true);
        answer.add("data", data);
        return new Gson().toJson(answer);
    }

    private JsonArray releases() {
        return config.getAsJsonArray("releases");
    }

    private static String error(JsonObject answer, int code, String message) {
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("success", false);
        return new Gson().toJson(answer);
    }

    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        server.start();
        System.out.println("update server on " + server.host());
    }
}
