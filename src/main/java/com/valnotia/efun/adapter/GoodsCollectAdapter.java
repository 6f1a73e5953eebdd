/*
 * Backs a list of saved goods. Each row shows image, name and current price, a stock status label,
 * and, when the original price is higher, the drop amount with the old price struck through.
 * Selection lives on each GoodsStore bean through isSelect, so it survives view recycling. Tapping
 * the checkbox area flips it, and getChoseData later collects the product ids of the selected
 * beans. The flag field decides whether the checkbox area is shown, and tapping the content area
 * opens EfunGoodsAty. The context comes from the parent view because the constructor takes none.
 */
package com.valnotia.efun.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.bean.GoodsStore;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：我的收藏适配器
 */
public class GoodsCollectAdapter extends BaseAdapter {
    private String imageUrl;
    private List<GoodsStore> goodsStores;
    /**
     * When false, the checkbox area is shown on every row; when true, it is hidden. The setter
     * does not ask for a rebind, so a change appears only on rows bound after it.
     */
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public GoodsCollectAdapter(List<GoodsStore> goodsStores) {
        this.goodsStores = goodsStores;
        Initialize();
        // The base URL is captured once here and put in front of each product image path.
        imageUrl = "" + AppConfig.getImageUrl();
    }

    public void Initialize() {
        for (int i = 0; i < goodsStores.size(); i++) {
            HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
            hashMap.put(i, 0);
        }
    }

    @Override
    public int getCount() {
        return goodsStores.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsStores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsStore goods = goodsStores.get(position);
        final GoodsCollectViewHolder holder;
        final GoodsCollectViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_goods_collect_item, null);
            viewHolder = new GoodsCollectViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_goods_collect);
            viewHolder.netView = (TextView) convertView.findViewById(R.id.tv_goods_collect_net);
            viewHolder.msgView = (TextView) convertView.findViewById(R.id.tv_goods_collect_msg);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_goods_collect_price);
            viewHolder.markPriceView = (TextView) convertView.findViewById(R.id.tv_goods_collect_markprice);
            viewHolder.dropView = (TextView) convertView.findViewById(R.id.tv_goods_collect_drop);
            viewHolder.informView = (TextView) convertView.findViewById(R.id.tv_goods_collect_inform);
            viewHolder.similarityView = (TextView) convertView.findViewById(R.id.tv_goods_collect_similarity);
            viewHolder.chooseLayout = (LinearLayout) convertView.findViewById(R.id.ll_goods_chose);
            viewHolder.chooseView = (ImageView) convertView.findViewById(R.id.iv_goods_chose);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_goods_content);
            holder = viewHolder;
            convertView.setTag(holder);
        } else {
            viewHolder = (GoodsCollectViewHolder) convertView.getTag();
            holder = viewHolder;
        }
        // Visibility is set on every bind because a recycled row keeps whatever the previous
        // position left.
        if (!flag) {
            holder.chooseLayout.setVisibility(View.VISIBLE);
        } else {
            holder.chooseLayout.setVisibility(View.GONE);
        }

        ImageLoader.showImg(parent.getContext(), imageUrl + goods.getProImg(), holder.imageView);
        holder.priceView.setText(goods.getEqPrice());
        holder.msgView.setText(goods.getProName());
        // netView is made visible before the status branches. Status 1 then hides it, and statuses
        // 2 and 0 give it a label.
        holder.netView.setVisibility(View.VISIBLE);
        //商品状态1：在架2：无货0：已下架
        if (1 == goods.getProStatus()) {
            holder.netView.setVisibility(View.INVISIBLE);
            // The old price is cleared and the drop hidden first, so a recycled row shows neither
            // unless this product's own prices call for them.
            holder.markPriceView.setText("");
            holder.dropView.setVisibility(View.INVISIBLE);
            //原价和拥金价比较大小
            if (Double.parseDouble(goods.getOriginalPrice()) > Double.parseDouble(goods.getEqPrice())) {
                Double drop = CommonUtils.sub(Double.parseDouble(goods.getOriginalPrice()), Double.parseDouble(goods.getEqPrice()));
                holder.dropView.setVisibility(View.VISIBLE);
                holder.dropView.setText("降价" + drop);
                holder.markPriceView.getPaint().setAntiAlias(true);//抗锯齿
                // The strike-through bit is ORed into the paint's existing flags, so anti-aliasing
                // and other flags already set are kept.
                holder.markPriceView.getPaint().setFlags(holder.markPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.markPriceView.setText("¥" + goods.getOriginalPrice());
            }
        } else if (2 == goods.getProStatus()) {
            holder.netView.setVisibility(View.VISIBLE);
            holder.netView.setText("无货");
            holder.markPriceView.setText("");
            holder.dropView.setVisibility(View.INVISIBLE);
//            原价和拥金价比较大小
            if (Double.parseDouble(goods.getOriginalPrice()) > Double.parseDouble(goodsStores.get(position).getEqPrice())) {
                Double drop = CommonUtils.sub(Double.parseDouble(goods.getOriginalPrice()), Double.parseDouble(goods.getEqPrice()));
                holder.dropView.setText("降价" + drop);
                holder.markPriceView.getPaint().setAntiAlias(true);//抗锯齿
                holder.markPriceView.getPaint().setFlags(holder.markPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.markPriceView.setText("¥" + goods.getOriginalPrice());
            }
        } else if (goods.getProStatus() == 0) {
            // Off-shelf goods show only the status label; the old price and the drop stay cleared.
            holder.netView.setVisibility(View.VISIBLE);
            holder.netView.setText("已下架");
            holder.markPriceView.setText("");
            holder.dropView.setVisibility(View.INVISIBLE);
        }
//      控制复选框选中的状态
        if (goodsStores.get(position).isSelect()) {
            holder.chooseView.setImageResource(R.mipmap.cart_tick);
            convertView.setBackgroundResource(R.color.coloreeeeee);
        } else {
            holder.chooseView.setImageResource(R.mipmap.cart_tickno);
            convertView.setBackgroundResource(R.color.white);
        }

        // The handler flips the bean's flag and swaps the icon directly, without a rebind. The row
        // background follows on the next bind.
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods.isSelect()) {
                    goodsStores.get(position).setSelect(false);
                    holder.chooseView.setImageResource(R.mipmap.cart_tickno);
                } else {
                    holder.chooseView.setImageResource(R.mipmap.cart_tick);
                    goodsStores.get(position).setSelect(true);
                }
            }
        });
        // Passes the product id and a fixed TURN_FROM text that names the collection page as the
        // source.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), EfunGoodsAty.class);
                intent.putExtra("PRODUCT_ID", goods.getProId());
                intent.putExtra("TURN_FROM", "我的收藏");
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * 选中商品的ID
     */
    public int[] getChoseData() {
        // Collects the product ids of selected beans in list order. With beans 0 and 2 selected,
        // holding ids 11 and 35, the result is [11, 35]. With none selected it is an empty array,
        // not null.
        List<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < goodsStores.size(); i++) {
            if (goodsStores.get(i).isSelect()) {
                indexs.add(goodsStores.get(i).getProId());
            }
        }
        int[] chose = new int[indexs.size()];
        for (int i = 0; i < indexs.size(); i++) {
            chose[i] = indexs.get(i);
        }
        return chose;
    }

    public class GoodsCollectViewHolder {
        ImageView imageView;//图片
        private TextView netView;//状态
        private TextView msgView;//商品名称
        private TextView priceView;//最新拥金价
        private TextView markPriceView;//原来价格(中间横线)
        private TextView dropView;//降价金额
        ImageView chooseView;//选择框
        private TextView informView;
        private TextView similarityView;
        private LinearLayout chooseLayout;//选择的layout
        private LinearLayout contentLayout;//控制商品的layout
    }
}
