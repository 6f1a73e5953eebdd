/*
 * Shows a read-only summary of a pre-order passed in through the intent: shop name, formatted
 * total, dish count and a list of dishes built by EatBuyDishesListAdapter. onCreate reads the
 * PreOrderInfo and order-type extras, sets the layout and registers with the default EventBus.
 * init then fills the bound views from that data. A header with the first dish's id and lottery
 * time is shown only when the dish list is non-empty.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatBuyDishListAty extends BaseAty {


    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    private PreOrderInfo preOrderInfo;
    private int orderType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before setContentView, so they are already assigned if the base
        // class runs init while setting the layout; orderType falls back to 0 when the extra is
        // absent.
        preOrderInfo = (PreOrderInfo) getIntent().getSerializableExtra("ORDER_SHOP_INFO");
        orderType = getIntent().getIntExtra("ORDER_TYPE", 0);
        setContentView(R.layout.aty_buy_goods);
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        // With no PreOrderInfo extra, every view keeps what the layout gives it.
        if (preOrderInfo != null) {
            tvShopName.setText(preOrderInfo.getShopName());
            tvTotal.setText(CommonUtils.priceFormat(preOrderInfo.getOrderPrice()));
            // A null list counts as 0, and the count is concatenated with an empty string because
            // the format argument is a String, so three dishes give "3".
            tvCount.setText(getString(R.string.count,
                    (preOrderInfo.getProList() == null ? 0 : preOrderInfo.getProList().size()) + ""));

            lvGoods.setAdapter(new EatBuyDishesListAdapter(this, preOrderInfo.getProList(), orderType));
            // Runs after setAdapter so that the list is measured with its rows, since it sits
            // inside a ScrollView.
            ListViewHeightUtils.setListViewHeightBasedOnChildren(lvGoods);
            if (preOrderInfo.getProList() != null && preOrderInfo.getProList().size() > 0) {
                PreOrderDishInfo orderDishInfo = preOrderInfo.getProList().get(0);
                linHead.setVisibility(View.VISIBLE);
                tvTimes.setText(getString(R.string.efun_id, orderDishInfo.getEfunId() + ""));
                tvOpenTime.setText(getString(R.string.lottery_time) + orderDishInfo.getLotteryTime());
            }
            // Returns the ScrollView to its top once the content has been filled in.
            scrollview.scrollTo(0, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // event code on which this page closes itself
            case 6107:
                finish();
                break;
        }
    }

}
