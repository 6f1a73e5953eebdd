/*
 * Drives an in-store payment screen: shop id, waiter id, shop type and a QR-entry flag arrive as
 * intent extras, and every resume verifies the shop (fetching its type first when none was passed)
 * before loading pre-payment data. Each edit of the amount field goes through calculatePayData,
 * which normalises the text, clamps it to maxTotal and asks the server for a cost breakdown that
 * bindPayDataInfo renders. The chosen red-packet id and type are shared state: edits reset them
 * and each server reply restores them. Confirm re-checks the shop, then submitPayment validates,
 * posts the order and opens either the success screen or a pay-way popup.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ShopHelper;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.MessageDialog;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线下买单页（支持扫描线下二维码与点击商家列表进入）
 */
public class EfunPlusPayAty extends BaseAty {

	@BindView(R.id.tv_my_integral)
	TextView tvMyIntegral;
	@BindView(R.id.tv_my_cash)
	TextView tvMyCash;
	@BindView(R.id.tv_need_pay)
	TextView tvNeedPay;
	@BindView(R.id.et_money)
    EditText etMoney;
	@BindView(R.id.tv_lottery_number)
	TextView tvLotteryNumber;
	@BindView(R.id.tv_money_msg)
	TextView tvMoneyMsg;
	@BindView(R.id.tv_hongbao_cut)
    TextView tvHongbaoCut;
	@BindView(R.id.bt_confirm)
    TextView btConfirm;
	@BindView(R.id.lin_main)
	LinearLayout linMain;

	/**
	 * Filled only from a submit reply; the code-169 event handler reads it.
	 */
	private OrderIdMoneyInfo orderInfo;
	private SelectPayWayPopup payPopup;
	/**
	 * Both come from intent extras; waiterId is sent only with the submit request.
	 */
	private String shopId, waiterId;
	/**
	 * Null until loadPayPreInfo succeeds; bindPayDataInfo and showPayPop read it directly.
	 */
	private PayPreInfo payPreInfo;
	private PayDataInfo payDataInfo;

	private String giftPrefixHtml = "<font color=\"#666666\">送给您</font> " +
			"<font color=\"#e13228\"> ";
	private String lotterySuffixHtml = "</font> " +
			"<font color=\"#666666\">个幸运抽奖号码</font>";

	/**
	 * Replaced by the server's limit when one is given; amounts above it are clamped while typing
	 * and rejected on submit.
	 */
	private double maxTotal = 20000; // 最大经营额
	private double canUseCash = 0;
	private double canUseIntegral = 0;

	/**
	 * -1 means no packet; the calculation request sends values above -1 but submit sends only
	 * values above 0, so a 0 reaches calculation and is left out of the order.
	 */
	private int redpackId = -1;
	private int redpackType = -1;

	private String lastInputMoney =  "";
	/**
	 * -1 means the intent carried no type, which makes onResume look it up before verifying.
	 */
	private int shopType = -1;
	/**
	 * A value of 1 always sends qr=1 on submit, skipping the stored scan-time check.
	 */
	private int fromScannerQr = 0; // 0 -> 从商家列表进入   1 -> 从扫描二维码后进入


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras leave the ids null and the ints at their defaults.
		shopId = getIntent().getStringExtra("SHOP_ID");
		waiterId = getIntent().getStringExtra("WAITER_ID");
		shopType = getIntent().getIntExtra("SHOP_TYPE", -1);
		fromScannerQr = getIntent().getIntExtra("isFromScannerQr", 0);
		setContentView(R.layout.aty_plus_pay);
		// Registration is needed for onMainEventBus to receive events.
		EventBus.getDefault().register(this);
		BaseApplication.getInstance().isReady = false;
	}

	/**
	 * Runs on every return to the foreground, so shop checks, pre-data and the breakdown reload
	 * after visiting the login or red-packet screens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (shopType < 0) {
			ShopHelper.getShopType(this, shopId, new ShopHelper.ShopTypeCallback() {
				@Override
				public void onStart() {

				}

				@Override
				public void onEnd(Object t) {
					// The callback's value must be an Integer or this cast throws.
					shopType = (Integer) t;
					verifyShopThenLoad();
				}
			});
		} else {
			verifyShopThenLoad();
		}
	}

	/**
	 * Delivered on the main thread, so the handler may touch views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(MessageEvent event) {
		switch (event.code) {
			case 169:
				Intent intent = new Intent(EfunPlusPayAty.this, PusPaySucceedAty.class);
				// Reuses the last submit reply's order id and re-parses the amount text; text that
				// fails to parse is sent as 0.
				intent.putExtra("ORDERId", orderInfo.getOrderBuyId());
				double realMoney = 0;
				try {
					realMoney = Double.parseDouble(etMoney.getText().toString());
				} catch (Exception e) {
				}
				intent.putExtra("money", CommonUtils.priceFormat(realMoney));
				intent.putExtra("payee", payPreInfo.getShopName());
				startActivity(intent);
				break;
			case 166: // 选中了某个红包，需要重新计算
				PlusHongBaoInfo hongbao = (PlusHongBaoInfo) event.data;
				// Stores the chosen packet, then recalculates with the current text so the server
				// applies it.
				redpackId = hongbao.getRedpackId();
				redpackType = hongbao.getRedpackType();
				calculatePayData(etMoney.getText().toString());
				break;
			case 141:
				finish();
				break;
		}
	}

	@Override
    public void init() {
		etMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field drops the packet choice and resets the labels without a
				// server call.
				if (TextUtils.isEmpty(s.toString())) {
					redpackId = -1;
					redpackType = -1;
					tvHongbaoCut.setText("无可用红包");
					tvHongbaoCut.setTextColor(ContextCompat.getColor(EfunPlusPayAty.this, R.color.colorAuxiliary));
					if (payPreInfo != null) {
						tvMyCash.setText("共 ¥" + CommonUtils.priceFormat(payPreInfo.getCanUseCash()));
						tvMyIntegral.setText("共 " + payPreInfo.getCanUseIntegral() + "积分");
					}
					tvNeedPay.setText("0.00");
				} else {
					// When the text differs from lastInputMoney the packet choice is dropped, so
					// the server picks again for the new amount and bindPayDataInfo stores its
					// choice.
					if (!lastInputMoney.equals(s.toString())) {
						redpackId = -1;
						redpackType = -1;
					}
					// calculatePayData may rewrite the field, which fires this watcher again with
					// the corrected text.
					calculatePayData(s.toString());
				}
			}
		});
    }

	/**
	 * Eat-type shops pass when checkShopPro reports true; other shops pass on status "0" or "12".
	 * Any failure closes the screen, so pre-data loads only for a passing shop.
	 */
	private void verifyShopThenLoad() {
		if (CommonUtils.isShopType_Eat(shopType)) {
			ShopHelper.checkShopPro(this, shopType, shopId, new ShopHelper.ShopProCallback() {
				@Override
				public void onStart() {

				}

				@Override
				public void onEnd(boolean isOK) {
					if (isOK) {
						loadPayPreInfo();
					} else {
						finish();
					}
				}
			});
		} else {
			ShopHelper.checkShopPlusStatus(this, shopId, new ShopHelper.ShopPlusCallback() {
				@Override
				public void onStart() {

				}

				@Override
				public void onEnd(JsonResult result) {
					if ("0".equals(result.getStatus()) || "12".equals(result.getStatus())) {
						loadPayPreInfo();
					} else {
						CommonUtils.showToast(getApplicationContext(), "" + result.getMsg());
						finish();
					}
				}
			});
		}
	}

	/**
	 * 获取支付前预请求 数据
	 */
	private void loadPayPreInfo() {
		Map<String, Object> params = new HashMap<>();
		params.put("shopId", shopId);
		params.put("token", BaseApplication.getInstance().token);
		RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.toBuyUrl, params, new ResultCallback() {
			@Override
			public void onCallback(JsonResult result) {
				if (result.getStatus().equals("0")) {
					// Serialises the reply's data and parses it back to convert it into
					// PayPreInfo.
					payPreInfo = JSON.parseObject(JSON.toJSONString(result.getData()), PayPreInfo.class);
					bindPayPreInfo();
				} else {
					CommonUtils.showToast(getApplicationContext(), result.getMsg());
					// Greys out and disables confirm before the screen closes.
					btConfirm.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color6C));
					btConfirm.setClickable(false);
					finish();
				}
			}
		});
	}

	/**
	 * 绑定 预请求 返回的数据
	 */
	private void bindPayPreInfo() {
		canUseCash = payPreInfo.getCanUseCash();
		canUseIntegral = payPreInfo.getCanUseIntegral();
		// A null limit keeps the default of 20000.
		if (payPreInfo.getBuyTotalMaxLimit() != null) maxTotal = payPreInfo.getBuyTotalMaxLimit();
		// Keeps long shop names on one line, ellipsised after about 8 ems.
		tvTitle.setMaxEms(8);
		tvTitle.setSingleLine(true);
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);
		tvTitle.setText(payPreInfo.getShopName());
		tvMyCash.setText("共 ¥" + CommonUtils.priceFormat(payPreInfo.getCanUseCash()));
		tvMyIntegral.setText("共 " + payPreInfo.getCanUseIntegral());
		// Recalculates with any text already entered, so a resumed screen refreshes its breakdown.
		calculatePayData(etMoney.getText().toString());
	}

	/**
	 * 发送 计算参数
	 * @param num text
	 */
	private void calculatePayData(String num) {
		if (TextUtils.isEmpty(num)) {
			tvMoneyMsg.setVisibility(View.GONE);
			tvNeedPay.setText("");
			if (payPreInfo != null) {
				tvMyCash.setText("共 ¥" + CommonUtils.priceFormat(payPreInfo.getCanUseCash()));
				tvMyIntegral.setText("共 " + payPreInfo.getCanUseIntegral() + "积分");
			}
		} else {
			// Text starting with "0" or "." is replaced by "1" and the method returns; setText
			// re-enters through the watcher with "1", so "0.5" becomes "1".
			if (num.startsWith("0") || num.startsWith(".")) {
				etMoney.setText("1");
				etMoney.setSelection(etMoney.getText().toString().length());
				return;
			}
			// Example: "12.345" has its dot at index 2 and 6-2-1 = 3 decimals, so substring(0, 5)
			// leaves "12.34" and the watcher recalculates.
			int indexDot = num.indexOf(".");
			if (indexDot > 0 && (num.length() - indexDot - 1) > 2) {
				num = num.substring(0, indexDot + 3);
				etMoney.setText(num);
				etMoney.setSelection(etMoney.getText().toString().length());
				return;
			}
			// 金额范围 Evaluate money
			double money = 0;
			// Unparsable text stays 0 and falls into the silent branch below.
			try {
				money = Double.parseDouble(num);
			} catch (Exception e) {
			}
			if (money <= 0) {
				// 输入不合法时，就不执行计算，不进行提示
			} else if (money > maxTotal) {
				// The rewritten text re-enters via the watcher and is then requested with the
				// clamped amount.
				etMoney.setText(CommonUtils.priceFormat(maxTotal));
			} else {
				Map<String, Object> params = new HashMap<>();
				// The raw text is sent here, whereas submit sends the formatted amount.
				params.put("total", num);
				params.put("shopId", shopId);
				params.put("token", BaseApplication.getInstance().token);
				if (redpackId > -1) params.put("redpackId", redpackId);
				if (redpackType > -1) params.put("redpackType", redpackType);
				RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.setTotalUrl, params, new ResultCallback() {
					@Override
					public void onCallback(JsonResult result) {
						if (result.getStatus().equals("0")) {
							payDataInfo = JSON.parseObject(JSON.toJSONString(result.getData()), PayDataInfo.class);
							bindPayDataInfo();
						} else {
							CommonUtils.showToast(getApplicationContext(), result.getMsg());
							// Any failed calculation closes the screen.
							finish();
						}
					}
				});
			}
		}
	}

	/**
	 * 绑定 发送请求返回的数据
     */
	private void bindPayDataInfo() {
		// The server's chosen packet becomes the current selection, so the next recalculation and
		// submit send it.
		redpackId = payDataInfo.getRedpackId();
		redpackType = payDataInfo.getRedpackType();
		tvMyCash.setText("共 ¥" + CommonUtils.priceFormat(payPreInfo.getCanUseCash()) + "，可用 ¥" + CommonUtils.priceFormat(payDataInfo.getUseCash()));
		tvMyIntegral.setText("共 " + payPreInfo.getCanUseIntegral() + "积分，可用 " + payDataInfo.getUseIntegral() + "积分");
		tvMoneyMsg.setVisibility(View.VISIBLE);
		tvNeedPay.setText(CommonUtils.priceFormat(payDataInfo.getNeedPay()));
		// 输入为空时恢复默认显示
		if (TextUtils.isEmpty(etMoney.getText().toString())) {
			tvMyCash.setText("共 ¥" + CommonUtils.priceFormat(payPreInfo.getCanUseCash()));
			tvMyIntegral.setText("共 " + payPreInfo.getCanUseIntegral() + "积分");
			tvNeedPay.setText("0.00");
		}

		// A discount takes priority over the count of available packets; with neither, the label
		// falls back to the no-packet text.
		if (payDataInfo.getRedpackDiscount() > 0) {
			tvHongbaoCut.setText("-\u00a5" + CommonUtils.priceFormat(payDataInfo.getRedpackDiscount()));
			tvHongbaoCut.setTextColor(ContextCompat.getColor(this, R.color.colore13228));
		} else if (payDataInfo.getRedpackCount() > 0) {
			tvHongbaoCut.setText(payDataInfo.getRedpackCount() + "个可用");
			tvHongbaoCut.setTextColor(ContextCompat.getColor(this, R.color.colore13228));
		} else {
			tvHongbaoCut.setText("无可用红包");
			tvHongbaoCut.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
		}
	}

	/**
	 * 是否登录、金额合法，提交购买请求
	 */
	private void submitPayment() {

		String money = etMoney.getText().toString();
		double realMoney = 0;
		try {
			realMoney = Double.parseDouble(money);
		} catch (Exception e) {
		}

		// Checks run in order: positive amount, within maxTotal, then login; only when all pass is
		// a request sent.
		if (realMoney <= 0) {

			CommonUtils.showToast(getApplicationContext(), "请输入消费金额");

		} else if (realMoney > maxTotal) {

			CommonUtils.showToast(getApplicationContext(), "消费总额不能大于" + maxTotal + "元");

		} else if (!CommonUtils.isLogin()) {

			Intent intent = new Intent(EfunPlusPayAty.this, LoginActivity.class);
            // The login screen gets the shop number when pre-data has loaded.
            if (payPreInfo != null) intent.putExtra("shopNo", payPreInfo.getShopNo());
			startActivity(intent);
			CommonUtils.showToast(getApplicationContext(), R.string.please_login);

		} else {

			loadingDialog.show();
			Map<String, Object> params = new HashMap<>();
			params.put("total", CommonUtils.priceFormat(realMoney));
			params.put("shopId", shopId);
			params.put("waiterId", waiterId);
			params.put("token", BaseApplication.getInstance().token);
			if (redpackId > 0) params.put("redpackId", redpackId);
			if (redpackType > 0) params.put("redpackType", redpackType);

			if (fromScannerQr == 1) {
				params.put("qr", 1); // 1 -> 扫描二维码进入，0 -> 从商家列表页进入
			} else {
				// Without QR entry, a per-shop scan time counts as QR entry if it is under 20
				// minutes old (20*60*1000 = 1,200,000 ms); 0 means none stored.
				long scanQrSuccessTime = SpUtils.getLong(EfunPlusPayAty.this, shopId, 0);
				if ( (scanQrSuccessTime > 0) && (System.currentTimeMillis() - scanQrSuccessTime) <= (20 * 60 * 1000)) {
					params.put("qr", 1); // 1 -> 扫描二维码进入，0 -> 从商家列表页进入
				} else {
					params.put("qr", 0); // 1 -> 扫描二维码进入，0 -> 从商家列表页进入
				}
			}


			RequestHelper.postFormData(EfunPlusPayAty.this, ApiUrls.OrderBuyApi.submitOrderBuyUrl, params, new ResultCallback() {
				@Override
				public void onCallback(JsonResult result) {
					// The dialog closes and event 6404 is posted for every reply, whatever its
					// status.
					loadingDialog.dismiss();
					MessageEvent event = new MessageEvent(6404);
					EventBus.getDefault().post(event);
					if (result.getStatus().equals("0")) {
						// 清空该店铺的扫码时间缓存
						if (SpUtils.getLong(EfunPlusPayAty.this, shopId) > 0) {
							SpUtils.putLong(EfunPlusPayAty.this, shopId, 0);
						}
						orderInfo = JSON.parseObject(JSON.toJSONString(result.getData()), OrderIdMoneyInfo.class);
						Intent intent = new Intent(EfunPlusPayAty.this, PusPaySucceedAty.class);
						intent.putExtra("ORDERId", orderInfo.getOrderBuyId());
						String money = etMoney.getText().toString();
						double realMoney = 0;
						try {
							realMoney = Double.parseDouble(money);
						} catch (Exception e) {
						}
						intent.putExtra("money", CommonUtils.priceFormat(realMoney));
						intent.putExtra("payee", payPreInfo.getShopName());
						startActivity(intent);
					} else if (result.getStatus().equals("6")) {
						// 清空该店铺的扫码时间缓存
						if (SpUtils.getLong(EfunPlusPayAty.this, shopId) > 0) {
							SpUtils.putLong(EfunPlusPayAty.this, shopId, 0);
						}
						OrderIdMoneyInfo info = JSON.parseObject(JSON.toJSONString(result.getData()), OrderIdMoneyInfo.class);
						orderInfo = info;
						// Status "6" opens the pay-way popup with the reply's order id and total
						// instead of the success screen.
						showPayPop(new String[]{info.getOrderBuyId()}, CommonUtils.priceFormat(info.getTotal()));
					} else {
						CommonUtils.showToast(getApplicationContext(), result.getMsg());
					}
				}
			});
		}
	}

	// 选择支付方式弹窗
	public void showPayPop(String orderIDs[], String total) {

		// Both amounts stay empty when there is no breakdown or the usage is zero.
		String sendIntegral = "";
		if (payDataInfo != null && payDataInfo.getUseIntegral() > 0) {
			sendIntegral = CommonUtils.priceFormat(payDataInfo.getUseIntegralDiscount());
		}
		String useCash = "";
		if (payDataInfo != null && payDataInfo.getUseCash() > 0) {
			useCash = CommonUtils.priceFormat(payDataInfo.getUseCash());
		}

		payPopup = new SelectPayWayPopup(EfunPlusPayAty.this, total, useCash, sendIntegral, orderIDs, 9,
				payPreInfo.getOpenPayWay(), etMoney.getText().toString(), payPreInfo.getShopName());
		// Any dismissal restores the window alpha, posts event 6107 and closes the screen.
		payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				CommonUtils.backgroundAlpha(EfunPlusPayAty.this, 1.0f);
				MessageEvent event = new MessageEvent(6107);
				EventBus.getDefault().post(event);
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		payPopup.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
		// Dims the window to 0.6 while the popup is showing; the dismiss listener sets it back to
		// 1.0.
		CommonUtils.backgroundAlpha(EfunPlusPayAty.this, 0.6f);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_discount_tips, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.discount_tips:
				Intent intent = new Intent(this, WebViewHomeAty.class);
				intent.putExtra("url", ApiUrls.OrderBuyApi.discountExplainUrl);
				startActivity(intent);
				break;
			case android.R.id.home:
				finish();
				break;
		}
		// Reports every item as handled, including ones not matched above.
		return true;
	}

	@OnClick({R.id.bt_confirm, R.id.tv_lottery_number_use, R.id.tv_hongbao_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
	        case R.id.tv_lottery_number_use:
		        new MessageDialog(this, getString(R.string.lottery_number_use_content), getString(R.string.i_got_it), null).show();
		        break;
	        case R.id.tv_hongbao_cut:
		        try {
			        String num = etMoney.getText().toString();
			        String total;
			        // An empty field sends "0" as the total to the packet list.
			        if (TextUtils.isEmpty(num)) {
				        total = "0";
			        } else {
				        total = num;
			        }
			        Intent redIntent = new Intent(this, PlusHongBaoSelectListAty.class);
			        redIntent.putExtra("shopId", shopId);
			        redIntent.putExtra("total", total);
			        // Passes the current packet only when its id is above 0; the choice returns
			        // through event 166.
			        if (payDataInfo != null && payDataInfo.getRedpackId() > 0) {
				        redIntent.putExtra("REDPACK_ID", payDataInfo.getRedpackId());
				        redIntent.putExtra("redpackType", payDataInfo.getRedpackType());
			        }
			        startActivity(redIntent);
		        } catch (Exception e) {
			        e.printStackTrace();
		        }
		        break;
	        case R.id.bt_confirm:
		        checkShopBeforePay();
		        break;
        }
    }

	// 确认支付时，重新验证店铺状态
	private void checkShopBeforePay() {
		// With no shop id or an unknown type, a tap does nothing. Failures here only toast and
		// keep the screen open, unlike verifyShopThenLoad, which closes it.
		if (!TextUtils.isEmpty(shopId) && shopType >= 0) {
			if (CommonUtils.isShopType_Eat(shopType)) {
				ShopHelper.checkShopPro(this, shopType, shopId, new ShopHelper.ShopProCallback() {
					@Override
					public void onStart() {
						loadingDialog.show();
					}

					@Override
					public void onEnd(boolean isOK) {
						loadingDialog.dismiss();
						if (isOK) {
							submitPayment();
						}
					}
				});
			} else {
				ShopHelper.checkShopPlusStatus(this, shopId, new ShopHelper.ShopPlusCallback() {
					@Override
					public void onStart() {
						loadingDialog.show();
					}

					@Override
					public void onEnd(JsonResult result) {
						loadingDialog.dismiss();
						if ("0".equals(result.getStatus()) || "12".equals(result.getStatus())) {
							submitPayment();
						} else {
							CommonUtils.showToast(getApplicationContext(), "" + result.getMsg());
						}
					}
				});
			}

		}
	}
}
