// Stand-in for the push ad servers: the hook URLs a push message names (client_arrive_hook, show_hook, click_hook and
// the error reports sent to show_hook) and the ad image host. Hooks are decoded with HOOK_KEY and kept in `hooks`.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PushHandler {
    /** The "hook_key" of the messages made by message(); the hooks' p2 is decoded with it. */
    public static final String HOOK_KEY = "adpush-hook-key1";
    /** Every hook received, oldest first, as "<path>?<decoded query>", e.g. "/push/hook/show?log_type=102&...". */
    public static final List<String> hooks = new CopyOnWriteArrayList<>();

    static void register(StubServer server) {
        server.handle("/push/hook/", PushHandler::hook);
        server.handle("/push/img/", PushHandler::image);
    }

    private static void hook(HttpExchange ex) throws java.io.IOException {
        String query = ex.getRequestURI().getRawQuery();
        String decoded = "";
        try {
            String p2 = URLDecoder.decode(query.substring(query.indexOf("p2=") + 3), "UTF-8");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(HOOK_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            decoded = new String(cipher.doFinal(Base64.getDecoder().decode(p2)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            StubServer.send(ex, 400, "text/plain", new byte[0]);
            return;
        }
        hooks.add(ex.getRequestURI().getPath() + "?" + decoded);
        StubServer.send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    /** /push/img/<rrggbb>.png: a 240x120 image of that colour. */
    private static void image(HttpExchange ex) throws java.io.IOException {
        String name = ex.getRequestURI().getPath().substring("/push/img/".length()).replace(".png", "");
        StubServer.send(ex, 200, "image/png", WallpaperListHandler.png(Integer.parseInt(name, 16), 240, 120));
    }

    /**
     * A push message as the channel carries it: hooks and images on host (e.g. "https://push-ad.example", which the
     * setting "wallpaper.server" points here), server_sys_time = expiresAt, the ad itself in the string "content".
     */
    public static String message(String host, int adForm, int adStyle, String title, String text, long expiresAt) throws Exception {
        String query = "?workid=__WORKID__&appkey=__APPKEY__&duid=__DUID__&reqid=__REQID__&make=__MAKE__&os=__OS__";
        JSONObject extras = new JSONObject()
                .put("client_arrive_hook", host + "/push/hook/arrive" + query + "&log_type=101")
                .put("show_hook", host + "/push/hook/show" + query + "&log_type=102")
                .put("click_hook", host + "/push/hook/click" + query + "&log_type=103")
                .put("hook_key", HOOK_KEY)
                .put("server_sys_time", String.valueOf(expiresAt));
        JSONObject content = new JSONObject().put("adForm", adForm).put("adStyle", adStyle).put("advId", 7)
                .put("title", title).put("content", text).put("appName", "Ad")
                .put("largeIcon", host + "/push/img/3366cc.png").put("littleIcon", host + "/push/img/ff9900.png")
                .put("landingLink", "https://landing.example/ad?id=7");
        return new JSONObject().put("uniqueId", System.currentTimeMillis() * 1000).put("type", 1)
                .put("extras", extras).put("content", content.toString()).toString();
    }
}
