package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): the mall's goods - the goods page (detail, sale
 * properties, comments, join and win records, collect, freight), the cart's add, count and update,
 * the search (goods, suggestions, hot words, a user's history), the nearby Efun Eat shops, the
 * brands and the consignment team.
 * <p>
 * A goods of the seed sells its skus (one sale property, "规格": skuId is both the value id and the
 * skuCode); its brand, sku names (the colours), sales and clicks drive the search's filters and sorts, its store's
 * guarantees (five 0/1 flags: real name, seller duty, ten for one fake, communication, seven-day
 * return) the "ti" filter. Comments of a goods are the list goodsComments {proId, userName,
 * content, praiseRadio 1-5 (4-5 good, 3 middle, 1-2 bad), proEvaImgs, evaluateTime}. The cart is
 * the list carts {cartId, userId, skuId, proId, count, shopId, time}; opening a goods while logged
 * in adds footprints {userId, proId, time}; collecting adds goodsCollections {userId, proId}.
 * Searches made with a token are kept in searchHistory {userId, keyWord, type 1 goods 2 stores}.
 * A user's team is the users whose inviterId is that user.
 */
class GoodsApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/efunProduct/detail", GoodsApi::detail);
        r.put("mall/efunProduct/sellProperties", GoodsApi::sellProperties);
        r.put("mall/efunProduct/evaluateList", GoodsApi::evaluateList);
        r.put("mall/efunProduct/countEvaluate", GoodsApi::countEvaluate);
        r.put("mall/efunProduct/attendList", req -> records(req, "efunJoins"));
        r.put("mall/efunProduct/efunWinList", req -> records(req, "efunWins"));
        r.put("mall/efunProduct/guessYouLike", GoodsApi::guessYouLike);
        r.put("mall/efunProduct/collect", req -> collect(req, true));
        r.put("mall/efunProduct/unCollect", req -> collect(req, false));
        r.put("mall/efunProduct/caculateFreightByName", req -> freight(req, "province"));
        r.put("mall/efunProduct/caculateFreightByCode", req -> freight(req, "provinceCode"));
        r.put("mall/efunProduct/arrivalNotice", GoodsApi::arrivalNotice);
        r.put("mall/wapIm/getIMByMerchantNoOrProId", GoodsApi::imId);
        r.put("mall/product/isShowReceiveCoupon", GoodsApi::receiveCoupon);
        r.put("mall/efunCart/add", GoodsApi::cartAdd);
        r.put("mall/efunCart/cartCount", GoodsApi::cartCount);
        r.put("mall/efunCart/updateCount", GoodsApi::cartUpdate);
        r.put("mall/search/product", GoodsApi::searchProduct);
        r.put("mall/search/productFacet", GoodsApi::productFacet);
        r.put("mall/search/suggest", GoodsApi::suggest);
        r.put("mall/search/hotWords", req -> ok(store().list("hotWords")));
        r.put("mall/search/historyWords", GoodsApi::historyWords);
        r.put("mall/search/deleteHistoryWords", GoodsApi::deleteHistory);
        r.put("eat/nearbyShop/searchInfo", req -> ok(store().data.getJSONObject("nearbyFilters")));
        r.put("eat/nearbyShop", GoodsApi::nearbyShops);
        r.put("mall/ad/allBrand", GoodsApi::allBrands);
        r.put("mall/consignMyTeam/list", GoodsApi::team);
    }

    static Store store() {
        return Store.get();
    }

    /** The goods of the request's proId, or a refusal. */
    static JSONObject goods(Req req, String key) {
        JSONObject g = store().find("goods", "id", req.need(key, "缺少商品编号"));
        if (g == null) throw new StubServer.Refusal("1", "商品不存在");
        return g;
    }

    /** The user of the token when one is sent and known, else null (pages open to everyone). */
    static JSONObject userOrNull(Req req) {
        try {
            return req.str("token").isEmpty() ? null : req.user();
        } catch (StubServer.Refusal r) {
            return null;
        }
    }

    static boolean has(String list, JSONObject user, String key, Object id) {
        if (user == null) return false;
        for (Object o : store().list(list)) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == user.getIntValue("userId") && String.valueOf(id).equals(c.getString(key))) return true;
        }
        return false;
    }

    static int count(String list, String key, Object id) {
        int n = 0;
        for (Object o : store().list(list)) {
            if (String.valueOf(id).equals(((JSONObject) o).getString(key))) n++;
        }
        return n;
    }

    /** One page of items in the shape of PageResult. */
    static JSONObject page(List<?> items, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize), to = Math.min(items.size(), from + pageSize);
        JSONObject p = new JSONObject(true);
        p.put("list", from < to ? new ArrayList<>(items.subList(from, to)) : new ArrayList<>());
        p.put("pageNumber", pageNo);
        p.put("pageSize", pageSize);
        p.put("totalRow", items.size());
        int pages = (items.size() + pageSize - 1) / pageSize;
        p.put("totalPage", pages);
        p.put("firstPage", pageNo <= 1);
        p.put("lastPage", pageNo >= pages);
        return p;
    }

    /** The same page in the shape of PageInfo and Pagination (datas, hasNext). */
    static JSONObject datas(List<?> items, int pageNo, int pageSize) {
        JSONObject p = page(items, pageNo, pageSize);
        p.put("datas", p.remove("list"));
        p.put("hasPrevious", pageNo > 1);
        p.put("hasNext", !p.getBooleanValue("lastPage"));
        return p;
    }

    private static JSONObject detail(Req req) {
        JSONObject g = goods(req, "proId");
        JSONObject user = userOrNull(req);
        if (user != null) {
            JSONObject f = new JSONObject(true);
            f.put("userId", user.getIntValue("userId"));
            f.put("proId", g.getIntValue("id"));
            f.put("time", System.currentTimeMillis());
            store().list("footprints").add(f);
        }
        JSONObject shop = store().find("stores", "id", g.get("storeId"));
        JSONObject d = new JSONObject(true);
        d.put("proId", g.getIntValue("id"));
        d.put("proName", g.getString("name"));
        d.put("price", g.getDoubleValue("price"));
        d.put("eqPrice", String.valueOf(g.get("eqPrice")));
        d.put("isEfun", g.containsKey("isEfun") ? g.getIntValue("isEfun") : 1);
        d.put("status", g.containsKey("status") ? g.getIntValue("status") : 1);
        d.put("productType", g.getIntValue("productType"));
        d.put("isO2o", hasO2o(g) ? 1 : 0);
        d.put("isFreePostage", g.getIntValue("isFreePostage"));
        d.put("imgList", g.containsKey("imgList") ? g.getJSONArray("imgList") : new JSONArray(Arrays.<Object>asList(g.getString("imgPath"))));
        d.put("productDetail", g.getString("detail"));
        d.put("proCollected", has("goodsCollections", user, "proId", g.get("id")) ? 1 : 0);
        d.put("collectedCount", count("goodsCollections", "proId", g.get("id")));
        d.put("attendNum", joins(g.getIntValue("id")));
        d.put("couponCount", 0);
        d.put("isNoPrepaid", g.getIntValue("isNoPrepaid"));
        d.put("firstSortName", "");
        if (shop != null) {
            d.put("shopId", shop.getString("id"));
            d.put("shopName", shop.getString("name"));
            d.put("shopImg", shop.getString("logo"));
            d.put("shopNo", shop.getString("shopNo"));
            d.put("shopProNum", count("goods", "storeId", shop.get("id")));
            d.put("shopCollected", has("shopCollections", user, "shopId", shop.get("id")) ? 1 : 0);
        }
        return ok(d);
    }

    private static boolean hasO2o(JSONObject g) {
        for (Object s : g.getJSONArray("skus")) {
            Object skuId = ((JSONObject) s).get("skuId");
            for (Object o : store().list("o2oStores")) {
                if (((JSONObject) o).getJSONArray("skuIds").contains(skuId)) return true;
            }
        }
        return false;
    }

    private static int joins(int proId) {
        int n = 0;
        for (Object o : store().list("efunJoins")) {
            JSONObject j = (JSONObject) o;
            if (j.getIntValue("proId") == proId) n += j.getIntValue("count");
        }
        return n;
    }

    /** One sale property whose values are the skus. */
    private static JSONObject sellProperties(Req req) {
        JSONObject g = goods(req, "proId");
        JSONArray values = new JSONArray(), skus = new JSONArray();
        for (Object o : g.getJSONArray("skus")) {
            JSONObject s = (JSONObject) o;
            JSONObject v = new JSONObject(true);
            v.put("valueId", s.getString("skuId"));
            v.put("valueName", s.getString("name"));
            v.put("enable", true);
            values.add(v);
            JSONObject k = new JSONObject(true);
            k.put("skuCode", s.getString("skuId"));
            k.put("valueIds", s.getString("skuId"));
            k.put("skuPrice", s.getDoubleValue("price"));
            k.put("eqPrice", g.getDoubleValue("eqPrice"));
            k.put("proCount", s.getIntValue("stock"));
            k.put("skuImg", g.getString("imgPath"));
            skus.add(k);
        }
        JSONObject p = new JSONObject(true);
        p.put("keyName", "规格");
        p.put("valueList", values);
        JSONObject d = new JSONObject(true);
        d.put("properties", new JSONArray(Arrays.<Object>asList(p)));
        d.put("skuList", skus);
        return ok(d);
    }

    /** Comments of goods proId of a type: 0 all, 1 good, 2 middle, 3 bad, 4 with pictures. */
    private static List<JSONObject> comments(String proId, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("goodsComments")) {
            JSONObject c = (JSONObject) o;
            if (!proId.equals(c.getString("proId"))) continue;
            int stars = c.getIntValue("praiseRadio");
            JSONArray imgs = c.getJSONArray("proEvaImgs");
            if (type == 1 && stars < 4 || type == 2 && stars != 3 || type == 3 && stars > 2
                    || type == 4 && (imgs == null || imgs.isEmpty())) continue;
            JSONObject d = c.clone();
            d.put("isPublic", 1);
            out.add(d);
        }
        return out;
    }

    private static JSONObject evaluateList(Req req) {
        String proId = goods(req, "proId").getString("id");
        return ok(page(comments(proId, req.intOr("type", 0)), req.intOr("pageNo", 1), req.intOr("pageSize", 10)));
    }

    private static JSONObject countEvaluate(Req req) {
        String proId = goods(req, "proId").getString("id");
        JSONObject d = new JSONObject(true);
        d.put("alls", comments(proId, 0).size());
        d.put("good", comments(proId, 1).size());
        d.put("middle", comments(proId, 2).size());
        d.put("bad", comments(proId, 3).size());
        d.put("withImg", comments(proId, 4).size());
        return ok(d);
    }

    /** The join or win records of goods proId, newest first. */
    private static JSONObject records(Req req, String list) {
        int proId = goods(req, "proId").getIntValue("id");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list(list)) {
            if (((JSONObject) o).getIntValue("proId") == proId) out.add(0, (JSONObject) o);
        }
        return ok(page(out, req.intOr("pageNo", 1), req.intOr("pageSize", 10)));
    }

    private static JSONObject guessYouLike(Req req) {
        JSONArray pros = new JSONArray();
        for (Object o : store().list("goods")) {
            JSONObject g = (JSONObject) o;
            JSONObject p = new JSONObject(true);
            p.put("no", g.getIntValue("id"));
            p.put("productName", g.getString("name"));
            p.put("productImg", g.getString("imgPath"));
            p.put("eqPrice", String.valueOf(g.get("eqPrice")));
            p.put("receivePrice", String.valueOf(g.get("price")));
            pros.add(p);
        }
        JSONObject d = new JSONObject(true);
        d.put("proList", pros);
        return ok(d);
    }

    private static JSONObject collect(Req req, boolean add) {
        JSONObject user = req.user();
        return toggle("goodsCollections", user, "proId", goods(req, "proId").get("id"), add, "该商品");
    }

    /** Adds {userId, key: id} to the list, or removes it; refused when it is already so. */
    static JSONObject toggle(String list, JSONObject user, String key, Object id, boolean add, String what) {
        if (add == has(list, user, key, id)) return fail("1", what + (add ? "已收藏" : "未收藏"));
        JSONArray items = store().list(list);
        if (add) {
            JSONObject c = new JSONObject(true);
            c.put("userId", user.getIntValue("userId"));
            c.put(key, id);
            items.add(c);
        }
        for (int i = items.size() - 1; i >= 0 && !add; i--) {
            JSONObject c = items.getJSONObject(i);
            if (c.getIntValue("userId") == user.getIntValue("userId") && String.valueOf(id).equals(c.getString(key))) items.remove(i);
        }
        return ok(null);
    }

    /** Free postage goods cost 0; the others their freight, or 10. */
    private static JSONObject freight(Req req, String area) {
        JSONObject g = goods(req, "proId");
        req.need(area, "请选择配送区域");
        double f = g.getIntValue("isFreePostage") == 1 ? 0 : g.containsKey("freight") ? g.getDoubleValue("freight") : 10;
        return ok(String.format("%.2f", f));
    }

    private static JSONObject arrivalNotice(Req req) {
        JSONObject user = req.user();
        JSONObject g = goods(req, "productId");
        String mobile = req.need("mobile", "请输入手机号码");
        if (!mobile.matches("1\\d{10}")) return fail("1", "手机号码格式不正确");
        JSONObject n = new JSONObject(true);
        n.put("userId", user.getIntValue("userId"));
        n.put("proId", g.getIntValue("id"));
        n.put("mobile", mobile);
        store().list("arrivalNotices").add(n);
        return ok(null);
    }

    /** The customer-service id of a goods' store (type 1, param proId) or of a store (type 2, param shopNo). */
    private static JSONObject imId(Req req) {
        String param = req.need("param", "缺少参数");
        JSONObject shop;
        if (req.intOr("type", 1) == 1) {
            JSONObject g = store().find("goods", "id", param);
            shop = g == null ? null : store().find("stores", "id", g.get("storeId"));
        } else {
            shop = store().find("stores", "shopNo", param);
        }
        if (shop == null) return fail("1", "店铺不存在");
        return ok("im_" + shop.getString("shopNo"));
    }

    /** Status 0 (offer the free card) when a coupon of the seed has no minimum, else 1. */
    private static JSONObject receiveCoupon(Req req) {
        goods(req, "proId");
        for (Object o : store().list("coupons")) {
            if (((JSONObject) o).getDoubleValue("minAmount") == 0) return ok(null);
        }
        return fail("1", "暂无可领取的免付卡");
    }

    // ---- cart ----

    private static JSONObject[] sku(String skuCode) {
        for (Object o : store().list("goods")) {
            JSONObject g = (JSONObject) o;
            for (Object s : g.getJSONArray("skus")) {
                if (skuCode.equals(((JSONObject) s).getString("skuId"))) return new JSONObject[]{g, (JSONObject) s};
            }
        }
        throw new StubServer.Refusal("1", "商品规格不存在");
    }

    private static JSONObject cartAdd(Req req) {
        JSONObject user = req.user();
        JSONObject[] gs = sku(req.need("skuCode", "请选择商品属性"));
        int num = req.intOr("proNum", 0);
        if (num < 1) return fail("1", "购买数量至少为1");
        JSONObject item = null;
        for (Object o : store().list("carts")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == user.getIntValue("userId") && c.getString("skuId").equals(gs[1].getString("skuId"))) item = c;
        }
        int total = num + (item == null ? 0 : item.getIntValue("count"));
        if (total > gs[1].getIntValue("stock")) return fail("1", "该商品库存不足");
        if (item == null) {
            item = new JSONObject(true);
            item.put("cartId", store().nextId("carts", "cartId"));
            item.put("userId", user.getIntValue("userId"));
            item.put("skuId", gs[1].getIntValue("skuId"));
            item.put("proId", gs[0].getIntValue("id"));
            item.put("shopId", req.str("orderShopId").isEmpty() ? gs[0].getString("storeId") : req.str("orderShopId"));
            store().list("carts").add(item);
        }
        item.put("count", total);
        item.put("time", System.currentTimeMillis());
        return ok(null);
    }

    /** The number of goods pieces in the user's cart. */
    private static JSONObject cartCount(Req req) {
        JSONObject user = req.user();
        int n = 0;
        for (Object o : store().list("carts")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == user.getIntValue("userId")) n += c.getIntValue("count");
        }
        return ok(n);
    }

    private static JSONObject cartUpdate(Req req) {
        JSONObject user = req.user();
        JSONObject item = store().find("carts", "cartId", req.need("cartId", "缺少购物车编号"));
        if (item == null || item.getIntValue("userId") != user.getIntValue("userId")) return fail("1", "购物车中没有该商品");
        int count = req.intOr("cartCount", 0);
        if (count < 1) return fail("1", "购买数量至少为1");
        if (count > sku(item.getString("skuId"))[1].getIntValue("stock")) return fail("1", "该商品库存不足");
        item.put("count", count);
        return ok(null);
    }

    // ---- search ----

    /** Category id and every category under it. */
    static Set<String> categoryTree(String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        for (int before = 0; before != ids.size(); ) {
            before = ids.size();
            for (Object o : store().list("categories")) {
                JSONObject c = (JSONObject) o;
                if (ids.contains(c.getString("parentId"))) ids.add(c.getString("id"));
            }
        }
        return ids;
    }

    /** Whether a store's guarantee flags hold each flag of code ("1-0-1-0-0"). */
    static boolean guarantees(JSONObject shop, String code) {
        if (code.isEmpty()) return true;
        String[] want = code.split("-"), have = (shop == null ? "" : shop.getString("guarantees") + "").split("-");
        for (int i = 0; i < want.length; i++) {
            if ("1".equals(want[i]) && (i >= have.length || !"1".equals(have[i]))) return false;
        }
        return true;
    }

    /** Whether price p lies in a range such as "0-99" or "200以上". */
    static boolean inRange(double p, String range) {
        if (range.isEmpty()) return true;
        String[] parts = range.replace("以上", "-").split("-");
        double lo = Double.parseDouble(parts[0]);
        return p >= lo && (parts.length < 2 || parts[1].isEmpty() || p <= Double.parseDouble(parts[1]));
    }

    private static List<JSONObject> findGoods(Req req) {
        String key = req.str("keyWord"), cat = req.str("cat"), brand = req.str("brand"), color = req.str("color");
        String supplier = req.str("supplier"), ids = req.str("productIds"), ad = req.str("appAdId");
        Set<String> cats = cat.isEmpty() ? null : categoryTree(cat), adCats = null;
        if (!ad.isEmpty()) {
            JSONObject a = store().find("ads", "adId", ad);
            if (a == null) throw new StubServer.Refusal("1", "广告不存在");
            adCats = categoryTree(a.getString("sortId"));
        }
        List<String> brands = brand.isEmpty() ? null : Arrays.asList(brand.split("\\|\\|"));
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store().list("goods")) {
            JSONObject g = (JSONObject) o;
            if (!key.isEmpty() && !g.getString("name").contains(key) && !key.equals(g.getString("brand"))) continue;
            if (cats != null && !cats.contains(g.getString("categoryId"))) continue;
            if (adCats != null && !adCats.contains(g.getString("categoryId"))) continue;
            if (brands != null && !brands.contains(g.getString("brand"))) continue;
            if (!supplier.isEmpty() && !supplier.equals(g.getString("storeId"))) continue;
            if (!ids.isEmpty() && !Arrays.asList(ids.split(",")).contains(g.getString("id"))) continue;
            if (!inRange(g.getDoubleValue("price"), req.str("price"))) continue;
            if (!color.isEmpty() && !g.getJSONArray("skus").toJSONString().contains("\"" + color + "\"")) continue;
            if (!guarantees(store().find("stores", "id", g.get("storeId")), req.str("ti"))) continue;
            out.add(g);
        }
        final int sort = req.intOr("sort", 0);
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                switch (sort) {
                    case 1: return b.getIntValue("clicks") - a.getIntValue("clicks");
                    case 2: return b.getIntValue("sales") - a.getIntValue("sales");
                    case 4: return Double.compare(a.getDoubleValue("price"), b.getDoubleValue("price"));
                    case 5: return Double.compare(b.getDoubleValue("price"), a.getDoubleValue("price"));
                    default: return a.getIntValue("id") - b.getIntValue("id");
                }
            }
        });
        return out;
    }

    static void keepHistory(Req req, String type) {
        JSONObject user = userOrNull(req);
        String key = req.str("keyWord");
        if (user == null || key.isEmpty()) return;
        JSONArray list = store().list("searchHistory");
        for (int i = list.size() - 1; i >= 0; i--) {
            JSONObject h = list.getJSONObject(i);
            if (h.getIntValue("userId") == user.getIntValue("userId") && key.equals(h.getString("keyWord")) && type.equals(h.getString("type"))) list.remove(i);
        }
        JSONObject h = new JSONObject(true);
        h.put("userId", user.getIntValue("userId"));
        h.put("keyWord", key);
        h.put("type", type);
        list.add(h);
    }

    private static JSONObject searchProduct(Req req) {
        List<JSONObject> found = findGoods(req);
        if (req.intOr("pageNo", 1) == 1) keepHistory(req, "1");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : found) {
            JSONObject shop = store().find("stores", "id", g.get("storeId"));
            JSONObject d = new JSONObject(true);
            d.put("id", g.getString("id"));
            d.put("product_name", g.getString("name"));
            d.put("product_img", g.getString("imgPath"));
            d.put("price", g.getDoubleValue("price"));
            d.put("efun", g.containsKey("isEfun") ? g.getIntValue("isEfun") : 1);
            d.put("product_status", g.containsKey("status") ? g.getIntValue("status") : 1);
            d.put("shop_id", g.getString("storeId"));
            d.put("shop_name", shop == null ? "" : shop.getString("name"));
            d.put("o2o", hasO2o(g) ? 1 : 0);
            rows.add(d);
        }
        return ok(datas(rows, req.intOr("pageNo", 1), req.intOr("pageSize", 20)));
    }

    /** The categories, brands and price ranges of the goods a search finds. */
    private static JSONObject productFacet(Req req) {
        List<JSONObject> found = findGoods(req);
        Set<String> cats = new LinkedHashSet<>(), brands = new LinkedHashSet<>(), colors = new LinkedHashSet<>();
        for (JSONObject g : found) {
            cats.add(g.getString("categoryId"));
            if (g.getString("brand") != null) brands.add(g.getString("brand"));
            for (Object s : g.getJSONArray("skus")) colors.add(((JSONObject) s).getString("name"));
        }
        JSONArray sorts = new JSONArray();
        for (Object o : store().list("categories")) {
            JSONObject c = (JSONObject) o;
            boolean used = false;
            for (String id : categoryTree(c.getString("id"))) used |= cats.contains(id);
            if (used && !c.containsKey("parentId")) sorts.add(sortItem(c, cats));
        }
        JSONObject d = new JSONObject(true);
        d.put("sort", sorts);
        d.put("brand_name", new ArrayList<>(brands));
        d.put("color", new ArrayList<>(colors));
        d.put("price", Arrays.asList("0-99", "100-199", "200以上"));
        return ok(d);
    }

    private static JSONObject sortItem(JSONObject c, Set<String> used) {
        JSONArray children = new JSONArray();
        for (Object o : store().list("categories")) {
            JSONObject s = (JSONObject) o;
            if (!c.getString("id").equals(s.getString("parentId"))) continue;
            boolean any = false;
            for (String id : categoryTree(s.getString("id"))) any |= used.contains(id);
            if (any) children.add(sortItem(s, used));
        }
        JSONObject d = new JSONObject(true);
        d.put("id", c.getString("id"));
        d.put("name", c.getString("name"));
        d.put("children", children);
        return d;
    }

    /** Goods names, store names, categories and brands that hold the typed key. */
    private static JSONObject suggest(Req req) {
        String key = req.str("key");
        JSONArray out = new JSONArray();
        if (key.isEmpty()) return ok(out);
        String[][] sources = {{"goods", "1", "name"}, {"stores", "2", "name"}, {"categories", "3", "name"}, {"brands", "4", "name"}};
        for (String[] s : sources) {
            for (Object o : store().list(s[0])) {
                JSONObject item = (JSONObject) o;
                if (!item.getString(s[2]).contains(key)) continue;
                JSONObject d = new JSONObject(true);
                d.put("type", s[1]);
                d.put("tips", item.getString(s[2]));
                d.put("condition", "4".equals(s[1]) ? item.getString("name") : item.getString("id"));
                out.add(d);
            }
        }
        return ok(out);
    }

    private static JSONObject historyWords(Req req) {
        JSONObject user = req.user();
        JSONArray out = new JSONArray();
        for (Object o : store().list("searchHistory")) {
            JSONObject h = (JSONObject) o;
            if (h.getIntValue("userId") != user.getIntValue("userId")) continue;
            JSONObject d = new JSONObject(true);
            d.put("keyWord", h.getString("keyWord"));
            d.put("type", h.getString("type"));
            out.add(0, d);
        }
        return ok(out);
    }

    private static JSONObject deleteHistory(Req req) {
        JSONObject user = req.user();
        JSONArray list = store().list("searchHistory");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.getJSONObject(i).getIntValue("userId") == user.getIntValue("userId")) list.remove(i);
        }
        return ok(new JSONArray());
    }

    // ---- nearby, brands, team ----

    /** Eat and Plus shops within nearByDistance km (0 = any) of the point, of shopType (0 = any), ordered by orderBy. */
    private static JSONObject nearbyShops(Req req) {
        Double lng = req.dbl("longitude"), lat = req.dbl("latitude");
        if (lng == null || lat == null) return fail("1", "定位失败，请选择位置");
        double within = req.dbl("nearByDistance") == null ? 0 : req.dbl("nearByDistance");
        int type = req.intOr("shopType", 0);
        final String order = req.str("orderBy");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : EatApi.shops()) {
            JSONObject s = (JSONObject) o;
            double km = Store.km(lat, lng, s.getDoubleValue("latitude"), s.getDoubleValue("longitude"));
            if (within > 0 && km > within || type != 0 && type != s.getIntValue("type")) continue;
            JSONObject d = new JSONObject(true);
            d.put("shopId", s.getString("id"));
            d.put("shopName", s.getString("name"));
            d.put("logo", s.getString("logo"));
            d.put("cityName", s.getString("cityName"));
            d.put("areaName", s.getString("areaName"));
            d.put("shopType", s.getIntValue("type"));
            d.put("star", s.getDoubleValue("star"));
            d.put("saleStatus", 1);
            d.put("distance", Math.round(km * 100) / 100.0);
            out.add(d);
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return "star".equals(order) ? Double.compare(b.getDoubleValue("star"), a.getDoubleValue("star"))
                        : Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
            }
        });
        JSONObject p = page(out, req.intOr("pageNo", 1), req.intOr("pageSize", 20));
        JSONObject extend = new JSONObject(true);
        extend.put("isRecommend", false);
        extend.put("noDataMes", "");
        p.put("extendParas", extend);
        return ok(p);
    }

    private static JSONObject allBrands(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : store().list("brands")) {
            JSONObject b = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("brandName", b.getString("name"));
            d.put("brandLogo", b.getString("logo"));
            out.add(d);
        }
        return ok(out);
    }

    /** The users the user invited, with the user's own level. */
    private static JSONObject team(Req req) {
        JSONObject user = req.user();
        List<JSONObject> members = new ArrayList<>();
        for (Object o : store().list("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("inviterId") != user.getIntValue("userId")) continue;
            JSONObject d = new JSONObject(true);
            d.put("id", u.getString("userId"));
            d.put("user_name", u.getString("userName"));
            d.put("mobile", u.getString("mobile"));
            d.put("avatar", u.getString("avatarImg"));
            d.put("level", u.getIntValue("level"));
            d.put("levelName", u.getString("levelName"));
            d.put("total", count("users", "inviterId", u.get("userId")));
            members.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("levelName", user.containsKey("levelName") ? user.getString("levelName") : "普通会员");
        d.put("recordPage", page(members, req.intOr("pageNo", 1), req.intOr("pageSize", 20)));
        return ok(d);
    }
}
