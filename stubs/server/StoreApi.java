package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): the mall's stores - the store list of a search,
 * a store's main page (info and counts, its own goods, its Efun goods, the public goods), its
 * introduction, collecting it (list shopCollections {userId, shopId}), the brand and category
 * pickers of its goods lists. A store of the seed's stores sells the goods whose storeId is its
 * id; goods marked isPublic are the public seats every store shows.
 */
class StoreApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/search/shop", StoreApi::searchShops);
        r.put("mall/shop/infoAndProCount", StoreApi::info);
        r.put("mall/shop/introduce", StoreApi::introduce);
        r.put("mall/shop/collect", req -> collect(req, true));
        r.put("mall/shop/unCollect", req -> collect(req, false));
        r.put("mall/shop/recommend", StoreApi::recommend);
        r.put("mall/shop/efun", StoreApi::efun);
        r.put("mall/shop/productList", req -> goodsList(req, true));
        r.put("mall/product/publicProList", req -> goodsList(req, false));
        r.put("mall/product/publicRecommend", StoreApi::publicRecommend);
        r.put("mall/product/sortList", StoreApi::sortList);
        r.put("mall/brand/list", StoreApi::brands);
    }

    private static Store store() {
        return Store.get();
    }

    private static JSONObject shop(Req req) {
        JSONObject s = store().find("stores", "id", req.need("shopId", "缺少店铺编号"));
        if (s == null) throw new StubServer.Refusal("1", "店铺不存在");
        return s;
    }

    private static List<JSONObject> goodsOf(Object shopId, boolean own) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("goods")) {
            JSONObject g = (JSONObject) o;
            if (own ? String.valueOf(shopId).equals(g.getString("storeId")) : g.getIntValue("isPublic") == 1) out.add(g);
        }
        return out;
    }

    /** Stores whose name holds keyWord, with the guarantees of ti, of the ad's storeIds or of shopIds. */
    private static JSONObject searchShops(Req req) {
        String key = req.str("keyWord"), ids = req.str("shopIds"), ad = req.str("appAdId");
        JSONArray adStores = null;
        if (!ad.isEmpty()) {
            JSONObject a = store().find("ads", "adId", ad);
            if (a == null) return fail("1", "广告不存在");
            adStores = a.getJSONArray("storeIds");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store().list("stores")) {
            JSONObject s = (JSONObject) o;
            if (!key.isEmpty() && !s.getString("name").contains(key)) continue;
            if (adStores != null && !adStores.contains(s.getIntValue("id"))) continue;
            if (!ids.isEmpty() && !java.util.Arrays.asList(ids.split(",")).contains(s.getString("id"))) continue;
            if (!GoodsApi.guarantees(s, req.str("ti"))) continue;
            JSONObject d = new JSONObject(true);
            d.put("id", s.getString("id"));
            d.put("shop_name", s.getString("name"));
            d.put("shop_logo", s.getString("logo"));
            d.put("address", s.getString("address"));
            d.put("good_rate", s.getString("goodRate"));
            d.put("pro_nums", String.valueOf(goodsOf(s.get("id"), true).size()));
            d.put("fav_count", String.valueOf(GoodsApi.count("shopCollections", "shopId", s.get("id"))));
            d.put("primary", s.getString("shopNo"));
            d.put("certificationFlag", String.valueOf(s.getString("guarantees")).startsWith("1") ? 1 : 0);
            rows.add(d);
        }
        if (req.intOr("pageNo", 1) == 1) GoodsApi.keepHistory(req, "2");
        return ok(GoodsApi.datas(rows, req.intOr("pageNo", 1), req.intOr("pageSize", 20)));
    }

    private static String collected(Req req, JSONObject s) {
        return GoodsApi.has("shopCollections", GoodsApi.userOrNull(req), "shopId", s.get("id")) ? "1" : "0";
    }

    private static JSONObject info(Req req) {
        JSONObject s = shop(req);
        JSONObject d = new JSONObject(true);
        d.put("shopNo", s.getString("shopNo"));
        d.put("shopName", s.getString("name"));
        d.put("shopLogo", s.getString("logo"));
        d.put("shopProCount", goodsOf(s.get("id"), true).size());
        d.put("publicProCount", goodsOf(s.get("id"), false).size());
        d.put("shopReputably", s.getString("goodRate"));
        d.put("shopCollected", collected(req, s));
        d.put("shareShopUrl", StubServer.host("cac") + "shop/" + s.getString("id"));
        d.put("shareShopContent", s.getString("introduce"));
        return ok(d);
    }

    private static JSONObject introduce(Req req) {
        JSONObject s = shop(req);
        String[] flags = String.valueOf(s.getString("guarantees")).split("-");
        JSONObject d = new JSONObject(true);
        d.put("shopName", s.getString("name"));
        d.put("shopImg", s.getString("logo"));
        d.put("shopArea", s.getString("address"));
        d.put("introduce", s.getString("introduce"));
        d.put("openDate", s.getString("openDate"));
        d.put("serviceTime", s.getString("serviceTime"));
        d.put("shopReputably", s.getString("goodRate"));
        d.put("proCount", String.valueOf(goodsOf(s.get("id"), true).size()));
        d.put("collectionCount", String.valueOf(GoodsApi.count("shopCollections", "shopId", s.get("id"))));
        d.put("shopCollected", collected(req, s));
        String[] names = {"isRealName", "isResponsibility", "isCertification", "isCommunication", "isReturnCertification"};
        for (int i = 0; i < names.length; i++) d.put(names[i], i < flags.length && "1".equals(flags[i]) ? 1 : 0);
        return ok(d);
    }

    private static JSONObject collect(Req req, boolean add) {
        JSONObject user = req.user();
        return GoodsApi.toggle("shopCollections", user, "shopId", shop(req).get("id"), add, "该店铺");
    }

    /** The store's own goods, as the monopoly pager shows them. */
    private static JSONObject recommend(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject g : goodsOf(shop(req).get("id"), true)) {
            JSONObject d = new JSONObject(true);
            d.put("proId", g.getIntValue("id"));
            d.put("proName", g.getString("name"));
            d.put("proImg", g.getString("imgPath"));
            d.put("eqPrice", g.getDoubleValue("eqPrice"));
            d.put("efun", g.containsKey("isEfun") ? g.getIntValue("isEfun") : 1);
            out.add(d);
        }
        return ok(out);
    }

    /** The store's Efun goods with their next draw, on the hour. */
    private static JSONObject efun(Req req) {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.add(Calendar.HOUR_OF_DAY, 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : goodsOf(shop(req).get("id"), true)) {
            if (g.containsKey("isEfun") && g.getIntValue("isEfun") == 0) continue;
            JSONObject d = new JSONObject(true);
            d.put("efunProName", g.getString("name"));
            d.put("efunProImg", g.getString("imgPath"));
            d.put("skuCode", g.getJSONArray("skus").getJSONObject(0).getString("skuId"));
            d.put("nextLotteryTime", new SimpleDateFormat("HH:mm").format(next.getTime()));
            rows.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("recordList", GoodsApi.page(rows, 1, req.intOr("pageSize", 3)));
        d.put("remainTime", (int) ((next.getTimeInMillis() - System.currentTimeMillis()) / 1000));
        return ok(d);
    }

    /** orderBy 1 popular, 2 new, 3 price (priceSort 0 up, 1 down), 4 sales, 5 comments. */
    private static JSONObject goodsList(Req req, boolean own) {
        List<JSONObject> found = new ArrayList<>();
        String brand = req.str("brandName"), sort = req.str("sortId");
        Set<String> cats = sort.isEmpty() || "null".equals(sort) ? null : GoodsApi.categoryTree(sort);
        for (JSONObject g : goodsOf(own ? shop(req).get("id") : null, own)) {
            if (!brand.isEmpty() && !"null".equals(brand) && !brand.equals(g.getString("brand"))) continue;
            if (cats != null && !cats.contains(g.getString("categoryId"))) continue;
            found.add(g);
        }
        final int order = req.intOr("orderBy", 1), dir = req.intOr("priceSort", 0) == 1 ? -1 : 1;
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                switch (order) {
                    case 2: return b.getIntValue("id") - a.getIntValue("id");
                    case 3: return dir * Double.compare(a.getDoubleValue("price"), b.getDoubleValue("price"));
                    case 4: return b.getIntValue("sales") - a.getIntValue("sales");
                    case 5: return GoodsApi.count("goodsComments", "proId", b.get("id")) - GoodsApi.count("goodsComments", "proId", a.get("id"));
                    default: return b.getIntValue("clicks") - a.getIntValue("clicks");
                }
            }
        });
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : found) rows.add(product(g));
        return ok(GoodsApi.datas(rows, req.intOr("pageNo", 1), req.intOr("pageSize", 20)));
    }

    private static JSONObject product(JSONObject g) {
        JSONObject d = new JSONObject(true);
        d.put("id", g.getIntValue("id"));
        d.put("product_name", g.getString("name"));
        d.put("product_img", g.getString("imgPath"));
        d.put("price", g.getDoubleValue("price"));
        return d;
    }

    /** The public goods by top category. */
    private static JSONObject publicRecommend(Req req) {
        shop(req);
        JSONArray out = new JSONArray();
        for (Object o : store().list("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.containsKey("parentId")) continue;
            Set<String> cats = GoodsApi.categoryTree(c.getString("id"));
            JSONArray pros = new JSONArray();
            for (JSONObject g : goodsOf(null, false)) {
                if (cats.contains(g.getString("categoryId"))) pros.add(product(g));
            }
            if (pros.isEmpty()) continue;
            JSONObject d = new JSONObject(true);
            d.put("sortId", c.getIntValue("id"));
            d.put("sortName", c.getString("name"));
            d.put("productlist", pros);
            out.add(d);
        }
        return ok(out);
    }

    /** The category tree in three levels. */
    private static JSONObject sortList(Req req) {
        JSONArray first = new JSONArray();
        for (Object o : store().list("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.containsKey("parentId")) continue;
            JSONArray second = new JSONArray();
            for (Object o2 : store().list("categories")) {
                JSONObject s = (JSONObject) o2;
                if (!c.getString("id").equals(s.getString("parentId"))) continue;
                JSONArray third = new JSONArray();
                for (Object o3 : store().list("categories")) {
                    JSONObject t = (JSONObject) o3;
                    if (s.getString("id").equals(t.getString("parentId"))) {
                        JSONObject d = level(t);
                        d.put("sortLogo", t.getString("imgPath"));
                        third.add(d);
                    }
                }
                JSONObject d = level(s);
                d.put("thirdLvevl", third);
                second.add(d);
            }
            JSONObject d = level(c);
            d.put("secondLevel", second);
            first.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("firstLevel", first);
        return ok(d);
    }

    private static JSONObject level(JSONObject c) {
        JSONObject d = new JSONObject(true);
        d.put("sortId", c.getIntValue("id"));
        d.put("sortName", c.getString("name"));
        return d;
    }

    private static JSONObject brands(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store().list("brands")) {
            JSONObject b = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("brandId", b.getIntValue("id"));
            d.put("brandName", b.getString("name"));
            d.put("brandLogo", b.getString("logo"));
            rows.add(d);
        }
        return ok(GoodsApi.page(rows, req.intOr("pageNo", 1), req.intOr("pageSize", 20)));
    }
}
