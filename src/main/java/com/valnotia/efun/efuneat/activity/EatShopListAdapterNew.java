/*
 * Displays a list of EatShopListInfo records as RecyclerView rows and opens a shop screen when an
 * open shop is tapped. The list comes from the constructor or is replaced through setList.
 * onBindViewHolder turns each record's sale status, rating, distance and lucky-index fields into
 * view visibility, text and colors. Because holders are recycled, each bind resets the views that
 * an earlier record may have changed. Taps route by shop type: Plus shops start EfunPlusShopAty
 * directly, and the rest must first pass ShopHelper.checkShopPro before EatShopMainAty starts.
 */
package com.valnotia.efun.efuneat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ShopHelper;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class EatShopListAdapterNew extends RecyclerView.Adapter<EatShopListAdapterNew.ViewHolder> {

    private Context context;
    private List<EatShopListInfo> list;
    private LayoutInflater inflater;
    private int selectTabType = 1;

    public EatShopListAdapterNew(Context context, List<EatShopListInfo> list) {
        this.context = context;
        // Keeps the caller's list itself, unlike setList, so later edits by the caller show up
        // here once the adapter is notified.
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<EatShopListInfo> listTemp) {
        // Copies the entries into a new list so later changes to listTemp do not alter what the
        // adapter shows; a null listTemp throws here.
        this.list = new ArrayList<>(listTemp);
        notifyDataSetChanged();
    }

    @Override
    public EatShopListAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_eat_shop_list_new, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final EatShopListInfo info = list.get(position);
        // Holders are reused across rows, so the lucky-index views are hidden first and shown
        // again only in the default branch of the status switch below.
        holder.mIvLuckyIndex.setVisibility(View.GONE);
        holder.mTvLuckyIndex.setVisibility(View.GONE);
        // Plus shops and all other types differ only in the fallback drawable passed to
        // showCircleImg.
        if (CommonUtils.isShopType_Plus(info.getShopType())) {
            ImageLoader.getInstance().showCircleImg(context, AppConfig.getImageUrl() + info.getLogo(), holder.mIvPic, R.mipmap.efun_plus_noneimg);
        } else {
            ImageLoader.getInstance().showCircleImg(context, AppConfig.getImageUrl() + info.getLogo(), holder.mIvPic, R.mipmap.yzeat_ic_dp_top_logo);
        }

        holder.mTvName.setText(info.getShopName());
        // This visibility is provisional, because every branch of the switch below sets
        // mTvLocation visibility again.
        if (TextUtils.isEmpty(info.getCityName())) {
            holder.mTvLocation.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(info.getCityName() + info.getAreaName());
        }
        // The cast truncates, so a star value of 3.7 gives 3 whole stars and, from the next line,
        // one half star; 4.0 gives 4 and 0.
        int star = (int) info.getStar();
        // 1 when the rating has a fractional part
        int halfStar = info.getStar() > star ? 1 : 0;
        holder.mRatingbar.setRating(star, halfStar);
        holder.mTvDistance.setText(CommonUtils.getDistanceFormat(Double.valueOf(info.getDistance())));
        // Statuses 0 and 2 show the opening_soon label and hide rating, distance and location.
        // Status 3 shows the in_the_rest label but keeps those details. Status 1 and any other
        // value hide the label and add the lucky index. Each branch sets the visibility of the
        // label, rating, distance and location, so nothing carries over from a recycled row.
        switch (info.getSaleStatus()) {
            case 0:
            case 2:
                holder.mTvShopStatus.setVisibility(View.VISIBLE);
                holder.mTvShopStatus.setText(R.string.opening_soon);
                holder.mTvShopStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_f96f6d));
                holder.mRatingbar.setVisibility(View.INVISIBLE);
                holder.mTvDistance.setVisibility(View.INVISIBLE);
                holder.mTvLocation.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.mTvShopStatus.setVisibility(View.VISIBLE);
                holder.mTvShopStatus.setText(R.string.in_the_rest);
                holder.mTvShopStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_b3b0b8));
                holder.mRatingbar.setVisibility(View.VISIBLE);
                holder.mTvDistance.setVisibility(View.VISIBLE);
                holder.mTvLocation.setVisibility(TextUtils.isEmpty(info.getCityName()) ? View.INVISIBLE : View.VISIBLE);
                break;
            case 1:
            default:
                holder.mTvShopStatus.setVisibility(View.INVISIBLE);

                holder.mRatingbar.setVisibility(View.VISIBLE);
                holder.mTvDistance.setVisibility(View.VISIBLE);
                holder.mTvLocation.setVisibility(TextUtils.isEmpty(info.getCityName()) ? View.INVISIBLE : View.VISIBLE);
                holder.mIvLuckyIndex.setVisibility(View.VISIBLE);
                holder.mTvLuckyIndex.setVisibility(View.VISIBLE);
                // A lucky index of 0 shows 0 alone; any other value gets a trailing plus, so 12
                // shows 12+.
                holder.mTvLuckyIndex.setText(info.getLuckyIndex() == 0 ? "0" : info.getLuckyIndex() + "+");
                ImageLoader.showImgBigFix(context, AppConfig.getImageUrl() + info.getIcon(), holder.mIvLuckyIndex, R.mipmap.xyzs_0);
                // Color.parseColor throws on a string it cannot parse, such as an empty or
                // malformed value, and the catch then falls back to the color6D resource.
                try {
                    holder.mTvLuckyIndex.setTextColor(Color.parseColor(info.getColor()));
                } catch (Exception e) {
                    holder.mTvLuckyIndex.setTextColor(context.getResources().getColor(R.color.color6D));
                    e.printStackTrace();
                }
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only status 1 opens a shop; taps on rows with other statuses do nothing. The Eat
                // check comes first, and a type that is neither Eat nor Plus is also opened as an
                // eat shop.
                switch (info.getSaleStatus()) {
                    case 1:
                        if (CommonUtils.isShopType_Eat(info.getShopType())) {
                            openEatShop(info.getShopId(), info.getShopType());
                        } else if (CommonUtils.isShopType_Plus(info.getShopType())) {
                            openPlusShop(info.getShopId());
                        } else {
                            openEatShop(info.getShopId(), info.getShopType());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

    public void setSelectTabType(int selectTabType) {
        this.selectTabType = selectTabType;
    }

    /**
     * 打开店铺
     */
    private void openEatShop(final String shopId, final int shopType) {
        // The activity starts only from onEnd and only when isSuccess is true, so a failed check
        // leaves the user on the list; onStart does nothing.
        ShopHelper.checkShopPro(context, shopType, shopId, new ShopHelper.ShopProCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(boolean isSuccess) {
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.setClass(context, EatShopMainAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Skips the ShopHelper check that openEatShop performs and starts the Plus shop screen at
     * once, with the same SHOP_ID extra key.
     */
    private void openPlusShop(final String shopId) {
        Intent intent = new Intent();
        intent.setClass(context, EfunPlusShopAty.class);
        intent.putExtra("SHOP_ID", shopId);
        context.startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_shop_status)
        TextView mTvShopStatus;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ratingbar)
        ProperRatingBar mRatingbar;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.rl_content)
        RelativeLayout mRlContent;
        @BindView(R.id.tv_lucky_index)
        TextView mTvLuckyIndex;
        @BindView(R.id.iv_luckly_index)
        ImageView mIvLuckyIndex;


        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through EatShopListAdapterNew$ViewHolder_ViewBinding, so
            // a row layout lacking any bound id throws here at holder creation.
            ButterKnife.bind(this, view);
        }
    }


}
