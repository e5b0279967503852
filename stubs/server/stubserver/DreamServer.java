// Stand-in for the app's backend server (not available): HTTP, routing, envelope, query/form/multipart parsing, pictures, pages and the start-up host list over Store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DreamServer {

    /** The host-list cipher key; DecryptUtils holds the same 16 bytes. */
    static final byte[] KEY = "Jm7Qx2Lr9Vt4Kp1Z".getBytes(StandardCharsets.US_ASCII);
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private List<String> hosts;

    private DreamServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.setExecutor(pool);
        http.start();
        store.base = getBaseUrl();
        hosts = Arrays.asList(getBaseUrl());
    }

    public static DreamServer start(int port) {
        try {
            return new DreamServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        DreamServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Dream server at " + server.getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The base URLs served at start-up, tried by the app in this order. */
    public void setHosts(String... baseUrls) {
        hosts = Arrays.asList(baseUrls);
    }

    /** For tests: the last SMS code made for this phone (it is also printed on the console). */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** For tests: the captcha digits remembered for the session cookie value {@code sid}. */
    public String captchaOf(String sid) {
        return store.captchaOf(sid);
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        List<Store.Pic> files = new ArrayList<>();
        parseForm(uri.getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
        } else if (type != null && type.contains("urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String sid = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        for (String c : cookie == null ? new String[0] : cookie.split(";\\s*")) {
            if (c.startsWith("sid=")) sid = c.substring(4);
        }
        if (sid == null) {
            sid = UUID.randomUUID().toString().replace("-", "");
            ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        }
        String token = ex.getRequestHeaders().getFirst("tokenid");
        if (path.equals("nodel/bg.gif")) {
            String list = "GIF89a5B2D3E" + encrypt(String.join("|", hosts)) + "3C2D5D";
            send(ex, 200, "image/gif", list.getBytes(StandardCharsets.US_ASCII));
        } else if (path.equals("api/common/captcha")) {
            send(ex, 200, "image/png", picture(store.newCaptcha(sid), 100, 40));
        } else if (path.startsWith("img/")) {
            send(ex, 200, "image/png", picture(path, 240, 160));
        } else if (path.startsWith("upload/")) {
            byte[] data = store.file(path);
            if (data == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg", data);
        } else {
            String html = store.page(path, params);
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Store.Reply reply = store.call(path, params, token == null ? "" : token, sid, files);
            int status = reply == null ? 404 : 200;
            if (reply == null) reply = new Store.Reply(10002, "unknown route: " + path, null);
            Map<String, Object> envelope = Store.m("code", reply.code, "msg", reply.msg, "data", reply.data);
            send(ex, status, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Store.Pic> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                Store.Pic pic = new Store.Pic();
                pic.path = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                pic.data = content.getBytes(StandardCharsets.ISO_8859_1);
                files.add(pic);
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG: digits are drawn as seven-segment figures (no fonts needed), anything else as a coloured tile. */
    private byte[] picture(String text, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        boolean digits = text.matches("\\d+");
        g.setColor(digits ? Color.WHITE : new Color(text.hashCode() & 0x7F7F7F | 0x808080));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; digits && i < text.length(); i++) {
            int x = 10 + i * 22, y = 8, dw = 14, dh = 24, t = 3;
            int[][] seg = {{0, 0, dw, t}, {dw - t, 0, t, dh / 2}, {dw - t, dh / 2, t, dh / 2}, {0, dh - t, dw, t},
                    {0, dh / 2, t, dh / 2}, {0, 0, t, dh / 2}, {0, dh / 2 - t / 2, dw, t}};
            for (int s = 0; s < 7; s++) {
                if ((SEGMENTS[text.charAt(i) - '0'] >> s & 1) == 1) g.fillRect(x + seg[s][0], y + seg[s][1], seg[s][2], seg[s][3]);
            }
        }
        for (int i = 0; i < 4; i++) {
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
