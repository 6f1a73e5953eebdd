/*
 * Popup listing card types loaded from the card_type string array, shown as a full-width list.
 * Each type's number is its array index, starting at 0. Rows reuse the adapter and click interface
 * from TypeCashPopupWindow. setDatas must be called before showing, because only it installs the
 * adapter. It also stores the caller's callbackType. A tap posts an EventBus MessageEvent carrying
 * that callbackType and the tapped position, then closes the popup.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 卡类型选择弹窗
 */

public class TypeCardPopupWindow extends PopupWindow {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private View popupView;
    private Context context;
    private String[] cardTypeNames;
    private List<CashTypeInfo> cardTypes;
    private int callbackType;

    public TypeCardPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        loadCardTypes();
    }

    private void loadCardTypes() {
        // Filled in the constructor after initView, so cardTypes is ready before any setDatas
        // call.
        cardTypes = new ArrayList();
        cardTypeNames = context.getResources().getStringArray(R.array.card_type);
        for (int i = 0; i < cardTypeNames.length; i++) {
            CashTypeInfo cashTypeInfo = new CashTypeInfo();
            // Type equals the index, so the position posted on a tap is also the type: the first
            // row is 0.
            cashTypeInfo.setType(i);
            cashTypeInfo.setValue(cardTypeNames[i]);
            cardTypes.add(cashTypeInfo);
        }
    }

    private void initView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_cash_dialog, null);
        setContentView(popupView);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Binds against the inflated popupView, since a PopupWindow has no view hierarchy of its
        // own for ButterKnife to search.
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

    /**
     * Each call replaces the adapter, so the latest callbackType is the one sent with later taps.
     */
    public void setDatas(int callbackType) {
        this.callbackType = callbackType;
        mRecyclerview.setAdapter(new TypeCashPopupWindow.TypeCashAdapter(cardTypes, new TypeCashPopupWindow.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Unlike the cash popup, this posts the raw 0-based position.
                EventBus.getDefault().post(new MessageEvent(null, TypeCardPopupWindow.this.callbackType, position));
                dismiss();
            }
        }));
    }
}
