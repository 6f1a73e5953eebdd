/*
 * Collects what an order submission carries: the address id, the cart entries and, optionally, a
 * payment password, a cash amount and a number of points to spend.
 */
package com.valnotia.efun.activity.indent;

import java.util.List;

public class OrderSubmitParams {

    //region 地址ID
    private int addressId;
    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }
    public int getAddressId() {
        return addressId;
    }
    //endregion

    //region 购物车列表
    private List<CartListInfo> cartList;
    public void setCartList(List<CartListInfo> cartList) {
        this.cartList = cartList;
    }
    public List<CartListInfo> getCartList() {
        return cartList;
    }
    //endregion

    private String payPassword = null;//用户支付密码
    private Double useCash = null;//使用余额金额
    private Integer useIntegral = null;//消耗的积分数量

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public Double getUseCash() {
        return useCash;
    }

    public void setUseCash(Double userCash) {
        this.useCash = userCash;
    }

    public Integer getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(Integer useIntegral) {
        this.useIntegral = useIntegral;
    }
}
