/*
 * Turns a list of goods evaluations into list rows. Each row shows the reviewer, star rating, date
 * and text, plus an optional merchant reply, an optional photo grid, and a badge for evaluations
 * of type 2. Rows are recycled through a ViewHolder stored in the row's tag, so getView must set
 * every view's content and visibility on each call to clear what the previous item left behind.
 * Tapping a photo opens PicassoPhotoActivity with the full URL list and the index that was tapped.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.ImageAdapter;
import com.valnotia.efun.activity.photo.PicassoPhotoActivity;
import com.valnotia.efun.bean.GoodsEvaluateList;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class GoodCommentAdapter extends BaseAdapter {
    /**
     * Stored by reference from the constructor. getCount treats null as zero rows.
     */
    private List<GoodsEvaluateList> evaluateList;
    /**
     * Image host prefix, read once per adapter. Each avatar path is appended to it to form the
     * image address.
     */
    String imageUrl = "" + AppConfig.getImageUrl();
    private Context context;

    public GoodCommentAdapter(List<GoodsEvaluateList> evaluateList, Context context) {
        this.evaluateList = evaluateList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return evaluateList == null ? 0 : evaluateList.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GoodsEvaluateList good = evaluateList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Because the row is inflated with a null parent, the inflater ignores the layout
            // params on the row's root view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The badge is shown only for type 2 and hidden for every other type, because a recycled
        // row may still be showing it.
        if (good.getType() == 2) {
            holder.imgWin.setVisibility(View.VISIBLE);
        } else {
            holder.imgWin.setVisibility(View.GONE);
        }
        // Only isPublic == 1 shows the real avatar and name. Any other value shows the default
        // avatar and a fixed anonymous-user label.
        if (good.getIsPublic() == 1) {
            ImageLoader.showImg(context, imageUrl + good.getAvatar(), holder.imgLogo);
            holder.tvUser.setText(good.getUserName());
        } else {
            holder.imgLogo.setImageResource(R.mipmap.ic_avator);
            holder.tvUser.setText("匿名用户");
        }
        // A coloured merchant-reply label is put in front of the reply, and the whole string is
        // parsed as HTML, including the reply text. A null or empty reply hides both the text and
        // its arrow.
        if (!TextUtils.isEmpty(good.getShop_reply())) {
            holder.tvReply.setText(Html.fromHtml("<font color='#446889'>商家回复：</font>" + good.getShop_reply()));
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.imgRepay.setVisibility(View.VISIBLE);
        } else {
            holder.tvReply.setVisibility(View.GONE);
            holder.imgRepay.setVisibility(View.GONE);
        }
        holder.ratingbarCommentItem.setRating(good.getPraiseRadio());
        holder.tvDate.setText(good.getEvaluateTime());
        holder.tvContent.setText(good.getContent());
        final List<String> images = good.getProEvaImgs();
        // A null or empty image list hides the grid. Otherwise a new ImageAdapter and click
        // listener replace the ones left over from the recycled row.
        if (null == images || images.size() <= 0) {
            holder.gridCommentItem.setVisibility(View.GONE);
        } else {
            holder.gridCommentItem.setVisibility(View.VISIBLE);
            ImageAdapter adapter = new ImageAdapter(images, context);
            holder.gridCommentItem.setAdapter(adapter);
            // The listener captures this row's images. Its position parameter hides the row's
            // position, so the index sent is the position of the tapped photo.
            holder.gridCommentItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, PicassoPhotoActivity.class);
                    // The list must be an ArrayList at runtime, because putStringArrayListExtra
                    // accepts only that type.
                    intent.putStringArrayListExtra("URL", (ArrayList) images);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            // This call comes after setAdapter so the helper works with this row's images.
            ListViewHeightUtils.setGridViewHeightBasedOnChildren(holder.gridCommentItem);
        }
        return convertView;
    }

    /**
     * Holds the row's views. ButterKnife looks them up once when the row is inflated, and they are
     * reused each time the row is recycled.
     */
    class ViewHolder {
        @BindView(R.id.iv_repay_arrow)
        ImageView imgRepay;
        @BindView(R.id.tv_shop_reply)
        TextView tvReply;
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.ratingbar_comment_item)
        ProperRatingBar ratingbarCommentItem;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.grid_comment_item)
        AbsoluteGridViewH gridCommentItem;
        @BindView(R.id.img_win)
        ImageView imgWin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
