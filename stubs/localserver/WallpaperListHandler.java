// Stand-in for the wallpaper API's lists (/api/bizhi/list images, /api/bizhi/dylist videos; parameters typename and
// page, 10 a page, 25 wallpapers per category) and for the files they name, which it makes itself: solid-colour PNGs
// (/bizhi/img/RRGGBB_WxH.png) and one-second MP4s of one solid-colour H.264 frame (/bizhi/video/RRGGBB.mp4).
// Answers as ImageBean/VideoBean read them; an unknown category answers error 1.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class WallpaperListHandler implements HttpHandler {
    public static final List<String> IMAGE_TYPES = Arrays.asList("推荐", "动漫", "星空", "自然", "风景", "植物", "极简", "艺术", "色彩", "抽象");
    public static final List<String> VIDEO_TYPES = Arrays.asList("推荐", "炫酷", "美女", "卡通", "风景");
    public static final int PER_TYPE = 25, PAGE_SIZE = 10;

    public static void register(StubServer server) {
        WallpaperListHandler handler = new WallpaperListHandler();
        server.handle("/api/bizhi/list", handler);
        server.handle("/api/bizhi/dylist", handler);
        server.handle("/bizhi/", handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/bizhi/img/")) {
            // Size and colour come from the file name, so 3366CC_720x1280.png gives a 720x1280
            // picture of that colour, made on request rather than stored.
            String[] size = name.substring(7, name.length() - 4).split("x");
            StubServer.send(exchange, 200, "image/png", png(Integer.parseInt(name.substring(0, 6), 16),
                    Integer.parseInt(size[0]), Integer.parseInt(size[1])));
        } else if (path.startsWith("/bizhi/video/")) {
            // Every video is 32x48 pixels and one frame long; only its colour comes from the name.
            StubServer.send(exchange, 200, "video/mp4", mp4(Integer.parseInt(name.substring(0, 6), 16), 32, 48));
        } else {
            StubServer.send(exchange, 200, "application/json; charset=utf-8", list(exchange, path.endsWith("/dylist")));
        }
    }

    private static byte[] list(HttpExchange exchange, boolean video) {
        String typename = "", page = "1";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
            if (pair.startsWith("typename=")) typename = value;
            if (pair.startsWith("page=")) page = value;
        }
        int type = (video ? VIDEO_TYPES : IMAGE_TYPES).indexOf(typename);
        JsonObject answer = new JsonObject();
        if (type < 0) {
            answer.addProperty("error", 1);
            answer.addProperty("message", "unknown typename");
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/bizhi/";
        JsonArray data = new JsonArray();
        // Each category holds 25 items, so page 3 gives items 20 to 24 and page 4 or later gives
        // none. Page 0 or less starts i below zero and answers an empty list with error 0.
        for (int i = (Integer.parseInt(page) - 1) * PAGE_SIZE; i >= 0 && i < PER_TYPE && data.size() < PAGE_SIZE; i++) {
            // a colour of its own for each wallpaper: hue by position, brightness by category
            String rgb = String.format("%06X", Color.HSBtoRGB(i / (float) PER_TYPE, 0.6f, 1f - type * 0.05f) & 0xFFFFFF);
            JsonObject item = new JsonObject();
            item.addProperty("id", (video ? "v" : "i") + type + "-" + i);
            item.addProperty("favorites", String.valueOf(i * 7));
            // Counts are fixed formulas, not real figures. For example, item 2 of type 1 gets
            // favorites 14 and views 26201.
            item.addProperty("views", String.valueOf(i * 13100 + type));
            item.addProperty("typename", typename);
            item.addProperty("original", base + "img/" + rgb + "_180x320.png");
            item.addProperty("image", video ? base + "video/" + rgb + ".mp4" : base + "img/" + rgb + "_720x1280.png");
            data.add(item);
        }
        answer.addProperty("error", 0);
        answer.addProperty("message", "ok");
        answer.add("data", data);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] png(int rgb, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        Arrays.fill(row, rgb);
        for (int y = 0; y < height; y++) image.setRGB(0, y, width, 1, row, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An MP4 holding one second of one H.264 frame (baseline, every macroblock I_PCM) of colour rgb. */
    static byte[] mp4(int rgb, int width, int height) {
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        int yy = 16 + (66 * r + 129 * g + 25 * b) / 256, cb = 128 + (-38 * r - 74 * g + 112 * b) / 256, cr = 128 + (112 * r - 94 * g - 18 * b) / 256;
        Bits sps = new Bits(0x67);
        sps.u(8, 66); sps.u(8, 0xC0); sps.u(8, 10); // profile baseline (constrained), level 1.0
        sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(0); sps.u(1, 0); // sps id, frame_num bits, poc type 2, no refs
        sps.ue(width / 16 - 1); sps.ue(height / 16 - 1); sps.u(4, 0b1100); // size in macroblocks, frames only, direct 8x8
        Bits pps = new Bits(0x68);
        pps.ue(0); pps.ue(0); pps.u(2, 0); pps.ue(0); pps.ue(0); pps.ue(0); pps.u(3, 0); // ids, CAVLC, 1 slice group, refs
        pps.ue(0); pps.ue(0); pps.ue(0); pps.u(3, 0); // qp 26, qs 26, chroma offset 0, no deblocking control
        Bits slice = new Bits(0x65);
        slice.ue(0); slice.ue(7); slice.ue(0); slice.u(4, 0); slice.ue(0); slice.u(2, 0); slice.ue(0); // IDR, all I
        for (int mb = width * height / 256; mb > 0; mb--) {
            slice.ue(25); // I_PCM: aligned raw samples
            slice.align();
            for (int i = 0; i < 384; i++) slice.u(8, i < 256 ? yy : i < 320 ? cb : cr);
        }
        byte[] s = sps.nal(), p = pps.nal(), frame = slice.nal();
        Bytes avcc = new Bytes().i(0x01000000 | (s[1] & 255) << 16 | (s[2] & 255) << 8 | (s[3] & 255)).b(0xFF, 0xE1)
                .s(s.length).a(s).b(1).s(p.length).a(p);
        Bytes avc1 = new Bytes().i(0).s(0).s(1).z(16).s(width).s(height).i(0x480000).i(0x480000).i(0).s(1).z(32)
                .s(24).s(-1).box("avcC", avcc);
        Bytes stbl = new Bytes().box("stsd", new Bytes().i(0).i(1).box("avc1", avc1))
                .box("stts", new Bytes().i(0).i(1).i(1).i(1000))
                .box("stsc", new Bytes().i(0).i(1).i(1).i(1).i(1))
                .box("stsz", new Bytes().i(0).i(0).i(1).i(frame.length + 4));
        Bytes ftyp = new Bytes().t("isom").i(0x200).t("isom").t("iso2").t("avc1").t("mp41");
        byte[] matrix = new Bytes().i(0x10000).z(12).i(0x10000).z(12).i(0x40000000).out.toByteArray();
        int offset = 0;
        for (int pass = 0; pass < 2; pass++) {
            Bytes minf = new Bytes().box("vmhd", new Bytes().i(1).z(8))
                    .box("dinf", new Bytes().box("dref", new Bytes().i(0).i(1).box("url ", new Bytes().i(1))))
                    .box("stbl", new Bytes().a(stbl.out.toByteArray()).box("stco", new Bytes().i(0).i(1).i(offset)));
            Bytes mdia = new Bytes().box("mdhd", new Bytes().i(0).i(0).i(0).i(1000).i(1000).s(0x55C4).s(0))
                    .box("hdlr", new Bytes().i(0).i(0).t("vide").z(12).t("VideoHandler").b(0))
                    .box("minf", minf);
            Bytes trak = new Bytes().box("tkhd", new Bytes().i(3).i(0).i(0).i(1).i(0).i(1000).z(16).a(matrix)
                    .i(width << 16).i(height << 16)).box("mdia", mdia);
            Bytes moov = new Bytes().box("mvhd", new Bytes().i(0).i(0).i(0).i(1000).i(1000).i(0x10000).s(0x100).z(10)
                    .a(matrix).z(24).i(2)).box("trak", trak);
            Bytes file = new Bytes().box("ftyp", ftyp).box("moov", moov);
            if (pass == 1) {
                return file.box("mdat", new Bytes().i(frame.length).a(frame)).out.toByteArray();
            }
            offset = file.out.size() + 8;
        }
        return null;
    }

    /** Bits of one NAL unit, most significant first. */
    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current, count;

        Bits(int header) {
            u(8, header);
        }

        void u(int length, int value) {
            for (int i = length - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = count = 0;
                }
            }
        }

        /** Exp-Golomb code; se(0) is ue(0) as well. */
        void ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            u(length - 1, 0);
            u(length, value + 1);
        }

        void align() {
            while (count != 0) u(1, 0);
        }

        /** Stop bit, alignment, and an emulation prevention byte after any two zero bytes. */
        byte[] nal() {
            u(1, 1);
            align();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte x : out.toByteArray()) {
                if (zeros >= 2 && (x & 255) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(x);
                zeros = x == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    /** Big-endian bytes and boxes of an MP4 file. */
    private static final class Bytes {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Bytes b(int... values) {
            for (int v : values) out.write(v);
            return this;
        }

        Bytes s(int v) {
            return b(v >> 8 & 255, v & 255);
        }

        Bytes i(int v) {
            return s(v >>> 16).s(v);
        }

        Bytes z(int zeros) {
            return a(new byte[zeros]);
        }

        Bytes t(String text) {
            return a(text.getBytes(StandardCharsets.US_ASCII));
        }

        Bytes a(byte[] bytes) {
            out.write(bytes, 0, bytes.length);
            return this;
        }

        Bytes box(String type, Bytes body) {
            return i(body.out.size() + 8).t(type).a(body.out.toByteArray());
        }
    }
}
