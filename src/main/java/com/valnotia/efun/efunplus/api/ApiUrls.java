/*
 * Holds the server endpoint addresses as static final string constants, grouped in nested classes
 * for shops and carts, order payment, order lists and evaluations. Each address is a base URL from
 * EatConfig or BuyConfig followed directly by a path, with no separator added, so the base has to
 * end with a slash. Values are fixed when each nested class is initialised, so a base changed
 * later is not reflected. The evaluation screen posts to the first three EvaluateApi endpoints.
 */
package com.valnotia.efun.efunplus.api;

import com.valnotia.efun.config.BuyConfig;
import com.valnotia.efun.config.EatConfig;

public class ApiUrls {
    /**
     * Every constant in this group is built on EatConfig.serverUrl.
     */
    public static class ShopApi {
        /**
         * Undocumented shop index endpoint; like its neighbours, it is a plain path under the
         * EatConfig base.
         */
        public static final String shopPlusIndexUrl = EatConfig.serverUrl + "shop/shopPlusIndex";
        /**
         * 根据地址查询经纬度
         */
        public static final String locationByAddressUrl = EatConfig.serverUrl + "gaodeMap/getLocationByAddress";
        /**
         * 附近门店
         */
        public static final String nearbyShopUrl = EatConfig.serverUrl + "shop/nearbyShop";
        /**
         * 商家商品数据集合
         */
        public static final String specialProductListUrl = EatConfig.serverUrl + "shop/specialProductList";
        /**
         * 店铺照片
         */
        public static final String shopPhotosUrl = EatConfig.serverUrl + "shop/shopPhotos";
        /**
         * 为其他商家商品加入购物车
         */
        public static final String addSubForOtherUrl = EatConfig.serverUrl + "efunCart/addSubForOther";
        /**
         *清空购物车
         */
        public static final String emptyCartForOtherUrl = EatConfig.serverUrl + "efunCart/emptyCartForOther";
        /**
         *购物车内所有商品
         */
        public static final String cartInfoForOtherUrl = EatConfig.serverUrl + "efunCart/cartInfoForOther";
        /**
         * 店铺是否参与付款
         */
        public static final String canEfunPayUrl = EatConfig.serverUrl + "shopEfunEat/canEfunPay";
        /**
         * 获取其他商家商品
         */
        public static final String otherShopProductListUrl = EatConfig.serverUrl + "otherShopProduct/otherShopProductList";
        /**
         * 其他商家商品详情
         */
        public static final String otherShopProductDetailUrl = EatConfig.serverUrl + "otherShopProduct/otherShopProductDetail";
        /**
         * 获取商品套餐信息
         */
        public static final String productPackageDetailUrl = EatConfig.serverUrl + "plus/package/getProductPackageDetailInfo";

    }
    /**
     * The first ten payment endpoints build on BuyConfig.serverUrl and the last five on
     * EatConfig.serverUrl, so this group spans two base URLs.
     */
    public static class OrderBuyApi{
        /**
         * 买单前操作
         */
        public static final String toBuyUrl = BuyConfig.serverUrl + "appOrderBuyData/toBuy";
       /**
        * 查看全部优惠
        */
       public static final String discountExplainUrl = BuyConfig.serverUrl + "appOrderBuyData/discountExplain";
        /**
         * 订单金额优惠计算
         */
        public static final String setTotalUrl = BuyConfig.serverUrl + "appOrderBuyData/setTotal";
        /**
         * 买单成功
         */
        public static final String buySuccessUrl = BuyConfig.serverUrl + "appOrderBuyData/buySuccess";
        /**
         * 提交买单
         */
        public static final String submitOrderBuyUrl = BuyConfig.serverUrl + "appOrderBuyData/submitOrderBuy";
        /**
         * 发起买单支付
         */
        public static final String onlinePaymentUrl = BuyConfig.serverUrl + "appOrderBuyData/onlinePayment";
        /**
         * Built from the same base and path as onlinePaymentUrl, so the two constants hold equal
         * strings.
         */
        public static final String onlinePaymentUrlAlt = BuyConfig.serverUrl + "appOrderBuyData/onlinePayment";
        /**
         * 微信支付交易检查
         */
        public static final String wxPayCheckTradeUrl = BuyConfig.serverUrl + "appOrderBuyWxPay/checkTrade";
        /**
         * 支付宝交易检查
         */
        public static final String aliPayCheckTradeUrl = BuyConfig.serverUrl + "appOrderBuyALiPay/checkTrade";
        /**
         * 红包列表
         */
        public static final String redpackListUrl = BuyConfig.serverUrl + "appOrderBuyData/redpackList";
        /**
         * 其他商家结算单
         */
        public static final String confirmEfunOrderUrl = EatConfig.serverUrl + "otherOrder/confirmEfunOrder";
        /**
         * 其他商家下单
         */
        public static final String submitEfunOrderUrl = EatConfig.serverUrl + "otherOrder/submitEfunOrder";
        /**
         * 其他商家付款成功
         */
        public static final String efunOrderPaySuccessUrl = EatConfig.serverUrl + "otherOrder/efunOrderPaySuccess";
        /**
         * 其他商家确认订单
         */
        public static final String confirmOrderUrl = EatConfig.serverUrl + "otherOrder/confirmOrder";
        /**
         * 其他商家订单提交
         */
        public static final String submitOrderUrl = EatConfig.serverUrl + "otherOrder/submitOrder";
    }

    /**
     * Every constant in this group uses BuyConfig.serverUrl and the appOrderBuyData path prefix.
     */
    public static class OrderListApi{
        /**
         * 获取倒计时和全部转单信息
         */
        public static final String countDownAndTurnoverUrl = BuyConfig.serverUrl + "appOrderBuyData/getCountDownAndIsAllTurnover";
        /**
         * Undocumented detail endpoint under the same appOrderBuyData prefix.
         */
        public static final String merchantAllDetailUrl = BuyConfig.serverUrl + "appOrderBuyData/merGerAllDetail";
        /**
         * 订单列表
         */
        public static final String orderBuyListUrl = BuyConfig.serverUrl + "appOrderBuyData/list";
        /**
         * 订单详情
         */
        public static final String orderBuyDetailUrl = BuyConfig.serverUrl + "appOrderBuyData/findOrderBuyDetailById";
        /**
         * 取消订单
         */
        public static final String cancelOrderBuyUrl = BuyConfig.serverUrl + "appOrderBuyData/cancelOrderBuy";
        /**
         * 我要小e优惠
         */
        public static final String toEfunDiscountUrl = BuyConfig.serverUrl + "appOrderBuyData/toEfunDiscount";
        /**
         * 分享返现
         */
        public static final String shareReturnCashUrl = BuyConfig.serverUrl + "appOrderBuyData/shareReturnCash";
        /**
         * 检查打赏提示状态
         */
        public static final String checkTipForLookOverWinUrl = BuyConfig.serverUrl + "appOrderBuyData/checkTipForLookOverWin";
        /**
         * 判断店铺的状态
         */
        public static final String checkShopStatusUrl = BuyConfig.serverUrl + "appOrderBuyData/checkShopStatus";
    }

    //评价接口
    public static class EvaluateApi {
        /**
         * loadEvaluateInfo posts a form here with orderBuyId and level. A status "0" reply carries
         * data that is parsed into ShopInfo, whose words string becomes the tag list.
         */
        public static final String evaluateWordsUrl = BuyConfig.serverUrl + "appOrderBuyData/getEvaluteWords";
        /**
         * Target of the background image upload, which sends the files under the upload_file field
         * with the token. On status "0" the reply data is read as a list of string keys.
         */
        public static final String uploadImageUrl =  BuyConfig.serverUrl + "appOrderBuyData/uploadImage";
        /**
         * submitEvaluate posts a form here with orderBuyId, words, level, isAnonym, content and
         * images, and the client rejects content over 450 characters before sending.
         */
        public static final String submitEvaluateUrl = BuyConfig.serverUrl + "appOrderBuyData/evalute";
        /**
         * Unlike the other three evaluation endpoints, this one builds on EatConfig.serverUrl, and
         * EfunPlusEvaluateAty does not reference it.
         */
        public static final String buyEvaluateListUrl = EatConfig.serverUrl + "buyEvaluate/list";
    }
}
