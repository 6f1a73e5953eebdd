/*
 * Shows a read-only list of product reviews. Each row picks a real or anonymous avatar and name by
 * the public flag, then fills rating, text and time, shows a winning-count line only for type 2
 * reviews, and shows an image grid only when the review has pictures. Tapping a picture opens
 * PicassoPhotoActivity with the whole image list and the tapped index.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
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

public class EvaluateAdapter extends BaseAdapter {
    private List<GoodsEvaluateList> evaluates;
    private Context context;
    /**
     * Built once per adapter and prefixed to each avatar path.
     */
    String imageUrlPrefix = "" + AppConfig.getImageUrl();
    private String winningTimesFormat;

    public EvaluateAdapter(List<GoodsEvaluateList> evaluates,Context context) {
        this.evaluates = evaluates;
        this.context = context;
        // Read once so every row formats the winning count with String.format against this
        // resource.
        this.winningTimesFormat = context.getString(R.string.efun_winning_times);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view asks for no items.
        return evaluates==null?0:evaluates.size();
    }

    @Override
    public Object getItem(int i) {
        return evaluates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GoodsEvaluateList evaluate = evaluates.get(i);

        ViewHolder viewHolder;
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_goods_detail_evaluate_item, null);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //头像和用户名，匿名或公开
        if (evaluate.getIsPublic() == 1) {
            ImageLoader.showImg(context, imageUrlPrefix + evaluate.getAvatar(), viewHolder.imgCommentItem);
            viewHolder.tvName.setText(evaluate.getUserName());
        } else {
            viewHolder.imgCommentItem.setImageResource(R.mipmap.ic_avator);
            viewHolder.tvName.setText(R.string.comment_user_anonymous);
        }

        viewHolder.ratingbarCommentItem.setRating(evaluate.getPraiseRadio());

        viewHolder.tvCommentItemContent.setText(evaluate.getContent());
        viewHolder.tvTime.setText(evaluate.getEvaluateTime());

        //中奖次数
        if (evaluate.getType() == 2) {
            viewHolder.tvEfunTimes.setText(String.format(winningTimesFormat,evaluate.getEfunId()));
            viewHolder.tvEfunTimes.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvEfunTimes.setVisibility(View.GONE);
        }
        //图片
        final List<String> imgs = evaluate.getProEvaImgs();
        // Null or empty lists hide the grid; its previous adapter stays attached but is not
        // visible.
        if (imgs==null || imgs.size()<=0)
            viewHolder.gridCommentItem.setVisibility(View.GONE);
        else {
            viewHolder.gridCommentItem.setVisibility(View.VISIBLE);
            viewHolder.gridCommentItem.setAdapter(new ImageAdapter(imgs, context));
            viewHolder.gridCommentItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    //查看大图
                    Intent intent = new Intent(context,
                            PicassoPhotoActivity.class);

                    // The cast needs getProEvaImgs to return an ArrayList, or opening the viewer
                    // throws ClassCastException.
                    intent.putStringArrayListExtra("URL", (ArrayList<String>) imgs);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            // Sized after the adapter is set so the grid shows all its cells inside the list row.
            ListViewHeightUtils.setGridViewHeightBasedOnChildren(viewHolder.gridCommentItem);
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.img_comment_item)
        ImageView imgCommentItem;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ratingbar_comment_item)
        ProperRatingBar ratingbarCommentItem;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_efun_times)
        TextView tvEfunTimes;
        @BindView(R.id.tv_comment_item_content)
        TextView tvCommentItemContent;
        @BindView(R.id.grid_comment_item)
        AbsoluteGridViewH gridCommentItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
