/*
 * Supplies evaluation rows to a RecyclerView. setListBean swaps in a new list and redraws every
 * row. onBindViewHolder copies one EatShopEvaluateInfo into a row: name and avatar (respecting
 * anonymity), rating, time, reward icon, content, merchant reply and a photo grid. Tapping a photo
 * opens a full-screen viewer on the whole image list. Each MyHolder binds its view fields in its
 * constructor.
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
import com.valnotia.efun.views.SquareImageView;
import com.valnotia.efun.views.materialratingbar.MaterialRatingBar;

import java.util.ArrayList;
import java.util.List;

public class EatShopeValuateAdapter extends RecyclerView.Adapter<EatShopeValuateAdapter.MyHolder> {
  private Context context;
  private List<EatShopEvaluateInfo> evaluateList;

  /**
   * The adapter stores the caller's list reference, not a copy. Passing null is allowed, because
   * getItemCount then reports 0.
   */
  public void setListBean(List<EatShopEvaluateInfo> evaluateList) {
    this.evaluateList = evaluateList;
    this.notifyDataSetChanged();
  }

  public List<EatShopEvaluateInfo> getList() {
    return evaluateList;
  }

  public EatShopeValuateAdapter(Context context) {
    this.context = context;
  }


  @Override
  public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eat_shop_evaluate, parent, false);


    return new MyHolder(view);
  }

  @Override
  public void onBindViewHolder(final MyHolder holder, int position) {
    EatShopEvaluateInfo info = evaluateList.get(position);


    // For anonymous rows the URL stays empty, so the user's avatar path is never used.
    String iconUrl = "";
    // Only the value 1 counts as anonymous; any other value shows the user name.
    if (1 == info.getIsAnonym()) {
      holder.mTvUserName.setText(R.string.comment_user_anonymous);
    } else {
      holder.mTvUserName.setText(info.getUserName());
      // The base URL and the avatar path are joined with no separator. For example, base "B" and
      // avatar "u/1.jpg" give "Bu/1.jpg", so any slash must already be in one of the two parts.
      iconUrl = AppConfig.getImageUrl() + info.getAvatar();
    }
    ImageLoader.getInstance().showCircleImg(context, iconUrl, holder.mIvUserhead, R.mipmap.ic_pj_mrimg);

    holder.mRatingbarCommentItem.setRating(info.getStar());
    holder.mTvCommnetTime.setText(info.getCreateTime());


    // 已回复时显示奖励图标
    if (info.getIsReply() == 0) {
      // Rows are recycled, so every branch sets visibility both ways. A reused row would otherwise
      // keep the previous row's state.
      holder.mIvAward.setVisibility(View.GONE);
    } else {
      holder.mIvAward.setVisibility(View.VISIBLE);
    }

    final String content = info.getContent();
    if (TextUtils.isEmpty(content)) {
      holder.mTvCommentContent.setVisibility(View.GONE);
    } else {
      holder.mTvCommentContent.setText(content);
      holder.mTvCommentContent.setVisibility(View.VISIBLE);
    }


    final String reply = info.getReply();
    if (!TextUtils.isEmpty(reply)) {
      // The reply is joined to a colored label and parsed with Html.fromHtml. Any markup inside
      // the reply text is therefore interpreted as well.
      String replyContent = "<font color='#446889'>商家回复：</font>" + reply;
      holder.mTvBusinessReply.setText(Html.fromHtml(replyContent));
      holder.mTvBusinessReply.setVisibility(View.VISIBLE);
      holder.mIvRepayArrow.setVisibility(View.VISIBLE);
    } else {
      holder.mTvBusinessReply.setVisibility(View.GONE);
      holder.mIvRepayArrow.setVisibility(View.GONE);
    }


    // 评价图片
    final List<String> imgList = info.getImgList();
    if (ListUtils.isEmpty(imgList)) {
      holder.mGvCommentPhotoList.setVisibility(View.GONE);
    } else {
      holder.mGvCommentPhotoList.setVisibility(View.VISIBLE);
      // A new photo adapter and a new click listener are created on every bind, so a recycled row
      // shows only its own images.
      CommentPhotoAdapter commentPhotoAdapter = new CommentPhotoAdapter(context, imgList);
      holder.mGvCommentPhotoList.setAdapter(commentPhotoAdapter);
      holder.mGvCommentPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Intent intent = new Intent(context, PicassoPhotoActivity.class);
          // The cast requires the list from getImgList to be an ArrayList. The position passed
          // with it is the index of the tapped image within the grid.
          intent.putStringArrayListExtra("URL", (ArrayList<String>) imgList);
          intent.putExtra("position", position);
          context.startActivity(intent);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return evaluateList == null ? 0 : evaluateList.size();
  }

  /**
   * Supplies the photo grid with one square image view per URL. getItem and getItemId both return
   * the position, not the URL.
   */
  class CommentPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> imageUrls;

    public CommentPhotoAdapter(Context context, List<String> imageUrls) {
      this.context = context;
      this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
      return imageUrls == null ? 0 : imageUrls.size();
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
      View view;
      // A recycled convertView is reused and assumed to be the SquareImageView created here.
      if (convertView == null) {
        view = new SquareImageView(context);
      } else {
        view = convertView;
      }
      // Each image's full URL is the configured base followed by the stored path, the same joining
      // used for avatars.
      ImageLoader.showImg(context, AppConfig.getImageUrl() + imageUrls.get(position), (SquareImageView) view);
      return view;
    }
  }

  public class MyHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_userhead)
    ImageView mIvUserhead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ratingbar_comment_item)
    MaterialRatingBar mRatingbarCommentItem;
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
}
