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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves the JSON endpoints and files the app calls, with real logic over in-memory state
 * ({@link Backend}) seeded from stubserver/seed.json. Each reply is computed from the request and
 * the state. Web pages are not served: under Robolectric a WebView loads nothing.
 */
public class StubServer {

    /** One request: path, query and form parameters, headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }
    }

    /** What a route answers: a JSON body, or raw bytes (a file). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    public final Backend backend;
    /** The paths asked for since the last reset, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StubServer() throws IOException {
        backend = new Backend(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        backend.register();
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base the app's realm setting points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What a route for logged-in users answers. */
    public interface UserRoute {
        Object handle(Request request, Backend.Account account) throws Exception;
    }

    /** Serves the path to logged-in users; a guest gets the not-logged-in reply. */
    public void userRoute(String path, UserRoute route) {
        route(path, forUsers(route));
    }

    /** The route for logged-in users; a guest gets the not-logged-in reply. */
    public Route forUsers(final UserRoute route) {
        return request -> {
            Backend.Account account = backend.user(request);
            return account == null ? Backend.notLoggedIn() : route.handle(request, account);
        };
    }

    /** Serves the path; a path ending in "/*" serves every file in its folder. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        requests.add(request.path);
        Route route = routes.get(request.path);
        if (route == null && request.path.lastIndexOf('/') > 0) {
            route = routes.get(request.path.substring(0, request.path.lastIndexOf('/')) + "/*");
        }
        int status = 200;
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            if (route == null) {
                status = 404;
                reply = ("{\"code\":404,\"msg\":\"no such path " + request.path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = route.handle(request);
                if (answer instanceof byte[]) {
                    reply = (byte[]) answer;
                    type = "application/octet-stream";
                } else {
                    reply = (answer instanceof JsonElement ? answer.toString() : new Gson().toJson(answer))
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty() || form.startsWith("{")) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads a JSON resource that ships with the server. */
    static JsonObject resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
