/*
 * Stand-in for the shop backend (every ApiUrls address), which cannot be had here: a small HTTP
 * server on 127.0.0.1:8088 that answers each address from shop-data.json by the request's
 * parameters, and keeps state (token logins, recorded locations, uploaded images, head images).
 */
package shopbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ShopBackend {
    public static final int PORT = 8088;

    /** What it answers from; a test may change it. */
    public final JsonObject data;
    private final HttpServer server;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Every request as received: method, path and its parameters (query, form or JSON). */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> locations = Collections.synchronizedList(new ArrayList<>());

    public static class Request {
        public final String method;
        public final String path;
        public final String contentType;
        public final Map<String, String> params;
        public final byte[] body;

        Request(String method, String path, String contentType, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.contentType = contentType;
            this.params = params;
            this.body = body;
        }
    }

    public ShopBackend(int port) throws IOException {
        try (InputStream in = ShopBackend.class.getResourceAsStream("shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ShopBackend start() throws IOException {
        ShopBackend backend = new ShopBackend(PORT);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The site config that api/app/site answers with. */
    public void setSite(String tenantId, String langId) {
        JsonObject site = data.getAsJsonObject("site");
        site.addProperty("tenantId", tenantId);
        site.addProperty("langId", langId);
    }

    public JsonObject user(String userId, String phoneNo) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!isEmpty(userId) ? userId.equals(text(user, "userId")) : !isEmpty(phoneNo) && phoneNo.equals(text(user, "name"))) {
                return user;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            } else if (contentType.startsWith("application/json")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    params.put(entry.getKey(), entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString());
                }
            }
            requests.add(new Request(exchange.getRequestMethod(), path, contentType, params, body));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/uploads/") && uploads.containsKey(path)) {
                send(exchange, 200, "image/jpeg", uploads.get(path));
            } else if (path.startsWith("/files/") && path.endsWith(".pdf")) {
                send(exchange, 200, "application/pdf", pdf(path.substring(7)));
            } else if (path.startsWith("/api/")) {
                JsonObject answer = api(path.substring(5), params, contentType, body, base);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    JsonElement status = answer.remove("status");
                    send(exchange, status == null ? 200 : status.getAsInt(), "application/json; charset=utf-8",
                            answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String name, Map<String, String> params, String contentType, byte[] body, String base) {
        String lang = params.getOrDefault("langId", data.getAsJsonObject("site").get("langId").getAsString());
        String tenantId = params.containsKey("tenantId") ? params.get("tenantId") : params.get("siteId");
        JsonObject content = tenantId == null ? null : data.getAsJsonObject("content").getAsJsonObject(tenantId);
        switch (name) {
            case "app/site":
                return success(data.getAsJsonObject("site").deepCopy());
            case "user/loginByToken": {
                JsonObject user = user(null, params.get("userName"));
                if (user == null || !text(user, "token").equals(params.get("token"))) {
                    JsonObject refused = fail("token invalid");
                    refused.addProperty("status", 401);
                    return refused;
                }
                user.addProperty("token", UUID.randomUUID().toString());
                user.addProperty("sessionId", UUID.randomUUID().toString());
                JsonObject answer = success(object("token", text(user, "token")));
                answer.getAsJsonObject("meta").addProperty("sessionId", text(user, "sessionId"));
                return answer;
            }
            case "location/record":
                if (isEmpty(params.get("latitude")) || isEmpty(params.get("longitude"))) {
                    return fail("no position");
                }
                locations.add(new LinkedHashMap<>(params));
                return success(new JsonObject());
            case "tenant/list": {
                JsonArray tenants = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("tenants")) {
                    tenants.add(object("tenantId", text(element.getAsJsonObject(), "tenantId"), "tenantName",
                            localize(element.getAsJsonObject().get("tenantName"), lang).getAsString()));
                }
                JsonObject list = new JsonObject();
                list.add("tenantList", tenants);
                return success(list);
            }
            case "lang/list": {
                JsonElement langs = data.getAsJsonObject("languages").get(String.valueOf(tenantId));
                if (langs == null) {
                    return fail("unknown tenant " + tenantId);
                }
                JsonObject list = new JsonObject();
                list.add("langList", langs);
                return success(list);
            }
            case "user/headImg": {
                JsonObject user = user(params.get("userId"), params.get("phoneNo"));
                if (user == null) {
                    return fail("unknown user");
                }
                return success(object("imgUrl", text(user, "headImgUrl"), "phoneBindMailFlag", text(user, "phoneBindMailFlag")));
            }
            case "user/updateHeadImg": {
                JsonObject user = user(params.get("userId"), params.get("phoneNo"));
                if (user == null || isEmpty(params.get("headImgUrl"))) {
                    return fail("unknown user");
                }
                user.addProperty("headImgUrl", params.get("headImgUrl"));
                return success(new JsonObject());
            }
            case "upload/img": {
                byte[] file = multipartFile(contentType, body);
                if (file == null || file.length == 0) {
                    return fail("no file");
                }
                String path = "uploads/" + UUID.randomUUID() + ".jpg";
                uploads.put("/" + path, file);
                return success(object("imgUrl", path));
            }
            default:
                break;
        }
        String[] sections = {"home/menu", "menuVOS", "home/entrance", "entranceList", "home/carousel", "carouselList", "home/notice", null,
                "menu/quickOperate", null, "menu/left", "list"};
        for (int i = 0; i < sections.length; i += 2) {
            if (sections[i].equals(name)) {
                if (content == null) {
                    return fail("unknown tenant " + tenantId);
                }
                if (!content.has(name)) {
                    return success(sections[i + 1] == null ? null : new JsonObject());
                }
                JsonArray items = new JsonArray();
                for (JsonElement item : content.getAsJsonArray(name)) {
                    String loginType = text(item.getAsJsonObject(), "loginType");
                    if (isEmpty(loginType) || loginType.equals(params.get("loginType"))) {
                        items.add(absolute(localize(item, lang), base));
                    }
                }
                if (sections[i + 1] == null) {
                    return success(items);
                }
                JsonObject wrapped = new JsonObject();
                wrapped.add(sections[i + 1], items);
                return success(wrapped);
            }
        }
        return null;
    }

    /** An object whose keys are language ids becomes the value for lang (English when missing). */
    static JsonElement localize(JsonElement element, String lang) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(localize(item, lang));
            }
            return copy;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject object = element.getAsJsonObject();
        if (object.has("2") && object.has("1")) {
            return object.has(lang) ? object.get(lang) : object.get("2");
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            copy.add(entry.getKey(), localize(entry.getValue(), lang));
        }
        return copy;
    }

    /** Page addresses in the data are paths; the answer gives them under this server's address. */
    private static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new String[]{"targetUrl", "targeturl", "catCode", "catUrl", "goodsUrl"}) {
                String value = text(object, key);
                if (!isEmpty(value) && !value.contains("://") && !"exit".equals(value)) {
                    object.addProperty(key, base + value);
                }
            }
            if (object.has("childCatData")) {
                for (JsonElement child : object.getAsJsonArray("childCatData")) {
                    absolute(child, base);
                }
            }
        }
        return element;
    }

    private static byte[] multipartFile(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(at + 9);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start);
        return start < 0 || end < 0 ? null : text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF that names the file asked for. */
    static byte[] pdf(String name) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static JsonObject success(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.add("meta", object("result", "SUCCESS", "message", ""));
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.add("meta", object("result", "FAIL", "message", message));
        return answer;
    }

    private static JsonObject object(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("shop backend stand-in on http://127.0.0.1:" + PORT + "/");
    }
}
