package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for the shop's backend, which cannot be reached here: the mall (AppConfig), Efun Eat
 * (EatConfig), Efun Plus (BuyConfig) and the embedded pages (CacConfig) are served on one port
 * under the prefixes mall/, eat/, plus/ and cac/, and each prefix also serves file/images/ (the
 * image host). Replies are computed from the Store. Each area registers its paths in ROUTES.
 */
public class StubServer {

    /** Handles one request and returns the whole reply object (see ok and fail). */
    public interface Route {
        JSONObject handle(Req req);
    }

    /** Thrown by handlers to refuse a request with the given status and message. */
    public static class Refusal extends RuntimeException {
        final String status;

        public Refusal(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static final String[] PREFIXES = {"mall", "eat", "plus", "cac"};
    /** "mall/login/login" -> handler. */
    static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        StartApi.register(ROUTES);
        AccountApi.register(ROUTES);
        MallApi.register(ROUTES);
        EatApi.register(ROUTES);
        ConsignApi.register(ROUTES);
        WechatApi.register(ROUTES);
        ProfileApi.register(ROUTES);
        WalletApi.register(ROUTES);
        ExtrasApi.register(ROUTES);
        GoodsApi.register(ROUTES);
        StoreApi.register(ROUTES);
        OrdersApi.register(ROUTES);
        MessageApi.register(ROUTES);
        PlusApi.register(ROUTES);
        CartApi.register(ROUTES);
        PayApi.register(ROUTES);
        EatOrderApi.register(ROUTES);
        PlusPayApi.register(ROUTES);
        EfunDrawApi.register(ROUTES); // last: it wraps the routes above
    }

    private static HttpServer server;
    private static int port;
    private static byte[] png;

    /** Starts on 127.0.0.1 (port 0 picks a free one), loads the seed and returns the bound port. */
    public static synchronized int start(int wanted) throws IOException {
        if (server != null) return port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        port = server.getAddress().getPort();
        Store.init("http://127.0.0.1:" + port + "/");
        server.createContext("/", StubServer::serve);
        server.createContext("/mall/file/app/", FileApi::serve);
        server.start();
        log("listening on http://127.0.0.1:" + port + "/ (mall/ eat/ plus/ cac/)");
        return port;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Base URL of a prefix, e.g. host("mall") = http://127.0.0.1:PORT/mall/ */
    public static String host(String prefix) {
        return "http://127.0.0.1:" + port + "/" + prefix + "/";
    }

    /** The last SMS code made for this mobile, or null. */
    public static String smsCode(String mobile) {
        return Store.get().smsCode(mobile);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    public static JSONObject ok(Object data) {
        return ok("成功", data);
    }

    public static JSONObject ok(String msg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("status", "0");
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    public static JSONObject fail(String status, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("status", status);
        r.put("msg", msg);
        return r;
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            if (path.matches("[a-z]+/file/images/.+")) {
                String name = path.substring(path.indexOf("/file/images/") + 13);
                // Every known image name, including one with a size suffix after it, gets the same
                // PNG made by png(). An uploaded picture is only recorded by its name, so its own
                // bytes are never served here, whereas a real image host returns the stored
                // picture itself.
                if (Store.get().hasImage(name)) {
                    send(ex, 200, "image/png", png());
                } else {
                    send(ex, 404, "text/plain", "no such image".getBytes("UTF-8"));
                }
                log(ex.getRequestMethod() + " /" + path);
                return;
            }
            Route route = ROUTES.get(path);
            JSONObject reply;
            if (route == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes("UTF-8"));
                log(ex.getRequestMethod() + " /" + path + " -> 404");
                return;
            }
            Req req = new Req(path, params(ex));
            try {
                synchronized (Store.get()) {
                    reply = route.handle(req);
                }
            } catch (Refusal r) {
                reply = fail(r.status, r.getMessage());
            }
            log(ex.getRequestMethod() + " /" + path + " " + req.params + " -> " + reply.getString("status"));
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(reply).getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    /**
     * Query string and form-encoded body, decoded as UTF-8; a repeated name's values are joined by
     * commas. A multipart body gives its text fields, and each file field gives its file name.
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body.toString("ISO-8859-1"), type.substring(type.indexOf("boundary=") + 9), p);
        } else {
            decode(body.toString("UTF-8"), p);
        }
        return p;
    }

    private static void multipart(String body, String boundary, Map<String, String> p) throws IOException {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            String value = file.find() ? file.group(1) : part.substring(head + 4).replaceAll("\r\n$", "");
            p.merge(name.group(1), new String(value.getBytes("ISO-8859-1"), "UTF-8"), (a, b) -> a + "," + b);
        }
    }

    private static void decode(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            p.merge(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"), (a, b) -> a + "," + b);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A 4x4 orange PNG, made once. */
    private static synchronized byte[] png() throws IOException {
        if (png != null) return png;
        byte[] raw = new byte[4 * (1 + 4 * 3)];
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                int i = y * 13 + 1 + x * 3;
                raw[i] = (byte) 0xF5;
                raw[i + 1] = (byte) 0x7C;
                raw[i + 2] = (byte) 0x00;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[256];
        int zn = d.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 4, 0, 0, 0, 4, 8, 2, 0, 0, 0});
        byte[] idat = new byte[zn];
        System.arraycopy(z, 0, idat, 0, zn);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        png = out.toByteArray();
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
