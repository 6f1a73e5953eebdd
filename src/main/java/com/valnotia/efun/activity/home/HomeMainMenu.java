/*
 * Shows a small popup menu with three entries: open the QR scanner, open a web page after a login
 * check, or post a share event on the EventBus. The constructor inflates the layout and binds the
 * clicks through ButterKnife. Each entry shuts the popup after acting, except a failed login
 * check.
 */
package com.valnotia.efun.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeMainMenu extends PopupWindow {

    private Context context;
    private View contentView;

    public HomeMainMenu(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.window_home_main_menu, null);
        setContentView(contentView);

        // A transparent background is set so that outside touches and the back key can dismiss the
        // popup on platforms that ignore them without a background.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Binding must come after the content view is inflated, since the click targets are looked
        // up inside contentView.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.tv_scan, R.id.tv_want_get_money, R.id.tv_share_app})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                context.startActivity(new Intent(context, ZxingScannerAty.class));
                dismiss();
                break;
            case R.id.tv_want_get_money:
                // When the user is not logged in, the method shows a toast, opens LoginActivity
                // and returns without calling dismiss, so the menu stays open behind the login
                // screen.
                if (!CommonUtils.isLogin()) {
                    CommonUtils.showToast(context,R.string.please_login);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(context,WebViewHomeAty.class);
                // The token is joined straight onto the end of the base URL, so the base string
                // must already end where the token value belongs.
                intent.putExtra("url", EatUrls.OpenShopUrls.recommendIndex +BaseApplication.getInstance().token);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_share_app:
                // The share action only broadcasts event code 316; whatever subscribes to that
                // code does the actual sharing.
                EventBus.getDefault().post(new MessageEvent(316));
                dismiss();
                break;
        }
    }
}
