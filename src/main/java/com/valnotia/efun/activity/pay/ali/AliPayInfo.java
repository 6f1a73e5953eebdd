/*
 * A serializable bean of plain String properties, each readable and writable through a getter and
 * setter. The snake_case field names keep the exact spelling of Alipay order-string keys. One of
 * them, out_trade_no, is the key AliPayEfunActivity extracts from its server response. Being
 * Serializable, an instance can travel in an Intent extra or a Bundle.
 */
package com.valnotia.efun.activity.pay.ali;

import java.io.Serializable;

public class AliPayInfo implements Serializable {

	private String service;

	private String partner;

	/**
	 * The leading underscore carries into the accessor names, get_input_charset and
	 * set_input_charset.
	 */
	private String _input_charset;

	private String notify_url;

	/**
	 * Holds the same key that AliPayEfunActivity reads into `tradeNo`.
	 */
	private String out_trade_no;

	private String subject;

	private String payment_type;

	private String seller_id;

	/**
	 * Stored as text, so no numeric parsing or rounding happens here.
	 */
	private String total_fee;

	private String body;

	private String it_b_pay;

	private String extern_token;

	/**
	 * Holds whatever sign string is set and is not computed or checked in this class; it is paired
	 * with sign_type below.
	 */
	private String sign;

	private String sign_type;

	private String app_id;

	private String rn_check;

	private String appenv;

	private String out_context;
	
	/**
	 * Like every field in this class, it is null until its setter is called.
	 */
	private String goods_type;

	public void set_input_charset(String _input_charset) {
		this._input_charset = _input_charset;
	}

	public String get_input_charset() {
		return this._input_charset;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setAppenv(String appenv) {
		this.appenv = appenv;
	}

	public String getAppenv() {
		return this.appenv;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return this.sign;
	}

	public void setIt_b_pay(String it_b_pay) {
		this.it_b_pay = it_b_pay;
	}

	public String getIt_b_pay() {
		return this.it_b_pay;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getNotify_url() {
		return this.notify_url;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return this.body;
	}

	public void setExtern_token(String extern_token) {
		this.extern_token = extern_token;
	}

	public String getExtern_token() {
		return this.extern_token;
	}

	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}

	public String getPayment_type() {
		return this.payment_type;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getOut_trade_no() {
		return this.out_trade_no;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getPartner() {
		return this.partner;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getService() {
		return this.service;
	}

	public void setRn_check(String rn_check) {
		this.rn_check = rn_check;
	}

	public String getRn_check() {
		return this.rn_check;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getGoods_type() {
		return goods_type;
	}
	
	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getSign_type() {
		return sign_type;
	}
	
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApp_id() {
		return app_id;
	}
	
	public void setOut_context(String out_context) {
		this.out_context = out_context;
	}

	public String getOut_context() {
		return out_context;
	}
	
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public String getSeller_id() {
		return seller_id;
	}
}
