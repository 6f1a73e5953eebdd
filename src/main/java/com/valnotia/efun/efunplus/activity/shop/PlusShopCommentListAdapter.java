/*
 * Fills a RecyclerView with shop comments. Each row shows the author or an anonymous placeholder,
 * the rating, the time, optional text, an optional photo grid and an optional merchant reply. The
 * photo grid is a nested RecyclerView driven by the inner GridAdapter, which is built fresh on
 * each row bind from that comment's image paths. Tapping a photo opens a viewer with the whole
 * path list and the tapped index.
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
import com.valnotia.efun.efuneat.activity.shop.ShopInfo2;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.bubbleview.BubbleTextView;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PlusShopCommentListAdapter extends RecyclerView.Adapter<PlusShopCommentListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<ShopInfo2.ShopComment> comments;
    private Context context;

    /**
     * The list is kept by reference; a null list shows as empty because getItemCount returns zero
     * for it.
     */
    public PlusShopCommentListAdapter(Context context, List<ShopInfo2.ShopComment> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PlusShopCommentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_plus_shop_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlusShopCommentListAdapter.ViewHolder holder, int position) {
        ShopInfo2.ShopComment shopComment = comments.get(position);
        //用户头像
        if (1 == shopComment.getIsAnonym()) {//1:匿名
            holder.imgAvator.setImageResource(R.mipmap.ic_avator);
            holder.tvUser.setText(R.string.comment_user_anonymous);//用户昵称
        } else {
            ImageLoader.getInstance().showCircleImg(context,
                    AppConfig.getImageUrl() + shopComment.getAvatar(), holder.imgAvator, R.mipmap.ic_avator);
            holder.tvUser.setText(shopComment.getUserName());//用户昵称
        }
        //评分
        holder.ratingBar.setRating(shopComment.getLevel());
        //评论时间
        holder.tvTime.setText(shopComment.getOrderByCreateTime());
        //评论内容
        if (TextUtils.isEmpty(shopComment.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(shopComment.getContent());
        }
        //评论图片
        if (shopComment.getImgList() != null && shopComment.getImgList().size() > 0) {
            holder.gvPhotos.setVisibility(View.VISIBLE);
            // The photo count picks the columns: 1, 2 or 4 photos use two columns (4 fills a 2x2
            // square), while 3, 5 or more use three, so 5 photos lay out as 3 then 2. Vertical
            // scrolling is turned off in both grids.
            if (shopComment.getImgList().size() > 2 && shopComment.getImgList().size() != 4) {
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
            // A new grid adapter is set on each bind because the holder may have shown another
            // comment's photos. GridAdapter takes an ArrayList because it later hands that same
            // list to the viewer intent.
            holder.gvPhotos.setAdapter(new GridAdapter(context, (ArrayList<String>) shopComment.getImgList()));
        } else {
            holder.gvPhotos.setVisibility(View.GONE);
        }
        //回复
        String reply = shopComment.getReply();
        // The reply bubble shows only when reply text exists and the reply flag is exactly 1;
        // otherwise it is hidden, so a recycled row does not keep an earlier reply.
        if (TextUtils.isEmpty(reply) || 1 != +shopComment.getIsReply()) {
            holder.btvReply.setVisibility(View.GONE);
            holder.btvReply.setVisibility(View.GONE);
        } else {
            // The label is wrapped in a font tag and rendered through Html.fromHtml, so only the
            // label is coloured, but the reply text itself is also parsed as HTML.
            reply = "<font color='#446889'>商家回复：</font>" + reply;
            holder.btvReply.setText(Html.fromHtml(reply));
            holder.btvReply.setVisibility(View.VISIBLE);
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
     * It is an inner class so it can reuse the outer adapter's inflater; its own context field
     * shadows the outer one.
     */
    class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyHolder> {
        private Context context;
        private ArrayList<String> imageUrls;

        public GridAdapter(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_efun_plus_comment_photo, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            ImageLoader.showImg(context, AppConfig.getImageUrl() + imageUrls.get(position), holder.imageView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imageView)
            RoundedImageView imageView;

            MyHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // A click passes the full path list under "URL" and the tapped index under
                // "position". The paths are sent as stored, without the image host prefix that
                // onBindViewHolder adds.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GridAdapter.this.context, PicassoPhotoActivity.class);
                        intent.putStringArrayListExtra("URL", imageUrls);
                        intent.putExtra("position", getAdapterPosition());
                        GridAdapter.this.context.startActivity(intent);
                    }
                });
            }
        }
    }
}
