package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): the coupons of the order confirmation
 * (FraSelectCoupon), the pickup stores of a goods (ViewO2oShopAty) and the photos of a shop
 * (EfunPlusMerchantsAlbumAty, Efun Eat host), the categories of the mall's categories tab
 * (ClassifyFragment) and the brands of a top category's goods. A user holds the coupons of its
 * userId; one can be used when the order amount reaches its minAmount, and one used in an order
 * (orderId) is listed among the unusable ones as used. An o2oStore sells the SKUs of its skuIds. A
 * category without parentId is a top category; the others sit under the category of their
 * parentId (three levels).
 */
class MallApi {

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/coupon/canUseCouponUserList", req -> coupons(req, true));
        r.put("mall/coupon/canNotUseCouponUserList", req -> coupons(req, false));
        r.put("mall/efunProduct/showO2oShop", MallApi::o2oStores);
        r.put("eat/shop/shopPhotos", MallApi::shopPhotos);
        r.put("mall/proSort/topList", MallApi::topCategories);
        r.put("mall/proSort/subList", MallApi::secondaryCategories);
        r.put("mall/proSort/brandList", MallApi::categoryBrands);
    }

    /** The seed categories under parentId, or the top ones when parentId is null. */
    private static List<JSONObject> categoriesUnder(String parentId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Store.get().list("categories")) {
            JSONObject c = (JSONObject) o;
            if (parentId == null ? !c.containsKey("parentId") : parentId.equals(c.getString("parentId"))) out.add(c);
        }
        return out;
    }

    private static JSONObject topCategories(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : categoriesUnder(null)) {
            JSONObject d = new JSONObject(true);
            d.put("sortId", c.getIntValue("id"));
            d.put("sortName", c.getString("name"));
            out.add(d);
        }
        return ok(out);
    }

    /** The second level under top category sortId, each with its third level as children. */
    private static JSONObject secondaryCategories(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject s : categoriesUnder(req.need("sortId", "缺少分类编号"))) {
            JSONArray children = new JSONArray();
            for (JSONObject c : categoriesUnder(s.getString("id"))) {
                JSONObject d = new JSONObject(true);
                d.put("sortId", c.getIntValue("id"));
                d.put("sortName", c.getString("name"));
                d.put("sortLogo", c.getString("imgPath"));
                children.add(d);
            }
            JSONObject d = new JSONObject(true);
            d.put("sortName", s.getString("name"));
            d.put("children", children);
            out.add(d);
        }
        return ok(out);
    }

    /** The brands (seed brands) of the goods under top category sortId. */
    private static JSONObject categoryBrands(Req req) {
        java.util.Set<String> cats = GoodsApi.categoryTree(req.need("sortId", "缺少分类编号"));
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (Object o : Store.get().list("goods")) {
            JSONObject g = (JSONObject) o;
            if (cats.contains(g.getString("categoryId")) && g.getString("brand") != null) names.add(g.getString("brand"));
        }
        JSONArray list = new JSONArray();
        for (String name : names) {
            JSONObject b = Store.get().find("brands", "name", name);
            JSONObject d = new JSONObject(true);
            d.put("brandName", name);
            d.put("brandLogo", b == null ? "" : b.getString("logo"));
            list.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("brandTitle", "热门品牌");
        d.put("list", list);
        return ok(d);
    }

    private static JSONObject shopPhotos(Req req) {
        String shopId = req.need("shopId", "缺少店铺编号");
        JSONArray out = new JSONArray();
        for (Object o : Store.get().list("shopPhotos")) {
            if (shopId.equals(((JSONObject) o).getString("shopId"))) out.add(o);
        }
        return ok(out);
    }

    /** The stores of each SKU of goods proId. */
    private static JSONObject o2oStores(Req req) {
        JSONObject goods = Store.get().find("goods", "id", req.need("proId", "缺少商品编号"));
        if (goods == null) return StubServer.fail("1", "商品不存在");
        JSONArray skus = new JSONArray();
        for (Object o : goods.getJSONArray("skus")) {
            Object skuId = ((JSONObject) o).get("skuId");
            JSONArray stores = new JSONArray();
            for (Object so : Store.get().list("o2oStores")) {
                JSONObject s = (JSONObject) so;
                if (s.getJSONArray("skuIds").contains(skuId)) {
                    JSONObject d = new JSONObject(true);
                    d.put("name", s.getString("name"));
                    d.put("address", s.getString("address"));
                    stores.add(d);
                }
            }
            JSONObject sku = new JSONObject(true);
            sku.put("skuCode", String.valueOf(skuId));
            sku.put("storeList", stores);
            skus.add(sku);
        }
        JSONObject d = new JSONObject(true);
        d.put("skuList", skus);
        return ok(d);
    }

    /** The coupons of the user not used yet. */
    static List<JSONObject> held(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Store.get().list("coupons")) {
            if (CartApi.mine((JSONObject) o, user) && !((JSONObject) o).containsKey("orderId")) out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject coupons(Req req, boolean usable) {
        JSONObject user = req.user();
        Double amount = req.dbl("amount");
        JSONArray out = new JSONArray();
        for (Object o : Store.get().list("coupons")) {
            JSONObject c = (JSONObject) o;
            double min = c.getDoubleValue("minAmount");
            if (!CartApi.mine(c, user) || (amount != null && amount >= min && !c.containsKey("orderId")) != usable) continue;
            JSONObject d = new JSONObject(true);
            d.put("couponId", c.getIntValue("id"));
            d.put("title", c.getString("name"));
            d.put("discountAmount", c.getDoubleValue("amount"));
            d.put("consumptionLimitDesc", min > 0 ? "满" + Math.round(min) + "元可用" : "无门槛");
            d.put("useTimeLimit", "有效期至" + c.getString("endTime"));
            d.put("checked", false);
            if (c.containsKey("orderId")) d.put("useRangeLimit", "已使用");
            out.add(d);
        }
        return ok(out);
    }
}
