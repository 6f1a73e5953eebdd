package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): what the start asks for - the welcome ad, the
 * version check, the home page, the personal page and the shop lookup of the scan tab.
 * Seed ads carry a type: 1 welcome, 2 home banner, 3 home top menu, 4 recharge, 5 middle ad.
 * Orders carry a state; the personal page counts unpaid, unreceived, unevaluated, doing, announce.
 */
class StartApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/ad/banner", StartApi::adBanner);
        r.put("mall/appVersion/versionInfo", StartApi::versionInfo);
        r.put("mall/index/indexNew", StartApi::indexNew);
        r.put("mall/productSpecial/getProductSpecialCarouselList", StartApi::specials);
        r.put("mall/index/consignIndex", req -> caEntry("consignIndex"));
        r.put("mall/index/consignPartTwoIndex", req -> caEntry("consignPartTwoIndex"));
        r.put("mall/index/caIndex", req -> caEntry("caIndex"));
        r.put("mall/index/consignActive", StartApi::consignActive);
        r.put("mall/userOrder/orderNumsOfStatus", StartApi::orderCounts);
        r.put("mall/user/userInfo", StartApi::userInfo);
        r.put("eat/shop/getShopInfo", StartApi::shopInfo);
    }

    private static Store store() {
        return Store.get();
    }

    /** Ads of the given type, at most count. */
    private static JSONArray ads(int type, int count) {
        JSONArray out = new JSONArray();
        for (Object o : store().list("ads")) {
            JSONObject ad = (JSONObject) o;
            if (ad.getIntValue("type") == type && out.size() < count) {
                JSONObject a = ad.clone();
                a.remove("type");
                out.add(a);
            }
        }
        return out;
    }

    private static JSONObject adBanner(Req req) {
        return ok(ads(req.intOr("type", 1), req.intOr("count", 5)));
    }

    /** The newest version of the app type. */
    private static JSONObject versionInfo(Req req) {
        JSONObject newest = null;
        for (Object o : store().list("appVersions")) {
            JSONObject v = (JSONObject) o;
            if (v.getIntValue("appType") == req.intOr("appType", 1)
                    && (newest == null || v.getString("publishTime").compareTo(newest.getString("publishTime")) > 0)) {
                newest = v;
            }
        }
        return newest == null ? fail("1", "暂无版本信息") : ok(newest);
    }

    private static JSONObject indexNew(Req req) {
        JSONObject home = store().data.getJSONObject("home");
        JSONObject d = store().data.getJSONObject("caEntries").getJSONObject("indexNew").clone();
        d.put("bannerList", ads(2, req.intOr("bannerCount", 12)));
        d.put("topMenuList", ads(3, 100));
        d.put("efunRechargeList", ads(4, req.intOr("rechargeCount", 4)));
        JSONArray middle = new JSONArray();
        for (Object o : ads(5, 100)) {
            JSONObject ad = (JSONObject) o;
            JSONObject m = new JSONObject();
            m.put("img_path", ad.get("imgPath"));
            m.put("type_info", ad.get("typeInfo"));
            middle.add(m);
        }
        d.put("middleADList", middle);
        JSONArray sorts = new JSONArray();
        for (Object o : store().list("eatSorts")) {
            JSONObject s = (JSONObject) o;
            if (sorts.size() >= req.intOr("eatSortCount", 6)) break;
            JSONObject a = new JSONObject();
            a.put("adId", s.get("id"));
            a.put("adName", s.get("name"));
            a.put("imgPath", s.get("imgPath"));
            a.put("typeInfo", String.valueOf(s.get("id")));
            a.put("jumpType", 2);
            a.put("locationTo", 7); // the app's jump to Efun Eat with this food category
            sorts.add(a);
        }
        d.put("efunEatList", sorts);
        JSONArray shops = new JSONArray();
        for (JSONObject shop : nearShops(req, req.str("cityName"))) {
            JSONObject a = new JSONObject();
            a.put("shopId", shop.get("id"));
            a.put("shopName", shop.get("name"));
            a.put("imgPath", shop.get("logo"));
            a.put("areaName", shop.get("areaName"));
            JSONObject sort = store().find("eatSorts", "id", shop.get("sortId"));
            a.put("sortName", sort == null ? "" : sort.get("name"));
            a.put("distance", shop.get("distance"));
            a.put("jumpType", 2);
            a.put("locationTo", 8); // its "进店" opens the Efun Eat shop
            a.put("typeInfo", shop.getString("id"));
            shops.add(a);
        }
        d.put("efunEatShopList", shops);
        d.put("surpriseProList", products("surprise"));
        d.put("cheapProList", products("cheap"));
        d.put("backgroundImgList", home.get("backgroundImgList"));
        d.put("caIndex", home.get("caIndex"));
        return ok(d);
    }

    /** Goods shown in a home section, as the home page's product items (they open the goods page). */
    private static JSONArray products(String section) {
        JSONArray out = new JSONArray();
        for (Object o : store().list("goods")) {
            JSONObject g = (JSONObject) o;
            if (!section.equals(g.getString("homeSection"))) continue;
            JSONObject p = new JSONObject();
            p.put("jumpType", 2);
            p.put("locationTo", 2);
            p.put("typeInfo", g.get("id"));
            p.put("proName", g.get("name"));
            p.put("imgPath", g.get("imgPath"));
            p.put("eqPrice", g.get("eqPrice"));
            p.put("marketPrice", g.getString("marketPrice"));
            out.add(p);
        }
        return out;
    }

    /** Eat shops (of the city, when given) with their distance in km from the request's point, nearest first. */
    private static List<JSONObject> nearShops(Req req, String city) {
        Double lng = req.dbl("longitude"), lat = req.dbl("latitude");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("eatShops")) {
            JSONObject shop = ((JSONObject) o).clone();
            if (!city.isEmpty() && !city.equals(shop.getString("cityName"))) continue;
            double km = lng == null || lat == null ? 0
                    : Store.km(lat, lng, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
            shop.put("distance", Math.round(km * 100) / 100.0);
            out.add(shop);
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
            }
        });
        return out;
    }

    /** Eat shops with dishes on special price, each with those dishes. */
    private static JSONObject specials(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject shop : nearShops(req, "")) {
            JSONArray pros = new JSONArray();
            for (Object o : shop.getJSONArray("dishes")) {
                JSONObject dish = (JSONObject) o;
                if (!dish.containsKey("specialPrice")) continue;
                double price = dish.getDoubleValue("price"), special = dish.getDoubleValue("specialPrice");
                JSONObject p = new JSONObject();
                p.put("product_name", dish.get("name"));
                p.put("product_img", dish.get("imgPath"));
                p.put("eq_price", price);
                p.put("special_price", special);
                p.put("hotView", special < price);
                p.put("specialPercent", Math.round((price - special) * 100 / price) + "%");
                p.put("click_number", dish.getIntValue("clickNumber"));
                pros.add(p);
            }
            if (pros.isEmpty()) continue;
            JSONObject s = new JSONObject();
            s.put("shop_id", shop.get("id"));
            s.put("shop_name", shop.get("name"));
            s.put("shop_logo", shop.get("logo"));
            s.put("prettyImg", shop.get("prettyImg"));
            s.put("pros", pros);
            out.add(s);
        }
        return ok(out);
    }

    private static JSONObject caEntry(String name) {
        return ok(store().data.getJSONObject("caEntries").getJSONObject(name));
    }

    /** The consignment activity, while it runs (activeUntil, yyyy-MM-dd, not yet passed). */
    private static JSONObject consignActive(Req req) {
        JSONObject entry = store().data.getJSONObject("caEntries").getJSONObject("consignActive");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        if (entry.getString("activeUntil").compareTo(today) < 0) return fail("1", "活动已结束");
        return ok(entry);
    }

    private static JSONObject orderCounts(Req req) {
        JSONObject user = req.user();
        int unpaid = 0, unreceived = 0, unevaluated = 0, doing = 0, announce = 0;
        for (Object o : store().list("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("userId") != user.getIntValue("userId")) continue;
            String state = order.getString("state");
            if ("unpaid".equals(state)) unpaid++;
            if ("unreceived".equals(state)) unreceived++;
            if ("unevaluated".equals(state)) unevaluated++;
            if ("doing".equals(state)) doing++;
            if ("announce".equals(state)) announce++;
        }
        JSONObject d = new JSONObject();
        d.put("unPaidNums", unpaid);
        d.put("unReceivedNums", unreceived);
        d.put("waitEvaluated", unevaluated);
        d.put("doingCount", doing);
        d.put("announceCount", announce);
        return ok(d);
    }

    private static JSONObject userInfo(Req req) {
        JSONObject user = req.user();
        JSONObject d = new JSONObject();
        for (String k : new String[]{"userName", "avatarImg", "sex", "birthDay", "prvCode", "cityCode", "areaCode", "userAddress", "updateNameFlag"}) {
            d.put(k, user.get(k));
        }
        return ok(d);
    }

    /** An eat shop (type 1-2) or an Efun Plus shop (type 3 and up). */
    private static JSONObject shopInfo(Req req) {
        String id = req.need("shopId", "缺少店铺编号");
        JSONObject shop = store().find("eatShops", "id", id);
        if (shop == null) shop = store().find("plusShops", "id", id);
        if (shop == null) return fail("1", "店铺不存在");
        JSONObject d = new JSONObject();
        d.put("type", shop.get("type"));
        return ok(d);
    }
}
