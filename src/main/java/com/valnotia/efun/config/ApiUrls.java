/*
 * Collects server endpoint addresses as static strings, each built by appending a path to a base
 * from AppConfig, or for one entry from CacConfig. Nested static classes group the paths by area.
 * The base is a mutable static field, so each string captures whatever the base holds when its own
 * class is initialized. The outer class and each nested class initialize separately, on first use.
 * Reassigning AppConfig.serverUrl after that leaves already-built strings unchanged, so a base
 * switch has to happen before any of these classes is touched.
 */
package com.valnotia.efun.config;

public class ApiUrls {

    /**
     * A name=value query fragment with no leading ? or &, so callers must add the separator. It is
     * neither final nor built from a base, and any code can reassign it.
     */
    public static String apiKeyParam = "key=YOUR_API_KEY";
    /**
     * These finals are not compile-time constants because the base they read is not final. They
     * are computed when ApiUrls initializes rather than inlined into callers.
     */
    public final static String evaluateChoosableShortWordsUrl = AppConfig.serverUrl + "evaluate/choosableShortWords";
    /**
     * AppConfig.getServer() only returns AppConfig.serverUrl, so fields built with it and fields
     * built with serverUrl directly share the same prefix.
     */
    public final static String activePushListUrl = AppConfig.getServer() + "push/activeList";
    public final static String platNoticeMessageListUrl = AppConfig.getServer() + "message/platNoticeMessageList";
    //猜你喜欢
    public final static String guessYouLikeUrl = AppConfig.serverUrl + "efunProduct/guessYouLike";
    /**
     * Path under order/, distinct from EfunOrderUrls.addLockCountUrl, which points elsewhere; the
     * two fields share a name but live in different classes.
     */
    public final static String addLockCountUrl = AppConfig.serverUrl + "order/addLockCount";
    /**
     * The only address here built on CacConfig's base, so reassigning AppConfig.serverUrl never
     * moves it.
     */
    public final static String checkPayListUrl = CacConfig.serverUrl + "api/app/checkPay/list";


    /**
     * Nested holders are static classes with only static fields. Reading one field initializes
     * just that holder and fixes its strings from the base at that moment.
     */
    public static class PushUrls {
        public final static String pushClickUrl = AppConfig.serverUrl + "push/click";

    }

    public static class ActivityUrls {
        public final static String newExclusiveStatisticsUrl = AppConfig.serverUrl + "activity/newExclusiveStatistics";


    }


    /**
     * Two families of binding paths, userWx/ and bindMobile/, each with its own checkMobile path,
     * kept in separate fields: checkMobileUrl and bindMobileCheckUrl.
     */
    public static class UserBindUrls {
        public final static String checkMobileUrl = AppConfig.serverUrl + "userWx/checkMobile";
        public final static String bindMobileCheckUrl = AppConfig.serverUrl + "bindMobile/checkMobile";
        public final static String bindWxMobileUrl = AppConfig.serverUrl + "userWx/bindMobile";//微信登录凭据绑定手机号

        public final static String bindMobileUrl = AppConfig.serverUrl + "bindMobile/bind";//绑定手机号

        public final static String bindOldUserByMobileUrl = AppConfig.serverUrl + "userWx/bindOldUserByMobile";

    }

    /**
     * The largest group. It mixes paths under index/, consign/account/, bankAccount/,
     * realNameRecord/, consignOrder/, consignRetrieve/, userAccountRecord/ and others, so the
     * class name does not limit which server area a path belongs to.
     */
    public static class ConsignUrls {
        /**
         * realNameRecord/ paths are scattered through this class: this one, realNameRecordAddUrl
         * and nationalityListUrl.
         */
        public final static String uploadIdCardUrl = AppConfig.serverUrl + "realNameRecord/uploadIdCard";
        public final static String consignActiveUrl = AppConfig.serverUrl + "index/consignActive";
        public final static String consignTeamUrl = AppConfig.serverUrl + "index/consignTeam";
        public final static String caIndexUrl = AppConfig.serverUrl + "index/caIndex";
        public final static String productSpecialCarouselUrl = AppConfig.serverUrl + "productSpecial/getProductSpecialCarouselList";

        public final static String indexCompleteContentUrl = AppConfig.serverUrl + "index/indexCompleteContent";
        public final static String indexNewUrl = AppConfig.serverUrl + "index/indexNew";
        public final static String myConsignAccountUrl = AppConfig.serverUrl + "consign/account/myConsignAccount";//账户信息
        public final static String consignAccountsUrl = AppConfig.serverUrl + "consign/account/accounts";//账户列表

        public final static String deleteBankAccountUrl = AppConfig.serverUrl + "bankAccount/del";//删除银行
        public final static String signJoinAccountUrl = AppConfig.serverUrl + "bankAccount/signJoinAccount";//申请银行签约
        /**
         * The path ends in addBankAccount2 while the field name has no 2, so match requests by the
         * path string, not the field name.
         */
        public final static String addBankAccountUrl = AppConfig.serverUrl + "bankAccount/addBankAccount2";//添加银行账户


        public final static String verifyCodeVerifyUrl = AppConfig.serverUrl + "lianlianQuickPay/verifyCodeVerify";//验证银行卡验证码接口
        public final static String verifyCodeApplyUrl = AppConfig.serverUrl + "lianlianQuickPay/verifyCodeApply";//申请验证码接口
        public final static String queryAcctinfoUrl = AppConfig.serverUrl + "lianlianQuickPay/queryAcctinfo";//查询银行卡是否签约/开户

        public final static String submitActiveSubAccountUrl = AppConfig.serverUrl + "bankAccount/submitActiveSubAccount";//激活银行账户接口
        public final static String lianlianRandomKeyUrl = AppConfig.serverUrl + "lianlianQuickPay/getLianlianRandomKey";//获取安全key接口
        public final static String openAcctApplyUrl = AppConfig.serverUrl + "lianlianQuickPay/openAcctApply";//开卡申请接口
        public final static String openAcctVerifyUrl = AppConfig.serverUrl + "lianlianQuickPay/openAcctVerify";//开卡验证接口
        public final static String sendJoinSignSmsCodeUrl = AppConfig.serverUrl + "bankAccount/sendJoinSignSmsCode";//发送签约验证码接口

        public final static String decideDrawCashUrl = AppConfig.serverUrl + "consign/account/decideDrawCash";//是否可以提现
        public final static String consignRealNameUrl = AppConfig.serverUrl + "consign/account/realName";//实名信息填写接口
        /**
         * Shares its trailing comment with submitActiveSubAccountUrl but points at a different
         * path, decideActiveSubAccount.
         */
        public final static String decideActiveSubAccountUrl = AppConfig.serverUrl + "bankAccount/decideActiveSubAccount";//激活银行账户接口
        public final static String transCashUrl = AppConfig.serverUrl + "consign/account/transCash";//转账提现
        public final static String transUserInfoUrl = AppConfig.serverUrl + "consign/account/getTransUserInfo";//获取转账接口的用户信息
        public final static String lianlianDrawCashUrl = AppConfig.serverUrl + "consign/account/lianlianDrawCash";//连连支付提现
        public final static String drawCashUrl = AppConfig.serverUrl + "consign/account/drawCash";//提现
        public final static String realNameRecordAddUrl = AppConfig.serverUrl + "realNameRecord/add";//实名认证
        public final static String consignIndexUrl = AppConfig.serverUrl + "index/consignIndex";//代售首页
        /**
         * A separate path from consignIndexUrl above, despite the identical trailing comment.
         */
        public final static String consignPartTwoIndexUrl = AppConfig.serverUrl + "index/consignPartTwoIndex";//代售首页
        public final static String consignMyTeamListUrl = AppConfig.serverUrl + "consignMyTeam/list";//我的团队
        /**
         * consignOrder/list and consignOrder/list2 are separate endpoints in separate fields, even
         * though their trailing comments match.
         */
        public final static String consignOrderListUrl = AppConfig.serverUrl + "consignOrder/list";//代售订单列表
        public final static String consignOrderList2Url = AppConfig.serverUrl + "consignOrder/list2";//代售订单列表
        public final static String retrieveAddressUrl = AppConfig.serverUrl + "consignRetrieve/getRetrieveAddress";//获取退货地址
        public final static String consignAgreementUrl = AppConfig.serverUrl + "index/consignAgreement";//代售协议
        public final static String consignAgreementPartTwoUrl = AppConfig.serverUrl + "index/consignAgreementPartTwo";//代售协议2
        public final static String retrieveConsignOrderUrl = AppConfig.serverUrl + "consignRetrieve/retrieveConsignOrder";//确认退货
        public final static String cashBill2Url = AppConfig.serverUrl + "userAccountRecord/cashBill2";//账单
        public final static String expendUrl = AppConfig.serverUrl + "userAccountRecord/expend";//账单详情
        public final static String activeInfoUrl = AppConfig.serverUrl + "consign/account/getActiveInfo";//激活信息
        public final static String lianlianOpenUrl = AppConfig.serverUrl + "lianlianOpen/open";//连连开户
        public final static String lianlianDrawUrl = AppConfig.serverUrl + "lianlianOpen/lianlianDraw";
        public final static String bankAccountListUrl = AppConfig.serverUrl + "bankAccount/list"; //获取银行卡列表
        public final static String drawCashBankListUrl = AppConfig.serverUrl + "bankAccount/drawCashBankList"; //获取代提现银行卡列表
        public final static String nationalityListUrl = AppConfig.serverUrl + "realNameRecord/getNationalityList";//国籍列表
        /**
         * From here down, several paths live under wapUser/, activity/, lotteryTurntable/ and
         * index/, yet callers still reach them as ConsignUrls fields.
         */
        public final static String couponAutoReceiveUrl = AppConfig.serverUrl + "wapUser/couponAutoReceive";//自动领取红包
        public final static String couponActiveUrl = AppConfig.serverUrl + "activity/couponActive";//活动是否存在
        public final static String isShowLotterTurntableUrl = AppConfig.serverUrl + "lotteryTurntable/isShowLotterTurntable";//判断是否弹出抽奖弹窗
        public final static String efunPopularListUrl = AppConfig.serverUrl + "index/efunPopularList";//热销商品专区
        public final static String todaySpikeUrl = AppConfig.serverUrl + "index/todaySpike";//秒杀
        public final static String isNewerUrl = AppConfig.serverUrl + "index/isnewer";
        public final static String efunBuyUrl = AppConfig.serverUrl + "index/efunBuy";//我要代购
        public final static String saveRequestAddressUrl = AppConfig.serverUrl + "address/saveRequestAddress";//保存历史查询替换地址
    }

    public static class RechargeUrls {
        public final static String rechargeMobileUrl = AppConfig.serverUrl + "efunRecharge/rechargeMobile";//充话费入口
        public final static String rechargeMobileDetailUrl = AppConfig.serverUrl + "efunRecharge/rechargeMobileDetail";//充话费详情
    }

    /**
     * redpackRuleUrl uses a different prefix from the two coupon/ paths, and all three are on
     * AppConfig's base, not EatConfig's.
     */
    public static class CouponUrls {
        public final static String redpackRuleUrl = AppConfig.serverUrl + "efunEat/redpackRule";//红包规则
        public final static String userCouponListUrl = AppConfig.serverUrl + "coupon/userCouponlist";//我的优惠券列表
        public final static String couponRuleUrl = AppConfig.serverUrl + "coupon/couponRule";//优惠券规则
    }

    /**
     * Order paths under order/ and coupon/. The last three coupon entries sit here rather than in
     * CouponUrls, so coupon endpoints are found in both classes.
     */
    public static class OrderUrls {
        public final static String prepare4NotEfunOrderUrl = AppConfig.serverUrl + "order/prepare4NotEfunOrder";//部分商品下单接口
        public final static String orderPayDiscountRuleUrl = AppConfig.serverUrl + "order/orderPayDiscountRule";//下单凭证规则
        public final static String prepare4OrderUrl = AppConfig.serverUrl + "order/prepare4Order";//购物车/立即购买
        public final static String cloudStoreListUrl = AppConfig.serverUrl + "cloudStore/list";//云仓列表
        public final static String submitForOrdinaryUrl = AppConfig.serverUrl + "order/submitForOrdinary";//购物车
        public final static String submitOrderUrl = AppConfig.serverUrl + "order/submitOrder";//立即购买
        public final static String checkMfyzCouponProvideUrl = AppConfig.serverUrl + "order/checkMfyzCouponProvide";
        public final static String canUseCouponUserListUrl = AppConfig.serverUrl + "coupon/canUseCouponUserList";//可用优惠券列表
        public final static String canNotUseCouponUserListUrl = AppConfig.serverUrl + "coupon/canNotUseCouponUserList";//不可用优惠券列表
        public final static String selectCouponUrl = AppConfig.serverUrl + "coupon/selectCoupon";//通用多件可自动选取优惠券接口
    }

    public static class CartUrls {
        public final static String cartCountUrl = AppConfig.serverUrl + "efunCart/cartCount";//获取购物车商品数量
        public final static String addToCartUrl = AppConfig.serverUrl + "efunCart/add";//加入购物车
    }

    /**
     * Most product paths share one prefix, but isShowReceiveCouponUrl alone uses product/, so a
     * shared prefix cannot be assumed when adding entries.
     */
    public static class ProductUrls {
        public final static String productDetailUrl = AppConfig.serverUrl + "efunProduct/detail";//商品详情
        public final static String isShowReceiveCouponUrl = AppConfig.serverUrl + "product/isShowReceiveCoupon";
        /**
         * Both freight paths are spelled caculate in the string itself, and the request goes to
         * exactly this text.
         */
        public final static String caculateFreightByNameUrl = AppConfig.serverUrl + "efunProduct/caculateFreightByName";//计算运费
        public final static String collectUrl = AppConfig.serverUrl + "efunProduct/collect";//收藏
        public final static String unCollectUrl = AppConfig.serverUrl + "efunProduct/unCollect";//取消收藏
        public final static String caculateFreightByCodeUrl = AppConfig.serverUrl + "efunProduct/caculateFreightByCode";//重新计算运费
        public final static String sellPropertiesUrl = AppConfig.serverUrl + "efunProduct/sellProperties";//商品规格属性
        public final static String evaluateListUrl = AppConfig.serverUrl + "efunProduct/evaluateList";//商品评论
        public final static String attendListUrl = AppConfig.serverUrl + "efunProduct/attendList";
        public final static String efunWinListUrl = AppConfig.serverUrl + "efunProduct/efunWinList";//最新开奖
        public final static String showO2oShopUrl = AppConfig.serverUrl + "efunProduct/showO2oShop";//附近销售
        public final static String arrivalNoticeUrl = AppConfig.serverUrl + "efunProduct/arrivalNotice";//到货通知
    }

    /**
     * Paths span four prefixes; submitTokenUrl sits here although its path is under login/.
     */
    public static class EfunOrderUrls {
        public final static String efunDiscountUrl = AppConfig.serverUrl + "wapUserEfun/efunDiscount";
        /**
         * This field, doingListUrl and discountListUrl carry no trailing comment, so their paths
         * are the only description here.
         */
        public final static String cancelEfunOrderUrl = AppConfig.serverUrl + "appEfun/cancelEfunOrder";
        public final static String allEfunRecordUrl = AppConfig.serverUrl + "appEfun/allEfunRecord";//所有掌上N记录
        public final static String doingListUrl = AppConfig.serverUrl + "appEfun/doingList";
        public final static String winListUrl = AppConfig.serverUrl + "appEfun/winList";//晒单列表
        public final static String discountListUrl = AppConfig.serverUrl + "appEfun/discountList";
        public final static String winAndDiscountListUrl = AppConfig.serverUrl + "appEfun/winAndDiscountList";//中奖与N券
        public final static String efunOrderDetailUrl = AppConfig.serverUrl + "appEfun/efunOrderDetail";//掌上N记录详情
        public final static String calculateFromSkuUrl = AppConfig.serverUrl + "efunOrder/calculateFromSku";//优惠券
        public final static String calculateFromCartUrl = AppConfig.serverUrl + "efunOrder/calculateFromCart";//购物车优惠券
        public final static String calculateOrderUrl = AppConfig.serverUrl + "efunOrder/calculateOrder";//重新获取优惠券
        public final static String submitFromSkuUrl = AppConfig.serverUrl + "efunOrder/submitFromSku";//提交
        public final static String submitFromCartUrl = AppConfig.serverUrl + "efunOrder/submitFromCart";//提交
        public final static String payWithCashUrl = AppConfig.serverUrl + "efunOrder/payWithCash";//0门槛支付
        public final static String submitTokenUrl = AppConfig.serverUrl + "login/getSubmitToken";//提交token
        public final static String onlinePaymentUrl = AppConfig.serverUrl + "efunOrder/onlinePayment";//网上支付
        public final static String paySuccessUrl = AppConfig.serverUrl + "efunOrder/paySuccess";//支付成功
        public final static String addLockCountUrl = AppConfig.serverUrl + "efunOrder/addLockCount";//参与抢购,减库存
    }

    /**
     * Built on AppConfig's base even though EatConfig holds its own server base, so reassigning
     * EatConfig.serverUrl does not reach these paths.
     */
    public static class EatNineOrderUrls {
        public final static String orderFromEfunEatNineUrl = AppConfig.serverUrl + "order/orderFromEfunEatNine";//N享生活商品生成订单
        public final static String submitFromEfunEatNineUrl = AppConfig.serverUrl + "order/submitFromEfunEatNine";//提交订单订单
    }

    /**
     * Uses getServer() instead of the field, which yields the same string at initialization. The
     * value is still captured once, not re-read per request.
     */
    public static class ExpressUrls {
        public final static String lastUseExpressCompanyUrl = AppConfig.getServer() + "express/lastUseExpressCompany";//上次使用的快递公司列表
        public final static String autoNumberUrl = AppConfig.getServer() + "express/autoNumber";//自助下单
        public final static String alterExpressUrl = AppConfig.getServer() + "express/alterExpress";//退货状态快递变更
        public final static String expressDetailUrl = AppConfig.getServer() + "express/expressDetail";//快递详情
    }
}
