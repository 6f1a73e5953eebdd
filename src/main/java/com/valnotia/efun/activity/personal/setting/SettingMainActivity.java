/*
 * Runs the settings screen. It shows a sign-out button while logged in, version text and an update
 * hint taken from the session's cached version record, two agreement links, and entries that open
 * the feedback, share and update screens. The initData and initListener overrides fill these views
 * and wire the clicks. Sign-out goes through a confirmation dialog. Its OK button logs out of
 * Ntalker, posts a push-logout request on a background task, clears local login state, sends
 * handler message 0x38c and broadcasts a "userSignOut" event on the default EventBus. When that
 * message arrives and the user is no longer logged in, the screen hides the button and closes
 * itself.
 */
package com.valnotia.efun.activity.personal.setting;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.AppVersion;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.feedback.FeedbackAty;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.UrlClickableSpan;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SettingMainActivity extends BaseHandlerActivity {

    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_app_name)
    TextView appName;
    @BindView(R.id.img_go)
    ImageView imgGo;
    @BindView(R.id.tv_update_new)
    TextView tvUpdatenew;
    @BindView(R.id.img_show)
    ImageView showDialog;
    @BindView(R.id.tv_personal_share)
    TextView tvShare;
    @BindView(R.id.tv_personal_feedback)
    TextView tvFeedBack;
    @BindView(R.id.ll_personal_download)
    LinearLayout llDownLoad;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.btn_setting_sign_out)
    Button btSignOut;
    /**
     * Shows the agreement text, whose two clickable parts are set up by createLink.
     */
    @BindView(R.id.tv_msg)
    TextView tv_msg;


    /**
     * Copied from AppSession in initData and may be null if no version record has been cached yet.
     */
    private AppVersion versionInfo;
    private Notification notification;
    private NotificationManager notificationManager;
    private int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_main);
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            // Sent by the sign-out dialog after CommonUtils.signOut. The login state is checked
            // again here, so the screen closes only if the sign-out actually took effect.
            case 0x38c:
                if (CommonUtils.isLogin())
                    btSignOut.setVisibility(View.VISIBLE);
                else {
                    btSignOut.setVisibility(View.GONE);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // The notification manager and notification built here are kept in fields but are not used
        // anywhere else in this class.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        initNotification();
        tvTitle.setText("设置");
        // The sign-out button is visible only while CommonUtils reports a logged-in user.
        if (CommonUtils.isLogin())
            btSignOut.setVisibility(View.VISIBLE);
        else
            btSignOut.setVisibility(View.GONE);
        versionInfo = AppSession.getInstance().versionInfo;
        showUpdateHint(versionInfo);
        // showUpdateHint runs before this null check and relies on its own try/catch to cope with
        // a null record. showVersionInfo is called only when a record exists.
        if (versionInfo != null) {

            showVersionInfo(versionInfo.getVersionNo(), DeviceUtils.getVersionName(this));
        }
        String T = "《服务协议》|《隐私协议》";
        createLink(T);

    }
    /**
     * Makes two ranges of T clickable and hands the result to tv_msg. The offsets are fixed, so
     * they only fit the text built in initData.
     */
    public void createLink(String T) {
        SpannableString styledText = new SpannableString(T);
        String url = "https://app.example/pages/agreement/service-agreement?v=1";
        // In the text from initData, each bracketed title is 6 characters: 《, four characters, 》.
        // Range 0 to 6 therefore covers the first title.
        styledText.setSpan(new UrlClickableSpan(this, url), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String url2 = "https://app.example/pages/agreement/privacy-policy?v=1";
        // Index 6 is the '|' separator, so the second range runs from 7 to the end (length 13) and
        // covers the second title.
        styledText.setSpan(new UrlClickableSpan(this, url2), 7, T.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_msg.setText(styledText);
        // Without LinkMovementMethod the spans are drawn but taps on them do nothing.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the "new version" marker when the installed version name differs from the cached one,
     * unless the record's force-update value is 1.
     */
    private void showUpdateHint(AppVersion versionInfo) {
        try {

            String version = DeviceUtils.getVersionName(this);
            // This compares exact strings. For example, "1.2.0" against "1.2.1" counts as
            // different, and so would "1.2" against "1.2.0".
            if (!version.equals(versionInfo.getVersionNo())) {
                if (versionInfo.getForceUpdate() != 1) {
                    tvUpdatenew.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null record, is only printed, and the hint stays in
            // whatever visibility the layout gives it.
            e.printStackTrace();
        }
    }

    private void initNotification() {
        CharSequence tickerText = getResources().getString(R.string.app_name);
        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.ic_launcher, tickerText,
                when);
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away while it is shown.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_notification_layout);
        contentView.setTextViewText(R.id.name, getText(R.string.app_name));
        notification.contentView = contentView;
    }

    @Override
    protected void initListener() {

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sign-out acts only through the confirmation dialog built in createAlertDialog.
        btSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingMainActivity.this,
                        FeedbackAty.class));
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SettingMainActivity.this,
                        ShareApkActivity.class));
            }
        });
        llDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingMainActivity.this,
                        UpdateAty.class));
            }
        });
    }

    /**
     * If the versions match, it shows the installed version with the "old code" label and hides
     * the arrow. Otherwise it shows the newer version with the "new code" label and shows the
     * arrow. The img_show icon is hidden in both cases.
     */
    private void showVersionInfo(String newVersion, String localVsion) {
        if (localVsion.equals(newVersion)) {

            appName.setVisibility(View.VISIBLE);
            appName.setText(getString(R.string.str_setting_old_code)
                    + localVsion);
            imgGo.setVisibility(View.INVISIBLE);
            showDialog.setVisibility(View.GONE);

        } else {
            appName.setVisibility(View.VISIBLE);
            appName.setText(getString(R.string.str_setting_new_code)
                    + newVersion);
            showDialog.setVisibility(View.GONE);
            imgGo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends this device's push registration id with the current token, so the server can detach
     * the device from the account.
     */
    private void logout2() {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("regId", JPushInterface.getRegistrationID(SettingMainActivity.this));
        jsonParams.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "push/logoutPush";
        // LogoutTask receives its arguments in this order: the URL first, then the parameter map.
        new LogoutTask(this).execute(url, jsonParams);
    }


    /**
     * A WeakAsyncTask that takes a Context, so the POST runs off the UI thread and its result
     * comes back in handleResult.
     */
    protected class LogoutTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public LogoutTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... objects) {
            // Stays empty if the request throws, so handleResult then receives an empty string.
            String result="";
            try {
                String url = (String) objects[0];
                Map<String, Object> jsonParams = (Map<String, Object>) objects[1];
                result = (HttpUtil.postFormData(context, url, jsonParams));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                // loadingDialog belongs to the base activity. It is dismissed here only if it is
                // showing.
                if (SettingMainActivity.this.loadingDialog.isShowing()) {
                    SettingMainActivity.this.loadingDialog.dismiss();
                }
                // The parsed result is not used further, and parse failures are swallowed by the
                // empty catch.
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLogoutDialog() {
        createAlertDialog(SettingMainActivity.this, "退出登录？", "确定", "取消");
    }


    /**
     * Builds and shows a two-button dialog on the shared alert layout. The title goes into the tip
     * text, the first label onto the OK button and the second onto the cancel button. The dialog
     * is returned already showing.
     */
    private Dialog createAlertDialog(Context context, String titile,
                                     String message_familiar,
                                     String message_unfamiliar) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // requestWindowFeature must come before setContentView, or Android rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        TextView text = (TextView) window
                .findViewById(R.id.tv_alert_gialog_tips);
        text.setText(titile + "");

        final TextView bt_familiar = (TextView) window
                .findViewById(R.id.bt_alert_gialog_ok);
        bt_familiar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // logout2 reads the current token before CommonUtils.signOut runs. The push-logout
                // request therefore still carries the token of the user who is leaving.
                Ntalker.getInstance().logout();
                logout2();
                CommonUtils.signOut();
                dialog.dismiss();
                // The 0x38c message makes onMessage check the login state again and close this
                // screen.
                handler.sendEmptyMessage(0x38c);
                AppSession.getInstance().loggedIn = false;
                // Other screens listening on the default EventBus learn about the sign-out through
                // this event.
                EventBus.getDefault().post(new MessageEvent("userSignOut", 1000, true));
            }
        });
        final TextView bt_unfamiliar = (TextView) window
                .findViewById(R.id.bt_alert_gialog_cancal);
        bt_unfamiliar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        bt_familiar.setText("" + message_familiar);
        bt_unfamiliar.setText("" + message_unfamiliar);
        dialog.show();


        return dialog;
    }
}
