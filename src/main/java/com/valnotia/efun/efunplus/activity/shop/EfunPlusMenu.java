/*
 * Builds a PopupWindow from window_eat_shop_main_menu and wires its three items to onClick;
 * showing it is left to the caller. The home and order items reach other screens only through
 * EventBus. Each posts 6107, the code on which EatShopAty finishes, followed by 100 or 6404
 * respectively. The collect item opens a screen directly, and sends users who are not logged in to
 * LoginActivity instead.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.StoreCollectActivity;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Drop-down menu of the plus shop page: home, my orders, my collected shops. Every item closes
 * the menu.
 */
public class EfunPlusMenu extends PopupWindow implements View.OnClickListener {
    /**
     * Kept for startActivity, because PopupWindow offers no context of its own to start screens
     * from.
     */
    private Context context;

    public EfunPlusMenu(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_eat_shop_main_menu, null, false);
        setContentView(contentView);
        // The transparent background, together with setOutsideTouchable, lets a touch outside the
        // menu close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the back key close the menu instead of reaching the activity.
        setFocusable(true);
        setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_to_home).setOnClickListener(this);
        contentView.findViewById(R.id.tv_to_my_order).setOnClickListener(this);
        contentView.findViewById(R.id.tv_to_my_collect).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home:
                // 6107 is posted first, so the shop page is asked to close before the second event
                // is delivered.
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(100));
                break;
            case R.id.tv_to_my_order:
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(6404));
                break;
            case R.id.tv_to_my_collect:
                if (!CommonUtils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, StoreCollectActivity.class));
                }
                break;
        }
        // Runs after every branch, including an unknown id, so the menu never stays open after a
        // tap.
        dismiss();
    }
}
