package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): the personal page's profile (user name, sex,
 * birthday, area), the area tree of the city picker, the delivery addresses, account safety
 * (login password, bound mobile, mailbox, pay password, each after an SMS code) and the bank card
 * with its change records (mall host).
 * The area tree comes from the seed's cities: a province per prvCode, each city under it (its
 * numeric code is its code read as a number, "020" -> 20) and the city's areas under the city.
 * Users gain email, payPassword (MD5 hex) and bankCard; addresses {addressId, userId, contact,
 * mobile, prvCode, cityCode, areaCode, names, address, isDefault} are kept in "addresses", card
 * changes in "bankRecords", a checked SMS code in "safetyChecks" {userId, purpose, mobile}.
 */
class ProfileApi {
    private static final int PAGE = 10;

    static void register(Map<String, StubServer.Route> r) {
        SerializeConfig.getGlobalInstance().put(Rows.class, (serializer, object, name, type, features) ->
                serializer.write(((Rows) object).rows));
        r.put("mall/user/updateAvatar", ProfileApi::updateAvatar);
        r.put("mall/user/updateName", ProfileApi::updateName);
        r.put("mall/user/updateSex", ProfileApi::updateSex);
        r.put("mall/user/updateBirthday", ProfileApi::updateBirthday);
        r.put("mall/user/updateLocation", ProfileApi::updateLocation);
        r.put("mall/area/findAllToDown", ProfileApi::areaTree);
        r.put("mall/recAddress/list", ProfileApi::addressList);
        r.put("mall/recAddress/add", req -> saveAddress(req, null));
        r.put("mall/recAddress/update", req -> saveAddress(req, address(req)));
        r.put("mall/recAddress/setDefault", ProfileApi::setDefaultAddress);
        r.put("mall/recAddress/delete", ProfileApi::deleteAddress);
        r.put("mall/recAddress/defaultRecAddress", ProfileApi::defaultAddress);
        r.put("mall/userSafe/oldPasswordIsNull", ProfileApi::oldPasswordIsNull);
        r.put("mall/userSafe/updatePassword", ProfileApi::updatePassword);
        r.put("mall/sms/sendUnBindMobileSms", req -> sendToOwnMobile(req, "unbind mobile"));
        r.put("mall/userSafe/checkUnBindMobileCode", req -> checkOwnCode(req, "unbind mobile"));
        r.put("mall/sms/sendBindMobileSms", ProfileApi::sendBindMobileSms);
        r.put("mall/userSafe/bindNewMobile", ProfileApi::bindNewMobile);
        r.put("mall/sms/sendBindEmailSms", req -> sendToOwnMobile(req, "bind email"));
        r.put("mall/userSafe/checkBindEmailCode", req -> checkOwnCode(req, "bind email"));
        r.put("mall/userSafe/bindEmail", ProfileApi::bindEmail);
        r.put("mall/sms/sendUpdatePwdSms", req -> sendToOwnMobile(req, "pay password"));
        r.put("mall/userSafe/checkUpdatePwdSmsCode", req -> checkOwnCode(req, "pay password"));
        r.put("mall/userSafe/updatePayPassword", ProfileApi::updatePayPassword);
        r.put("mall/bankCard/bankList", req -> ok(store().list("banks")));
        r.put("mall/bankCard/info", ProfileApi::bankCardInfo);
        r.put("mall/bankCard/setup", ProfileApi::setupBankCard);
        r.put("mall/bankCard/recordList", ProfileApi::bankRecords);
        r.put("mall/bankCard/recordDetail", ProfileApi::bankRecordDetail);
        r.put("mall/bankAccount/decideActiveSubAccount", ProfileApi::decideActiveSubAccount);
    }

    /** A reply written as the bare JSON array of its rows (status kept for the log line). */
    static class Rows extends JSONObject {
        final JSONArray rows;

        Rows(JSONArray rows) {
            this.rows = rows;
            put("status", "0");
        }
    }

    private static Store store() {
        return Store.get();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page (pageNo from 1) of rows, as the list screens read it. */
    static JSONObject page(JSONArray rows, Req req) {
        int pageNo = Math.max(1, req.intOr("pageNo", 1));
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * PAGE; i < rows.size() && i < pageNo * PAGE; i++) list.add(rows.get(i));
        JSONObject d = new JSONObject(true);
        int total = (rows.size() + PAGE - 1) / PAGE;
        d.put("list", list);
        d.put("totalPage", total);
        d.put("lastPage", pageNo >= total);
        return d;
    }

    /** The items of a list that belong to the user. */
    static JSONArray own(String list, JSONObject user) {
        JSONArray out = new JSONArray();
        for (Object o : store().list(list)) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) out.add(o);
        }
        return out;
    }

    /** The item of a list with that id, refused when it is unknown or someone else's. */
    static JSONObject ownItem(String list, String key, Req req, String msg) {
        JSONObject user = req.user();
        JSONObject item = store().find(list, key, req.need(key, msg));
        if (item == null || item.getIntValue("userId") != user.getIntValue("userId")) {
            throw new StubServer.Refusal("1", msg);
        }
        return item;
    }

    // ---- profile ----

    /** The head picture of a multipart upload, kept as avatar/USERID-FILE and served by the image host. */
    private static JSONObject updateAvatar(Req req) {
        JSONObject user = req.user();
        String path = "avatar/" + user.getIntValue("userId") + "-" + req.need("file", "请选择头像");
        Store.get().addImage(path);
        user.put("avatarImg", path);
        JSONObject d = new JSONObject(true);
        d.put("avatarImg", path);
        return ok("头像已更新", d);
    }

    private static JSONObject updateName(Req req) {
        JSONObject user = req.user();
        String name = req.need("newName", "用户名不能为空");
        if (user.getIntValue("updateNameFlag") != 0) return fail("1", "用户名只能修改一次");
        JSONObject other = store().find("users", "userName", name);
        if (other != null && other != user) return fail("1", "该用户名已被使用");
        user.put("userName", name);
        user.put("updateNameFlag", 1);
        return ok("修改成功", null);
    }

    private static JSONObject updateSex(Req req) {
        String sex = req.need("newSex", "请选择性别");
        if (!sex.matches("[012]")) return fail("1", "性别不正确");
        req.user().put("sex", Integer.parseInt(sex));
        return ok("修改成功", null);
    }

    private static JSONObject updateBirthday(Req req) {
        JSONObject user = req.user();
        String day = req.need("newBirthDay", "请选择出生日期");
        if (!day.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return fail("1", "日期格式不正确");
        user.put("birthDay", day);
        return ok("修改成功", null);
    }

    private static JSONObject updateLocation(Req req) {
        JSONObject user = req.user();
        String address = req.need("address", "请输入详细地址");
        JSONObject[] area = area(req.str("areaCode"));
        if (area == null) return fail("1", "请选择所在地区");
        user.put("prvCode", area[0].getString("prvCode"));
        user.put("cityCode", area[0].getString("code"));
        user.put("areaCode", area[1].getString("code"));
        user.put("userAddress", address);
        return ok("修改成功", null);
    }

    // ---- areas ----

    private static int num(String code) {
        return Integer.parseInt(code);
    }

    /** The seed city and its area of an area code, or null when there is none. */
    private static JSONObject[] area(String areaCode) {
        for (Object c : store().list("cities")) {
            JSONObject city = (JSONObject) c;
            JSONArray areas = city.getJSONArray("areas");
            for (int i = 0; areas != null && i < areas.size(); i++) {
                if (areas.getJSONObject(i).getString("code").equals(areaCode)) {
                    return new JSONObject[]{city, areas.getJSONObject(i)};
                }
            }
        }
        return null;
    }

    private static JSONObject row(int code, String name, int lv, int parent) {
        JSONObject row = new JSONObject(true);
        row.put("code", code);
        row.put("name", name);
        row.put("lv", lv);
        row.put("parent_code", parent);
        return row;
    }

    /** Every province, city and area, as the rows of the app's city table (not wrapped). */
    private static JSONObject areaTree(Req req) {
        JSONArray rows = new JSONArray();
        java.util.Set<String> provinces = new java.util.HashSet<>();
        for (Object c : store().list("cities")) {
            JSONObject city = (JSONObject) c;
            String prv = city.getString("prvCode");
            if (provinces.add(prv)) rows.add(row(num(prv), city.getString("prvName"), 1, 0));
            rows.add(row(num(city.getString("code")), city.getString("name"), 2, num(prv)));
            JSONArray areas = city.getJSONArray("areas");
            for (int i = 0; areas != null && i < areas.size(); i++) {
                JSONObject a = areas.getJSONObject(i);
                rows.add(row(num(a.getString("code")), a.getString("name"), 3, num(city.getString("code"))));
            }
        }
        return new Rows(rows);
    }

    // ---- addresses ----

    private static JSONObject address(Req req) {
        return ownItem("addresses", "addressId", req, "地址不存在");
    }

    private static JSONObject addressList(Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : own("addresses", req.user())) {
            if (((JSONObject) o).getIntValue("isDefault") == 1) rows.add(0, o); else rows.add(o);
        }
        return ok(page(rows, req));
    }

    /** Adds an address (old == null) or changes old; a default one makes the others plain. */
    private static JSONObject saveAddress(Req req, JSONObject old) {
        JSONObject user = req.user();
        String contact = req.need("contact", "请输入收货人");
        String mobile = req.need("mobile", "请输入手机号");
        String detail = req.need("address", "请输入详细地址");
        if (!mobile.matches("1\\d{10}")) return fail("1", "手机号格式不正确");
        JSONObject[] area = area(req.str("areaCode"));
        if (area == null) return fail("1", "请选择所在地区");
        JSONObject a = old != null ? old : new JSONObject(true);
        if (old == null) {
            a.put("addressId", store().nextId("addresses", "addressId"));
            a.put("userId", user.getIntValue("userId"));
        }
        a.put("contact", contact);
        a.put("mobile", mobile);
        a.put("prvCode", area[0].getString("prvCode"));
        a.put("prvName", area[0].getString("prvName"));
        a.put("cityCode", area[0].getString("code"));
        a.put("cityName", area[0].getString("name"));
        a.put("areaCode", area[1].getString("code"));
        a.put("areaName", area[1].getString("name"));
        a.put("address", detail);
        boolean first = own("addresses", user).isEmpty();
        a.put("isDefault", first || req.intOr("isDefault", 0) == 1 ? 1 : 0);
        if (a.getIntValue("isDefault") == 1) makeDefault(a);
        if (old == null) store().list("addresses").add(a);
        return ok(old == null ? "添加成功" : "修改成功", null);
    }

    private static void makeDefault(JSONObject address) {
        for (Object o : store().list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("userId") == address.getIntValue("userId")) a.put("isDefault", a == address ? 1 : 0);
        }
    }

    private static JSONObject setDefaultAddress(Req req) {
        makeDefault(address(req));
        return ok("设置成功", null);
    }

    private static JSONObject deleteAddress(Req req) {
        store().list("addresses").remove(address(req));
        return ok("删除成功", null);
    }

    private static JSONObject defaultAddress(Req req) {
        for (Object o : own("addresses", req.user())) {
            if (((JSONObject) o).getIntValue("isDefault") == 1) return ok(o);
        }
        return ok(null);
    }

    // ---- account safety ----

    private static JSONObject oldPasswordIsNull(Req req) {
        JSONObject d = new JSONObject();
        String pwd = req.user().getString("password");
        d.put("isShowOldPassWord", pwd == null || pwd.isEmpty() ? 1 : 0);
        return ok(d);
    }

    private static JSONObject updatePassword(Req req) {
        JSONObject user = req.user();
        String old = user.getString("password");
        if (old != null && !old.isEmpty() && !old.equalsIgnoreCase(req.str("password"))) return fail("1", "原密码错误");
        String pwd = req.need("newPassword", "请输入新密码");
        if (!pwd.equals(req.str("comfirmPassword"))) return fail("1", "两次输入的密码不一致");
        user.put("password", Store.md5(pwd));
        return ok("修改成功", null);
    }

    /** The user's checked code of a purpose, or null. */
    private static JSONObject check(JSONObject user, String purpose) {
        for (Object o : own("safetyChecks", user)) {
            if (purpose.equals(((JSONObject) o).getString("purpose"))) return (JSONObject) o;
        }
        return null;
    }

    private static void keepCheck(JSONObject user, String purpose, String mobile, boolean checked) {
        JSONObject c = check(user, purpose);
        if (c == null) {
            c = new JSONObject(true);
            c.put("userId", user.getIntValue("userId"));
            c.put("purpose", purpose);
            store().list("safetyChecks").add(c);
        }
        c.put("mobile", mobile);
        c.put("checked", checked);
    }

    /** Throws unless the user's code of purpose was checked; the check is used up. */
    private static void useCheck(JSONObject user, String purpose, String msg) {
        JSONObject c = check(user, purpose);
        if (c == null || !c.getBooleanValue("checked")) throw new StubServer.Refusal("1", msg);
        store().list("safetyChecks").remove(c);
    }

    private static JSONObject sendToOwnMobile(Req req, String purpose) {
        JSONObject user = req.user();
        store().sendSms(user.getString("mobile"), purpose);
        keepCheck(user, purpose, user.getString("mobile"), false);
        return ok("验证码已发送", null);
    }

    private static JSONObject checkOwnCode(Req req, String purpose) {
        JSONObject user = req.user();
        String code = req.need("authCode", "请输入验证码");
        JSONObject c = check(user, purpose);
        if (c == null) return fail("1", "请先获取验证码");
        if (!store().useSms(c.getString("mobile"), code)) return fail("1", "验证码错误");
        c.put("checked", true);
        return ok(null);
    }

    private static JSONObject sendBindMobileSms(Req req) {
        JSONObject user = req.user();
        String mobile = req.need("mobile", "请输入新手机号");
        if (!mobile.matches("1\\d{10}")) return fail("1", "手机号格式不正确");
        if (store().find("users", "mobile", mobile) != null) return fail("1", "该手机号已被绑定");
        JSONObject unbind = check(user, "unbind mobile");
        if (unbind == null || !unbind.getBooleanValue("checked")) return fail("1", "请先验证原手机号");
        store().sendSms(mobile, "bind mobile");
        keepCheck(user, "bind mobile", mobile, false);
        return ok("验证码已发送", null);
    }

    private static JSONObject bindNewMobile(Req req) {
        JSONObject user = req.user();
        String code = req.need("authCode", "请输入验证码");
        JSONObject c = check(user, "bind mobile");
        if (c == null) return fail("1", "请先获取验证码");
        if (!store().useSms(c.getString("mobile"), code)) return fail("1", "验证码错误");
        if (store().find("users", "mobile", c.getString("mobile")) != null) return fail("1", "该手机号已被绑定");
        useCheck(user, "unbind mobile", "请先验证原手机号");
        store().list("safetyChecks").remove(c);
        user.put("mobile", c.getString("mobile"));
        return ok("绑定成功", null);
    }

    private static JSONObject bindEmail(Req req) {
        JSONObject user = req.user();
        String email = req.need("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("1", "邮箱格式不正确");
        if (!email.equals(req.str("comfirmEmail"))) return fail("1", "两次输入的邮箱不一致");
        useCheck(user, "bind email", "请先验证手机号");
        user.put("email", email);
        return ok("绑定成功", null);
    }

    private static JSONObject updatePayPassword(Req req) {
        JSONObject user = req.user();
        String pwd = req.need("newPassword", "请输入新密码");
        if (!pwd.matches("\\d{6}")) return fail("1", "支付密码须为6位数字");
        if (!pwd.equals(req.str("comfirmPassword"))) return fail("1", "两次输入的密码不一致");
        useCheck(user, "pay password", "请先验证手机号");
        user.put("payPassword", Store.md5(pwd));
        return ok("修改成功", null);
    }

    // ---- bank card ----

    private static JSONObject bankCardInfo(Req req) {
        JSONObject card = req.user().getJSONObject("bankCard");
        if (card == null) return ok(null);
        JSONObject d = card.clone();
        d.put("jfinal_token", WalletApi.newSubmitToken());
        return ok(d);
    }

    private static JSONObject setupBankCard(Req req) {
        JSONObject user = req.user();
        JSONObject bank = store().find("banks", "bankId", req.str("bankId"));
        if (bank == null) return fail("1", "请选择开户银行");
        String subBranch = req.need("subBranch", "请输入开户支行");
        String accountNo = req.need("accountNo", "请输入银行卡号").replace(" ", "");
        String accountName = req.need("accountName", "请输入开户名");
        if (!accountNo.matches("\\d{12,20}")) return fail("1", "银行卡号格式不正确");
        if (!req.str("jfinal_token").isEmpty() && !WalletApi.useSubmitToken(req.str("jfinal_token"))) {
            return fail("1", "请勿重复提交");
        }
        JSONObject card = new JSONObject(true);
        card.put("bankAccountId", user.getIntValue("userId"));
        card.put("bankId", bank.getIntValue("bankId"));
        card.put("accountName", accountName);
        card.put("accountNo", accountNo);
        card.put("subBranch", subBranch);
        card.put("auditStatus", "1");
        user.put("bankCard", card);
        JSONObject record = new JSONObject(true);
        record.put("recordId", store().nextId("bankRecords", "recordId"));
        record.put("userId", user.getIntValue("userId"));
        record.put("applyTime", now());
        record.put("applyDate", now().substring(0, 10));
        record.put("auditStatus", "1");
        record.put("auditOpinion", "");
        record.put("bankName", bank.getString("bankName"));
        record.put("subBranch", subBranch);
        record.put("accountNo", accountNo);
        record.put("accountName", accountName);
        record.put("tailNum", accountNo.substring(accountNo.length() - 4));
        store().list("bankRecords").add(record);
        return ok("保存成功", null);
    }

    private static JSONObject bankRecords(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : own("bankRecords", req.user())) out.add(0, o);
        return ok(out);
    }

    private static JSONObject bankRecordDetail(Req req) {
        return ok(ownItem("bankRecords", "recordId", req, "记录不存在"));
    }

    /** The real name of the user (consignment's "realNames" {userId, applyName, idcard}), or 501. */
    private static JSONObject decideActiveSubAccount(Req req) {
        JSONArray names = own("realNames", req.user());
        if (names.isEmpty()) return fail("501", "请先实名认证");
        JSONObject rec = names.getJSONObject(names.size() - 1);
        JSONObject d = new JSONObject(true);
        d.put("applyName", rec.getString("applyName"));
        d.put("idcard", rec.getString("idcard"));
        return ok(d);
    }
}
