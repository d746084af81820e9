/*
 * Stand-in for the shop's backend server, which can't be had: a small working replacement on the
 * JDK's com.sun.net.httpserver, started in-process on 127.0.0.1 (port 0) by the tests and the start
 * example. It keeps its state in memory, seeded from shop-data.json beside it, and computes every
 * answer from the request and that state. Each area's paths are registered by its *Routes class.
 * SMS codes and mails that the real server would send are recorded in sms and mails.
 */
package shop;

import com.google.gson.Gson;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    /** One path's handler: returns the JSON answer. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request's parameters (query, form or JSON body fields) and headers. */
    public static class Request {
        public final String path;
        /** The HTTP method, e.g. "GET" or "POST". */
        public String method = "GET";
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value != null ? value : "";
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The sid that identifies the user: a parameter, else the header that the Retrofit layer sends. */
        public String sid() {
            String sid = param("sid");
            return sid.isEmpty() && headers.get("sid") != null ? headers.get("sid") : sid;
        }
    }

    public final JsonObject data;
    /** Users by sid (ygfUserCode). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** SMS codes the server would have sent: phone and code. */
    public final List<String[]> sms = new ArrayList<>();
    /** Mails the server would have sent: address and text. */
    public final List<String[]> mails = new ArrayList<>();
    /** State of the visitor (requests without a known sid), e.g. its browse records. */
    public final JsonObject visitor = new JsonObject();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final HttpServer server;

    private ShopServer() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("ygfUserCode").getAsString(), user.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.createContext("/img/", this::image);
        HomeRoutes.register(this);
        UserRoutes.register(this);
        CartRoutes.register(this);
        MessageRoutes.register(this);
        GoodsRoutes.register(this);
        ProfileRoutes.register(this);
        SafeRoutes.register(this);
        LoginRoutes.register(this);
        BrowseRoutes.register(this);
        OrderRoutes.register(this);
        OrderListRoutes.register(this);
        AfterSaleRoutes.register(this);
        PerksRoutes.register(this);
        CharityRoutes.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ShopServer start() throws IOException {
        ShopServer shop = new ShopServer();
        shop.server.start();
        return shop;
    }

    /** The base that the app's setting ygapp.server points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler for a path such as "appIndexController/goIndexByAppUser". */
    public void route(String path, Route route) {
        routes.put("/" + path, route);
    }

    /** How many requests a path such as "appIndexController/goIndexByAppUser" has had. */
    public synchronized int requests(String path) {
        return requests.getOrDefault("/" + path, 0);
    }

    /** Registers a handler that answers under a path prefix such as "download/" with raw bytes (a file), not JSON. */
    public void files(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext("/" + prefix, handler);
    }

    /** The logged-in user named by the request's sid, or null for a visitor. */
    public JsonObject user(Request request) {
        return users.get(request.sid());
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The element of a data array whose field has the given value, or null. */
    public JsonObject find(String array, String field, String value) {
        for (JsonElement e : array(array)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A picture path of the data ("/img/x.png") as an absolute URL on this server. */
    public String pic(String path) {
        return path == null || path.isEmpty() || !path.startsWith("/") ? path : url() + path;
    }

    /** The array field of a state object (a user, the visitor), created empty on first use. */
    public static JsonArray list(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    /** The goods and the SKU with the given ygfGoodsSkuId, or null. */
    public JsonObject[] findSku(String skuId) {
        for (JsonElement g : array("goods")) {
            for (JsonElement sku : g.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("ygfGoodsSkuId").getAsString().equals(skuId)) {
                    return new JsonObject[]{g.getAsJsonObject(), sku.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** A goods as the app's goods lists read it (GoodsBean): its fields with the prices of its cheapest SKU. */
    public JsonObject spu(JsonObject goods) {
        JsonObject cheapest = null;
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            if (cheapest == null || sku.getAsJsonObject().get("goodsAppPrice").getAsDouble() < cheapest.get("goodsAppPrice").getAsDouble()) {
                cheapest = sku.getAsJsonObject();
            }
        }
        JsonObject spu = new JsonObject();
        for (Map.Entry<String, JsonElement> e : goods.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                spu.add(e.getKey(), e.getValue());
            }
        }
        for (String price : new String[]{"goodsSellPrice", "goodsAppPrice", "goodsWxPrice", "goodsMarketPrice", "ygfGoodsSkuId"}) {
            spu.add(price, cheapest.get(price));
        }
        spu.addProperty("goodsSpuImage", pic(goods.get("goodsSpuImage").getAsString()));
        return spu;
    }

    /** A JSON object from name/value pairs. */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    static final Gson GSON = new Gson();

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        request.method = exchange.getRequestMethod();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, request.params);
        } else if (type.startsWith("application/json") && text.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(text, request.params);
        }
        Route route = routes.get(request.path);
        requests.merge(request.path, 1, Integer::sum);
        int status = 200;
        String answer;
        if (route == null) {
            status = 404;
            answer = obj("errorCode", 404, "message", "no such path: " + request.path).toString();
        } else {
            try {
                Object result = route.handle(request);
                answer = result instanceof String ? (String) result : GSON.toJson(result);
            } catch (Exception e) {
                status = 500;
                answer = obj("errorCode", 500, "message", String.valueOf(e)).toString();
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Every picture of the data is this one small PNG. */
    private void image(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requests.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
        }
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        OutputStream out = exchange.getResponseBody();
        out.write(png);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts of a multipart body; a file part is kept as its text under its field name. */
    private static void parseMultipart(String body, Map<String, String> into) {
        for (String part : body.split("\r\n--")) {
            int nameAt = part.indexOf("name=\"");
            int split = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || split < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            into.put(name, part.substring(split + 4).replaceAll("\r\n$", ""));
        }
    }
}
