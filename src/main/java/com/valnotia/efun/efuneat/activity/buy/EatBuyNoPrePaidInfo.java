/*
 * Holds the data of an in-store dish order that needs no prepayment: shop details, points and cash
 * amounts, red packet fields, payment totals and the ordered dishes as DishItem objects. Every
 * member is a plain field with a getter and setter, and nothing is derived or checked, so each
 * value is only what its producer set. Both this class and DishItem implement Serializable, so the
 * object can be written and read whole. EatBuyNoPrePaidDishAdapter renders lists of its DishItem.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;
import java.util.List;

/**
 * 不需要预支付的到店点餐信息实体类
 */
public class EatBuyNoPrePaidInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping fields makes copies serialized under the old shape fail to deserialize.
     */
    private boolean showEfunEatTip;//是否显示体验店角标

    private int integral;//用户积分
    /**
     * Kept as a String, unlike the int integral, so callers must parse it before doing arithmetic
     * with it.
     */
    private String vipIntegal;// 会员积分
    private double orderPrice; //订单金额
    /**
     * shopId is a String both here and in DishItem, so matching a dish to this shop is a string
     * comparison.
     */
    private String shopId;
    private String shopName;
    private double cash;//现金
    /**
     * The redpack fields are set independently of each other. Nothing here keeps them consistent
     * with each other or with redpackCount.
     */
    private double redpackPrice;
    private String redpackId;
    private int redpackType;
    private double redpackDiscount;//折扣
    private int redpackCount;//总的可用的红包

    /**
     * maxCanUseCash, canUseCash and cash are separate values, and no code here relates them. Any
     * limit between them has to be kept by whoever fills them.
     */
    private double maxCanUseCash;
    /**
     * isUseTableNum is an int flag rather than a boolean, and the values it may take are not
     * defined in this class.
     */
    private int isUseTableNum;
    private int canUseIntegral;

    /**
     * isShowRedpack is also an int flag with no constants given here.
     */
    private int isShowRedpack;
    private boolean onlyOnePro;//订单是否还剩一件
    private String expireTime;//支付过期时间
    /**
     * The rule and rate texts are kept as Strings and are never parsed in this class.
     */
    private String integralCashUseRule;
    private String integalRateOrn;
    private String integalRateVip;

    private String snap;

    private double cashRate; //积分比例

    /**
     * Stored as given; it is not computed from totalPrice, totalDiscount or the cash and points
     * fields.
     */
    private double needPayCost;
    /**
     * firstPro is a separate reference from proList, so setting one does not update the other.
     */
    private DishItem firstPro;//订单中商品对象
    private List<DishItem> proList;//订单中商品列表

    private String shopLogo;
    private double totalDiscount;//折扣金额

    private double totalPrice;//总价
    private double canUseIntegralDiscount;
    private double canUseCash;

    public String getIntegralCashUseRule() {
        return integralCashUseRule;
    }

    public void setIntegralCashUseRule(String integralCashUseRule) {
        this.integralCashUseRule = integralCashUseRule;
    }

    public String getIntegalRateOrn() {
        return integalRateOrn;
    }

    public void setIntegalRateOrn(String integalRateOrn) {
        this.integalRateOrn = integalRateOrn;
    }

    public String getVipIntegal() {
        return vipIntegal;
    }

    public void setVipIntegal(String vipIntegal) {
        this.vipIntegal = vipIntegal;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

    public int getIsUseTableNum() {
        return isUseTableNum;
    }

    public void setIsUseTableNum(int isUseTableNum) {
        this.isUseTableNum = isUseTableNum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getRedpackCount() {
        return redpackCount;
    }

    public void setRedpackCount(int redpackCount) {
        this.redpackCount = redpackCount;
    }

    public double getCanUseIntegralDiscount() {
        return canUseIntegralDiscount;
    }

    public void setCanUseIntegralDiscount(double canUseIntegralDiscount) {
        this.canUseIntegralDiscount = canUseIntegralDiscount;
    }

    public int getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(int redpackType) {
        this.redpackType = redpackType;
    }

    public int getIsShowRedpack() {
        return isShowRedpack;
    }

    public void setIsShowRedpack(int isShowRedpack) {
        this.isShowRedpack = isShowRedpack;
    }

    public String getIntegalRateVip() {
        return integalRateVip;
    }

    public void setIntegalRateVip(String integalRateVip) {
        this.integalRateVip = integalRateVip;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getCashRate() {
        return cashRate;
    }

    public void setCashRate(double cashRate) {
        this.cashRate = cashRate;
    }

    public double getCanUseCash() {
        return canUseCash;
    }

    public void setCanUseCash(double canUseCash) {
        this.canUseCash = canUseCash;
    }

    public int getCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(int canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public double getRedpackDiscount() {
        return redpackDiscount;
    }

    public void setRedpackDiscount(double redpackDiscount) {
        this.redpackDiscount = redpackDiscount;
    }

    public DishItem getFirstPro() {
        return firstPro;
    }

    public void setFirstPro(DishItem firstPro) {
        this.firstPro = firstPro;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public List<DishItem> getProList() {
        return proList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show through getProList
     * and through any adapter built on it.
     */
    public void setProList(List<DishItem> proList) {
        this.proList = proList;
    }

    public double getNeedPayCost() {
        return needPayCost;
    }

    public void setNeedPayCost(double needPayCost) {
        this.needPayCost = needPayCost;
    }

    /**
     * Boolean getters use the is prefix, so accessor-based mappers see the properties onlyOnePro
     * and showEfunEatTip.
     */
    public boolean isOnlyOnePro() {
        return onlyOnePro;
    }

    public void setOnlyOnePro(boolean onlyOnePro) {
        this.onlyOnePro = onlyOnePro;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getRedpackPrice() {
        return redpackPrice;
    }

    public void setRedpackPrice(double redpackPrice) {
        this.redpackPrice = redpackPrice;
    }

    public double getMaxCanUseCash() {
        return maxCanUseCash;
    }

    public void setMaxCanUseCash(double maxCanUseCash) {
        this.maxCanUseCash = maxCanUseCash;
    }

    public boolean isShowEfunEatTip() {
        return showEfunEatTip;
    }

    public void setShowEfunEatTip(boolean showEfunEatTip) {
        this.showEfunEatTip = showEfunEatTip;
    }

    public String getSnap() {
        return snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    /**
     * DishItem is an inner, non-static class, so each instance holds a hidden reference to an
     * EatBuyNoPrePaidInfo. Serializing a DishItem also writes that enclosing object, and creating
     * one needs an outer instance, as in info.new DishItem().
     */
    public class DishItem implements Serializable {
        /**
         * The subtotals are stored alongside the unit prices and the count, and nothing here
         * recalculates them. Changing count leaves eqPriceSubtotal and efunPriceSubtotal as they
         * were.
         */
        private double eqPriceSubtotal;
        /**
         * cartId, cartNum and count are separate ints. count is the value the dish adapter shows
         * after an x.
         */
        private int cartId;
        private int count;
        private String shopName;
        private int activityFrom;
        private double efunPrice;
        private int cartNum;
        private String proImg;
        /**
         * isSpecial and proSource are bare int codes with no meaning fixed in this class.
         */
        private int isSpecial;
        private int sortId;
        private double efunPriceSubtotal;
        private double price;
        private int proSource;
        private int proId;
        private double eqPrice;
        private String shopId;
        private String proName;
        private String skuCode;
        /**
         * May be null or empty; the dish adapter hides the properties view in both cases.
         */
        private String properties;

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public double getEqPriceSubtotal() {
            return eqPriceSubtotal;
        }

        public void setEqPriceSubtotal(double eqPriceSubtotal) {
            this.eqPriceSubtotal = eqPriceSubtotal;
        }

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * The accessors are named Activity_from while the field is activityFrom, so field-based
         * and accessor-based mappers see different property names.
         */
        public int getActivity_from() {
            return activityFrom;
        }

        public void setActivity_from(int activity_from) {
            this.activityFrom = activity_from;
        }

        public double getEfunPrice() {
            return efunPrice;
        }

        public void setEfunPrice(double efunPrice) {
            this.efunPrice = efunPrice;
        }

        public int getCartNum() {
            return cartNum;
        }

        public void setCartNum(int cartNum) {
            this.cartNum = cartNum;
        }

        public String getProImg() {
            return proImg;
        }

        public void setProImg(String proImg) {
            this.proImg = proImg;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public double getEfunPriceSubtotal() {
            return efunPriceSubtotal;
        }

        public void setEfunPriceSubtotal(double efunPriceSubtotal) {
            this.efunPriceSubtotal = efunPriceSubtotal;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getProSource() {
            return proSource;
        }

        public void setProSource(int proSource) {
            this.proSource = proSource;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public double getEqPrice() {
            return eqPrice;
        }

        public void setEqPrice(double eqPrice) {
            this.eqPrice = eqPrice;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }
}
