/*
 * Shows ShopInfo2.ShopComment rows in a RecyclerView, each with avatar, name, rating, time, text,
 * a nested photo grid and an optional shop reply. The list is the caller's own, held by reference,
 * so the caller changes it and sends the notify calls. Each photo grid gets a new GridAdapter over
 * that comment's image paths. Its cells use the outer inflater and open PicassoPhotoActivity with
 * the full path list and the tapped index.
 */
package com.valnotia.efun.efuneat.activity.shop;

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

public class EatShopCommentAdapterNew extends RecyclerView.Adapter<EatShopCommentAdapterNew.ViewHolder> {

    private Context context;
    private List<ShopInfo2.ShopComment> items;
    /**
     * Created once from the constructor's context and shared with GridAdapter for inflating photo
     * cells.
     */
    private LayoutInflater inflater;

    public EatShopCommentAdapterNew(Context context, List<ShopInfo2.ShopComment> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_plus_shop_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopInfo2.ShopComment comment = items.get(position);
        // Anonymous rows show the built-in avatar resource and a fixed name. Other rows load the
        // avatar from the base URL plus the path, using the same resource as fallback.
        if (1 == comment.getIsAnonym())
        {
            holder.imgAvator.setImageResource(R.mipmap.ic_avator);
            holder.tvUser.setText(R.string.comment_user_anonymous);
        }else {
            ImageLoader.getInstance().showCircleImg(context, AppConfig.getImageUrl()+ comment.getAvatar(), holder.imgAvator, R.mipmap.ic_avator);
            holder.tvUser.setText(comment.getUserName());
        }
        holder.ratingBar.setRating(comment.getLevel());
        holder.tvTime.setText(comment.getOrderByCreateTime());
        if (TextUtils.isEmpty(comment.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        }else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(comment.getContent());
        }

        /**
         * 评论图片
         */
        if (comment.getImgList() == null || comment.getImgList().size() <= 0)
        {
            holder.gvPhotos.setVisibility(View.GONE);
        }else {
            // Column rule: 1, 2 or 4 photos use two columns, and 3 or any count above 4 uses
            // three. For example, 4 photos lay out 2 by 2, and 5 photos as 3 then 2. The manager
            // is replaced on every bind, and its vertical scrolling is turned off.
            if (comment.getImgList().size() > 2 && 4 != comment.getImgList().size())
                holder.gvPhotos.setLayoutManager(new GridLayoutManager(context, 3){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            else
                holder.gvPhotos.setLayoutManager(new GridLayoutManager(context, 2){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            holder.gvPhotos.setVisibility(View.VISIBLE);
            // The cast needs getImgList to return an ArrayList at run time. The same list object
            // becomes the viewer's path list when a cell is clicked.
            holder.gvPhotos.setAdapter(new GridAdapter(context, (ArrayList<String>) comment.getImgList()));
        }

        /**
         * 商家回复，是否有回复
         */
        String reply = comment.getReply();
        // The bubble shows only when the reply text is non-empty and isReply is 1. Failing either
        // one hides it.
        if (!TextUtils.isEmpty(reply) && 1 == comment.getIsReply()) {
            String sb = "<font color='#446889'>商家回复：</font>" + reply;

            holder.btvReply.setText(Html.fromHtml(sb));
            holder.btvReply.setVisibility(View.VISIBLE);

        }else {
            holder.btvReply.setVisibility(View.GONE);
            holder.btvReply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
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
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyHolder> {
        private ArrayList<String> paths;
        private Context context;
        public GridAdapter(Context context,ArrayList<String> paths){
            this.context = context;
            this.paths = paths;
        }
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the outer adapter's inflater, so cells inflate with the context given to
            // EatShopCommentAdapterNew.
            View layout = inflater.inflate(R.layout.item_efun_plus_comment_photo,parent,false);
            return new MyHolder(layout);
        }
        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {
            // The displayed URL is the base URL plus the path, while the viewer receives the paths
            // without the base.
            ImageLoader.showImg(context, AppConfig.getImageUrl()+ paths.get(position), holder.imageView);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public int getItemCount() {
            return paths == null ? 0 : paths.size();
        }
        class MyHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.imageView)
            RoundedImageView imageView;
            MyHolder(View view){
                super(view);
                ButterKnife.bind(this,view);
                // The listener is set once per holder and reads paths and getAdapterPosition at
                // click time, so a reused holder reports its current position. During a pending
                // adapter update that position can be RecyclerView.NO_POSITION.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicassoPhotoActivity.class);
                        intent.putStringArrayListExtra("URL", paths);
                        intent.putExtra("position", getAdapterPosition());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }
}
