/*
 * Plain Serializable holder for one order's identifiers, status codes, times and many amount
 * fields, read and written only through matching getters and setters with no checks or derived
 * values. Unset double and int fields stay 0, and unset String fields stay null. Because no
 * serialVersionUID is declared, the JVM computes one from the class shape, so adding, removing or
 * retyping a field means instances serialized before the change cannot be read back after it.
 */
package com.valnotia.efun.efuneat.activity.order.neworder.info;

import java.io.Serializable;

public class OrderInfo implements Serializable{
    /**
     * Held as a String, so it keeps any leading zeros or letters it was given.
     */
    private String no;
    /**
     * An int flag whose values are not interpreted anywhere in this class; an unset value reads as
     * 0.
     */
    private int is_old;
    private String id;
    private String turnover_time_view;
    private double original_amount;
    /**
     * Unlike most amount fields this one is a String, so callers must parse it before doing any
     * arithmetic.
     */
    private String discount_amount;
    /**
     * Also a String, while its companion use_integral_amount is a double.
     */
    private String use_integral;
    private double use_integral_amount;
    /**
     * Most money-like fields are doubles, so sums of them can carry binary rounding, for example
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double use_cash;
    private double coupon_amount;
    private double cost;
    private double free_amount;
    private double total;
    /**
     * An int code whose values are not interpreted here; an unset value reads as 0.
     */
    private int order_verification_type;
    private String table_number;
    private double return_total;
    private double refund_integral_amount;
    private double return_cash;
    private double return_cost;
    private double refund_cash;
    private double refund_coupon;
    private double refund_cost;
    private double return_interal_amount;
    /**
     * return_interal and refund_integral are ints, while the matching amount fields are doubles.
     */
    private int return_interal;
    private int refund_integral;
    private String taking_code;
    private int order_status;
    private String order_time;
    private double give_integral_amount;
    /**
     * A String, while give_integral_amount beside it is a double.
     */
    private String give_integral;
    /**
     * A long with no unit fixed by this class; it is only stored and returned.
     */
    private long payment_countdown;

    public double getRefund_cost() {
        return refund_cost;
    }

    public void setRefund_cost(double refund_cost) {
        this.refund_cost = refund_cost;
    }

    public int getRefund_integral() {
        return refund_integral;
    }

    public void setRefund_integral(int refund_integral) {
        this.refund_integral = refund_integral;
    }

    public double getRefund_integral_amount() {
        return refund_integral_amount;
    }

    public void setRefund_integral_amount(double refund_integral_amount) {
        this.refund_integral_amount = refund_integral_amount;
    }

    public int getReturn_interal() {
        return return_interal;
    }

    public void setReturn_interal(int return_interal) {
        this.return_interal = return_interal;
    }

    public int getIs_old() {
        return is_old;
    }

    public void setIs_old(int is_old) {
        this.is_old = is_old;
    }

    public double getFree_amount() {
        return free_amount;
    }

    public void setFree_amount(double free_amount) {
        this.free_amount = free_amount;
    }

    public double getReturn_interal_amount() {
        return return_interal_amount;
    }

    public void setReturn_interal_amount(double return_interal_amount) {
        this.return_interal_amount = return_interal_amount;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
    }

    public double getGive_integral_amount() {
        return give_integral_amount;
    }

    public void setGive_integral_amount(double give_integral_amount) {
        this.give_integral_amount = give_integral_amount;
    }

    public double getRefund_cash() {
        return refund_cash;
    }

    public void setRefund_cash(double refund_cash) {
        this.refund_cash = refund_cash;
    }

    public String getTurnover_time_view() {
        return turnover_time_view;
    }

    public void setTurnover_time_view(String turnover_time_view) {
        this.turnover_time_view = turnover_time_view;
    }

    public double getRefund_coupon() {
        return refund_coupon;
    }

    public void setRefund_coupon(double refund_coupon) {
        this.refund_coupon = refund_coupon;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getReturn_cost() {
        return return_cost;
    }

    public void setReturn_cost(double return_cost) {
        this.return_cost = return_cost;
    }

    public double getReturn_cash() {
        return return_cash;
    }

    public void setReturn_cash(double return_cash) {
        this.return_cash = return_cash;
    }

    public double getUse_integral_amount() {
        return use_integral_amount;
    }

    public void setUse_integral_amount(double use_integral_amount) {
        this.use_integral_amount = use_integral_amount;
    }

    public double getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(double coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    /**
     * Declared partway down the class; Java gives fields class-wide scope, so where they sit does
     * not affect the accessors.
     */
    private double actual_payment;
    /**
     * A String returned exactly as it was set; no time parsing happens here.
     */
    private String comfirmTimeEndView;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Reads return_amount, which is declared just below; a field's position in the class does not
     * matter to methods that use it.
     */
    public double getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(double return_amount) {
        this.return_amount = return_amount;
    }

    private double return_amount;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public long getPayment_countdown() {
        return payment_countdown;
    }

    public void setPayment_countdown(long payment_countdown) {
        this.payment_countdown = payment_countdown;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getComfirmTimeEndView() {
        return comfirmTimeEndView;
    }

    public void setComfirmTimeEndView(String comfirmTimeEndView) {
        this.comfirmTimeEndView = comfirmTimeEndView;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getTaking_code() {
        return taking_code;
    }

    public void setTaking_code(String taking_code) {
        this.taking_code = taking_code;
    }

    public double getActual_payment() {
        return actual_payment;
    }

    public void setActual_payment(double actual_payment) {
        this.actual_payment = actual_payment;
    }

    public String getUse_integral() {
        return use_integral;
    }

    public void setUse_integral(String use_integral) {
        this.use_integral = use_integral;
    }

    /**
     * An int code, like order_status, and 0 when never set.
     */
    private int cancel_status;

    public double getUse_cash() {
        return use_cash;
    }

    public void setUse_cash(double use_cash) {
        this.use_cash = use_cash;
    }

    /**
     * No constants or checks limit the value, so any int passed to the setter is stored.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getOrder_verification_type() {
        return order_verification_type;
    }

    public void setOrder_verification_type(int order_verification_type) {
        this.order_verification_type = order_verification_type;
    }

    public int getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    public double getOriginal_amount() {
        return original_amount;
    }

    public void setOriginal_amount(double original_amount) {
        this.original_amount = original_amount;
    }

    public String getTable_number() {
        return table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getReturn_total() {
        return return_total;
    }

    /**
     * Like every setter here, it stores the value as given with no range or sign check.
     */
    public void setReturn_total(double return_total) {
        this.return_total = return_total;
    }

}
