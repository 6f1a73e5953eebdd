/*
 * Holds the details of one order as plain fields with accessors: order and counter identifiers,
 * address parts, several money amounts, status and type codes, two deadline times and the list of
 * ordered products. No method here computes or checks anything; each getter returns its field and
 * each setter overwrites it, so the amounts are stored separately and nothing keeps them
 * consistent with each other. Most String fields start as an empty string, so reads give "" rather
 * than null until a setter passes null, while concat, takingCode, orderTime and proList start as
 * null.
 */
package com.valnotia.efun.bean;

import java.util.List;

public class IndentDetialsInfo {
    private String orderNo="";//订单编号
    private String address="";//地址
    /**
     * Money amounts in this class are doubles, so any arithmetic on them follows binary floating
     * point; for example 0.1 + 0.2 gives 0.30000000000000004, which matters when cost, freight or
     * discounts are added together.
     */
    private double cost;//实付
    private String orderId="";//订单id
    private double freight;//运费
    private String mobile="";
    private double cash=0;//积分抵扣
    private int orderStatus;//订单状态
    private double integralDiscount;
    private double couponDiscount;
    private String returnReason="";//不通过原因
    private String targetName="";//专柜名称
    private String targetId="";//专柜id
    private int targetType;//1:专柜、自营
    /**
     * Starts as null and is replaced only through setProList, which stores the caller's list
     * itself.
     */
    private List<NormalOrderProduct> proList;
    private double total;//商品总价
    private int deliveryType;//是否配送
    /**
     * No initializer, so unlike the neighbouring strings it reads as null until set.
     */
    private String concat;//专柜电话
    private String cityName="";//城市名
    private String areaName="";//区域
    private String prvName="";//省
    /**
     * Both deadline fields are longs; nothing here converts them, so their unit and epoch are
     * whatever the setter was given.
     */
    private long payTillTime;//订单自动关闭时间
    private long recievedTillTime;//订单收货自动结束时间
    private int expressId;
    private int showLogisticsBtn;
    private String o2oAddress="";
    private int orderCount;//退货数量
    private int returnStatus;//0:退款，1退货
    private int returnType;
    /**
     * Also has no initializer, so getTakingCode returns null until a code is set.
     */
    private String  takingCode;//提货码
    private int isOverSell;//是否是超卖订单0:不是，1是
    private int efunPlusType;//1.新人福利,2等额兑换，3.幸运大转盘,4,全球购,5等额兑换,压缩,6.全场满减
    private int hasWin;//0没中奖，1中奖
    /**
     * Unlike NormalOrderProduct's prePrice, which is a boxed Double, this is a primitive double,
     * so it reads as 0.0 rather than null when unset.
     */
    private double prePrice;
    private int platform;
    private int specialOrder;

    /**
     * Accessors for consignTotal, whose field is declared after them; a field's position in the
     * class body has no effect on its use from methods.
     */
    public double getConsignTotal() {
        return consignTotal;
    }

    public void setConsignTotal(double consignTotal) {
        this.consignTotal = consignTotal;
    }

    private double consignTotal;

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    private double needPay;


    public double getUseQuBi() {
        return useQuBi;
    }

    public void setUseQuBi(double useQuBi) {
        this.useQuBi = useQuBi;
    }

    public double getUseBalance() {
        return useBalance;
    }

    public void setUseBalance(double useBalance) {
        this.useBalance = useBalance;
    }

    public double getConsignCost() {
        return consignCost;
    }

    public void setConsignCost(double consignCost) {
        this.consignCost = consignCost;
    }

    private double consignCost;

    private double useQuBi;

    private double useBalance;

    /**
     * Like the other int codes here, starts at 0 until set, so a stored 0 cannot be told apart
     * from a value never set.
     */
    private int tradeStatus;
    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    private String orderTime;


    public int getTradeStatus() {
        return tradeStatus;
    }


    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

	public int getExpressId() {
		return expressId;
	}

	/**
	 * Unlike the other setters, returns this object, so a call can be chained, e.g.
	 * info.setExpressId(5).setOrderStatus(2) sets both fields in one statement.
	 */
	public IndentDetialsInfo setExpressId(int expressId) {
		this.expressId = expressId;
		return this;
	}

	public int getShowLogisticsBtn() {
		return showLogisticsBtn;
	}

	public void setShowLogisticsBtn(int showLogisticsBtn) {
		this.showLogisticsBtn = showLogisticsBtn;
	}

	private double willPay;//应付
    public double getWillPay() {
        return willPay;
    }

    public void setWillPay(double willPay) {
        this.willPay = willPay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getReturnReason() {
        return returnReason;
    }


    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }


    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * Returns the stored reference directly, so the result can be null and any edit to the
     * returned list changes this object's list.
     */
    public List<NormalOrderProduct> getProList() {
        return proList;
    }

    public void setProList(List<NormalOrderProduct> proList) {
        this.proList = proList;
    }

    public String getConcat() {
        return concat;
    }

    public void setConcat(String concat) {
        this.concat = concat;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPrvName() {
        return prvName;
    }

    public void setPrvName(String prvName) {
        this.prvName = prvName;
    }

    public long getPayTillTime() {
        return payTillTime;
    }

    public void setPayTillTime(long payTillTime) {
        this.payTillTime = payTillTime;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getIntegralDiscount() {
        return integralDiscount;
    }

    public void setIntegralDiscount(double integralDiscount) {
        this.integralDiscount = integralDiscount;
    }

    public long getRecievedTillTime() {
        return recievedTillTime;
    }

    /**
     * Int overload of the setter further down; the argument widens to long before it is stored. A
     * call such as setRecievedTillTime(100) picks this version and setRecievedTillTime(100L) the
     * long one, and values above Integer.MAX_VALUE can only come through the long one.
     */
    public void setRecievedTillTime(int recievedTillTime) {
        this.recievedTillTime = recievedTillTime;
    }


    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getO2oAddress() {
        return o2oAddress;
    }

    public void setO2oAddress(String o2oAddress) {
        this.o2oAddress = o2oAddress;
    }

    /**
     * Long overload that writes the same field as the int version above; getRecievedTillTime
     * returns whichever was stored last.
     */
    public void setRecievedTillTime(long recievedTillTime) {
        this.recievedTillTime = recievedTillTime;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public void setTakingCode(String takingCode) {
        this.takingCode = takingCode;
    }

    public int getIsOverSell() {
        return isOverSell;
    }

    public void setIsOverSell(int isOverSell) {
        this.isOverSell = isOverSell;
    }

    public int getEfunPlusType() {
        return efunPlusType;
    }

    public void setEfunPlusType(int efunPlusType) {
        this.efunPlusType = efunPlusType;
    }

    public int getHasWin() {
        return hasWin;
    }

    public void setHasWin(int hasWin) {
        this.hasWin = hasWin;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public int getSpecialOrder() {
        return specialOrder;
    }

    public void setSpecialOrder(int specialOrder) {
        this.specialOrder = specialOrder;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }
}
