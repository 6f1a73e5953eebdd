/*
 * Shows a popup menu with three entries inside a shop screen. Each tap either posts events on the
 * default EventBus or starts an activity, and then dismisses the popup. The constructor runs
 * initView, which inflates the layout and binds the click handler, so the caller only has to show
 * the window.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.efuneat.activity.screen.EatMyCollectAty;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 商店内部主菜单
 */
public class EatShopMainMenu extends PopupWindow{
    private Context context;
    private View contentView;

    public EatShopMainMenu(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.window_eat_shop_main_menu,null,false);
        setContentView(contentView);

        // A background drawable is set so the popup can be dismissed by a touch outside it on
        // older Android releases. A fully transparent color keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup receive key events, so Back closes it before it reaches the
        // screen underneath.
        setFocusable(true);
        setOutsideTouchable(true);

        // Binding has to come after the layout is inflated, because the handler is attached to
        // views found in contentView.
        ButterKnife.bind(this,contentView);
    }

    @OnClick({R.id.tv_to_home, R.id.tv_to_my_order, R.id.tv_to_my_collect})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home:
                // Two events are posted in order, 6107 first and then 100. What they do depends
                // entirely on the subscribers registered for MessageEvent.
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(100));
                dismiss();
                break;
            case R.id.tv_to_my_order:
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(6404));
                dismiss();
                break;
            case R.id.tv_to_my_collect:
                // A user who is not logged in is sent to the login screen instead of the
                // collection screen. The popup is dismissed in both cases.
                if(!CommonUtils.isLogin()){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else {
                    context.startActivity(new Intent(context, EatMyCollectAty.class));
                }
                dismiss();
                break;
        }
    }
}
