/*
 * Popup listing cash types from the cash_type string array, plus the list adapter and click
 * interface that the card popup also uses. Types are numbered from 1 rather than from the array
 * index. setDatas installs the adapter and stores the caller's callbackType. A tap posts that
 * callbackType with position + 1 over EventBus and closes the popup. The adapter builds plain
 * TextView rows in code, so no row layout file is involved.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.graphics.Color;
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

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现类型选择弹窗
 */

public class TypeCashPopupWindow extends PopupWindow {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private View popupView;
    private Context context;
    private String[] cashTypeNames;
    private List<CashTypeInfo> cashTypes;
    private int callbackType;

    public TypeCashPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        loadCashTypes();
    }

    private void loadCashTypes() {
        cashTypes = new ArrayList();
        cashTypeNames = context.getResources().getStringArray(R.array.cash_type);
        for (int i = 0; i < cashTypeNames.length; i++) {
            CashTypeInfo cashTypeInfo = new CashTypeInfo();
            // Numbering starts at 1, so the first array entry is type 1.
            cashTypeInfo.setType(i + 1);
            cashTypeInfo.setValue(cashTypeNames[i]);
            cashTypes.add(cashTypeInfo);
        }
    }

    private void initView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_cash_dialog, null);
        setContentView(popupView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ButterKnife.bind(this, popupView);
        mRecyclerview.addItemDecoration(new DividerItemDecoration.DividerBuilder(context)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.coloreeeeee)
                .build());
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setDatas(int callbackType) {
        this.callbackType = callbackType;
        mRecyclerview.setAdapter(new TypeCashAdapter(cashTypes, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adds 1 so the posted value matches the type set in loadCashTypes: tapping the
                // first row posts 1.
                EventBus.getDefault().post(new MessageEvent(null, TypeCashPopupWindow.this.callbackType, position + 1));
                dismiss();
            }
        }));
    }

    /**
     * Shared by both type popups. It takes the item list as given and reports taps as list
     * positions through ItemClickListener.
     */
    static class TypeCashAdapter extends RecyclerView.Adapter<TypeCashAdapter.ViewHolder> {
        private List<CashTypeInfo> items;
        private ItemClickListener listener;

        TypeCashAdapter(List<CashTypeInfo> items, ItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public TypeCashAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Each row is a bare TextView: 15 sp text, 40 px padding on every side, full width.
            TextView view = new TextView(parent.getContext());
            view.setTextColor(parent.getContext().getResources().getColor(R.color.colorRoutine));
            view.setTextSize(15);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(40, 40, 40, 40);
            view.setGravity(Gravity.CENTER_VERTICAL);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.label.setText(items.get(position).getValue());
            // The listener captures the position at bind time and is reattached on every bind.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Taps are ignored when no listener was supplied.
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty instead of failing.
            return items == null ? 0 : items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            ViewHolder(View itemView) {
                super(itemView);

                // The cast holds because onCreateViewHolder only creates TextView rows.
                label = (TextView) itemView;
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
