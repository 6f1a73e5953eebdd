/*
 * Runs an Alipay payment for one order, chosen by the `orderType` extra. First, onCreate asks the
 * server for a signed pay string, through PayInfoTask (getPayInfo or getFreightPayInfo) or
 * RequestHelper (getPayInfoRenewrals). Each success path stores the string in `payInfo`, pulls
 * `out_trade_no` into `tradeNo`, and calls pay(). AliPayTask then runs the SDK call off the main
 * thread and hands the raw result to `handler`. The handler reports `tradeNo` to the server, then
 * either routes to a success screen or shows a dialog that closes the activity.
 */
package com.valnotia.efun.activity.pay.ali;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.CacConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPayEfunActivity extends BaseActivity {
	/**
	 * Order string returned by the server, stored unmodified; pay() must not run before it is set.
	 */
	private String payInfo;
	/**
	 * Selects both the pay-info request in onCreate and getPayInfo, and the success destination in
	 * the handler; 0 when the extra is absent.
	 */
	private int orderType=0;
	/**
	 * Used only in the success URL for orderType 399, and only replaced from the "LEVEL" extra in
	 * that case.
	 */
	private String gradeType = "0";
	private String orderId;
	private String money;
	/**
	 * Value of out_trade_no from `payInfo`; when empty, the handler skips the checkTrade report.
	 */
	private String tradeNo;

	/**
	 * Kept as a field so the shared click listener can dismiss the dialog it belongs to.
	 */
	private Dialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_main);
		// Any exception here, such as a missing "orderIds" array, is only printed; no request is
		// sent and the activity stays open on its layout.
		try{
			orderType=getIntent().getIntExtra("orderType", 0);
			money = getIntent().getStringExtra("money");
			if(orderType==2){
				String[] orderIdStrs = getIntent().getStringArrayExtra("orderIds");
				// Only the first id is paid, even when several are passed.
				orderId = orderIdStrs[0];
				getFreightPayInfo();
			}else if(orderType == 3) {
				getPayInfoRenewrals(getIntent().getStringExtra("shopId"), getIntent().getIntExtra("month", 0));
			} else {
				String[] orderIdStrs = getIntent().getStringArrayExtra("orderIds");
				orderId = orderIdStrs[0];
				if(399 == orderType){
					gradeType=getIntent().getStringExtra("LEVEL");
				}
				getPayInfo();
			}
		}catch(Exception e1){
			e1.printStackTrace();
		}
	}

	
	public void getPayInfo(){
		loadingDialog.show();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("token",BaseApplication.getInstance().token);
		String url=AppConfig.getServer()+"efunOrder/onlinePayment"; // 线上支付
		// These checks are independent, but orderType can match at most one, so at most one URL
		// override applies. Example: orderType 999 ends with the vipPay_new URL plus vipTradeId
		// and tradeType 16.
		if(orderType==399){
			url=AppConfig.getServer()+"pay/vipPay"; // 线上支付(开通VIP专用)
			paramMap.put("vipTradeId",orderId);
		}
		if(orderType==2000){
			url=AppConfig.getServer()+"pay/consignPay";
			paramMap.put("vipTradeId",orderId);
		}
		if(orderType==999){
			url=AppConfig.getServer()+"pay/vipPay_new"; // 线上支付(新开通VIP专用)
			paramMap.put("vipTradeId",orderId);
			paramMap.put("tradeType",16);
		}
		if(orderType==17){
			url=AppConfig.getServer()+"pay/vipCouponPay"; // 线上支付(vip代金券)
			paramMap.put("tradeType",17);
		}
		paramMap.put("orderId",orderId);
		// The same single id goes under both keys.
		paramMap.put("orderIds",orderId);
		paramMap.put("dataFrom","ANDROID");
		paramMap.put("payType","ALIPAY"); // 支付宝
      	new AliPayEfunActivity.PayInfoTask(this).execute(url, paramMap);
	}

	public void getFreightPayInfo(){
		loadingDialog.show();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("token",BaseApplication.getInstance().token);
		String url=AppConfig.getServer()+"appEfun/onlinePaymentForFreight";
		paramMap.put("orderId",orderId);
		paramMap.put("payType","ALIPAY"); // 支付宝
		new PayInfoTask(this).execute(url, paramMap);
	}

	/**
	 * 续费支付信息
	 * @param shopId 续费的门店Id
	 * @param months 续费的月份
	 */
	public void getPayInfoRenewrals(String shopId, int months){
		loadingDialog.show();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		// Renewal reads its token from `dataMap`, not from the `token` field used by the other two
		// requests.
		paramMap.put("token", BaseApplication.getInstance().dataMap.get("token"));
		String url= AppConfig.getServer() + "openShop/openShopOnlinePayment";
		paramMap.put("months", months);
		paramMap.put("shopId", shopId);
		paramMap.put("payType", "ALIPAY");
		paramMap.put("dataFrom", "ANDROID");
		// Unlike the other two requests, this one uses RequestHelper's callback instead of
		// PayInfoTask. Its success branch does the same work as PayInfoTask.handleResult.
		RequestHelper.postFormData(this, url, paramMap, new ResultCallback() {
			@Override
			public void onCallback(JsonResult jsonResult) {
				loadingDialog.dismiss();
				if(!"0".equals(jsonResult.getStatus())){
					CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
					finish();
				}else{
					payInfo = jsonResult.getData().toString();
					tradeNo = UrlUtils.getParameter("http://www.pay.example/?" + payInfo.replaceAll("\"", ""), "out_trade_no");
					pay();
				}
			}
		});
	}

	public class PayInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

		public PayInfoTask(Context activity) {
			super(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected String runInBackground(Context activity,Object... params) {
			// Stays "" when the post throws, so handleResult then fails to get usable data and
			// takes its catch branch.
			String result = "";
			try {
				// 发送请求
				result =  HttpUtil.postFormData(AliPayEfunActivity.this,params[0].toString(),(Map<String,Object>)params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void handleResult(Context activity,String result) {
			super.handleResult(activity,result);
			// Dismissed before parsing so the loading dialog closes on every outcome.
			loadingDialog.dismiss();
			try{
				JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
				// Any status other than "0" shows the server message and closes the activity.
				if(!"0".equals(jsonResult.getStatus())){
					CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
					finish();
				}else{
					payInfo = jsonResult.getData().toString();
					// The quotes are stripped and a fixed URL prefix is added so the order string
					// reads as a query string for UrlUtils.getParameter.
					tradeNo = UrlUtils.getParameter("http://www.pay.example/?" + payInfo.replaceAll("\"", ""), "out_trade_no");
					pay();
				}
			} catch (Exception e) {
				e.printStackTrace();
				CommonUtils.showToast(getApplicationContext(), R.string.get_payinfo_fail);
				finish();
			}
		}
	}

	
	/**
	 * 阿里支付
	 *
	 */
	public class AliPayTask extends WeakAsyncTask<Object,Integer,String,Context>{

		public AliPayTask(Context activity) {
			super(activity);
		}


		@Override
		protected String runInBackground(Context activity,Object... params) {
			String result="";
			try {
				PayTask alipay = new PayTask(AliPayEfunActivity.this);
				// A blocking SDK call, which is why it runs inside runInBackground; `true` asks
				// the SDK to show its own loading view.
				result = alipay.pay(payInfo, true);
				
			    Message msg = new Message();
			    msg.what = 1;
			    msg.obj = result;
			    // The result goes to the main thread through `handler`, not through handleResult,
			    // which adds nothing to the base behaviour.
			    handler.sendMessage(msg);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void handleResult(Context activity,String result) {
			super.handleResult(activity,result);

		}
	}
	
	
	/**
	 * Posts the trade number to the aliPay/checkTrade endpoint and ignores the reply.
	 */
	public void wxPayTrade(String tradeNo){
		Map<String,Object> paramMap = new HashMap<>();
		paramMap.put("token", BaseApplication.getInstance().token);
		paramMap.put("tradeNo", tradeNo);
		RequestHelper.postFormData(AliPayEfunActivity.this, AppConfig.getServer()+"aliPay/checkTrade", paramMap, new ResultCallback() {
			@Override
			public void onCallback(JsonResult jsonResult) {
			}
		});
	}

	/**
	 * Must follow a successful pay-info response, because AliPayTask reads `payInfo` directly.
	 */
	public void pay() {
		new AliPayTask(this).execute();
	}
	

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}

	/**
	 * 接收支付结果的Handler
	 */
	private Handler handler = new Handler() {
		// Created as a field, so it runs on the main thread. Only message 1 is sent in this class.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					PayResult payResult = new PayResult((String) msg.obj);

					if (!TextUtils.isEmpty(tradeNo)) {
						// Runs before the status is read, so every outcome with a known trade
						// number is reported.
						wxPayTrade(tradeNo);
					}

					String resultInfo = payResult.getResult();

					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(AliPayEfunActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

						MessageEvent messageEvent = new MessageEvent();
						messageEvent.code = 1011;
						// Event code 1011 is broadcast on EventBus before navigation.
						EventBus.getDefault().post(messageEvent);

						Intent intent = new Intent(AliPayEfunActivity.this, WebViewHomeAty.class);
						if (orderType == 2) {
							intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);
						}else if (orderType == 3) {
							intent.putExtra("url", AppConfig.serverUrl + "openShop/openShopSuccess");
						}else if(orderType == 8) {
							intent.putExtra("url", ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
						} else if (399 == orderType) {
							intent.putExtra("url", CacConfig.serverUrl + "pages/buy-success/buy-success?gradeType=" + gradeType + "&token=" + BaseApplication.getInstance().token);
						} else if (orderType==999 || orderType==2000 || orderType == 17) {
							// These three types replace the web view intent entirely and open
							// MyIndentActivity with ORDER_STATUS -1. Every other type gets a web
							// view URL.
							intent = new Intent(AliPayEfunActivity.this, MyIndentActivity.class);
							intent.putExtra("ORDER_STATUS", -1);
						} else {
							intent.putExtra("url", AppConfig.serverUrl + "efun/paymentSuccess" + "?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
						}
						startActivity(intent);
						finish();
						// Called right after finish() so the slide animation applies to this
						// transition.
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					} else {
						// The same listener serves both dialog buttons, so either button closes
						// the dialog and the activity.
						View.OnClickListener listener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (alertDialog != null) {
									alertDialog.dismiss();
								}
								finish();
							}
						};

						// 判断resultStatus 为非"9000"则代表可能支付失败
						// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						String content;
						if (TextUtils.equals(resultStatus, "8000")) {
							content = "支付结果确认中";
						} else {
							content = payResult.getMemo();
						}

						alertDialog = CommonUtils.getAlertDialogNoTouchCancel(AliPayEfunActivity.this, content, getString(R.string.confirm), getString(R.string.cancel),
								listener, listener);
						alertDialog.show();
					}
				}
				break;
				case 2: {
					Toast.makeText(AliPayEfunActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				}
				break;
				default:
					break;
			}
		}
	};

}
