/*
 * Screen that lists the dishes of one pre-order. onCreate reads a PreOrderInfo and an order type
 * from the launching intent and registers with EventBus; init then fills the shop name, total,
 * entry count and list. BuyDishesListAdapter draws the rows, taking the order type as its price
 * mode. An event with code 6107 closes the screen.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyDishListAty extends BaseAty {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    private PreOrderInfo preOrderInfo;
    /**
     * Passed to the adapter as its price mode. It defaults to 0 when the intent has no ORDER_TYPE
     * extra, which makes the rows show eqPrice.
     */
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preOrderInfo = (PreOrderInfo) getIntent().getSerializableExtra("ORDER_SHOP_INFO");
        orderType = getIntent().getIntExtra("ORDER_TYPE", 0);
        setContentView(R.layout.aty_buy_goods);
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        // Without the ORDER_SHOP_INFO extra, preOrderInfo is null and every view keeps its layout
        // content.
        if (preOrderInfo != null) {
            tvShopName.setText(preOrderInfo.getShopName());
            tvTotal.setText(CommonUtils.priceFormat(Double.valueOf(preOrderInfo.getOrderPrice())));
            // The count is the number of list entries, not the summed quantities: two entries with
            // quantity 3 each show 2.
            tvCount.setText(getString(R.string.count_total, "" + preOrderInfo.getProList().size()));
            lvGoods.setAdapter(new BuyDishesListAdapter(BuyDishListAty.this, preOrderInfo.getProList(), orderType));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Runs on the main thread; codes other than 6107 are ignored.
        switch (event.code) {
            case 6107:
                finish();
                break;
        }
    }
}
