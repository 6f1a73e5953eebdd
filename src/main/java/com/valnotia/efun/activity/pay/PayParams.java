/*
 * Holds only int constants that name order types; the class has no instance fields or methods, so
 * serializing it carries nothing beyond the class itself.
 */
package com.valnotia.efun.activity.pay;

import java.io.Serializable;

public class PayParams implements Serializable{
    //0购物订单，1充值订单，2运费订单，3续费订单，4一折吃券包，5efun订单,6多个订单,
    public static final int ORDERTYPE_ORDER = 0;
    /**
     * PaySucceedAty tests the literal 1, the same value as ORDERTYPE_CHARGE, to pick its top-up
     * layout.
     */
    public static final int ORDERTYPE_CHARGE = 1;
    public static final int ORDERTYPE_FREIGHT = 2;
    public static final int ORDERTYPE_RENEWALS = 3;
    public static final int ORDERTYPE_EFUNEAT = 4;
    public static final int ORDERTYPE_EFUNORDER = 5;//efun订单
    public static final int ORDERITPE_ORDERSIZE = 6;//多个efun订单
    public static final int ORDERTYPE_EFUNEAT_BILL = 7;//一折吃订单
    public static final int ORDERTYPE_MOBILE_CHARGE = 8;//手机话费充值
    public static final int ORDERTYPE_EFUNPLUS_PAY = 9;//efunPlus支付
    public static final int ORDERTYPE_EFUNPLUS_JOIN = 10;//efunPlus 参与
    public static final int ORDERTYPE_EFUNPLUS_REMAIN = 11;//efunPlus 尾款支付订单
    /**
     * The codes are not contiguous: 12 to 16 have no constant here, and 17, 999 and 2000 lie
     * outside the 0 to 11 run, so a simple range check cannot validate a type.
     */
    public static final int ORDERTYPE_999 = 999;
    public static final int ORDERTYPE_2000 = 2000;
    public static final int ORDERTYPE_VIP_COUPON = 17;//vip优惠券

}
