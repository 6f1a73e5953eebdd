/*
 * Shows the order history list. onCreate() sets the layout, and init() builds an EatHistoryAdapter
 * for this activity and attaches it, with a vertical LinearLayoutManager, to the bound
 * RecyclerView.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;

public class EfunEatOrderHistoryAty extends BaseAty {
    @BindView(R.id.list_history)
    RecyclerView list;

    private EatHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_efun_eat_history);
    }

    /**
     * list must already be bound when this runs; otherwise the calls on it throw a
     * NullPointerException.
     */
    @Override
    public void init() {
        adapter = new EatHistoryAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
