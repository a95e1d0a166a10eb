// Stand-in for the app's outside servers (wallpaper API, feedback, pages, search site, picture API, push hooks):
// one small HTTP server on this machine. Tests and README's start command run it and point the app at it with the
// system property "wallpaper.server" (see app.ui.listener.ApiUrls.server).
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class StubServer {
    private final HttpServer server;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // each area's paths
        WallpaperListHandler.register(this);
        PushHandler.register(this);
        FeedbackHandler.register(this);
        PictureSiteHandler.register(this);
        handle("/api/bizhi/click", new ClickHandler());
    }

    /** Starts the server and sets "wallpaper.server" to it; returns its base URL. */
    public String start() {
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("wallpaper.server", url);
        return url;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("wallpaper.server");
    }

    public void handle(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
