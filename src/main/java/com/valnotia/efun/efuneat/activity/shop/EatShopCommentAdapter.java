/*
 * Shows a list of shop evaluations as RecyclerView rows. setListBean swaps in a list and redraws,
 * onCreateViewHolder inflates a row whose views MyHolder binds, and onBindViewHolder fills that
 * row from one EvaluationInfo. Each row's photos go into a grid fed by a new PhotoGridAdapter, and
 * tapping a photo opens PicassoPhotoActivity with that row's image paths and the tapped index. The
 * list is kept by reference, not copied, and a null list shows zero rows.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.valnotia.efun.activity.photo.PicassoPhotoActivity;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListUtils;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class EatShopCommentAdapter extends RecyclerView.Adapter<EatShopCommentAdapter.MyHolder> {

    /**
     * Rows in display order. It is null until setListBean runs, and getItemCount treats null as
     * empty.
     */
    private List<ShopEvaluationPage.EvaluationInfo> listBean;
    private Context context;

    /**
     * Replaces the whole list and redraws every row. Later edits to the passed list appear only
     * after another notify call.
     */
    public void setListBean(List<ShopEvaluationPage.EvaluationInfo> list) {
        listBean = list;
        notifyDataSetChanged();
    }

    public List<ShopEvaluationPage.EvaluationInfo> getList(){
        return listBean;
    }

    public EatShopCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public EatShopCommentAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eat_shop_comment_fra, parent, false);
        return new EatShopCommentAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final EatShopCommentAdapter.MyHolder holder, int position) {
        final ShopEvaluationPage.EvaluationInfo evaluation = listBean.get(position);
        // An anonymous row keeps url empty, so the evaluation's avatar path is not used. Otherwise
        // the path is appended to the image base URL, with the default head image as the loader's
        // fallback resource.
        String url = "";
        if (1 == evaluation.getIs_anonymity()){//是否匿名 0否 1是
            holder.mTvUserName.setText(R.string.comment_user_anonymous);
        }else{
            holder.mTvUserName.setText(evaluation.getUser_name());
            url = AppConfig.getImageUrl()+ evaluation.getAvatar_org();
        }
        ImageLoader.getInstance().showCircleImg(context,url,holder.mIvUserhead,R.mipmap.ic_pj_mrimg);
        holder.mRatingbarCommentItem.setRating(evaluation.getPraise_radio());
        holder.mTvCommnetTime.setText(evaluation.getCreate_time());

        // Every visibility below is set in both branches because holders are recycled. A view
        // hidden for one evaluation would otherwise stay hidden for the next.
        if (evaluation.getIs_award() == 0) {//是否中奖, 0：不中奖 1：中奖
            holder.mIvAward.setVisibility(View.GONE);
        }else {
            holder.mIvAward.setVisibility(View.VISIBLE);
        }

        /**
         * 评价内容
         */
        String content = "";
        // Good and bad words are joined with no separator, and custom text follows a comma only
        // when something comes before it. For example, good "Tasty", no bad words and custom
        // "Fast" gives "Tasty,Fast". Custom "Fast" alone gives "Fast". When all three are empty,
        // the text view is hidden.
        if (!TextUtils.isEmpty(evaluation.getGood_reputation_words())) {//好评语
            content += evaluation.getGood_reputation_words();
        }
        if (!TextUtils.isEmpty(evaluation.getBad_reputation_words())) {//差评语
            content += evaluation.getBad_reputation_words();
        }
        if (!TextUtils.isEmpty(evaluation.getContent())) {//自定义评价内容
            if (TextUtils.isEmpty(content)) {
                content = evaluation.getContent();
            }else {
                content += "," + evaluation.getContent();
            }
        }
        if (TextUtils.isEmpty(content)) {
            holder.mTvCommentContent.setVisibility(View.GONE);
        }else {
            holder.mTvCommentContent.setText(content);
            holder.mTvCommentContent.setVisibility(View.VISIBLE);
        }

        /**
         * 商家回复
         */
        String reply = evaluation.getShop_reply();
        if (!TextUtils.isEmpty(reply)) {
            // The label is styled through Html.fromHtml. The reply text and the arrow are shown or
            // hidden together.
            String sb = "<font color='#446889'>商家回复：</font>" + reply;

            holder.mTvBusinessReply.setText(Html.fromHtml(sb));
            holder.mTvBusinessReply.setVisibility(View.VISIBLE);
            holder.mIvRepayArrow.setVisibility(View.VISIBLE);

        }else {
            holder.mTvBusinessReply.setVisibility(View.GONE);
            holder.mIvRepayArrow.setVisibility(View.GONE);
        }

        /**
         * 评价图片
         */
        List<ShopEvaluationPage.EvaluationInfo.EvaluationImage> imgs = evaluation.getImgs();
        // Built fresh on each bind and captured by the click listener, so each row's viewer gets
        // only its own paths.
        final List<String> imagePaths = new ArrayList<>();
        if (ListUtils.isEmpty(imgs)) {
            holder.mGvCommentPhotoList.setVisibility(View.GONE);
        }else {
            holder.mGvCommentPhotoList.setVisibility(View.VISIBLE);
            // A new grid adapter is made on each bind, replacing the one left by the holder's
            // previous evaluation.
            PhotoGridAdapter adapter = new PhotoGridAdapter(context, imgs);
            holder.mGvCommentPhotoList.setAdapter(adapter);

            for (ShopEvaluationPage.EvaluationInfo.EvaluationImage img : imgs) {
                imagePaths.add(img.getImg_path());
            }

            // The clicked grid position matches an index in imagePaths, because both follow the
            // order of imgs. The viewer receives the raw paths, without the image base URL that
            // PhotoGridAdapter prepends for display.
            holder.mGvCommentPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, PicassoPhotoActivity.class);
                    // The cast holds because imagePaths was created as an ArrayList above.
                    intent.putStringArrayListExtra("URL", (ArrayList<String>) imagePaths);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
      return listBean == null ? 0 : listBean.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row, so the fields can be used
     * as soon as the constructor returns.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_userhead)
        ImageView mIvUserhead;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.ratingbar_comment_item)
        ProperRatingBar mRatingbarCommentItem;
        @BindView(R.id.tv_commnet_time)
        TextView mTvCommnetTime;
        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @BindView(R.id.tv_user_experience)
        TextView mTvUserExperience;
        @BindView(R.id.gv_comment_photo_list)
        AbsoluteGridViewH mGvCommentPhotoList;
        @BindView(R.id.iv_repay_arrow)
        ImageView mIvRepayArrow;
        @BindView(R.id.tv_business_reply)
        TextView mTvBusinessReply;
        @BindView(R.id.iv_award)
        ImageView mIvAward;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid adapter over one evaluation's images. getItem returns the position itself, not the
     * image. Each cell is a SquareImageView created on first use and then reused.
     */
    class PhotoGridAdapter extends BaseAdapter {

        private Context context;
        private List<ShopEvaluationPage.EvaluationInfo.EvaluationImage> imgs;

        public PhotoGridAdapter(Context context, List<ShopEvaluationPage.EvaluationInfo.EvaluationImage> imgs) {
            this.context = context;
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            return imgs == null ? 0 : imgs.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as is. The cast below assumes that every view the
            // grid hands back was created here.
            if (convertView == null) {
                convertView = new SquareImageView(context);
            }

            ImageLoader.showImg(context,AppConfig.getImageUrl()+ imgs.get(position).getImg_path(),(SquareImageView) convertView);

            return convertView;
        }


    }
}
