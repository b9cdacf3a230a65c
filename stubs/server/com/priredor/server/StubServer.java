/*
 * Replacement for the app's backend, which can't be had: a small HTTP server on this machine
 * (not compiled into the app). It keeps its data in memory, seeded from stubs/server/seed*.json,
 * and answers <server>/App/<method> from that data and the request, changing the data where a
 * request asks. The methods live in the *Methods classes beside it, one public static
 * method per App.WsMethod name, taking (StubServer, Map<String, String> params).
 * Files under stubs/server/files are served at <server>/files/.
 */
package com.priredor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** The classes that hold the methods; a name whose class is absent is passed over. */
    private static final String[] AREAS = {"SessionMethods", "DictMethods", "HomeMethods", "WorkOrderMethods", "CompleteMethods",
            "AdjustMethods", "LeaderMethods", "AccountMethods"};
    private static final File BASE = new File(System.getProperty("stub.dir", "stubs/server"));

    public static final Gson GSON = new Gson();

    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final HttpServer http;
    private JsonObject data;

    private StubServer(int port) throws IOException {
        for (String area : AREAS) {
            try {
                for (Method m : Class.forName("com.priredor.server." + area).getMethods()) {
                    if (Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 2
                            && m.getParameterTypes()[0] == StubServer.class) {
                        methods.put(m.getName(), m);
                    }
                }
            } catch (ClassNotFoundException e) {
                // that area is not served yet
            }
        }
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts a server on this machine; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's server setting takes: "http://127.0.0.1:port/". */
    public String address() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts the data back to the seed: seed.json and each seed-*.json beside it (a table named twice is joined). */
    public synchronized void reset() throws IOException {
        data = new JsonObject();
        File[] files = BASE.listFiles((dir, name) -> name.matches("seed(-.*)?\\.json"));
        Arrays.sort(files);
        for (File file : files) {
            JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                if (data.has(e.getKey()) && e.getValue().isJsonArray()) {
                    data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** The data, to read or change; methods run one at a time. */
    public JsonObject data() {
        return data;
    }

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A new id for a table: one past the largest numeric value of its field. */
    public String nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field)) {
                try {
                    max = Math.max(max, Long.parseLong(row.get(field).getAsString().replaceAll("\\D", "")));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
        }
        return String.valueOf(max + 1);
    }

    public static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                File file = new File(new File(BASE, "files"), path.substring("/files/".length()));
                if (!file.isFile() || path.contains("..")) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                } else {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                }
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/app_service/version/updateVersion")) {
                name = "jsUpdateVersion";
            }
            Method method = methods.get(name);
            if (method == null || !(path.startsWith("/App/") || name.equals("jsUpdateVersion"))) {
                send(exchange, 404, ("no method " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            String phone = exchange.getRequestHeaders().getFirst("phone");
            if (phone != null && !params.containsKey("phone")) {
                params.put("header.phone", phone);
            }
            Object answer;
            synchronized (this) {
                answer = method.invoke(null, this, params);
            }
            String body = answer instanceof String ? (String) answer : GSON.toJson(answer);
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            send(exchange, 500, String.valueOf(e.getCause()).getBytes(StandardCharsets.UTF_8), "text/plain");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void parse(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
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
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
