/*
 * Supplies the image cells of a comment grid from a list of path strings that it shares with its
 * caller. Position 0 is drawn as the add-image button whatever its string holds. Later positions
 * load either a local file or a server image, chosen by isLocal; for a server image the relative
 * path is appended to the image base URL. Cell views are reused through a ViewHolder kept in each
 * view's tag.
 */
package com.valnotia.efun.activity.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.io.File;
import java.util.List;

public class CommentImageAdapter extends BaseAdapter {
    private List<String> imagePaths;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams itemParams;
    /**
     * Read once per adapter; server paths are appended with no separator added, so the base or the
     * path must supply the slash.
     */
    String imageBaseUrl = AppConfig.getImageUrl();
    /**
     * True treats entries as local file paths; CommentEfunOrderAty passes false because its list
     * holds paths returned by the server.
     */
    private boolean isLocal;

    public CommentImageAdapter(List<String> imagePaths, Context context, boolean isLocal) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.isLocal = isLocal;
        // Each cell fills the column width and takes a fixed height from dimen158px.
        this.itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.dimen158px));
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count includes the placeholder at 0, so a list holding only the placeholder shows
        // one cell.
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String img = imagePaths.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image1, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img1);
            // Params are set only when a cell is created; recycled views keep them.
            holder.imageView.setLayoutParams(itemParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 ignores its string and shows the add icon with CENTER_INSIDE, which scales it
        // to fit within the cell.
        if (0 == position) {
            holder.imageView.setImageResource(R.mipmap.ic_dingdang_pingjia_btn);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // Empty paths load nothing into the ImageView.
            if (!TextUtils.isEmpty(img)) {
                if (isLocal) {
                    ImageLoader.showImg(context, new File(img), holder.imageView);
                } else {
                    ImageLoader.showImg(context, imageBaseUrl + img, holder.imageView);
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
