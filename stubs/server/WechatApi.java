package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): log-in by WeChat and what follows it (mall host).
 * userWx/wxAuthorized exchanges WeChat's authorization code for the WeChat user and logs in the
 * account bound to it, or answers 201 with the WeChat user, who then gets a new temporary account
 * (userWx/wxNewUser, isTemporary 1, no mobile) or binds an old one (userWx/bindOldUser).
 * A temporary account binds a mobile (bindMobile/checkMobile, sms/smsCheckCode, bindMobile/bind,
 * which keeps the login password sent with a new mobile);
 * a mobile of another account answers 200 first, and confirming (bindMobileStatus 1) hands the
 * WeChat to that account and leaves the temporary one as isTemporary 2 (mainUserId). Account
 * safety binds WeChat to the logged-in account (userWx/checkBindWechat, userWx/bindWechat).
 * WeChat's own side: list wechatAccounts {unionId, wechatName, headimgurl, sex} and the codes it
 * gave out, wechatCodes {code, unionId}, each good for one exchange (see authCode).
 */
public class WechatApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/userWx/wxAuthorized", WechatApi::wxAuthorized);
        r.put("mall/userWx/wxNewUser", WechatApi::wxNewUser);
        r.put("mall/userWx/bindOldUser", WechatApi::bindOldUser);
        r.put("mall/userWx/checkBindWechat", WechatApi::checkBindWechat);
        r.put("mall/userWx/bindWechat", WechatApi::bindWechat);
        r.put("mall/bindMobile/checkMobile", WechatApi::checkMobile);
        r.put("mall/sms/smsCheckCode", WechatApi::sendBindSms);
        r.put("mall/bindMobile/bind", WechatApi::bindMobile);
    }

    private static Store store() {
        return Store.get();
    }

    /**
     * WeChat's part: the WeChat user unionId lets the app sign in; returns the code WeChat hands to
     * the app (a test playing WeChat gives it to the app's WXEntryActivity).
     */
    public static String authCode(String unionId, String wechatName) {
        synchronized (store()) {
            JSONObject account = store().find("wechatAccounts", "unionId", unionId);
            if (account == null) {
                account = new JSONObject(true);
                account.put("unionId", unionId);
                account.put("headimgurl", "");
                account.put("sex", "1");
                store().list("wechatAccounts").add(account);
            }
            account.put("wechatName", wechatName);
            JSONObject code = new JSONObject(true);
            code.put("code", UUID.randomUUID().toString().replace("-", ""));
            code.put("unionId", unionId);
            store().list("wechatCodes").add(code);
            return code.getString("code");
        }
    }

    /** The WeChat user of a code, which is used up; null for a code WeChat did not give or gave before. */
    private static JSONObject exchange(String code) {
        JSONObject c = store().find("wechatCodes", "code", code);
        if (c == null) return null;
        store().list("wechatCodes").remove(c);
        return store().find("wechatAccounts", "unionId", c.get("unionId"));
    }

    /** The WeChat user that signed in, by the unionId the app sends back. */
    private static JSONObject account(Req req) {
        JSONObject account = store().find("wechatAccounts", "unionId", req.str("unionId"));
        if (account == null) throw new StubServer.Refusal("101", "微信授权已失效，请重新授权");
        return account;
    }

    private static boolean bound(JSONObject user) {
        String unionId = user.getString("unionId");
        return unionId != null && !unionId.isEmpty();
    }

    /** WxUserInfo of the app. */
    private static JSONObject wxUserInfo(JSONObject account) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"unionId", "wechatName", "headimgurl", "sex"}) d.put(k, account.get(k));
        return d;
    }

    private static JSONObject reply(String status, String msg, Object data) {
        JSONObject r = fail(status, msg);
        r.put("data", data);
        return r;
    }

    private static JSONObject wxAuthorized(Req req) {
        JSONObject account = exchange(req.str("code"));
        if (account == null) return fail("202", "微信授权失败，请重新授权");
        JSONObject user = store().find("users", "unionId", account.get("unionId"));
        if (user != null) return ok("登录成功", AccountApi.member(user));
        return reply("201", "该微信未绑定账号", wxUserInfo(account));
    }

    private static JSONObject wxNewUser(Req req) {
        JSONObject account = account(req);
        if (store().find("users", "unionId", account.get("unionId")) != null) return fail("101", "该微信已绑定账号，请直接登录");
        JSONObject user = new JSONObject(true);
        int id = store().nextId("users", "userId");
        user.put("userId", id);
        user.put("userName", String.format("wx%06d", id));
        user.put("mobile", "");
        user.put("password", "");
        user.put("isTemporary", 1);
        user.put("unionId", account.get("unionId"));
        user.put("wechatName", req.str("wechatName"));
        user.put("avatarImg", req.str("headImgUrl"));
        user.put("shopNo", req.str("shopNo"));
        user.put("updateNameFlag", 0);
        user.put("sex", account.get("sex"));
        store().list("users").add(user);
        return ok("注册成功", AccountApi.member(user));
    }

    private static JSONObject bindOldUser(Req req) {
        String name = req.need("userName", "请输入账号");
        String password = req.need("password", "请输入密码");
        JSONObject account = account(req);
        JSONObject user = store().find("users", "mobile", name);
        if (user == null) user = store().find("users", "userName", name);
        if (user == null) return fail("1", "账号不存在");
        if (!password.equalsIgnoreCase(user.getString("password"))) return fail("1", "账号或密码错误");
        if (store().find("users", "unionId", account.get("unionId")) != null) return fail("1", "该微信已绑定其他账号");
        if (bound(user)) return fail("1", "该账号已绑定其他微信");
        user.put("unionId", account.get("unionId"));
        user.put("wechatName", req.str("wechatName"));
        if (user.getString("avatarImg") == null || user.getString("avatarImg").isEmpty()) user.put("avatarImg", req.str("headImgUrl"));
        return ok("绑定成功", AccountApi.member(user));
    }

    /** 0 when the WeChat is free, 202 when a temporary account holds it, 201 when another account does. */
    private static JSONObject checkBindWechat(Req req) {
        JSONObject account = exchange(req.str("code"));
        if (account == null) return fail("1", "微信授权失败，请重新授权");
        JSONObject holder = store().find("users", "unionId", account.get("unionId"));
        if (holder == null) return ok("微信授权成功", wxUserInfo(account));
        if (holder.getIntValue("isTemporary") != 1) return fail("201", "该微信已绑定其他账号");
        JSONObject d = wxUserInfo(account);
        d.put("temporaryUserName", holder.get("userName"));
        return reply("202", "该微信已绑定临时账号", d);
    }

    private static JSONObject bindWechat(Req req) {
        JSONObject user = req.user();
        JSONObject account = account(req);
        if (bound(user)) return fail("1", "该账号已绑定微信");
        JSONObject holder = store().find("users", "unionId", account.get("unionId"));
        if (holder != null && holder.getIntValue("isTemporary") != 1) return fail("1", "该微信已绑定其他账号");
        if (holder != null) join(holder, user);
        user.put("unionId", account.get("unionId"));
        user.put("wechatName", req.str("wechatName"));
        return ok("绑定成功", null);
    }

    /** The temporary account gives its WeChat to the main account and stays only to switch to. */
    private static void join(JSONObject temporary, JSONObject main) {
        main.put("unionId", temporary.get("unionId"));
        main.put("wechatName", temporary.get("wechatName"));
        temporary.put("unionId", "");
        temporary.put("isTemporary", 2);
        temporary.put("mainUserId", main.get("userId"));
    }

    /** The valid mobile of the request, refused when its account already has a WeChat. */
    private static String mobile(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Refusal("1", "请输入正确的手机号码");
        JSONObject owner = store().find("users", "mobile", mobile);
        if (owner != null && bound(owner)) throw new StubServer.Refusal("1", "该手机号已绑定其他微信");
        return mobile;
    }

    private static JSONObject checkMobile(Req req) {
        mobile(req);
        return ok(null);
    }

    private static JSONObject sendBindSms(Req req) {
        store().sendSms(mobile(req), "bind mobile");
        return ok("验证码已发送", null);
    }

    private static JSONObject bindMobile(Req req) {
        JSONObject user = req.user();
        String mobile = mobile(req);
        String code = req.need("code", "请输入验证码");
        if (user.getIntValue("isTemporary") != 1) return fail("1", "该账号已绑定手机号");
        if (!code.equals(store().smsCode(mobile))) return fail("1", "验证码错误");
        JSONObject owner = store().find("users", "mobile", mobile);
        if (owner != null && req.intOr("bindMobileStatus", 0) != 1) {
            return fail("200", "该手机号已注册e趣账号" + owner.getString("userName") + "，是否将当前微信关联到该账号？");
        }
        store().useSms(mobile, code);
        if (owner != null) {
            join(user, owner);
        } else {
            user.put("mobile", mobile);
            user.put("isTemporary", 0);
            if (!req.str("password").isEmpty()) user.put("password", Store.md5(req.str("password")));
        }
        return ok("绑定成功", AccountApi.publicUser(user));
    }
}
