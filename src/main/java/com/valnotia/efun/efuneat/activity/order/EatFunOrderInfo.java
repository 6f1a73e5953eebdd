/*
 * Holds one order as a Serializable bean of identifiers, display strings, integer flags, double
 * amounts and a list of EatProductInfo entries, with no logic beyond plain getters and setters.
 * Several String fields start as "" so their getters return an empty string until set, while the
 * rest of the reference fields start as null. Field declarations are spread between the accessors,
 * but where a field is declared makes no difference to how it behaves. Nothing checks or converts
 * values: each setter stores its argument as given, and each getter returns the stored value.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;
import java.util.List;

/**
 * Efun Eat 订单
 *
 */
public class EatFunOrderInfo implements Serializable{

    /**
     * Fixed serialization id: Java serialization compares it when reading, so changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 555651864164781658L;

    /**
     * These String fields start as "", so a caller reading them before any setter runs gets an
     * empty string, not null; the setters still accept null and store it.
     */
    private String orderId = ""; // 订单ID
    private String shopName = ""; // 店铺名称
    /**
     * The flags here are ints, while allLottery below is a boolean; primitive fields read as 0 or
     * false when nothing sets them.
     */
    private int isLottery; // 是否有中奖列表
    private int type; // 订单状态
    private int totalCount; // 套餐数量
    private String packId = ""; // 我的套餐列表的ID
    private String takingCode = ""; // 取餐码
    /**
     * Amounts are plain doubles with no rounding applied anywhere in this class.
     */
    private double total;
    private int isCheck;
    private int isAllTurnover;
    private boolean allLottery;
    private int showDiscountBtn;
    private String lotteryTime = "";
    private String shopId = "";
    /**
     * A long rather than an int, so values beyond the int range are kept without overflow.
     */
    private long countDown;
    private String shopNo = "";
    /**
     * No initializer, so the list stays null until setProductList is called; callers must check
     * for null before iterating.
     */
    private List<EatProductInfo> productList;
    private String efunOrderIds = "";
    private int status;
    private int is_open_666;
    private double useIntegral;
    private int isEvalute;
    private int openPayWay;
    /**
     * Unlike the fields above, these Strings have no initializer and read as null when unset.
     */
    private String red_button_word;
    private String typeName;
    private int shopType;
    private String stringOrderTime;
    private String stringPayTime;
    private int isClose;//是否是已关闭的订单

    public String getStringPayTime() {
        return stringPayTime;
    }

    public void setStringPayTime(String stringPayTime) {
        this.stringPayTime = stringPayTime;
    }

    public String getStringOrderTime() {
        return stringOrderTime;
    }

    public void setStringOrderTime(String stringOrderTime) {
        this.stringOrderTime = stringOrderTime;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getOpenPayWay() {
        return openPayWay;
    }

    public void setOpenPayWay(int openPayWay) {
        this.openPayWay = openPayWay;
    }

    public String getRed_button_word() {
        return red_button_word;
    }

    public void setRed_button_word(String red_button_word) {
        this.red_button_word = red_button_word;
    }

    public int getIsEvalute() {
        return isEvalute;
    }

    public void setIsEvalute(int isEvalute) {
        this.isEvalute = isEvalute;
    }

    public int getIs_open_666() {
        return is_open_666;
    }

    public void setIs_open_666(int is_open_666) {
        this.is_open_666 = is_open_666;
    }

    public double getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(double useIntegral) {
        this.useIntegral = useIntegral;
    }

    /**
     * These fields appear after the accessors above but are ordinary instance fields; when unset,
     * the numbers read as 0 and the Strings as null.
     */
    private long updateTime;
    private double totalCash;
    private int totalInteger;
    private String id;
    private String no;
    private String userId;
    private long payTime;
    private int mongoType;
    private double cost;
    private int shopHasProblem;
    private int canCancel;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }

    public int getTotalInteger() {
        return totalInteger;
    }

    public void setTotalInteger(int totalInteger) {
        this.totalInteger = totalInteger;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getMongoType() {
        return mongoType;
    }

    public void setMongoType(int mongoType) {
        this.mongoType = mongoType;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getShopHasProblem() {
        return shopHasProblem;
    }

    public void setShopHasProblem(int shopHasProblem) {
        this.shopHasProblem = shopHasProblem;
    }

    public int getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    private double cash;
    /**
     * The explicit 0 equals the int default, so this initializer does not change behaviour.
     */
    private int isReturnCash = 0;

    public double getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }

    /**
     * Declared without an access modifier, so classes in the same package can read or write
     * orgPrice directly without going through the setter.
     */
    double orgPrice;

    public int getIsReturnCash() {
        return isReturnCash;
    }

    public void setIsReturnCash(int isReturnCash) {
        this.isReturnCash = isReturnCash;
    }

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    /**
     * Starts as null, unlike shopName, which starts as "".
     */
    private String shopLogo;


    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    /**
     * An int defaulting to 0 when not set.
     */
    private int expire;

    /**
     * A boolean field, so its getter uses the "is" prefix instead of "get".
     */
    public boolean isAllLottery() {
        return allLottery;
    }

    public void setAllLottery(boolean allLottery) {
        this.allLottery = allLottery;
    }

    public int getShowDiscountBtn() {
        return showDiscountBtn;
    }

    public void setShowDiscountBtn(int showDiscountBtn) {
        this.showDiscountBtn = showDiscountBtn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getIsLottery() {
        return isLottery;
    }

    public void setIsLottery(int isLottery) {
        this.isLottery = isLottery;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public void setTakingCode(String takingCode) {
        this.takingCode = takingCode;
    }

    public int getIsAllTurnover() {
        return isAllTurnover;
    }

    public void setIsAllTurnover(int isAllTurnover) {
        this.isAllTurnover = isAllTurnover;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }



    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getEfunOrderIds() {
        return efunOrderIds;
    }

    public void setEfunOrderIds(String efunOrderIds) {
        this.efunOrderIds = efunOrderIds;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list also change
     * this order's list.
     */
    public List<EatProductInfo> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show up here.
     */
    public void setProductList(List<EatProductInfo> productList) {
        this.productList = productList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

}
