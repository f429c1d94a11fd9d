package travelapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the travel API server, which cannot be had here. It serves, from the files beside
 * it: the travel list a page at a time ("p", from 1) and filtered by "keyword" on title and
 * destination; the banner; the stores; a page for each travel; and the images. Any other path is
 * 404, and a bad "p" is 400.
 */
public class TravelApiServer implements HttpHandler {
    static final int PAGE_SIZE = 5;
    private final HttpServer server;

    private TravelApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Serves on localhost at the port; 0 takes a free one.
     */
    public static TravelApiServer start(int port) throws IOException {
        return new TravelApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getPort();
        System.out.println("travel API stand-in on http://localhost:" + port);
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/api/travels")) {
                send(exchange, 200, "application/json", travels(query(exchange.getRequestURI().getRawQuery())));
            } else if (path.equals("/api/banner")) {
                send(exchange, 200, "application/json", reply("msg", "获取成功", file("banner.json")));
            } else if (path.equals("/api/stores")) {
                send(exchange, 200, "application/json", reply("status", 0, file("stores.json")));
            } else if (path.startsWith("/travel/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path));
            } else if (path.startsWith("/img/") && path.indexOf('/', 5) < 0) {
                send(exchange, 200, "image/png", bytes("img" + path.substring(4)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "bad p".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] travels(Map<String, String> query) throws IOException {
        String keyword = query.get("keyword");
        int p = query.containsKey("p") ? Integer.parseInt(query.get("p")) : 1;
        if (p < 1) {
            throw new NumberFormatException("p " + p);
        }
        JSONArray matches = new JSONArray();
        for (Object o : JSON.parseArray(file("travels.json"))) {
            JSONObject travel = (JSONObject) o;
            if (keyword == null || travel.getString("title").contains(keyword)
                    || travel.getString("dest").contains(keyword)) {
                matches.add(travel);
            }
        }
        int from = Math.min(matches.size(), (p - 1) * PAGE_SIZE);
        JSONObject data = new JSONObject();
        data.put("list", matches.subList(from, Math.min(matches.size(), from + PAGE_SIZE)));
        return reply("status", 1, data);
    }

    private byte[] page(String path) throws IOException {
        for (Object o : JSON.parseArray(file("travels.json"))) {
            JSONObject travel = (JSONObject) o;
            if (path.equals(travel.getString("url"))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + travel.getString("title")
                        + "</title></head><body><h1>" + travel.getString("title") + "</h1><p>"
                        + travel.getString("dest") + " " + travel.getIntValue("use_day") + "天</p></body></html>";
                return html.getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new IOException("no travel at " + path);
    }

    private static byte[] reply(String key, Object value, Object data) {
        JSONObject reply = new JSONObject();
        reply.put(key, value);
        reply.put("data", data instanceof String ? JSON.parse((String) data) : data);
        return reply.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String file(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = TravelApiServer.class.getResourceAsStream("files/" + name)) {
            if (in == null) {
                throw new IOException("no file " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
