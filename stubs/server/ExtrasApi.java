package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): the personal extras of the mall host - points
 * (list integralRecords {userId, integralId, changeIntegal, remark, happenTime}; the balance is
 * their sum) and their rule, the stock (the user's "stock" field), the user's coupons and lucky
 * money (the coupons the user holds and has not used, as in MallApi, the user's luckyMoney of the
 * seed, whose kind is eat or recharge, and the user's unused Efun Eat red packets of eatHongBaos
 * (EatApi)), the collected goods and stores (lists goodsCollections {userId, proId} and
 * shopCollections {userId, shopId}, which the goods and store pages fill), the browsing history
 * (list footprints {userId, proId, time ms}, filled by the goods page), feedback (list feedback
 * {id, userId, title, content, status, feedbackTime, replyContent}; staff set status 1 and the
 * reply), the daily red packet of the web pages (list snatches) and the count of shared exclusive
 * links (list exclusiveShares).
 * Collected goods: type 1 lists those on sale, type 2 those sold out or off the shelf, 0 all.
 * A collected store is a mall store (shopType 1), an Efun Eat shop (2) or an Efun Plus shop (3).
 */
class ExtrasApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/integral/myIntegral", ExtrasApi::myIntegral);
        r.put("mall/integral/list", ExtrasApi::integralList);
        r.put("mall/integral/rule", req -> ok(one("integralRule", Store.get().data.getString("integralRule"))));
        r.put("mall/account/myStock", req -> ok(one("remainStock", String.valueOf(req.user().getIntValue("stock")))));
        r.put("mall/coupon/userCouponlist", ExtrasApi::userCoupons);
        r.put("mall/collection/productList", ExtrasApi::collectedGoods);
        r.put("mall/collection/deleteProducts", req -> uncollect(req, "goodsCollections", "proId", "proIds"));
        r.put("mall/collection/shopList", ExtrasApi::collectedShops);
        r.put("mall/collection/deleteShops", req -> uncollect(req, "shopCollections", "shopId", "shopIds"));
        r.put("mall/footprint/list", ExtrasApi::footprints);
        r.put("mall/footprint/delete", ExtrasApi::deleteFootprints);
        r.put("mall/feedback/save", ExtrasApi::saveFeedback);
        r.put("mall/feedback/list", ExtrasApi::feedbackList);
        r.put("mall/feedback/getDetail", ExtrasApi::feedbackDetail);
        r.put("mall/appActivity/snatchMoney", ExtrasApi::snatchMoney);
        r.put("mall/activity/newExclusiveStatistics", ExtrasApi::exclusiveShare);
    }

    private static Store store() {
        return Store.get();
    }

    private static JSONObject one(String key, Object value) {
        JSONObject d = new JSONObject(true);
        d.put(key, value);
        return d;
    }

    private static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /** The entries of a list that belong to the user. */
    private static List<JSONObject> own(String list, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list(list)) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) out.add((JSONObject) o);
        }
        return out;
    }

    /** Page pageNo (from 1) of size rows: {list, totalPage, lastPage}. */
    private static JSONObject page(List<?> all, Req req, int size) {
        int pageNo = Math.max(1, req.intOr("pageNo", 1));
        int total = (all.size() + size - 1) / size;
        JSONArray rows = new JSONArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) rows.add(all.get(i));
        JSONObject d = new JSONObject(true);
        d.put("list", rows);
        d.put("totalPage", total);
        d.put("lastPage", pageNo >= total);
        return d;
    }

    // ---- points ----

    private static JSONObject myIntegral(Req req) {
        int sum = 0;
        for (JSONObject rec : own("integralRecords", req.user())) sum += rec.getIntValue("changeIntegal");
        return ok(one("remainIntegral", String.valueOf(sum)));
    }

    private static JSONObject integralList(Req req) {
        List<JSONObject> recs = own("integralRecords", req.user());
        Collections.sort(recs, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("happenTime").compareTo(a.getString("happenTime"));
            }
        });
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject rec : recs) {
            JSONObject d = rec.clone();
            d.remove("userId");
            rows.add(d);
        }
        return ok(page(rows, req, req.intOr("pageSize", 20)));
    }

    // ---- coupons and lucky money ----

    /** One reply for both callers: the coupon list's page (list) and the wallet's three kinds. */
    private static JSONObject userCoupons(Req req) {
        List<JSONObject> mall = new ArrayList<>();
        for (JSONObject c : MallApi.held(req.user())) {
            JSONObject d = coupon(c.getString("id"), c.getString("name"), c.getDoubleValue("amount"),
                    c.getDoubleValue("minAmount"), c.getString("endTime"));
            d.put("useRangeLimit", "全场商品可用");
            d.put("type", 1);
            mall.add(d);
        }
        JSONArray eat = new JSONArray(), recharge = new JSONArray();
        for (Object o : store().list("luckyMoney")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") != req.user().getIntValue("userId")) continue;
            JSONObject d = coupon(c.getString("id"), c.getString("title"), c.getDoubleValue("amount"),
                    c.getDoubleValue("minAmount"), c.getString("endTime"));
            d.put("useRangeLimit", c.getString("useRangeLimit"));
            d.put("type", c.getIntValue("type"));
            if ("eat".equals(c.getString("kind"))) {
                d.put("shopId", c.getString("shopId"));
                JSONObject shop = store().find("eatShops", "id", c.getString("shopId"));
                d.put("shopName", shop == null ? "" : shop.getString("name"));
                eat.add(d);
            } else {
                recharge.add(d);
            }
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Object o : store().list("eatHongBaos")) {
            JSONObject h = (JSONObject) o;
            if (!h.containsKey("id")) h.put("id", store().nextId("eatHongBaos", "id"));
            if (h.getIntValue("userId") != req.user().getIntValue("userId") || h.containsKey("orderId") || h.containsKey("usedBy")
                    || h.getString("expirationTime").compareTo(today) < 0) continue;
            JSONObject shop = store().find("eatShops", "id", h.getString("shopId"));
            int shopType = shop == null ? 3 : 2;
            if (shop == null) shop = store().find("plusShops", "id", h.getString("shopId"));
            JSONObject d = coupon(h.getString("id"), shop.getString("name") + "红包", h.getDoubleValue("luckyMoney"),
                    h.getDoubleValue("consumptionLimit"), h.getString("expirationTime"));
            d.put("useRangeLimit", shop.getString("name") + "可用");
            d.put("type", 2);
            d.put("shopType", shopType);
            d.put("shopId", h.getString("shopId"));
            d.put("shopName", shop.getString("name"));
            eat.add(d);
        }
        JSONObject d = page(new ArrayList<>(mall), req, 10);
        d.put("mallList", JSONArray.parse(JSONArray.toJSONString(mall)));
        d.put("eatList", eat);
        d.put("rechargeList", recharge);
        d.put("mallCount", mall.size());
        d.put("eatCount", eat.size());
        d.put("rechargeCount", recharge.size());
        d.put("totalCount", mall.size() + eat.size() + recharge.size());
        return ok(d);
    }

    private static JSONObject coupon(String id, String title, double amount, double min, String end) {
        JSONObject d = new JSONObject(true);
        d.put("couponId", id);
        d.put("title", title);
        d.put("discountAmount", amount);
        d.put("consumptionLimitDesc", min > 0 ? "满" + Math.round(min) + "元可用" : "无门槛");
        d.put("useTimeLimit", "有效期至" + end);
        d.put("expirationTime", end);
        d.put("totalCoupon", "1");
        return d;
    }

    // ---- collections ----

    /** Sold out (2) when no SKU has stock, off the shelf (0) when the goods' status is 0, else on sale (1). */
    private static int proStatus(JSONObject goods) {
        if (goods.containsKey("status") && goods.getIntValue("status") == 0) return 0;
        for (Object o : goods.getJSONArray("skus")) {
            if (((JSONObject) o).getIntValue("stock") > 0) return 1;
        }
        return 2;
    }

    private static JSONObject collectedGoods(Req req) {
        int type = req.intOr("type", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : own("goodsCollections", req.user())) {
            JSONObject g = store().find("goods", "id", c.get("proId"));
            if (g == null) continue;
            int status = proStatus(g);
            if (type == 1 && status != 1 || type == 2 && status == 1) continue;
            JSONObject d = new JSONObject(true);
            d.put("proId", g.getIntValue("id"));
            d.put("proName", g.getString("name"));
            d.put("proImg", g.getString("imgPath"));
            d.put("eqPrice", g.getString("eqPrice"));
            // The price when it was collected, if the collect route kept it.
            d.put("originalPrice", c.containsKey("eqPrice") ? c.getString("eqPrice") : g.getString("eqPrice"));
            d.put("proStatus", status);
            d.put("efun", 0);
            rows.add(d);
        }
        Collections.reverse(rows);
        return ok(page(rows, req, 10));
    }

    private static JSONObject collectedShops(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : own("shopCollections", req.user())) {
            String id = c.getString("shopId");
            JSONObject d = new JSONObject(true);
            JSONObject shop = store().find("stores", "id", id);
            if (shop != null) {
                int goods = 0, cheaper = 0;
                for (Object o : store().list("goods")) {
                    JSONObject g = (JSONObject) o;
                    if (!id.equals(g.getString("storeId"))) continue;
                    goods++;
                    if (g.getDoubleValue("price") < g.getDoubleValue("marketPrice")) cheaper++;
                }
                d.put("shopType", 1);
                d.put("newShelvesNums", goods);
                d.put("reducePriceNums", cheaper);
            } else {
                shop = store().find("eatShops", "id", id);
                d.put("shopType", 2);
                if (shop == null) {
                    shop = store().find("plusShops", "id", id);
                    d.put("shopType", 3);
                }
                if (shop == null) continue;
            }
            d.put("shopId", id);
            d.put("shopName", shop.getString("name"));
            d.put("shopLogo", shop.getString("logo"));
            d.put("cityName", shop.getString("cityName"));
            d.put("areaName", shop.getString("areaName"));
            int fans = 0;
            for (Object o : store().list("shopCollections")) fans += id.equals(((JSONObject) o).getString("shopId")) ? 1 : 0;
            d.put("collectionNums", fans);
            rows.add(d);
        }
        Collections.reverse(rows);
        return ok(page(rows, req, 10));
    }

    /**
     * The values of an array parameter. The app repeats the key once per value; the server's
     * parameter map keeps one value per key, so values joined by commas are taken apart here.
     */
    private static List<String> values(Req req, String param, String msg) {
        return Arrays.asList(req.need(param, msg).split(","));
    }

    /** Removes the user's entries whose key is one of the sent ids; refused when none was collected. */
    private static JSONObject uncollect(Req req, String list, String key, String param) {
        JSONObject user = req.user();
        List<String> ids = values(req, param, "请选择要删除的收藏");
        boolean removed = false;
        for (Iterator<Object> it = store().list(list).iterator(); it.hasNext(); ) {
            JSONObject c = (JSONObject) it.next();
            if (c.getIntValue("userId") == user.getIntValue("userId") && ids.contains(c.getString(key))) {
                it.remove();
                removed = true;
            }
        }
        return removed ? ok("删除成功", null) : fail("1", "该收藏不存在");
    }

    // ---- browsing history ----

    /** The user's goods by day, newest first, each goods once a day; a page holds 10 days. */
    private static JSONObject footprints(Req req) {
        List<JSONObject> steps = own("footprints", req.user());
        Collections.sort(steps, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("time"), a.getLongValue("time"));
            }
        });
        String today = time(System.currentTimeMillis(), "yyyy-MM-dd");
        Map<String, JSONObject> days = new LinkedHashMap<>();
        for (JSONObject s : steps) {
            JSONObject g = store().find("goods", "id", s.get("proId"));
            if (g == null) continue;
            String day = time(s.getLongValue("time"), "yyyy-MM-dd");
            JSONObject d = days.get(day);
            if (d == null) {
                days.put(day, d = new JSONObject(true));
                d.put("day", day);
                d.put("dayName", day.equals(today) ? "今天" : day);
                d.put("productList", new JSONArray());
            }
            JSONArray pros = d.getJSONArray("productList");
            boolean seen = false;
            for (Object o : pros) seen |= ((JSONObject) o).getIntValue("proId") == g.getIntValue("id");
            if (seen) continue;
            JSONObject p = new JSONObject(true);
            p.put("proId", g.getIntValue("id"));
            p.put("proName", g.getString("name"));
            p.put("proImg", g.getString("imgPath"));
            p.put("eqPrice", g.getString("eqPrice"));
            p.put("proStatus", String.valueOf(proStatus(g)));
            p.put("efun", 0);
            pros.add(p);
        }
        return ok(page(new ArrayList<>(days.values()), req, 10));
    }

    /** Each of daysAndProIds is "day:proId" (yyyy-MM-dd): that goods' visits of that day are removed. */
    private static JSONObject deleteFootprints(Req req) {
        JSONObject user = req.user();
        List<String> chosen = values(req, "daysAndProIds", "请选择要删除的记录");
        boolean removed = false;
        for (Iterator<Object> it = store().list("footprints").iterator(); it.hasNext(); ) {
            JSONObject s = (JSONObject) it.next();
            if (s.getIntValue("userId") == user.getIntValue("userId")
                    && chosen.contains(time(s.getLongValue("time"), "yyyy-MM-dd") + ":" + s.getString("proId"))) {
                it.remove();
                removed = true;
            }
        }
        return removed ? ok("删除成功", null) : fail("1", "该记录不存在");
    }

    // ---- feedback ----

    private static JSONObject saveFeedback(Req req) {
        JSONObject user = req.user();
        String title = req.need("feedbackTitle", "请输入反馈主题");
        String content = req.need("feedbackContent", "请输入反馈内容");
        if (content.length() > 500) return fail("1", "反馈内容不能超过500字");
        JSONObject f = new JSONObject(true);
        f.put("id", store().nextId("feedback", "id"));
        f.put("userId", user.getIntValue("userId"));
        f.put("title", title);
        f.put("content", content);
        f.put("status", 0);
        f.put("feedbackTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        f.put("replyContent", "");
        store().list("feedback").add(f);
        return ok("反馈成功", null);
    }

    private static JSONObject feedbackList(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject f : own("feedback", req.user())) {
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"id", "title", "status", "feedbackTime"}) d.put(k, f.get(k));
            out.add(0, d);
        }
        return ok(out);
    }

    private static JSONObject feedbackDetail(Req req) {
        JSONObject user = req.user();
        JSONObject f = store().find("feedback", "id", req.need("id", "缺少反馈编号"));
        if (f == null || f.getIntValue("userId") != user.getIntValue("userId")) return fail("1", "反馈不存在");
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"title", "content", "replyContent"}) d.put(k, f.get(k));
        return ok(d);
    }

    // ---- web page activities ----

    /** One red packet a day per user, its amount taken in turn from the seed's snatchAmounts. */
    private static JSONObject snatchMoney(Req req) {
        JSONObject user = req.user();
        String today = time(System.currentTimeMillis(), "yyyy-MM-dd");
        for (JSONObject s : own("snatches", user)) {
            if (today.equals(time(s.getLongValue("time"), "yyyy-MM-dd"))) return fail("1", "今天已经抢过红包了");
        }
        JSONArray amounts = store().data.getJSONArray("snatchAmounts");
        JSONObject s = new JSONObject(true);
        s.put("userId", user.getIntValue("userId"));
        s.put("amount", amounts.getDoubleValue(store().list("snatches").size() % amounts.size()));
        s.put("time", System.currentTimeMillis());
        store().list("snatches").add(s);
        return ok(one("amount", s.get("amount")));
    }

    private static JSONObject exclusiveShare(Req req) {
        JSONObject s = new JSONObject(true);
        s.put("from", req.need("from", "缺少分享来源"));
        s.put("time", System.currentTimeMillis());
        store().list("exclusiveShares").add(s);
        return ok(null);
    }
}
