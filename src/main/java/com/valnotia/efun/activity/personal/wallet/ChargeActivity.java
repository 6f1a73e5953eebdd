/*
 * Takes a charge amount, sends it with the token to the account/calculateMoney endpoint, and shows
 * the returned data in a SelectPayWayPopup. onClick handles back, opening ChargeRecordActivity
 * from the right tab, and submit, which needs non-blank text before toCharge runs and the keyboard
 * is hidden. ChargeTask dismisses the loading dialog, toasts the server message on a non-zero
 * status, or passes the data's string form to showResultPopup. The screen registers with EventBus
 * in onCreate and finishes itself when an event with code 3437 arrives.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DecimalInputFilter;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_tab_back)
	TextView btBack;
	@BindView(R.id.tv_tab_title)
	TextView tvTitle;
	@BindView(R.id.tv_tab_right)
	TextView tvRecord;
	@BindView(R.id.bt_me_cash_recharge_submit)
	Button btSubmit;
	@BindView(R.id.et_me_cash_recharge_money)
	EditText etMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_cash_recharge);
		// Registration lets onMainEventBus receive MessageEvent posts on the main thread.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		tvTitle.setText(getResources().getString(R.string.str_me_cash_cashrecharge));
		tvRecord.setText(getResources().getString(R.string.str_me_cash_recharge_record));
	}

	@Override
	protected void initListener() {
		// Input is limited by DecimalInputFilter with these two arguments.
		etMoney.setFilters(new InputFilter[]{new DecimalInputFilter(100,2)});
		tvRecord.setOnClickListener(this);
		btBack.setOnClickListener(this);
		btSubmit.setOnClickListener(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(MessageEvent messageEvent) {
		switch (messageEvent.code) {
			// Only this code is acted on; every other code falls through the switch and is
			// ignored.
			case 3437:
				finish();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_tab_back:
				finish();
				break;
			case R.id.tv_tab_right:
				startActivity(new Intent(ChargeActivity.this,ChargeRecordActivity.class));
				break;
			case R.id.bt_me_cash_recharge_submit:
				// Whitespace-only text counts as empty, so it shows the prompt toast and sends no
				// request.
				if(StringUtils.isNotEmpty(etMoney.getText().toString().trim())){
					toCharge();
					//隐藏输入键盘
					final View root = getWindow().peekDecorView();
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
				}else{
					CommonUtils.showToast(this,getString(R.string.str_charge_money));
				}

				break;
		}
	}
	/**
	 * 去充值
	 */
	public void toCharge() {
		// The dialog is shown before the amount is read; ChargeTask.handleResult dismisses it.
		loadingDialog.show();
		String money = etMoney.getText().toString();

		if (!TextUtils.isEmpty(money)) {
			Map<String, Object> map = new HashMap<>();
			// The token is put as the stored object itself, not converted with String.valueOf as
			// on the record screens.
			map.put("token", BaseApplication.getInstance().dataMap.get("token"));
			//访问网络获取充值信息
			String url = AppConfig.getServer() + "account/calculateMoney";
			map.put("money", money);
			ChargeTask task = new ChargeTask(this);
			task.execute(url,map);
		}
	}

	private void showResultPopup(String result){
		// An empty data string shows no popup and leaves the background as it is.
		if(!TextUtils.isEmpty(result)){
			SelectPayWayPopup popup=new SelectPayWayPopup(this,result);
			popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					CommonUtils.backgroundAlpha(ChargeActivity.this,1.0f);
				}
			});
			popup.showAtLocation((View) $(R.id.lin_charge), Gravity.CENTER,0,0);
			// The background is dimmed to 0.6 after the popup opens, and the dismiss listener
			// restores it to 1.0.
			CommonUtils.backgroundAlpha(this,0.6f);
		}
	}

	/**
	 * 获取充值结果
	 */
	public class  ChargeTask extends WeakAsyncTask<Object, Integer, String, Context>{
		public ChargeTask(Context context) {
			super(context);
		}
		@Override
		protected String runInBackground(Context context, Object... params) {
			String str="";
			try {
				// An exception leaves the empty string, which makes parsing in handleResult fail
				// silently inside its catch.
				str= HttpUtil.postFormData(context,params[0].toString(),(Map)params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}

		@Override
		protected void handleResult(Context context, String result) {
			super.handleResult(context, result);
			try {
				if (loadingDialog.isShowing()) loadingDialog.dismiss();
				JsonResult jsonResult= JSON.parseObject(result,JsonResult.class);
				if (!"0".equals(jsonResult.getStatus())){
					CommonUtils.showToast(context,jsonResult.getMsg());
				}else{
					// The data object's toString output is what the popup receives; an empty
					// result skips the popup.
					showResultPopup(jsonResult.getData().toString());

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
