// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1.
// It serves the endpoints of webservice/ApiInterface.kt with the app's model shapes, computed from in-memory
// state loaded from a seed file (default stubs/server/seed.json); it logs each request and each OTP it makes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    /** One endpoint: answers a request with the reply body, or throws ApiError. */
    interface Route {
        JsonElement handle(Req req);
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        new Api(store).register(routes);
        new ApiProjects(store).register(routes);
        new ApiSettings(store).register(routes);
        new ApiChat(store).register(routes);
        new ApiMilestones(store).register(routes, http);
        new ApiTracker(store).register(routes);
        new ApiReplies(store).register(routes);
        new ApiFiles(store).register(http);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, new Store(seedFile, http.getAddress().getPort()));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The paths requested so far, in order (what a test checks the app called). */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The OTP code last sent to the user, as the SMS would carry it. */
    public String otpOf(int userId) {
        synchronized (store) {
            return store.otps.get(userId);
        }
    }

    /** The project a request made under this title, as the server keeps it (what a test checks the app sent). */
    public JsonObject project(String title) {
        synchronized (store) {
            for (JsonElement e : store.projects) {
                if (e.getAsJsonObject().get("projectTitle").getAsString().equals(title)) return e.getAsJsonObject().deepCopy();
            }
            return null;
        }
    }

    /** The billing stand-in's answer for a card/KNET order: paid from now on (only tests call this). */
    public void setPaid(String orderId) {
        synchronized (store) {
            store.paidOrders.add(orderId);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8765"));
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        StubServer server = start(port, seed);
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + "/ (seed " + seed + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        System.out.println(method + " " + ex.getRequestURI());
        requests.add(path);
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("files/") && method.equals("GET")) {
                out = placeholderPng(path);
                type = "image/png";
            } else {
                Route route = routes.get(method + " " + path);
                if (route == null) {
                    boolean known = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                    throw new ApiError(known ? 405 : 404, (known ? "Method not allowed: " : "Not found: ") + path);
                }
                JsonElement reply;
                synchronized (store) {
                    reply = route.handle(new Req(ex, path, body, store));
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            System.out.println("  -> " + e.status + " " + e.getMessage());
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("response_code", e.status);
            err.addProperty("message", e.getMessage());
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("response_code", 500);
            err.addProperty("message", String.valueOf(e));
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    /** A 48x48 PNG of one colour taken from the name, for the image URLs in the seed. */
    private static byte[] placeholderPng(String name) throws IOException {
        int size = 48, rgb = name.hashCode();
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (0x40 | (rgb >> 16)); raw[i++] = (byte) (0x40 | (rgb >> 8)); raw[i++] = (byte) (0x40 | rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            z.write(chunk, 0, deflater.deflate(chunk));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        pngChunk(png, "IDAT", z.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        png.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        png.write(t);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    /** An error reply: HTTP status with {"response_code":status,"message":...}, the body ErrorUtil reads. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: headers, form/query parameters, JSON body, language, and the user behind its token. */
    static final class Req {
        final String path;
        final String lang;
        final String bearer;
        private final Map<String, String> params = new HashMap<>();
        private final JsonObject json;
        private final Store store;

        Req(HttpExchange ex, String path, byte[] body, Store store) {
            this.path = path;
            this.store = store;
            String l = ex.getRequestHeaders().getFirst("X-localization");
            this.lang = "ar".equalsIgnoreCase(l == null ? null : l.trim()) ? "ar" : "en";
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            auth = auth == null ? "" : auth.trim();
            if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                auth = auth.substring(7).trim();
            }
            this.bearer = auth.isEmpty() ? null : auth;
            parseForm(ex.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject parsed = null;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (!text.isEmpty()) {
                try {
                    parsed = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(422, store.msg(lang, "invalidInput"));
                }
            }
            this.json = parsed;
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim(), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** A body field or parameter as text, or null when absent. */
        String str(String name) {
            if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
                return json.get(name).getAsString();
            }
            return params.get(name);
        }

        /** A body field as JSON (lists, objects), or null when absent. */
        JsonElement field(String name) {
            return json == null ? null : json.get(name);
        }

        String text(String name) {
            String v = str(name);
            return v == null ? "" : v.trim();
        }

        int integer(String name, int fallback) {
            String v = str(name);
            try {
                return v == null || v.trim().isEmpty() ? fallback : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(422, store.msg(lang, "invalidInput"));
            }
        }

        /** The user of the token; 401 when the token is missing, unknown or ended. */
        Store.User user() {
            Store.User u = bearer == null ? null : store.userOfToken(bearer);
            if (u == null) {
                throw new ApiError(401, store.msg(lang, "unauthenticated"));
            }
            return u;
        }

        /** The user of the token, or null without one; 401 only for an unknown or ended token. */
        Store.User optionalUser() {
            return bearer == null ? null : user();
        }

        ApiError invalid(String key) {
            return new ApiError(422, store.msg(lang, key));
        }
    }
}
