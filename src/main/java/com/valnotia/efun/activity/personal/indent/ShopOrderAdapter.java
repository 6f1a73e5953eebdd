/*
 * Fills an order-confirmation list with one row per shop order, each showing the shop name,
 * freight, total cost and a nested list of that order's goods. The nested GoodsItemAdapter draws
 * each item and switches its pick-up and express controls by the item's delivery type. Button taps
 * change an item's delivery type in place and post EventBus MessageEvents with codes 137 and 138
 * to subscribers. They also refresh the outer adapter, whose getView builds a fresh nested adapter
 * for each row. Tapping a goods row opens the product screen for that item.
 */
package com.valnotia.efun.activity.personal.indent;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.indent.CartItem;
import com.valnotia.efun.activity.indent.PickUpInfo;
import com.valnotia.efun.activity.indent.ShopOrder;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.listview.AbsoluteListView;

import java.util.List;

/**
 * 订单确认页面，订单数据填充适配器
 *
 */
public class ShopOrderAdapter extends BaseAdapter {

	private List<ShopOrder> orders;
	private Context context;

    public ShopOrderAdapter(List<ShopOrder> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ShopOrderHolder holder;
    	ShopOrder order = this.orders.get(position);
    	if (convertView == null) {
    		holder = new ShopOrderHolder();
    		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_indentaffirm_item,null);
    		holder.goodsListView = (AbsoluteListView) convertView.findViewById(R.id.abslv_indent_item);
    		holder.freightView = (TextView)convertView.findViewById(R.id.tv_indent_item_shipment);
    		holder.shopNameView = (TextView)convertView.findViewById(R.id.tv_indent_item_shop);
    		holder.totalCostView = (TextView)convertView.findViewById(R.id.tv_indent_item_shop_cost);
    		convertView.setTag(holder);
    	} else {
    		holder = (ShopOrderHolder) convertView.getTag();
    	}

        // A new nested adapter is created on each bind, including for recycled rows, so the goods
        // list matches this row's order.
        holder.goodsListView.setAdapter(new GoodsItemAdapter(this.orders.get(position).getOrderDetails(),context));

//		添加点击事件
		holder.goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int gposition, long id) {
				Intent intent = new Intent(context,EfunGoodsAty.class);
				intent.putExtra("PRODUCT_ID",orders.get(position).getOrderDetails().get(gposition).getProId());
				// TURN_FROM is a fixed text naming the order-confirmation page.
				intent.putExtra("TURN_FROM","订单确认");
				context.startActivity(intent);
			}
		});

    	ListViewHeightUtils.setListViewHeightBasedOnChildren(holder.goodsListView);
    	holder.shopNameView.setText(order.getTargetName());
    	// Freight and total are shown as the yen sign followed by the value's string form, with no
    	// number formatting applied here.
    	holder.freightView.setText("¥"+ order.getFreight());
    	holder.totalCostView.setText("¥"+ order.getTotalCost());

    	return convertView;
    }

	class ShopOrderHolder {
		AbsoluteListView goodsListView;
		TextView shopNameView;
		TextView freightView;
		TextView totalCostView;

	}


	class GoodsItemAdapter extends BaseAdapter {
		private List<CartItem> goodsList;
		private Context context;
		private String imageUrlPrefix;

		public GoodsItemAdapter(List<CartItem> goodsList, Context context) {
			this.goodsList = goodsList;
			this.context = context;
			// The image base is read once per nested adapter, and getView appends each item's
			// image path to it.
			this.imageUrlPrefix = AppConfig.getImageUrl()+"";
		}

		@Override
		public int getCount() {
			// A null goods list counts as zero rows, so an order without details shows an empty
			// nested list.
			return this.goodsList == null ? 0 :  this.goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.goodsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final CartItem goodsItem = this.goodsList.get(position);
			GoodsItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_indentaffirm_item_sitem, null);
				holder = new GoodsItemHolder();
				holder.imageView = (ImageView)convertView.findViewById(R.id.iv_indentaffirm_item_spick);
				holder.nameView = (TextView)convertView.findViewById(R.id.iv_indentaffirm_item_good);
				holder.propertyView = (TextView)convertView.findViewById(R.id.iv_indentaffirm_item_good_property);
				holder.priceView = (TextView)convertView.findViewById(R.id.iv_indentaffirm_item_good_price);
				holder.numView = (TextView)convertView.findViewById(R.id.iv_indentaffirm_item_good_num);
				holder.addressView = (TextView)convertView.findViewById(R.id.tv_indent_sitem_address_show);
				holder.canTakeView = convertView.findViewById(R.id.tv_indent_can_take);
				holder.zitLayout = convertView.findViewById(R.id.ll_indent_zit);
				holder.discountView = (TextView) convertView.findViewById(R.id.tv_indent_efun_discoutn);
				holder.takenButton = (Button)convertView.findViewById(R.id.btn_indent_taken);
				holder.expressButton = (Button) convertView.findViewById(R.id.btn_indet_express);
				convertView.setTag(holder);
			} else {
				holder = (GoodsItemHolder)convertView.getTag();
			}
			holder.nameView.setText(goodsItem.getProName());
			holder.propertyView.setText(goodsItem.getProperties());
			holder.priceView.setText("¥" + goodsItem.getSkuPrice());
			holder.numView.setText("x" + goodsItem.getProNums());
			ImageLoader.showImg(context, this.imageUrlPrefix + goodsItem.getProImg(), holder.imageView);

			PickUpInfo pickUpInfo = goodsItem.getPickUpinfo();
			// The pick-up shop address is shown only when present; for delivery type 2, a later
			// step replaces this text with the shop name, pick-up name and mobile.
			if (pickUpInfo != null && !TextUtils.isEmpty(pickUpInfo.getO2oShopAddress())) {
				holder.addressView.setText(pickUpInfo.getO2oShopAddress());
			}

			// O2o商品，才显示自取联系人联系方式等
			if (goodsItem.getO2oFlag()) {
				holder.takenButton.setVisibility(View.VISIBLE);
				holder.zitLayout.setVisibility(View.VISIBLE);
				holder.canTakeView.setVisibility(View.VISIBLE);
			} else {
				holder.takenButton.setVisibility(View.GONE);
				holder.zitLayout.setVisibility(View.GONE);
				holder.canTakeView.setVisibility(View.GONE);
			}

			// es积分商品，显示es充值折扣信息
			if ("1".equals(goodsItem.getEfunNineFlag())) {
				holder.discountView.setVisibility(View.VISIBLE);
				holder.discountView.setText(goodsItem.getDiscountName());
			} else {
				holder.discountView.setVisibility(View.GONE);
			}

			// This block runs after the O2o one and overrides it. Type 2 shows the taken button
			// and the zit layout whatever the flag says. Any other type hides the zit layout but
			// leaves the taken button as the flag set it. The buttons swap backgrounds by type:
			// type 1 gives the express button the ic_order_xuanzhe image and the taken button the
			// shape_store_public_btn background.
			if(2 == goodsItem.getDeliveryType()) {
				holder.takenButton.setVisibility(View.VISIBLE);
				holder.zitLayout.setVisibility(View.VISIBLE);
				holder.expressButton.setBackgroundResource(R.drawable.shape_store_public_btn);
				holder.takenButton.setBackgroundResource(R.mipmap.ic_order_xuanzhe);
				holder.addressView.setText(goodsItem.getO2oShopName()+" "+goodsItem.getPickUpName()+" "+goodsItem.getPickUpMobile());
			} else {
				holder.zitLayout.setVisibility(View.GONE);
				holder.takenButton.setBackgroundResource(R.drawable.shape_store_public_btn);
				holder.expressButton.setBackgroundResource(R.mipmap.ic_order_xuanzhe);
			}
			// Listeners are reassigned on every bind so a recycled row acts on its current item
			// and position.
			holder.takenButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Order matters: the type is set on the item first, then code 138 posts the
					// item, the outer adapter redraws, and code 137 posts the chosen type 2.
					goodsList.get(position).setDeliveryType(2);
					MessageEvent event = new MessageEvent();
					event.code = 138;
					event.data = goodsItem;
					org.greenrobot.eventbus.EventBus.getDefault().post(event);
					ShopOrderAdapter.this.notifyDataSetChanged();
					MessageEvent eventFreight = new MessageEvent();
					eventFreight.code = 137;
					eventFreight.data = 2;
					org.greenrobot.eventbus.EventBus.getDefault().post(eventFreight);
				}
			});
			holder.expressButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The express path sets type 1 and posts only code 137 with the value 1, with
					// no item event.
					goodsList.get(position).setDeliveryType(1);
					ShopOrderAdapter.this.notifyDataSetChanged();
					MessageEvent eventFreight = new MessageEvent();
					eventFreight.code = 137;
					eventFreight.data = 1;
					org.greenrobot.eventbus.EventBus.getDefault().post(eventFreight);
				}
			});
			// Tapping the zit layout posts code 138 with the item but leaves the delivery type
			// unchanged.
			holder.zitLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MessageEvent event = new MessageEvent();
					event.code = 138;
					event.data = goodsItem;
					org.greenrobot.eventbus.EventBus.getDefault().post(event);
				}
			});

			return convertView;
		}

		class GoodsItemHolder {
			ImageView imageView;
			TextView nameView;
			TextView propertyView;
			TextView priceView;
			TextView numView;

			TextView addressView;
			View canTakeView;
			View zitLayout;
			TextView discountView;
			Button takenButton;
			Button expressButton;
		}

	}
}
