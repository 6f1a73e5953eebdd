/*
 * Shows the goods of one merchant's order. onCreate reads the order and a count from the launching
 * Intent and sets the layout. init() then fills in the shop name, item count, total amount and
 * goods list. init() uses the bound views and expressOrder, so it depends on running after both
 * are in place. Without the order extra, those views stay unfilled.
 */
package com.valnotia.efun.activity.efunbuy;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.utils.CommonUtils;

public class BuyGoodsListAty extends BaseAty {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_money_order)
    TextView tvMoneyOrder;
    private ExpressOrderInfo expressOrder;
    private int shopOrderCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expressOrder = (ExpressOrderInfo) getIntent().getSerializableExtra("ORDER_SHOP_INFO");
        // Defaults to 0 when the Intent has no such extra.
        shopOrderCount = getIntent().getIntExtra("ORDER_SHOP_COUNT",0);
        setContentView(R.layout.aty_buy_goods);
    }

    @Override
    public void init() {
        if (expressOrder != null) {
            tvShopName.setText(expressOrder.getMerchantName());
            // A positive count from the Intent takes precedence over the list size: a count of 5
            // with 3 products shows 5. The same value is passed as priceMode, so a positive count
            // also switches the rows to plain eqPrice display.
            if(shopOrderCount>0){
                tvMoneyOrder.setText(getString(R.string.count_total, shopOrderCount+""));
            }else{
                tvMoneyOrder.setText(getString(R.string.count_total, expressOrder.getProductList().size()+""));
            }
            tvTotal.setText(CommonUtils.priceFormat(expressOrder.getAmount()));
            lvGoods.setAdapter(new BuyGoodsListAdapter(this, expressOrder.getProductList(),shopOrderCount));
        }

    }
}
