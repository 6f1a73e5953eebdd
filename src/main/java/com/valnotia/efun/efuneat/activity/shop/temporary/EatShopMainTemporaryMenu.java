/*
 * Popup menu of four shortcut actions shown over a shop screen. initView inflates the layout and
 * binds the four items with ButterKnife, and onViewClick routes each tap: the home and order items
 * each post two events on the default EventBus, the collection item opens login or the collection
 * screen depending on login state, and the search item opens in-shop search only when a shop id is
 * present. Every branch dismisses the popup after acting.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.StoreCollectActivity;
import com.valnotia.efun.efuneat.activity.search.EatSearchInShopHistoryAty;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class EatShopMainTemporaryMenu extends PopupWindow {

    private View contentView;
    private Context context;
    private String shopId;

    public EatShopMainTemporaryMenu(Context context, String shopId) {
        super(context);
        this.context = context;
        this.shopId = shopId;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.window_eat_shop_main_menu_temporary, null);
        setContentView(contentView);
        // On older Android releases a PopupWindow reacts to outside touches and the Back key only
        // when it has a background, so a fully transparent one is set.
        setBackgroundDrawable(new ColorDrawable(0));
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Binding must follow inflation because it looks up the four clickable ids inside
        // contentView; the returned binder is not kept, so the listeners stay attached for the
        // popup's whole life.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.tv_to_home, R.id.tv_to_my_order, R.id.tv_to_my_collect, R.id.tv_to_search_dish_in_shop})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_to_home:
                // The home and order items post the same first event, then a second one specific
                // to the item, one after the other in that order.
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
                // A logged-out user is sent to login only; this code does not open the collection
                // screen after login succeeds.
                if(!CommonUtils.isLogin()){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else{
                    context.startActivity(new Intent(context, StoreCollectActivity.class));
                }
                dismiss();
                break;
            case R.id.tv_to_search_dish_in_shop:
                // With a null or empty shopId nothing is started, but the popup still closes
                // below.
                if(!TextUtils.isEmpty(shopId)){
                    Intent intent = new Intent(context, EatSearchInShopHistoryAty.class);
                    intent.putExtra("shopId", shopId);
                    context.startActivity(intent);
                }
                dismiss();
                break;
        }
    }
}
