package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): Efun Eat, part 1 - the eat main screen's banner,
 * filters, shop list and city grid (EatHomefra), shop search and dish search in a shop, the shop
 * check, the shop page (EatShopMainTemporaryAty/-Fra, EatShopMainAty), its dishes by category,
 * comments, nearby shops, collection and red packet.
 * Data: eatShops (seed, with dishSorts, dishes (SKUs and packages: see EatOrderApi), services,
 * hongBao {luckyMoney, consumptionLimit, validDays}, saleStatus 1 = open), eatSorts (food categories), eatBanners, eatFilters (distance
 * values in km, sort values distance/star); lists eatShopCollections {userId, shopId, time},
 * eatComments {id, shopId, userId, content, userExperience (1-5 stars), isAnonymity (0/1), imgs
 * [paths], reply, time (ms)} and eatHongBaos {userId, shopId, luckyMoney, consumptionLimit,
 * expirationTime, day} (one red packet per user, shop and day).
 */
class EatApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("eat/ad/eatShopBanner", EatApi::banners);
        r.put("eat/shopEfunEat/searchInfo", EatApi::filters);
        r.put("eat/shopEfunEat/eatIndex", EatApi::shopList);
        r.put("eat/shopEfunEat/hasCateringShopCity", EatApi::cities);
        r.put("eat/shopEfunEat/searchEatShop", EatApi::searchShops);
        r.put("eat/shopEfunEat/searchProductsFromShop", EatApi::searchDishes);
        r.put("eat/shop/checkShopPro", EatApi::checkShop);
        r.put("eat/eatIndex/shopEatIndex", EatApi::shopPage);
        r.put("eat/eatIndex/evaluateList", EatApi::comments);
        r.put("eat/shop/nearbyShop", EatApi::nearbyShops);
        r.put("eat/shop/collect", req -> collect(req, true));
        r.put("eat/shop/unCollect", req -> collect(req, false));
        r.put("eat/shopEfunEat/sortAndPro", EatApi::dishes);
        r.put("eat/shopEfunEat/showLukcyMoneyDialog", req -> ok(shop(req).containsKey("hongBao")));
        r.put("eat/shopEfunEat/getLuckMoney", EatApi::hongBao);
    }

    private static Store store() {
        return Store.get();
    }

    /** The eat (or Plus) shop of the shopId parameter; refused when it is missing or unknown. */
    private static JSONObject shop(Req req) {
        String id = req.need("shopId", "缺少店铺编号");
        JSONObject shop = store().find("eatShops", "id", id);
        if (shop == null) shop = store().find("plusShops", "id", id);
        if (shop == null) throw new StubServer.Refusal("2", "店铺不存在");
        return shop;
    }

    /** A list field of a seed item, empty when it has none. */
    private static JSONArray list(JSONObject item, String key) {
        JSONArray a = item.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static String sortName(JSONObject shop) {
        JSONObject sort = store().find("eatSorts", "id", shop.get("sortId"));
        return sort == null ? "" : sort.getString("name");
    }

    /** Km from the request's point, rounded to metres; 0 when the request has none. */
    private static double km(Req req, JSONObject place) {
        Double lng = req.dbl("longitude"), lat = req.dbl("latitude");
        if (lng == null || lat == null) return 0;
        double km = Store.km(lat, lng, place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
        return Math.round(km * 1000) / 1000.0;
    }

    /** The eat shops, then the Plus shops: the lists show both, each row with its shop type. */
    static List<Object> shops() {
        List<Object> all = new ArrayList<>(store().list("eatShops"));
        all.addAll(store().list("plusShops"));
        return all;
    }

    /** One page of items (pageNo from 1) in the shape of the app's PageResult. */
    static JSONObject page(List<?> items, int pageNo, int pageSize) {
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

    private static void sortBy(List<JSONObject> list, final String key, final boolean descending) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(a.getDoubleValue(key), b.getDoubleValue(key));
                return descending ? -c : c;
            }
        });
    }

    /** A shop as the list rows read it (EatShopListInfo, EatShopInfo, plus ShopInfo). */
    private static JSONObject row(JSONObject shop, double distance) {
        JSONObject d = new JSONObject(true);
        d.put("shopId", shop.get("id"));
        d.put("shopName", shop.get("name"));
        d.put("logo", shop.get("logo"));
        d.put("mainImage", shop.get("prettyImg"));
        d.put("cityName", shop.get("cityName"));
        d.put("areaName", shop.get("areaName"));
        d.put("address", shop.get("address"));
        d.put("sortName", sortName(shop));
        d.put("star", shop.getDoubleValue("star"));
        d.put("distance", distance);
        d.put("saleStatus", shop.getIntValue("saleStatus"));
        d.put("shopType", shop.getIntValue("type"));
        d.put("pilotSectors", shop.getIntValue("pilotSectors"));
        d.put("luckyIndex", 0);
        return d;
    }

    private static JSONObject banners(Req req) {
        String city = req.str("cityName");
        JSONArray out = new JSONArray();
        for (Object o : store().list("eatBanners")) {
            JSONObject ad = (JSONObject) o;
            String adCity = ad.getString("cityName");
            if (adCity == null || adCity.isEmpty() || city.isEmpty() || adCity.equals(city)) out.add(ad);
        }
        return ok(out);
    }

    /** The three filter lists of the home tabs; the food sorts are the eat categories. */
    private static JSONObject filters(Req req) {
        JSONObject f = store().data.getJSONObject("eatFilters");
        JSONArray foods = new JSONArray();
        foods.add(item("全部美食", ""));
        for (Object o : store().list("eatSorts")) {
            JSONObject s = (JSONObject) o;
            foods.add(item(s.getString("name"), s.getString("id")));
        }
        JSONObject d = new JSONObject(true);
        d.put("distanceList", f.get("distanceList"));
        d.put("sortList", f.get("sortList"));
        d.put("foodSortList", foods);
        return ok(d);
    }

    private static JSONObject item(String name, String value) {
        JSONObject i = new JSONObject(true);
        i.put("name", name);
        i.put("value", value);
        return i;
    }

    /**
     * The eat and Plus shops of the city (all when none is sent) that pass the filters: food category,
     * distance within nearByDistance km, ordered by distance or by star. A city without any eat
     * shop answers goToStatus 1: the app then shows the cities that have some.
     */
    private static JSONObject shopList(Req req) {
        String city = req.str("cityName");
        String food = req.str("foodSortId");
        Double within = req.dbl("nearByDistance");
        boolean cityHasShops = false;
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : shops()) {
            JSONObject shop = (JSONObject) o;
            if (!city.isEmpty() && !city.equals(shop.getString("cityName"))) continue;
            cityHasShops = true;
            double km = km(req, shop);
            if (!food.isEmpty() && !food.equals(shop.getString("sortId"))) continue;
            if (within != null && km > within) continue;
            rows.add(row(shop, km));
        }
        if ("star".equals(req.str("orderBy"))) {
            sortBy(rows, "star", true);
        } else {
            sortBy(rows, "distance", false);
        }
        JSONObject d = page(rows, Math.max(1, req.intOr("pageNo", 1)), Math.max(1, req.intOr("pageSize", 20)));
        JSONObject extend = new JSONObject(true);
        extend.put("goToStatus", cityHasShops ? 0 : 1);
        extend.put("isRecommend", false);
        extend.put("noDataMes", cityHasShops ? "" : "该城市暂无签约餐厅");
        d.put("extendParas", extend);
        return ok(d);
    }

    /** The cities that have eat shops, 12 a page. */
    private static JSONObject cities(Req req) {
        Set<String> names = new LinkedHashSet<>();
        for (Object o : store().list("eatShops")) names.add(((JSONObject) o).getString("cityName"));
        List<JSONObject> out = new ArrayList<>();
        for (String name : names) {
            JSONObject known = store().find("cities", "name", name);
            JSONObject c = new JSONObject(true);
            c.put("cityName", name);
            c.put("cityNameView", name.replace("市", ""));
            c.put("cityCode", known == null ? 0 : known.getIntValue("code"));
            out.add(c);
        }
        return ok(page(out, Math.max(1, req.intOr("pageNo", 1)), 12));
    }

    /** Shops whose name or category (type 1) or address (type 2) holds the text, nearest first. */
    private static JSONObject searchShops(Req req) {
        String text = req.need("searchText", "请输入搜索内容");
        boolean byAddress = req.intOr("type", 1) == 2;
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : shops()) {
            JSONObject shop = (JSONObject) o;
            String where = byAddress
                    ? shop.getString("cityName") + shop.getString("areaName") + shop.getString("address")
                    : shop.getString("name") + " " + sortName(shop);
            if (where.contains(text)) rows.add(row(shop, km(req, shop)));
        }
        sortBy(rows, "distance", false);
        return ok(page(rows, Math.max(1, req.intOr("pageNo", 1)), 10));
    }

    /** The dishes of the shop whose name holds the text. */
    private static JSONObject searchDishes(Req req) {
        JSONObject shop = shop(req);
        String text = req.str("searchText");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : list(shop, "dishes")) {
            JSONObject dish = (JSONObject) o;
            if (dish.getString("name").contains(text)) rows.add(dish(req, dish));
        }
        return ok(page(rows, Math.max(1, req.intOr("pageNo", 1)), 10));
    }

    /**
     * A dish as Dishinfo reads it; status 1 while in stock. A dish of several SKUs has skuCode
     * "notOnlyOne" (the app then asks for one), a package its package code; cartNum is what the
     * request's user has of it in the cart (see EatOrderApi).
     */
    private static JSONObject dish(Req req, JSONObject dish) {
        JSONObject d = new JSONObject(true);
        d.put("proId", dish.getIntValue("id"));
        d.put("sortId", dish.getIntValue("sortId"));
        d.put("proName", dish.get("name"));
        d.put("proImg", dish.get("imgPath"));
        d.put("price", dish.getDoubleValue("price"));
        d.put("eqPrice", dish.containsKey("specialPrice") ? dish.getDoubleValue("specialPrice") : dish.getDoubleValue("price"));
        d.put("status", dish.getIntValue("stock") > 0 ? 1 : 0);
        d.put("skuCode", dish.containsKey("packageCode") ? dish.getString("packageCode")
                : dish.containsKey("skus") ? "notOnlyOne" : String.valueOf(dish.get("id")));
        d.put("is_package", dish.containsKey("packageCode") ? 1 : 0);
        d.put("cartNum", EatOrderApi.cartNum(req, dish));
        return d;
    }

    /** Whether the shop can be entered: it exists and is open. */
    private static JSONObject checkShop(Req req) {
        JSONObject shop = shop(req);
        if (shop.getIntValue("saleStatus") != 1) return fail("1", "该餐厅暂未营业");
        return ok(shop.get("id"));
    }

    /** The shop page (ShopInfo2): details, distance, photos, services and the newest comments. */
    static JSONObject shopPage(Req req) {
        JSONObject shop = shop(req);
        JSONObject d = new JSONObject(true);
        d.put("id", shop.get("id"));
        d.put("shopNo", shop.get("shopNo"));
        d.put("shopName", shop.get("name"));
        d.put("type", shop.getIntValue("type"));
        d.put("star", shop.getDoubleValue("star"));
        d.put("footSort", sortName(shop));
        d.put("only_address", shop.get("address"));
        d.put("address", shop.getString("cityName") + shop.getString("areaName") + shop.getString("address"));
        d.put("city_name", shop.get("cityName"));
        d.put("area_name", shop.get("areaName"));
        d.put("latitude", shop.getString("latitude"));
        d.put("longitude", shop.getString("longitude"));
        d.put("distance", km(req, shop));
        d.put("serviceTel", shop.get("serviceTel"));
        d.put("eatServiceTime", shop.get("eatServiceTime"));
        d.put("pilotSectors", shop.getIntValue("pilotSectors"));
        d.put("saleStatus", shop.getIntValue("saleStatus"));
        d.put("productCount", list(shop, "dishes").size());
        String token = req.str("token");
        d.put("isCollect", !token.isEmpty() && collection(req.user(), shop) != null);
        JSONArray services = new JSONArray();
        for (Object name : list(shop, "services")) {
            JSONObject s = new JSONObject(true);
            s.put("serviceName", name);
            services.add(s);
        }
        d.put("specialServiceList", services);
        JSONArray photos = new JSONArray();
        for (Object o : store().list("shopPhotos")) {
            JSONObject p = (JSONObject) o;
            if (shop.getString("id").equals(p.getString("shopId"))) photos.add(p.get("mid_path"));
        }
        JSONObject images = new JSONObject(true);
        images.put("shopImgUrl", shop.get("prettyImg"));
        images.put("shopImgCount", photos.size());
        images.put("otherImg", photos);
        d.put("shopImage", images);
        List<JSONObject> comments = commentsOf(shop);
        d.put("commentCount", comments.size());
        d.put("commentList", new JSONArray(new ArrayList<Object>(comments.subList(0, Math.min(3, comments.size())))));
        return ok(d);
    }

    /** The shop's comments, newest first, as ShopInfo2.ShopComment reads them. */
    private static List<JSONObject> commentsOf(JSONObject shop) {
        List<JSONObject> kept = new ArrayList<>();
        for (Object o : store().list("eatComments")) {
            if (shop.getString("id").equals(((JSONObject) o).getString("shopId"))) kept.add((JSONObject) o);
        }
        sortBy(kept, "time", true);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : kept) {
            JSONObject user = store().find("users", "userId", c.get("userId"));
            Date time = new Date(c.getLongValue("time"));
            String reply = c.getString("reply");
            JSONObject d = new JSONObject(true);
            d.put("id", String.valueOf(c.get("id")));
            d.put("userName", user == null ? "" : user.getString("userName"));
            d.put("avatar", user == null ? "" : user.getString("avatarImg"));
            d.put("isAnonym", c.getIntValue("isAnonymity"));
            d.put("level", c.getIntValue("userExperience"));
            d.put("star", String.valueOf(c.getIntValue("userExperience")));
            d.put("content", c.get("content"));
            d.put("imgList", list(c, "imgs"));
            d.put("reply", reply);
            d.put("isReply", reply == null || reply.isEmpty() ? 0 : 1);
            d.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
            d.put("orderByCreateTime", new SimpleDateFormat("yyyy-MM-dd").format(time));
            out.add(d);
        }
        return out;
    }

    private static JSONObject comments(Req req) {
        return ok(page(commentsOf(shop(req)), Math.max(1, req.intOr("pageNo", 1)), Math.max(1, req.intOr("pageSize", 15))));
    }

    /** Other eat and plus shops of the shop's city, nearest to the shop first (at most 4). */
    private static JSONObject nearbyShops(Req req) {
        String id = req.need("shopId", "缺少店铺编号");
        JSONObject shop = store().find("eatShops", "id", id);
        if (shop == null) shop = store().find("plusShops", "id", id);
        if (shop == null) return fail("2", "店铺不存在");
        List<JSONObject> rows = new ArrayList<>();
        for (String list : new String[]{"eatShops", "plusShops"}) {
            for (Object o : store().list(list)) {
                JSONObject other = (JSONObject) o;
                if (other == shop || !shop.getString("cityName").equals(other.getString("cityName"))) continue;
                double km = Store.km(shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"),
                        other.getDoubleValue("latitude"), other.getDoubleValue("longitude"));
                rows.add(row(other, Math.round(km * 1000) / 1000.0));
            }
        }
        sortBy(rows, "distance", false);
        return ok(page(rows, 1, 4));
    }

    private static JSONObject collection(JSONObject user, JSONObject shop) {
        for (Object o : store().list("eatShopCollections")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == user.getIntValue("userId") && shop.getString("id").equals(c.getString("shopId"))) return c;
        }
        return null;
    }

    /** Collects or drops the shop for the user; status 1 when it already is (not) collected. */
    private static JSONObject collect(Req req, boolean add) {
        JSONObject user = req.user();
        JSONObject shop = shop(req);
        JSONObject kept = collection(user, shop);
        if (add) {
            if (kept != null) return fail("1", "您已收藏过该餐厅");
            JSONObject c = new JSONObject(true);
            c.put("userId", user.getIntValue("userId"));
            c.put("shopId", shop.getString("id"));
            c.put("time", System.currentTimeMillis());
            store().list("eatShopCollections").add(c);
            return ok("收藏成功", null);
        }
        if (kept == null) return fail("1", "您未收藏该餐厅");
        store().list("eatShopCollections").remove(kept);
        return ok("取消收藏成功", null);
    }

    /** The shop's dishes under their categories, and the dishes on special price. */
    private static JSONObject dishes(Req req) {
        JSONObject shop = shop(req);
        JSONArray sorts = new JSONArray();
        for (Object so : list(shop, "dishSorts")) {
            JSONObject sort = (JSONObject) so;
            JSONArray pros = new JSONArray();
            for (Object o : list(shop, "dishes")) {
                JSONObject dish = (JSONObject) o;
                if (sort.getIntValue("id") == dish.getIntValue("sortId")) pros.add(dish(req, dish));
            }
            if (pros.isEmpty()) continue;
            JSONObject s = new JSONObject(true);
            s.put("sortId", sort.getIntValue("id"));
            s.put("sortName", sort.get("name"));
            s.put("proList", pros);
            sorts.add(s);
        }
        JSONArray special = new JSONArray();
        for (Object o : list(shop, "dishes")) {
            JSONObject dish = (JSONObject) o;
            if (dish.containsKey("specialPrice")) special.add(dish(req, dish));
        }
        JSONObject d = new JSONObject(true);
        d.put("shopName", shop.get("name"));
        d.put("shopNo", shop.get("shopNo"));
        d.put("shopLogo", shop.get("logo"));
        d.put("pilot_sectors", shop.getIntValue("pilotSectors"));
        d.put("sortProList", sorts);
        d.put("specialList", special);
        d.put("commendList", new JSONArray());
        return ok(d);
    }

    /** The shop's red packet, once a day for each user; it is kept as the user's until it expires. */
    private static JSONObject hongBao(Req req) {
        JSONObject user = req.user();
        JSONObject shop = shop(req);
        JSONObject offer = shop.getJSONObject("hongBao");
        if (offer == null) return fail("1", "该餐厅暂无红包");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Object o : store().list("eatHongBaos")) {
            JSONObject h = (JSONObject) o;
            if (h.getIntValue("userId") == user.getIntValue("userId") && shop.getString("id").equals(h.getString("shopId"))
                    && today.equals(h.getString("day"))) {
                return fail("3", "您今天已领取过红包");
            }
        }
        long until = System.currentTimeMillis() + offer.getIntValue("validDays") * 24L * 3600 * 1000;
        JSONObject h = new JSONObject(true);
        h.put("userId", user.getIntValue("userId"));
        h.put("shopId", shop.getString("id"));
        h.put("luckyMoney", offer.getDoubleValue("luckyMoney"));
        h.put("consumptionLimit", offer.getDoubleValue("consumptionLimit"));
        h.put("expirationTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(until)));
        h.put("day", today);
        store().list("eatHongBaos").add(h);
        JSONObject d = new JSONObject(true);
        d.put("success", true);
        d.put("luckyMoney", h.get("luckyMoney"));
        d.put("consumptionLimit", h.get("consumptionLimit"));
        d.put("expirationTime", h.get("expirationTime"));
        return ok(d);
    }
}
