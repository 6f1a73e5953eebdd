/*
 * Holds one purchase as a Serializable bean: the nested status, order and shop objects, a list of
 * EatListProductInfo lines, and display flags for that order. Every field is set and read only
 * through plain getters and setters, with no checks or conversions. Reference fields without an
 * initializer, including the nested objects and the list, stay null until set, and callers must
 * check them for null. toString prints only part of the fields, nesting the toString of each
 * object it holds.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;
import java.util.List;

/**
 * Efun Eat 商品购买
 *
 */
public class EatOrderProductInfo implements Serializable {

    /**
     * Serialization id checked on read; changing it breaks reading of instances written with the
     * old value.
     */
    private static final long serialVersionUID = -5279112687234895707L;

    /**
     * Starts as "" rather than null, like efunOrderIds below.
     */
    private String packId = ""; // 套餐ID（套餐列表有用）
    /**
     * The nested objects have no default and stay null until their setters run.
     */
    private EatStatusInfo order;
    private EfunOrderInfo efunOrder;
    private EatOrderShopInfo shop;
    /**
     * Holds the caller's list reference itself, with no copy made in either the getter or the
     * setter.
     */
    private List<EatListProductInfo> productList;

    private int productListType; // 列表类型（1：外卖，2:堂食）
    private int isShowTip; // 合并结算： 0 提示该张机会已满;  1 正常显示按钮
    private String efunOrderIds = ""; // 合并结算的订单ids
    /**
     * These int flags read as 0 when not set.
     */
    private int shopHasProblem;
    private int showBatchBtn;
    private int is_open_666;//0默认生成订单，1lucknum生成订单
    private String red_button_word;
    private int shopType;//店铺类型
    private boolean firstTimeTeamRed;//true表示显示红包
    private String is_open_666_gif_url;//是否正在举行吃货666 gif 显示 url
    /**
     * A double amount with no rounding applied here.
     */
    private double discountRedCoupon;//满减红包

    public String getIs_open_666_gif_url() {
        return is_open_666_gif_url;
    }

    public void setIs_open_666_gif_url(String is_open_666_gif_url) {
        this.is_open_666_gif_url = is_open_666_gif_url;
    }

    public boolean isFirstTimeTeamRed() {
        return firstTimeTeamRed;
    }

    public void setFirstTimeTeamRed(boolean firstTimeTeamRed) {
        this.firstTimeTeamRed = firstTimeTeamRed;
    }

    public double getDiscountRedCoupon() {
        return discountRedCoupon;
    }

    public void setDiscountRedCoupon(double discountRedCoupon) {
        this.discountRedCoupon = discountRedCoupon;
    }

    public int getShowWinTip() {
        return showWinTip;
    }

    public void setShowWinTip(int showWinTip) {
        this.showWinTip = showWinTip;
    }

    /**
     * Declared after its accessors; it still reads as 0 until set.
     */
    private int showWinTip;


    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getRed_button_word() {
        return red_button_word;
    }

    public void setRed_button_word(String red_button_word) {
        this.red_button_word = red_button_word;
    }

    public int getIs_open_666() {
        return is_open_666;
    }

    public void setIs_open_666(int is_open_666) {
        this.is_open_666 = is_open_666;
    }

    public int getShowBatchBtn() {
        return showBatchBtn;
    }

    public void setShowBatchBtn(int showBatchBtn) {
        this.showBatchBtn = showBatchBtn;
    }

    public int getShopHasProblem() {
        return shopHasProblem;
    }

    public void setShopHasProblem(int shopHasProblem) {
        this.shopHasProblem = shopHasProblem;
    }


    public String getEfunOrderIds() {
        return efunOrderIds;
    }

    public void setEfunOrderIds(String efunOrderIds) {
        this.efunOrderIds = efunOrderIds;
    }

    public EatStatusInfo getOrder() {
        return order;
    }

    public void setOrder(EatStatusInfo order) {
        this.order = order;
    }

    public EfunOrderInfo getEfunOrder() {
        return efunOrder;
    }

    public void setEfunOrder(EfunOrderInfo efunOrder) {
        this.efunOrder = efunOrder;
    }

    public EatOrderShopInfo getShop() {
        return shop;
    }

    public void setShop(EatOrderShopInfo shop) {
        this.shop = shop;
    }

    public List<EatListProductInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<EatListProductInfo> productList) {
        this.productList = productList;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public int getProductListType() {
        return productListType;
    }

    public void setProductListType(int productListType) {
        this.productListType = productListType;
    }

    public int getIsShowTip() {
        return isShowTip;
    }

    public void setIsShowTip(int isShowTip) {
        this.isShowTip = isShowTip;
    }

    public boolean isDiscountForEatMoreThan() {
        return discountForEatMoreThan;
    }

    public void setDiscountForEatMoreThan(boolean discountForEatMoreThan) {
        this.discountForEatMoreThan = discountForEatMoreThan;
    }

    /**
     * Declared after its accessors; it reads as false until set.
     */
    private boolean discountForEatMoreThan;

    /**
     * productList prints each element through the List's own toString, which calls
     * EatListProductInfo.toString; fields after shopHasProblem, such as showBatchBtn and shopType,
     * are not printed.
     */
    @Override
    public String toString() {
        return "EatOrderProductInfo{" +
                "order=" + order +
                ", efunOrder=" + efunOrder +
                ", shop=" + shop +
                ", productList=" + productList +
                ", packId='" + packId + '\'' +
                ", productListType=" + productListType +
                ", isShowTip=" + isShowTip +
                ", efunOrderIds='" + efunOrderIds + '\'' +
                ", shopHasProblem=" + shopHasProblem +
                '}';
    }
}
