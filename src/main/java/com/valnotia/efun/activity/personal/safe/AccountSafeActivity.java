/*
 * Shows the account security menu. Its rows open the login password, phone, mailbox and pay
 * password screens, and a WeChat row handles binding. Binding runs in steps: wxLogin sends an
 * authorization request, an event bus message with code 1219 passes its string to checkBindWechat,
 * and a successful or confirmed check leads to bindWechat, which posts the profile and caches the
 * new name through saveWechatName. The cached member in BaseApplication's dataMap is shared state.
 * onResume reads it on every resume to set the WeChat texts and redirect temporary accounts, and
 * saveWechatName writes it back both to memory and to SpUtils.
 */
package com.valnotia.efun.activity.personal.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.PhoneBindingFristAty;
import com.valnotia.efun.activity.login.WxUserInfo;
import com.valnotia.efun.activity.personal.mailbox.BindMailBoxActivity;
import com.valnotia.efun.activity.personal.pay.ChangePwdActivity;
import com.valnotia.efun.activity.personal.phone.AlterPhoneActivity;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.bean.User;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.MessageDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeActivity extends BaseActivity {
	@BindView(R.id.rl_personal_account_safe_logiinpwd)
	RelativeLayout rlLoginPwd;
	@BindView(R.id.rl_personal_phone)
	RelativeLayout rl_personal_phone;
	@BindView(R.id.rl_personal_bindmail)
	RelativeLayout rl_personal_BindViewmail;
	@BindView(R.id.rl_personal_pay)
	RelativeLayout rl_personal_pay;
	@BindView(R.id.tv_tab_back)
	TextView tvBack;
	@BindView(R.id.tv_binding_wechat_tips)
	TextView tvBindingWechatTips;
	@BindView(R.id.tv_binding_wechat)
	TextView tvBindingWechat;
	@BindView(R.id.rl_binding_wechat)
	RelativeLayout rlBindingWechat;
	/**
	 * Created and registered with the app id in initView; wxLogin uses it to check for the client
	 * and to send the request.
	 */
	private IWXAPI wxApi;
	/**
	 * Reloaded from the cached member on each onResume; saveWechatName changes its WeChat name in
	 * place, so the cached member changes with it.
	 */
	private User user;
	private MessageDialog dialog;
	/**
	 * Set from the response data of checkBindWechat when the status is 0 or 202, then read by
	 * bindWechat to build the bind request.
	 */
	private WxUserInfo wxUserInfo;
	private Member member;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_account_safe);
        // Without this registration onMainEventBus would never receive the 933 close event or the
        // 1219 bind event.
        EventBus.getDefault().register(this);//订阅者注册事件
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initView() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		TextView tv_title = (TextView) findViewById(R.id.tv_tab_title);
		tv_title.setText(this.getResources().getString(R.string.str_personal_my_account_safety));
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Read fresh on every resume so that changes made by the screens opened from here show
			// when the user comes back.
			member = (Member) BaseApplication.getInstance().dataMap.get("member");
			user = member.getUser();
			// An empty union id means no WeChat account is bound, so the row invites binding;
			// otherwise it shows the bound name, shortened by showWechatName.
			if (TextUtils.isEmpty(user.getUnionId())) {
				tvBindingWechatTips.setText(getString(R.string.binding_wechat_tips));
				tvBindingWechat.setText(getString(R.string.binding_wechat));
			} else {
				showWechatName(user.getWechatName());
				tvBindingWechat.setText(getString(R.string.unbind_wecaht));
			}

			if (member != null) {
				// For a temporary account (isTemporary 1), the first resume opens phone binding
				// with the safety tip flag and clears phoneBindingShown, so the next resume, for
				// example on returning from that screen, closes this one instead.
				if (1 == member.getUser().getIsTemporary()) {//是否用户已经填写过用户名，
					if (phoneBindingShown) {
						phoneBindingShown = false;
						Intent intent = new Intent(this, PhoneBindingFristAty.class);
						intent.putExtra("isNeedShowSafeTips", true);
						startActivity(intent);
					} else {
						finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts true and is cleared once the phone binding screen has been started, so that screen
	 * opens at most once for each instance of this activity.
	 */
	private boolean phoneBindingShown = true;

	private void showWechatName(String wechatName) {
		// Names longer than six characters are cut to the first six plus "...", so a
		// nine-character name shows six characters and the ellipsis; null, empty or short names
		// pass through unchanged.
		if (!TextUtils.isEmpty(wechatName) && 6 < wechatName.length()) {
			wechatName = wechatName.substring(0, 6) + "...";
		}
		tvBindingWechatTips.setText(getString(R.string.wechat_binded_name, wechatName));
	}


    /**
     * 使用消息总线,在Activity中接受事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Code 933 closes this screen, and UpdateLoginPwdActivity posts it after signing out; code
        // 1219 carries a string that checkBindWechat sends as the "code" parameter.
        switch (event.code) {
            case 933:
                finish();
                break;
            case 1219:
                checkBindWechat((String) event.data);
                break;
        }
    }

	@OnClick({R.id.rl_personal_account_safe_logiinpwd, R.id.rl_personal_phone, R.id.rl_personal_bindmail, R.id.rl_personal_pay, R.id.tv_binding_wechat})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_personal_account_safe_logiinpwd:
				Intent intent = new Intent(getApplicationContext(), UpdateLoginPwdActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_personal_phone:
				Intent intent2 = new Intent(getApplicationContext(), AlterPhoneActivity.class);
				startActivity(intent2);
				break;
			case R.id.rl_personal_bindmail:
				Intent intent3 = new Intent(getApplicationContext(), BindMailBoxActivity.class);
				startActivity(intent3);
				break;
			case R.id.rl_personal_pay:
				Intent intent4 = new Intent(getApplicationContext(), ChangePwdActivity.class);
				startActivity(intent4);
				break;
			case R.id.tv_binding_wechat:
				// An empty cached WeChat name starts authorization; an account that is already
				// bound only gets a dialog, because unbinding is not offered.
				if (TextUtils.isEmpty(user.getWechatName())) {
					wxLogin();
				} else {
					//解绑微信
					dialog = new MessageDialog(this, "暂不支持解除绑定微信，如有疑问，请联系客服。", "确定", null);
					dialog.show();
				}
				break;
		}
	}

	public void wxLogin() {
		boolean installWx = wxApi.isWXAppInstalled();
		// If the client is not installed, a toast is shown and no request is sent.
		if (!installWx) {
			CommonUtils.showToast(getApplicationContext(), "您还未安装微信客户端");
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		// Requests the user info scope and sends this state string along with the request.
		req.scope = "snsapi_userinfo";
		req.state = "diandi_wx_login";
		wxApi.sendReq(req);
	}

	private void bindWechat()
	{
		// The loading dialog stays up until the server callback dismisses it.
		loadingDialog.show();
		Map<String,Object> params = new HashMap<>();
		// Sends the session token together with the WeChat profile that checkBindWechat stored, so
		// wxUserInfo must already be set.
		params.put("token", BaseApplication.getInstance().token);
		params.put("wechatName",wxUserInfo.getWechatName());
		params.put("unionId",wxUserInfo.getUnionId());
		params.put("headimgurl",wxUserInfo.getHeadimgurl());
		params.put("sex",wxUserInfo.getSex());
		RequestHelper.postFormData(AccountSafeActivity.this, AppConfig.getServer() + "userWx/bindWechat", params, new ResultCallback() {
			@Override
			public void onCallback(JsonResult result) {
				loadingDialog.dismiss();
				// Status 0 switches the row to the bound state, caches the name and shows a
				// confirmation dialog; any other status shows the server's message.
				if (result.getStatus().equals("0")) {
					showWechatName(wxUserInfo.getWechatName());
					tvBindingWechat.setText(getString(R.string.unbind_wecaht));
					saveWechatName(wxUserInfo.getWechatName());
					MessageDialog d1 = new MessageDialog(AccountSafeActivity.this, "绑定成功", getString(R.string.wechat_binded_name, wxUserInfo.getWechatName()), "", "我知道了", null);
					d1.show();
					d1.setOneButtonColorDefault();
				} else {
					CommonUtils.showToast(getApplicationContext(), result.getMsg());
				}
			}
		});
	}

	/**
	 * Builds the confirmation body shown for a 202 result, naming the current account that the
	 * WeChat login will then reach.
	 */
	private String buildBindConfirmMessage(String mainUserName, String userName) {
		return "绑定后您可用微信号或者手机号来登录当前e趣账号" + mainUserName + "，原微信号临时账号只能切换使用，您确认要绑定吗？";
	}

	private String buildTempAccountMessage(String tempUserName) {
		return "该微信号已绑定临时账号\n" + tempUserName + " ！";
	}

	/**
	 * Changes the user held by member, then stores that same member in the in-memory map and as
	 * JSON under the "member" key, so later onResume calls see the new name.
	 */
	private void saveWechatName(String wechatName) {
		user.setWechatName(wechatName);

		BaseApplication.getInstance().dataMap.put("member", member);
		SpUtils.putString(this, "member", JSON.toJSONString(member));
	}

	private void checkBindWechat(String code) {
		loadingDialog.show();
		Map<String, Object> params = new HashMap<>();
		params.put("code", code);
		RequestHelper.postFormData(AccountSafeActivity.this, AppConfig.getServer() + "userWx/checkBindWechat", params, new ResultCallback() {

			@Override
			public void onCallback(JsonResult result) {
				loadingDialog.dismiss();
				// Status 0 means the account can bind, so the profile is stored and bound at once.
				// Status 201 means the WeChat account belongs to another account, and nothing is
				// bound. Status 202 means it holds a temporary account, so binding waits for "yes"
				// in a dialog. Any other status only dismisses the loading dialog.
				if (result.getStatus().equals("0")) {
					CommonUtils.showToast(getApplicationContext(), result.getMsg());
					// Turns the untyped data into WxUserInfo by a JSON round trip and shares it
					// through AppSession.
					wxUserInfo = JSON.parseObject(JSON.toJSONString(result.getData()), WxUserInfo.class);
					AppSession.getInstance().wxUserInfo = wxUserInfo;
					bindWechat();
				} else if (result.getStatus().equals("201")) {
					CommonUtils.showToast(getApplicationContext(), "该微信已绑定其他账号！");
				} else if (result.getStatus().equals("202")) {
					wxUserInfo = JSON.parseObject(JSON.toJSONString(result.getData()), WxUserInfo.class);
					AppSession.getInstance().wxUserInfo = wxUserInfo;
					CommonUtils.showAlertDialog(AccountSafeActivity.this, buildTempAccountMessage(wxUserInfo.getTemporaryUserName()),
							buildBindConfirmMessage(user.getUserName(), wxUserInfo.getTemporaryUserName()),
							"是", "否", new CommonUtils.ConfirmCallback() {
								@Override
								public void onConfirm() {
									// Only a confirmed choice binds; cancelling leaves everything
									// unchanged.
									bindWechat();
								}

								@Override
								public void onCancel() {

								}
							}).show();
				}
			}
		});
	}


}
