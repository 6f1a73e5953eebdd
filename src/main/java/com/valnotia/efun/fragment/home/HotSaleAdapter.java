/*
 * Feeds a RecyclerView with the home screen's hot-sale products, one row per list item.
 * onCreateViewHolder inflates a row and attaches its click listener once, onBindViewHolder stores
 * the row's position as a tag on the content view and fills the image, price and name, and the
 * listener reads that tag back to open the product's detail screen. The type given to the
 * constructor is fixed for the adapter's life, so every row of one adapter takes the same styling
 * branch.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class HotSaleAdapter extends RecyclerView.Adapter<HotSaleAdapter.ViewHolder> {

    private Context context; //上下文环境
    private List<EfunProduct> products;
    private int type;

    /**
     * 首页热销商品适配器构造器
     * context:上下文环境
     * @param  products : 热销产品数据list     
     * @param type 展示类型，2 表示显示划线市场价，其他显示商品名
     */

    public HotSaleAdapter(Context context, List<EfunProduct> products , int type) {
        this.context = context;
        this.products = products;
        this.type = type;
        // Resolved once here and reused for every row bound in the non-type-2 branch.
        priceColor = ContextCompat.getColor(context, R.color.colorff4040);
    }
    private int priceColor;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_hot_sale_product,
                parent, false)); 
        // Created once per holder, not per bind; it relies on the tag set in onBindViewHolder, so
        // a recycled row opens whichever product it was most recently bound to.
        holder.mLlcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure, such as a missing tag or an index past the list end, is logged
                // and the click does nothing.
                try {
                	int index = (Integer) view.getTag();
                    Intent intent = new Intent(context, EfunGoodsAty.class);
                    // The product is looked up from the current list at click time, not captured
                    // at bind, and passed by its typeInfo value.
                    intent.putExtra("PRODUCT_ID",products.get(index).getTypeInfo());   
                    intent.putExtra("TURN_FROM","首页热销商品");//TURN_FROM 进入该商品详情界面的来源
                    context.startActivity(intent);                	              
				} catch (Exception e) {
					Log.e("HotSaleAdapter", "Failed to open product details", e);
					
				}
                
            }
        });
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EfunProduct product = products.get(position);
        // Stored as a boxed Integer that the click handler casts back; a tag of any other type
        // would make that cast fail and the click be ignored.
        holder.mLlcontent.setTag(position);
        // Base, path and a fixed size suffix are joined with no separator: base B and path P give
        // B + P + "234x250q70.webp".
        String imgUrl = AppConfig.imageUrl + product.getImgPath()+"234x250q70.webp";
        ImageLoader.showImgFit(context, imgUrl, holder.img);
        holder.tvPrice.setText("¥"+ CommonUtils.priceFormat(Double.valueOf(product.getEqPrice())));
	    if (type == 2){
		    holder.tvName.setGravity(Gravity.CENTER_HORIZONTAL);//居中  
	    	holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.colorAuxiliary));
	    	holder.tvName.setText("¥" +product.getMarketPrice());
	    	// Strike-through is added to the existing paint flags rather than replacing them.
	    	holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线
	    	holder.tvPrice.setBackgroundResource(R.mipmap.index_ms_p);
	    	holder.tvPrice.setTextColor(Color.WHITE);
	    }else {
		    holder.tvName.setGravity(Gravity.CENTER_HORIZONTAL);//居中
	    	holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.colorRoutine));
	    	holder.tvName.setText(product.getProName());
	    	holder.tvPrice.setBackgroundColor(Color.WHITE);
	    	holder.tvPrice.setTextColor(priceColor);
	    }

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return products == null ? 0 : products.size();
    }

    /**
     * Fields stay package-private so the generated ViewBinding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout mLlcontent;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
