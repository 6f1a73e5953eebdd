package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): register, log in by password or SMS code, log
 * out and reset the password (mall host). Passwords are kept as the MD5 hex that the app's login
 * sends (DigestUtils.getMessageDigest); register and reset send them plain.
 */
class AccountApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/sms/sendRegisterSms", AccountApi::sendRegisterSms);
        r.put("mall/reg/register", AccountApi::registerUser);
        r.put("mall/reg/registProtocol", AccountApi::registProtocol);
        r.put("mall/login/smsloginQulick", AccountApi::sendLoginSms);
        r.put("mall/login/loginQulick", AccountApi::loginBySms);
        r.put("mall/login/login", AccountApi::loginByPassword);
        r.put("mall/push/loginPush", AccountApi::loginPush);
        r.put("mall/push/logoutPush", AccountApi::logoutPush);
        r.put("mall/sms/sendFindLoginPwdSms", AccountApi::sendResetSms);
        r.put("mall/userSafe/checkFindLoginPwdSmsCode", AccountApi::checkResetCode);
        r.put("mall/userSafe/resetPassword", AccountApi::resetPassword);
    }

    private static Store store() {
        return Store.get();
    }

    private static String mobile(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Refusal("1", "手机号格式不正确");
        return mobile;
    }

    private static JSONObject sendRegisterSms(Req req) {
        String mobile = mobile(req);
        if (store().find("users", "mobile", mobile) != null) return fail("6", "该手机号已注册，请直接登录");
        store().sendSms(mobile, "register");
        return ok("验证码已发送", null);
    }

    private static JSONObject registerUser(Req req) {
        String mobile = mobile(req);
        String code = req.need("code", "请输入验证码");
        String password = req.need("password", "请输入密码");
        if (store().find("users", "mobile", mobile) != null) return fail("6", "该手机号已注册，请直接登录");
        String shopNo = req.str("shopNo");
        if (!shopNo.isEmpty() && store().find("eatShops", "shopNo", shopNo) == null
                && store().find("plusShops", "shopNo", shopNo) == null) {
            return fail("1", "推荐店铺编号不存在");
        }
        if (!store().useSms(mobile, code)) return fail("1", "验证码错误");
        JSONObject user = new JSONObject(true);
        user.put("userId", store().nextId("users", "userId"));
        user.put("userName", "efun" + mobile.substring(7));
        user.put("mobile", mobile);
        user.put("password", Store.md5(password));
        user.put("isTemporary", 0);
        user.put("wechatName", "");
        user.put("avatarImg", "");
        user.put("shopNo", shopNo);
        user.put("updateNameFlag", 0);
        user.put("sex", "2");
        store().list("users").add(user);
        return ok("注册成功", null);
    }

    private static JSONObject registProtocol(Req req) {
        JSONObject data = new JSONObject();
        data.put("registProtocol", store().data.getString("registProtocol"));
        return ok(data);
    }

    private static JSONObject sendLoginSms(Req req) {
        String mobile = mobile(req);
        if (store().find("users", "mobile", mobile) == null) return fail("1", "该手机号未注册");
        store().sendSms(mobile, "login");
        return ok("验证码已发送", null);
    }

    private static JSONObject loginBySms(Req req) {
        String mobile = req.need("mobile", "手机号和验证码不能为空");
        String code = req.need("checkCode", "手机号和验证码不能为空");
        JSONObject user = store().find("users", "mobile", mobile);
        if (user == null) return fail("1", "该手机号未注册");
        if (!store().useSms(mobile, code)) return fail("1", "验证码错误");
        return ok("登录成功", member(user));
    }

    private static JSONObject loginByPassword(Req req) {
        String name = req.need("userName", "账号和密码不能为空");
        String password = req.need("password", "账号和密码不能为空");
        JSONObject user = store().find("users", "mobile", name);
        if (user == null) user = store().find("users", "userName", name);
        if (user == null) return fail("1", "账号不存在");
        if (!password.equalsIgnoreCase(user.getString("password"))) return fail("1", "账号或密码错误");
        return ok("登录成功", member(user));
    }

    /**
     * The Member the app stores: a new token and the public fields of the user, with the login
     * reward (returnIntegral) and the page to open (loginUrl) that the user's record holds, if any.
     */
    static JSONObject member(JSONObject user) {
        JSONObject m = new JSONObject(true);
        m.put("token", store().newToken(user));
        m.put("url", user.getOrDefault("loginUrl", ""));
        m.put("returnIntegral", user.getIntValue("returnIntegral"));
        m.put("returnRate", 0);
        m.put("user", publicUser(user));
        return m;
    }

    static JSONObject publicUser(JSONObject user) {
        JSONObject u = new JSONObject(true);
        for (String k : new String[]{"userId", "userName", "mobile", "isTemporary", "unionId", "wechatName", "avatarImg"}) {
            u.put(k, user.get(k));
        }
        return u;
    }

    private static JSONObject loginPush(Req req) {
        JSONObject user = req.user();
        user.put("regId", req.str("regId"));
        return ok(null);
    }

    /** Ends the session of the token; the app ignores the reply. */
    private static JSONObject logoutPush(Req req) {
        store().endSession(req.str("token"));
        return ok("已退出", null);
    }

    private static JSONObject sendResetSms(Req req) {
        String mobile = mobile(req);
        if (store().find("users", "mobile", mobile) == null) return fail("1", "该手机号未注册");
        store().sendSms(mobile, "reset password");
        String token4Reset = UUID.randomUUID().toString().replace("-", "");
        JSONObject reset = new JSONObject();
        reset.put("mobile", mobile);
        reset.put("verified", false);
        store().resets.put(token4Reset, reset);
        JSONObject data = new JSONObject();
        data.put("token4Reset", token4Reset);
        return ok("验证码已发送", data);
    }

    private static JSONObject checkResetCode(Req req) {
        String code = req.need("authCode", "请输入验证码");
        JSONObject reset = store().resets.get(req.str("token4Reset"));
        if (reset == null) return fail("1", "请先获取验证码");
        if (!store().useSms(reset.getString("mobile"), code)) return fail("1", "验证码错误");
        reset.put("verified", true);
        return ok(null);
    }

    private static JSONObject resetPassword(Req req) {
        JSONObject reset = store().resets.get(req.str("token4Reset"));
        if (reset == null || !reset.getBooleanValue("verified")) return fail("1", "请先验证手机号");
        String pwd = req.need("newPassword", "请输入新密码");
        if (!pwd.equals(req.str("comfirmPassword"))) return fail("1", "两次输入的密码不一致");
        store().find("users", "mobile", reset.getString("mobile")).put("password", Store.md5(pwd));
        store().resets.remove(req.str("token4Reset"));
        return ok("密码重置成功", null);
    }
}
