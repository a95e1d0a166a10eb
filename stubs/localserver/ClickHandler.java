// Stand-in for the wallpaper API's click counter (/api/bizhi/click): keeps a count per wallpaper id, starting from the
// count the app sends as "begin"; act "set" adds one, any other act only reads it. Answers as ClickBean reads it.
package localserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClickHandler implements HttpHandler {
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String id = query.get("id");
        JsonObject answer = new JsonObject();
        if (id == null || id.isEmpty()) {
            answer.addProperty("error", 1);
            answer.addProperty("message", "id missing");
        } else {
            int begin;
            try {
                begin = Integer.parseInt(query.getOrDefault("begin", "0"));
            } catch (NumberFormatException e) {
                begin = 0;
            }
            int start = begin;
            int add = "set".equals(query.get("act")) ? 1 : 0;
            // The first request for an id seeds its count from begin, and later requests ignore
            // begin. For example, begin=40 with act=set gives 41, and the next set gives 42.
            // Counts are kept only in this server's memory.
            int count = hits.compute(id, (k, v) -> (v == null ? start : v) + add);
            JsonObject data = new JsonObject();
            data.addProperty("hits", String.valueOf(count));
            data.addProperty("name", id);
            data.addProperty("type", query.get("type"));
            answer.addProperty("error", 0);
            answer.addProperty("message", "");
            answer.add("data", data);
        }
        StubServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
