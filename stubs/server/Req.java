package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): one request's path and its parameters, taken
 * from the query string and the form body.
 */
public class Req {
    public final String path;
    public final Map<String, String> params;

    Req(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
    }

    /** The trimmed value, or "" when absent. */
    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The value, refused with status "1" and msg when empty. */
    public String need(String name, String msg) {
        String v = str(name);
        if (v.isEmpty()) throw new StubServer.Refusal("1", msg);
        return v;
    }

    public int intOr(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value as a double, or null when absent or not a number. */
    public Double dbl(String name) {
        try {
            return Double.valueOf(str(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user of the "token" parameter; refused "-4" without a token, "-5" when it is unknown or expired. */
    public JSONObject user() {
        return Store.get().userOfToken(str("token"));
    }
}
