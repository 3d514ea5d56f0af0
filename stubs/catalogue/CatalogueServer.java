// Stand-in for the catalogue server (the real one cannot be had): a small HTTP server on 127.0.0.1
// that serves the paths the app builds under its server address (MyApplication.encodedValue) from
// the small catalogue in stubs/catalogue/data: the category list (tabiconview.json), the lists
// (livewallaper.json, Hot.json, <type_art>.json), the grid thumbnails, each theme zipped from its
// folder on request (<link>/<link>.zip), the download counter (update_download_live_wallpaper.php,
// which really counts: the lists show the count in download_count) and the own-ads files (AD_LIST,
// none here).
package catalogue;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CatalogueServer {
    public static final String ADS_ROOT = "/public_html/android_ads/";
    public static final String LIST_ROOT = ADS_ROOT + "LIVE_WALLPAER/";
    /** The shipped catalogue (catalogue.json, themes/<link>/, thumb/). */
    public static final File DATA = new File(System.getProperty("user.dir"), "stubs/catalogue/data");

    /** The port serveApp used last: serving again takes the same address when it is free. */
    private static int lastPort;

    public final File dataDir;
    public final List<String> categories = new ArrayList<>();
    /** The theme records, in catalogue order; download_count is updated by each counted download. */
    public final List<JSONObject> themes = new ArrayList<>();
    /** Every request's path with its query or form parameters ("path?a=b"), in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    public final HttpServer server;

    public CatalogueServer(File dataDir, int port) throws IOException, JSONException {
        this.dataDir = dataDir;
        JSONObject catalogue = new JSONObject(new String(read(new File(dataDir, "catalogue.json")), StandardCharsets.UTF_8));
        JSONArray names = catalogue.getJSONArray("categories");
        for (int i = 0; i < names.length(); i++) {
            categories.add(names.getString(i));
        }
        JSONArray records = catalogue.getJSONArray("themes");
        for (int i = 0; i < records.length(); i++) {
            themes.add(records.getJSONObject(i));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the shipped catalogue and points the app at it (MyApplication.encodedValue), in a form
     * of the address that MyApplication.decrypt hands back unchanged.
     */
    public static CatalogueServer serveApp() throws IOException, JSONException {
        return serveApp(DATA);
    }

    public static CatalogueServer serveApp(File dataDir) throws IOException, JSONException {
        for (int attempt = 0; attempt < 20; attempt++) {
            CatalogueServer catalogue;
            try {
                catalogue = new CatalogueServer(dataDir, attempt == 0 ? lastPort : 0);
            } catch (java.net.BindException e) {
                continue;
            }
            int port = catalogue.server.getAddress().getPort();
            for (String url : new String[]{"http://127.0.0.1:" + port, "http://localhost:" + port}) {
                if (decryptsToItself(url)) {
                    lastPort = port;
                    MyApplication.encodedValue = url;
                    return catalogue;
                }
            }
            catalogue.stop();
        }
        throw new IOException("no address form of the catalogue server passes MyApplication.decrypt unchanged");
    }

    private static boolean decryptsToItself(String url) {
        try {
            return url.equals(MyApplication.decrypt(url));
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The record of a theme, or null. */
    public JSONObject theme(String link) {
        for (JSONObject theme : themes) {
            if (theme.optString("link").equals(link)) {
                return theme;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parameters(exchange);
            requests.add(params.isEmpty() ? path : path + "?" + query(params));
            exchange.getResponseHeaders().set("Connection", "close");
            if (path.equals(ADS_ROOT + "update_download_live_wallpaper.php")) {
                send(exchange, 200, "application/json", countDownload(params.get("link")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(LIST_ROOT)) {
                serveList(exchange, path.substring(LIST_ROOT.length()));
            } else {
                // AD_LIST/<file> and anything else: there is nothing to serve.
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveList(HttpExchange exchange, String name) throws IOException, JSONException {
        if (name.equals("tabiconview.json")) {
            JSONArray table = new JSONArray();
            for (String category : categories) {
                table.put(new JSONObject().put("type_art", category));
            }
            sendJson(exchange, table);
            return;
        }
        if (name.equals("livewallaper.json")) {
            sendJson(exchange, new JSONArray(themes));
            return;
        }
        if (name.equals("Hot.json")) {
            // The hot themes, most downloaded first.
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject theme : themes) {
                if (theme.getString("hot_or_new").equals("2")) {
                    hot.add(theme);
                }
            }
            Collections.sort(hot, (a, b) -> Integer.compare(b.optInt("download_count"), a.optInt("download_count")));
            sendJson(exchange, new JSONArray(hot));
            return;
        }
        if (name.endsWith(".json") && categories.contains(name.substring(0, name.length() - 5))) {
            String category = name.substring(0, name.length() - 5);
            JSONArray table = new JSONArray();
            for (JSONObject theme : themes) {
                if (theme.getString("type_art").equals(category)) {
                    table.put(theme);
                }
            }
            sendJson(exchange, table);
            return;
        }
        String[] parts = name.split("/");
        if (parts.length == 2 && parts[1].equals(parts[0] + ".zip") && theme(parts[0]) != null) {
            File folder = new File(new File(dataDir, "themes"), parts[0]);
            if (folder.isDirectory()) {
                send(exchange, 200, "application/zip", zip(parts[0], folder));
                return;
            }
        }
        if (parts.length == 2 && parts[0].equals("thumb") && !parts[1].startsWith(".")) {
            File file = new File(new File(dataDir, "thumb"), parts[1]);
            if (file.isFile()) {
                send(exchange, 200, "image/jpeg", read(file));
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JSONObject countDownload(String link) throws JSONException {
        JSONObject theme = link == null ? null : theme(link);
        if (theme == null) {
            return new JSONObject().put("success", 0);
        }
        theme.put("download_count", String.valueOf(theme.optInt("download_count") + 1));
        return new JSONObject().put("success", 1);
    }

    /** The theme's files under "<link>/", so that the app unpacks them into its themes folder. */
    private static byte[] zip(String link, File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                zip.putNextEntry(new ZipEntry(link + "/" + file.getName()));
                zip.write(read(file));
                zip.closeEntry();
            }
        }
        zip.close();
        return bytes.toByteArray();
    }

    private void sendJson(HttpExchange exchange, JSONArray table) throws IOException, JSONException {
        JSONObject body = new JSONObject().put("success", 1).put("table_live_wallpaper", table);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query's parameters and, for a form post, the body's. */
    private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String query(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(builder.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key));
        }
        return builder.toString();
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
