// Stand-in: the stub backend and CDN that replace the app's real servers in tests and local
// runs (see README.md "Stand-ins"). One HTTPS server; the Host header picks the site:
//   backend.example  POST /app-backend/api/v4/  (multipart field `data`) -> Backend
//   cdn.example      /json/sd_status.json, /json/android_more_apps.json, /json/remote_config.json,
//                    /assets/*.zip, /lottie/*.json, pictures
//   images.example   /jigsaw/N.png
//   media.example    covers, pages, audio, video (placeholders)
//   app.example, share.example, reader.example, taletown.example, support.example  small pages
// Use: StubServer s = StubServer.start(port); ... s.stop();   or   main [port] (default 443).
// TLS: keystore from -Dstubs.keystore (default target/stub-keystore.p12, made by stubs/tls.sh
// when missing), password -Dstubs.tls.password (default changeit). Catalogue: stubs/catalogue
// under -Dstubs.root (default the working directory, i.e. the project root).
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private final HttpsServer server;
    private final ExecutorService executor;
    private final Catalogue catalogue;
    private final Users users = new Users();
    private final Backend backend;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The CDN's JSON counts as published when the server starts (SdStatusFetcher keeps 7 days). */
    private volatile String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME
            .format(ZonedDateTime.now(ZoneOffset.UTC).withNano(0));

    private StubServer(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path root = Paths.get(System.getProperty("stubs.root", "."));
        catalogue = new Catalogue(root.resolve("stubs/catalogue"));
        backend = new Backend(catalogue, users);
        server = HttpsServer.create(new InetSocketAddress(bindAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(root)));
        server.createContext("/", this::route);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** The address the hosts file in use gives backend.example (-Dstubs.hosts for a run of its own), else all. */
    private static java.net.InetAddress bindAddress() {
        try {
            return java.net.InetAddress.getByName("backend.example");
        } catch (java.net.UnknownHostException e) {
            return null;
        }
    }

    /** Starts the server on the port (0 picks a free one; see {@link #port()}). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** For tests: the CDN's JSON counts as published at that time. */
    public void setLastModified(ZonedDateTime when) {
        lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(when.withZoneSameInstant(ZoneOffset.UTC).withNano(0));
    }

    /** For tests: the daily popup rotation serves its entry at that index (null: the day's). */
    public void setPopupIndex(Integer index) {
        backend.popupIndex = index;
    }

    /** The in-memory users, for tests (make a logged-in user, set an OTP, mark one subscribed). */
    public Users users() {
        return users;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.port", 443);
        StubServer s = start(port);
        System.out.println("stub backend/CDN listening on https://*:" + s.port() + "/ (hosts: see stubs/hosts)");
    }

    private static SSLContext sslContext(Path root) throws Exception {
        char[] pass = System.getProperty("stubs.tls.password", "changeit").toCharArray();
        Path ks = Paths.get(System.getProperty("stubs.keystore", root.resolve("target/stub-keystore.p12").toString()));
        if (!Files.exists(ks)) {
            Process p = new ProcessBuilder("sh", root.resolve("stubs/tls.sh").toString(), ks.getParent().toString())
                    .inheritIO().start();
            if (p.waitFor() != 0 || !Files.exists(ks)) throw new IllegalStateException("stubs/tls.sh did not make " + ks);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- routing ---------------------------------------------------------------------------

    private void route(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            switch (host) {
                case "backend.example":
                    api(ex, path);
                    break;
                case "cdn.example":
                    cdn(ex, path);
                    break;
                case "images.example":
                case "media.example":
                    file(ex, host + path, path);
                    break;
                case "app.example":
                case "share.example":
                case "reader.example":
                case "taletown.example":
                case "support.example":
                    page(ex, host, path);
                    break;
                default:
                    send(ex, 404, "text/plain; charset=utf-8", ("no such host: " + host).getBytes(StandardCharsets.UTF_8), false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        if (!path.replaceAll("/+$", "").equals("/app-backend/api/v4")) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String data = formField(ex.getRequestHeaders().getFirst("Content-Type"), body, "data");
        JsonObject answer = data == null
                ? Backend.error(Backend.BAD_REQUEST, "Missing form field: data")
                : backend.handle(data);
        sendJson(ex, Json.write(answer), false);
    }

    private void cdn(HttpExchange ex, String path) throws IOException {
        switch (path) {
            case "/json/sd_status.json":
                sendJson(ex, Json.write(catalogue.status), true);
                return;
            case "/json/android_more_apps.json":
                sendJson(ex, Json.write(catalogue.moreApps), true);
                return;
            case "/json/remote_config.json": // what the Remote Config stand-in fetches
                sendJson(ex, Json.write(catalogue.remoteConfig), true);
                return;
            default:
                if (path.startsWith("/lottie/") && path.endsWith(".json")) { // remote config's Lottie banners: the app's placeholder animation
                    sendJson(ex, Files.readString(Paths.get(System.getProperty("stubs.root", ".")).resolve("src/main/res/raw/loading_progress.json")), true);
                    return;
                }
                file(ex, "cdn.example" + path, path);
        }
    }

    private static final Pattern JIGSAW = Pattern.compile("/jigsaw/\\d+\\.png");

    /** A placeholder file chosen by the path's extension. */
    private void file(HttpExchange ex, String key, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type;
        switch (ext) {
            case "png": case "webp": case "gif": type = "image/png"; break;
            case "jpg": case "jpeg": type = "image/jpeg"; break;
            case "wav": case "m4a": case "aac": case "ogg": type = "audio/wav"; break;
            case "mp3": type = "audio/mpeg"; break;
            case "mp4": type = "video/mp4"; break;
            case "zip": type = "application/zip"; break;
            default:
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), false);
                return;
        }
        if (key.startsWith("images.example") && !JIGSAW.matcher(path).matches()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        byte[] bytes = files.computeIfAbsent(key, k -> {
            switch (type) {
                case "image/png":
                    int size = k.startsWith("images.example/jigsaw/") ? 512 : 256;
                    return Placeholders.image(k, size, size, "png");
                case "image/jpeg": // covers, banners and category pictures carry their item's name
                    return Placeholders.image(k, 256, 256, "jpg", catalogue.pictureName(path));
                case "audio/wav":
                    return Placeholders.wav();
                case "audio/mpeg":
                    return Placeholders.mp3(3);
                case "video/mp4":
                    return Placeholders.mp4(k, 4);
                default:
                    return Placeholders.zip(path);
            }
        });
        send(ex, 200, type, bytes, true);
    }

    private static final Pattern ID = Pattern.compile("(?:^|&)id=([^&]*)");

    /** Small HTML pages for the web links (terms, privacy, FAQ, share links). */
    private void page(HttpExchange ex, String host, String path) throws IOException {
        String title = host + path;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null && (path.endsWith("share.php") || path.endsWith("item-share.php"))) {
            Matcher m = ID.matcher(query);
            String id = m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : "";
            title = "Story " + id;
            for (var e : catalogue.stories) {
                JsonObject s = e.getAsJsonObject();
                if (String.valueOf(Json.integer(s, "id", -1)).equals(id)) {
                    title = Json.str(Json.object(Json.object(s, "languages"), "en"), "name", title);
                }
            }
        }
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>Stand-in page of the stub server.</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), false);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void sendJson(HttpExchange ex, String json, boolean cdn) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), cdn);
    }

    private void send(HttpExchange ex, int status, String type, byte[] body, boolean cdn) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cdn) ex.getResponseHeaders().set("Last-Modified", lastModified);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- form parsing ----------------------------------------------------------------------

    /**
     * The value of a form field from a multipart/form-data body (boundary from the header, or
     * from the body's first line when the header lacks it), an urlencoded body, or, for a bare
     * JSON body, the body itself.
     */
    static String formField(String contentType, byte[] body, String field) {
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (ct.startsWith("multipart/") || text.startsWith("--")) {
            String boundary = null;
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(contentType == null ? "" : contentType);
            if (m.find()) boundary = m.group(1);
            if (boundary == null && text.startsWith("--")) boundary = text.substring(2, text.indexOf("\r\n") < 0 ? text.length() : text.indexOf("\r\n"));
            if (boundary == null) return null;
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                if (!Pattern.compile("name=\"" + Pattern.quote(field) + "\"", Pattern.CASE_INSENSITIVE).matcher(headers).find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            return null;
        }
        String utf8 = new String(body, StandardCharsets.UTF_8);
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : utf8.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(field)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
        return utf8.trim().startsWith("{") ? utf8 : null;
    }

}
