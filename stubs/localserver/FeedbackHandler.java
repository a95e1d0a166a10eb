// Stand-in for the feedback endpoint (POST /api/other/feedback, multipart, signed) and the privacy/agreement pages
// (/agree/*.html) of the app's outside servers.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedbackHandler implements HttpHandler {
    /** Feedback accepted by the latest server: its text fields, and "pic[i]" → "file name, size" per picture. */
    public static final List<Map<String, String>> received = new ArrayList<>();
    /** A user may send once in this window; later sends inside it get 6002. */
    static final long MIN_INTERVAL_MS = 60_000;
    /**
     * Keeps each user's last accepted send time, only in memory and only for this handler
     * instance. A rejected send does not move it.
     */
    private final Map<String, Long> lastByUser = new HashMap<>();

    public static void register(StubServer server) {
        received.clear();
        server.handle("/api/other/feedback", new FeedbackHandler());
        server.handle("/agree/", FeedbackHandler::page);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = parse(exchange);
        String contact = fields.getOrDefault("contact", "");
        // Rebuilds the signed text in this fixed order. Contact is left out when empty, and a
        // missing field is written as the text null, so a sign matches only if the client signed
        // that same text.
        String signed = (contact.isEmpty() ? "" : "contact=" + contact + "&") + "message=" + fields.get("message")
                + "&timestamp=" + fields.get("timestamp") + "&typeid=" + fields.get("typeid")
                + "&userid=" + fields.get("userid") + "&key=YOUR_FEEDBACK_SIGN_KEY";
        int error;
        synchronized (this) {
            Long last = lastByUser.get(fields.get("userid"));
            long now = System.currentTimeMillis();
            if (!md5(signed).equals(fields.get("sign"))) {
                error = 4001;
            } else if (last != null && now - last < MIN_INTERVAL_MS) {
                error = 6002;
            } else {
                error = 0;
                lastByUser.put(fields.get("userid"), now);
                synchronized (received) {
                    received.add(fields);
                }
            }
        }
        StubServer.send(exchange, 200, "application/json", ("{\"error\":" + error + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** Text parts by name; file parts as "file name, byte count". */
    static Map<String, String> parse(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return fields;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(split + 4, part.length() - 2);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            fields.put(name.group(1), file.find() ? file.group(1) + ", " + value.length()
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** /agree/agreement_bz.html (user agreement) and /agree/privacy_bz.html (privacy policy), each linking the other. */
    static void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = path.endsWith("/agreement_bz.html") ? "用户协议" : path.endsWith("/privacy_bz.html") ? "隐私政策" : null;
        if (title == null) {
            StubServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String other = title.equals("用户协议") ? "privacy_bz.html\">隐私政策" : "agreement_bz.html\">用户协议";
        // Both pages are short fixed texts built here, not read from files.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h2>" + title + "</h2><p>使用本应用即表示您同意本" + title + "。我们仅在提供壁纸、反馈等功能所需的范围内"
                + "处理设备信息，不会向第三方出售您的个人信息。</p><p>另见《<a href=\"" + other + "</a>》。</p></body></html>";
        StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
