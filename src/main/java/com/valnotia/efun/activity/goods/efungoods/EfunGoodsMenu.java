/*
 * Shows a pop-up menu with four actions for a goods page: return to the app's launch screen, open
 * the store for the given id, open the user's order records, or post a share request over
 * EventBus. The constructor inflates the layout and binds the views at once, so the shop entry is
 * already hidden when the caller shows the window. Every action closes the menu when it is done,
 * except an order tap made while logged out.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class EfunGoodsMenu extends PopupWindow{

    private View contentView;
    private Context context;
    /**
     * Store id passed on as the STORE_ID extra. When it is null or empty, the shop entry is
     * hidden.
     */
    private String storeId;
    @BindView(R.id.tv_to_shop)
    TextView tvToShop;

    public EfunGoodsMenu(Context context,String storeId) {
        super(context);
        this.context = context;
        this.storeId = storeId;
        initView();
    }

    /**
     * A transparent background, together with focusable and outside-touchable, lets a tap outside
     * the menu or the back key close it. Binding has to happen before the storeId check, because
     * tvToShop stays null until ButterKnife.bind fills it.
     */
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.window_efun_goods_menu, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ButterKnife.bind(this,contentView);
        if(TextUtils.isEmpty(storeId)){
            tvToShop.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_to_home, R.id.tv_to_shop, R.id.tv_to_my_eql, R.id.tv_to_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home:
                // FLAG_ACTIVITY_CLEAR_TOP returns to a launcher activity that is already running
                // in the task and closes the activities above it, instead of stacking a new copy
                // on top.
                Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
                dismiss();
                break;
            case R.id.tv_to_shop:
                Intent intentStore = new Intent(context, StoreMainActivity.class);
                intentStore.putExtra("STORE_ID",storeId);
                context.startActivity(intentStore);
                dismiss();
                break;
            case R.id.tv_to_my_eql:
                // When the user is logged out, a toast is shown and the return skips dismiss(), so
                // the menu stays open.
                if(!CommonUtils.isLogin()){
                    CommonUtils.showToast(context,R.string.please_login);
                    return;
                }
                Intent OrderIntent = new Intent(context, EfunOrderRecordAty.class);
                OrderIntent.putExtra("EFUN_ORDER_TYPE", 1);
                context.startActivity(OrderIntent);
                dismiss();
                break;
            case R.id.tv_to_share:
                // The menu posts to the default EventBus instead of sharing itself. A subscriber
                // that handles this code does the sharing; if no subscriber is registered, the tap
                // only closes the menu.
                MessageEvent event1 = new MessageEvent();
                event1.code = 317;
                EventBus.getDefault().post(event1);
                dismiss();
                break;

        }

    }




}
