package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): paying (mall host, and the pay ways of the
 * embedded pages' host) - the pay ways open now, the stock check before paying, the trades of
 * mall orders, Efun joins, Efun Eat orders, Efun Plus orders (PlusPayApi) and balance charges by Alipay, WeChat pay or quick pay by bank card, the
 * trade checks, the quick pay's SMS confirmation, and what the result screens ask (the joined
 * rounds, oversold goods, a free gift). The pay ways' "quick" is 1 when the app picks the card and
 * asks for the SMS code, 2 when the quick pay's own page (cashier) does.
 * <p>
 * A trade {tradeNo, userId, kind (order, efun, eat, plus, recharge), ids, amount, payType, paid, mobile,
 * token} is made when a pay screen asks for one and is paid only when the payer pays: Alipay's or
 * WeChat's side tells the backend (payerPays, which a test calls as the payer), or the quick
 * pay's SMS code sent to the card's mobile comes back. Nothing here pays by itself. A paid trade
 * settles at once: its mall orders become unsent (paid), its Efun Eat and Plus orders paid, its Efun joins play in their round, a
 * charge raises the balance (remainCash) and is kept in WalletApi's recharges. A check of an
 * unpaid trade is refused, and its orders stay unpaid.
 */
public class PayApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("cac/api/app/checkPay/list", req -> ok(store().data.getJSONObject("payWays")));
        r.put("mall/order/addLockCount", PayApi::lockOrders);
        r.put("mall/efunOrder/addLockCount", PayApi::lockJoins);
        r.put("mall/order/onlinePayment", req -> trade(req, "order", orders(req, "orderIds", "unpaid")));
        r.put("mall/pay/vipPay", req -> trade(req, "order", orders(req, "vipTradeId", "unpaid")));
        r.put("mall/pay/vipPay_new", req -> trade(req, "order", orders(req, "vipTradeId", "unpaid")));
        r.put("mall/pay/consignPay", req -> trade(req, "order", orders(req, "vipTradeId", "unpaid")));
        r.put("mall/pay/vipCouponPay", req -> trade(req, "order", orders(req, "orderId", "unpaid")));
        r.put("mall/efunOrder/onlinePayment", req -> trade(req, "efun", orders(req, "orderIds", "efunUnpaid")));
        r.put("eat/order/onlinePayment", PayApi::eatTrade);
        r.put("eat/aliPay/checkTrade", PayApi::checkTrade);
        r.put("eat/wxPay/checkTrade", PayApi::checkTrade);
        r.put("mall/account/recharge", PayApi::recharge);
        r.put("mall/aliPay/checkTrade", PayApi::checkTrade);
        r.put("mall/wxPay/checkTrade", PayApi::checkTrade);
        r.put("mall/lianlianQuickPay/secondComfirePay", PayApi::confirmQuickPay);
        r.put("mall/lianlianQuickPay/cashier", PayApi::cashier);
        r.put("mall/efunOrder/paySuccess", PayApi::joined);
        r.put("mall/appEfun/isOverSell", PayApi::overSold);
        r.put("mall/order/checkMfyzCouponProvide", PayApi::freeGift);
    }

    private static Store store() {
        return Store.get();
    }

    /** The order (mall orderId or Efun efunOrderId) of an id, or null. */
    static JSONObject order(String id) {
        for (Object o : store().list("orders")) {
            JSONObject x = (JSONObject) o;
            if (id.equals(x.getString("efun".equals(x.getString("kind")) ? "efunOrderId" : "orderId"))) return x;
        }
        return null;
    }

    /** The user's orders named by the parameter, each in the given state, refused otherwise. */
    private static List<JSONObject> orders(Req req, String name, String state) {
        JSONObject user = req.user();
        List<JSONObject> out = new ArrayList<>();
        for (String id : CartApi.ids(req, name.equals("orderIds") && req.str(name).isEmpty() ? "orderId" : name)) {
            JSONObject o = order(id);
            if (!CartApi.mine(o, user)) throw new StubServer.Refusal("1", "订单不存在");
            if (!state.equals(o.getString("state"))) throw new StubServer.Refusal("1", "订单已支付或已关闭");
            out.add(o);
        }
        if (out.isEmpty()) throw new StubServer.Refusal("1", "缺少订单编号");
        return out;
    }

    /** The orders of the ids, as the pay screens send them before paying (some without a token). */
    private static List<JSONObject> named(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : CartApi.ids(req, "orderIds")) {
            JSONObject o = order(id);
            if (o == null) throw new StubServer.Refusal("1", "订单不存在");
            out.add(o);
        }
        return out;
    }

    /** Status 1 with the goods of unpaid mall orders that the stock no longer holds. */
    private static JSONObject lockOrders(Req req) {
        JSONArray short_ = new JSONArray();
        for (JSONObject o : named(req)) {
            if (!"unpaid".equals(o.getString("state"))) return fail("2", "订单已支付或已关闭");
            for (Object x : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) x;
                JSONObject[] gs = CartApi.sku(l.getString("skuId"));
                if (l.getIntValue("count") <= gs[1].getIntValue("stock")) continue;
                JSONObject d = new JSONObject(true);
                d.put("productId", l.getString("proId"));
                d.put("proName", l.getString("proName"));
                d.put("proDescs", l.getString("proProperty"));
                d.put("total", gs[1].getIntValue("stock"));
                short_.add(d);
            }
        }
        if (short_.isEmpty()) return ok(null);
        JSONObject r = fail("1", "部分商品库存不足");
        r.put("data", short_);
        return r;
    }

    /** Status 3 with the goods of unpaid Efun joins that the stock no longer holds. */
    private static JSONObject lockJoins(Req req) {
        JSONArray short_ = new JSONArray();
        for (JSONObject e : named(req)) {
            if (!"efunUnpaid".equals(e.getString("state"))) return fail("2", "订单已支付或已关闭");
            JSONObject[] gs = CartApi.sku(e.getString("skuId"));
            if (e.getIntValue("joinCount") <= gs[1].getIntValue("stock")) continue;
            JSONObject d = new JSONObject(true);
            d.put("proName", gs[0].getString("name"));
            d.put("properties", gs[1].getString("name"));
            d.put("storeCount", gs[1].getIntValue("stock"));
            short_.add(d);
        }
        if (short_.isEmpty()) return ok(null);
        JSONObject r = fail("3", "部分商品库存不足");
        r.put("data", short_.toJSONString());
        return r;
    }

    private static double owed(JSONObject o) {
        return "efun".equals(o.getString("kind")) ? CartApi.money(o.getDoubleValue("total") - o.getDoubleValue("balancePaid"))
                : CartApi.onlinePay(o);
    }

    private static JSONObject trade(Req req, String kind, List<JSONObject> orders) {
        double amount = 0;
        JSONArray ids = new JSONArray();
        for (JSONObject o : orders) {
            amount += owed(o);
            ids.add("efun".equals(kind) ? o.getString("efunOrderId") : o.getString("orderId"));
        }
        return newTrade(req, kind, ids, CartApi.money(amount));
    }

    /** A trade of the user's unpaid Efun Eat orders (EatOrderApi's eatOrders), their cost. */
    private static JSONObject eatTrade(Req req) {
        JSONObject user = req.user();
        JSONArray ids = new JSONArray();
        double amount = 0;
        for (String id : CartApi.ids(req, "orderIds")) {
            JSONObject o = EatOrderApi.order(id);
            if (o.getIntValue("userId") != user.getIntValue("userId")) return fail("1", "订单不存在");
            if (!"unpaid".equals(o.getString("state"))) return fail("1", "订单已支付或已关闭");
            ids.add(id);
            amount += o.getDoubleValue("cost");
        }
        if (ids.isEmpty()) return fail("1", "缺少订单编号");
        return newTrade(req, "eat", ids, CartApi.money(amount));
    }

    private static JSONObject recharge(Req req) {
        req.user();
        Double money = req.dbl("money");
        if (money == null || money <= 0) return fail("1", "请输入正确的充值金额");
        return newTrade(req, "recharge", new JSONArray(), CartApi.money(money));
    }

    /** A new trade, answered in the form of its pay way: Alipay's order string, WeChat's prepay order or a quick pay's SMS. */
    static JSONObject newTrade(Req req, String kind, JSONArray ids, double amount) {
        JSONObject user = req.user();
        String payType = req.need("payType", "请选择支付方式");
        JSONObject t = new JSONObject(true);
        t.put("tradeNo", "T" + System.currentTimeMillis() + store().list("trades").size());
        t.put("userId", user.getIntValue("userId"));
        t.put("kind", kind);
        t.put("ids", ids);
        t.put("amount", amount);
        t.put("payType", payType);
        t.put("paid", false);
        Object answer;
        if ("ALIPAY".equals(payType)) {
            answer = "partner=\"2088000000000000\"&out_trade_no=\"" + t.getString("tradeNo") + "\"&subject=\"易凡订单\"&total_fee=\""
                    + String.format("%.2f", amount) + "\"";
        } else if ("WXPAY".equals(payType)) {
            JSONObject w = new JSONObject(true);
            w.put("appid", "YOUR_WECHAT_APP_ID");
            w.put("partnerid", "1900000000");
            w.put("prepayid", "wx" + t.getString("tradeNo"));
            w.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.put("sign", Store.md5(t.getString("tradeNo")));
            w.put("tradeNo", t.getString("tradeNo"));
            answer = w;
        } else if ("HUIJUPAY".equals(payType) && req.intOr("payValue", 1) == 2) {
            t.put("token", UUID.randomUUID().toString().replace("-", ""));
            JSONObject q = new JSONObject(true);
            q.put("retCode", "0000");
            q.put("retMsg", "请在支付页面选择银行卡");
            q.put("retUrl", StubServer.host("mall") + "lianlianQuickPay/cashier?tradeNo=" + t.getString("tradeNo") + "&token=" + t.getString("token"));
            answer = q;
        } else if ("HUIJUPAY".equals(payType)) {
            JSONObject card = card(user, req.str("bankNo"));
            if (card == null) return fail("1", "请选择支付银行卡");
            t.put("mobile", card.getString("mobile"));
            t.put("token", UUID.randomUUID().toString().replace("-", ""));
            store().sendSms(card.getString("mobile"), "quick pay " + t.getString("tradeNo"));
            JSONObject l = new JSONObject(true);
            l.put("tradeNo", t.getString("tradeNo"));
            l.put("token", t.getString("token"));
            answer = l;
        } else {
            return fail("1", "不支持的支付方式");
        }
        store().list("trades").add(t);
        return ok(answer);
    }

    private static JSONObject card(JSONObject user, String bankNo) {
        for (Object o : ProfileApi.own("bankCards", user)) {
            if (bankNo.equals(((JSONObject) o).getString("account_no"))) return (JSONObject) o;
        }
        return null;
    }

    /**
     * The quick pay's own page (the retUrl of a quick pay of type 2, standing in for the card
     * host's page): it shows the trade's amount and the payer's cards; the card picked there
     * (bankNo) gets the SMS code, which the page sends back by secondComfirePay.
     */
    private static JSONObject cashier(Req req) {
        JSONObject t = store().find("trades", "tradeNo", req.need("tradeNo", "缺少交易号"));
        if (t == null || !req.str("token").equals(t.getString("token"))) return fail("1", "交易不存在");
        if (t.getBooleanValue("paid")) return fail("1", "订单已支付");
        JSONObject user = store().find("users", "userId", t.get("userId"));
        JSONObject page = new JSONObject(true);
        page.put("amount", t.get("amount"));
        page.put("cards", ProfileApi.own("bankCards", user));
        if (req.str("bankNo").isEmpty()) return ok(page);
        JSONObject card = card(user, req.str("bankNo"));
        if (card == null) return fail("1", "请选择支付银行卡");
        t.put("mobile", card.getString("mobile"));
        store().sendSms(card.getString("mobile"), "quick pay " + t.getString("tradeNo"));
        return ok("验证码已发送", page);
    }

    /**
     * Alipay's or WeChat's own side: the payer has paid the trade, and the platform tells the
     * backend so. Only a test playing the payer calls this; the app never does.
     */
    public static void payerPays(String tradeNo) {
        synchronized (store()) {
            JSONObject t = store().find("trades", "tradeNo", tradeNo);
            if (t == null) throw new IllegalArgumentException("no trade " + tradeNo);
            settle(t);
        }
    }

    private static void settle(JSONObject t) {
        if (t.getBooleanValue("paid")) return;
        t.put("paid", true);
        if ("recharge".equals(t.getString("kind"))) {
            JSONObject user = store().find("users", "userId", t.get("userId"));
            BigDecimal cash = t.getBigDecimal("amount");
            user.put("remainCash", WalletApi.balance(user).add(cash));
            JSONObject c = new JSONObject(true);
            c.put("rechargeId", store().nextId("recharges", "rechargeId"));
            c.put("userId", user.getIntValue("userId"));
            c.put("rechargeNo", t.getString("tradeNo"));
            c.put("rechargeCash", WalletApi.yuan(cash));
            c.put("rechargeType", t.getString("payType"));
            c.put("rechargeDate", CartApi.now());
            c.put("tradePlaform", t.getString("payType"));
            c.put("plaformBillNo", t.getString("tradeNo"));
            c.put("tradeBillNo", t.getString("tradeNo"));
            store().list("recharges").add(c);
            WalletApi.addCashRecord(user, cash, "充值");
            return;
        }
        for (Object id : t.getJSONArray("ids")) {
            if ("plus".equals(t.getString("kind"))) {
                PlusPayApi.paid(String.valueOf(id));
                continue;
            }
            if ("eat".equals(t.getString("kind"))) {
                JSONObject e = EatOrderApi.order(String.valueOf(id));
                if ("unpaid".equals(e.getString("state"))) e.fluentPut("state", "paid").put("payTime", System.currentTimeMillis());
                continue;
            }
            JSONObject o = order(String.valueOf(id));
            if ("efun".equals(t.getString("kind"))) {
                if ("efunUnpaid".equals(o.getString("state"))) CartApi.joinPaid(o);
                continue;
            }
            if (!"unpaid".equals(o.getString("state"))) continue;
            o.put("state", "unsent");
            o.put("payTime", CartApi.now());
            o.put("platform", "WXPAY".equals(t.getString("payType")) ? 1 : 2);
            o.put("payWay", t.getString("payType"));
            JSONObject entry = new JSONObject(true);
            entry.put("opTime", CartApi.now());
            entry.put("opContent", "买家已付款");
            o.getJSONArray("log").add(entry);
        }
    }

    private static JSONObject userTrade(Req req, String tradeNo) {
        JSONObject user = req.user();
        JSONObject t = store().find("trades", "tradeNo", tradeNo);
        if (!CartApi.mine(t, user)) throw new StubServer.Refusal("1", "交易不存在");
        return t;
    }

    static JSONObject checkTrade(Req req) {
        JSONObject t = userTrade(req, req.need("tradeNo", "缺少交易号"));
        if (!t.getBooleanValue("paid")) return fail("1", "未查询到支付结果，请稍后在订单中查看");
        return ok("支付成功", null);
    }

    /** The quick pay's second step: the SMS code sent to the card's mobile pays the trade. */
    private static JSONObject confirmQuickPay(Req req) {
        JSONObject t = store().find("trades", "tradeNo", req.need("tradeNo", "缺少交易号"));
        if (t == null || t.getString("token") == null || !t.getString("token").equals(req.str("token"))) return fail("1", "交易不存在");
        if (!store().useSms(t.getString("mobile"), req.need("smsCode", "请输入验证码"))) return fail("1", "验证码错误");
        settle(t);
        return ok("支付成功", null);
    }

    /** The paid joins of the ids with their round and numbers (JoinSucceedRootInfo). */
    private static JSONObject joined(Req req) {
        JSONArray list = new JSONArray();
        JSONObject first = null;
        for (JSONObject e : named(req)) {
            if (!"doing".equals(e.getString("state")) && !"announce".equals(e.getString("state"))) return fail("1", "订单未支付");
            JSONObject[] gs = CartApi.sku(e.getString("skuId"));
            JSONObject d = new JSONObject(true);
            d.put("efunId", e.getIntValue("efunId"));
            d.put("count", e.getIntValue("joinCount"));
            d.put("productName", gs[0].getString("name"));
            d.put("productProperty", gs[1].getString("name"));
            d.put("price", e.getDoubleValue("useCash"));
            d.put("number", e.getString("myNumber"));
            d.put("lotteryTime", e.getString("lotteryTime"));
            list.add(d);
            if (first == null) first = e;
        }
        if (first == null) return fail("1", "缺少订单编号");
        JSONObject round = store().find("efunRounds", "efunId", first.get("efunId"));
        JSONObject d = new JSONObject(true);
        d.put("efunId", first.getIntValue("efunId"));
        d.put("lotteryTime", first.getString("lotteryTime"));
        d.put("productCount", list.size());
        d.put("leftSeconds", (int) Math.max(0, (round.getLongValue("lotteryAt") - System.currentTimeMillis()) / 1000));
        d.put("orderList", list);
        return ok(d);
    }

    private static JSONObject overSold(Req req) {
        boolean any = false;
        for (JSONObject o : named(req)) any |= o.getIntValue("isOverSell") == 1;
        return ok(any);
    }

    /** The free gift (FreeActivityDialog) that a paid order earns: one of "freeGifts" whose goods the orders hold. */
    private static JSONObject freeGift(Req req) {
        JSONObject user = req.user();
        for (JSONObject o : named(req)) {
            if (!CartApi.mine(o, user) || o.getJSONArray("lines") == null) continue;
            for (Object l : o.getJSONArray("lines")) {
                JSONObject gift = store().find("freeGifts", "proId", ((JSONObject) l).get("proId"));
                if (gift != null) return ok(gift.toJSONString());
            }
        }
        return fail("1", "本单没有赠品");
    }
}
