/*
 * Full-screen dialog for picking one SKU of a dish and changing its cart quantity. onCreate sets
 * the layout, registers on the default EventBus and binds views, then bindData wires the clicks,
 * sums the starting cart count, fills the grid and selects the first SKU. Each plus, minus or
 * add-to-cart tap sends one server request; only a success status changes the local counts, posts
 * a cart event and redraws the quantity controls. The dialog also closes on event 990, which it
 * posts itself for some failure statuses.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkuSelectDialog extends Dialog {
    private Activity activity;
    private DishSkuDialogInfo dishInfo;
    private List<DishSkuDialogInfo.SkuItem> skuList;
    /**
     * Null until a grid item or the default first item is chosen; changeCartNum treats null as an
     * unavailable product.
     */
    private DishSkuDialogInfo.SkuItem selectedSku;
    private DishSkuDialogAdapter adapter;


    @BindView(R.id.img_pop_dismiss)
    ImageView imgPopDismiss;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler)
    GridView recycler;

    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;

    @BindView(R.id.bt_sub)
    ImageView btSub;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.bt_add)
    ImageView btAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private boolean showToastTips = false;//是否显示提示文字
    /**
     * Starts as the sum of every SKU's cart count when the dialog opens, then moves by one on each
     * successful add or subtract.
     */
    private  int  cartCount;//购物车总数




    public SkuSelectDialog(Activity activity, DishSkuDialogInfo dishInfo) {
        super(activity, R.style.dialog_fullscreen);
        this.activity = activity;

        this.dishInfo = dishInfo;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sku);
        // Paired with the unregister in onDetachedFromWindow, so event 990 can dismiss the dialog
        // only between these two points.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        bindData();
    }

    private void bindData() {
        // With no dish info, no click listeners are attached and no name, grid or price is filled.
        if (dishInfo!=null) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 asks the server to add one unit and type 2 to remove one; the plus
                    // button and the add-to-cart button send the same request.
                    switch (v.getId()) {
                        case R.id.img_pop_dismiss:
                        case R.id.lin_main:
                            dismiss();
                            break;
                        case R.id.bt_sub:
                            changeCartNum(selectedSku,2);
                            break;
                        case R.id.bt_add:
                            changeCartNum(selectedSku,1);
                            break;
                        case R.id.tv_add_to_cart:
                            changeCartNum(selectedSku,1);
                            break;
                    }

                }
            };

            imgPopDismiss.setOnClickListener(clickListener);
            linMain.setOnClickListener(clickListener);

            btAdd.setOnClickListener(clickListener);
            btSub.setOnClickListener(clickListener);
            tvAddToCart.setOnClickListener(clickListener);



            //商品名
            tvName.setText(dishInfo.getProName());


            skuList = dishInfo.getSkuList();
            //计算购物车菜品数量
            for (DishSkuDialogInfo.SkuItem skuItem:skuList) {
                cartCount+=skuItem.getCartNum();
            }

            adapter = new DishSkuDialogAdapter(activity, skuList);
            recycler.setAdapter(adapter);

            recycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap changes only the highlight, the price and the quantity controls;
                    // nothing is sent until a plus, minus or add tap.
                    selectedSku = skuList.get(position);
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    refreshCartState();

                }
            });

            if (skuList != null&&skuList.size()>0) {
                //默认选中第一个
                selectedSku = skuList.get(0);
                adapter.setSelectedPosition(0);
                adapter.notifyDataSetChanged();
                refreshCartState();
            }

        }
    }



    /**
     * 刷新购物车状态
     */
    private void refreshCartState(){
            if (selectedSku != null) {
                // Example: cartNum 2 shows minus, "2" and plus; cartNum 0 hides them and shows the
                // add-to-cart button instead, with the price shown in both cases.
                if (selectedSku.getCartNum()>0) {
                    //加减状态变为可见
                    btAdd.setVisibility(View.VISIBLE);
                    btSub.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.VISIBLE);
                    tvAddToCart.setVisibility(View.GONE);
                    tvNum.setText(selectedSku.getCartNum() + "");
                } else {
                    //购物车中无商品则显示加入购物车按钮状态
                    btAdd.setVisibility(View.GONE);
                    btSub.setVisibility(View.GONE);

                    tvNum.setVisibility(View.GONE);
                    tvAddToCart.setVisibility(View.VISIBLE);
                }

                tvPrice.setText(CommonUtils.priceFormat(selectedSku.getPrice()));
            }

    }

    private void changeCartNum(final DishSkuDialogInfo.SkuItem cartInfo, final int type) {
        //未选中商品则提示已下架
        if (cartInfo==null) {
            CommonUtils.showToast(activity,"商品已经下架！");
            return;
        }

        // Every request moves exactly one unit (proNum 1) of this SKU in the dish's shop, and it
        // carries the app-wide token as read at send time.
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode", cartInfo.getSkuCode());
        map.put("type", type);
        map.put("proNum", 1);
        map.put("orderShopId", dishInfo.getShopId());
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(activity, EatUrls.EatCartUrls.addSubForEat, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                // Status "0" counts as success; the local counts change only here, after the
                // server answers, so the display follows the server rather than the tap.
                if (json.getStatus().equals("0")) {
                    //加入购物车，加入操作成功后，购物车显示的变化

                    if (type == 1) {
                        //加
                        if (showToastTips) {
                            //显示tips
                            CommonUtils.showToast(activity,activity.getString(R.string.wait_for_you_shop_cart));
                        }

                        // Example: cartNum 0 plus a successful add gives 1, so refreshCartState
                        // swaps the add-to-cart button for the minus, "1", plus controls;
                        // subtracting from 1 swaps them back.
                        cartCount++;
                        cartInfo.setCartNum(cartInfo.getCartNum()+1);

                    } else {
                        //减
                        cartCount--;
                        cartInfo.setCartNum(cartInfo.getCartNum()-1);
                    }

                    CartEventInfo cart = new CartEventInfo();
                    cart.setType(type);
                    cart.setProId(dishInfo.getProId());
                    MessageEvent me = new MessageEvent();
                    // Other screens learn of the change through event code 6204, whose payload
                    // carries the add or subtract type and the dish's product id, not the SKU
                    // code.
                    me.code=6204;
                    me.data = cart;//商品对象
                    //通知购物车变化
                    EventBus.getDefault().post(me);
                    refreshCartState();


                } else {
                    // Statuses "1" and "5" post event 990, which this dialog's own subscriber also
                    // receives and answers by dismissing; the server message is shown for every
                    // non-zero status.
                    if ("1".equals(json.getStatus()) || "5".equals(json.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent(990));
                    }
                    CommonUtils.showToast(activity,json.getMsg());
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor, before show.
     */
    public SkuSelectDialog setIsShowToastTips(boolean isShowToastTips){
        this.showToastTips = isShowToastTips;
        return this;
    }



    @Override
    public void onDetachedFromWindow() {
        //解绑事件总线
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Delivered on the main thread, so dismiss runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent me) {
        switch (me.code) {
            //关闭弹窗
            case 990:
                // Any exception from dismiss is printed and not rethrown from the subscriber.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            default:
                break;
        }
    }
}
