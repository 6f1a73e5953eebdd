/*
 * Carries the details of one paid order as a plain serializable bean: amounts, integral and red
 * price figures, refund totals, timing values and status flags, plus the shop in a nested PayShop
 * and the purchased rooms as a list of nested OrderList items. Each instance field is private and
 * has a getter and setter that store and return it as is, with no checks, conversion or derived
 * values, so readers get exactly what was last set. Unset numeric fields read as zero, and unset
 * strings, shop and list read as null. Both nested types are non-static inner classes, so each
 * instance is tied to an enclosing PayOrderDetailInfo.
 */
package com.valnotia.efun.efunplus.activity.order;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the whole graph, shop and detail list included, so the list object
 * stored in orderBuyDetailList must itself be serializable or writing fails with
 * NotSerializableException.
 */
public class PayOrderDetailInfo implements Serializable {

    /**
     * Fixed version id: while it is kept, data serialized before fields were added or removed
     * still reads back; changing it makes such data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2294534036816589886L;
    /**
     * Held as a String while the other integral amounts are numbers, so callers must parse it and
     * handle null or non-numeric text.
     */
    private String useIntegral;
    private double giveAwayIntegralAmount;
    private double discountAmount;
    private double return_total;
    private String no;
    private String orderTimeFormat;//订单格式化
    //订单房间详情
    private List<OrderList> orderBuyDetailList;
    //门店信息
    private PayShop shop;

    /**
     * total and total_discount sit beside totalDiscount further down; they are separate fields
     * with separate accessors, and nothing here keeps the two discount values equal.
     */
    private double total;
    private double total_discount;
    private int winNumber;
    private double redPrice;
    /**
     * actual_payment and need_pay are independent amounts; setting one leaves the other unchanged.
     */
    private double actual_payment;
    private double need_pay;//实付款
    private String efunId;

    /**
     * Stored as a raw long; this class applies no unit or time zone, so formatting is up to the
     * caller.
     */
    private long pay_time;//付款时间

    private int isMerger;
    private String shareUrl;
    private int needTipPrize;
    private int is_open_666;
    private int status;

    /**
     * countDown and lotteryTime are plain longs that this class never decrements or recomputes; a
     * reader gets the value last set.
     */
    private long countDown;
    private long lotteryTime;
    private int isAllTurnover;
    /**
     * returnIntegral and giveAwayIntegral carry the same note but are distinct int fields, and
     * giveAwayIntegralAmount above is a third, double-typed value; each has its own accessors.
     */
    private int returnIntegral;//赠送积分
    private double returnCash;//赠送的返现
    private   int giveAwayIntegral;//赠送积分

    private double returnRedPrice;
    /**
     * The three refund figures are stored separately: refundTotal is not computed from refundCash
     * and refundCashOnline here, so a caller that changes one must set the others itself.
     */
    private double refundCash;//退还会员卡金额
    private double refundTotal;//退款总金额
    private double refundCashOnline;//退款线上支付金额


    private String order_time;
    private String orderBuyTimeGIF;
    private double realityPrice;
    private String payType;
    private int type;
    private int isInit;
    private String red_button_word;
    private String detailGif;
    private String payWay;
    private int openPayWay;

   /**
    * cash is a plain double set from outside; it is not summed from the per-item amounts in
    * orderBuyDetailList.
    */
   private double cash;//全部现金
    private double totalDiscount;
    /**
     * integral_discount and integralDiscount below are separate fields reached through
     * getIntegral_discount and getIntegralDiscount; they differ only by underscore and case, so
     * pick the accessor by its exact name.
     */
    private double integral_discount;//积分抵现

    private double discountRedCoupon;//优惠券
    private double integralDiscount;//折后积分
    private double cost;

    /**
     * An int flag whose values are not checked here; any int is stored as given.
     */
    private int isEvalute;//是否继续评论

    public String getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(String useIntegral) {
        this.useIntegral = useIntegral;
    }

    public double getGiveAwayIntegralAmount() {
        return giveAwayIntegralAmount;
    }

    public void setGiveAwayIntegralAmount(double giveAwayIntegralAmount) {
        this.giveAwayIntegralAmount = giveAwayIntegralAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getReturn_total() {
        return return_total;
    }

    public void setReturn_total(double return_total) {
        this.return_total = return_total;
    }



    public double getActual_payment() {
        return actual_payment;
    }

    public void setActual_payment(double actual_payment) {
        this.actual_payment = actual_payment;
    }


    public int getIsInit() {
        return isInit;
    }

    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }

    public String getDetailGif() {
        return detailGif;
    }

    public void setDetailGif(String detailGif) {
        this.detailGif = detailGif;
    }



    public double getDiscountRedCoupon() {
        return discountRedCoupon;
    }

    public void setDiscountRedCoupon(double discountRedCoupon) {
        this.discountRedCoupon = discountRedCoupon;
    }

    public String getOrderTimeFormat() {
        return orderTimeFormat;
    }

    public void setOrderTimeFormat(String orderTimeFormat) {
        this.orderTimeFormat = orderTimeFormat;
    }

    public int getGiveAwayIntegral() {
        return giveAwayIntegral;
    }

    public void setGiveAwayIntegral(int giveAwayIntegral) {
        this.giveAwayIntegral = giveAwayIntegral;
    }

    public double getRefundCash() {
        return refundCash;
    }

    public void setRefundCash(double refundCash) {
        this.refundCash = refundCash;
    }

    public double getRefundTotal() {
        return refundTotal;
    }

    public void setRefundTotal(double refundTotal) {
        this.refundTotal = refundTotal;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getRefundCashOnline() {
        return refundCashOnline;
    }

    public void setRefundCashOnline(double refundCashOnline) {
        this.refundCashOnline = refundCashOnline;
    }

    public double getRealityPrice() {
        return realityPrice;
    }

    public void setRealityPrice(double realityPrice) {

        this.realityPrice = realityPrice;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrderBuyTimeGIF() {
        return orderBuyTimeGIF;
    }

    public void setOrderBuyTimeGIF(String orderBuyTimeGIF) {
        this.orderBuyTimeGIF = orderBuyTimeGIF;
    }

    public int getOpenPayWay() {
        return openPayWay;
    }

    public void setOpenPayWay(int openPayWay) {
        this.openPayWay = openPayWay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsEvalute() {
        return isEvalute;
    }

    public void setIsEvalute(int isEvalute) {
        this.isEvalute = isEvalute;
    }

    public double getReturnRedPrice() {
        return returnRedPrice;
    }

    public void setReturnRedPrice(double returnRedPrice) {
        this.returnRedPrice = returnRedPrice;
    }

    public String getRed_button_word() {
        return red_button_word;
    }

    public void setRed_button_word(String red_button_word) {
        this.red_button_word = red_button_word;
    }

    public double getRedPrice() {
        return redPrice;
    }

    public void setRedPrice(double redPrice) {
        this.redPrice = redPrice;
    }

    public int getIs_open_666() {
        return is_open_666;
    }

    public void setIs_open_666(int is_open_666) {
        this.is_open_666 = is_open_666;
    }

    public int getIsMerger() {
        return isMerger;
    }

    public void setIsMerger(int isMerger) {
        this.isMerger = isMerger;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getNeedTipPrize() {
        return needTipPrize;
    }

    public void setNeedTipPrize(int needTipPrize) {
        this.needTipPrize = needTipPrize;
    }

    public double getIntegral_discount() {
        return integral_discount;
    }

    public void setIntegral_discount(double integral_discount) {
        this.integral_discount = integral_discount;
    }

    public double getIntegralDiscount() {
        return integralDiscount;
    }

    public void setIntegralDiscount(double integralDiscount) {
        this.integralDiscount = integralDiscount;
    }

    public String getEfunId() {
        return efunId;
    }

    public void setEfunId(String efunId) {
        this.efunId = efunId;
    }

    public double getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(double need_pay) {
        this.need_pay = need_pay;
    }

    public int getReturnIntegral() {
        return returnIntegral;
    }

    public void setReturnIntegral(int returnIntegral) {
        this.returnIntegral = returnIntegral;
    }

    public double getReturnCash() {
        return returnCash;
    }

    public void setReturnCash(double returnCash) {
        this.returnCash = returnCash;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Null until setShop is called, so readers must check it before reading the shop name or logo.
     */
    public PayShop getShop() {
        return shop;
    }

    public void setShop(PayShop shop) {
        this.shop = shop;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal_discount() {
        return total_discount;
    }

    public void setTotal_discount(double total_discount) {
        this.total_discount = total_discount;
    }

    public int getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(int winNumber) {
        this.winNumber = winNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show in this
     * object; it is null until setOrderBuyDetailList is called.
     */
    public List<OrderList> getOrderBuyDetailList() {
        return orderBuyDetailList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list also show through
     * this object.
     */
    public void setOrderBuyDetailList(List<OrderList> orderBuyDetailList) {
        this.orderBuyDetailList = orderBuyDetailList;
    }

    public int getIsAllTurnover() {
        return isAllTurnover;
    }

    public void setIsAllTurnover(int isAllTurnover) {
        this.isAllTurnover = isAllTurnover;
    }

    public long getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(long lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Inner (non-static) class: a PayShop is created through an enclosing instance, as outer.new
     * PayShop(), and serializing it also writes that enclosing PayOrderDetailInfo through its
     * hidden outer reference.
     */
    public class PayShop implements Serializable {
        /**
         * Its own version id, separate from the outer class's, so either class can change its id
         * without affecting the other.
         */
        private static final long serialVersionUID = 5218285643717941219L;

        private String shopName;
        private String logo;
        private String shopId;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }

    /**
     * Same inner-class rule as PayShop: each OrderList is bound to an enclosing
     * PayOrderDetailInfo, which is written out with it during serialization.
     */
    public class OrderList implements Serializable {

        private static final long serialVersionUID = 6619814807771428350L;

        /**
         * buy_id and efun_id are Strings while id is an int; efun_id here is a separate value from
         * the outer efunId field.
         */
        private String buy_id;//购买id
        private String efun_id;//会员编号
        private int id;//订单房间编号

        private int discountType;//抵用类型
        /**
         * nineOffTime and nineOffBuyTime are raw longs; no unit or conversion is applied in this
         * class.
         */
        private long nineOffTime;
        private String floorPrice;
        private int isWin;

        private long nineOffBuyTime;
        /**
         * floorPrice and subPrice are Strings while price, discountPrice and discountVal are
         * doubles, so arithmetic that mixes them needs parsing first, with null and non-numeric
         * text handled by the caller.
         */
        private String subPrice;//已付现金

        /**
         * price, give_away_cash and discountVal are independent doubles; nothing here derives one
         * from another or from number.
         */
        private double price;
        private  double give_away_cash;
        private double discountVal;

        private  int give_away_integral;
        /**
         * A plain int count with no range check; zero or negative values are stored as given.
         */
        private int number;

        private double discountPrice;



        public String getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getIsWin() {
            return isWin;
        }

        public void setIsWin(int isWin) {
            this.isWin = isWin;
        }

        public long getNineOffBuyTime() {
            return nineOffBuyTime;
        }

        public void setNineOffBuyTime(long nineOffBuyTime) {
            this.nineOffBuyTime = nineOffBuyTime;
        }

        public double getDiscountVal() {
            return discountVal;
        }

        public void setDiscountVal(double discountVal) {
            this.discountVal = discountVal;
        }

        public String getEfun_id() {
            return efun_id;
        }

        public void setEfun_id(String efun_id) {
            this.efun_id = efun_id;
        }

        public double getGive_away_cash() {
            return give_away_cash;
        }

        public void setGive_away_cash(double give_away_cash) {
            this.give_away_cash = give_away_cash;
        }

        public long getNineOffTime() {
            return nineOffTime;
        }

        public void setNineOffTime(long nineOffTime) {
            this.nineOffTime = nineOffTime;
        }

        public String getBuy_id() {
            return buy_id;
        }

        public void setBuy_id(String buy_id) {
            this.buy_id = buy_id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public void setSubPrice(String subPrice) {
            this.subPrice = subPrice;
        }

        /**
         * Returns the int as stored, which is zero if the setter was never called.
         */
        public int getGive_away_integral() {
            return give_away_integral;
        }

        public void setGive_away_integral(int give_away_integral) {
            this.give_away_integral = give_away_integral;
        }
    }

}
