/*
 * Stand-in for the app's backend (the sign-on host and the gate host), which can't be had: a small
 * HTTP server on 127.0.0.1 with real state in memory, seeded from the data files in
 * stubs/resources/backend. Every action is a POST with a JSON body, or a multipart upload; every
 * reply is the envelope {"status", "msg", "data"}. Run alone with `main <port>`.
 */
package com.galtedex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Backend {
    /** Status of a successful reply, on both hosts (the app's HTTPCodeStatus and HTTPCodeSsoStatus). */
    public static final int OK = 200;
    /** Status of a refused request; msg says why. */
    public static final int FAIL = 500;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An action: reads the request, changes the state, returns the reply's data (or null). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A group of actions with state of its own, seeded again on reset. */
    public interface Area {
        void reset();
    }

    /** Thrown by a route to refuse a request with a message the app shows. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** Uploaded and served files by path, e.g. /files/3/a.jpg. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** token -> user; tokens never expire. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final List<Area> areas = new ArrayList<>();

    public JsonArray users;
    public final SsoApi sso;
    public final AppApi app;
    public final ProfileApi profile;
    public final MessageApi messages;
    public final BbsApi bbs;
    public final TaskApi tasks;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        reset();
        sso = new SsoApi(this);
        app = new AppApi(this);
        profile = new ProfileApi(this);
        messages = new MessageApi(this);
        bbs = new BbsApi(this);
        tasks = new TaskApi(this);
        route("/api/message/anon/file/uploadImage", this::uploadImage);
        route("/api/message/anon/file/upload", this::upload);
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the seeded state: the data files again, no sessions, no uploads. */
    public synchronized void reset() {
        users = seed("users").getAsJsonArray();
        sessions.clear();
        files.clear();
        for (Area area : areas) {
            area.reset();
        }
    }

    /** Seeds the area now and again on each reset. */
    public synchronized void area(Area area) {
        areas.add(area);
        area.reset();
    }

    public static JsonElement seed(String name) {
        InputStream in = Backend.class.getResourceAsStream("/backend/" + name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    public JsonObject userByLoginName(String loginName) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("loginName").getAsString().equals(loginName)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores a file and gives the URL it is served back at. */
    public synchronized String putFile(String name, byte[] data) {
        String path = "/files/" + (files.size() + 1) + "/" + name;
        files.put(path, data);
        return url() + path;
    }

    public synchronized byte[] file(String url) {
        return files.get(url.substring(url().length()));
    }

    /** A picture: stored with a copy for its thumbnail. */
    private Object uploadImage(Request request) {
        Part part = filedata(request);
        JsonObject data = new JsonObject();
        data.addProperty("url", putFile(part.fileName, part.data));
        data.addProperty("thumbUrl", putFile("thumb_" + part.fileName, part.data));
        return data;
    }

    /** Any other file, such as a voice recording. */
    private Object upload(Request request) {
        Part part = filedata(request);
        JsonObject data = new JsonObject();
        data.addProperty("url", putFile(part.fileName, part.data));
        return data;
    }

    private static Part filedata(Request request) {
        Part part = request.parts.get("filedata");
        if (part == null || part.fileName == null || part.data.length == 0) {
            throw new Fail("上传文件为空");
        }
        return part;
    }

    /** One request: the JSON body (or the multipart parts) and the token's user. */
    public class Request {
        public final JsonObject body;
        public final Map<String, Part> parts;
        private final String token;

        Request(JsonObject body, Map<String, Part> parts, String token) {
            this.body = body;
            this.parts = parts;
            this.token = token;
        }

        /** The logged-in user; refused when the token is missing or unknown. */
        public JsonObject user() {
            synchronized (Backend.this) {
                JsonObject user = token == null ? null : sessions.get(token);
                if (user == null) {
                    throw new Fail("请先登录");
                }
                return user;
            }
        }

        public String string(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public long number(String key) {
            String value = string(key);
            return value.isEmpty() ? 0 : Long.parseLong(value);
        }
    }

    public static class Part {
        public final String fileName;
        public final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = readAll(exchange.getRequestBody());
        byte[] file;
        synchronized (this) {
            file = files.get(path);
        }
        if (file != null) {
            send(exchange, 200, "application/octet-stream", file);
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Request request = type.startsWith("multipart/form-data")
                    ? new Request(new JsonObject(), multipart(type, bytes), exchange.getRequestHeaders().getFirst("token"))
                    : new Request(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject(),
                    new HashMap<String, Part>(), exchange.getRequestHeaders().getFirst("token"));
            Object data;
            synchronized (this) {
                data = route.handle(request);
            }
            reply.addProperty("status", OK);
            reply.addProperty("msg", "成功");
            if (data != null) {
                reply.add("data", GSON.toJsonTree(data));
            }
        } catch (Fail e) {
            reply.addProperty("status", FAIL);
            reply.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("status", FAIL);
            reply.addProperty("msg", "请求有误");
        }
        send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The file parts of a multipart/form-data body, by field name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split(boundary)) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            String content = section.substring(headerEnd + 4, section.length() - 2);
            parts.put(name, new Part(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
