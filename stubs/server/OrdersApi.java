package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): what follows a purchase - the user's orders by
 * state, their detail, log and logistics, cancel, confirm receipt, refund, return and sending the
 * goods back, comments, and the Efun (一折购) records.
 *
 * <p>Shape of an order in list "orders" (what the buy area adds when an order is placed):
 * <pre>
 * mall order: {orderId (text, also shown as the order number), userId, state, kind (absent = normal,
 *   "vip" = VIP upgrade package, "vipCard" = VIP card purchase), createTime "yyyy-MM-dd HH:mm:ss",
 *   payTill (same format: the end of the pay time of an unpaid order, after which it is closed; absent =
 *   no end), targetId, targetName, targetType (the
 *   shop; 4 = platform), deliveryType (1 express, 2 pick up in store, 3 merchant delivery), takingCode
 *   and o2oAddress (pick up), concat, mobile, prvName, cityName, areaName, address (the receiver),
 *   lines [{detailId, proId, skuId, count, price (unit), proName, proImg, proProperty}],
 *   freight, couponDiscount, integralDiscount, cash, useBalance (amounts; absent = 0), isDirectBuy,
 *   orderChannel, isOverSell, platform (1 WeChat, 2 Alipay), payWay and payTime (VIP card),
 *   express {logisticsId, no, track [{time, context}]} once shipped, log [{opTime, opContent}]}
 * states: unpaid, unsent (paid, not shipped), unreceived, unevaluated, finished, cancelled, closed,
 *   returning, refunding - the app's order status 0..8 in that order.
 * efun order: {efunOrderId, kind "efun", userId, state (doing, announce, efunCancelled), status
 *   (0 playing, 1 waiting for the draw or drawn, 2 cancelled), efunId (period), proId, skuId, joinCount,
 *   myNumber "n,n", winNumber, isWin, isWinGet, discountId, hasDiscount ("0" not drawn),
 *   drawnDiscount (what drawing gives, in tenths of the price: "85" = 8.5折), discountVal once drawn,
 *   createTime, lotteryTime (a win is taken within 7 days of it, a discount used within 24 hours),
 *   useCash, useIntegral}
 * </pre>
 * An order's after-sale records are in "returns": {returnId, orderId, userId, type (cancel, close,
 * refund, return), reason, returnStatus (0 applied, 1 approved - send the goods back, 2 sent back, 3 done),
 * time, logisticsId, logisticsName, logisticsNo}. Comments go to "goodsComments" (GoodsApi lists them): {userId, userName,
 * avatar, proId, orderId, detailId, content, praiseRadio (stars 1-5), proEvaImgs, choosableShortWords,
 * isPublic, evaluateTime}. Express companies are "expressCompanies"; an id of 65 and up is tracked
 * in the app, lower ones on the company's page (expressTrackUrl).
 *
 * <p>Image uploads come as multipart bodies: StubServer gives their token and file names (see parts).
 */
class OrdersApi {

    static final String[] STATES = {"unpaid", "unsent", "unreceived", "unevaluated", "finished", "cancelled",
            "closed", "returning", "refunding"};
    private static final int PAGE = 10;

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/userOrder/list", OrdersApi::list);
        r.put("mall/userOrder/hasOverSellOrder", OrdersApi::hasOverSell);
        r.put("mall/userOrder/detail", req -> ok(detail(order(req), null)));
        r.put("mall/userOrder/returnDetail", OrdersApi::returnDetail);
        r.put("mall/userOrder/detailVip", OrdersApi::vipCardDetail);
        r.put("mall/userOrder/vipRefundDetail", OrdersApi::vipRefundDetail);
        r.put("mall/userOrder/logLast", OrdersApi::logLast);
        r.put("mall/userOrder/logDetail", req -> ok(logOf(order(req))));
        r.put("mall/userOrder/cancelOrder", OrdersApi::cancel);
        r.put("mall/userOrder/receiveGoods", OrdersApi::receive);
        r.put("mall/userOrder/refundReason", req -> ok(store().list("refundReasons")));
        r.put("mall/userOrder/returnGoodsReason", req -> ok(store().list("returnReasons")));
        r.put("mall/userOrder/refund", req -> afterSale(req, "refund"));
        r.put("mall/userOrder/returnGoods", req -> afterSale(req, "return"));
        r.put("mall/userOrder/sendGoodsBack", OrdersApi::sendBack);
        r.put("mall/userOrder/getLogistics", OrdersApi::companies);
        r.put("mall/userOrder/logisticsInfo", OrdersApi::logisticsInfo);
        r.put("mall/express/expressDetail", OrdersApi::expressDetail);
        r.put("mall/express/autoNumber", OrdersApi::autoNumber);
        r.put("mall/express/lastUseExpressCompany", OrdersApi::lastExpress);
        r.put("mall/express/alterExpress", OrdersApi::alterExpress);
        r.put("mall/evaluate/choosableShortWords", req -> ok(store().data.getJSONObject("commentWords")));
        r.put("mall/evaluate/evaluateSaveImgs", OrdersApi::saveImages);
        r.put("mall/evaluate/saveEvaluate", OrdersApi::saveComment);
        r.put("mall/appEfun/evaluateSaveImgs", OrdersApi::saveImages);
        r.put("mall/appEfun/saveEvaluateMessage", OrdersApi::saveEfunComment);
        r.put("mall/appEfun/doingList", req -> efunList(req, "doing"));
        r.put("mall/appEfun/winAndDiscountList", req -> efunList(req, "announce"));
        r.put("mall/appEfun/winList", req -> efunList(req, "win"));
        r.put("mall/appEfun/discountList", req -> efunList(req, "discount"));
        r.put("mall/appEfun/allEfunRecord", req -> efunList(req, "all"));
        r.put("mall/appEfun/efunOrderDetail", OrdersApi::efunDetail);
        r.put("mall/appEfun/cancelEfunOrder", OrdersApi::cancelEfun);
        r.put("mall/wapUserEfun/efunDiscount", OrdersApi::drawDiscounts);
    }

    private static Store store() {
        return Store.get();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Seconds from now until hours after the time (yyyy-MM-dd HH:mm:ss), 0 when passed or absent. */
    static int secondsUntil(String time, int hours) {
        if (time == null || time.isEmpty()) return 0;
        try {
            long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() + hours * 3600000L - System.currentTimeMillis();
            return (int) Math.max(0, ms / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** An unpaid order whose pay time has passed is closed. */
    private static JSONObject expire(JSONObject o) {
        if ("unpaid".equals(o.getString("state")) && o.containsKey("payTill") && secondsUntil(o.getString("payTill"), 0) == 0) {
            o.put("state", "closed");
            newReturn(o, "close", "超时未支付，订单已自动关闭", 0);
            log(o, "超时未支付，订单已关闭");
        }
        return o;
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- orders ----

    /** The mall order of the request's orderId, of the request's user. */
    private static JSONObject order(Req req) {
        return order(req.user(), req.need("orderId", "缺少订单编号"));
    }

    static JSONObject order(JSONObject user, String orderId) {
        for (Object x : store().list("orders")) {
            JSONObject o = (JSONObject) x;
            if (orderId.equals(o.getString("orderId")) && !"efun".equals(o.getString("kind"))
                    && o.getIntValue("userId") == user.getIntValue("userId")) {
                return expire(o);
            }
        }
        throw new StubServer.Refusal("1", "订单不存在");
    }

    /** The app's order status: the index of the state; VIP packages name their after-sale states apart. */
    static int status(JSONObject o) {
        String state = o.getString("state");
        if ("vip".equals(o.getString("kind"))) {
            JSONObject r = lastReturn(o);
            if ("refunding".equals(state)) return 5;
            if ("returning".equals(state)) return r != null && r.getIntValue("returnStatus") > 0 ? 7 : 6;
            if ("cancelled".equals(state) || "closed".equals(state)) return 8;
        }
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i].equals(state)) return i;
        }
        return -1;
    }

    private static double goodsTotal(JSONObject o) {
        double total = 0;
        for (Object l : o.getJSONArray("lines")) {
            total += ((JSONObject) l).getDoubleValue("price") * ((JSONObject) l).getIntValue("count");
        }
        return money(total);
    }

    private static int count(JSONObject o) {
        int n = 0;
        for (Object l : o.getJSONArray("lines")) n += ((JSONObject) l).getIntValue("count");
        return n;
    }

    /** Goods plus freight less the discounts: what the order costs. */
    private static double orderAmount(JSONObject o) {
        return money(Math.max(0, goodsTotal(o) + o.getDoubleValue("freight") - o.getDoubleValue("couponDiscount")
                - o.getDoubleValue("integralDiscount") - o.getDoubleValue("cash")));
    }

    /** What is paid online: the order amount less the balance used. */
    private static double onlinePay(JSONObject o) {
        return money(Math.max(0, orderAmount(o) - o.getDoubleValue("useBalance")));
    }

    private static JSONArray proList(JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object x : o.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x;
            JSONObject p = new JSONObject(true);
            p.put("detailId", l.getIntValue("detailId"));
            p.put("proId", l.getIntValue("proId"));
            p.put("proName", l.getString("proName"));
            p.put("proImg", l.getString("proImg"));
            p.put("proProperty", l.getString("proProperty"));
            p.put("proCount", l.getIntValue("count"));
            p.put("eqPrice", l.getDoubleValue("price"));
            p.put("prePrice", 0.0);
            out.add(p);
        }
        return out;
    }

    /** The order's newest after-sale record, or null. */
    static JSONObject lastReturn(JSONObject o) {
        JSONObject last = null;
        for (Object x : store().list("returns")) {
            if (o.getString("orderId").equals(((JSONObject) x).getString("orderId"))) last = (JSONObject) x;
        }
        return last;
    }

    private static int isVip(JSONObject o) {
        String kind = o.getString("kind");
        return "vip".equals(kind) ? 1 : "vipCard".equals(kind) ? 3 : 0;
    }

    private static JSONObject listItem(JSONObject o) {
        JSONObject r = lastReturn(o);
        JSONObject express = o.getJSONObject("express");
        JSONObject d = new JSONObject(true);
        d.put("orderId", o.getString("orderId"));
        d.put("orderStatus", status(o));
        d.put("isVip", isVip(o));
        d.put("targetId", o.getString("targetId"));
        d.put("targetName", o.getString("targetName"));
        d.put("targetType", o.getIntValue("targetType"));
        d.put("deliveryType", o.getIntValue("deliveryType"));
        d.put("takingCode", o.getString("takingCode"));
        d.put("orderCount", count(o));
        d.put("freight", o.getDoubleValue("freight"));
        d.put("totalPrice", orderAmount(o));
        d.put("cost", onlinePay(o));
        d.put("totalCost", onlinePay(o));
        d.put("payTillTime", secondsUntil(o.getString("payTill"), 0));
        d.put("proList", proList(o));
        d.put("returnId", r == null ? null : r.getString("returnId"));
        d.put("returnStatus", r == null ? 0 : r.getIntValue("returnStatus"));
        d.put("isDirectBuy", o.getIntValue("isDirectBuy"));
        d.put("orderChannel", o.getIntValue("orderChannel"));
        d.put("isOverSell", o.getIntValue("isOverSell"));
        d.put("tradeStatus", o.getIntValue("tradeStatus"));
        d.put("expressId", express == null ? 0 : express.getIntValue("logisticsId"));
        d.put("showLogisticsBtn", express == null ? 0 : 1);
        return d;
    }

    /** The order as IndentDetialsInfo reads it; the after-sale fields from r, else the newest record. */
    private static JSONObject detail(JSONObject o, JSONObject r) {
        if (r == null) r = lastReturn(o);
        JSONObject express = o.getJSONObject("express");
        JSONObject d = new JSONObject(true);
        d.put("orderId", o.getString("orderId"));
        d.put("orderNo", o.getString("orderId"));
        d.put("orderStatus", status(o));
        d.put("orderTime", o.getString("createTime"));
        d.put("payTillTime", secondsUntil(o.getString("payTill"), 0));
        for (String k : new String[]{"targetId", "targetName", "concat", "mobile", "prvName", "cityName", "areaName",
                "address", "o2oAddress", "takingCode"}) {
            d.put(k, o.getString(k) == null ? "" : o.getString(k));
        }
        for (String k : new String[]{"targetType", "deliveryType", "isDirectBuy", "isOverSell", "platform", "tradeStatus"}) {
            d.put(k, o.getIntValue(k));
        }
        for (String k : new String[]{"freight", "couponDiscount", "integralDiscount", "cash", "useBalance"}) {
            d.put(k, o.getDoubleValue(k));
        }
        d.put("proList", proList(o));
        d.put("orderCount", count(o));
        d.put("total", goodsTotal(o));
        d.put("willPay", onlinePay(o));
        d.put("cost", onlinePay(o));
        d.put("expressId", express == null ? 0 : express.getIntValue("logisticsId"));
        d.put("showLogisticsBtn", express == null ? 0 : 1);
        d.put("returnReason", r == null ? "" : r.getString("reason"));
        d.put("returnStatus", r == null ? 0 : r.getIntValue("returnStatus"));
        d.put("returnType", r == null ? 0 : "return".equals(r.getString("type")) ? 1 : 0);
        return d;
    }

    private static JSONObject list(Req req) {
        JSONObject user = req.user();
        int wanted = req.intOr("orderStatus", -1);
        List<JSONObject> mine = new ArrayList<>();
        for (Object x : store().list("orders")) {
            JSONObject o = (JSONObject) x;
            if (o.getIntValue("userId") != user.getIntValue("userId") || "efun".equals(o.getString("kind"))) continue;
            String state = expire(o).getString("state");
            // The tabs: all, to pay (0), to receive (2, shipped or not yet), to comment (3), after-sale (9).
            boolean in = wanted == -1
                    || wanted == 2 && ("unsent".equals(state) || "unreceived".equals(state))
                    || wanted == 9 && ("returning".equals(state) || "refunding".equals(state))
                    || wanted >= 0 && wanted < STATES.length && wanted != 2 && STATES[wanted].equals(state);
            if (in) mine.add(o);
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("createTime").compareTo(a.getString("createTime"));
            }
        });
        int pageNo = Math.max(1, req.intOr("pageNo", 1)), pageSize = Math.max(1, req.intOr("pageSize", PAGE));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) page.add(listItem(mine.get(i)));
        int totalPage = (mine.size() + pageSize - 1) / pageSize;
        JSONObject d = new JSONObject(true);
        d.put("totalRow", mine.size());
        d.put("pageNumber", pageNo);
        d.put("pageSize", pageSize);
        d.put("totalPage", totalPage);
        d.put("firstPage", pageNo == 1);
        d.put("lastPage", pageNo >= totalPage);
        d.put("list", page);
        return ok(d);
    }

    private static JSONObject hasOverSell(Req req) {
        JSONObject user = req.user();
        boolean any = false;
        for (Object x : store().list("orders")) {
            JSONObject o = (JSONObject) x;
            any |= o.getIntValue("userId") == user.getIntValue("userId") && o.getIntValue("isOverSell") == 1
                    && ("unsent".equals(o.getString("state")) || "unreceived".equals(o.getString("state")));
        }
        return ok(any);
    }

    /** The after-sale record of the request's returnId, of the request's user. */
    private static JSONObject returnOf(JSONObject user, String returnId) {
        JSONObject r = store().find("returns", "returnId", returnId);
        if (r == null || r.getIntValue("userId") != user.getIntValue("userId")) {
            throw new StubServer.Refusal("1", "售后单不存在");
        }
        return r;
    }

    private static JSONObject returnDetail(Req req) {
        JSONObject r = returnOf(req.user(), req.need("returnId", "缺少售后单编号"));
        return ok(detail(store().find("orders", "orderId", r.getString("orderId")), r));
    }

    private static JSONObject vipCardDetail(Req req) {
        JSONObject o = order(req);
        if (!"vipCard".equals(o.getString("kind"))) return fail("1", "不是VIP卡订单");
        JSONObject user = req.user();
        JSONObject d = new JSONObject(true);
        d.put("id", o.getString("orderId"));
        d.put("no", o.getString("orderId"));
        d.put("create_time", o.getString("createTime"));
        d.put("pay_time", o.getString("payTime"));
        d.put("pay_way", o.getString("payWay") == null ? "" : o.getString("payWay"));
        d.put("coupies", String.valueOf(count(o)));
        d.put("cash", onlinePay(o));
        d.put("vipPrice", ((JSONObject) o.getJSONArray("lines").get(0)).getDoubleValue("price"));
        d.put("user_id", String.valueOf(user.getIntValue("userId")));
        d.put("user_name", user.getString("userName"));
        d.put("mobile", user.getString("mobile"));
        return ok(d);
    }

    /** The refund of a VIP package order. */
    private static JSONObject vipRefundDetail(Req req) {
        JSONObject o = order(req);
        JSONObject r = lastReturn(o);
        if (r == null || !"refund".equals(r.getString("type"))) return fail("1", "该订单没有退款");
        JSONObject d = new JSONObject(true);
        d.put("no", o.getString("orderId"));
        d.put("orderTime", r.getString("time"));
        d.put("payType", o.getIntValue("platform"));
        d.put("couponNumber", count(o));
        d.put("totlaPrice", orderAmount(o));
        d.put("cash", onlinePay(o));
        return ok(d);
    }

    private static JSONArray logOf(JSONObject o) {
        JSONArray out = new JSONArray();
        JSONArray log = o.getJSONArray("log");
        for (int i = log == null ? -1 : log.size() - 1; i >= 0; i--) out.add(log.get(i));
        return out;
    }

    private static JSONObject logLast(Req req) {
        JSONArray log = logOf(order(req));
        return log.isEmpty() ? fail("1", "暂无订单记录") : ok(log.get(0));
    }

    static void log(JSONObject o, String text) {
        JSONArray log = o.getJSONArray("log");
        if (log == null) o.put("log", log = new JSONArray());
        JSONObject e = new JSONObject(true);
        e.put("opTime", now());
        e.put("opContent", text);
        log.add(e);
    }

    private static JSONObject newReturn(JSONObject o, String type, String reason, int status) {
        int seq = store().nextId("returns", "seq");
        JSONObject r = new JSONObject(true);
        r.put("returnId", "R" + seq);
        r.put("seq", seq);
        r.put("orderId", o.getString("orderId"));
        r.put("userId", o.getIntValue("userId"));
        r.put("type", type);
        r.put("reason", reason);
        r.put("returnStatus", status);
        r.put("time", now());
        store().list("returns").add(r);
        return r;
    }

    private static JSONObject cancel(Req req) {
        JSONObject o = order(req);
        if (!"unpaid".equals(o.getString("state"))) return fail("1", "订单已付款或已关闭，不能取消");
        o.put("state", "cancelled");
        JSONObject r = newReturn(o, "cancel", "买家取消订单", 0);
        log(o, "订单已取消");
        MessageApi.add(o.getIntValue("userId"), 3, "订单已取消", "您的订单" + o.getString("orderId") + "已取消。",
                "order_close", o.getString("orderId"), o.getString("orderId"));
        return ok("订单已取消", r.getString("returnId"));
    }

    private static JSONObject receive(Req req) {
        JSONObject o = order(req);
        if (!"unreceived".equals(o.getString("state"))) return fail("1", "订单尚未发货或已收货");
        o.put("state", "unevaluated");
        log(o, "买家已确认收货");
        return ok("确认收货成功", null);
    }

    /** A refund (paid, not yet shipped, or a pick-up order not yet taken) or a return (shipped). */
    private static JSONObject afterSale(Req req, String type) {
        JSONObject o = order(req);
        boolean refund = "refund".equals(type);
        String reason = req.need("returnReason", refund ? "请选择退款原因" : "请选择退货原因");
        String state = o.getString("state");
        boolean allowed = refund ? "unsent".equals(state) || "unreceived".equals(state) && o.getIntValue("deliveryType") == 2
                : "unreceived".equals(state) && o.getIntValue("deliveryType") != 2;
        if (!allowed) return fail("1", refund ? "该订单当前不能申请退款" : "该订单当前不能申请退货");
        o.put("state", refund ? "refunding" : "returning");
        JSONObject r = newReturn(o, type, reason, 0);
        log(o, refund ? "买家申请退款：" + reason : "买家申请退货：" + reason);
        MessageApi.add(o.getIntValue("userId"), 3, refund ? "退款申请已提交" : "退货申请已提交",
                "订单" + o.getString("orderId") + (refund ? "的退款申请已提交，等待商家处理。" : "的退货申请已提交，等待商家审核。"),
                refund ? "order_refund" : "order_return", r.getString("returnId"), o.getString("orderId"));
        return ok(refund ? "退款申请已提交" : "退货申请已提交", r.getString("returnId"));
    }

    private static JSONObject company(int logisticsId) {
        JSONObject c = store().find("expressCompanies", "logisticsId", logisticsId);
        if (c == null) throw new StubServer.Refusal("1", "请选择物流公司");
        return c;
    }

    private static JSONObject companies(Req req) {
        JSONArray out = new JSONArray();
        for (Object x : store().list("expressCompanies")) {
            JSONObject c = new JSONObject(true);
            c.put("logisticsId", ((JSONObject) x).getIntValue("logisticsId"));
            c.put("logisticsName", ((JSONObject) x).getString("logisticsName"));
            out.add(c);
        }
        return ok(out);
    }

    /** Keeps the company and number of a return's parcel on the record. */
    private static void shipBack(JSONObject r, Req req) {
        JSONObject c = company(req.intOr("logisticsId", -1));
        r.put("logisticsId", c.getIntValue("logisticsId"));
        r.put("logisticsName", c.getString("logisticsName"));
        r.put("logisticsNo", req.need("logisticsNo", "请输入物流单号"));
    }

    private static JSONObject sendBack(Req req) {
        JSONObject r = returnOf(req.user(), req.need("returnId", "缺少售后单编号"));
        if (!"return".equals(r.getString("type")) || r.getIntValue("returnStatus") != 1) {
            return fail("1", "该退货单当前不能寄回");
        }
        shipBack(r, req);
        r.put("returnStatus", 2);
        log(store().find("orders", "orderId", r.getString("orderId")),
                "买家已寄回商品：" + r.getString("logisticsName") + " " + r.getString("logisticsNo"));
        return ok("寄回信息已提交", null);
    }

    /** The return parcel's company and number, changed while the seller has not received it. */
    private static JSONObject alterExpress(Req req) {
        JSONObject r = lastReturn(order(req));
        if (r == null || r.getIntValue("returnStatus") < 2) return fail("1", "该订单没有寄回的商品");
        if (r.getIntValue("returnStatus") > 2) return fail("3", "商家已收到退货，不能更改物流");
        shipBack(r, req);
        log(store().find("orders", "orderId", r.getString("orderId")),
                "买家更改寄回物流：" + r.getString("logisticsName") + " " + r.getString("logisticsNo"));
        return ok("更改成功", null);
    }

    private static JSONObject lastExpress(Req req) {
        JSONObject r = lastReturn(order(req));
        if (r == null || !r.containsKey("logisticsNo")) return fail("1", "暂无物流信息");
        JSONObject d = new JSONObject(true);
        d.put("logisticsId", r.getIntValue("logisticsId"));
        d.put("logisticsName", r.getString("logisticsName"));
        d.put("logisticsNo", r.getString("logisticsNo"));
        return ok(d);
    }

    /** The company whose number prefix starts the scanned number. */
    private static JSONObject autoNumber(Req req) {
        String nu = req.need("nu", "请输入物流单号");
        for (Object x : store().list("expressCompanies")) {
            JSONObject c = (JSONObject) x;
            if (nu.toUpperCase().startsWith(c.getString("prefix"))) {
                JSONObject d = new JSONObject(true);
                d.put("expressId", c.getIntValue("logisticsId"));
                d.put("expressName", c.getString("logisticsName"));
                return ok(d);
            }
        }
        return fail("1", "无法识别该单号的快递公司");
    }

    /** The order's parcel, or the one sent back when the goods are on their way back. */
    private static JSONObject expressDetail(Req req) {
        JSONObject o = order(req);
        JSONObject r = lastReturn(o);
        boolean back = r != null && r.getIntValue("returnStatus") == 2;
        JSONObject express = o.getJSONObject("express");
        if (!back && express == null) return fail("1", "该订单暂无物流信息");
        JSONObject c = company(back ? r.getIntValue("logisticsId") : express.getIntValue("logisticsId"));
        String nu = back ? r.getString("logisticsNo") : express.getString("no");
        JSONArray track = new JSONArray();
        if (!back) {
            JSONArray given = express.getJSONArray("track");
            for (int i = given == null ? -1 : given.size() - 1; i >= 0; i--) {
                JSONObject t = ((JSONObject) given.get(i)).clone();
                t.put("ftime", t.getString("time"));
                if (!t.containsKey("status")) t.put("status", "在途");
                t.put("isBigPoint", i == given.size() - 1 ? 1 : 0);
                track.add(t);
            }
        }
        String status = back ? "已寄回" : "unevaluated".equals(o.getString("state")) || "finished".equals(o.getString("state")) ? "已签收" : "运输中";
        JSONObject name = new JSONObject(true);
        name.put("name", c.getString("logisticsName"));
        name.put("nu", nu);
        name.put("status", status);
        JSONObject last = new JSONObject(true);
        last.put("com", c.getString("code"));
        last.put("nu", nu);
        last.put("status", "200");
        last.put("message", "ok");
        last.put("data", track);
        JSONObject d = new JSONObject(true);
        d.put("isShowAlertExpressButton", back ? 1 : 0);
        d.put("expressNameAndStatus", name);
        d.put("lastResult", last);
        d.put("orderLog", logOf(o));
        return ok(d);
    }

    /** The page of the express company for the order's parcel (companies tracked outside the app). */
    private static JSONObject logisticsInfo(Req req) {
        JSONObject express = order(req).getJSONObject("express");
        if (express == null) return fail("1", "该订单暂无物流信息");
        JSONObject c = company(express.getIntValue("logisticsId"));
        JSONObject d = new JSONObject(true);
        d.put("logisticUrl", String.format(store().data.getString("expressTrackUrl"), c.getString("code"), express.getString("no")));
        d.put("logistics_company", c.getString("logisticsName"));
        d.put("logistics_no", express.getString("no"));
        return ok(d);
    }

    // ---- comments ----

    /** The token and the file names of a multipart upload (StubServer gives each file field its file name). */
    private static JSONObject parts(Req req) {
        JSONObject d = new JSONObject();
        d.put("token", req.str("token"));
        JSONArray files = new JSONArray();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith("file")) files.addAll(Arrays.asList(e.getValue().split(",")));
        }
        d.put("files", files);
        return d;
    }

    /** Keeps each uploaded image under comment/ and returns the paths to send with the comment. */
    private static JSONObject saveImages(Req req) {
        JSONObject parts = parts(req);
        JSONObject user = store().userOfToken(parts.getString("token"));
        JSONArray files = parts.getJSONArray("files");
        if (files.isEmpty()) return fail("1", "请选择图片");
        JSONArray paths = new JSONArray();
        for (Object f : files) {
            String name = String.valueOf(f);
            int id = store().nextId("uploads", "id");
            String path = "comment/" + user.getIntValue("userId") + "_" + id + name.substring(Math.max(0, name.lastIndexOf('.')));
            JSONObject u = new JSONObject(true);
            u.put("id", id);
            u.put("userId", user.getIntValue("userId"));
            u.put("path", path);
            store().list("uploads").add(u);
            store().addImage(path);
            paths.add(path);
        }
        JSONObject d = new JSONObject(true);
        d.put("imgPaths", paths);
        return ok(d);
    }

    private static JSONObject comment(JSONObject user, int proId, String orderId, String content, int stars, JSONArray imgs) {
        JSONObject c = new JSONObject(true);
        c.put("userId", user.getIntValue("userId"));
        c.put("userName", user.getString("userName"));
        c.put("avatar", user.getString("avatarImg"));
        c.put("proId", proId);
        c.put("orderId", orderId);
        c.put("content", content == null ? "" : content);
        c.put("praiseRadio", stars);
        c.put("proEvaImgs", imgs == null ? new JSONArray() : imgs);
        c.put("isPublic", 1);
        c.put("evaluateTime", now());
        store().list("goodsComments").add(c);
        return c;
    }

    /** The comments of each line of an order to comment: its stars, text, short words and pictures. */
    private static JSONObject saveComment(Req req) {
        JSONObject user = req.user();
        JSONObject data = JSON.parseObject(req.need("data", "请填写评价"));
        JSONObject o = order(user, data.getString("orderId"));
        if (!"unevaluated".equals(o.getString("state"))) return fail("1", "该订单不能评价");
        JSONArray items = data.getJSONArray("list");
        if (items == null || items.isEmpty()) return fail("1", "请填写评价");
        for (Object x : items) {
            JSONObject item = (JSONObject) x;
            JSONObject line = null;
            for (Object l : o.getJSONArray("lines")) {
                if (((JSONObject) l).getIntValue("detailId") == item.getIntValue("detailId")) line = (JSONObject) l;
            }
            if (line == null) return fail("1", "评价的商品不在该订单中");
            int stars = item.getIntValue("praiseRadio");
            if (stars < 1 || stars > 5) return fail("1", "请为商品评分");
        }
        for (Object x : items) {
            JSONObject item = (JSONObject) x;
            JSONObject c = comment(user, item.getIntValue("proId"), o.getString("orderId"), item.getString("content"),
                    item.getIntValue("praiseRadio"), item.getJSONArray("imgPaths"));
            c.put("detailId", item.getIntValue("detailId"));
            c.put("choosableShortWords", item.getJSONArray("choosableShortWords"));
            c.put("isPublic", data.getIntValue("isPublic"));
        }
        o.put("state", "finished");
        log(o, "买家已评价");
        return ok("评价成功", null);
    }

    /** The show-off comment of a won Efun order: text and at least one picture. */
    private static JSONObject saveEfunComment(Req req) {
        JSONObject user = req.user();
        JSONObject data = JSON.parseObject(req.need("data", "请填写评价"));
        JSONObject e = efunOrder(user, data.getString("efunUserOrderId"));
        if (e.getIntValue("isWin") != 1) return fail("1", "只有中奖的订单可以晒单");
        if (e.getBooleanValue("commented")) return fail("1", "该订单已晒单");
        String content = data.getString("evaluateContent");
        if (content == null || content.trim().isEmpty()) return fail("1", "请填写评价");
        JSONArray imgs = data.getJSONArray("imgPaths");
        if (imgs == null || imgs.isEmpty()) return fail("1", "请上传晒单相片");
        comment(user, e.getIntValue("proId"), e.getString("efunOrderId"), content, 5, imgs).put("type", "efun");
        e.put("commented", true);
        return ok("晒单成功", null);
    }

    // ---- Efun orders ----

    private static JSONObject efunOrder(JSONObject user, String efunOrderId) {
        JSONObject e = store().find("orders", "efunOrderId", efunOrderId);
        if (e == null || e.getIntValue("userId") != user.getIntValue("userId")) {
            throw new StubServer.Refusal("1", "参与记录不存在");
        }
        return e;
    }

    /** The Efun order as EfunOrderInfo (and EfunOrderDetailInfo) read it. */
    private static JSONObject efunItem(JSONObject e) {
        JSONObject goods = store().find("goods", "id", e.get("proId"));
        String property = "";
        for (Object s : goods == null ? new JSONArray() : goods.getJSONArray("skus")) {
            if (((JSONObject) s).getIntValue("skuId") == e.getIntValue("skuId")) property = ((JSONObject) s).getString("name");
        }
        JSONObject d = new JSONObject(true);
        d.put("efunOrderId", e.getString("efunOrderId"));
        d.put("efunId", e.getString("efunId"));
        d.put("productId", e.getIntValue("proId"));
        d.put("productName", goods == null ? "" : goods.getString("name"));
        d.put("productImg", goods == null ? "" : goods.getString("imgPath"));
        d.put("productProperty", property);
        d.put("skuCode", String.valueOf(e.getIntValue("skuId")));
        d.put("price", goods == null ? "" : String.format("%.2f", goods.getDoubleValue("price")));
        d.put("eqPrice", goods == null ? "" : String.format("%.2f", goods.getDoubleValue("eqPrice")));
        d.put("joinCount", String.valueOf(e.getIntValue("joinCount")));
        d.put("total", String.format("%.2f", e.getDoubleValue("useCash")));
        d.put("payTotal", String.format("%.2f", e.getDoubleValue("useCash")));
        d.put("useCash", String.format("%.2f", e.getDoubleValue("useCash")));
        d.put("useIntegral", e.getIntValue("useIntegral"));
        d.put("status", e.getIntValue("status"));
        d.put("isDoing", "doing".equals(e.getString("state")) ? 1 : 0);
        d.put("isWin", e.getIntValue("isWin"));
        d.put("isWinGet", e.getIntValue("isWinGet"));
        d.put("winCount", e.getIntValue("isWin") == 1 ? "1" : "0");
        d.put("myNumber", e.getString("myNumber") == null ? "" : e.getString("myNumber"));
        d.put("winNumber", e.getString("winNumber") == null ? "" : e.getString("winNumber"));
        d.put("createTime", e.getString("createTime"));
        d.put("lotteryTime", e.getString("lotteryTime"));
        d.put("discountId", e.getString("discountId") == null ? "" : e.getString("discountId"));
        d.put("hasDiscount", e.getString("hasDiscount") == null ? "0" : e.getString("hasDiscount"));
        d.put("discountVal", e.getString("discountVal") == null ? "" : e.getString("discountVal"));
        d.put("orderId", e.getString("orderId") == null ? "" : e.getString("orderId"));
        // A win is taken within 7 days of the draw, a discount used within 24 hours.
        boolean drawn = "announce".equals(e.getString("state"));
        d.put("winOffTime", drawn && e.getIntValue("isWin") == 1 ? secondsUntil(e.getString("lotteryTime"), 7 * 24) : 0);
        d.put("nineOffTime", drawn && e.getIntValue("isWin") != 1 ? secondsUntil(e.getString("lotteryTime"), 24) : 0);
        return d;
    }

    /** A page of the user's Efun orders: doing, announce (won or given a discount), win, discount or all. */
    private static JSONObject efunList(Req req, String which) {
        JSONObject user = req.user();
        List<JSONObject> mine = new ArrayList<>();
        for (Object x : store().list("orders")) {
            JSONObject e = (JSONObject) x;
            if (!"efun".equals(e.getString("kind")) || e.getIntValue("userId") != user.getIntValue("userId")) continue;
            String state = e.getString("state");
            boolean won = e.getIntValue("isWin") == 1;
            if ("all".equals(which) || "doing".equals(which) && "doing".equals(state) || "announce".equals(which) && "announce".equals(state)
                    || "win".equals(which) && "announce".equals(state) && won || "discount".equals(which) && "announce".equals(state) && !won) {
                mine.add(e);
            }
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("createTime").compareTo(a.getString("createTime"));
            }
        });
        int pageNo = Math.max(1, req.intOr("pageNo", 1));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * PAGE; i < Math.min(mine.size(), pageNo * PAGE); i++) page.add(efunItem(mine.get(i)));
        int totalPage = (mine.size() + PAGE - 1) / PAGE;
        JSONObject d = new JSONObject(true);
        d.put("list", page);
        d.put("totalPage", totalPage);
        d.put("lastPage", pageNo >= totalPage);
        return ok(d);
    }

    private static JSONObject efunDetail(Req req) {
        return ok(efunItem(efunOrder(req.user(), req.need("efunOrderId", "缺少参与记录编号"))));
    }

    /** A joined round still playing (status 0) is left; what was paid is kept as the refund of the order. */
    private static JSONObject cancelEfun(Req req) {
        JSONObject user = req.user();
        JSONObject e = efunOrder(user, req.need("efunOrderId", "缺少参与记录编号"));
        if (!"doing".equals(e.getString("state")) || e.getIntValue("status") != 0) return fail("1", "该期已满员，不能取消");
        e.put("state", "efunCancelled");
        e.put("status", 2);
        e.put("refund", e.getDoubleValue("useCash"));
        MessageApi.add(user.getIntValue("userId"), 4, "退款通知", String.format("您已取消参与，支付的%.2f元将原路退回。", e.getDoubleValue("useCash")),
                null, null, null);
        return ok("已取消参与，支付金额将原路退回", null);
    }

    /** Draws the discount of each chosen announced order not drawn yet. */
    private static JSONObject drawDiscounts(Req req) {
        JSONObject user = req.user();
        String ids = req.need("discountIds", "请选择商品");
        int drawn = 0;
        for (String id : ids.split(",")) {
            JSONObject e = store().find("orders", "discountId", id.trim());
            if (e == null || e.getIntValue("userId") != user.getIntValue("userId") || !"announce".equals(e.getString("state"))) {
                return fail("1", "折扣券不存在");
            }
            EfunDrawApi.checkOpen(e);
            if ("0".equals(e.getString("hasDiscount"))) {
                e.put("hasDiscount", "1");
                e.put("discountVal", e.getString("drawnDiscount"));
                drawn++;
            }
        }
        return ok("已领取" + drawn + "个折扣", null);
    }
}
