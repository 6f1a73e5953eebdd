/*
 * ViewPager adapter that builds one card per HomeSpecialInfo: shop name, banner and logo images,
 * and the shop's first discounted product with its prices. instantiateItem inflates a new card
 * every time with no reuse and adds it to the container. The card view itself serves as the page
 * key, which isViewFromObject compares by identity and destroyItem removes. Tapping a card opens
 * DiscountedZoneAty for that shop.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.discounted.DiscountedZoneAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

import java.util.List;

public class HomeSpecialPagerAdapter extends PagerAdapter {

    private Context context;
    private List<HomeSpecialInfo> specialList;

    public HomeSpecialPagerAdapter(Context context, List<HomeSpecialInfo> shopList) {
        this.context = context;
        this.specialList = shopList;
    }

    @Override
    public int getCount() {
        // Null or empty list both give zero pages; any other size is returned as is.
        return null == specialList || specialList.size() == 0 ? 0 : specialList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout root is cast to LinearLayout here and again in destroyItem, so it must stay a
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_special_new, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout ll_view = (LinearLayout) view;

        HomeSpecialInfo special = specialList.get(position);

        TextView shop_name=(TextView)ll_view.findViewById(R.id.tv_special_shop_name);
        shop_name.setText(special.getShop_name());

        RoundedImageView img_pretty=(RoundedImageView)ll_view.findViewById(R.id.img_prettyImg);
        RoundedImageView img_bg=(RoundedImageView)ll_view.findViewById(R.id.img_bg);
        // Only the top corners are rounded, by 4 each, and circle mode is turned off for both
        // images.
        img_pretty.setCornerTopLeftRadius(4);
        img_pretty.setCornerTopRightRadius(4);
        img_pretty.isCircle(false);
        img_bg.setCornerTopLeftRadius(4);
        img_bg.setCornerTopRightRadius(4);
        img_bg.isCircle(false);
        ImageLoader.showImg(context, AppConfig.getImageUrl()+special.getPrettyImg(),img_pretty, R.mipmap.eat_shop_grey);
        ImageView shopLogoImg=(ImageView) ll_view.findViewById(R.id.img_shop_logo);
        ImageLoader.showImg(context, AppConfig.getImageUrl()+special.getShop_logo(),shopLogoImg, R.mipmap.eat_shop_grey);

        // Only the first entry of pros is shown. An empty list yields null, and the product views
        // then keep whatever the layout defines.
        HomeSpecialInfo.Pros pros =special.getPros().isEmpty() ? null : special.getPros().get(0);
        ImageView product_img=(ImageView) ll_view.findViewById(R.id.img_product_img);
        TextView product_name=(TextView) ll_view.findViewById(R.id.tv_product_name);;
        TextView ClickNumber = (TextView) ll_view.findViewById(R.id.tv_click_number);
        TextView tv_eq_price=(TextView) ll_view.findViewById(R.id.tv_eq_price);
        tv_eq_price.getPaint().setAntiAlias(true);
        // Adds strike-through to the flags already on the paint instead of replacing them, so the
        // reference price is drawn crossed out.
        tv_eq_price.getPaint().setFlags(tv_eq_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView hotView=(ImageView) ll_view.findViewById(R.id.img_hotView);
        TextView paciMsg=(TextView) ll_view.findViewById(R.id.tv_paci_msg);
        TextView special_Price=(TextView) ll_view.findViewById(R.id.tv_special_price);

        if (pros != null) {
            ImageLoader.showImg(context, AppConfig.getImageUrl() + pros.getProduct_img(), product_img, R.mipmap.eat_shop_grey);
            product_name.setText(pros.getProduct_name());
            // Appends the fixed label to the click count, so 12 shows as "12人关注中".
            ClickNumber.setText(pros.getClick_number() + "人关注中");
            tv_eq_price.setText("¥" + CommonUtils.douFormat(Double.valueOf(pros.getEq_price())));
            if (pros.isHotView()) {
                // Discount label, shown only for hot products. INVISIBLE still keeps its space, so
                // the card layout does not shift.
                paciMsg.setText("活动降价" + pros.getSpecialPercent());
                paciMsg.setVisibility(View.VISIBLE);
            } else {
                paciMsg.setVisibility(View.INVISIBLE);
            }
            // The price string is parsed to a double before formatting; text that is not numeric
            // throws and stops this page from being built.
            special_Price.setText("¥" + CommonUtils.douFormat(Double.valueOf(pros.getSpecial_price())));
        }

        ll_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscountedZoneAty.class);
                // The shop id is looked up in the list when the card is tapped, not when it is
                // built.
                intent.putExtra("topShopId",specialList.get(position).getShop_id());
                context.startActivity(intent);
            }

        });
        container.addView(ll_view);

        return ll_view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem.
        container.removeView((LinearLayout)object);
    }

}
