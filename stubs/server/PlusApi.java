package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): Efun Plus - the shop status check and the Plus
 * shop page (its hot and special goods, comments and photos), the shop's goods list, search and
 * detail with the contents of a package, the shop's cart (EatOrderApi's eatCarts, which Efun
 * Eat's order screen settles into eatOrders; the goods show the user's count of them), paying a
 * typed amount at a shop (the pay preview, the sum with the red packet and balance applied, the
 * user's red packets, the order), the Plus
 * orders (detail, countdown to the draw, cancel, evaluation with photos) and the recommended
 * shops of a user.
 * Data: plusShops (seed: goods [{id, name, price, specialPrice, skuCode, stock, imgPath, hot,
 * detail, package [{id, name, choose, items [{id, name, price, unit}]}]}], hongBao, mobileList,
 * buyTotalMaxLimit, publishMinutes = minutes from payment to the draw, drawDiscount = the discount
 * the draw gives, shareGif = the picture of its shared red packet, winEvery N = every N-th drawn
 * order of a user at the shop wins what it paid back, none when absent); the red packets are the
 * shop red packets in eatHongBaos (EatApi), which get a redpackId here and usedBy = the order that
 * used them; comments are eatComments (EatApi), which an evaluation adds to; plusRecommends
 * {id, userId, name, city, shopKeeper, mobile, applyTime, rewards [{price, isSend, desc}]}.
 * List plusOrders, one Plus order each: {orderBuyId, no, userId, shopId, total (typed amount),
 * redpackId, redPrice (red packet), cash (balance used), needPay (left to pay online), status,
 * orderTime, payTime, publishTime (ms), qr (1 = after a scanned code), waiterId, shown (the
 * drawn order's detail was seen), win (set by the draw), tipped (the win was shown), merged (the
 * won draw's red packet was taken, PlusPayApi)}.
 * status: 0 unpaid, 1 paid and waiting for the draw (publishTime), 5 drawn (finished), 6 drawn
 * and evaluated, -1 cancelled. An amount that the red packet and the balance cover is paid at once; otherwise the
 * order waits unpaid for the online payment (the pay screens).
 */
class PlusApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("plus/appOrderBuyData/checkShopStatus", PlusApi::checkShop);
        r.put("eat/shop/shopPlusIndex", PlusApi::shopPage);
        r.put("eat/otherShopProduct/otherShopProductList", PlusApi::goodsList);
        r.put("eat/otherShopProduct/otherShopProductDetail", PlusApi::goodDetail);
        r.put("eat/efunCart/addSubForOther", req -> EatOrderApi.addSub(req, "shopId", req.intOr("num", 1) < 0, Math.max(1, Math.abs(req.intOr("num", 1)))));
        r.put("eat/efunCart/cartInfoForOther", EatOrderApi::plusCart);
        r.put("eat/efunCart/emptyCartForOther", EatOrderApi::emptyCart);
        r.put("plus/appOrderBuyData/toBuy", PlusApi::toBuy);
        r.put("plus/appOrderBuyData/setTotal", PlusApi::setTotal);
        r.put("plus/appOrderBuyData/redpackList", PlusApi::redpackList);
        r.put("plus/appOrderBuyData/submitOrderBuy", PlusApi::submitOrder);
        r.put("plus/appOrderBuyData/findOrderBuyDetailById", PlusApi::orderDetail);
        r.put("plus/appOrderBuyData/getCountDownAndIsAllTurnover", PlusApi::countDown);
        r.put("plus/appOrderBuyData/cancelOrderBuy", PlusApi::cancel);
        r.put("plus/appOrderBuyData/getEvaluteWords", PlusApi::evaluateWords);
        r.put("plus/appOrderBuyData/uploadImage", PlusApi::uploadImage);
        r.put("plus/appOrderBuyData/evalute", PlusApi::evaluate);
        r.put("eat/activity/openShopRecommended/recommendList", PlusApi::recommendList);
        r.put("eat/activity/openShopRecommended/recommendDetail", PlusApi::recommendDetail);
    }

    private static Store store() {
        return Store.get();
    }

    private static String day(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private static String price(double v) {
        return String.format("%.2f", v);
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The Plus shop of the shopId parameter; refused when it is missing or unknown. */
    private static JSONObject shop(Req req) {
        JSONObject shop = store().find("plusShops", "id", req.need("shopId", "缺少店铺编号"));
        if (shop == null) throw new StubServer.Refusal("2", "店铺不存在");
        return shop;
    }

    private static JSONArray list(JSONObject item, String key) {
        JSONArray a = item.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** Status 0 for an open shop (also for an eat shop); the message of a closed or unknown one. */
    private static JSONObject checkShop(Req req) {
        String id = req.need("shopId", "缺少店铺编号");
        JSONObject shop = store().find("plusShops", "id", id);
        if (shop == null) shop = store().find("eatShops", "id", id);
        if (shop == null) return fail("2", "店铺不存在");
        if (shop.getIntValue("saleStatus") != 1) return fail("1", "该商家暂停营业");
        return ok(id);
    }

    // ---- the shop page and its goods ----

    private static JSONObject goodOf(JSONObject shop, Object id) {
        for (Object o : list(shop, "goods")) {
            if (String.valueOf(((JSONObject) o).get("id")).equals(String.valueOf(id))) return (JSONObject) o;
        }
        throw new StubServer.Refusal("2", "商品不存在");
    }

    /** A good as the shop page's rows read it (EfunPlusShopInfo.PlusShopGoodInfo). */
    private static JSONObject pageGood(Req req, JSONObject shop, JSONObject g) {
        JSONObject d = new JSONObject(true);
        d.put("cartCount", EatOrderApi.cartNumOfSku(req, shop, g.getString("skuCode")));
        d.put("productId", g.getIntValue("id"));
        d.put("productName", g.get("name"));
        d.put("productImg", g.get("imgPath"));
        d.put("productPrice", price(g.getDoubleValue("price")));
        d.put("skuCode", g.get("skuCode"));
        d.put("shopId", shop.get("id"));
        d.put("isPackage", g.containsKey("package") ? 1 : 0);
        if (g.containsKey("specialPrice")) {
            d.put("hotStatus", 1);
            d.put("hotIsSell", 1);
            d.put("specialPrice", price(g.getDoubleValue("specialPrice")));
        }
        return d;
    }

    /**
     * The shop page (EfunPlusShopInfo): the eat shop page's details, photos and services, with the
     * shop's kind, numbers, goods on special price and hot goods.
     */
    private static JSONObject shopPage(Req req) {
        JSONObject shop = shop(req);
        JSONObject d = EatApi.shopPage(req).getJSONObject("data");
        d.put("shopTypeName", shop.get("shopTypeName"));
        d.put("mobileList", list(shop, "mobileList"));
        JSONArray hots = new JSONArray(), specials = new JSONArray();
        for (Object o : list(shop, "goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("stock") <= 0) continue;
            if (g.containsKey("specialPrice")) specials.add(pageGood(req, shop, g));
            if (g.getIntValue("hot") == 1) hots.add(pageGood(req, shop, g));
        }
        d.put("productHots", hots);
        d.put("productSpecials", specials);
        d.put("productCount", list(shop, "goods").size());
        for (Object c : d.getJSONArray("commentList")) ((JSONObject) c).put("createTime", ((JSONObject) c).get("create_time"));
        return ok(d);
    }

    /** A good as the goods list reads it (PlusShopGoodInfo); status 1 while in stock. */
    private static JSONObject listGood(JSONObject shop, JSONObject g) {
        JSONObject d = new JSONObject(true);
        d.put("id", g.getIntValue("id"));
        d.put("no", g.get("skuCode"));
        d.put("name", g.get("name"));
        d.put("main_img", g.get("imgPath"));
        d.put("eq_price", g.getDoubleValue("price"));
        d.put("eq_priceStr", price(g.getDoubleValue("price")));
        d.put("detail", g.get("detail"));
        d.put("status", g.getIntValue("stock") > 0 ? 1 : 0);
        d.put("is_sell", g.getIntValue("stock") > 0 ? 1 : 0);
        d.put("isPackage", g.containsKey("package") ? 1 : 0);
        if (g.containsKey("specialPrice")) {
            d.put("hotStatus", 1);
            d.put("hotIsSell", 1);
            d.put("specialPrice", price(g.getDoubleValue("specialPrice")));
        }
        JSONObject sku = new JSONObject(true);
        sku.put("code", g.get("skuCode"));
        sku.put("eq_price", g.getDoubleValue("price"));
        sku.put("real_count", g.getIntValue("stock"));
        sku.put("product_id", g.getIntValue("id"));
        d.put("sku", sku);
        return d;
    }

    /** The shop's goods, 20 a page; with "search", those whose name holds it. */
    private static JSONObject goodsList(Req req) {
        JSONObject shop = store().find("plusShops", "id", req.need("shop_id", "缺少店铺编号"));
        if (shop == null) return fail("2", "店铺不存在");
        String search = req.str("search");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : list(shop, "goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("name").contains(search)) rows.add(listGood(shop, g).fluentPut("cartCount", EatOrderApi.cartNumOfSku(req, shop, g.getString("skuCode"))));
        }
        return ok(EatApi.page(rows, Math.max(1, req.intOr("pageNo", 1)), Math.max(1, req.intOr("pageSize", 20))));
    }

    /** One good (PlusGoodDetailsInfo) with its photo and, on special price, the offer. */
    private static JSONObject goodDetail(Req req) {
        JSONObject shop = store().find("plusShops", "id", req.need("shop_id", "缺少店铺编号"));
        if (shop == null) return fail("2", "店铺不存在");
        JSONObject g = goodOf(shop, req.need("product_id", "缺少商品编号"));
        JSONObject d = new JSONObject(true);
        d.put("product_name", g.get("name"));
        d.put("product_no", g.get("skuCode"));
        d.put("product_detail", g.get("detail"));
        d.put("product_price", g.getDoubleValue("price"));
        d.put("status", g.getIntValue("stock") > 0 ? 1 : 0);
        d.put("cartCount", EatOrderApi.cartNumOfSku(req, shop, g.getString("skuCode")));
        JSONObject sku = new JSONObject(true);
        sku.put("code", g.get("skuCode"));
        sku.put("eq_price", g.getDoubleValue("price"));
        sku.put("real_count", g.getIntValue("stock"));
        d.put("sku", sku);
        JSONObject img = new JSONObject(true);
        img.put("mid_path", g.get("imgPath"));
        img.put("big_path", g.get("imgPath"));
        JSONArray imgs = new JSONArray();
        imgs.add(img);
        d.put("imgs", imgs);
        if (g.containsKey("specialPrice")) {
            JSONObject special = new JSONObject(true);
            special.put("hotStatus", 1);
            special.put("specialPrice", price(g.getDoubleValue("specialPrice")));
            special.put("dateRang", g.get("dateRang"));
            special.put("timeRangs", list(g, "timeRangs"));
            special.put("skuCode", g.get("skuCode"));
            special.put("productName", g.get("name"));
            d.put("specialInfo", special);
        }
        return ok(d);
    }

    /** A package good's groups and their items (GoodPackagePreInfo), by packageId = the good's id. */
    /** A package of a Plus shop's goods (EatOrderApi answers the path, for the eat shops' packages too). */
    static JSONObject packageDetail(Req req) {
        String id = req.need("packageId", "缺少套餐编号");
        for (Object so : store().list("plusShops")) {
            for (Object o : list((JSONObject) so, "goods")) {
                JSONObject g = (JSONObject) o;
                if (!id.equals(g.getString("id"))) continue;
                if (!g.containsKey("package")) return fail("1", "该商品不是套餐");
                JSONObject d = new JSONObject(true);
                d.put("package_id", id);
                d.put("package_code", g.get("skuCode"));
                d.put("package_name", g.get("name"));
                d.put("package_img", g.get("imgPath"));
                d.put("package_price", price(g.getDoubleValue("price")));
                d.put("package_detail", g.get("detail"));
                JSONArray sorts = new JSONArray();
                for (Object go : list(g, "package")) {
                    JSONObject group = (JSONObject) go;
                    JSONObject s = new JSONObject(true);
                    s.put("sub_product_sort_id", group.getString("id"));
                    s.put("sub_product_sort_name", group.get("name"));
                    s.put("sort_max_choose_val", group.getString("choose"));
                    s.put("sort_max_choose_text", "任选" + group.getString("choose") + "份");
                    JSONArray items = new JSONArray();
                    for (Object io : list(group, "items")) {
                        JSONObject item = (JSONObject) io;
                        JSONObject p = new JSONObject(true);
                        p.put("sub_product_id", item.getString("id"));
                        p.put("sub_product_name", item.get("name"));
                        p.put("sub_product_eq_price", price(item.getDoubleValue("price")));
                        p.put("sub_product_count", "1");
                        p.put("sub_product_count_unit", item.get("unit"));
                        items.add(p);
                    }
                    s.put("product_list", items);
                    sorts.add(s);
                }
                d.put("sort_list", sorts);
                return ok(d);
            }
        }
        return fail("2", "套餐不存在");
    }

    // ---- paying a typed amount ----

    /** The red packets of the user for the shop that are neither used nor expired; each gets a redpackId. */
    private static List<JSONObject> redpacks(JSONObject user, JSONObject shop) {
        String today = day(System.currentTimeMillis(), "yyyy-MM-dd");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("eatHongBaos")) {
            JSONObject h = (JSONObject) o;
            if (!h.containsKey("redpackId")) h.put("redpackId", store().nextId("eatHongBaos", "redpackId"));
            if (h.getIntValue("userId") != user.getIntValue("userId") || !shop.getString("id").equals(h.getString("shopId"))
                    || h.containsKey("usedBy") || today.compareTo(h.getString("expirationTime")) > 0) continue;
            out.add(h);
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(b.getDoubleValue("luckyMoney"), a.getDoubleValue("luckyMoney"));
            }
        });
        return out;
    }

    private static JSONObject toBuy(Req req) {
        JSONObject shop = shop(req);
        double cash = req.str("token").isEmpty() ? 0 : req.user().getDoubleValue("remainCash");
        JSONObject d = new JSONObject(true);
        d.put("shopId", shop.get("id"));
        d.put("shopNo", shop.get("shopNo"));
        d.put("shopName", shop.get("name"));
        d.put("canUseCash", money(cash));
        d.put("canUseIntegral", 0);
        d.put("buyTotalMaxLimit", shop.getDouble("buyTotalMaxLimit"));
        d.put("openPayWay", 1);
        return ok(d);
    }

    /**
     * The sum of a typed amount: the chosen red packet (redpackId), else the largest usable one,
     * comes off first, then the balance; needPay is the rest.
     */
    private static JSONObject sum(JSONObject user, JSONObject shop, double total, int redpackId) {
        if (total <= 0) throw new StubServer.Refusal("1", "请输入消费金额");
        if (total > shop.getDoubleValue("buyTotalMaxLimit")) {
            throw new StubServer.Refusal("1", "消费总额不能大于" + shop.getDoubleValue("buyTotalMaxLimit") + "元");
        }
        int usable = 0;
        JSONObject chosen = null;
        for (JSONObject h : redpacks(user, shop)) {
            if (h.getDoubleValue("consumptionLimit") > total) continue;
            usable++;
            if (chosen == null && (redpackId <= 0 || redpackId == h.getIntValue("redpackId"))) chosen = h;
        }
        double red = chosen == null ? 0 : Math.min(total, chosen.getDoubleValue("luckyMoney"));
        double cash = Math.min(user.getDoubleValue("remainCash"), total - red);
        JSONObject d = new JSONObject(true);
        d.put("total", money(total));
        d.put("redpackId", chosen == null ? -1 : chosen.getIntValue("redpackId"));
        d.put("redpackType", chosen == null ? -1 : 1);
        d.put("redpackDiscount", money(red));
        d.put("redpackCount", usable);
        d.put("isShowRedpack", usable > 0 ? 1 : 0);
        d.put("useCash", money(cash));
        d.put("useCashDiscount", money(cash));
        d.put("useIntegral", 0);
        d.put("useIntegralDiscount", 0);
        d.put("needPay", money(total - red - cash));
        return d;
    }

    private static double amount(Req req) {
        Double total = req.dbl("total");
        return total == null ? 0 : total;
    }

    private static JSONObject setTotal(Req req) {
        JSONObject shop = shop(req);
        return ok(sum(req.user(), shop, amount(req), req.intOr("redpackId", -1)));
    }

    /** The user's red packets of the shop, split into those the amount can use and the rest. */
    private static JSONObject redpackList(Req req) {
        JSONObject user = req.user();
        JSONObject shop = shop(req);
        double total = amount(req);
        int selected = req.intOr("redpackId", 0);
        JSONArray can = new JSONArray(), cannot = new JSONArray();
        for (JSONObject h : redpacks(user, shop)) {
            JSONObject d = new JSONObject(true);
            d.put("redpackId", h.getIntValue("redpackId"));
            d.put("redpackType", 1);
            d.put("title", shop.getString("name") + "红包");
            d.put("desc", "仅限" + shop.getString("name") + "使用");
            d.put("price", h.getDoubleValue("luckyMoney"));
            d.put("consumptionLimit", h.getDoubleValue("consumptionLimit"));
            d.put("expTime", h.get("expirationTime"));
            d.put("selected", selected == h.getIntValue("redpackId") ? 1 : 0);
            (h.getDoubleValue("consumptionLimit") <= total ? can : cannot).add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("canUseList", can);
        d.put("canNotUseList", cannot);
        return ok(d);
    }

    /**
     * Makes the order of a typed amount. Covered by the red packet and the balance, it is paid at
     * once (status "0"); otherwise it waits unpaid and status "6" hands needPay to the pay screens.
     */
    private static JSONObject submitOrder(Req req) {
        JSONObject user = req.user();
        JSONObject shop = shop(req);
        if (shop.getIntValue("saleStatus") != 1) return fail("1", "该商家暂停营业");
        JSONObject sum = sum(user, shop, amount(req), req.intOr("redpackId", -1));
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject(true);
        int n = store().list("plusOrders").size() + 1;
        order.put("orderBuyId", "PB" + n);
        order.put("no", day(now, "yyyyMMddHHmmss") + String.format("%04d", n));
        order.put("userId", user.getIntValue("userId"));
        order.put("shopId", shop.getString("id"));
        order.put("total", sum.getDoubleValue("total"));
        order.put("redpackId", sum.getIntValue("redpackId"));
        order.put("redPrice", sum.getDoubleValue("redpackDiscount"));
        order.put("cash", sum.getDoubleValue("useCash"));
        order.put("needPay", sum.getDoubleValue("needPay"));
        order.put("qr", req.intOr("qr", 0));
        order.put("waiterId", req.str("waiterId"));
        order.put("orderTime", now);
        order.put("status", 0);
        store().list("plusOrders").add(order);
        JSONObject d = new JSONObject(true);
        d.put("orderBuyId", order.get("orderBuyId"));
        if (order.getDoubleValue("needPay") > 0) {
            d.put("total", order.getDoubleValue("needPay"));
            return StubServer.ok(d).fluentPut("status", "6");
        }
        paid(order);
        d.put("total", order.getDoubleValue("total"));
        return ok("支付成功", d);
    }

    /** The order is paid: the balance and the red packet are taken, the draw is set. */
    static void paid(JSONObject order) {
        JSONObject user = store().find("users", "userId", order.get("userId"));
        user.put("remainCash", money(user.getDoubleValue("remainCash") - order.getDoubleValue("cash")));
        JSONObject red = store().find("eatHongBaos", "redpackId", order.get("redpackId"));
        if (red != null) red.put("usedBy", order.get("orderBuyId"));
        JSONObject shop = store().find("plusShops", "id", order.get("shopId"));
        long now = System.currentTimeMillis();
        order.put("payTime", now);
        order.put("publishTime", now + shop.getIntValue("publishMinutes") * 60000L);
        order.put("status", 1);
    }

    // ---- Plus orders ----

    /** The order of the orderBuyId parameter, its draw done once its time has come. */
    private static JSONObject order(Req req) {
        JSONObject order = store().find("plusOrders", "orderBuyId", req.need("orderBuyId", "缺少订单编号"));
        if (order == null) throw new StubServer.Refusal("2", "订单不存在");
        return drawn(order);
    }

    /**
     * A paid order whose draw time has come is drawn (finished); every winEvery-th drawn order of
     * its user at its shop wins: what was paid (balance and online) goes back to the balance.
     */
    private static JSONObject drawn(JSONObject order) {
        if (order.getIntValue("status") == 1 && order.getLongValue("publishTime") <= System.currentTimeMillis()) {
            order.put("status", 5);
            JSONObject shop = store().find("plusShops", "id", order.get("shopId"));
            int n = 0;
            for (Object o : store().list("plusOrders")) {
                if (order.get("shopId").equals(((JSONObject) o).get("shopId")) && ((JSONObject) o).containsKey("win")
                        && order.get("userId").equals(((JSONObject) o).get("userId"))) n++;
            }
            int every = shop.getIntValue("winEvery");
            order.put("win", every > 0 && (n + 1) % every == 0);
            if (order.getBooleanValue("win")) {
                JSONObject user = store().find("users", "userId", order.get("userId"));
                user.put("remainCash", money(user.getDoubleValue("remainCash") + prize(order)));
            }
        }
        return order;
    }

    private static double prize(JSONObject order) {
        return money(order.getDoubleValue("cash") + order.getDoubleValue("needPay"));
    }

    private static final String[] STATES = {"已取消", "待付款", "待揭晓", "", "", "", "已完成", "已评价"};

    /** The user's Plus orders, newest first, as rows of the Eat orders tab (NewFunOrderInfo, orderType 2). */
    /** The rows of the user's Plus orders, newest first, as the Eat orders tab lists them (see EatOrderApi). */
    static List<JSONObject> orderRows(JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = store().list("plusOrders").size() - 1; i >= 0; i--) {
            JSONObject order = drawn(store().list("plusOrders").getJSONObject(i));
            if (order.getIntValue("userId") != user.getIntValue("userId")) continue;
            JSONObject shop = store().find("plusShops", "id", order.get("shopId"));
            int status = order.getIntValue("status");
            JSONObject d = new JSONObject(true);
            d.put("orderType", 2);
            d.put("orderId", order.get("orderBuyId"));
            d.put("shopId", shop.get("id"));
            d.put("shopType", shop.getIntValue("type"));
            d.put("shopName", shop.get("name"));
            d.put("shopLogo", shop.get("logo"));
            d.put("orderTime", day(order.getLongValue("orderTime"), "yyyy-MM-dd HH:mm"));
            d.put("orderPrice", order.getDoubleValue("total"));
            d.put("status", status);
            d.put("statusDesc", STATES[status + 1]);
            d.put("cost", order.getDoubleValue("needPay"));
            d.put("cash", order.getDoubleValue("cash"));
            d.put("openPayWay", 1);
            JSONArray btns = new JSONArray();
            if (status == 0) {
                btns.add(new JSONObject(true).fluentPut("type", 1).fluentPut("text", "取消订单"));
                btns.add(new JSONObject(true).fluentPut("type", 2).fluentPut("text", "继续支付"));
            }
            if (status == 5) {
                btns.add(new JSONObject(true).fluentPut("type", 6).fluentPut("text", "评价"));
            }
            d.put("btns", btns);
            rows.add(d);
        }
        return rows;
    }

    /** An order as its detail screens read it (PayOrderDetailInfo). */
    private static JSONObject orderDetail(Req req) {
        JSONObject order = order(req);
        JSONObject shop = store().find("plusShops", "id", order.get("shopId"));
        int status = order.getIntValue("status");
        JSONObject d = new JSONObject(true);
        d.put("no", order.get("no"));
        d.put("status", status);
        d.put("total", order.getDoubleValue("total"));
        d.put("redPrice", order.getDoubleValue("redPrice"));
        d.put("cash", order.getDoubleValue("cash"));
        d.put("need_pay", order.getDoubleValue("needPay"));
        d.put("actual_payment", money(order.getDoubleValue("cash") + order.getDoubleValue("needPay")));
        d.put("orderTimeFormat", day(order.getLongValue("orderTime"), "yyyy-MM-dd HH:mm:ss"));
        d.put("order_time", day(order.getLongValue("orderTime"), "yyyy-MM-dd HH:mm:ss"));
        d.put("pay_time", order.getLongValue("payTime"));
        d.put("countDown", Math.max(0, order.getLongValue("publishTime") - System.currentTimeMillis()));
        d.put("isAllTurnover", status >= 5 ? 1 : 0);
        d.put("isEvalute", status == 6 ? 1 : 0);
        d.put("cost", money(order.getDoubleValue("cash") + order.getDoubleValue("needPay")));
        if (status >= 5) {
            // The draw's discount, and the red packet to share, offered once when the drawn order is first seen.
            d.put("discountRedCoupon", shop.getDoubleValue("drawDiscount"));
            d.put("is_open_666", shop.containsKey("shareGif") ? 1 : 0);
            d.put("detailGif", shop.get("shareGif"));
            d.put("red_button_word", "分享领红包");
            d.put("isInit", order.getBooleanValue("shown") ? 0 : 1);
            order.put("shown", true);
            // A won draw: its prize, and the win shown once (the win animation).
            d.put("totalDiscount", order.getBooleanValue("win") ? prize(order) : 0);
            d.put("needTipPrize", order.getBooleanValue("win") && !order.getBooleanValue("tipped") ? 1 : 0);
            if (order.getBooleanValue("win")) order.put("tipped", true);
            d.put("isMerger", order.getBooleanValue("win") && !order.getBooleanValue("merged") ? 1 : 0);
        }
        if (status == -1) {
            d.put("returnRedPrice", order.getDoubleValue("redPrice"));
            d.put("returnCash", order.getDoubleValue("cash"));
        }
        d.put("openPayWay", 1);
        d.put("shop", new JSONObject(true).fluentPut("shopId", shop.get("id")).fluentPut("shopName", shop.get("name"))
                .fluentPut("logo", shop.get("logo")));
        return ok(d);
    }

    /** Milliseconds to the draw of a paid order; once drawn, isAllTurnover 1. */
    private static JSONObject countDown(Req req) {
        JSONObject order = order(req);
        int status = order.getIntValue("status");
        if (status != 1 && status < 5) return fail("1", "订单未支付");
        JSONObject d = new JSONObject(true);
        d.put("countDown", status == 1 ? order.getLongValue("publishTime") - System.currentTimeMillis() : 0);
        d.put("isAllTurnover", status >= 5 ? 1 : 0);
        d.put("orderBuyTimeGIF", "");
        return ok(d);
    }

    /** Cancels an unpaid order of the user. */
    private static JSONObject cancel(Req req) {
        JSONObject user = req.user();
        JSONObject order = order(req);
        if (order.getIntValue("userId") != user.getIntValue("userId")) return fail("2", "订单不存在");
        if (order.getIntValue("status") != 0) return fail("1", "该订单不能取消");
        order.put("status", -1);
        return ok("取消成功", null);
    }

    /** The shop of the order and the words offered for the rating given (good words from 4 stars). */
    private static JSONObject evaluateWords(Req req) {
        JSONObject order = order(req);
        JSONObject shop = store().find("plusShops", "id", order.get("shopId"));
        Double level = req.dbl("level");
        JSONObject d = new JSONObject(true);
        d.put("shopName", shop.get("name"));
        d.put("shopLogo", shop.get("logo"));
        d.put("words", level != null && level >= 4 ? "服务热情,环境整洁,买单方便" : "服务一般,需要改进");
        return ok(d);
    }

    /** Keeps the uploaded photos (multipart field "upload_file", as the evaluation screen sends them) and answers their paths. */
    private static JSONObject uploadImage(Req req) {
        req.user();
        JSONArray paths = new JSONArray();
        for (String name : req.need("upload_file", "请选择图片").split(",")) {
            paths.add("comment/" + System.nanoTime() + "_" + name);
        }
        return ok(paths);
    }

    /** The comment of a finished order: kept in eatComments, once per order. */
    private static JSONObject evaluate(Req req) {
        JSONObject order = order(req);
        if (order.getIntValue("status") == 6) return fail("1", "该订单已评价");
        if (order.getIntValue("status") != 5) return fail("1", "订单完成后才能评价");
        Double level = req.dbl("level");
        if (level == null || level < 1) return fail("1", "请为商家评分");
        String words = req.str("words"), content = req.str("content");
        JSONObject c = new JSONObject(true);
        c.put("id", store().nextId("eatComments", "id"));
        c.put("shopId", order.get("shopId"));
        c.put("userId", order.get("userId"));
        c.put("content", words.isEmpty() ? content : content.isEmpty() ? words : words + "，" + content);
        c.put("userExperience", (int) Math.round(level));
        c.put("isAnonymity", req.intOr("isAnonym", 0));
        JSONArray imgs = new JSONArray();
        for (String img : req.str("images").split(",")) {
            if (!img.isEmpty()) imgs.add(img);
        }
        c.put("imgs", imgs);
        c.put("reply", "");
        c.put("time", System.currentTimeMillis());
        store().list("eatComments").add(c);
        order.put("status", 6);
        return ok("评价成功", null);
    }

    // ---- recommended shops ----

    private static JSONObject recommendList(Req req) {
        JSONObject user = req.user();
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store().list("plusRecommends")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("userId") != user.getIntValue("userId")) continue;
            rows.add(new JSONObject(true).fluentPut("id", r.get("id")).fluentPut("name", r.get("name"))
                    .fluentPut("applyTime", r.get("applyTime")));
        }
        return ok(EatApi.page(rows, Math.max(1, req.intOr("pageNo", 1)), 10));
    }

    private static JSONObject recommendDetail(Req req) {
        JSONObject r = store().find("plusRecommends", "id", req.need("id", "缺少推荐编号"));
        if (r == null) return fail("2", "推荐不存在");
        JSONObject d = new JSONObject(true);
        d.put("name", r.get("name"));
        d.put("city", r.get("city"));
        d.put("shopKeeper", r.get("shopKeeper"));
        d.put("mobile", r.get("mobile"));
        d.put("redpackInfos", list(r, "rewards"));
        return ok(d);
    }
}
