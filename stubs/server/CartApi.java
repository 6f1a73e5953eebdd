package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): buying (mall host) - the cart's list, delete and
 * move to the collection, the order confirmation of a SKU, of cart items or of a drawn Efun
 * discount (orderFrom and submitFrom), the order preview and submission of the Efun buy screen
 * (won and discounted Efun rounds, goods bought outright) with its coupon and pick-up stores, and
 * joining an Efun round (efunOrder cost, submission, paying with the balance).
 * <p>
 * The cart is GoodsApi's list carts. A submitted mall order goes into "orders" in the shape that
 * OrdersApi documents: state unpaid while money is left to pay online (payTill 30
 * minutes on), else unsent; lines {detailId, proId, skuId, count, price, proName, proImg,
 * proProperty}; the receiver (concat, mobile, prvName, cityName, areaName, address) or, picked up
 * in a store (deliveryType 2), o2oAddress and takingCode; couponDiscount, integralDiscount (100
 * points a yuan, taken from ExtrasApi's integralRecords) and useBalance (taken from the user's
 * remainCash). A drawn discount's goods cost price x discountVal / 100 each; a won round's goods
 * cost nothing. The Efun buy screen's preview is kept as a draft in "orderDrafts" {draftId,
 * userId, key, couponId, used}: orderIds names it, and a coupon chosen for it stays until it is
 * submitted; a coupon is the user's (userId), used once an order takes it (orderId).
 * <p>
 * Joining an Efun round costs the goods' eqPrice a piece and makes an Efun order {efunOrderId,
 * kind "efun", userId, state efunUnpaid until paid then doing, status 0, efunId, proId, skuId,
 * joinCount, total, balancePaid, useCash (what was paid, once paid), useIntegral, myNumber,
 * createTime, lotteryTime}. The round of a goods is the newest of "efunRounds" {efunId, proId,
 * lotteryAt, lotteryTime, next} whose lottery is still ahead (EfunDrawApi draws it then); paying
 * gives each piece the round's next number and writes a join record into GoodsApi's efunJoins.
 */
class CartApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/efunCart/list", CartApi::cartList);
        r.put("mall/efunCart/delete", req -> cartRemove(req, false));
        r.put("mall/efunCart/moveToCollection", req -> cartRemove(req, true));
        r.put("mall/order/orderFromSku", req -> confirm(req, skuLines(req.user(), req.need("skuCode", "请选择商品属性"), req.intOr("proNums", 1))));
        r.put("mall/order/orderFromEfunNine", req -> confirm(req, nineLines(req.user(), req.str("efunOrderId"))));
        r.put("mall/order/orderFromCart", CartApi::confirmCart);
        r.put("mall/order/o2oShopSelect", CartApi::o2oShops);
        r.put("mall/order/submitFromSku", req -> submitOne(req, false));
        r.put("mall/order/submitFromEfunNine", req -> submitOne(req, true));
        r.put("mall/order/submitFromCart", CartApi::submitCart);
        r.put("mall/order/prepare4Order", req -> prepare(req, false));
        r.put("mall/order/prepare4NotEfunOrder", req -> prepare(req, true));
        r.put("mall/order/orderPayDiscountRule", req -> ok(store().data.getString("orderPayDiscountRule")));
        r.put("mall/coupon/selectCoupon", CartApi::selectCoupon);
        r.put("mall/order/submitOrder", CartApi::submitPreview);
        r.put("mall/order/submitForOrdinary", CartApi::submitPreview);
        r.put("mall/cloudStore/list", CartApi::cloudStores);
        r.put("mall/efunOrder/calculateFromSku", req -> cost(req.user(), joinSku(req)));
        r.put("mall/efunOrder/calculateFromCart", req -> cost(req.user(), joinCart(req)));
        r.put("mall/efunOrder/calculateOrder", req -> cost(req.user(), owed(efunOrder(req.user(), req.need("orderId", "缺少订单编号")))));
        r.put("mall/efunOrder/submitFromSku", req -> once(() -> join(req, false)));
        r.put("mall/efunOrder/submitFromCart", req -> once(() -> join(req, true)));
        r.put("mall/efunOrder/payWithCash", req -> once(() -> payWithCash(req)));
    }

    static Store store() {
        return Store.get();
    }

    /** A time as the orders keep it (yyyy-MM-dd HH:mm:ss), millis from now. */
    static String time(long fromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + fromNow));
    }

    static String now() {
        return time(0);
    }

    static double money(double v) {
        return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    static JSONObject goodsOf(Object proId) {
        return store().find("goods", "id", proId);
    }

    /** {goods, sku} of a skuId. */
    static JSONObject[] sku(String skuId) {
        for (Object o : store().list("goods")) {
            for (Object s : ((JSONObject) o).getJSONArray("skus")) {
                if (skuId.equals(((JSONObject) s).getString("skuId"))) return new JSONObject[]{(JSONObject) o, (JSONObject) s};
            }
        }
        throw new StubServer.Refusal("1", "商品规格不存在");
    }

    /** The ids of a parameter sent as one comma-joined value or repeated. */
    static List<String> ids(Req req, String name) {
        List<String> out = new ArrayList<>();
        for (String id : req.str(name).replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    static boolean mine(JSONObject item, JSONObject user) {
        return item != null && item.getIntValue("userId") == user.getIntValue("userId");
    }

    static int points(JSONObject user) {
        int sum = 0;
        for (Object o : ProfileApi.own("integralRecords", user)) sum += ((JSONObject) o).getIntValue("changeIntegal");
        return sum;
    }

    /** Takes points and balance from the user for what a remark names. */
    static void spend(JSONObject user, int points, double cash, String remark) {
        if (points > 0) {
            JSONObject rec = new JSONObject(true);
            rec.put("userId", user.getIntValue("userId"));
            rec.put("integralId", store().nextId("integralRecords", "integralId"));
            rec.put("changeIntegal", -points);
            rec.put("remark", remark);
            rec.put("happenTime", now());
            store().list("integralRecords").add(rec);
        }
        if (cash > 0) {
            user.put("remainCash", WalletApi.balance(user).subtract(BigDecimal.valueOf(cash)));
            WalletApi.addCashRecord(user, BigDecimal.valueOf(cash).negate(), remark);
        }
    }

    // ---- cart ----

    private static JSONObject cartList(Req req) {
        JSONObject user = req.user();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Object o : store().list("carts")) {
            JSONObject c = (JSONObject) o;
            if (!mine(c, user)) continue;
            JSONObject[] gs = sku(c.getString("skuId"));
            JSONObject shop = store().find("stores", "id", gs[0].get("storeId"));
            JSONObject group = groups.get(gs[0].getString("storeId"));
            if (group == null) {
                group = new JSONObject(true);
                group.put("merchantId", gs[0].getString("storeId"));
                group.put("merchantName", shop == null ? "" : shop.getString("name"));
                group.put("cartType", 1);
                group.put("productList", new JSONArray());
                groups.put(gs[0].getString("storeId"), group);
            }
            int stock = gs[1].getIntValue("stock");
            JSONObject p = new JSONObject(true);
            p.put("cartId", c.getIntValue("cartId"));
            p.put("productId", gs[0].getIntValue("id"));
            p.put("productName", gs[0].getString("name"));
            p.put("skuImg", gs[0].getString("imgPath"));
            p.put("properties", gs[1].getString("name"));
            p.put("skuCode", gs[1].getString("skuId"));
            p.put("skuPrice", gs[1].getDoubleValue("price"));
            p.put("eqPrice", gs[0].getDoubleValue("eqPrice"));
            p.put("cartCount", c.getIntValue("count"));
            p.put("store_count", stock);
            p.put("status", gs[0].containsKey("status") && gs[0].getIntValue("status") != 1 ? 1 : stock < 1 ? 4 : 0);
            p.put("isEfun", gs[0].containsKey("isEfun") ? gs[0].getIntValue("isEfun") : 1);
            p.put("orderShopId", c.getString("shopId"));
            group.getJSONArray("productList").add(p);
        }
        return ok(new ArrayList<>(groups.values()));
    }

    /** The user's cart items of the cartIds, refused when one is not in the cart. */
    static List<JSONObject> cartItems(Req req, JSONObject user) {
        List<JSONObject> items = new ArrayList<>();
        for (String id : ids(req, "cartIds")) {
            JSONObject c = store().find("carts", "cartId", id);
            if (!mine(c, user)) throw new StubServer.Refusal("2", "购物车中没有该商品");
            items.add(c);
        }
        if (items.isEmpty()) throw new StubServer.Refusal("2", "请先选择商品");
        return items;
    }

    private static JSONObject cartRemove(Req req, boolean collect) {
        JSONObject user = req.user();
        for (JSONObject c : cartItems(req, user)) {
            if (collect && !GoodsApi.has("goodsCollections", user, "proId", c.get("proId"))) {
                GoodsApi.toggle("goodsCollections", user, "proId", c.getIntValue("proId"), true, "");
            }
            store().list("carts").remove(c);
        }
        return ok(collect ? "已移入收藏夹" : "删除成功", null);
    }

    // ---- lines: what an order holds, before it is made ----

    /** One line {proId, skuId, count, price (unit), original}: the goods' price, or what a round leaves to pay. */
    static JSONObject line(JSONObject[] gs, int count, double unit) {
        JSONObject l = new JSONObject(true);
        l.put("proId", gs[0].getIntValue("id"));
        l.put("skuId", gs[1].getIntValue("skuId"));
        l.put("count", count);
        l.put("price", money(unit));
        l.put("original", gs[1].getDoubleValue("price"));
        l.put("proName", gs[0].getString("name"));
        l.put("proImg", gs[0].getString("imgPath"));
        l.put("proProperty", gs[1].getString("name"));
        l.put("storeId", gs[0].getString("storeId"));
        return l;
    }

    static List<JSONObject> skuLines(JSONObject user, String skuCode, int count) {
        JSONObject[] gs = sku(skuCode);
        if (count < 1) throw new StubServer.Refusal("1", "购买数量至少为1");
        return new ArrayList<>(Arrays.asList(line(gs, count, gs[1].getDoubleValue("price"))));
    }

    /** The line of a drawn discount of an Efun order not bought yet (or of a won round). */
    static JSONObject efunLine(JSONObject e) {
        if ("1".equals(e.getString("bought")) || e.getString("orderId") != null) throw new StubServer.Refusal("3", "该记录已下单");
        EfunDrawApi.checkOpen(e);
        JSONObject[] gs = sku(e.getString("skuId"));
        if (e.getIntValue("isWin") == 1) return line(gs, e.getIntValue("joinCount"), 0);
        if (!"1".equals(e.getString("hasDiscount"))) throw new StubServer.Refusal("1", "请先抽取折扣");
        return line(gs, 1, gs[1].getDoubleValue("price") * Double.parseDouble(e.getString("discountVal")) / 100);
    }

    static List<JSONObject> nineLines(JSONObject user, String efunOrderId) {
        return new ArrayList<>(Arrays.asList(efunLine(efunOrder(user, efunOrderId))));
    }

    static double freightOf(JSONObject line) {
        JSONObject g = goodsOf(line.get("proId"));
        return g.getIntValue("isFreePostage") == 1 ? 0 : g.containsKey("freight") ? g.getDoubleValue("freight") : 10;
    }

    static double total(List<JSONObject> lines) {
        double t = 0;
        for (JSONObject l : lines) t += l.getDoubleValue("price") * l.getIntValue("count");
        return money(t);
    }

    /** The lines by store, in order. */
    static Map<String, List<JSONObject>> byStore(List<JSONObject> lines) {
        Map<String, List<JSONObject>> out = new LinkedHashMap<>();
        for (JSONObject l : lines) {
            if (!out.containsKey(l.getString("storeId"))) out.put(l.getString("storeId"), new ArrayList<JSONObject>());
            out.get(l.getString("storeId")).add(l);
        }
        return out;
    }

    static double freight(List<JSONObject> lines, boolean pickUp) {
        double f = 0;
        for (JSONObject l : lines) f += pickUp ? 0 : freightOf(l);
        return money(f);
    }

    // ---- making orders ----

    static String newOrderId(String prefix, String key) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int n = store().list("orders").size() + 1;
        while (store().find("orders", key, prefix + day + String.format("%06d", n)) != null) n++;
        return prefix + day + String.format("%06d", n);
    }

    private static int nextDetailId() {
        int max = 0;
        for (Object o : store().list("orders")) {
            JSONArray lines = ((JSONObject) o).getJSONArray("lines");
            for (Object l : lines == null ? new JSONArray() : lines) max = Math.max(max, ((JSONObject) l).getIntValue("detailId"));
        }
        return max + 1;
    }

    /**
     * Makes a mall order of one store's lines for the receiver of an address (or a pick-up store
     * when o2o is given) with its deductions; unpaid while money is left to pay online.
     */
    static JSONObject makeOrder(JSONObject user, List<JSONObject> lines, JSONObject address, JSONObject o2o, String pickUpName,
                                String pickUpMobile, double coupon, int points, double balance) {
        JSONObject shop = store().find("stores", "id", lines.get(0).get("storeId"));
        JSONObject o = new JSONObject(true);
        o.put("orderId", newOrderId("", "orderId"));
        o.put("userId", user.getIntValue("userId"));
        o.put("createTime", now());
        o.put("payTill", time(30 * 60 * 1000L));
        o.put("targetId", shop.getString("id"));
        o.put("targetName", shop.getString("name"));
        o.put("targetType", 1);
        o.put("deliveryType", o2o == null ? 1 : 2);
        if (o2o == null) {
            o.put("concat", address.getString("contact"));
            o.put("mobile", address.getString("mobile"));
            o.put("prvName", address.getString("prvName"));
            o.put("cityName", address.getString("cityName"));
            o.put("areaName", address.getString("areaName"));
            o.put("address", address.getString("address"));
        } else {
            o.put("concat", pickUpName);
            o.put("mobile", pickUpMobile);
            o.put("o2oAddress", o2o.getString("name") + " " + o2o.getString("address"));
            o.put("takingCode", String.format("%06d", (int) (Math.random() * 1000000)));
        }
        JSONArray ls = new JSONArray();
        int detailId = nextDetailId();
        for (JSONObject l : lines) {
            JSONObject d = new JSONObject(true);
            d.put("detailId", detailId++);
            for (String k : new String[]{"proId", "skuId", "count", "price", "proName", "proImg", "proProperty"}) d.put(k, l.get(k));
            ls.add(d);
        }
        o.put("lines", ls);
        o.put("freight", freight(lines, o2o != null));
        o.put("couponDiscount", coupon);
        o.put("integralDiscount", money(points / 100.0));
        o.put("useBalance", balance);
        o.put("orderChannel", 2);
        o.put("isOverSell", 0);
        JSONArray log = new JSONArray();
        JSONObject entry = new JSONObject(true);
        entry.put("opTime", now());
        entry.put("opContent", "买家已下单");
        log.add(entry);
        o.put("log", log);
        double left = money(total(lines) + o.getDoubleValue("freight") - coupon - points / 100.0 - balance);
        if (left < 0) throw new StubServer.Refusal("1", "抵扣金额超过订单金额");
        o.put("state", left > 0 ? "unpaid" : "unsent");
        spend(user, points, balance, "订单" + o.getString("orderId") + "抵扣");
        store().list("orders").add(o);
        return o;
    }

    /** What an order leaves to pay online. */
    static double onlinePay(JSONObject o) {
        double goods = 0;
        for (Object l : o.getJSONArray("lines")) goods += ((JSONObject) l).getDoubleValue("price") * ((JSONObject) l).getIntValue("count");
        return money(goods + o.getDoubleValue("freight") - o.getDoubleValue("couponDiscount")
                - o.getDoubleValue("integralDiscount") - o.getDoubleValue("cash") - o.getDoubleValue("useBalance"));
    }

    /** The user's address of an id, or null when none is given. */
    static JSONObject address(JSONObject user, String id) {
        if (id == null || id.isEmpty() || "-1".equals(id)) return null;
        JSONObject a = store().find("addresses", "addressId", id);
        if (!mine(a, user)) throw new StubServer.Refusal("1", "收货地址不存在");
        return a;
    }

    static JSONObject o2oStore(String no) {
        JSONObject s = store().find("o2oStores", "no", no);
        if (s == null) throw new StubServer.Refusal("1", "门店不存在");
        return s;
    }

    // ---- order confirmation (IndentGoodActivity, IndentActivity) ----

    /**
     * The confirmation of the lines: one shop order per store, with the user's points and cash. Picked
     * up in a chosen store, each item carries that store's name and the pick-up contact's name and mobile.
     */
    private static JSONObject confirmation(JSONObject user, List<JSONObject> lines, boolean pickUp, JSONObject pickUpInfo) {
        JSONArray orders = new JSONArray();
        double goods = 0, freight = 0;
        JSONObject o2o = pickUp && pickUpInfo != null && pickUpInfo.getString("o2oShopNo") != null
                ? o2oStore(pickUpInfo.getString("o2oShopNo")) : null;
        for (List<JSONObject> group : byStore(lines).values()) {
            JSONObject shop = store().find("stores", "id", group.get(0).get("storeId"));
            JSONArray details = new JSONArray();
            for (JSONObject l : group) {
                JSONObject d = new JSONObject(true);
                d.put("proId", l.getIntValue("proId"));
                d.put("proName", l.getString("proName"));
                d.put("proImg", l.getString("proImg"));
                d.put("skuCode", l.getString("skuId"));
                d.put("properties", l.getString("proProperty"));
                d.put("proNums", l.getIntValue("count"));
                d.put("skuPrice", l.getDoubleValue("price"));
                d.put("cartPrice", l.getDoubleValue("price"));
                d.put("marketPrice", l.getDoubleValue("original"));
                d.put("cartId", l.getIntValue("cartId"));
                d.put("deliveryType", pickUp ? 2 : 1);
                d.put("o2oFlag", !o2oStoresOf(l.getString("skuId")).isEmpty());
                if (pickUpInfo != null) d.put("pickUpinfo", pickUpInfo);
                if (o2o != null) {
                    d.put("o2oShopName", o2o.getString("name"));
                    d.put("pickUpName", pickUpInfo.getString("pickUpName"));
                    d.put("pickUpMobile", pickUpInfo.getString("pickUpMobile"));
                }
                details.add(d);
            }
            JSONObject so = new JSONObject(true);
            so.put("targetId", shop.getString("id"));
            so.put("targetName", shop.getString("name"));
            so.put("freight", freight(group, pickUp));
            so.put("totalCost", total(group));
            so.put("orderDetails", details);
            orders.add(so);
            goods += total(group);
            freight += freight(group, pickUp);
        }
        JSONObject d = new JSONObject(true);
        d.put("orderList", orders);
        d.put("productTotalCost", money(goods));
        d.put("totalFreight", money(freight));
        d.put("userIntegral", points(user));
        d.put("costIntegral", Math.min(points(user), (int) Math.round(goods * 100)));
        d.put("userCash", WalletApi.balance(user).doubleValue());
        d.put("jfinalToken", WalletApi.newSubmitToken());
        return ok(d);
    }

    private static JSONObject confirm(Req req, List<JSONObject> lines) {
        JSONObject user = req.user();
        String pick = req.str("pickUpInfo");
        boolean pickUp = req.intOr("deliveryType", 1) == 2;
        return confirmation(user, lines, pickUp, pick.isEmpty() ? null : JSON.parseObject(pick));
    }

    private static JSONObject confirmCart(Req req) {
        JSONObject user = req.user();
        JSONObject data = JSON.parseObject(req.need("jsonData", "缺少订单数据"));
        List<JSONObject> lines = cartLines(user, data.getJSONArray("cartList"));
        boolean pickUp = true;
        for (Object o : data.getJSONArray("cartList")) pickUp &= ((JSONObject) o).getIntValue("deliveryType") == 2;
        return confirmation(user, lines, pickUp, null);
    }

    /** The lines of the cart items named in a cartList [{cartId, deliveryType, o2oShopNo...}]. */
    private static List<JSONObject> cartLines(JSONObject user, JSONArray cartList) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : cartList == null ? new JSONArray() : cartList) {
            JSONObject c = store().find("carts", "cartId", ((JSONObject) o).get("cartId"));
            if (!mine(c, user)) throw new StubServer.Refusal("1", "购物车中没有该商品");
            JSONObject[] gs = sku(c.getString("skuId"));
            JSONObject l = line(gs, c.getIntValue("count"), gs[1].getDoubleValue("price"));
            l.put("cartId", c.getIntValue("cartId"));
            lines.add(l);
        }
        if (lines.isEmpty()) throw new StubServer.Refusal("1", "请先选择商品");
        return lines;
    }

    static List<JSONObject> o2oStoresOf(String skuId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("o2oStores")) {
            if (((JSONObject) o).getJSONArray("skuIds").contains(Integer.valueOf(skuId))) out.add((JSONObject) o);
        }
        return out;
    }

    /** The pick-up stores of a SKU, with the user as the one who picks up. */
    private static JSONObject o2oShops(Req req) {
        JSONObject user = req.user();
        JSONArray out = new JSONArray();
        for (JSONObject s : o2oStoresOf(sku(req.need("skuCode", "缺少商品编号"))[1].getString("skuId"))) {
            JSONObject d = new JSONObject(true);
            d.put("o2oShopId", s.getString("no"));
            d.put("o2oShopNo", s.getString("no"));
            d.put("o2oShopName", s.getString("name"));
            d.put("o2oShopAddress", s.getString("address"));
            d.put("pickUpName", user.getString("userName"));
            d.put("pickUpMobile", user.getString("mobile"));
            d.put("isEnough", 1);
            out.add(d);
        }
        if (out.isEmpty()) return fail("1", "该商品暂无可自提门店");
        return ok(out);
    }

    private static void useToken(Req req, String name) {
        String token = req.str(name);
        if (!token.isEmpty() && !WalletApi.useSubmitToken(token)) throw new StubServer.Refusal("35", "请勿重复提交订单");
    }

    /** A submitted confirmation: 0 when nothing is left to pay, else 111 with what is. */
    private static JSONObject submitted(List<JSONObject> orders) {
        double pay = 0;
        List<String> ids = new ArrayList<>();
        for (JSONObject o : orders) {
            pay += onlinePay(o);
            ids.add(o.getString("orderId"));
        }
        if (pay <= 0) return ok("下单成功", String.join(",", ids));
        JSONObject d = new JSONObject(true);
        d.put("onlineTotalPay", money(pay));
        d.put("orderId", ids.get(0));
        d.put("orderIds", String.join(",", ids));
        JSONObject r = ok("请支付", d);
        r.put("status", "111");
        return r;
    }

    /** Deductions of a submission, refused beyond what the user holds. */
    private static void checkDeductions(JSONObject user, int points, double cash) {
        if (points < 0 || cash < 0) throw new StubServer.Refusal("1", "抵扣金额不正确");
        if (points > points(user)) throw new StubServer.Refusal("1", "积分不足");
        if (cash > WalletApi.balance(user).doubleValue()) throw new StubServer.Refusal("1", "账户余额不足");
    }

    private static JSONObject submitOne(Req req, boolean nine) {
        JSONObject user = req.user();
        JSONObject data = JSON.parseObject(req.need("jsonData", "缺少订单数据"));
        List<JSONObject> lines = nine ? nineLines(user, data.getString("efunOrderId"))
                : skuLines(user, data.getString("skuCode"), data.getIntValue("proNums"));
        checkStock(lines);
        int points = data.getIntValue("usedIntegral");
        double cash = data.getDoubleValue("usedCash");
        checkDeductions(user, points, cash);
        JSONObject pick = data.getJSONObject("pickUpinfo");
        JSONObject address = null, o2o = null;
        if (data.getIntValue("deliveryType") == 2) {
            if (pick == null || pick.getString("o2oShopNo") == null) return fail("1", "请选择自提门店");
            o2o = o2oStore(pick.getString("o2oShopNo"));
        } else if ((address = address(user, data.getString("addressId"))) == null) {
            return fail("1", "请选择收货地址");
        }
        useToken(req, "jfinalToken");
        JSONObject o = makeOrder(user, lines, address, o2o, pick == null ? null : pick.getString("pickUpName"),
                pick == null ? null : pick.getString("pickUpMobile"), 0, points, cash);
        if (nine) {
            JSONObject e = efunOrder(user, data.getString("efunOrderId"));
            e.put("orderId", o.getString("orderId"));
            if (e.getIntValue("isWin") == 1) e.put("isWinGet", 1);
        }
        return submitted(Arrays.asList(o));
    }

    private static JSONObject submitCart(Req req) {
        JSONObject user = req.user();
        JSONObject data = JSON.parseObject(req.need("jsonData", "缺少订单数据"));
        JSONArray cartList = data.getJSONArray("cartList");
        List<JSONObject> lines = cartLines(user, cartList);
        checkStock(lines);
        int points = data.getIntValue("useIntegral");
        double cash = data.getDoubleValue("useCash");
        checkDeductions(user, points, cash);
        JSONObject address = address(user, data.getString("addressId"));
        useToken(req, "jfinalToken");
        List<JSONObject> orders = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject c = cartList.getJSONObject(i);
            boolean pickUp = c.getIntValue("deliveryType") == 2;
            if (!pickUp && address == null) return fail("1", "请选择收货地址");
            JSONObject o2o = pickUp ? o2oStore(c.getString("o2oShopNo")) : null;
            // The deductions go to the first order, as far as it can take them.
            double room = total(lines.subList(i, i + 1)) + freight(lines.subList(i, i + 1), pickUp);
            int p = (int) Math.min(points, Math.floor(room * 100));
            double b = Math.min(cash, money(room - p / 100.0));
            orders.add(makeOrder(user, lines.subList(i, i + 1), address, o2o, c.getString("pickUpName"), c.getString("pickUpMobile"), 0, p, b));
            points -= p;
            cash = money(cash - b);
            store().list("carts").remove(store().find("carts", "cartId", c.get("cartId")));
        }
        return submitted(orders);
    }

    /** Refused with the goods that have too little stock. */
    static void checkStock(List<JSONObject> lines) {
        for (JSONObject l : lines) {
            JSONObject[] gs = sku(l.getString("skuId"));
            if (l.getIntValue("count") > gs[1].getIntValue("stock")) throw new StubServer.Refusal("1", gs[0].getString("name") + "库存不足");
        }
    }

    // ---- the Efun buy screen (EfunBuyAty): preview, coupon, submission ----

    /** What a preview of the request is made of: a won round, a drawn discount or goods bought outright. */
    private static List<JSONObject> previewLines(Req req, JSONObject user, boolean outright, List<JSONObject> rounds) {
        if (outright) return skuLines(user, req.need("skuCode", "请选择商品属性"), req.intOr("count", 1));
        List<JSONObject> lines = new ArrayList<>();
        for (String id : ids(req, "prizeEfunOrderId")) rounds.add(efunOrder(user, id));
        for (String id : ids(req, "discountEfunOrderDetailId")) {
            JSONObject e = null;
            for (Object o : store().list("orders")) {
                if (id.equals(((JSONObject) o).getString("discountId")) && mine((JSONObject) o, user)) e = (JSONObject) o;
            }
            if (e == null) throw new StubServer.Refusal("1", "折扣不存在");
            rounds.add(e);
        }
        for (JSONObject e : rounds) lines.add(efunLine(e));
        if (lines.isEmpty()) throw new StubServer.Refusal("1", "请选择要购买的商品");
        return lines;
    }

    private static JSONObject draft(JSONObject user, String key) {
        for (Object o : store().list("orderDrafts")) {
            JSONObject d = (JSONObject) o;
            if (mine(d, user) && key.equals(d.getString("key")) && !d.getBooleanValue("used")) return d;
        }
        JSONObject d = new JSONObject(true);
        d.put("draftId", "P" + (store().list("orderDrafts").size() + 1));
        d.put("userId", user.getIntValue("userId"));
        d.put("key", key);
        store().list("orderDrafts").add(d);
        return d;
    }

    static double couponAmount(JSONObject user, String couponId, double amount) {
        if (couponId == null || couponId.isEmpty() || "-1".equals(couponId)) return 0;
        JSONObject c = store().find("coupons", "id", couponId);
        if (!mine(c, user)) throw new StubServer.Refusal("1", "优惠券不存在");
        if (c.containsKey("orderId")) throw new StubServer.Refusal("1", "该优惠券已使用");
        if (amount < c.getDoubleValue("minAmount")) throw new StubServer.Refusal("1", "订单金额未达到该优惠券的使用条件");
        return c.getDoubleValue("amount");
    }

    private static JSONObject prepare(Req req, boolean outright) {
        JSONObject user = req.user();
        List<JSONObject> lines = previewLines(req, user, outright, new ArrayList<JSONObject>());
        JSONObject d = draft(user, req.path + "|" + req.str("skuCode") + "|" + req.str("count") + "|" + req.str("prizeEfunOrderId")
                + "|" + req.str("discountEfunOrderDetailId"));
        boolean pickUp = !req.str("cloudStoreNo").isEmpty();
        if (pickUp) o2oStore(req.str("cloudStoreNo"));
        JSONObject address = address(user, req.str("addressId"));
        if (address == null && !pickUp) {
            for (Object o : ProfileApi.own("addresses", user)) if (((JSONObject) o).getIntValue("isDefault") == 1) address = (JSONObject) o;
        }
        double amount = total(lines), original = 0, freight = freight(lines, pickUp);
        for (JSONObject l : lines) original += l.getDoubleValue("original") * l.getIntValue("count");
        double coupon = couponAmount(user, d.getString("couponId"), amount);
        int usable = 0;
        for (JSONObject c : MallApi.held(user)) if (amount >= c.getDoubleValue("minAmount")) usable++;
        JSONArray groups = new JSONArray();
        for (List<JSONObject> group : byStore(lines).values()) {
            JSONArray products = new JSONArray();
            for (JSONObject l : group) {
                JSONObject p = new JSONObject(true);
                p.put("productName", l.getString("proName"));
                p.put("productImage", l.getString("proImg"));
                p.put("skuProperty", l.getString("proProperty"));
                p.put("eqPrice", l.getDoubleValue("price"));
                p.put("status", 0);
                products.add(p);
            }
            JSONObject g = new JSONObject(true);
            g.put("merchantName", store().find("stores", "id", group.get(0).get("storeId")).getString("name"));
            g.put("productList", products);
            g.put("amount", total(group));
            g.put("freight", freight(group, pickUp));
            g.put("deliveryType", pickUp ? 2 : 1);
            groups.add(g);
        }
        JSONObject p = new JSONObject(true);
        p.put("orderIds", d.getString("draftId"));
        p.put(pickUp ? "cloudStore" : "express", groups);
        if (address != null) {
            JSONObject a = new JSONObject(true);
            a.put("addressId", address.getIntValue("addressId"));
            a.put("contact", address.getString("contact"));
            a.put("mobile", address.getString("mobile"));
            a.put("fullAddress", address.getString("prvName") + " " + address.getString("cityName") + " " + address.getString("areaName") + " " + address.getString("address"));
            p.put("recAddress", a);
        }
        p.put("count", lines.size());
        p.put("totalOriginalAmount", money(original));
        p.put("rebateAmount", money(original - amount));
        p.put("totalOneDiscountAmount", 0);
        p.put("totalAmount", amount);
        p.put("totalFreight", freight);
        p.put("couponId", d.getIntValue("couponId"));
        p.put("discountAmount", coupon);
        p.put("canUseCouponNum", usable);
        p.put("canUseCouponNumFoApp", usable);
        p.put("integral", points(user));
        p.put("cash", WalletApi.balance(user).doubleValue());
        p.put("useIntegral", 0);
        p.put("useCash", 0);
        p.put("needPay", money(Math.max(0, amount - coupon) + freight));
        return ok(p);
    }

    private static JSONObject selectCoupon(Req req) {
        JSONObject user = req.user();
        JSONObject d = store().find("orderDrafts", "draftId", req.need("orderIds", "订单已失效"));
        if (!mine(d, user) || d.getBooleanValue("used")) return fail("1", "订单已失效，请重新下单");
        String key = d.getString("key");
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject e : draftRounds(user, key)) lines.add(efunLine(e));
        if (lines.isEmpty()) {
            String[] k = key.split("\\|", -1);
            lines = skuLines(user, k[1], Integer.parseInt(k[2]));
        }
        couponAmount(user, req.str("couponId"), total(lines));
        d.put("couponId", req.str("couponId").isEmpty() ? null : req.str("couponId"));
        return ok(null);
    }

    /** The Efun orders a draft key names (prize ids, then discount ids). */
    private static List<JSONObject> draftRounds(JSONObject user, String key) {
        String[] k = key.split("\\|", -1);
        List<JSONObject> out = new ArrayList<>();
        for (String id : k[3].split(",")) if (!id.isEmpty()) out.add(efunOrder(user, id));
        for (String id : k[4].split(",")) {
            for (Object o : store().list("orders")) if (!id.isEmpty() && id.equals(((JSONObject) o).getString("discountId")) && mine((JSONObject) o, user)) out.add((JSONObject) o);
        }
        return out;
    }

    /** A submitted preview: 0 with the order ids when nothing is left to pay, else 16 with them. */
    private static JSONObject submitPreview(Req req) {
        JSONObject user = req.user();
        JSONObject d = store().find("orderDrafts", "draftId", req.str("orderIds"));
        if (!mine(d, user) || d.getBooleanValue("used")) return fail("3", "订单已经失效，请重新下单！");
        boolean outright = req.path.endsWith("submitForOrdinary");
        List<JSONObject> rounds = new ArrayList<>();
        List<JSONObject> lines = previewLines(req, user, outright, rounds);
        checkStock(lines);
        int points = req.intOr("useIntegral", 0);
        double cash = req.dbl("useCash") == null ? 0 : req.dbl("useCash");
        checkDeductions(user, points, cash);
        JSONObject o2o = req.str("cloudStoreNo").isEmpty() ? null : o2oStore(req.str("cloudStoreNo"));
        JSONObject address = o2o != null ? null : address(user, req.str("addressId"));
        if (o2o == null && address == null) return fail("1", "请选择收货地址");
        double coupon = couponAmount(user, req.str("couponId"), total(lines));
        d.put("used", true);
        List<String> ids = new ArrayList<>();
        boolean unpaid = false;
        for (List<JSONObject> group : byStore(lines).values()) {
            JSONObject o = makeOrder(user, group, address, o2o, req.str("contact"), req.str("mobile"), coupon, points, cash);
            if (coupon > 0) store().find("coupons", "id", req.str("couponId")).put("orderId", o.getString("orderId"));
            coupon = points = 0;
            cash = 0;
            if (!outright) o.put("isDirectBuy", 0);
            unpaid |= "unpaid".equals(o.getString("state"));
            ids.add(o.getString("orderId"));
            for (JSONObject e : rounds) if (group.get(0).getString("storeId").equals(goodsOf(e.get("proId")).getString("storeId"))) e.put("orderId", o.getString("orderId"));
        }
        for (JSONObject e : rounds) if (e.getIntValue("isWin") == 1) e.put("isWinGet", 1);
        JSONObject r = ok("下单成功", ids);
        if (unpaid) r.put("status", "16");
        return r;
    }

    private static JSONObject cloudStores(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : store().list("o2oStores")) {
            JSONObject s = (JSONObject) o;
            if (!req.str("provinceCode").isEmpty() && !req.str("provinceCode").equals(s.getString("prvCode"))) continue;
            if (!req.str("cityCode").isEmpty() && Integer.parseInt(req.str("cityCode")) != Integer.parseInt(s.getString("cityCode"))) continue;
            if (!req.str("areaCode").isEmpty() && !req.str("areaCode").equals(s.getString("areaCode"))) continue;
            JSONObject d = new JSONObject(true);
            d.put("no", s.getString("no"));
            d.put("name", s.getString("name"));
            d.put("address", s.getString("address"));
            out.add(d);
        }
        return ok(out);
    }

    // ---- joining an Efun round (JoinAty) ----

    static JSONObject efunOrder(JSONObject user, String efunOrderId) {
        JSONObject e = store().find("orders", "efunOrderId", efunOrderId);
        if (!mine(e, user) || !"efun".equals(e.getString("kind"))) throw new StubServer.Refusal("1", "参与记录不存在");
        return e;
    }

    /** A join yet to be made: {total, freePostage}, with its lines for submission. */
    private static JSONObject joinSku(Req req) {
        JSONObject[] gs = sku(req.need("skuCode", "请选择商品属性"));
        int count = req.intOr("count", 1);
        if (count < 1) throw new StubServer.Refusal("1", "购买数量至少为1");
        if (count > gs[1].getIntValue("stock")) throw new StubServer.Refusal("1", "该商品库存不足");
        JSONObject j = new JSONObject(true);
        JSONArray parts = new JSONArray();
        parts.add(part(gs, count, null));
        j.put("parts", parts);
        return sum(j);
    }

    private static JSONObject part(JSONObject[] gs, int count, Object cartId) {
        JSONObject p = new JSONObject(true);
        p.put("proId", gs[0].getIntValue("id"));
        p.put("skuId", gs[1].getIntValue("skuId"));
        p.put("count", count);
        p.put("cartId", cartId);
        p.put("total", money(gs[0].getDoubleValue("eqPrice") * count));
        p.put("free", gs[0].getIntValue("isFreePostage"));
        return p;
    }

    private static JSONObject sum(JSONObject j) {
        double t = 0;
        int free = 1;
        for (Object p : j.getJSONArray("parts")) {
            t += ((JSONObject) p).getDoubleValue("total");
            free &= ((JSONObject) p).getIntValue("free");
        }
        j.put("total", money(t));
        j.put("free", free);
        return j;
    }

    private static JSONObject joinCart(Req req) {
        JSONObject user = req.user();
        JSONObject j = new JSONObject(true);
        JSONArray parts = new JSONArray();
        for (JSONObject c : cartItems(req, user)) {
            JSONObject[] gs = sku(c.getString("skuId"));
            if (c.getIntValue("count") > gs[1].getIntValue("stock")) throw new StubServer.Refusal("2", gs[0].getString("name") + "库存不足");
            parts.add(part(gs, c.getIntValue("count"), c.get("cartId")));
        }
        j.put("parts", parts);
        return sum(j);
    }

    /** What an unpaid Efun order still owes. */
    private static JSONObject owed(JSONObject e) {
        if (!"efunUnpaid".equals(e.getString("state"))) throw new StubServer.Refusal("4", "该订单已支付");
        JSONObject j = new JSONObject(true);
        j.put("total", money(e.getDoubleValue("total") - e.getDoubleValue("balancePaid")));
        j.put("free", 1);
        return j;
    }

    private static JSONObject cost(JSONObject user, JSONObject j) {
        double total = j.getDoubleValue("total"), balance = WalletApi.balance(user).doubleValue();
        JSONObject d = new JSONObject(true);
        d.put("orderPrice", total);
        d.put("userCash", balance);
        d.put("recommonCash", money(Math.min(balance, total)));
        d.put("needPayCash", money(total - Math.min(balance, total)));
        d.put("userIntegral", points(user));
        d.put("recommonIntegral", 0);
        d.put("isFreePostage", j.getIntValue("free"));
        d.put("showAccountFlag", 1);
        d.put("isNoPrepaid", 0);
        return ok(d);
    }

    /** JoinAty submits again at once on status 1, so a refused submission answers 2 (a dialog) instead. */
    private static JSONObject once(java.util.function.Supplier<JSONObject> submit) {
        try {
            return submit.get();
        } catch (StubServer.Refusal r) {
            if (!"1".equals(r.status)) throw r;
            return fail("2", r.getMessage());
        }
    }

    /** The cash of a join request, refused when the balance does not hold it. */
    private static double cashOf(Req req, JSONObject user, double total) {
        double cash = req.dbl("useCash") == null ? 0 : req.dbl("useCash");
        if (cash < 0 || cash > total) throw new StubServer.Refusal("2", "使用金额不正确");
        if (cash > WalletApi.balance(user).doubleValue()) throw new StubServer.Refusal("2", "账户余额不足");
        return cash;
    }

    private static JSONObject join(Req req, boolean fromCart) {
        JSONObject user = req.user();
        JSONObject j = fromCart ? joinCart(req) : joinSku(req);
        double cash = cashOf(req, user, j.getDoubleValue("total"));
        String token = req.str("jfinal_token");
        if (!token.isEmpty() && !WalletApi.useSubmitToken(token)) return fail("2", "请勿重复提交");
        JSONArray ids = new JSONArray();
        boolean unpaid = false;
        for (Object o : j.getJSONArray("parts")) {
            JSONObject p = (JSONObject) o;
            double b = Math.min(cash, p.getDoubleValue("total"));
            cash = money(cash - b);
            JSONObject e = new JSONObject(true);
            e.put("efunOrderId", newOrderId("E", "efunOrderId"));
            e.put("kind", "efun");
            e.put("userId", user.getIntValue("userId"));
            e.put("state", "efunUnpaid");
            e.put("status", 0);
            e.put("proId", p.getIntValue("proId"));
            e.put("skuId", p.getIntValue("skuId"));
            e.put("joinCount", p.getIntValue("count"));
            e.put("total", p.getDoubleValue("total"));
            e.put("balancePaid", money(b));
            e.put("useIntegral", 0);
            e.put("orderChannel", req.intOr("orderChannel", 2));
            e.put("createTime", now());
            store().list("orders").add(e);
            spend(user, 0, b, "参与一折购");
            if (p.get("cartId") != null) store().list("carts").remove(store().find("carts", "cartId", p.get("cartId")));
            if (b >= p.getDoubleValue("total")) joinPaid(e); else unpaid = true;
            ids.add(e.getString("efunOrderId"));
        }
        JSONObject r = ok(fromCart ? ids : ids.get(0));
        if (unpaid) r.put("status", "6");
        return r;
    }

    private static JSONObject payWithCash(Req req) {
        JSONObject user = req.user();
        JSONObject e = efunOrder(user, req.need("orderId", "缺少订单编号"));
        double owed = owed(e).getDoubleValue("total");
        double cash = cashOf(req, user, owed);
        spend(user, 0, cash, "参与一折购");
        e.put("balancePaid", money(e.getDoubleValue("balancePaid") + cash));
        if (cash < owed) {
            JSONObject r = ok(e.getString("efunOrderId"));
            r.put("status", "6");
            return r;
        }
        joinPaid(e);
        return ok(e.getString("efunOrderId"));
    }

    /** The round of a goods whose lottery is still ahead, a new one when none is. */
    static JSONObject round(int proId) {
        long now = System.currentTimeMillis();
        for (Object o : store().list("efunRounds")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("proId") == proId && r.getLongValue("lotteryAt") > now) return r;
        }
        JSONObject r = new JSONObject(true);
        r.put("efunId", new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%03d", store().list("efunRounds").size() + 1));
        r.put("proId", proId);
        r.put("lotteryAt", now + EfunDrawApi.roundMillis());
        r.put("lotteryTime", time(EfunDrawApi.roundMillis()));
        r.put("next", 10000001);
        store().list("efunRounds").add(r);
        return r;
    }

    /** A paid join: it plays in its round, with a number for each piece, and shows in the join records. */
    static void joinPaid(JSONObject e) {
        JSONObject r = round(e.getIntValue("proId"));
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < e.getIntValue("joinCount"); i++) {
            numbers.add(String.valueOf(r.getIntValue("next")));
            r.put("next", r.getIntValue("next") + 1);
        }
        e.put("state", "doing");
        e.put("efunId", r.getString("efunId"));
        e.put("lotteryTime", r.getString("lotteryTime"));
        e.put("myNumber", String.join(",", numbers));
        e.put("useCash", e.getDoubleValue("total"));
        JSONObject user = store().find("users", "userId", e.get("userId"));
        JSONObject rec = new JSONObject(true);
        rec.put("proId", e.getIntValue("proId"));
        rec.put("userName", user.getString("userName"));
        rec.put("avatar", user.getString("avatarImg"));
        rec.put("count", e.getIntValue("joinCount"));
        rec.put("attendTime", now());
        store().list("efunJoins").add(rec);
    }
}
