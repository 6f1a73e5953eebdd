package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): Efun Eat, part 2 - a shop's cart (dishes, SKUs,
 * packages), the order made from it with a red packet, the order's draw (join and win), the Eat
 * orders tab with an order's pages, cancel and evaluation, the shops a user collected or has been
 * to, the sales ranking and the discounted zone.
 * Seed: eatShops dishes may have skus [{skuCode, property, price}] or be a package (packageCode,
 * packageSorts [{id, name, maxChoose (0 = all of them), skuCodes}]); a plain dish's SKU code is its
 * id and it is paid at its specialPrice when it has one. Shop fields: useTableNum (1: the order asks
 * for a table), lotterySeconds (payment to draw), winEvery N (every N paid orders of the shop make a
 * round whose last lucky number wins: the meal is free), loseDiscount (what a lost draw's dishes
 * cost when ordered again), open666 and shareWord (its paid orders' share offer and button word).
 * eatSettings {canEfunPay, payMinutes (default 15), agreementUrl, payAd {img, url}, commentWords
 * {goodWords, badWords}}.
 * Lists (a Plus shop's cart and orders too, its goods as plain dishes of their skuCode): eatCarts
 * {userId, shopId, skuCode, proId, count, selectSkuCodes (a package's), time};
 * eatOrders {id, orderId (also the draw's packId), userId, shopId, state, pros [{detailId
 * (orderId-n), proId, skuCode, proName, properties, proImg, price, eqPrice (paid), count,
 * rebought}], totalPrice (list prices), orderPrice (eqPrices), redpackId, redEnvelope, cost (to
 * pay online), tableNumber, takingCode, time, payTime (ms), luckyNumber, drawAt (ms), win, claimed,
 * refund, lostOrderId (the lost draw it was ordered again from), commentId, cash and useIntegral
 * (none taken yet), returnCash (what its share returned)}. state is one of unpaid,
 * paid, used (the shop took the taking code), evaluated, cancelled, closed (left unpaid past
 * payMinutes); the payment sets state paid and payTime, after which the
 * order gets its lucky number and draw time, and its result (win) once the draw is due. Plus
 * orders may later join the Eat orders tab as rows of orderType 2. eatSubmitTokens and
 * eatGuestTokens hold one-time submit tokens and the discounted zone's guest tokens. A red packet
 * of eatHongBaos (see EatApi) gets an id when first listed and orderId while an order uses it; an
 * evaluation is kept as a comment of eatComments (see EatApi) with its orderId.
 */
class EatOrderApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("eat/efunCart/addSubForEat", req -> addSub(req, "orderShopId", req.intOr("type", 1) == 2, Math.max(1, req.intOr("proNum", 1))));
        r.put("eat/efunCart/listForEatBar", req -> ok(cartLines(req.user(), shop(req, "shopId"))));
        r.put("eat/efunCart/emptiedForEat", EatOrderApi::emptyCart);
        r.put("eat/efunCart/packageInfo", EatOrderApi::packageInfo);
        r.put("eat/eat/package/getProductPackageDetailInfo", EatOrderApi::packageDetail);
        r.put("eat/shopEfunEat/getSkuForEat", EatOrderApi::skus);
        r.put("eat/shopEfunEat/proDetail", EatOrderApi::dishDetail);
        r.put("eat/product/getShareContent", EatOrderApi::dishShare);
        r.put("eat/shopEfunEat/canEfunPay", req -> ok(settings().getIntValue("canEfunPay")));
        r.put("eat/productSpecial/getGuestToken", EatOrderApi::guestToken);
        r.put("eat/productSpecial/findProductSpecialPage", EatOrderApi::specials);
        r.put("eat/productSpecial/productSpecialShareInfo", EatOrderApi::specialShare);
        r.put("eat/productSpecial/productSpecialClick", EatOrderApi::specialClick);
        // confirm and buy
        r.put("eat/eatOrder/checkShopStatus", EatOrderApi::checkShop);
        r.put("eat/login/getSubmitToken", EatOrderApi::submitToken);
        r.put("eat/efunOrder/calculateFromCartForEat", EatOrderApi::joinPreview);
        r.put("eat/efunOrder/calculateFromCartForEatNew", EatOrderApi::cartPreview);
        r.put("eat/eatOrder/redpackListNew", EatOrderApi::hongBaos);
        r.put("eat/otherOrder/submitOrder", req -> req.str("packId").isEmpty() ? submitCart(req) : submitRemain(req));
        r.put("eat/otherOrder/confirmOrder", EatOrderApi::remainPreview);
        r.put("eat/efunEat/agreementTip", req -> ok(settings().getString("agreementUrl")));
        r.put("eat/efunEatOrder/orderPayFinish", EatOrderApi::payFinish);
        r.put("eat/ad/eatPaySuccessAdTemp", EatOrderApi::payAd);
        r.put("eat/order/comeAgainOneOrder", EatOrderApi::orderAgain);
        r.put("eat/eatOrder/prepare4Order", EatOrderApi::lostPreview);
        r.put("eat/eatOrder/submitOrder", EatOrderApi::submitLost);
        r.put("mall/order/orderFromEfunEatNine", EatOrderApi::lostPreviewForMall);
        r.put("mall/order/submitFromEfunEatNine", EatOrderApi::submitLostForMall);
        // the Eat orders tab
        r.put("plus/appOrderBuyData/list", EatOrderApi::orderList);
        r.put("eat/eatOrder/cancelInvalidOrder", EatOrderApi::cancel);
        r.put("eat/efunEatOrder/efunEatProductList", req -> req.str("packId").isEmpty() ? orderDetail(req) : pack(req));
        r.put("eat/efunEatOrder/hasInvalidProduct", EatOrderApi::invalidDishes);
        r.put("eat/userOrder/eatOrderEvaluate", EatOrderApi::evaluateForm);
        r.put("eat/userOrder/choosableShortWords", EatOrderApi::shortWords);
        r.put("eat/userOrder/saveEatOrderEvaluate", EatOrderApi::evaluate);
        // join and win
        r.put("eat/efunOrder/paySuccess", EatOrderApi::joined);
        r.put("eat/eatOrder/checkOrderWinStatus", EatOrderApi::winStatus);
        r.put("eat/eatOrder/claimPrize", EatOrderApi::claimPrize);
        r.put("eat/efunEatOrder/efunEatJoinInfo", EatOrderApi::lotteryRecord);
        // my places
        r.put("eat/collection/eatShopList", EatOrderApi::collectedShops);
        r.put("eat/shopEfunEat/shopLastGoList", EatOrderApi::shopsBeenTo);
        r.put("eat/shopEfunEat/shopSaleCountList", EatOrderApi::salesRanking);
        r.put("eat/shopEfunEat/shopFoodSortList", EatOrderApi::foodSorts);
    }

    private static Store store() {
        return Store.get();
    }

    private static JSONObject settings() {
        JSONObject s = store().data.getJSONObject("eatSettings");
        return s == null ? new JSONObject() : s;
    }

    /** The eat shop of an id, else the Plus shop (its goods share the cart and orders), or null. */
    private static JSONObject shopById(Object id) {
        JSONObject shop = store().find("eatShops", "id", id);
        return shop != null ? shop : store().find("plusShops", "id", id);
    }

    /** The eat or Plus shop of that parameter; refused when it is missing or unknown. */
    private static JSONObject shop(Req req, String param) {
        JSONObject shop = shopById(req.need(param, "缺少店铺编号"));
        if (shop == null) throw new StubServer.Refusal("2", "店铺不存在");
        return shop;
    }

    private static JSONArray list(JSONObject item, String key) {
        JSONArray a = item.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static String money(double v) {
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- dishes and their SKUs ----

    /** The shop of a dish id, or null. */
    private static JSONObject shopOfDish(Object proId) {
        for (Object so : store().list("eatShops")) {
            for (Object o : list((JSONObject) so, "dishes")) {
                if (String.valueOf(proId).equals(((JSONObject) o).getString("id"))) return (JSONObject) so;
            }
        }
        return null;
    }

    private static JSONObject dishOf(JSONObject shop, Object proId) {
        for (Object o : list(shop, "dishes")) {
            if (String.valueOf(proId).equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        return null;
    }

    /** The dish of a dish id; refused when unknown. */
    private static JSONObject dish(Req req) {
        String proId = req.need("proId", "缺少商品编号");
        JSONObject shop = shopOfDish(proId);
        if (shop == null) throw new StubServer.Refusal("2", "商品不存在");
        return dishOf(shop, proId);
    }

    /**
     * A SKU of the shop: {dish, skuCode, property, price, eqPrice} (eqPrice is what is paid, the
     * special price of a plain dish that has one), or null. A Plus shop's goods are plain dishes of
     * their skuCode.
     */
    private static JSONObject sku(JSONObject shop, String skuCode) {
        for (Object o : list(shop, shop.containsKey("goods") ? "goods" : "dishes")) {
            JSONObject dish = (JSONObject) o;
            if (skuCode.equals(dish.getString("packageCode"))) return sku(dish, skuCode, "", dish.getDoubleValue("price"));
            for (Object so : list(dish, "skus")) {
                JSONObject s = (JSONObject) so;
                if (skuCode.equals(s.getString("skuCode"))) return sku(dish, skuCode, s.getString("property"), s.getDoubleValue("price"));
            }
            if (!dish.containsKey("skus") && !dish.containsKey("packageCode") && skuCode.equals(dish.getString(dish.containsKey("skuCode") ? "skuCode" : "id"))) {
                JSONObject s = sku(dish, skuCode, "", dish.getDoubleValue("price"));
                if (dish.containsKey("specialPrice")) s.put("eqPrice", dish.getDoubleValue("specialPrice"));
                return s;
            }
        }
        return null;
    }

    private static JSONObject sku(JSONObject dish, String skuCode, String property, double price) {
        JSONObject s = new JSONObject(true);
        s.put("dish", dish);
        s.put("skuCode", skuCode);
        s.put("property", property);
        s.put("price", price);
        s.put("eqPrice", price);
        return s;
    }

    /** The SKUs a dish is sold in: its skus, its package code, or its id. */
    private static List<JSONObject> skusOf(JSONObject shop, JSONObject dish) {
        List<JSONObject> out = new ArrayList<>();
        if (dish.containsKey("packageCode")) {
            out.add(sku(shop, dish.getString("packageCode")));
        } else if (dish.containsKey("skus")) {
            for (Object o : list(dish, "skus")) out.add(sku(shop, ((JSONObject) o).getString("skuCode")));
        } else {
            out.add(sku(shop, dish.getString("id")));
        }
        return out;
    }

    /** The names of the package's chosen SKUs, joined. */
    private static String packageProperties(JSONObject shop, String selected) {
        StringBuilder sb = new StringBuilder();
        for (String code : selected.split(",")) {
            JSONObject s = sku(shop, code);
            if (s == null) continue;
            if (sb.length() > 0) sb.append("、");
            sb.append(s.getJSONObject("dish").getString("name"));
            if (!s.getString("property").isEmpty()) sb.append("(").append(s.getString("property")).append(")");
        }
        return sb.toString();
    }

    // ---- the cart ----

    private static List<JSONObject> cart(JSONObject user, JSONObject shop) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("eatCarts")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == user.getIntValue("userId") && shop.getString("id").equals(c.getString("shopId"))) out.add(c);
        }
        return out;
    }

    private static JSONObject cartLine(JSONObject user, JSONObject shop, String skuCode) {
        for (JSONObject c : cart(user, shop)) {
            if (skuCode.equals(c.getString("skuCode"))) return c;
        }
        return null;
    }

    /** How many of the dish the request's user has in the cart; 0 without a login. */
    static int cartNum(Req req, JSONObject dish) {
        if (req.str("token").isEmpty()) return 0;
        JSONObject shop = shopOfDish(dish.get("id"));
        int n = 0;
        for (JSONObject c : cart(req.user(), shop)) {
            if (dish.getIntValue("id") == c.getIntValue("proId")) n += c.getIntValue("count");
        }
        return n;
    }

    static int cartNumOfSku(Req req, JSONObject shop, String skuCode) {
        if (req.str("token").isEmpty()) return 0;
        JSONObject line = cartLine(req.user(), shop, skuCode);
        return line == null ? 0 : line.getIntValue("count");
    }

    /** The cart lines as EatCartProinfo reads them. */
    private static JSONArray cartLines(JSONObject user, JSONObject shop) {
        JSONArray out = new JSONArray();
        for (JSONObject c : cart(user, shop)) {
            JSONObject s = sku(shop, c.getString("skuCode"));
            JSONObject d = new JSONObject(true);
            d.put("skuCode", c.getString("skuCode"));
            d.put("productId", c.getIntValue("proId"));
            d.put("productName", s.getJSONObject("dish").getString("name"));
            d.put("properties", c.containsKey("selectSkuCodes") ? packageProperties(shop, c.getString("selectSkuCodes")) : s.getString("property"));
            d.put("count", c.getIntValue("count"));
            d.put("price", money(s.getDoubleValue("price")));
            d.put("eqPrice", s.getDoubleValue("eqPrice"));
            out.add(d);
        }
        return out;
    }

    /**
     * Adds or takes (take) num of a SKU to or from the user's cart of the shop (of shopParam). A
     * package comes with its chosen SKUs (selectSkuCodes) and is bought once at a time.
     */
    static JSONObject addSub(Req req, String shopParam, boolean take, int num) {
        JSONObject user = req.user();
        JSONObject shop = shop(req, shopParam);
        if (shop.getIntValue("saleStatus") != 1) return fail("11", "该餐厅暂未营业");
        String skuCode = req.need("skuCode", "缺少商品规格");
        JSONObject sku = sku(shop, skuCode);
        if (sku == null) return fail("5", "商品已下架");
        JSONObject dish = sku.getJSONObject("dish");
        JSONObject line = cartLine(user, shop, skuCode);
        if (take) {
            if (line == null) return fail("2", "购物车中没有该商品");
            line.put("count", line.getIntValue("count") - num);
            if (line.getIntValue("count") <= 0) store().list("eatCarts").remove(line);
            return ok(line.getIntValue("count") > 0 ? line.getIntValue("count") : 0);
        }
        int inCart = 0;
        for (JSONObject c : cart(user, shop)) {
            if (dish.getIntValue("id") == c.getIntValue("proId")) inCart += c.getIntValue("count");
        }
        if (inCart + num > dish.getIntValue("stock")) return fail("1", "库存不足");
        String selected = null;
        if (dish.containsKey("packageCode")) {
            if (line != null) return fail("2", "套餐一次只能购买一份");
            selected = packageChoice(dish, req.str("selectSkuCodes"));
            num = 1;
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("userId", user.getIntValue("userId"));
            line.put("shopId", shop.getString("id"));
            line.put("skuCode", skuCode);
            line.put("proId", dish.getIntValue("id"));
            line.put("count", 0);
            if (selected != null) line.put("selectSkuCodes", selected);
            line.put("time", System.currentTimeMillis());
            store().list("eatCarts").add(line);
        }
        line.put("count", line.getIntValue("count") + num);
        return ok(line.getIntValue("count"));
    }

    /**
     * The package's SKUs for the chosen ones: all of a sort of maxChoose 0 (sent or not), 1 to
     * maxChoose chosen of the others; in the order of the package's sorts.
     */
    private static String packageChoice(JSONObject dish, String selectSkuCodes) {
        List<String> chosen = new ArrayList<>();
        for (String code : selectSkuCodes.split(",")) {
            if (!code.trim().isEmpty()) chosen.add(code.trim());
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : list(dish, "packageSorts")) {
            JSONObject sort = (JSONObject) o;
            int max = sort.getIntValue("maxChoose"), n = 0;
            for (Object code : list(sort, "skuCodes")) {
                if (chosen.remove(String.valueOf(code)) || max == 0) {
                    sb.append(sb.length() > 0 ? "," : "").append(code);
                    n++;
                }
            }
            if (n < 1) throw new StubServer.Refusal("2", "请选择" + sort.getString("name"));
            if (max > 0 && n > max) throw new StubServer.Refusal("2", sort.getString("name") + "只能选择" + max + "份");
        }
        if (!chosen.isEmpty()) throw new StubServer.Refusal("2", "套餐中没有所选商品");
        return sb.toString();
    }

    static JSONObject emptyCart(Req req) {
        List<JSONObject> lines = cart(req.user(), shop(req, "shopId"));
        if (lines.isEmpty()) return fail("1", "购物车已经是空的");
        store().list("eatCarts").removeAll(lines);
        return ok("已清空", null);
    }

    /** The user's cart of a Plus shop (PlusShopCartInfo): eqPrice is a good's price, efunPrice what is paid. */
    static JSONObject plusCart(Req req) {
        JSONObject shop = shop(req, "shopId");
        JSONArray pros = pros(shop, cart(req.user(), shop)), items = new JSONArray();
        int count = 0;
        for (Object o : pros) {
            JSONObject p = (JSONObject) o;
            JSONObject i = new JSONObject(true);
            i.put("proId", p.getIntValue("proId"));
            i.put("skuCode", p.getString("skuCode"));
            i.put("proName", p.getString("proName"));
            i.put("properties", p.getString("properties"));
            i.put("proImg", p.getString("proImg"));
            i.put("count", p.getIntValue("count"));
            i.put("eqPrice", p.getDoubleValue("price"));
            i.put("efunPrice", p.getDoubleValue("eqPrice"));
            i.put("efunPriceSubtotal", round(p.getDoubleValue("eqPrice") * p.getIntValue("count")));
            count += p.getIntValue("count");
            items.add(i);
        }
        JSONObject d = new JSONObject(true);
        d.put("totalCount", count);
        // What the cart costs; the shop page shows totalPrice, the goods pages totalOnePrice.
        d.put("totalPrice", sum(pros, "eqPrice"));
        d.put("totalOnePrice", sum(pros, "eqPrice"));
        d.put("cartList", items);
        return ok(d);
    }

    /** The package's sorts with their SKUs (PackageCartInfo). */
    private static JSONObject packageInfo(Req req) {
        String code = req.need("skuCode", "缺少套餐编号");
        for (Object so : store().list("eatShops")) {
            JSONObject shop = (JSONObject) so;
            for (Object o : list(shop, "dishes")) {
                JSONObject dish = (JSONObject) o;
                if (!code.equals(dish.getString("packageCode"))) continue;
                JSONArray sorts = new JSONArray();
                for (Object po : list(dish, "packageSorts")) {
                    JSONObject sort = (JSONObject) po;
                    JSONArray items = new JSONArray();
                    for (Object c : list(sort, "skuCodes")) {
                        JSONObject s = sku(shop, String.valueOf(c));
                        JSONObject i = new JSONObject(true);
                        i.put("skuCode", s.getString("skuCode"));
                        i.put("productId", s.getJSONObject("dish").getIntValue("id"));
                        i.put("productName", s.getJSONObject("dish").getString("name"));
                        i.put("propertyDesc", s.getString("property"));
                        i.put("price", (int) Math.round(s.getDoubleValue("price")));
                        i.put("count", 1);
                        i.put("countUnit", "份");
                        items.add(i);
                    }
                    JSONObject p = new JSONObject(true);
                    p.put("sortId", sort.getIntValue("id"));
                    p.put("sortName", sort.getString("name"));
                    p.put("maxChoose", sort.getIntValue("maxChoose"));
                    p.put("list", items);
                    sorts.add(p);
                }
                return ok(sorts);
            }
        }
        return fail("2", "套餐不存在");
    }

    /** A package dish as GoodPackagePreInfo reads it. */
    private static JSONObject packageDetail(Req req) {
        String id = req.need("packageId", "缺少套餐编号");
        JSONObject shop = shopOfDish(id);
        JSONObject dish = shop == null ? null : dishOf(shop, id);
        if (dish == null || !dish.containsKey("packageCode")) return PlusApi.packageDetail(req);
        JSONArray sorts = new JSONArray();
        for (Object po : list(dish, "packageSorts")) {
            JSONObject sort = (JSONObject) po;
            JSONArray items = new JSONArray();
            for (Object c : list(sort, "skuCodes")) {
                JSONObject s = sku(shop, String.valueOf(c));
                JSONObject sub = s.getJSONObject("dish");
                JSONObject i = new JSONObject(true);
                i.put("sub_product_id", sub.getString("id"));
                i.put("sub_product_code", s.getString("skuCode"));
                i.put("sub_product_name", sub.getString("name"));
                i.put("sub_product_decs", s.getString("property"));
                i.put("sub_product_eq_price", money(s.getDoubleValue("price")));
                i.put("sub_product_img", sub.getString("imgPath"));
                i.put("sub_product_count", "1");
                i.put("sub_product_count_unit", "份");
                items.add(i);
            }
            int max = sort.getIntValue("maxChoose");
            JSONObject p = new JSONObject(true);
            p.put("sub_product_sort_id", sort.getString("id"));
            p.put("sub_product_sort_name", sort.getString("name"));
            p.put("sort_max_choose_val", String.valueOf(max));
            p.put("sort_max_choose_text", max == 0 ? "全部" : items.size() + "选" + max);
            p.put("product_list", items);
            sorts.add(p);
        }
        JSONObject d = new JSONObject(true);
        d.put("package_id", dish.getString("id"));
        d.put("package_code", dish.getString("packageCode"));
        d.put("package_name", dish.getString("name"));
        d.put("package_img", dish.getString("imgPath"));
        d.put("package_price", money(dish.getDoubleValue("price")));
        d.put("package_price_discount", money(dish.getDoubleValue("price")));
        d.put("package_sort_id", dish.getString("sortId"));
        d.put("sales_count_sum", String.valueOf(sold(dish)));
        d.put("package_detail", dish.getString("name"));
        d.put("efun_plus_type", "0");
        d.put("sort_list", sorts);
        return ok(d);
    }

    /** The dish's SKUs with what the user has of each in the cart (DishSkuDialogInfo). */
    private static JSONObject skus(Req req) {
        JSONObject dish = dish(req);
        JSONObject shop = shopOfDish(dish.get("id"));
        JSONArray items = new JSONArray();
        int total = 0;
        for (JSONObject s : skusOf(shop, dish)) {
            int n = cartNumOfSku(req, shop, s.getString("skuCode"));
            total += n;
            JSONObject i = new JSONObject(true);
            i.put("skuCode", s.getString("skuCode"));
            i.put("property", s.getString("property"));
            i.put("price", s.getDoubleValue("eqPrice"));
            i.put("cartNum", n);
            items.add(i);
        }
        JSONObject d = new JSONObject(true);
        d.put("proId", dish.getIntValue("id"));
        d.put("proName", dish.getString("name"));
        d.put("sortId", dish.getIntValue("sortId"));
        d.put("shopId", shop.getString("id"));
        d.put("skuCode", items.getJSONObject(0).getString("skuCode"));
        d.put("price", items.getJSONObject(0).getDoubleValue("price"));
        d.put("cartNum", total);
        d.put("skuList", items);
        return ok(d);
    }

    /** How many of the dish paid orders hold. */
    private static int sold(JSONObject dish) {
        int n = 0;
        for (Object o : store().list("eatOrders")) {
            JSONObject order = (JSONObject) o;
            if (!paid(order)) continue;
            for (Object p : list(order, "pros")) {
                if (dish.getIntValue("id") == ((JSONObject) p).getIntValue("proId")) n += ((JSONObject) p).getIntValue("count");
            }
        }
        return n;
    }

    static boolean paid(JSONObject order) {
        String state = order.getString("state");
        return "paid".equals(state) || "used".equals(state) || "evaluated".equals(state);
    }

    /** A dish's page (DishDetialsInfo): its SKUs with the user's counts, sales, special price. */
    private static JSONObject dishDetail(Req req) {
        JSONObject dish = dish(req);
        JSONObject shop = shopOfDish(dish.get("id"));
        JSONArray props = new JSONArray();
        for (JSONObject s : skusOf(shop, dish)) {
            JSONObject p = new JSONObject(true);
            p.put("skuCode", s.getString("skuCode"));
            p.put("property", s.getString("property"));
            p.put("price", s.getDoubleValue("price"));
            p.put("eqPrice", s.getDoubleValue("eqPrice"));
            p.put("count", cartNumOfSku(req, shop, s.getString("skuCode")));
            props.add(p);
        }
        JSONObject d = new JSONObject(true);
        d.put("proId", dish.getIntValue("id"));
        d.put("proName", dish.getString("name"));
        d.put("sortId", dish.getIntValue("sortId"));
        d.put("price", dish.getDoubleValue("price"));
        d.put("eqPrice", props.getJSONObject(0).getDoubleValue("eqPrice"));
        d.put("status", dish.getIntValue("stock") > 0 ? 1 : 0);
        d.put("hasProperty", dish.containsKey("skus") ? 1 : 0);
        d.put("salesCount", sold(dish));
        d.put("imgList", new JSONArray(Collections.<Object>singletonList(dish.getString("imgPath"))));
        d.put("proDetail", "<p>" + dish.getString("name") + "</p>");
        d.put("propertyList", props);
        if (dish.containsKey("specialPrice")) {
            JSONObject special = new JSONObject(true);
            special.put("hotStatus", 1);
            special.put("specialPrice", money(dish.getDoubleValue("specialPrice")));
            special.put("skuCode", dish.getString("id"));
            special.put("productName", dish.getString("name"));
            special.put("dateRang", "");
            special.put("timeRangs", new JSONArray());
            special.put("quotaType", 0);
            d.put("specialInfo", special);
        }
        return ok(d);
    }

    private static JSONObject dishShare(Req req) {
        JSONObject dish = dish(req);
        JSONObject shop = shopOfDish(dish.get("id"));
        JSONObject d = new JSONObject(true);
        d.put("title", dish.getString("name") + " - " + shop.getString("name"));
        d.put("desc", "¥" + money(dish.getDoubleValue("price")));
        d.put("link", StubServer.host("eat") + "shop/" + shop.getString("id") + "/dish/" + dish.getString("id"));
        d.put("imgUrl", dish.getString("imgPath"));
        return ok(d);
    }

    // ---- the discounted zone: the shops' dishes on special price ----

    private static JSONObject guestToken(Req req) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store().list("eatGuestTokens").add(token);
        return ok(token);
    }

    /**
     * The shops with dishes on special price, the topShopId one first, then nearest first, each
     * with those dishes (DiscountListInfo); for a guest token or a user's.
     */
    private static JSONObject specials(Req req) {
        String token = req.need("token", "请先登录");
        if (!store().list("eatGuestTokens").contains(token)) req.user();
        Double lng = req.dbl("longitude"), lat = req.dbl("latitude");
        List<JSONObject> rows = new ArrayList<>();
        for (Object so : store().list("eatShops")) {
            JSONObject shop = (JSONObject) so;
            JSONArray pros = new JSONArray();
            for (Object o : list(shop, "dishes")) {
                JSONObject dish = (JSONObject) o;
                if (!dish.containsKey("specialPrice")) continue;
                JSONObject p = new JSONObject(true);
                p.put("special_id", dish.getString("id"));
                p.put("shop_id", shop.getString("id"));
                p.put("shop_type", shop.getIntValue("type"));
                p.put("product_sku_code", dish.getString("id"));
                p.put("product_name", dish.getString("name"));
                p.put("product_img", dish.getString("imgPath"));
                p.put("eq_price", dish.getDoubleValue("price"));
                p.put("special_price", dish.getDoubleValue("specialPrice"));
                p.put("click_number", String.valueOf(dish.getIntValue("clickNumber")));
                p.put("activity_status", dish.getIntValue("stock") > 0 ? "1" : "0");
                p.put("firstSaleTime", "");
                p.put("isHot", sold(dish) > 0 ? "1" : "0");
                p.put("isMust", "0");
                p.put("is_package", 0);
                pros.add(p);
            }
            if (pros.isEmpty()) continue;
            double km = lng == null || lat == null ? 0
                    : Store.km(lat, lng, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
            JSONObject row = new JSONObject(true);
            row.put("shop_id", shop.getString("id"));
            row.put("shop_name", shop.getString("name"));
            row.put("shop_logo", shop.getString("logo"));
            row.put("shop_address", shop.getString("areaName") + shop.getString("address"));
            row.put("km", km);
            row.put("distance_str", km < 1 ? Math.round(km * 1000) + "m" : Math.round(km * 10) / 10.0 + "km");
            row.put("pros", pros);
            rows.add(row);
        }
        final String top = req.str("topShopId");
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                boolean aTop = top.equals(a.getString("shop_id")), bTop = top.equals(b.getString("shop_id"));
                if (aTop != bTop) return aTop ? -1 : 1;
                return Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km"));
            }
        });
        for (JSONObject row : rows) row.remove("km");
        return ok(page(rows, Math.max(1, req.intOr("pageNo", 1)), 10));
    }

    private static JSONObject specialShare(Req req) {
        int dishes = 0;
        String img = "";
        for (Object so : store().list("eatShops")) {
            for (Object o : list((JSONObject) so, "dishes")) {
                if (((JSONObject) o).containsKey("specialPrice")) {
                    if (dishes++ == 0) img = ((JSONObject) o).getString("imgPath");
                }
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("title", "附近" + dishes + "道菜限时特价");
        d.put("desc", "限时特价，分分钟被抢光，赶快去看看吧！");
        d.put("url", StubServer.host("eat") + "productSpecial/toProductSpecialOnSale");
        d.put("img", img);
        return ok(d);
    }

    /** Counts a tap on a special dish. */
    private static JSONObject specialClick(Req req) {
        String id = req.need("special_id", "缺少活动编号");
        JSONObject shop = shopOfDish(id);
        JSONObject dish = shop == null ? null : dishOf(shop, id);
        if (dish == null || !dish.containsKey("specialPrice")) return fail("2", "活动不存在");
        dish.put("clickNumber", dish.getIntValue("clickNumber") + 1);
        return ok(dish.getIntValue("clickNumber"));
    }

    // ---- orders: made from the cart or from the dishes of a lost draw ----

    private static final long MINUTE = 60 * 1000L;

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /**
     * The order of that id with its state brought up to now: an unpaid order past the pay time is
     * closed; a paid one gets its lucky number and draw time, and its result once the draw is due.
     */
    static JSONObject order(String orderId) {
        JSONObject order = store().find("eatOrders", "orderId", orderId);
        if (order == null) throw new StubServer.Refusal("2", "订单不存在");
        long now = System.currentTimeMillis();
        JSONObject shop = shopById(order.get("shopId"));
        if ("unpaid".equals(order.getString("state")) && now > order.getLongValue("time") + payMinutes() * MINUTE) {
            order.put("state", "closed");
            releaseHongBao(order);
        }
        if (paid(order) && !order.containsKey("luckyNumber")) {
            int n = 0;
            for (Object o : store().list("eatOrders")) {
                JSONObject other = (JSONObject) o;
                if (other.getString("shopId").equals(order.getString("shopId")) && other.containsKey("luckyNumber")) n++;
            }
            order.put("luckyNumber", n + 1);
            order.put("drawAt", order.getLongValue("payTime") + shop.getIntValue("lotterySeconds") * 1000L);
        }
        if (paid(order) && !order.containsKey("win") && now >= order.getLongValue("drawAt")) {
            int every = shop.getIntValue("winEvery");
            order.put("win", every > 0 && order.getIntValue("luckyNumber") % every == 0);
        }
        return order;
    }

    private static int payMinutes() {
        return settings().containsKey("payMinutes") ? settings().getIntValue("payMinutes") : 15;
    }

    /** The order of the orderId (or other) parameter. */
    private static JSONObject order(Req req, String param) {
        return order(req.need(param, "缺少订单编号"));
    }

    private static boolean drawn(JSONObject order) {
        return order.containsKey("win");
    }

    private static JSONObject shopOf(JSONObject order) {
        return shopById(order.get("shopId"));
    }

    /** The order's dishes (pros) made from the user's cart lines of the shop. */
    private static JSONArray pros(JSONObject shop, List<JSONObject> lines) {
        JSONArray pros = new JSONArray();
        for (JSONObject c : lines) {
            JSONObject s = sku(shop, c.getString("skuCode"));
            JSONObject dish = s.getJSONObject("dish");
            JSONObject p = new JSONObject(true);
            p.put("proId", dish.getIntValue("id"));
            p.put("skuCode", c.getString("skuCode"));
            p.put("proName", dish.getString("name"));
            p.put("properties", c.containsKey("selectSkuCodes") ? packageProperties(shop, c.getString("selectSkuCodes")) : s.getString("property"));
            p.put("proImg", dish.getString("imgPath"));
            p.put("price", s.getDoubleValue("price"));
            p.put("eqPrice", s.getDoubleValue("eqPrice"));
            p.put("count", c.getIntValue("count"));
            pros.add(p);
        }
        return pros;
    }

    private static double sum(JSONArray pros, String key) {
        double total = 0;
        for (Object o : pros) total += ((JSONObject) o).getDoubleValue(key) * ((JSONObject) o).getIntValue("count");
        return round(total);
    }

    /** A fingerprint of the cart: the order is made only from the cart that was shown. */
    private static String snap(List<JSONObject> lines) {
        StringBuilder sb = new StringBuilder();
        for (JSONObject c : lines) sb.append(c.getString("skuCode")).append('*').append(c.getIntValue("count")).append(';');
        return Store.md5(sb.toString());
    }

    /** A new order of the user's dishes; paid at once when nothing is left to pay. */
    private static JSONObject newOrder(JSONObject user, JSONObject shop, JSONArray pros, JSONObject hongBao, String tableNumber) {
        int id = store().nextId("eatOrders", "id");
        JSONObject order = new JSONObject(true);
        order.put("id", id);
        order.put("orderId", String.valueOf(800000 + id));
        order.put("userId", user.getIntValue("userId"));
        order.put("shopId", shop.getString("id"));
        for (int i = 0; i < pros.size(); i++) pros.getJSONObject(i).put("detailId", order.getString("orderId") + "-" + (i + 1));
        order.put("pros", pros);
        order.put("totalPrice", sum(pros, "price"));
        order.put("orderPrice", sum(pros, "eqPrice"));
        double redEnvelope = hongBao == null ? 0 : Math.min(hongBao.getDoubleValue("luckyMoney"), order.getDoubleValue("orderPrice"));
        order.put("redpackId", hongBao == null ? 0 : hongBao.getIntValue("id"));
        order.put("redEnvelope", redEnvelope);
        order.put("cost", round(order.getDoubleValue("orderPrice") - redEnvelope));
        order.put("tableNumber", tableNumber);
        order.put("takingCode", String.format("%06d", (id * 7793L + 104729) % 1000000));
        long now = System.currentTimeMillis();
        order.put("time", now);
        order.put("state", order.getDoubleValue("cost") > 0 ? "unpaid" : "paid");
        if (!"unpaid".equals(order.getString("state"))) order.put("payTime", now);
        if (hongBao != null) hongBao.put("orderId", order.getString("orderId"));
        store().list("eatOrders").add(order);
        return order;
    }

    /** A reply of another status that carries data (the app reads data with statuses like 16). */
    private static JSONObject reply(String status, String msg, Object data) {
        JSONObject r = ok(msg, data);
        r.put("status", status);
        return r;
    }

    // ---- red packets (EatApi puts them into eatHongBaos) ----

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The user's red packets of the shop not used and not expired; each gets an id when first listed. */
    private static List<JSONObject> hongBaos(JSONObject user, JSONObject shop) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("eatHongBaos")) {
            JSONObject h = (JSONObject) o;
            if (!h.containsKey("id")) h.put("id", store().nextId("eatHongBaos", "id"));
            if (h.getIntValue("userId") != user.getIntValue("userId") || !shop.getString("id").equals(h.getString("shopId"))) continue;
            if (h.containsKey("orderId") || h.getString("expirationTime").compareTo(today()) < 0) continue;
            out.add(h);
        }
        return out;
    }

    private static List<JSONObject> usable(JSONObject user, JSONObject shop, double orderPrice) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : hongBaos(user, shop)) {
            if (h.getDoubleValue("consumptionLimit") <= orderPrice) out.add(h);
        }
        return out;
    }

    /**
     * The red packet of the redpackId parameter: the biggest usable one when it is -1 (not chosen
     * yet), none when it is 0 or absent; a packet that cannot be used is refused.
     */
    private static JSONObject chosenHongBao(Req req, List<JSONObject> usable, boolean bestWhenUnchosen) {
        int id = req.intOr("redpackId", bestWhenUnchosen ? -1 : 0);
        if (id < 0) {
            JSONObject best = null;
            for (JSONObject h : usable) {
                if (best == null || h.getDoubleValue("luckyMoney") > best.getDoubleValue("luckyMoney")) best = h;
            }
            return best;
        }
        if (id == 0) return null;
        for (JSONObject h : usable) {
            if (h.getIntValue("id") == id) return h;
        }
        throw new StubServer.Refusal("3", "该红包不可用");
    }

    private static void releaseHongBao(JSONObject order) {
        JSONObject h = store().find("eatHongBaos", "orderId", order.getString("orderId"));
        if (h != null) h.remove("orderId");
    }

    /** Red packets of the shop (cart) or of a lost draw's order (packId): usable ones and the others. */
    private static JSONObject hongBaos(Req req) {
        JSONObject user = req.user();
        double price;
        JSONObject shop;
        if (!req.str("packId").isEmpty()) {
            JSONObject lost = order(req, "packId");
            shop = shopOf(lost);
            price = lostPrice(lost, detailIds(lost));
        } else {
            shop = shop(req, "shopId");
            price = sum(pros(shop, cart(user, shop)), "eqPrice");
        }
        int chosen = req.intOr("redpackId", 0);
        JSONArray can = new JSONArray(), cannot = new JSONArray();
        for (JSONObject h : hongBaos(user, shop)) {
            JSONObject d = new JSONObject(true);
            d.put("redpackId", h.getIntValue("id"));
            d.put("redpackType", 1);
            d.put("title", shop.getString("name") + "红包");
            d.put("price", h.getDoubleValue("luckyMoney"));
            d.put("consumptionLimit", h.getDoubleValue("consumptionLimit"));
            d.put("expTime", "有效期至" + h.getString("expirationTime"));
            d.put("selected", h.getIntValue("id") == chosen ? 1 : 0);
            boolean ok = h.getDoubleValue("consumptionLimit") <= price;
            d.put("desc", ok ? "" : "还差¥" + money(h.getDoubleValue("consumptionLimit") - price) + "可用");
            (ok ? can : cannot).add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("canUseList", can);
        d.put("canNotUseList", cannot);
        return ok(d);
    }

    // ---- confirm and buy from the cart ----

    /** Whether the shop can be ordered from (isSell 1) or its orders looked at: 11 closed, 12 unknown. */
    private static JSONObject checkShop(Req req) {
        String id = req.need("shopId", "缺少店铺编号");
        JSONObject shop = store().find("eatShops", "id", id);
        if (shop == null) shop = store().find("plusShops", "id", id);
        if (shop == null) return fail("12", "该商家已失效");
        if (req.intOr("isSell", 0) == 1 && shop.containsKey("saleStatus") && shop.getIntValue("saleStatus") != 1) {
            return fail("11", "该商家暂停营业");
        }
        return ok(shop.getString("id"));
    }

    /** A one-time token that a submit must bring (no order is made twice). */
    private static JSONObject submitToken(Req req) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store().list("eatSubmitTokens").add(token);
        return ok(token);
    }

    private static void useSubmitToken(Req req, String param) {
        if (!store().list("eatSubmitTokens").remove(req.str(param))) throw new StubServer.Refusal("5", "请勿重复提交订单");
    }

    private static List<JSONObject> cartToOrder(JSONObject user, JSONObject shop) {
        List<JSONObject> lines = cart(user, shop);
        if (lines.isEmpty()) throw new StubServer.Refusal("1", "购物车是空的，请先点菜");
        return lines;
    }

    /** The cart as the old join screen (EatJoinAty) reads it (PreOrderInfo). */
    private static JSONObject joinPreview(Req req) {
        JSONObject user = req.user();
        JSONObject shop = shop(req, "shopId");
        List<JSONObject> lines = cartToOrder(user, shop);
        JSONArray pros = pros(shop, lines), dishes = new JSONArray();
        int count = 0;
        for (Object o : pros) {
            JSONObject p = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("proId", p.getIntValue("proId"));
            d.put("proName", p.getString("proName"));
            d.put("properties", p.getString("properties"));
            d.put("proImg", p.getString("proImg"));
            d.put("skuCode", p.getString("skuCode"));
            d.put("eqPrice", p.getDoubleValue("eqPrice"));
            d.put("cartNum", p.getIntValue("count"));
            count += p.getIntValue("count");
            dishes.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("shopId", shop.getString("id"));
        d.put("shopName", shop.getString("name"));
        d.put("proList", dishes);
        d.put("totalCount", count);
        d.put("totalPrice", sum(pros, "price"));
        d.put("orderPrice", sum(pros, "eqPrice"));
        d.put("userCash", 0);
        d.put("onlyUseCashForUse", 0);
        d.put("needPayByCash", sum(pros, "eqPrice"));
        d.put("useCashFlag", 0);
        d.put("isUseTableNum", shop.getIntValue("useTableNum"));
        d.put("expireTime", payMinutes() + "分钟");
        d.put("snap", snap(lines));
        return ok(d);
    }

    /** The order the cart makes (EatBuyNoPrePaidInfo): dishes, prices and the red packet applied. */
    private static JSONObject cartPreview(Req req) {
        JSONObject user = req.user();
        JSONObject shop = shop(req, "shopId");
        List<JSONObject> lines = cartToOrder(user, shop);
        JSONArray pros = pros(shop, lines);
        double orderPrice = sum(pros, "eqPrice"), totalPrice = sum(pros, "price");
        List<JSONObject> usable = usable(user, shop, orderPrice);
        JSONObject hongBao = chosenHongBao(req, usable, true);
        double redpack = hongBao == null ? 0 : Math.min(hongBao.getDoubleValue("luckyMoney"), orderPrice);
        JSONArray dishes = new JSONArray();
        for (Object o : pros) {
            JSONObject p = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("proId", p.getIntValue("proId"));
            d.put("proName", p.getString("proName"));
            d.put("properties", p.getString("properties"));
            d.put("proImg", p.getString("proImg"));
            d.put("skuCode", p.getString("skuCode"));
            d.put("count", p.getIntValue("count"));
            d.put("price", p.getDoubleValue("price"));
            d.put("eqPrice", p.getDoubleValue("eqPrice"));
            d.put("eqPriceSubtotal", round(p.getDoubleValue("eqPrice") * p.getIntValue("count")));
            dishes.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("shopId", shop.getString("id"));
        d.put("shopName", shop.getString("name"));
        d.put("shopLogo", shop.getString("logo"));
        d.put("proList", dishes);
        d.put("isUseTableNum", shop.getIntValue("useTableNum"));
        d.put("totalPrice", totalPrice);
        d.put("orderPrice", orderPrice);
        d.put("redpackCount", usable.size());
        d.put("redpackId", hongBao == null ? "0" : hongBao.getString("id"));
        d.put("redpackType", hongBao == null ? 0 : 1);
        d.put("redpackDiscount", redpack);
        d.put("canUseIntegralDiscount", 0);
        d.put("canUseCash", 0);
        d.put("needPayCost", round(orderPrice - redpack));
        d.put("totalDiscount", round(totalPrice - orderPrice + redpack));
        d.put("expireTime", payMinutes() + "分钟");
        d.put("integralCashUseRule", "积分、消费现金暂不可用于本店");
        d.put("snap", snap(lines));
        return ok(d);
    }

    /**
     * Makes the order of the cart with the chosen red packet and the table number, and empties
     * the cart. Status 16 with the order id: it waits to be paid; 0: nothing is left to pay.
     */
    private static JSONObject submitCart(Req req) {
        JSONObject user = req.user();
        JSONObject shop = shop(req, "shopId");
        if (shop.getIntValue("saleStatus") != 1) return fail("11", "该商家暂停营业");
        List<JSONObject> lines = cartToOrder(user, shop);
        if (!req.str("snap").isEmpty() && !req.str("snap").equals(snap(lines))) return fail("4", "购物车已变化，请重新确认订单");
        useSubmitToken(req, "jfinal_token");
        JSONArray pros = pros(shop, lines);
        JSONObject hongBao = chosenHongBao(req, usable(user, shop, sum(pros, "eqPrice")), false);
        JSONObject order = newOrder(user, shop, pros, hongBao, req.str("tableNumber"));
        store().list("eatCarts").removeAll(lines);
        if ("unpaid".equals(order.getString("state"))) return reply("16", "请支付订单", order.getString("orderId"));
        return ok("下单成功", order.getString("orderId"));
    }

    // ---- a paid order ----

    /** A paid order as the pay-success page reads it (EatPaySucceedInfo). */
    private static JSONObject payFinish(Req req) {
        JSONObject order = order(req, "orderId");
        if (!paid(order)) return fail("1", "订单尚未支付");
        JSONObject shop = shopOf(order);
        boolean rebought = order.containsKey("lostOrderId");
        JSONObject d = new JSONObject(true);
        d.put("orderId", order.getString("orderId"));
        d.put("shop", shopBrief(shop));
        d.put("order", payState(order));
        JSONArray products = new JSONArray();
        for (Object o : order.getJSONArray("pros")) {
            JSONObject p = (JSONObject) o;
            double pay = round(p.getDoubleValue("eqPrice") * p.getIntValue("count"));
            JSONObject i = new JSONObject(true);
            i.put("proId", p.getIntValue("proId"));
            i.put("proName", p.getString("proName"));
            i.put("proImg", p.getString("proImg"));
            i.put("proProp", p.getString("properties"));
            i.put("count", p.getIntValue("count"));
            i.put("eqPrice", p.getDoubleValue("eqPrice"));
            i.put("originalPrice", p.getDoubleValue("price"));
            i.put("realPay", round(p.getDoubleValue("eqPrice") * p.getIntValue("count")));
            i.put("saveUp", round((p.getDoubleValue("price") - p.getDoubleValue("eqPrice")) * p.getIntValue("count")));
            // A lost draw's dishes bought again show the shop's discount, paid ahead online; others
            // "10" with the points their pay earns (1 a yuan); a won draw's dishes show the win.
            i.put("discountType", drawn(order) && order.getBooleanValue("win") ? 2 : 1);
            i.put("discount", rebought ? money(loseDiscount(shop) * 10).replace(".0", "") : "10");
            i.put("integral", String.valueOf((int) pay));
            i.put("discountPay", pay);
            i.put("prePay", rebought ? pay : 0.0);
            products.add(i);
        }
        d.put("productList", products);
        d.put("is_open_666", shop.getIntValue("open666"));
        d.put("red_button_word", shop.getString("shareWord"));
        return ok(d);
    }

    private static JSONObject shopBrief(JSONObject shop) {
        JSONObject s = new JSONObject(true);
        s.put("shopId", shop.getString("id"));
        s.put("shopName", shop.getString("name"));
        s.put("logo", shop.getString("logo"));
        return s;
    }

    /** The order's amounts and state (EatStatusInfo, EatPaySucceedInfo.Order): status 3 unpaid, 4 paid, 5 used, 6 evaluated, 7 cancelled. */
    private static JSONObject payState(JSONObject order) {
        String state = order.getString("state");
        JSONObject o = new JSONObject(true);
        o.put("orderId", order.getString("orderId"));
        o.put("orderNo", order.getString("orderId"));
        o.put("packId", order.getString("orderId"));
        o.put("shopId", order.getString("shopId"));
        o.put("merchantName", shopOf(order).getString("name"));
        o.put("orderTime", time(order.getLongValue("time")));
        o.put("tableNumber", order.getString("tableNumber"));
        o.put("takingCode", paid(order) ? order.getString("takingCode") : "");
        o.put("orderValidTime", "当天有效");
        o.put("total", order.getDoubleValue("orderPrice"));
        o.put("totalOriginalPrice", order.getDoubleValue("totalPrice"));
        o.put("totalRealPay", order.getDoubleValue("cost"));
        o.put("cost", order.getDoubleValue("cost"));
        o.put("redEnvelope", order.getDoubleValue("redEnvelope"));
        o.put("totalSaveUp", round(order.getDoubleValue("totalPrice") - order.getDoubleValue("cost")));
        o.put("totalDiscountPay", 0.0);
        o.put("totalPrePay", order.containsKey("lostOrderId") ? order.getDoubleValue("cost") : 0.0);
        o.put("cash", order.getDoubleValue("cash"));
        o.put("useIntegral", order.getDoubleValue("useIntegral"));
        o.put("isReturnCash", order.containsKey("returnCash") ? 1 : 0);
        o.put("shareUrl", StubServer.host("eat") + "order/share?orderId=" + order.getString("orderId"));
        int status = "unpaid".equals(state) || "closed".equals(state) ? 3 : "paid".equals(state) ? 4 : "used".equals(state) ? 5
                : "evaluated".equals(state) ? 6 : 7;
        o.put("status", status);
        o.put("expire", "closed".equals(state) ? 1 : 0);
        o.put("isClose", "closed".equals(state) ? 1 : 0);
        o.put("canCancel", "unpaid".equals(state) ? 1 : 0);
        o.put("countDown", Math.max(0, (order.getLongValue("time") + payMinutes() * MINUTE - System.currentTimeMillis()) / 1000));
        o.put("refund", 0.0);
        return o;
    }

    private static JSONObject payAd(Req req) {
        JSONObject ad = settings().getJSONObject("payAd");
        if (ad == null) return fail("1", "暂无广告");
        JSONObject d = new JSONObject(true);
        d.put("img", StubServer.host("eat") + "file/images/" + ad.getString("img"));
        d.put("url", ad.getString("url"));
        return ok(d);
    }

    /** Puts the order's dishes back into the user's cart of its shop ("再来一单"); answers the shop id. */
    private static JSONObject orderAgain(Req req) {
        JSONObject user = req.user();
        JSONObject order = order(req, "orderId");
        if (order.getIntValue("userId") != user.getIntValue("userId")) return fail("2", "订单不存在");
        JSONObject shop = shopOf(order);
        for (Object o : order.getJSONArray("pros")) {
            JSONObject p = (JSONObject) o;
            if (sku(shop, p.getString("skuCode")) == null) continue;
            JSONObject line = cartLine(user, shop, p.getString("skuCode"));
            if (line == null) {
                line = new JSONObject(true);
                line.put("userId", user.getIntValue("userId"));
                line.put("shopId", shop.getString("id"));
                line.put("skuCode", p.getString("skuCode"));
                line.put("proId", p.getIntValue("proId"));
                line.put("count", 0);
                line.put("time", System.currentTimeMillis());
                store().list("eatCarts").add(line);
            }
            line.put("count", line.getIntValue("count") + p.getIntValue("count"));
        }
        return ok(shop.getString("id"));
    }

    // ---- the dishes of a lost draw, bought again at the shop's loseDiscount ----

    private static List<String> detailIds(JSONObject order) {
        List<String> ids = new ArrayList<>();
        for (Object o : order.getJSONArray("pros")) {
            if (!((JSONObject) o).getBooleanValue("rebought")) ids.add(((JSONObject) o).getString("detailId"));
        }
        return ids;
    }

    private static double loseDiscount(JSONObject shop) {
        return shop.containsKey("loseDiscount") ? shop.getDoubleValue("loseDiscount") : 1;
    }

    private static double lostPrice(JSONObject lost, List<String> ids) {
        double total = 0;
        for (Object o : lost.getJSONArray("pros")) {
            JSONObject p = (JSONObject) o;
            if (ids.contains(p.getString("detailId"))) total += p.getDoubleValue("price") * p.getIntValue("count");
        }
        return round(total * loseDiscount(shopOf(lost)));
    }

    /**
     * The lost order of dishes named by detail ids ("orderId-n"; a form keeps only the last of
     * repeated ids, so the order's dishes not bought again are taken); refused unless it is the
     * user's and its draw was lost.
     */
    private static JSONObject lostOrder(JSONObject user, List<String> ids) {
        if (ids.isEmpty()) throw new StubServer.Refusal("1", "请选择要购买的商品");
        JSONObject order = order(ids.get(0).replaceAll("-.*", ""));
        if (order.getIntValue("userId") != user.getIntValue("userId")) throw new StubServer.Refusal("2", "订单不存在");
        if (!drawn(order) || order.getBooleanValue("win")) throw new StubServer.Refusal("11", "该订单不能按折扣购买");
        if (!detailIds(order).containsAll(ids)) throw new StubServer.Refusal("3", "商品已下单");
        return order;
    }

    private static List<String> ids(Req req, String param) {
        List<String> ids = new ArrayList<>();
        for (String id : req.str(param).split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static JSONArray lostPros(JSONObject lost, List<String> ids) {
        double discount = loseDiscount(shopOf(lost));
        JSONArray pros = new JSONArray();
        for (Object o : lost.getJSONArray("pros")) {
            JSONObject p = (JSONObject) o;
            if (!ids.contains(p.getString("detailId"))) continue;
            JSONObject n = p.clone();
            n.remove("detailId");
            n.put("eqPrice", round(p.getDoubleValue("price") * discount));
            pros.add(n);
        }
        return pros;
    }

    /** What buying the lost draw's dishes costs (BuyPreInfo), with the red packet applied. */
    private static JSONObject lostPreview(Req req) {
        JSONObject user = req.user();
        JSONObject lost = lostOrder(user, ids(req, "discountEfunOrderDetailId"));
        List<String> ids = detailIds(lost);
        JSONObject shop = shopOf(lost);
        JSONArray pros = lostPros(lost, ids);
        double price = sum(pros, "eqPrice");
        List<JSONObject> usable = usable(user, shop, price);
        JSONObject hongBao = chosenHongBao(req, usable, true);
        double redpack = hongBao == null ? 0 : Math.min(hongBao.getDoubleValue("luckyMoney"), price);
        JSONArray products = new JSONArray();
        for (Object o : pros) {
            JSONObject p = (JSONObject) o;
            JSONObject i = new JSONObject(true);
            i.put("productId", p.getIntValue("proId"));
            i.put("productName", p.getString("proName"));
            i.put("skuProperty", p.getString("properties"));
            i.put("productImage", p.getString("proImg"));
            i.put("eqPrice", p.getDoubleValue("price"));
            i.put("discountPriceForEat", p.getDoubleValue("eqPrice"));
            i.put("efunId", lost.getIntValue("luckyNumber"));
            i.put("discountForEat", loseDiscount(shop));
            products.add(i);
        }
        JSONObject consume = new JSONObject(true);
        consume.put("merchantId", shop.getString("id"));
        consume.put("merchantNo", shop.getString("shopNo"));
        consume.put("merchantName", shop.getString("name"));
        consume.put("packId", lost.getString("orderId"));
        consume.put("productNum", pros.size());
        consume.put("originalAmount", sum(pros, "price"));
        consume.put("amountForEat", price);
        consume.put("amount", price);
        consume.put("productList", products);
        JSONObject d = new JSONObject(true);
        d.put("shopConsume", new JSONArray(Collections.<Object>singletonList(consume)));
        d.put("totalAmount", sum(pros, "price"));
        d.put("totalAmountForEat", price);
        d.put("totalOneDiscountAmount", price);
        d.put("integral", 0);
        d.put("canUseIntegral", 0);
        d.put("cash", 0);
        d.put("canUseCash", 0);
        d.put("isShowRedpack", 1);
        d.put("redpackCount", usable.size());
        d.put("redpackId", hongBao == null ? 0 : hongBao.getIntValue("id"));
        d.put("redpackType", hongBao == null ? 0 : 1);
        d.put("redpackPrice", redpack);
        d.put("needPayCost", money(price - redpack));
        d.put("validTime", "当天");
        d.put("tableNumber", lost.getString("tableNumber"));
        d.put("integralCashUseRule", "积分、消费现金暂不可用于本店");
        return ok(d);
    }

    /** Orders the lost draw's dishes at the discount: 16 with the new order's id to be paid, 0 when nothing is left to pay. */
    private static JSONObject submitLost(Req req) {
        return rebuy(req, req.user(), ids(req, "discountEfunOrderDetailId"));
    }

    /**
     * The remaining pay of a pack (packId, PlusPayRemainAty): its dishes not bought again, as
     * submitLost. The screen sends no login token: the pack's own user orders.
     */
    private static JSONObject submitRemain(Req req) {
        JSONObject pack = order(req, "packId");
        JSONObject user = store().find("users", "userId", pack.get("userId"));
        lostOrder(user, detailIds(pack));
        useSubmitToken(req, "jfinal_token");
        return rebuy(req, user, detailIds(pack));
    }

    private static JSONObject rebuy(Req req, JSONObject user, List<String> named) {
        JSONObject lost = lostOrder(user, named);
        List<String> ids = detailIds(lost);
        JSONObject shop = shopOf(lost);
        JSONArray pros = lostPros(lost, ids);
        JSONObject hongBao = chosenHongBao(req, usable(user, shop, sum(pros, "eqPrice")), false);
        JSONObject order = newOrder(user, shop, pros, hongBao, lost.getString("tableNumber"));
        order.put("lostOrderId", lost.getString("orderId"));
        for (Object o : lost.getJSONArray("pros")) {
            if (ids.contains(((JSONObject) o).getString("detailId"))) ((JSONObject) o).put("rebought", true);
        }
        String[] out = {order.getString("orderId")};
        if ("unpaid".equals(order.getString("state"))) return reply("16", "请支付订单", out);
        return ok("下单成功", out);
    }

    /** What the pack's dishes not bought again cost at the discount (PlusPayPreInfo), the red packet applied. */
    private static JSONObject remainPreview(Req req) {
        JSONObject lost = order(req, "packId");
        JSONObject user = store().find("users", "userId", lost.get("userId"));
        List<String> ids = detailIds(lost);
        lostOrder(user, ids);
        JSONObject shop = shopOf(lost);
        JSONArray pros = lostPros(lost, ids);
        double price = sum(pros, "eqPrice");
        List<JSONObject> usable = usable(user, shop, price);
        JSONObject hongBao = chosenHongBao(req, usable, true);
        double redpack = hongBao == null ? 0 : Math.min(hongBao.getDoubleValue("luckyMoney"), price);
        JSONArray items = new JSONArray();
        for (Object o : pros) {
            JSONObject p = (JSONObject) o;
            JSONObject i = new JSONObject(true);
            i.put("proId", p.getIntValue("proId"));
            i.put("proName", p.getString("proName"));
            i.put("proProperty", p.getString("properties"));
            i.put("proImg", p.getString("proImg"));
            i.put("skuCode", p.getString("skuCode"));
            i.put("eqPrice", p.getDoubleValue("price"));
            i.put("discountPrice", round(p.getDoubleValue("eqPrice") * p.getIntValue("count")));
            i.put("luckyDiscount", Math.round(loseDiscount(shop) * 10) + "折");
            items.add(i);
        }
        JSONObject d = new JSONObject(true);
        d.put("packId", lost.getString("orderId"));
        d.put("shopId", shop.getString("id"));
        d.put("shopName", shop.getString("name"));
        d.put("proList", items);
        d.put("total", sum(pros, "price"));
        d.put("discountPriceTotal", price);
        d.put("prePayTotal", 0);
        d.put("integral", 0);
        d.put("canUseIntegral", 0);
        d.put("cash", 0);
        d.put("canUseCash", 0);
        d.put("redpackCount", usable.size());
        d.put("redpackId", hongBao == null ? 0 : hongBao.getIntValue("id"));
        d.put("redpackType", hongBao == null ? 0 : 1);
        d.put("redpackDiscount", redpack);
        d.put("needPayCost", money(price - redpack));
        d.put("validTime", "当天");
        d.put("integralCashUseRule", "积分、消费现金暂不可用于本店");
        return ok(d);
    }

    /** The lost draw's dishes as the mall's order page reads them (EfunEatOrderInfo). */
    private static JSONObject lostPreviewForMall(Req req) {
        JSONObject user = req.user();
        JSONObject lost = order(req, "efunOrderId");
        List<String> ids = detailIds(lost);
        lostOrder(user, ids);
        JSONObject shop = shopOf(lost);
        JSONArray details = new JSONArray();
        for (Object o : lostPros(lost, ids)) {
            JSONObject p = (JSONObject) o;
            JSONObject i = new JSONObject(true);
            i.put("proId", p.getIntValue("proId"));
            i.put("proName", p.getString("proName"));
            i.put("proImg", p.getString("proImg"));
            i.put("properties", p.getString("properties"));
            i.put("skuCode", p.getString("skuCode"));
            i.put("skuPrice", p.getDoubleValue("eqPrice"));
            i.put("proNums", p.getIntValue("count"));
            i.put("discountName", Math.round(loseDiscount(shop) * 10) + "折");
            i.put("efunNineFlag", 1);
            details.add(i);
        }
        double price = lostPrice(lost, ids);
        JSONObject target = new JSONObject(true);
        target.put("targetId", shop.getString("id"));
        target.put("targetName", shop.getString("name"));
        target.put("orderShopId", shop.getString("id"));
        target.put("totalCost", price);
        target.put("freight", 0);
        target.put("orderDetails", details);
        JSONObject d = new JSONObject(true);
        d.put("orderList", new JSONArray(Collections.<Object>singletonList(target)));
        d.put("productTotalCost", price);
        d.put("totalFreight", 0);
        d.put("userCash", 0);
        d.put("userIntegral", 0);
        d.put("costIntegral", 0);
        String token = UUID.randomUUID().toString().replace("-", "");
        store().list("eatSubmitTokens").add(token);
        d.put("jfinalToken", token);
        return ok(d);
    }

    /** Orders the lost draw's dishes from the mall's page: 111 with what is left to pay online. */
    private static JSONObject submitLostForMall(Req req) {
        JSONObject user = req.user();
        JSONObject params = JSONObject.parseObject(req.need("jsonData", "缺少订单内容"));
        if (params.getDoubleValue("usedCash") > 0 || params.getIntValue("usedIntegral") > 0) return fail("34", "余额或积分不足");
        useSubmitToken(req, "jfinalToken");
        JSONObject lost = order(params.getString("efunOrderId"));
        List<String> ids = detailIds(lost);
        lostOrder(user, ids);
        JSONObject order = newOrder(user, shopOf(lost), lostPros(lost, ids), null, lost.getString("tableNumber"));
        order.put("lostOrderId", lost.getString("orderId"));
        for (Object o : lost.getJSONArray("pros")) ((JSONObject) o).put("rebought", true);
        JSONObject d = new JSONObject(true);
        d.put("orderId", order.getString("orderId"));
        d.put("onlineTotalPay", money(order.getDoubleValue("cost")));
        return reply("111", "请支付订单", d);
    }

    // ---- the Eat orders tab ----

    private static String proSummary(JSONObject order) {
        return order.getJSONArray("pros").getJSONObject(0).getString("proName");
    }

    private static JSONObject btn(int type, String text) {
        JSONObject b = new JSONObject(true);
        b.put("type", type);
        b.put("text", text);
        return b;
    }

    /**
     * The user's eat orders, newest first, 20 a page (NewFunOrderInfo, orderType 1): status 0
     * unpaid (cancel, pay), 3 paid (taking code), 4 used (evaluate) or evaluated, -1 cancelled, -2
     * closed.
     */
    private static JSONObject orderList(Req req) {
        JSONObject user = req.user();
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : store().list("eatOrders")) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) orders.add(order(((JSONObject) o).getString("orderId")));
        }
        Collections.sort(orders, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("time"), a.getLongValue("time"));
            }
        });
        for (JSONObject order : orders) {
            JSONObject shop = shopOf(order);
            String state = order.getString("state");
            JSONArray btns = new JSONArray();
            int status;
            String desc;
            if ("unpaid".equals(state)) {
                status = 0;
                desc = "待付款";
                btns.add(btn(1, "取消订单"));
                btns.add(btn(2, "去支付"));
            } else if ("paid".equals(state)) {
                status = 3;
                desc = "待使用";
                btns.add(btn(5, "验证码"));
            } else if ("used".equals(state)) {
                status = 4;
                desc = "待评价";
                btns.add(btn(6, "评价"));
            } else if ("evaluated".equals(state)) {
                status = 4;
                desc = "已完成";
            } else {
                status = "cancelled".equals(state) ? -1 : -2;
                desc = "cancelled".equals(state) ? "已取消" : "已关闭";
            }
            int count = 0;
            for (Object p : order.getJSONArray("pros")) count += ((JSONObject) p).getIntValue("count");
            JSONObject d = new JSONObject(true);
            d.put("orderId", order.getString("orderId"));
            d.put("orderType", 1);
            d.put("shopId", shop.getString("id"));
            d.put("shopName", shop.getString("name"));
            d.put("shopLogo", shop.getString("logo"));
            d.put("shopType", shop.getIntValue("type"));
            d.put("proName", proSummary(order));
            d.put("proCount", count);
            d.put("orderPrice", order.getDoubleValue("cost"));
            d.put("cost", order.getDoubleValue("cost"));
            d.put("orderTime", time(order.getLongValue("time")));
            d.put("tableNumber", order.getString("tableNumber"));
            d.put("takingCode", "paid".equals(state) ? order.getString("takingCode") : "");
            d.put("status", status);
            d.put("statusDesc", desc);
            d.put("btns", btns);
            rows.add(d);
        }
        // The tab lists the Plus orders too, all newest first.
        rows.addAll(PlusApi.orderRows(user));
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("orderTime").compareTo(a.getString("orderTime"));
            }
        });
        JSONObject d = page(rows, Math.max(1, req.intOr("pageNo", 1)), Math.max(1, req.intOr("pageSize", 20)));
        JSONObject extend = new JSONObject(true);
        extend.put("adType", false);
        d.put("extendParas", extend);
        return ok(d);
    }

    /** Cancels an unpaid order (orderId or packId); its red packet can be used again. */
    private static JSONObject cancel(Req req) {
        JSONObject order = order(req, req.str("orderId").isEmpty() ? "packId" : "orderId");
        if (!"unpaid".equals(order.getString("state"))) return fail("2", "该订单不能取消");
        order.put("state", "cancelled");
        releaseHongBao(order);
        return ok("取消成功", null);
    }

    /** An order's detail page (ProductDeatlInfo): order_status 100 unpaid, 101 paid, 300 used, 400 evaluated, 203 cancelled or closed. */
    private static JSONObject orderDetail(Req req) {
        JSONObject order = order(req, "orderId");
        JSONObject shop = shopOf(order);
        String state = order.getString("state");
        JSONObject o = new JSONObject(true);
        o.put("id", order.getString("orderId"));
        o.put("no", order.getString("orderId"));
        o.put("order_status", "unpaid".equals(state) ? 100 : "paid".equals(state) ? 101 : "used".equals(state) ? 300
                : "evaluated".equals(state) ? 400 : 203);
        o.put("order_time", time(order.getLongValue("time")));
        o.put("table_number", order.getString("tableNumber"));
        o.put("taking_code", "paid".equals(state) ? order.getString("takingCode") : "");
        o.put("total", order.getDoubleValue("totalPrice"));
        o.put("original_amount", order.getDoubleValue("totalPrice"));
        o.put("discount_amount", money(order.getDoubleValue("totalPrice") - order.getDoubleValue("cost")));
        o.put("coupon_amount", order.getDoubleValue("redEnvelope"));
        o.put("cost", order.getDoubleValue("cost"));
        o.put("actual_payment", order.getDoubleValue("cost"));
        o.put("use_integral", "0");
        o.put("give_integral", "0");
        o.put("payment_countdown", Math.max(0, order.getLongValue("time") + payMinutes() * MINUTE - System.currentTimeMillis()));
        JSONArray products = new JSONArray();
        for (Object po : order.getJSONArray("pros")) {
            JSONObject p = (JSONObject) po;
            JSONObject i = new JSONObject(true);
            i.put("product_id", p.getString("proId"));
            i.put("product_name", p.getString("proName"));
            i.put("product_property", p.getString("properties"));
            i.put("count", p.getString("count"));
            i.put("price", money(p.getDoubleValue("eqPrice")));
            i.put("original_price", money(p.getDoubleValue("price")));
            products.add(i);
        }
        JSONObject s = new JSONObject(true);
        s.put("id", shop.getString("id"));
        s.put("name", shop.getString("name"));
        s.put("logo", shop.getString("logo"));
        s.put("type", shop.getIntValue("type"));
        s.put("city_name", shop.getString("cityName"));
        s.put("area_name", shop.getString("areaName"));
        s.put("address", shop.getString("address"));
        s.put("service_tel", shop.getString("serviceTel"));
        s.put("latitude", shop.getString("latitude"));
        s.put("longitude", shop.getString("longitude"));
        s.put("isValid", shop.getIntValue("saleStatus") == 1 ? 1 : 0);
        JSONObject others = new JSONObject(true);
        others.put("teamRed", false);
        others.put("redButtonWord", "");
        JSONObject d = new JSONObject(true);
        d.put("order", o);
        d.put("shop", s);
        d.put("products", products);
        d.put("others", others);
        return ok(d);
    }

    /**
     * An order as its draw (pack) shows it (EatOrderProductInfo, dine-in list type 2): the round
     * (efunId) of its lucky number, each dish won (discountType 2) or at the shop's loseDiscount
     * (discountType 1) once drawn.
     */
    private static JSONObject pack(Req req) {
        JSONObject order = order(req, "packId");
        JSONObject shop = shopOf(order);
        boolean drawn = drawn(order), win = order.getBooleanValue("win");
        JSONArray products = new JSONArray();
        int count = 0;
        for (Object po : order.getJSONArray("pros")) {
            JSONObject p = (JSONObject) po;
            count += p.getIntValue("count");
            JSONObject i = new JSONObject(true);
            i.put("efunOrderId", p.getString("detailId"));
            i.put("efunOrderDetailId", p.getString("detailId"));
            i.put("proId", p.getString("proId"));
            i.put("proName", p.getString("proName"));
            i.put("proProp", p.getString("properties"));
            i.put("proImg", p.getString("proImg"));
            i.put("count", p.getString("count"));
            i.put("price", money(p.getDoubleValue("price") * p.getIntValue("count")));
            i.put("eqPrice", money(p.getDoubleValue("eqPrice")));
            i.put("total", round(p.getDoubleValue("eqPrice") * p.getIntValue("count")));
            i.put("discountType", !drawn ? 0 : win ? 2 : 1);
            i.put("discount", !drawn || win ? "-1" : money(loseDiscount(shop) * 10).replace(".0", ""));
            i.put("disPrice", money(p.getDoubleValue("price") * (win ? 0 : loseDiscount(shop))));
            products.add(i);
        }
        JSONObject efun = new JSONObject(true);
        efun.put("efunId", order.containsKey("luckyNumber") ? String.valueOf(round(order)) : "");
        efun.put("lotteryTime", order.containsKey("drawAt") ? time(order.getLongValue("drawAt")) : "");
        efun.put("status", "cancelled".equals(order.getString("state")) ? 7 : drawn ? 2 : 1);
        efun.put("isAllTurnover", drawn ? 1 : 0);
        efun.put("allLottery", win);
        efun.put("canCancel", "unpaid".equals(order.getString("state")) ? 1 : 0);
        efun.put("expire", "closed".equals(order.getString("state")) ? 1 : 0);
        efun.put("total", order.getDoubleValue("orderPrice"));
        efun.put("price", order.getDoubleValue("totalPrice"));
        efun.put("cost", order.getDoubleValue("cost"));
        efun.put("totalCount", String.valueOf(count));
        efun.put("countDown", order.containsKey("drawAt") ? Math.max(0, (order.getLongValue("drawAt") - System.currentTimeMillis()) / 1000) : 0);
        efun.put("refundStr", 0);
        JSONObject d = new JSONObject(true);
        d.put("packId", order.getString("orderId"));
        d.put("productListType", 2);
        d.put("shopType", shop.getIntValue("type"));
        d.put("shop", shopBrief(shop));
        d.put("order", payState(order));
        d.put("efunOrder", efun);
        d.put("productList", products);
        d.put("efunOrderIds", order.getString("orderId"));
        d.put("showBatchBtn", 0);
        d.put("shopHasProblem", shop.getIntValue("saleStatus") == 1 ? 0 : 1);
        d.put("is_open_666", 0);
        d.put("red_button_word", "");
        return ok(d);
    }

    /** The round of an order's draw: every winEvery lucky numbers make a round, whose last number wins. */
    private static int round(JSONObject order) {
        int every = Math.max(1, shopOf(order).getIntValue("winEvery"));
        return (order.getIntValue("luckyNumber") - 1) / every + 1;
    }

    /** Whether all the pack's dishes are still sold: 0, or 1 with the first that is not. */
    private static JSONObject invalidDishes(Req req) {
        req.user();
        JSONObject order = order(req, "packId");
        JSONObject shop = shopOf(order);
        for (Object po : order.getJSONArray("pros")) {
            JSONObject p = (JSONObject) po;
            JSONObject s = sku(shop, p.getString("skuCode"));
            if (s == null || s.getJSONObject("dish").getIntValue("stock") < p.getIntValue("count")) {
                return fail("1", p.getString("proName") + "已下架或库存不足");
            }
        }
        return ok(null);
    }

    /** What the evaluation form shows of an order (EvaluateInfo). */
    private static JSONObject evaluateForm(Req req) {
        JSONObject order = order(req, "orderId");
        JSONObject shop = shopOf(order);
        JSONObject s = new JSONObject(true);
        s.put("id", shop.getString("id"));
        s.put("name", shop.getString("name"));
        s.put("logo", shop.getString("logo"));
        s.put("pilotSectors", shop.getIntValue("pilotSectors"));
        JSONArray products = new JSONArray();
        for (Object po : order.getJSONArray("pros")) {
            JSONObject p = (JSONObject) po;
            JSONObject i = new JSONObject(true);
            i.put("product_id", p.getString("proId"));
            i.put("code", p.getString("skuCode"));
            i.put("product_name", p.getString("proName"));
            i.put("property_decs", p.getString("properties"));
            i.put("orderDetailId", p.getString("detailId"));
            i.put("isWin", order.getBooleanValue("win") ? 1 : 0);
            products.add(i);
        }
        JSONObject d = new JSONObject(true);
        d.put("orderId", order.getString("orderId"));
        d.put("shop", s);
        d.put("products", products);
        return ok(d);
    }

    private static JSONObject shortWords(Req req) {
        JSONObject words = settings().getJSONObject("commentWords");
        return ok(words == null ? new JSONObject() : words);
    }

    /**
     * Keeps the evaluation of a used order (form "data": order {order_id, praise_radio, content,
     * is_anonymity, good/bad_reputation_words}) as a comment of its shop (eatComments).
     */
    private static JSONObject evaluate(Req req) {
        JSONObject user = req.user();
        JSONObject data = JSONObject.parseObject(req.need("data", "缺少评价内容"));
        JSONObject form = data.getJSONObject("order");
        JSONObject order = order(form.getString("order_id"));
        if (order.getIntValue("userId") != user.getIntValue("userId")) return fail("2", "订单不存在");
        if ("evaluated".equals(order.getString("state"))) return fail("1", "该订单已评价");
        if (!"used".equals(order.getString("state"))) return fail("1", "消费后才能评价");
        int stars = form.getIntValue("praise_radio");
        if (stars < 1 || stars > 5) return fail("1", "请为本次消费打分");
        String words = stars >= 3 ? form.getString("good_reputation_words") : form.getString("bad_reputation_words");
        String content = form.getString("content") == null ? "" : form.getString("content");
        if (words != null && !words.isEmpty()) content = content.isEmpty() ? words : words + " " + content;
        JSONObject c = new JSONObject(true);
        c.put("id", store().nextId("eatComments", "id"));
        c.put("shopId", order.getString("shopId"));
        c.put("userId", user.getIntValue("userId"));
        c.put("orderId", order.getString("orderId"));
        c.put("content", content);
        c.put("userExperience", stars);
        c.put("isAnonymity", form.getIntValue("is_anonymity"));
        c.put("imgs", new JSONArray());
        c.put("reply", "");
        c.put("time", System.currentTimeMillis());
        store().list("eatComments").add(c);
        order.put("state", "evaluated");
        order.put("commentId", c.getIntValue("id"));
        return ok("评价成功", null);
    }

    // ---- join and win: the draw of a paid order ----

    /** The paid order's draw as the join page shows it (JoinEatSucceedInfo): code, dishes, seconds left. */
    private static JSONObject joined(Req req) {
        JSONObject order = order(req, "orderIds");
        if (!paid(order)) return fail("1", "订单尚未支付");
        JSONArray dishes = new JSONArray();
        int count = 0;
        for (Object po : order.getJSONArray("pros")) {
            JSONObject p = (JSONObject) po;
            JSONObject i = new JSONObject(true);
            i.put("productName", p.getString("proName"));
            i.put("productProperty", p.getString("properties"));
            i.put("number", p.getIntValue("count"));
            i.put("eqPrice", p.getDoubleValue("eqPrice"));
            count += p.getIntValue("count");
            dishes.add(i);
        }
        JSONObject d = new JSONObject(true);
        d.put("efunPackId", order.getString("orderId"));
        d.put("merchantId", order.getString("shopId"));
        d.put("takingCode", order.getString("takingCode"));
        d.put("lotteryTime", time(order.getLongValue("drawAt")));
        d.put("leftSeconds", (int) Math.max(0, (order.getLongValue("drawAt") - System.currentTimeMillis() + 999) / 1000));
        d.put("productCount", count);
        d.put("orderList", dishes);
        return ok(d);
    }

    /** The draw of the pack: 0 not drawn yet, 1 lost, 2 won (one dish), 3 won (several). */
    private static JSONObject winStatus(Req req) {
        JSONObject user = req.user();
        JSONObject order = order(req, "packId");
        if (order.getIntValue("userId") != user.getIntValue("userId")) return fail("4", "订单不存在");
        if (!drawn(order)) return fail("0", "正在开奖，请稍候");
        if (!order.getBooleanValue("win")) return fail("1", "很遗憾，未中奖");
        return fail(order.getJSONArray("pros").size() == 1 ? "2" : "3", "恭喜中奖");
    }

    /** Claims the prize of a won draw: the order's cost is given back (free meal); 2 when there is none. */
    private static JSONObject claimPrize(Req req) {
        JSONObject user = req.user();
        JSONObject order = order(req, "efunPickId");
        if (order.getIntValue("userId") != user.getIntValue("userId")) return fail("2", "订单不存在");
        if (!order.getBooleanValue("win")) return fail("2", "该订单未中奖");
        if (order.getBooleanValue("claimed")) return fail("1", "奖品已领取");
        order.put("claimed", true);
        order.put("refund", order.getDoubleValue("cost"));
        return ok("领取成功，免单金额¥" + money(order.getDoubleValue("cost")) + "将退回", null);
    }

    /** A dish's draw record (LotteryRecordInfo) by its detail id: 1 waiting, 2 drawn. */
    private static JSONObject lotteryRecord(Req req) {
        req.user();
        String detailId = req.need("efunOrderId", "缺少订单编号");
        JSONObject order = order(detailId.replaceAll("-.*", ""));
        JSONObject pro = null;
        for (Object po : order.getJSONArray("pros")) {
            if (detailId.equals(((JSONObject) po).getString("detailId"))) pro = (JSONObject) po;
        }
        if (pro == null || !order.containsKey("luckyNumber")) return fail("2", "记录不存在");
        int every = Math.max(1, shopOf(order).getIntValue("winEvery"));
        JSONObject d = new JSONObject(true);
        d.put("proId", pro.getString("proId"));
        d.put("proName", pro.getString("proName"));
        d.put("proProp", pro.getString("properties"));
        d.put("proImg", pro.getString("proImg"));
        d.put("eqPrice", money(pro.getDoubleValue("eqPrice")));
        d.put("count", String.valueOf(every));
        d.put("total", money(pro.getDoubleValue("eqPrice") * pro.getIntValue("count")));
        d.put("joinTime", time(order.getLongValue("payTime")));
        d.put("efunId", String.valueOf(round(order)));
        d.put("lotteryTime", time(order.getLongValue("drawAt")));
        d.put("myNumber", order.getString("luckyNumber"));
        d.put("winNumber", String.valueOf(round(order) * every));
        d.put("winCount", "1");
        d.put("status", drawn(order) ? 2 : 1);
        return ok(d);
    }

    // ---- my places ----

    private static double kmFrom(Req req, String lngParam, String latParam, JSONObject shop) {
        Double lng = req.dbl(lngParam), lat = req.dbl(latParam);
        if (lng == null || lat == null) return 0;
        return Store.km(lat, lng, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
    }

    private static String sortName(JSONObject shop) {
        JSONObject sort = store().find("eatSorts", "id", shop.get("sortId"));
        return sort == null ? "" : sort.getString("name");
    }

    /** The eat shops the user collected, last collected first (EatShopInfo). */
    private static JSONObject collectedShops(Req req) {
        JSONObject user = req.user();
        List<JSONObject> kept = new ArrayList<>();
        for (Object o : store().list("eatShopCollections")) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) kept.add((JSONObject) o);
        }
        Collections.sort(kept, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("time"), a.getLongValue("time"));
            }
        });
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : kept) {
            JSONObject shop = store().find("eatShops", "id", c.get("shopId"));
            if (shop == null) continue;
            JSONObject d = new JSONObject(true);
            d.put("shopId", shop.getString("id"));
            d.put("shopName", shop.getString("name"));
            d.put("logo", shop.getString("logo"));
            d.put("sortName", sortName(shop));
            d.put("cityName", shop.getString("cityName"));
            d.put("areaName", shop.getString("areaName"));
            d.put("longitude", shop.getString("longitude"));
            d.put("latitude", shop.getString("latitude"));
            d.put("distance", String.valueOf(Math.round(kmFrom(req, "long", "lat", shop) * 10) / 10.0));
            d.put("score", (int) shop.getDoubleValue("star"));
            d.put("half", shop.getDoubleValue("star") % 1 >= 0.5 ? 1 : 0);
            d.put("saleStatus", shop.getIntValue("saleStatus"));
            d.put("proSize", list(shop, "dishes").size());
            rows.add(d);
        }
        return ok(page(rows, Math.max(1, req.intOr("pageNo", 1)), 10));
    }

    /** The eat shops where the user has paid orders, last been to first (ShopInfo). */
    private static JSONObject shopsBeenTo(Req req) {
        JSONObject user = req.user();
        List<String> ids = new ArrayList<>();
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : store().list("eatOrders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("userId") == user.getIntValue("userId") && paid(order)) orders.add(order);
        }
        Collections.sort(orders, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("payTime"), a.getLongValue("payTime"));
            }
        });
        for (JSONObject order : orders) {
            if (!ids.contains(order.getString("shopId"))) ids.add(order.getString("shopId"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids) {
            JSONObject shop = store().find("eatShops", "id", id);
            boolean collected = false;
            for (Object o : store().list("eatShopCollections")) {
                JSONObject c = (JSONObject) o;
                collected |= c.getIntValue("userId") == user.getIntValue("userId") && id.equals(c.getString("shopId"));
            }
            JSONObject d = new JSONObject(true);
            d.put("shopId", id);
            d.put("shopName", shop.getString("name"));
            d.put("logo", shop.getString("logo"));
            d.put("foodSort", sortName(shop));
            d.put("cityName", shop.getString("cityName"));
            d.put("areaName", shop.getString("areaName"));
            d.put("distance", String.valueOf(Math.round(kmFrom(req, "longitude", "latitude", shop) * 10) / 10.0));
            d.put("star", (int) shop.getDoubleValue("star"));
            d.put("starInt", (int) shop.getDoubleValue("star"));
            d.put("starIsHalf", shop.getDoubleValue("star") % 1 >= 0.5 ? 1 : 0);
            d.put("saleStatus", shop.getIntValue("saleStatus"));
            d.put("canGo", shop.getIntValue("saleStatus") == 1 ? 1 : 0);
            d.put("isFavs", collected ? 1 : 0);
            d.put("proListSize", list(shop, "dishes").size());
            rows.add(d);
        }
        return ok(page(rows, Math.max(1, req.intOr("pageNo", 1)), 10));
    }

    /** The eat shops within 50 km of the point, most dishes sold in paid orders first (SalesRankingItem). */
    private static JSONObject salesRanking(Req req) {
        if (req.dbl("longitude") == null || req.dbl("latitude") == null) return fail("1", "请先定位");
        List<JSONObject> rows = new ArrayList<>();
        for (Object so : store().list("eatShops")) {
            JSONObject shop = (JSONObject) so;
            if (kmFrom(req, "longitude", "latitude", shop) > 50) continue;
            int sold = 0;
            for (Object o : list(shop, "dishes")) sold += sold((JSONObject) o);
            JSONObject d = new JSONObject(true);
            d.put("shopId", shop.getString("id"));
            d.put("shopName", shop.getString("name"));
            d.put("logo", shop.getString("logo"));
            d.put("prov", "");
            d.put("city", shop.getString("cityName"));
            d.put("area", shop.getString("areaName"));
            d.put("address", shop.getString("address"));
            d.put("salesCount", sold);
            rows.add(d);
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("salesCount") - a.getIntValue("salesCount");
            }
        });
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("ranking", i + 1);
        return ok(page(rows, Math.max(1, req.intOr("pageNo", 1)), 10));
    }

    /** The food categories of the filter popup (SortItem). */
    private static JSONObject foodSorts(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : store().list("eatSorts")) {
            JSONObject s = new JSONObject(true);
            s.put("sortId", ((JSONObject) o).getIntValue("id"));
            s.put("name", ((JSONObject) o).getString("name"));
            out.add(s);
        }
        return ok(out);
    }

    /** One page of items (pageNo from 1) in the shape of the app's PageResult. */
    private static JSONObject page(List<?> items, int pageNo, int pageSize) {
        int totalPage = Math.max(1, (items.size() + pageSize - 1) / pageSize);
        int from = Math.min(items.size(), (pageNo - 1) * pageSize);
        JSONObject p = new JSONObject(true);
        p.put("list", new JSONArray(new ArrayList<Object>(items.subList(from, Math.min(items.size(), from + pageSize)))));
        p.put("pageNumber", pageNo);
        p.put("pageSize", pageSize);
        p.put("totalRow", items.size());
        p.put("totalPage", totalPage);
        p.put("firstPage", pageNo == 1);
        p.put("lastPage", pageNo >= totalPage);
        return p;
    }
}
