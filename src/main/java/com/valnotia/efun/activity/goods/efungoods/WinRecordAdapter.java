/*
 * Adapts a list of win records to ListView rows, reusing the join-record row layout. Rows are
 * recycled, so each bind sets every view again, including the ends of the time line.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * Winners list of an Efun goods, drawn like the join records: avatar, user, win time and count,
 * on a time line whose ends are hidden on the first and last rows.
 */
public class WinRecordAdapter extends BaseAdapter {
    private Context context;
    private List<WinRecordInfo> records;

    public WinRecordAdapter(Context context, List<WinRecordInfo> records) {
        this.context = context;
        this.records = records;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_efun_join_record, parent, false);
        }
        WinRecordInfo info = records.get(position);
        // The avatar path is appended to AppConfig.getImageUrl() and passed to the circular image
        // loader together with ic_pj_mrimg and color6D.
        ImageLoader.getInstance().showCircleImgWithBorderColor(context, AppConfig.getImageUrl() + info.getAvatar(),
                (ImageView) convertView.findViewById(R.id.img_avator), R.mipmap.ic_pj_mrimg, R.color.color6D);
        ((TextView) convertView.findViewById(R.id.tv_user)).setText(info.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_times)).setText(info.getWinTime());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("" + info.getCount());
        // INVISIBLE keeps the line's space so the rows stay aligned. With three rows, row 0 hides
        // its top line, row 2 hides its bottom line and row 1 shows both; a single row hides both.
        convertView.findViewById(R.id.v_top_line).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        convertView.findViewById(R.id.v_bottom_line).setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
