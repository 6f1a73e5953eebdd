/*
 * Shows a pop-up list of refund reasons where tapping a row checks it alone and records its text
 * for the caller. The constructor inflates the pop-up layout, binds the list through an inner
 * adapter that shares the caller's list, and hooks the caller's listener to the confirm button. A
 * tap clears all select flags, sets the tapped one, redraws the rows and stores that reason's
 * text. getCurrentReason returns the stored text, or an empty string until a reason has been
 * picked.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.math.BigDecimal;
import java.util.List;

public class RefundReasonPopup extends PopupWindow {
    private Context context;
    private List<RefundReason> reasons;
    private View contentView;
    private TextView titleView;
    private ListView listView;
    /**
     * Holds the text of the last tapped reason rather than the object, and is null until a row is
     * tapped.
     */
    private String currentReason;
    RefundReasonAdapter adapter;

    public RefundReasonPopup(Context context, List<RefundReason> reasons, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.reasons = reasons;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_refund_reason, null);
        setContentView(contentView);
        // A zero colour gives a fully transparent background; with focusable and outside-touchable
        // set, touching outside the pop-up dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        contentView.findViewById(R.id.img_pop_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.titleView = (TextView) contentView.findViewById(R.id.tv_pop_select_reason_title);
        this.listView = (ListView) contentView.findViewById(R.id.lv_pop_select_refund_reason);
        adapter = new RefundReasonAdapter(this.reasons, this.context);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first so only the tapped reason stays checked; tapping the row
                // that is already checked leaves it checked.
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setSelect(false);
                }

                reasons.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                // Copies the text at tap time, so later edits to the list item do not change the
                // stored reason.
                currentReason = reasons.get(position).getReason();
            }
        });

        // With a null listener the confirm button gets no handler, and the pop-up does not dismiss
        // itself on that click.
        if (listener != null) {
            contentView.findViewById(R.id.btn_pop_select_paywway).setOnClickListener(listener);
        }
    }


    public String getCurrentReason() {

        // Null and empty both come back as an empty string, e.g. before any tap, or when the
        // tapped reason's text is null.
        return TextUtils.isEmpty(this.currentReason) ? "" : this.currentReason;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    class RefundReasonAdapter extends BaseAdapter {

        BigDecimal amount = new BigDecimal(0);
        private List<RefundReason> reasons;
        private Context context;

        public RefundReasonAdapter(List<RefundReason> reasons, Context context) {
            this.reasons = reasons;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return this.reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RefundReason reason = this.reasons.get(position);

            RefundReasonHolder holder;
            if (convertView == null) {
                holder = new RefundReasonHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_return_reason, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_return_reason_item);
                holder.reasonText = (TextView) convertView.findViewById(R.id.tv_return_reason_item);
                convertView.setTag(holder);
            } else {
                holder = (RefundReasonHolder) convertView.getTag();
            }

            // Check state is set from the flag on each bind, so reused rows follow the current
            // selection.
            holder.checkBox.setChecked(reason.isSelect());
            holder.reasonText.setText(reason.getReason());

            return convertView;
        }

        class RefundReasonHolder {
            CheckBox checkBox;
            TextView reasonText;

        }
    }

}
