/*
 * Lists the products of an order for the user to review, keeping one CommentDetail draft per
 * product at the same index. Each row shows the product image, a rating bar, a text box and a
 * picture grid; text and rating changes are written straight into that row's draft, and
 * getComments hands the drafts back to the caller. Tapping the first grid cell posts a
 * MessageEvent carrying the row position on the default EventBus.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentDetail;
import com.valnotia.efun.activity.comment.CommentImageAdapter;
import com.valnotia.efun.bean.NormalOrderProduct;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.OnRatePickedListener;
import com.valnotia.efun.views.ProperRatingBar;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<NormalOrderProduct> products;
    private List<CommentDetail> comments;
    private Context context;

    /**
     * Drafts are built once, in product order, with rating 5 and an empty image path list; each
     * row later reads comments at its own position, so products must keep this size.
     */
    public CommentAdapter(List<NormalOrderProduct> products,Context context) {
        this.products = products;
        comments = new ArrayList<CommentDetail>();
        this.context = context;
        for (NormalOrderProduct o : products) {
            CommentDetail commentDetail = new CommentDetail();
            commentDetail.setDetailId(o.getDetailId());
            commentDetail.setProId(o.getProId());
            commentDetail.setPraiseRadio(5);
            commentDetail.setImgPaths(new ArrayList<String>());
            comments.add(commentDetail);
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final NormalOrderProduct product = products.get(position);
        final ViewHolder viewHolder;
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);

            viewHolder = new ViewHolder(view,position);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The product's selected images feed the grid; null becomes an empty list.
        List<String> imgs = product.getUserSelectImgs();
        if (imgs==null)
            imgs = new ArrayList<>();

        // 复用的视图先移除旧位置的监听，避免内容写入其他评论
        viewHolder.etCommentItem.removeTextChangedListener(viewHolder.textWatcher);
        // These writes happen while the old watcher is detached, so they never overwrite the draft
        // of the row this view showed before.
        viewHolder.etCommentItem.setText("");
        String content = "";
        if (position < comments.size()) {
            CommentDetail commentDetail = comments.get(position);
            content = commentDetail.getContent();
        }

        viewHolder.etCommentItem.setText(content);

        // A new watcher is made on every bind so it captures this position, and it is kept on the
        // holder so the next bind can detach it.
        viewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored too, so deleting all text clears the stored content.
                if (s != null) {
                    CommentDetail commentDetail = comments.get(position);
                    commentDetail.setContent(s.toString());
                }
            }
        };
        viewHolder.etCommentItem.addTextChangedListener(viewHolder.textWatcher);


        // The image URL is the configured image prefix followed by the product's image path.
        ImageLoader.showImg(viewGroup.getContext(), AppConfig.getImageUrl() + product.getProImg(), viewHolder.imgCommentItem);

        // A new image adapter is set on every bind, so a reused view never shows another row's
        // pictures.
        viewHolder.gridCommentItem.setAdapter(new CommentImageAdapter(imgs, context,true));
        viewHolder.gridCommentItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the first cell reacts here; taps on other cells do nothing in this adapter.
                if (i == 0) {
                    MessageEvent messageEvent = new MessageEvent("",533,position);
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });

        // The rating is restored from the draft and the listener replaced on every bind, so a
        // reused view shows and edits only this row's rating.
        viewHolder.ratingbarCommentItem.setRating(comments.get(position).getPraiseRadio());
        viewHolder.ratingbarCommentItem.setListener(new OnRatePickedListener() {
            @Override
            public void onRatePicked(ProperRatingBar properRatingBar) {
                CommentDetail comment = comments.get(position);
                comment.setPraiseRadio(properRatingBar.getRating());
            }
        });

        return view;
    }

    class ViewHolder {
        @BindView(R.id.img_comment_item)
        ImageView imgCommentItem;
        @BindView(R.id.ratingbar_comment_item)
        ProperRatingBar ratingbarCommentItem;
        @BindView(R.id.et_comment_item)
        EditText etCommentItem;
        @BindView(R.id.grid_comment_item)
        AbsoluteGridViewH gridCommentItem;
        /**
         * The watcher currently attached to etCommentItem, or null before the first bind.
         */
        TextWatcher textWatcher;

        ViewHolder(View view,final int position) {
            ButterKnife.bind(this, view);
        }
    }

    BigDecimal zero = new BigDecimal(0);

    /**
     * Returns the live draft list, whose entries the rows keep editing.
     */
    public List<CommentDetail> getComments() {
        return comments;
    }
}
