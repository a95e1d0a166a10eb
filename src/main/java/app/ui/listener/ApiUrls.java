package app.ui.listener;

import com.mm.awallpaper.App;

import java.io.File;

public class ApiUrls {
    public static final String clickUrl = "https://wallpaper-api.example/api/bizhi/click";

    public static final String listUrl = "https://wallpaper-api.example/api/bizhi/list";
    public static final String dyListUrl = "https://wallpaper-api.example/api/bizhi/dylist";

    public static String channelKey = "BaiduMobAd_CHANNEL";
    /**
     * Computed once, when this class is first loaded, so App.instance must already be set; the
     * trailing separator lets wallpaperDir append a bare name.
     */
    public static String filesDir = App.instance.getFilesDir().getPath() + File.separator;
    public static String wallpaperDir = filesDir + "wallpaper";

    /**
     * The system property "wallpaper.server" (e.g. http://127.0.0.1:8765) points every outside host at that server;
     * it is applied where a request is built.
     */
    public static String server(String url) {
        String server = System.getProperty("wallpaper.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
