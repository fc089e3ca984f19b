package backend;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend REST server: a plain HTTP server on 127.0.0.1 that answers the
 * app's Retrofit calls from an in-memory {@link RecordStore}. The app reaches it at
 * http://127.0.0.1:PORT/ (microservice paths such as f-party/api/...) and
 * http://127.0.0.1:PORT/fmcgws/ (the older paths such as dealer/list); {@link Router} maps each
 * path to a resource and an action.
 *
 * <p>Start it with {@code java backend.BackendServer [port]} (0 or nothing: any free port), or
 * from a test with {@code new BackendServer(0).start()}, {@link #getPort()} and {@link #stop()}.
 */
public class BackendServer {

    /** One request as the router sees it. */
    public static class Call {
        public String method;
        /** The path without the leading slash, query string and "fmcgws/" prefix. */
        public String path;
        /** Query, form and multipart text fields, names as sent. */
        public JsonObject params = new JsonObject();
        /** The JSON body, or null. */
        public JsonElement body;
        /** Multipart file parts. */
        public List<Part> files = new ArrayList<>();
        /** Id of the user whose access token came with the request, or null. */
        public Long userId;
        /** Base of this server's URLs, e.g. http://127.0.0.1:8080/ */
        public String baseUrl;
    }

    /** One multipart file part. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    /** A reply: status, content type and bytes. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] bytes;

        public Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private RecordStore store;
    private Router router;

    public BackendServer(int port) {
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = new BackendServer(port);
        backend.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + backend.getPort() + "/");
    }

    /** Loads the seed afresh and starts listening. */
    public void start() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", exchange -> handle(exchange, router));
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    /** Drops every change made since the start: the records are loaded afresh from the seed; issued tokens stay. */
    public void reset() throws IOException {
        RecordStore fresh = new RecordStore(RecordStore.readSeed());
        if (store != null) fresh.keepSessionsOf(store);
        store = fresh;
        router = new Router(store);
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** The port bound by start(). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public RecordStore getStore() {
        return store;
    }

    private void handle(HttpExchange exchange, Router router) throws IOException {
        Reply reply;
        try {
            Call call = readCall(exchange);
            reply = router.route(call);
        } catch (Exception e) {
            reply = Router.failure(500, "Stand-in error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Call readCall(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod().toUpperCase();
        call.baseUrl = "http://127.0.0.1:" + getPort() + "/";
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
        if (path.startsWith("fmcgws/")) path = path.substring("fmcgws/".length());
        call.path = URLDecoder.decode(path, "UTF-8");
        readForm(exchange.getRequestURI().getRawQuery(), call.params);

        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            call.userId = store.userOfToken(auth.substring(7).trim());
        }

        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            readMultipart(body, type, call);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) call.body = JsonParser.parseString(text);
        }
        return call;
    }

    private static void readForm(String encoded, JsonObject params) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.addProperty(name, value);
        }
    }

    /** Splits a multipart body on its boundary into text fields and file parts. */
    private static void readMultipart(byte[] body, String type, Call call) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                if (name != null) call.params.addProperty(name, new String(
                        content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                continue;
            }
            Part part = new Part();
            part.name = name;
            part.fileName = fileName;
            part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            part.contentType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) part.contentType = line.substring(13).trim();
            }
            call.files.add(part);
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
