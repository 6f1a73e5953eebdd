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
 * packages), the order made from it with a red packet, the order's lottery (join and win), the
 * Eat orders tab and an order's evaluation, the shops a user collected or has been to, the sales
 * ranking and the discounted zone.
 * Seed: eatShops dishes may have skus [{skuCode, property, price}] or be a package (packageCode,
 * packageSorts [{id, name, maxChoose (0 = all of them), skuCodes}]); a plain dish's SKU code is its
 * id. A shop's lotterySeconds is the time from payment to its draw, winEvery N makes every N-th
 * paid order of the shop win. eatSettings {canEfunPay, agreementUrl, payAd {img, url}}.
 * Lists: eatCarts {userId, shopId, skuCode, proId, count, selectSkuCodes, time};
 * eatOrders {orderId, userId, shopId, state, pros [{proId, skuCode, proName, properties, proImg,
 * price, eqPrice, count}], totalPrice (list prices), orderPrice (to pay before the red packet),
 * redpackId, redEnvelope, cost (to pay online), tableNumber, takingCode, time, payTime, useTime
 * (ms), luckyNumber, drawAt (ms), win, claimed, commentId}, where state is one of unpaid, paid,
 * used (the shop took the taking code), evaluated, cancelled, closed (left unpaid too long), and
 * luckyNumber / drawAt / win are set when the order is paid; eatGuestTokens [token]. A red packet
 * of eatHongBaos (see EatApi) gets an id when first listed and orderId when an order uses it.
 */
class EatOrderApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("eat/efunCart/addSubForEat", EatOrderApi::addSub);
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
    }

    private static Store store() {
        return Store.get();
    }

    private static JSONObject settings() {
        JSONObject s = store().data.getJSONObject("eatSettings");
        return s == null ? new JSONObject() : s;
    }

    /** The eat shop of that parameter; refused when it is missing or unknown. */
    private static JSONObject shop(Req req, String param) {
        JSONObject shop = store().find("eatShops", "id", req.need(param, "缺少店铺编号"));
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
     * special price of a plain dish that has one), or null.
     */
    private static JSONObject sku(JSONObject shop, String skuCode) {
        for (Object o : list(shop, "dishes")) {
            JSONObject dish = (JSONObject) o;
            if (skuCode.equals(dish.getString("packageCode"))) return sku(dish, skuCode, "", dish.getDoubleValue("price"));
            for (Object so : list(dish, "skus")) {
                JSONObject s = (JSONObject) so;
                if (skuCode.equals(s.getString("skuCode"))) return sku(dish, skuCode, s.getString("property"), s.getDoubleValue("price"));
            }
            if (!dish.containsKey("skus") && !dish.containsKey("packageCode") && skuCode.equals(dish.getString("id"))) {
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

    private static int cartNumOfSku(Req req, JSONObject shop, String skuCode) {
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
     * Adds (type 1) or takes (type 2) proNum of a SKU to or from the user's cart of the shop. A
     * package comes with its chosen SKUs (selectSkuCodes) and is bought once at a time.
     */
    private static JSONObject addSub(Req req) {
        JSONObject user = req.user();
        JSONObject shop = shop(req, "orderShopId");
        if (shop.getIntValue("saleStatus") != 1) return fail("11", "该餐厅暂未营业");
        String skuCode = req.need("skuCode", "缺少商品规格");
        JSONObject sku = sku(shop, skuCode);
        if (sku == null) return fail("5", "商品已下架");
        JSONObject dish = sku.getJSONObject("dish");
        int num = Math.max(1, req.intOr("proNum", 1));
        JSONObject line = cartLine(user, shop, skuCode);
        if (req.intOr("type", 1) == 2) {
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

    private static JSONObject emptyCart(Req req) {
        List<JSONObject> lines = cart(req.user(), shop(req, "shopId"));
        if (lines.isEmpty()) return fail("1", "购物车已经是空的");
        store().list("eatCarts").removeAll(lines);
        return ok("已清空", null);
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
        if (dish == null || !dish.containsKey("packageCode")) return fail("2", "套餐不存在");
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

    /** The shops with dishes on special price, nearest first, each with those dishes (DiscountListInfo). */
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
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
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
