/*
 * Shows a pop-up list of logistics companies where tapping a row makes it the only selected one,
 * and lets the caller read that choice. The constructor inflates the same layout as the
 * refund-reason pop-up. It binds the list through an inner adapter that shares the caller's list,
 * and attaches the caller's listener to the confirm button. Row taps update the select flags on
 * the shared list, redraw the rows and remember the tapped company, which getSelectedLogistics
 * returns.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

public class LogisticsPopup extends PopupWindow {
    private Context context;
    private List<LogisticsCompany> logisticsList;
    private View contentView;
    private TextView titleView;
    private ListView listView;
    /**
     * Set only by a row tap, so it stays null until the user taps a row, even if an entry came in
     * already flagged as selected.
     */
    private LogisticsCompany selected;
    LogisticsAdapter adapter;

    public LogisticsPopup(Context context, List<LogisticsCompany> logisticsList, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.logisticsList = logisticsList;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_refund_reason, null);
        setContentView(contentView);
        // ColorDrawable(0) is a fully transparent background; with focusable and outside-touchable
        // set, a touch outside the pop-up dismisses it.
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
        // The adapter gets the same list instance, so select flags changed in the click handler
        // show up after notifyDataSetChanged.
        adapter = new LogisticsAdapter(this.logisticsList, this.context);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps at most one company
                // selected; e.g. tapping row 2 after row 0 leaves only row 2 checked.
                for (int i = 0; i < logisticsList.size(); i++) {
                    logisticsList.get(i).setSelect(false);
                }

                logisticsList.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                selected = logisticsList.get(position);
            }
        });

        // Without a listener the confirm button gets no handler, and the pop-up never dismisses
        // itself on that click, so the listener must do so if needed.
        if (listener != null) {
            contentView.findViewById(R.id.btn_pop_select_paywway).setOnClickListener(listener);
        }
    }


    public LogisticsCompany getSelectedLogistics() {

        return this.selected;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }




    class LogisticsAdapter extends BaseAdapter {

        BigDecimal amount = new BigDecimal(0);
        private List<LogisticsCompany> logisticsList;
        private Context context;

        public LogisticsAdapter(List<LogisticsCompany> logisticsList, Context context) {
            this.logisticsList = logisticsList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.logisticsList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.logisticsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LogisticsCompany logistics = this.logisticsList.get(position);

            LogisticsHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_return_reason, null);
                holder = new LogisticsHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_return_reason_item);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_return_reason_item);
                convertView.setTag(holder);
            } else {
                holder = (LogisticsHolder) convertView.getTag();
            }

            // The checkbox is set from the flag on every bind, so a recycled row never keeps an
            // old check state.
            holder.checkBox.setChecked(logistics.isSelect());
            holder.nameText.setText(logistics.getLogisticsName());

            return convertView;
        }

        class LogisticsHolder {
            CheckBox checkBox;
            TextView nameText;

        }
    }

}
