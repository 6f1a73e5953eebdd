/*
 * Shows join records as a vertical timeline. Each row has a circular avatar, a user name, a join
 * time and a count, with connector lines above and below the avatar. Rows are recycled through a
 * ViewHolder stored in the row's tag, so each getView call resets every text and both line
 * visibilities.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class JoinRecordAdapter extends BaseAdapter {
    /**
     * Stored by reference from the constructor. getCount reports null as zero rows.
     */
    private List<JoinRecordInfo> records;
    private Context context;
    String imageUrl = "" + AppConfig.getImageUrl();

    public JoinRecordAdapter(Context context, List<JoinRecordInfo> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JoinRecordInfo info = records.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_efun_join_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar's address is the image host prefix followed by the record's avatar path.
        ImageLoader.getInstance().showCircleImgWithBorderColor(context, imageUrl + info.getAvatar(), holder.imgAvator, R.mipmap.ic_pj_mrimg, R.color.color6D);
        holder.tvUser.setText(info.getUserName());
        holder.tvTimes.setText(info.getAttendTime());
        // Adding "" turns the int count into text. Passing the int directly would make setText
        // treat it as a string resource id.
        holder.tvNum.setText("" + info.getCount());
        // The first row hides its top line and the last row hides its bottom line, so the timeline
        // has no loose ends. INVISIBLE keeps the avatar in the same place. For example, with 3
        // records row 0 loses its top line and row 2 loses its bottom line; with a single record,
        // both lines are hidden.
        if (position == 0) {
            holder.vTopLine.setVisibility(View.INVISIBLE);
        } else {
            holder.vTopLine.setVisibility(View.VISIBLE);
        }
        if (position == getCount() - 1) {
            holder.vBottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.vBottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.v_top_line)
        View vTopLine;
        @BindView(R.id.img_avator)
        ImageView imgAvator;
        @BindView(R.id.v_bottom_line)
        View vBottomLine;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_times)
        TextView tvTimes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
