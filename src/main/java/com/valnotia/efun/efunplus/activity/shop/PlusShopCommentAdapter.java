/*
 * Shows a shop's customer comments in a RecyclerView, one row per ShopComment. Each row has the
 * author, rating, time and text, an optional grid of photos and an optional shop reply.
 * onBindViewHolder decides for each comment which parts are visible and builds a fresh nested
 * GridAdapter for its photos. Tapping a photo opens PicassoPhotoActivity with that comment's whole
 * photo list and the tapped index. Image paths from the comments are prefixed with
 * AppConfig.getImageUrl() before they are loaded.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.photo.PicassoPhotoActivity;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.bubbleview.BubbleTextView;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PlusShopCommentAdapter extends RecyclerView.Adapter<PlusShopCommentAdapter.ViewHolder> {

    private Context context;
    private List<EfunPlusShopInfo.ShopComment> comments;
    private LayoutInflater inflater;

    public PlusShopCommentAdapter(Context context, List<EfunPlusShopInfo.ShopComment> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_plus_shop_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EfunPlusShopInfo.ShopComment comment = comments.get(position);

        // An isAnonym value of 1 hides the author: the default avatar and the anonymous label
        // replace the stored avatar and name.
        if (1 == comment.getIsAnonym()) {
            holder.imgAvator.setImageResource(R.mipmap.ic_avator);
            holder.tvUser.setText(R.string.comment_user_anonymous);
        } else {
            ImageLoader.getInstance().showCircleImg(context, AppConfig.getImageUrl() + comment.getAvatar(), holder.imgAvator, R.mipmap.ic_avator);
            holder.tvUser.setText(comment.getUserName());
        }
        holder.ratingBar.setRating(comment.getLevel());
        holder.tvTime.setText(comment.getOrderByCreateTime());
        // Visibility is set on both branches because holders are recycled. Otherwise a row for an
        // empty comment could keep the visible text view of an earlier comment.
        if (TextUtils.isEmpty(comment.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(comment.getContent());
        }

        if (comment.getImgList() != null && comment.getImgList().size() > 0) {
            // The column count depends on the photo count. One, two or exactly four photos use two
            // columns, so four photos form a 2 by 2 square. Three, five or more photos use three
            // columns.
            if (comment.getImgList().size() > 2 && comment.getImgList().size() != 4) {
                // Vertical scrolling is turned off so the nested grid does not scroll by itself
                // inside the comment list.
                holder.gvPhotos.setLayoutManager(new GridLayoutManager(context, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            } else {
                holder.gvPhotos.setLayoutManager(new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }

            holder.gvPhotos.setVisibility(View.VISIBLE);
            // The cast needs the comment's list to be an ArrayList at runtime; any other List
            // implementation throws ClassCastException here.
            holder.gvPhotos.setAdapter(new GridAdapter(context, (ArrayList<String>) comment.getImgList()));
        } else
            holder.gvPhotos.setVisibility(View.GONE);

        final String reply = comment.getReply();
        // The reply shows only when it is non-empty and isReply is 1. The text is rendered as HTML
        // so that the label in front of it keeps its font color.
        if (!TextUtils.isEmpty(reply) && 1 == comment.getIsReply()) {
            String text = "<font color='#446889'>商家回复：</font>" + reply;
            holder.btvReply.setText(Html.fromHtml(text));
            holder.btvReply.setVisibility(View.VISIBLE);
        } else {
            holder.btvReply.setVisibility(View.GONE);
            holder.btvReply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avator)
        ImageView imgAvator;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.rating_bar)
        ProperRatingBar ratingBar;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.gv_photos)
        RecyclerView gvPhotos;
        @BindView(R.id.btv_reply)
        BubbleTextView btvReply;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the photos of one comment. A new instance holding that comment's path list is created
     * each time a row is bound.
     */
    class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyHolder> {

        private Context context;
        private ArrayList<String> photoUrls;

        public GridAdapter(Context context, ArrayList<String> photoUrls) {
            this.context = context;
            this.photoUrls = photoUrls;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the outer adapter's inflater, created from the outer context.
            View view = inflater.inflate(R.layout.item_efun_plus_comment_photo, null);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Each cell loads the base image URL joined with the stored path at its position.
            ImageLoader.showImg(context, AppConfig.getImageUrl() + photoUrls.get(position), holder.imageView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return photoUrls == null ? 0 : photoUrls.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imageView)
            RoundedImageView imageView;

            MyHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extras carry the stored photo paths unchanged, without the base
                        // image URL, plus the cell's current adapter position as the starting
                        // index.
                        Intent intent = new Intent(GridAdapter.this.context, PicassoPhotoActivity.class);
                        intent.putStringArrayListExtra("URL", GridAdapter.this.photoUrls);
                        intent.putExtra("position", getAdapterPosition());
                        GridAdapter.this.context.startActivity(intent);
                    }
                });
            }
        }
    }
}
