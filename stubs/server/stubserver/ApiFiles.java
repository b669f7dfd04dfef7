// Stand-in for the AWS S3 bucket the app uploads to: path-style PUT /<bucket>/<key> keeps the bytes in memory, GET serves them; signatures are not checked.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects live only in memory, keyed by the whole request path including the bucket, so they are
 * gone when the server stops; unlike S3, a missing key gets a NoSuchKey body with only Code and
 * Key, and every method other than PUT, GET and HEAD, DELETE included, gets 405.
 */
final class ApiFiles {

    /** One stored object: its bytes and the Content-Type it was put with. */
    private static final class Stored {
        final byte[] bytes;
        final String type;

        Stored(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final String bucket;
    private final Map<String, Stored> objects = new ConcurrentHashMap<>();

    ApiFiles(Store store) {
        this.bucket = store.seed.getAsJsonObject("labels").getAsJsonObject("en").get("AWS_BUCKET").getAsString();
    }

    void register(HttpServer http) {
        http.createContext("/" + bucket + "/", this::object);
    }

    private void object(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        byte[] out = new byte[0];
        switch (ex.getRequestMethod()) {
            case "PUT":
                String encoding = String.valueOf(ex.getRequestHeaders().getFirst("Content-Encoding"));
                if (encoding.contains("aws-chunked")
                        || String.valueOf(ex.getRequestHeaders().getFirst("x-amz-content-sha256")).startsWith("STREAMING-")) {
                    body = unchunk(body);
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                // S3 keeps the Content-Type as it was sent, but here a missing or
                // application/octet-stream type is replaced by a guess from the key's file name.
                if (type == null || type.equals("application/octet-stream")) type = URLConnection.guessContentTypeFromName(key);
                objects.put(key, new Stored(body, type == null ? "application/octet-stream" : type));
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                break;
            case "GET":
            case "HEAD":
                Stored s = objects.get(key);
                if (s == null) {
                    status = 404;
                    out = ("<Error><Code>NoSuchKey</Code><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/xml");
                } else {
                    out = s.bytes;
                    ex.getResponseHeaders().set("Content-Type", s.type);
                    ex.getResponseHeaders().set("ETag", "\"" + md5(s.bytes) + "\"");
                }
                break;
            default:
                status = 405;
        }
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    /** The payload of an aws-chunked body: chunks of "hex-size;chunk-signature=...\r\n" data "\r\n", ending with size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String header = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";", 2)[0].trim(), 16);
            if (size == 0) break;
            data.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return data.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
