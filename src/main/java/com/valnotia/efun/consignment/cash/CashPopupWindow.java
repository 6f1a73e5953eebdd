/*
 * Shows a focusable, outside-dismissable popup listing NationalInfo labels. Tapping a row posts a
 * MessageEvent on the default EventBus with the type passed to setDatas and the row position, then
 * dismisses the popup. The constructor inflates and binds the layout, so setDatas must come after
 * it. Each setDatas call installs a new adapter and replaces the stored type.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CashPopupWindow extends PopupWindow {

    /**
     * Null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private List<NationalInfo> datas;
    private Context context;
    private View contentView;
    /**
     * Read at tap time, so it reflects the latest setDatas call.
     */
    private int type;


    public CashPopupWindow(Context context) {
        super(context);

        this.context = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_cash_dialog, null);
        this.setContentView(contentView);
        // A background drawable, here fully transparent, is set so that outside touches can
        // dismiss the popup together with setOutsideTouchable below.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Must run after inflation and before mRecyclerview is used just below, or the field is
        // still null.
        ButterKnife.bind(this, contentView);

        mRecyclerview.addItemDecoration(new DividerItemDecoration.DividerBuilder(context)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.coloreeeeee)
                .build());

        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));

    }

    public void setDatas(List<NationalInfo> datas, int type) {

        this.datas = datas;
        this.type = type;

        mRecyclerview.setAdapter(new NationalAdapter(this.datas, new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {

                // For example, type 2 and a tap on the third row post MessageEvent(null, 2, 2).
                EventBus.getDefault().post(new MessageEvent(null, CashPopupWindow.this.type, position));
                dismiss();
            }
        }));
    }

    /**
     * Builds each row in code as a plain TextView and reports taps back through
     * OnItemClickListener2.
     */
    static class NationalAdapter extends RecyclerView.Adapter<NationalAdapter.ItemHolder> {
        private List<NationalInfo> items;
        private OnItemClickListener2 listener;

        NationalAdapter(List<NationalInfo> items, OnItemClickListener2 listener) {
            this.items = items;
            this.listener = listener;
        }


        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.colorRoutine));
            textView.setTextSize(15);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding is in raw pixels, while the text size set above is in sp.
            textView.setPadding(40, 40, 40, 40);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return new ItemHolder(textView);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            holder.textView.setText(items.get(position).getNationalityLavel());

            // Each bind sets a fresh listener, so a recycled view reports the position it was last
            // bound to.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            TextView textView;

            ItemHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView;
            }
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
