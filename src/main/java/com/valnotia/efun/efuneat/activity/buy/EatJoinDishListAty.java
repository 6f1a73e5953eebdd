/*
 * Shows the dishes ordered at one shop, with their total count and total price. onCreate reads the
 * order and the price mode from the launching intent, sets the layout and registers for EventBus
 * events. init then fills the views, and event code 6107 closes the screen.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点菜清单
 */
public class EatJoinDishListAty extends BaseAty {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Null when the intent carries no ORDER_SHOP_INFO extra, in which case init leaves every view
     * untouched.
     */
    private PreOrderInfo orderShopInfo;
    /**
     * 价格模式
     */
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderShopInfo = (PreOrderInfo) getIntent().getSerializableExtra("ORDER_SHOP_INFO");
        orderType = getIntent().getIntExtra("ORDER_TYPE", 0);
        setContentView(R.layout.aty_buy_goods);
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        if (orderShopInfo != null) {
            tvShopName.setText(orderShopInfo.getShopName());
            // The count sums cart quantities, not rows, so dishes with quantities 2 and 3 give 5.
            int count = 0;
            List<PreOrderDishInfo> dishInfos = orderShopInfo.getProList();
            for (int i = 0; i < dishInfos.size(); i++) {
                count += dishInfos.get(i).getCartNum();
            }
            tvTotal.setText(CommonUtils.priceFormat(orderShopInfo.getOrderPrice()));
            tvCount.setText(getString(R.string.count, count + ""));
            lvGoods.setAdapter(new EatJoinDishesListAdapter(this, dishInfos, orderType));
            ListViewHeightUtils.setListViewHeightBasedOnChildren(lvGoods);
            // After 300 ms the scroll view is moved back to the top, so the screen opens at the
            // shop name rather than wherever resizing the list left it.
            scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollview.scrollTo(0, 0);
                }
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent msg) {
        // Only code 6107 is handled and other codes are ignored; main-thread delivery lets finish
        // be called directly.
        switch (msg.code) {
            case 6107:
                finish();
                break;
        }
    }
}
