package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): consignment and the cash account (mall host) -
 * the user's consigned goods and their retrieval, the activation of the cash channels, the real
 * name, bank cards, taking cash, transfers and the bills. Lists, each entry keyed by userId:
 * <ul>
 * <li>consignments {id, tradeNo, userId, part (1|2), productName, productImg, money, num, status
 * (1..9 as ConsignmentAdapter names them; 2 and 3 may be retrieved, which makes 5), createTime}</li>
 * <li>cashAccounts {userId, type, cash}: one balance per account type (1 余额, 2 趣币, 4 新余额,
 * 5 新趣币, 6, 7, 8..15 the profit accounts); a missing entry is a balance of 0.</li>
 * <li>channelActivations {userId, chnlType, ...}: a channel of the seed's cashChannels is active
 * for the user when an entry exists. "分账通" is activated with a bank account, "连连" with an SMS
 * code to the phone; the latter has an oidUserno and its balance is the 余额 account (type 1).</li>
 * <li>realNames {userId, nationalityValue, cardType, applyName, idcard, idcardFaceImage,
 * idcardBackImage, idcardBackImage2 (the third photo, may be empty)}; idCardImages {userId, path}
 * are the uploaded photos.</li>
 * <li>bankCards {id, userId, bank_name, branch_bank, account_no, account_name, mobile, idCard,
 * bank_code, type, isSign, isSupport, targetType (8: the card of the 分账通 account), create_time}.</li>
 * <li>cashBills {id, userId, kind, cashType, money (signed), fee, afterMoney, status, rdesc, time,
 * create_time}: kind draw and transferOut are expenses; transferIn, team, share, circulate are
 * income with status 0 pending, 1 arrived, 2 revoked.</li>
 * </ul>
 * Users hold payPassword, the MD5 hex that the pay keypad sends. Taking cash and transferring cost
 * a fee of 0.6 % except from the accounts of type 1 and 4; a transfer credits the same account
 * type of the payee with the amount less the fee.
 */
class ConsignApi {
    private static final BigDecimal FEE_RATE = new BigDecimal("0.006");

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/consignOrder/list2", ConsignApi::consignments);
        r.put("mall/index/consignAgreement", req -> agreement("1"));
        r.put("mall/index/consignAgreementPartTwo", req -> agreement("2"));
        r.put("mall/consignRetrieve/getRetrieveAddress", ConsignApi::retrieveAddress);
        r.put("mall/consignRetrieve/retrieveConsignOrder", ConsignApi::retrieve);
        r.put("mall/consign/account/getActiveInfo", ConsignApi::channels);
        r.put("mall/bankAccount/submitActiveSubAccount", ConsignApi::activateSubAccount);
        r.put("mall/lianlianQuickPay/verifyCodeApply", ConsignApi::lianlianSms);
        r.put("mall/lianlianQuickPay/verifyCodeVerify", ConsignApi::lianlianVerify);
        r.put("mall/lianlianQuickPay/queryAcctinfo", ConsignApi::lianlianAccount);
        r.put("mall/lianlianOpen/lianlianDraw", ConsignApi::lianlianDraw);
        r.put("mall/realNameRecord/getNationalityList", ConsignApi::nationalities);
        r.put("mall/realNameRecord/uploadIdCard", ConsignApi::uploadIdCard);
        r.put("mall/realNameRecord/add", ConsignApi::addRealName);
        r.put("mall/bankAccount/addBankAccount2", ConsignApi::addCard);
        r.put("mall/bankAccount/list", req -> cards(req, card -> true));
        r.put("mall/bankAccount/drawCashBankList", req -> cards(req, card -> card.getIntValue("isSupport") == 1));
        r.put("mall/bankAccount/del", ConsignApi::deleteCard);
        r.put("mall/consign/account/drawCash", ConsignApi::drawCash);
        r.put("mall/consign/account/getTransUserInfo", ConsignApi::payee);
        r.put("mall/consign/account/transCash", ConsignApi::transfer);
        r.put("mall/userAccountRecord/cashBill2", ConsignApi::incomeBills);
        r.put("mall/userAccountRecord/expend", ConsignApi::expenseBills);
    }

    private static Store store() {
        return Store.get();
    }

    private static int uid(JSONObject user) {
        return user.getIntValue("userId");
    }

    /** The entries of a list that belong to the user. */
    private static List<JSONObject> mine(String list, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list(list)) {
            if (((JSONObject) o).getIntValue("userId") == uid(user)) out.add((JSONObject) o);
        }
        return out;
    }

    /** The entry of the user in a list whose key equals value, or null. */
    private static JSONObject mine(String list, JSONObject user, String key, Object value) {
        for (JSONObject o : mine(list, user)) {
            if (String.valueOf(o.get(key)).equals(String.valueOf(value))) return o;
        }
        return null;
    }

    /** The rows of one page, as PageResult reads them. */
    private static JSONObject page(Req req, List<?> rows) {
        int no = Math.max(1, req.intOr("pageNo", 1)), size = Math.max(1, req.intOr("pageSize", 20));
        int from = Math.min(rows.size(), (no - 1) * size), to = Math.min(rows.size(), from + size);
        int pages = (rows.size() + size - 1) / size;
        JSONObject p = new JSONObject(true);
        p.put("list", new JSONArray(new ArrayList<Object>(rows.subList(from, to))));
        p.put("pageNumber", no);
        p.put("pageSize", size);
        p.put("totalRow", rows.size());
        p.put("totalPage", pages);
        p.put("firstPage", no == 1);
        p.put("lastPage", no >= pages);
        return p;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A positive amount of the parameter, refused otherwise. */
    private static BigDecimal amount(Req req, String name, String msg) {
        try {
            BigDecimal v = new BigDecimal(req.need(name, msg)).setScale(2, RoundingMode.HALF_UP);
            if (v.signum() > 0) return v;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StubServer.Refusal("1", msg);
    }

    // ---- consignments ----

    private static JSONObject consignments(Req req) {
        JSONObject user = req.user();
        String part = String.valueOf(req.intOr("part", 1));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : mine("consignments", user)) {
            if (part.equals(c.getString("part"))) rows.add(c);
        }
        rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return ok(page(req, rows));
    }

    private static JSONObject agreement(String part) {
        JSONObject data = new JSONObject();
        data.put("url", store().data.getJSONObject("consignAgreements").getString(part));
        return ok(data);
    }

    /** The user's consignment of tradeNo that may still be retrieved (status 2 or 3). */
    private static JSONObject retrievable(Req req, JSONObject user) {
        JSONObject c = mine("consignments", user, "tradeNo", req.need("tradeNo", "缺少寄售单号"));
        if (c == null) throw new StubServer.Refusal("1", "寄售单不存在");
        int status = c.getIntValue("status");
        if (status != 2 && status != 3) throw new StubServer.Refusal("1", "该商品当前不能提货");
        return c;
    }

    private static JSONObject retrieveAddress(Req req) {
        JSONObject user = req.user();
        retrievable(req, user);
        if (user.getString("userAddress") == null || user.getString("userAddress").isEmpty()) {
            return fail("1", "请先完善收货地址");
        }
        JSONObject data = new JSONObject(true);
        data.put("userName", user.getString("userName"));
        data.put("mobile", user.getString("mobile"));
        data.put("address", user.getString("userAddress"));
        return ok(data);
    }

    private static JSONObject retrieve(Req req) {
        JSONObject user = req.user();
        JSONObject c = retrievable(req, user);
        if (user.getString("userAddress") == null || user.getString("userAddress").isEmpty()) {
            return fail("1", "请先完善收货地址");
        }
        c.put("status", 5);
        c.put("retrieveAddress", user.getString("userAddress"));
        c.put("retrieveTime", now());
        return ok("提货申请已提交，商品将寄回您的地址", null);
    }

    // ---- activation of the cash channels ----

    private static JSONObject channels(Req req) {
        JSONObject user = req.user();
        JSONArray out = new JSONArray();
        for (Object o : store().list("cashChannels")) {
            JSONObject ch = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("chnl_type", ch.getString("chnlType"));
            d.put("chnl_out_type", ch.getString("chnlOutType"));
            d.put("actived", mine("channelActivations", user, "chnlType", ch.getString("chnlType")) == null ? 0 : 1);
            out.add(d);
        }
        return ok(out);
    }

    private static JSONObject realName(JSONObject user) {
        JSONObject name = mine("realNames", user, "userId", uid(user));
        if (name == null) throw new StubServer.Refusal("501", "请先完成实名认证");
        return name;
    }

    private static JSONObject activateSubAccount(Req req) {
        JSONObject user = req.user();
        JSONObject name = realName(user);
        String accountNo = req.need("accountNo", "请输入银行卡号");
        String accountName = req.need("accountName", "请输入您的姓名");
        String idCard = req.need("idCard", "请输入身份证号");
        String bankCode = req.need("bankCode", "请选择开户银行");
        String mobile = req.need("mobile", "请输入手机号码");
        if (mine("channelActivations", user, "chnlType", "分账通") != null) return fail("1", "分账通账户已激活");
        if (!accountName.equals(name.getString("applyName")) || !idCard.equalsIgnoreCase(name.getString("idcard"))) {
            return fail("1", "开户信息与实名信息不一致");
        }
        if (!accountNo.matches("\\d{12,19}")) return fail("1", "银行卡号不正确");
        JSONObject a = new JSONObject(true);
        a.put("userId", uid(user));
        a.put("chnlType", "分账通");
        a.put("bankName", req.str("bankName"));
        a.put("bankCode", bankCode);
        a.put("accountNo", accountNo);
        a.put("mobile", mobile);
        store().list("channelActivations").add(a);
        JSONObject card = newCard(user, req.str("bankName"), "", accountNo, accountName, mobile, idCard);
        card.put("bank_code", bankCode);
        card.put("targetType", 8);
        JSONObject data = new JSONObject();
        data.put("retUrl", StubServer.host("cac") + "pages/sub-account/opened?accountNo=" + accountNo);
        return ok("分账通账户已激活", data);
    }

    private static String phone(Req req) {
        String mobile = req.need("moblie", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Refusal("1", "手机号格式不正确");
        return mobile;
    }

    private static JSONObject lianlianSms(Req req) {
        JSONObject user = req.user();
        if (mine("channelActivations", user, "chnlType", "连连") != null) return fail("1", "连连账户已开通");
        store().sendSms(phone(req), "lianlian");
        return ok("验证码已发送", null);
    }

    private static JSONObject lianlianVerify(Req req) {
        JSONObject user = req.user();
        String mobile = phone(req);
        String code = req.need("verifyCode", "请输入验证码");
        if (mine("channelActivations", user, "chnlType", "连连") != null) return fail("1", "连连账户已开通");
        if (!store().useSms(mobile, code)) return fail("1", "验证码错误");
        JSONObject a = new JSONObject(true);
        a.put("userId", uid(user));
        a.put("chnlType", "连连");
        a.put("regPhone", mobile);
        a.put("oidUserno", "LL" + (100000 + uid(user)));
        store().list("channelActivations").add(a);
        return ok("验证成功，连连账户已开通", null);
    }

    private static JSONObject lianlianAccount(Req req) {
        JSONObject user = req.user();
        JSONObject a = mine("channelActivations", user, "chnlType", "连连");
        if (a == null) return fail("1", "请先开通连连账户");
        JSONObject data = new JSONObject(true);
        data.put("acct_state", "NORMAL");
        data.put("amt_balaval", yuan(account(user, 1).getBigDecimal("cash")));
        data.put("bank_account", a.getString("regPhone"));
        data.put("oid_userno", a.getString("oidUserno"));
        return ok("查询成功", data);
    }

    /** The withdrawal page of the 连连 account (opened in the app's web view) takes the cash. */
    private static JSONObject lianlianDraw(Req req) {
        JSONObject a = store().find("channelActivations", "oidUserno", req.need("oid_userno", "缺少连连账户"));
        if (a == null || !"连连".equals(a.getString("chnlType"))) return fail("1", "连连账户不存在");
        JSONObject user = store().find("users", "userId", a.get("userId"));
        BigDecimal cash = amount(req, "cash", "提现金额不合法");
        BigDecimal fee = lower(user, 1, cash, "draw", "提现至连连账户(" + a.getString("regPhone") + ")", "可提现余额不足");
        return ok("提现成功，手续费" + yuan(fee) + "元", null);
    }

    // ---- real name ----

    private static JSONObject nationalities(Req req) {
        String label = req.str("label");
        List<Object> rows = new ArrayList<>();
        for (Object o : store().list("nationalities")) {
            if (((JSONObject) o).getString("nationalityLavel").contains(label)) rows.add(o);
        }
        return ok(page(req, rows));
    }

    /** The photo comes as multipart/form-data: its "token" and the name of its file (field file0...). */
    private static JSONObject uploadIdCard(Req req) {
        JSONObject user = req.user();
        String name = "";
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith("file")) name = e.getValue();
        }
        if (name.isEmpty()) return fail("1", "请选择图片");
        String path = "idcard/" + uid(user) + "-" + (mine("idCardImages", user).size() + 1) + "-" + name;
        JSONObject img = new JSONObject(true);
        img.put("userId", uid(user));
        img.put("path", path);
        store().list("idCardImages").add(img);
        store().addImage(path);
        JSONObject data = new JSONObject();
        data.put("idCradImg", path);
        return ok("上传成功", data);
    }

    private static JSONObject addRealName(Req req) {
        JSONObject user = req.user();
        String nationality = req.need("nationalityValue", "请输入国家与地区");
        int cardType = req.intOr("cardType", 0);
        String applyName = req.need("applyName", "请输入您的姓名");
        String idcard = req.need("idcard", "请输入您的证件号");
        String face = req.need("idcardFaceImage", "请选择您的正面证件照");
        String back = req.need("idcardBackImage", "请选择您的反面证件照");
        if (mine("realNames", user, "userId", uid(user)) != null) return fail("1", "您已完成实名认证");
        if (store().find("nationalities", "nationalityValue", nationality) == null) return fail("1", "国家与地区不存在");
        if (cardType < 1 || cardType > 4) return fail("1", "请选择证件类型");
        if (cardType == 1 && !idcard.matches("\\d{17}[\\dXx]")) return fail("1", "身份证号格式不正确");
        if (mine("idCardImages", user, "path", face) == null || mine("idCardImages", user, "path", back) == null) {
            return fail("1", "证件照未上传");
        }
        JSONObject name = new JSONObject(true);
        name.put("userId", uid(user));
        name.put("nationalityValue", nationality);
        name.put("cardType", cardType);
        name.put("applyName", applyName);
        name.put("idcard", idcard);
        name.put("idcardFaceImage", face);
        name.put("idcardBackImage", back);
        name.put("idcardBackImage2", req.str("idcardBackImage2"));
        store().list("realNames").add(name);
        return ok("实名认证已提交", null);
    }

    // ---- bank cards ----

    private static JSONObject newCard(JSONObject user, String bank, String branch, String accountNo, String accountName,
                                      String mobile, String idCard) {
        JSONObject card = new JSONObject(true);
        card.put("id", store().nextId("bankCards", "id"));
        card.put("userId", uid(user));
        card.put("bank_name", bank);
        card.put("branch_bank", branch);
        card.put("account_no", accountNo);
        card.put("account_name", accountName);
        card.put("mobile", mobile);
        card.put("idCard", idCard);
        card.put("bank_code", "");
        card.put("bank_id", "");
        card.put("type", 0);
        card.put("isSign", 0);
        card.put("isSupport", 1);
        card.put("targetType", 7);
        card.put("create_time", now());
        store().list("bankCards").add(card);
        return card;
    }

    private static JSONObject addCard(Req req) {
        JSONObject user = req.user();
        String bank = req.need("bankName", "请输入银行名字");
        String branch = req.need("branchBank", "请输入开户支行");
        String idCard = req.need("idCard", "请输入身份证号");
        String accountNo = req.need("accountNo", "请输入银行卡号");
        String accountName = req.need("accountName", "请输入您的姓名");
        String mobile = req.need("mobile", "请输入手机号码");
        JSONObject name = mine("realNames", user, "userId", uid(user));
        if (name == null) return fail("502", "请先完成实名认证");
        if (!accountName.equals(name.getString("applyName")) || !idCard.equalsIgnoreCase(name.getString("idcard"))) {
            return fail("1", "持卡人信息与实名信息不一致");
        }
        if (!accountNo.matches("\\d{12,19}")) return fail("1", "银行卡号不正确");
        if (mine("bankCards", user, "account_no", accountNo) != null) return fail("1", "该银行卡已绑定");
        newCard(user, bank, branch, accountNo, accountName, mobile, idCard);
        return ok("绑定成功", null);
    }

    private static JSONObject cards(Req req, Predicate<JSONObject> which) {
        JSONObject user = req.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : mine("bankCards", user)) {
            if (which.test(c)) rows.add(c);
        }
        return ok(page(req, rows));
    }

    private static JSONObject deleteCard(Req req) {
        JSONObject user = req.user();
        JSONObject card = mine("bankCards", user, "id", req.need("id", "缺少银行卡编号"));
        if (card == null) return fail("1", "银行卡不存在");
        if (card.getIntValue("targetType") == 8) return fail("1", "分账通账户的银行卡不能删除");
        store().list("bankCards").remove(card);
        return ok("删除成功", null);
    }

    // ---- balances, taking cash, transfers ----

    /** The user's account of the type, made with a balance of 0 when the user has none. */
    private static JSONObject account(JSONObject user, int type) {
        for (JSONObject a : mine("cashAccounts", user)) {
            if (a.getIntValue("type") == type) return a;
        }
        JSONObject a = new JSONObject(true);
        a.put("userId", uid(user));
        a.put("type", type);
        a.put("cash", BigDecimal.ZERO);
        store().list("cashAccounts").add(a);
        return a;
    }

    /** The cashType of the request: one of the wallet's account types, refused otherwise. */
    private static int cashType(Req req) {
        int type = req.intOr("cashType", -1);
        if (type < 1 || type > 15 || type == 3) throw new StubServer.Refusal("1", "账户类型不正确");
        return type;
    }

    private static BigDecimal fee(int type, BigDecimal cash) {
        return type == 1 || type == 4 ? BigDecimal.ZERO.setScale(2) : cash.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
    }

    private static void bill(JSONObject user, String kind, int type, BigDecimal money, BigDecimal fee, String rdesc) {
        JSONObject b = new JSONObject(true);
        b.put("id", store().nextId("cashBills", "id"));
        b.put("userId", uid(user));
        b.put("kind", kind);
        b.put("cashType", type);
        b.put("money", money);
        b.put("fee", fee);
        b.put("afterMoney", account(user, type).getBigDecimal("cash"));
        if (money.signum() > 0) b.put("status", 1);
        b.put("rdesc", rdesc);
        b.put("time", System.currentTimeMillis());
        b.put("create_time", now());
        store().list("cashBills").add(b);
    }

    /**
     * Lowers the account by cash (the fee is part of it), keeps the bill of that kind and returns
     * the fee; past the balance it is refused with the refusal text and the balance.
     */
    private static BigDecimal lower(JSONObject user, int type, BigDecimal cash, String kind, String rdesc, String refusal) {
        JSONObject account = account(user, type);
        BigDecimal balance = account.getBigDecimal("cash");
        if (cash.compareTo(balance) > 0) throw new StubServer.Refusal("1", refusal + "，当前余额" + yuan(balance) + "元");
        BigDecimal fee = fee(type, cash);
        account.put("cash", balance.subtract(cash));
        bill(user, kind, type, cash.negate(), fee, rdesc);
        return fee;
    }

    private static JSONObject drawCash(Req req) {
        JSONObject user = req.user();
        BigDecimal cash = amount(req, "cash", "请输入正确的提现金额");
        int type = cashType(req);
        JSONObject card = mine("bankCards", user, "id", req.need("bankId", "请选择提现银行卡"));
        if (card == null || card.getIntValue("isSupport") != 1) return fail("1", "提现银行卡不存在");
        String no = card.getString("account_no");
        BigDecimal fee = lower(user, type, cash, "draw", "提现至" + card.getString("bank_name") + "(" + no.substring(no.length() - 4) + ")",
                "可提现余额不足");
        return ok("提现申请已提交，扣除手续费" + yuan(fee) + "元，实际到账" + yuan(cash.subtract(fee)) + "元", null);
    }

    private static JSONObject payeeOf(Req req, JSONObject user) {
        JSONObject payee = store().find("users", "mobile", req.need("transInMobile", "请输入需要转让的账号"));
        if (payee == null) throw new StubServer.Refusal("1", "该账号不存在");
        if (uid(payee) == uid(user)) throw new StubServer.Refusal("1", "不能转账给自己");
        return payee;
    }

    private static JSONObject payee(Req req) {
        JSONObject payee = payeeOf(req, req.user());
        String avatar = payee.getString("avatarImg") == null ? "" : payee.getString("avatarImg");
        JSONObject data = new JSONObject(true);
        data.put("mobile", payee.getString("mobile"));
        data.put("avatar", avatar);
        data.put("avatarOrg", avatar);
        return ok(data);
    }

    private static JSONObject transfer(Req req) {
        JSONObject user = req.user();
        JSONObject payee = payeeOf(req, user);
        BigDecimal cash = amount(req, "cash", "请输入正确的转账金额");
        int type = cashType(req);
        String pwd = req.need("payPassword", "请输入支付密码");
        if (user.getString("payPassword") == null) return fail("1", "请先设置支付密码");
        if (!pwd.equalsIgnoreCase(user.getString("payPassword"))) return fail("1", "支付密码错误");
        BigDecimal fee = lower(user, type, cash, "transferOut", "转账给" + payee.getString("mobile"), "余额不足");
        JSONObject to = account(payee, type);
        to.put("cash", to.getBigDecimal("cash").add(cash.subtract(fee)));
        bill(payee, "transferIn", type, cash.subtract(fee), BigDecimal.ZERO, "来自" + user.getString("mobile") + "的转账");
        return ok("转账成功", null);
    }

    // ---- bills ----

    private static List<JSONObject> bills(JSONObject user, Predicate<JSONObject> which) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : mine("cashBills", user)) {
            if (which.test(b)) rows.add(b);
        }
        rows.sort((a, b) -> a.getLongValue("time") != b.getLongValue("time")
                ? Long.compare(b.getLongValue("time"), a.getLongValue("time"))
                : Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
        return rows;
    }

    private static BigDecimal sum(List<JSONObject> rows, String kind, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JSONObject b : rows) {
            if (kind == null || kind.equals(b.getString("kind"))) s = s.add(b.getBigDecimal(field));
        }
        return s;
    }

    /** A page of rows with the sums BillAty shows above it. */
    private static JSONObject billPage(Req req, JSONObject user, List<JSONObject> rows, List<JSONObject> shown) {
        JSONObject data = new JSONObject(true);
        data.put("recordPage", page(req, shown));
        data.put("totalFee", yuan(sum(rows, null, "money").abs()));
        data.put("teamFee", yuan(sum(rows, "team", "money")));
        data.put("shareFee", yuan(sum(rows, "share", "money")));
        data.put("circulateFee", yuan(sum(rows, "circulate", "money")));
        data.put("cashFee", yuan(sum(bills(user, b -> b.getBigDecimal("money").signum() < 0), null, "fee")));
        return ok(data);
    }

    private static JSONObject incomeBills(Req req) {
        JSONObject user = req.user();
        int status = req.intOr("status", 1);
        List<JSONObject> rows = bills(user, b -> b.getBigDecimal("money").signum() > 0 && b.getIntValue("status") == status);
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject b : rows) {
            JSONObject d = new JSONObject(true);
            d.put("id", b.getIntValue("id"));
            d.put("money", "+" + yuan(b.getBigDecimal("money")));
            d.put("status", b.getIntValue("status"));
            d.put("rdesc", b.getString("rdesc"));
            d.put("create_time", b.getString("create_time"));
            shown.add(d);
        }
        return billPage(req, user, rows, shown);
    }

    private static JSONObject expenseBills(Req req) {
        JSONObject user = req.user();
        List<JSONObject> rows = bills(user, b -> b.getBigDecimal("money").signum() < 0);
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject b : rows) {
            JSONObject d = new JSONObject(true);
            d.put("id", b.getIntValue("id"));
            d.put("money", yuan(b.getBigDecimal("money")));
            d.put("after_money", yuan(b.getBigDecimal("afterMoney")));
            d.put("rdesc", b.getString("rdesc"));
            d.put("create_time", b.getString("create_time"));
            shown.add(d);
        }
        return billPage(req, user, rows, shown);
    }
}
