package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): the wallet of the personal page (mall host) - the
 * balance, what a charge costs, withdrawals (cash retake) with their fees, the cash statement, the
 * charge and transfer records, and the cash accounts that the wallet's other tabs show.
 * The balance is the user's field remainCash (yuan). A withdrawal takes 10-20000 yuan, at most the
 * balance, needs the pay password and a bound bank card, and costs a fee of 0.5 % (at least 2
 * yuan); it is taken from the balance at once and waits for audit (auditStatus "0").
 * Lists, each item with its userId: "cashRecords" {recordId, cash (signed), remainCash, remark,
 * happenTime}, "withdrawals" {applyId, applyCash, fees, actualCash, applyDate, auditStatus,
 * auditorOpinion, auditDate, bankName, accountNo}, "recharges" {rechargeId, rechargeNo,
 * rechargeCash, rechargeType, rechargeDate, tradePlaform, plaformBillNo, tradeBillNo},
 * "transfers" {transferId, transferNo, outNo, inNo, transferCash, type, transferDate}, and the
 * consignment cash accounts "cashAccounts" {userId, type, cash}; withdrawing from those needs a
 * "realNames" and a "bankCards" item of the user.
 */
class WalletApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/account/myAccount", WalletApi::myAccount);
        r.put("mall/account/calculateMoney", WalletApi::calculateMoney);
        r.put("mall/account/rechargeList", req -> ok(ProfileApi.page(newestFirst("recharges", req), req)));
        r.put("mall/login/getSubmitToken", req -> ok(newSubmitToken()));
        r.put("mall/account/calculateFees", WalletApi::calculateFees);
        r.put("mall/account/apply", WalletApi::apply);
        r.put("mall/account/applyList", req -> ok(ProfileApi.page(newestFirst("withdrawals", req), req)));
        r.put("mall/account/applyDetail", req -> ok(ProfileApi.ownItem("withdrawals", "applyId", req, "记录不存在")));
        r.put("mall/account/cashRecordList", WalletApi::cashRecords);
        r.put("mall/account/transferList", req -> ok(ProfileApi.page(newestFirst("transfers", req), req)));
        r.put("mall/consign/account/accounts", WalletApi::cashAccounts);
        r.put("mall/consign/account/decideDrawCash", WalletApi::decideDrawCash);
    }

    private static Store store() {
        return Store.get();
    }

    static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal balance(JSONObject user) {
        BigDecimal b = user.getBigDecimal("remainCash");
        return b == null ? BigDecimal.ZERO : b;
    }

    /** The amount of the parameter, refused with msg when it is no positive number. */
    private static BigDecimal amount(Req req, String name, String msg) {
        try {
            BigDecimal v = new BigDecimal(req.need(name, msg));
            if (v.signum() > 0) return v;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StubServer.Refusal("1", msg);
    }

    private static JSONArray newestFirst(String list, Req req) {
        JSONArray out = new JSONArray();
        for (Object o : ProfileApi.own(list, req.user())) out.add(0, o);
        return out;
    }

    // ---- form tokens: each one lets one submission through ----

    static String newSubmitToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject t = new JSONObject();
        t.put("token", token);
        store().list("submitTokens").add(t);
        return token;
    }

    static boolean useSubmitToken(String token) {
        return store().list("submitTokens").remove(store().find("submitTokens", "token", token));
    }

    // ---- balance, charge, withdrawal ----

    private static JSONObject myAccount(Req req) {
        JSONObject user = req.user();
        JSONObject d = new JSONObject(true);
        d.put("remainCash", yuan(balance(user)));
        d.put("usableCash", yuan(balance(user)));
        JSONObject card = user.getJSONObject("bankCard");
        JSONObject bank = card == null ? null : store().find("banks", "bankId", card.get("bankId"));
        d.put("bankName", bank == null ? "" : bank.getString("bankName"));
        d.put("accountName", card == null ? "" : card.getString("accountName"));
        d.put("accountNo", card == null ? "" : card.getString("accountNo"));
        d.put("applyDate", ProfileApi.now().substring(0, 10));
        d.put("jfinal_token", newSubmitToken());
        return ok(d);
    }

    /** The sum to pay for a charge of money: the money itself, in yuan. */
    private static JSONObject calculateMoney(Req req) {
        req.user();
        BigDecimal money = amount(req, "money", "请输入正确的充值金额");
        if (money.compareTo(new BigDecimal(50000)) > 0) return fail("1", "单笔充值不能超过50000元");
        return ok(yuan(money));
    }

    private static BigDecimal fees(BigDecimal cash) {
        BigDecimal fee = cash.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.HALF_UP);
        return fee.max(new BigDecimal(2));
    }

    private static BigDecimal withdrawal(Req req) {
        BigDecimal cash = amount(req, "applyCash", "请输入提现金额");
        if (cash.compareTo(BigDecimal.TEN) < 0 || cash.compareTo(new BigDecimal(20000)) > 0) {
            throw new StubServer.Refusal("1", "提现金额需在10~20000元之间");
        }
        return cash;
    }

    private static JSONObject calculateFees(Req req) {
        req.user();
        BigDecimal cash = withdrawal(req);
        JSONObject d = new JSONObject(true);
        d.put("fees", yuan(fees(cash)));
        d.put("actualCash", yuan(cash.subtract(fees(cash))));
        return ok(d);
    }

    private static JSONObject apply(Req req) {
        JSONObject user = req.user();
        BigDecimal cash = withdrawal(req);
        String pay = user.getString("payPassword");
        if (pay == null || pay.isEmpty()) return fail("1", "请先设置支付密码");
        if (!pay.equalsIgnoreCase(req.str("payPassword"))) return fail("1", "支付密码错误");
        JSONObject card = user.getJSONObject("bankCard");
        if (card == null) return fail("1", "请先绑定银行卡");
        if (cash.compareTo(balance(user)) > 0) return fail("1", "提现金额超过可提现余额");
        if (!req.str("jfinal_token").isEmpty() && !useSubmitToken(req.str("jfinal_token"))) {
            return fail("1", "请勿重复提交");
        }
        BigDecimal left = balance(user).subtract(cash);
        user.put("remainCash", left);
        JSONObject w = new JSONObject(true);
        w.put("applyId", store().nextId("withdrawals", "applyId"));
        w.put("userId", user.getIntValue("userId"));
        w.put("applyCash", yuan(cash));
        w.put("fees", yuan(fees(cash)));
        w.put("actualCash", yuan(cash.subtract(fees(cash))));
        w.put("applyDate", ProfileApi.now());
        w.put("auditStatus", "0");
        w.put("auditorOpinion", "");
        w.put("auditDate", "");
        w.put("bankName", store().find("banks", "bankId", card.get("bankId")).getString("bankName"));
        w.put("accountNo", card.getString("accountNo"));
        store().list("withdrawals").add(w);
        addCashRecord(user, cash.negate(), "提现");
        return ok("提现申请已提交", null);
    }

    /** Writes a movement of the user's balance into the cash statement. */
    static void addCashRecord(JSONObject user, BigDecimal cash, String remark) {
        JSONObject c = new JSONObject(true);
        c.put("recordId", store().nextId("cashRecords", "recordId"));
        c.put("userId", user.getIntValue("userId"));
        c.put("cash", yuan(cash));
        c.put("remainCash", yuan(balance(user)));
        c.put("remark", remark);
        c.put("happenTime", ProfileApi.now());
        store().list("cashRecords").add(c);
    }

    /** type 0 all, 1 money in, 2 money out. */
    private static JSONObject cashRecords(Req req) {
        int type = req.intOr("type", 0);
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst("cashRecords", req)) {
            boolean out = ((JSONObject) o).getString("cash").startsWith("-");
            if (type == 0 || (type == 2) == out) rows.add(o);
        }
        return ok(ProfileApi.page(rows, req));
    }

    // ---- the consignment cash accounts of the wallet's tabs ----

    private static JSONObject cashAccounts(Req req) {
        JSONObject user = req.user();
        JSONArray out = new JSONArray();
        for (String type : req.need("type", "缺少账户类型").split(",")) {
            BigDecimal cash = BigDecimal.ZERO;
            for (Object o : ProfileApi.own("cashAccounts", user)) {
                JSONObject a = (JSONObject) o;
                if (type.trim().equals(a.getString("type"))) cash = cash.add(a.getBigDecimal("cash"));
            }
            JSONObject d = new JSONObject(true);
            d.put("type", Integer.parseInt(type.trim()));
            d.put("cash", yuan(cash));
            out.add(d);
        }
        return ok(out);
    }

    private static JSONObject decideDrawCash(Req req) {
        JSONObject user = req.user();
        if (ProfileApi.own("realNames", user).isEmpty()) return fail("-2", "请先实名认证");
        if (ProfileApi.own("bankCards", user).isEmpty()) return fail("-3", "请先绑定银行卡");
        return ok("可以提现", null);
    }
}
