/*
 * Stand-in for the IPCC softphone server, which cannot be had here: on 127.0.0.1:8080 it gives each
 * mobile number a free SIP code from a small pool; a number keeps its code.
 */
package ipcc;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class IpccServer {
    public static final int PORT = 8080;

    private final HttpServer server;
    private final Deque<String> free;
    private final Map<String, String> assigned = new HashMap<>();

    public IpccServer(int port, String... pool) throws IOException {
        free = new ArrayDeque<>(Arrays.asList(pool));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/softphone-ipcc-server/rest/api/getFreeSip", this::getFreeSip);
    }

    public static IpccServer start(String... pool) throws IOException {
        IpccServer ipcc = new IpccServer(PORT, pool);
        ipcc.server.start();
        return ipcc;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject answer(String mobileNum) {
        JsonObject answer = new JsonObject();
        String code = mobileNum.isEmpty() ? null : assigned.get(mobileNum);
        if (code == null && !mobileNum.isEmpty() && !free.isEmpty()) {
            code = free.poll();
            assigned.put(mobileNum, code);
        }
        answer.addProperty("success", code != null);
        if (code != null) {
            answer.addProperty("content", code);
        } else {
            answer.addProperty("errorMessage", mobileNum.isEmpty() ? "手机号码为空" : "没有空闲的坐席");
        }
        return answer;
    }

    private void getFreeSip(HttpExchange exchange) throws IOException {
        String mobileNum = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("mobileNum=")) {
                    mobileNum = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8).trim();
                }
            }
        }
        byte[] body = answer(mobileNum).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
