package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): paying Efun Plus orders online - the trade of an
 * unpaid Plus order (PlusApi's plusOrders) for what is left to pay (needPay) by Alipay, WeChat pay
 * or quick pay, made and checked through PayApi's trades (the order is paid only when the payer
 * pays), the red packet of a won draw taken on its draw page (merGerAllDetail: the order's result
 * is seen, merged), and the result of a lost pack's remaining pay (PlusPayRemainAty): the result
 * screen asks by the pack's id, which is answered with the order that paid it. Registered after
 * EatOrderApi, whose pack route (efunEatProductList) it wraps.
 */
class PlusPayApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("plus/appOrderBuyData/onlinePayment", PlusPayApi::trade);
        r.put("plus/appOrderBuyALiPay/checkTrade", PayApi::checkTrade);
        r.put("plus/appOrderBuyWxPay/checkTrade", PayApi::checkTrade);
        r.put("plus/appOrderBuyData/merGerAllDetail", PlusPayApi::merge);
        StubServer.Route packs = r.get("eat/efunEatOrder/efunEatProductList");
        r.put("eat/efunEatOrder/efunEatProductList", req -> remainPaid(req, packs));
    }

    /** A trade of the user's unpaid Plus orders (orderIds), for what is left of them to pay. */
    private static JSONObject trade(Req req) {
        JSONObject user = req.user();
        JSONArray ids = new JSONArray();
        double amount = 0;
        for (String id : CartApi.ids(req, "orderIds")) {
            JSONObject o = Store.get().find("plusOrders", "orderBuyId", id);
            if (!CartApi.mine(o, user)) return fail("1", "订单不存在");
            if (o.getIntValue("status") != 0) return fail("1", "订单已支付或已关闭");
            ids.add(id);
            amount += o.getDoubleValue("needPay");
        }
        if (ids.isEmpty()) return fail("1", "缺少订单编号");
        return PayApi.newTrade(req, "plus", ids, CartApi.money(amount));
    }

    /** The payer has paid a trade of this Plus order: an unpaid one is paid (PlusApi.paid). */
    static void paid(String orderBuyId) {
        JSONObject o = Store.get().find("plusOrders", "orderBuyId", orderBuyId);
        if (o.getIntValue("status") == 0) PlusApi.paid(o);
    }

    /** The red packet of the user's won draw is taken (its result seen), once. */
    private static JSONObject merge(Req req) {
        JSONObject user = req.user();
        JSONObject order = Store.get().find("plusOrders", "orderBuyId", req.need("orderBuyId", "缺少订单编号"));
        if (!CartApi.mine(order, user)) return fail("2", "订单不存在");
        if (!order.getBooleanValue("win")) return fail("1", "该订单未中奖");
        if (order.getBooleanValue("merged")) return fail("1", "红包已领取");
        order.put("merged", true);
        return ok("领取成功", null);
    }

    /**
     * A lost pack whose remaining pay is paid is answered with the paid order (its number and
     * amounts), its dishes at the pack's discount with what each cost; any other, as EatOrderApi does.
     */
    private static JSONObject remainPaid(Req req, StubServer.Route packs) {
        JSONObject paid = null;
        for (Object o : Store.get().list("eatOrders")) {
            JSONObject e = (JSONObject) o;
            if (!req.str("packId").isEmpty() && req.str("packId").equals(e.getString("lostOrderId")) && e.containsKey("payTime")) paid = e;
        }
        if (paid == null) return packs.handle(req);
        String discount = packs.handle(req).getJSONObject("data").getJSONArray("productList").getJSONObject(0).getString("discount");
        Map<String, String> params = new HashMap<>(req.params);
        params.put("packId", paid.getString("orderId"));
        JSONObject answer = packs.handle(new Req(req.path, params));
        for (Object o : answer.getJSONObject("data").getJSONArray("productList")) {
            JSONObject p = (JSONObject) o;
            p.put("discountType", 1);
            p.put("discount", discount);
            p.put("discountPay", p.get("total"));
        }
        return answer;
    }
}
