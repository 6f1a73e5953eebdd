package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in (see StubServer): the data of seed.json plus what requests add
 * (users, sessions, SMS codes, and the lists that later areas fill: addresses, carts, orders,
 * comments, feedback). Kept in memory for the life of the process.
 */
public class Store {
    /** How long a login token stays valid; tests may shorten it. */
    public static long tokenTtlMillis = 7L * 24 * 3600 * 1000;
    private static Store current;

    /** The seed's lists and objects, by name; requests add to them. */
    public final JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** token4Reset -> {mobile, verified} of a password reset under way. */
    final Map<String, JSONObject> resets = new HashMap<>();
    private final Set<String> images = new HashSet<>();
    private final Random random = new Random();

    private Store(JSONObject data) {
        this.data = data;
        for (String name : new String[]{"users", "addresses", "carts", "orders", "comments", "feedback"}) {
            if (!data.containsKey(name)) data.put(name, new JSONArray());
        }
        collectImages(data);
    }

    public static Store get() {
        return current;
    }

    /** Loads seed.json, with "{base}" replaced by the server's base URL and times from the start (EfunDrawApi). */
    static void init(String base) throws IOException {
        current = new Store(JSON.parseObject(EfunDrawApi.fromStart(readSeed().replace("{base}", base))));
    }

    private static String readSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            File f = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
            in = new FileInputStream(f.getAbsoluteFile());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** The list of that name; an empty one is made the first time a name is asked for. */
    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) data.put(name, list = new JSONArray());
        return list;
    }

    /** The item of list whose field key equals value (compared as text), or null. */
    public JSONObject find(String list, String key, Object value) {
        for (Object o : list(list)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(item.get(key)).equals(String.valueOf(value))) return item;
        }
        return null;
    }

    /** The next free numeric id of a list. */
    public int nextId(String list, String key) {
        int max = 0;
        for (Object o : list(list)) max = Math.max(max, ((JSONObject) o).getIntValue(key));
        return max + 1;
    }

    // ---- images: every seed value ending in .png names one ----

    private void collectImages(Object o) {
        if (o instanceof JSONObject) {
            for (Object v : ((JSONObject) o).values()) collectImages(v);
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) collectImages(v);
        } else if (o instanceof String && ((String) o).endsWith(".png")) {
            images.add((String) o);
        }
    }

    /** Makes an uploaded picture known to the image host. */
    public void addImage(String name) {
        images.add(name);
    }

    /** Whether name is a known image, possibly followed by the size suffix the app appends. */
    boolean hasImage(String name) {
        for (String img : images) {
            if (name.startsWith(img)) return true;
        }
        return false;
    }

    // ---- sessions ----

    public String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject s = new JSONObject();
        s.put("userId", user.getIntValue("userId"));
        s.put("expires", System.currentTimeMillis() + tokenTtlMillis);
        sessions.put(token, s);
        return token;
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    public JSONObject userOfToken(String token) {
        if (token == null || token.isEmpty()) throw new StubServer.Refusal("-4", "请先登录");
        JSONObject s = sessions.get(token);
        if (s == null || s.getLongValue("expires") < System.currentTimeMillis()) {
            sessions.remove(token);
            throw new StubServer.Refusal("-5", "登录已失效，请重新登录");
        }
        return find("users", "userId", s.get("userId"));
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the mobile, keeps it and writes it to the log. */
    public String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        StubServer.log("SMS to " + mobile + " (" + purpose + "): code " + code);
        return code;
    }

    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Whether code is the kept code of mobile; a matching code is used up. */
    public boolean useSms(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Distance in km between two points (haversine). */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
