/*
 * Collects the server endpoints of the eating module as string constants, each made by appending a
 * relative path to EatConfig.serverUrl with no separator added, so any slash between base and path
 * must come from serverUrl. Nested static classes group the endpoints by feature: shop opening and
 * food festival, restaurant lists, orders and payment, cart and shop pages, join results, and
 * nearby shops. Only strings live here, and no request is built or sent. A few constants end in an
 * open query key such as ?token= so that callers can append the value directly.
 */
package com.valnotia.efun.efuneat.api;

import com.valnotia.efun.config.EatConfig;

/**
 * Apart from the two top-level entries, every endpoint sits in a nested class. The nested classes
 * hold no state besides these strings, so callers reach them as EatUrls.GroupName.constant.
 */
public class EatUrls {
    //餐饮相关的接口
    public static final String cateringIntroduction = EatConfig.serverUrl + "openShop/cateringIntroduction";//餐饮商家介绍
    public static final String submitToken = EatConfig.serverUrl + "login/getSubmitToken";//获取SubmitToken

    /**
     * Puts the shop-opening recommendation endpoints together with the food-festival ones,
     * including the guest-token request used by the festival pages.
     */
    public static class OpenShopUrls {
        public static final String recommendList = EatConfig.serverUrl + "activity/openShopRecommended/recommendList";//开店推荐列表
        public static final String recommendDetail = EatConfig.serverUrl + "activity/openShopRecommended/recommendDetail";//开店推荐详情
        /**
         * Ends with an empty token parameter, so the caller appends the token right after it; a
         * token abc gives a url ending in index?token=abc.
         */
        public static final String recommendIndex = EatConfig.serverUrl + "activity/openShopRecommended/index?token=";//开店推荐活动页面

        public static final String productSpecialPage = EatConfig.serverUrl + "productSpecial/findProductSpecialPage";//美食节首页列表
        public static final String productSpecialShareInfo = EatConfig.serverUrl + "productSpecial/productSpecialShareInfo";//美食节分享
        public static final String guestToken = EatConfig.serverUrl + "productSpecial/getGuestToken";//获取游客Token
        public static final String productSpecialClick = EatConfig.serverUrl + "productSpecial/productSpecialClick";//点击美食节分享区块
    }

    /**
     * Holds restaurant list, favourite-shop, payment-success and lottery-status endpoints. Their
     * paths use the shopEfunEat, collection, efunOrder and eatOrder prefixes, so the group follows
     * the feature rather than the server path.
     */
    public static class ShopEatUrls {
        public static final String shopFoodSortList = EatConfig.serverUrl + "shopEfunEat/shopFoodSortList";//获取餐厅列表
        public static final String shopSaleCountList = EatConfig.serverUrl + "shopEfunEat/shopSaleCountList";//获取热销餐厅列表
        public static final String shopLastGoList = EatConfig.serverUrl + "shopEfunEat/shopLastGoList";
        public static final String eatShopList = EatConfig.serverUrl + "collection/eatShopList";//餐饮收藏的商户列表
        public static final String paySuccess = EatConfig.serverUrl + "efunOrder/paySuccess";//支付成功
        public static final String checkOrderWinStatus = EatConfig.serverUrl + "eatOrder/checkOrderWinStatus";//判断买单抽奖状态
    }

    /**
     * Holds endpoints for order records, reviews, submission, payment, privileges and red packets.
     */
    public static class EatOrderUrls {
        public static final String efunEatOrderList = EatConfig.serverUrl + "efunEatOrder/list";//参与记录
        public static final String efunEatJoinInfo = EatConfig.serverUrl + "efunEatOrder/efunEatJoinInfo";// 活动记录详情
        public static final String efunEatProductList = EatConfig.serverUrl + "efunEatOrder/efunEatProductList";//还剩几份物品
        /**
         * Ends in ?orderId=, so the caller appends the id directly; id 42 gives a url ending in
         * efunProductList?orderId=42.
         */
        public static final String efunProductListForOrder = EatConfig.serverUrl + "user/efun/efunProductList?orderId=";//订单商品列表
        public static final String comeAgainOneOrder = EatConfig.serverUrl + "order/comeAgainOneOrder";//再来一单
        public static final String efunDiscountForEatBatch = EatConfig.serverUrl + "wapUserEfun/efunDiscountForEatBatch";//批量优惠

        /**
         * Holds the same path as efunEatJoinInfo, so both names reach one endpoint.
         */
        public static final String efunEatJoinInfoDetail = EatConfig.serverUrl + "efunEatOrder/efunEatJoinInfo";// 活动记录详情
        public static final String eatOrderEvaluate = EatConfig.serverUrl + "userOrder/eatOrderEvaluate";// app订单评论
        public static final String choosableShortWords = EatConfig.serverUrl + "userOrder/choosableShortWords";// app订单评论 可供选择的点评词
        public static final String evaluateSaveImgs = EatConfig.serverUrl + "userOrder/evaluateSaveImgs";// 保存评论图片
        public static final String saveEatOrderEvaluate = EatConfig.serverUrl + "userOrder/saveEatOrderEvaluate";// 保存点评内容
        public static final String prepare4Order = EatConfig.serverUrl + "eatOrder/prepare4Order";// 订单提交前接口
        public static final String submitOrder = EatConfig.serverUrl + "eatOrder/submitOrder";// 订单提交接口
        public static final String efunDiscountForEat = EatConfig.serverUrl + "user/efun/efunDiscountForEat";// 订单提交直接优惠
        public static final String orderPayFinish = EatConfig.serverUrl + "efunEatOrder/orderPayFinish";// 支付完成接口
        public static final String eatPaySuccessAdTemp = EatConfig.serverUrl + "ad/eatPaySuccessAdTemp";// 支付完成广告接口
        public static final String cancelInvalidOrder = EatConfig.serverUrl + "eatOrder/cancelInvalidOrder";// 取消无效订单
        public static final String shoppingPrivilegeView = EatConfig.serverUrl + "activity/shoppingPrivilegeView";// 购物特权页面
        public static final String shoppingPrivilege = EatConfig.serverUrl + "activity/shoppingPrivilege";// 购物特权领取
        /**
         * Same path as shoppingPrivilege, so a repeated claim goes to the same endpoint as the
         * first.
         */
        public static final String shoppingPrivilegeAgain = EatConfig.serverUrl + "activity/shoppingPrivilege";// 再次提交领取
        /**
         * Same path as shoppingPrivilegeView.
         */
        public static final String shoppingPrivilegeViewAgain = EatConfig.serverUrl + "activity/shoppingPrivilegeView";// 购物特权页面再次进入
        public static final String captchaQrCode = EatConfig.serverUrl + "efunEatOrder/captchaQrCode";// 验证码转二维码接口
        public static final String shareReturnCash = EatConfig.serverUrl + "efunEatOrder/shareReturnCash";// 查看返现 分享
        public static final String claimPrize = EatConfig.serverUrl + "eatOrder/claimPrize";// 领取奖品
        public static final String checkShopStatus = EatConfig.serverUrl + "eatOrder/checkShopStatus";// 检查该商户的状态
        public static final String hasInvalidProduct = EatConfig.serverUrl + "efunEatOrder/hasInvalidProduct";// 是否有下架商品
        public static final String redpackList = EatConfig.serverUrl + "eatOrder/redpackList";// 红包列表接口
        public static final String redpackRule = EatConfig.serverUrl + "efunEat/redpackRule";// 红包使用规则接口
        /**
         * Sits under efunOrder next to calculateFromCartForEat in EatCartUrls, which keeps the
         * older path, so both settlement requests stay reachable.
         */
        public static final String calculateFromCartForEatNew = EatConfig.serverUrl + "efunOrder/calculateFromCartForEatNew";// 购物车结算接口新版本
        /**
         * Uses a path separate from redpackList, so each caller picks which list request it sends.
         */
        public static final String redpackListNew = EatConfig.serverUrl + "eatOrder/redpackListNew";// 红包列表新接口
    }

    /**
     * Holds endpoints used inside one shop: cart changes, product and package details, shop pages,
     * reviews, favourites, in-shop search and lucky money.
     */
    public static class EatCartUrls {
        public static final String sortAndPro = EatConfig.serverUrl + "shopEfunEat/sortAndPro";
        public static final String addSubForEat = EatConfig.serverUrl + "efunCart/addSubForEat";//购物车 商品增减
        public static final String listForEatBar = EatConfig.serverUrl + "efunCart/listForEatBar";// 购物车数量和总价格
        public static final String emptiedForEat = EatConfig.serverUrl + "efunCart/emptiedForEat";// 清空目标购物车
        public static final String proDetail = EatConfig.serverUrl + "shopEfunEat/proDetail";// 商品详情
        public static final String productPackageDetail = EatConfig.serverUrl + "eat/package/getProductPackageDetailInfo";// 套餐详情
        public static final String packageInfo = EatConfig.serverUrl + "efunCart/packageInfo";// 购物车套餐信息
        public static final String productShareContent = EatConfig.serverUrl + "product/getShareContent";// 商品分享的信息
        public static final String calculateFromCartForEat = EatConfig.serverUrl + "efunOrder/calculateFromCartForEat";//结算
        public static final String shopInformation = EatConfig.serverUrl + "shop/getShopInformation";//店铺信息
        public static final String shopEatIndex = EatConfig.serverUrl + "eatIndex/shopEatIndex";//店铺首页
        public static final String submitFromCartForEat = EatConfig.serverUrl + "efunOrder/submitFromCartForEat";//购物车提交订单
        public static final String eatInfoEvaluateScore = EatConfig.serverUrl + "shop/eatInfoEvaluateScore";//本店服务质量的评论总数和各项总分
        /**
         * orderEvaluateList and evaluateList point at different prefixes, shopEfunEat and
         * eatIndex, so they are two distinct requests despite the same description.
         */
        public static final String orderEvaluateList = EatConfig.serverUrl + "shopEfunEat/orderEvaluateList";//评价列表
        public static final String evaluateList = EatConfig.serverUrl + "eatIndex/evaluateList";//评价列表
        /**
         * collect and unCollect share the shop prefix and differ only in the last path segment.
         */
        public static final String collectShop = EatConfig.serverUrl + "shop/collect";//收藏店铺
        public static final String unCollectShop = EatConfig.serverUrl + "shop/unCollect";//取消收藏店铺
        public static final String shareContent = EatConfig.serverUrl + "shop/getShareContent";//店铺分享的信息
        public static final String skuForEat = EatConfig.serverUrl + "shopEfunEat/getSkuForEat";//规格详情
        public static final String searchEatShop = EatConfig.serverUrl + "shopEfunEat/searchEatShop";//店铺搜索
        public static final String searchProductsFromShop = EatConfig.serverUrl + "shopEfunEat/searchProductsFromShop";//店铺内部搜索
        public static final String agreementTip = EatConfig.serverUrl + "efunEat/agreementTip";//协议提示
        public static final String luckMoney = EatConfig.serverUrl + "shopEfunEat/getLuckMoney";//获取可拆红包金额接口
        public static final String showLuckyMoneyDialog = EatConfig.serverUrl + "shopEfunEat/showLukcyMoneyDialog";//判断是否展示可拆红包弹窗
        public static final String shopInfo = EatConfig.serverUrl + "shop/getShopInfo";//店铺基本信息
        public static final String checkShopPro = EatConfig.serverUrl + "shop/checkShopPro";//店铺内HOT和TOP菜
        /**
         * Submits under the otherOrder prefix, apart from the cart submission at
         * efunOrder/submitFromCartForEat.
         */
        public static final String otherOrderSubmit = EatConfig.serverUrl + "otherOrder/submitOrder";//其他订单提交
    }

    /**
     * Endpoints of the join (order submit) flow.
     */
    public static class EatJoinUrls {
        public static final String joinSucceedInfo = EatConfig.serverUrl + "efunEatOrder/joinSucceedInfo";//下单成功信息
    }

    /**
     * Holds endpoints for the banner, restaurant lists, home entry, nearby-shop pages, search and
     * contracted-city checks.
     */
    public static class NearbyShopUrls {
        /**
         * 餐馆banner
         */
        public static final String eatShopBanner = EatConfig.serverUrl + "ad/eatShopBanner";
        /**
         * 餐厅列表
         */
        public static final String shopList = EatConfig.serverUrl + "shopEfunEat/shopList";
        /**
         * 首页入口接口
         */
        public static final String eatIndex = EatConfig.serverUrl + "shopEfunEat/eatIndex";
        /**
         * 附近商铺首页
         */
        public static final String nearbyShopIndex = EatConfig.serverUrl + "nearbyShop/index";
        /**
         * 获取餐厅列表
         */
        public static final String loadEats = EatConfig.serverUrl + "nearbyShop/loadEats";

        /**
         * The bare nearbyShop prefix has no trailing slash, so any sub-path added to it must begin
         * with one.
         */
        public static final String nearbyShop = EatConfig.serverUrl + "nearbyShop";


        /**
         * 搜索
         */
        public static final String nearbyShopSearchInfo = EatConfig.serverUrl + "nearbyShop/searchInfo";
        /**
         * 搜索
         */
        public static final String searchInfo = EatConfig.serverUrl + "shopEfunEat/searchInfo";

        /**
         * Sits under the nearbyShop prefix beside loadEats and has no description of its own.
         */
        public static final String loadOthers = EatConfig.serverUrl + "nearbyShop/loadOthers";
        /**
         * 有没有缔约餐厅
         */
        public static final String hasCateringShopCity = EatConfig.serverUrl + "shopEfunEat/hasCateringShopCity";

        /**
         * Uses the efunEatOrder prefix although it is grouped with the nearby-shop endpoints.
         */
        public static final String checkTipForLookOverWin = EatConfig.serverUrl + "efunEatOrder/checkTipForLookOverWin";
    }
}
