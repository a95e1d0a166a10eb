// Stand-in for the picture sites the app reads (part of localserver.StubServer): the picture API (JSON "hits", 20 a
// page, 3 pages), the search site's result pages (24 items a page under body > div.searchlistw > ul > li; the third
// page and any query starting with "few" hold fewer) and its category pages (24 items a page, lazysrc attributes).
// Its images are those of WallpaperListHandler (/bizhi/img/).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PictureSiteHandler {
    public static final int HITS_PER_PAGE = 20, HIT_PAGES = 3, ITEMS_PER_PAGE = 24;

    public static void register(StubServer server) {
        server.handle("/api/", PictureSiteHandler::hits);
        server.handle("/search/", PictureSiteHandler::searchPage);
        server.handle("/type/", PictureSiteHandler::typePage);
    }

    private static String image(HttpExchange exchange, int index, int width, int height) {
        String rgb = String.format("%06X", Color.HSBtoRGB((index % 37) / 37f, 0.5f, 0.9f) & 0xFFFFFF);
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/bizhi/img/" + rgb + "_" + width + "x" + height + ".png";
    }

    private static int pageOf(String value) {
        return value == null ? 1 : Integer.parseInt(value);
    }

    private static void hits(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int page = pageOf(query == null || !query.matches(".*\\bpage=\\d+.*") ? null : query.replaceAll(".*\\bpage=(\\d+).*", "$1"));
        JsonArray hits = new JsonArray();
        // Pages past HIT_PAGES give an empty hits list while totalHits stays 60. Page 2, for
        // example, gives ids 20 to 39.
        for (int i = (page - 1) * HITS_PER_PAGE; page <= HIT_PAGES && i < page * HITS_PER_PAGE; i++) {
            JsonObject hit = new JsonObject();
            hit.addProperty("id", i);
            hit.addProperty("webformatURL", image(exchange, i, 320, 200 + i % 5 * 40));
            hit.addProperty("webformatHeight", 200 + i % 5 * 40);
            hit.addProperty("user", "user" + i);
            hit.addProperty("likes", i * 3);
            hit.addProperty("favorites", i * 2);
            hits.add(hit);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalHits", HITS_PER_PAGE * HIT_PAGES);
        answer.add("hits", hits);
        StubServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /search/1-{query}/{page}.html */
    private static void searchPage(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String query = parts[2].substring(2);
        int page = pageOf(parts[3].replace(".html", ""));
        // Result counts are fixed. Queries starting with few give 5 on every page; other queries
        // give 24 on pages 1 and 2, 10 on page 3 (indexes 48 to 57) and none later. The images do
        // not depend on the query text.
        int count = query.startsWith("few") ? 5 : page < 3 ? ITEMS_PER_PAGE : page == 3 ? 10 : 0;
        StringBuilder html = new StringBuilder("<html><body><div class=\"searchlistw\"><ul>");
        for (int i = 0; i < count; i++) {
            int index = (page - 1) * ITEMS_PER_PAGE + i;
            html.append("<li><a href=\"/detail/").append(index).append(".html\"><img src=\"")
                    .append(image(exchange, index, 180, 320)).append("\"></a></li>");
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8",
                html.append("</ul></div></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /type/{typeIndex}/{page}.html */
    private static void typePage(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        int type = Integer.parseInt(parts[2]);
        int page = pageOf(parts[3].replace(".html", ""));
        StringBuilder html = new StringBuilder("<html><body><ul>");
        for (int i = 0; i < ITEMS_PER_PAGE; i++) {
            // Category pages never run out: every page has 24 items. For example, type 2, page 3
            // starts at index 2048.
            int index = type * 1000 + (page - 1) * ITEMS_PER_PAGE + i;
            html.append("<li><a href=\"/detail/").append(index).append(".html\"><img lazysrc=\"")
                    .append(image(exchange, index, 180, 320)).append("\" lazysrc2x=\"")
                    .append(image(exchange, index, 720, 1280)).append("\"></a></li>");
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8",
                html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
