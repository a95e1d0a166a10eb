// Stand-in for MobTools' NetworkHelper (not served): a plain HTTP GET with the given time-outs.
package com.mob.tools.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NetworkHelper {

    public static class NetworkTimeOut {
        public int connectionTimeout;
        public int readTimout;
    }

    /** GET url (values and headers are not used by the callers and must be null); returns the body, throws on non-2xx. */
    public String httpGet(String url, List<?> values, List<?> headers, NetworkTimeOut timeOut) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (timeOut != null) {
                conn.setConnectTimeout(timeOut.connectionTimeout);
                conn.setReadTimeout(timeOut.readTimout);
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
