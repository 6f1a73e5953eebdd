/*
 * Fragment that shows a single PublicRecommendBean in a grid through PublicProductAdapter.
 * newInstance stores the tab index and the bean, serialized to JSON, in the fragment's arguments.
 * onCreate reads both back from those arguments. onCreateView inflates the layout and binds
 * gridView with ButterKnife, and initView then sets the adapter on it. initView therefore needs
 * both recommend and the bound gridView before it runs.
 */
package com.valnotia.efun.activity.store;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.PublicProductAdapter;
import com.valnotia.efun.base.BaseHandlerFragment;
import com.valnotia.efun.bean.PublicRecommendBean;
import com.valnotia.efun.views.AbsoluteStoreMonopolyGridView;

public class StorePublicFragment extends BaseHandlerFragment {

    private int tabIndex;

    @BindView(R.id.grid_store_public)
    AbsoluteStoreMonopolyGridView gridView;
    private PublicProductAdapter adapter;
    private PublicRecommendBean recommend;


    /**
     * The bean is passed as a JSON string under "publicBean" and the index under "num"; onCreate
     * reads both back using these same keys.
     */
    public static StorePublicFragment newInstance(int tabIndex, PublicRecommendBean bean) {
        StorePublicFragment f = new StorePublicFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", tabIndex);
        args.putString("publicBean", JSON.toJSONString(bean));

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the fragment was created without arguments.
        tabIndex = getArguments() != null ? getArguments().getInt("num") : 1;
        recommend = JSON.parseObject(getArguments() != null ? getArguments().getString("publicBean") : "", PublicRecommendBean.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, then bound, so gridView is set before this method returns.
        View ll = inflater.inflate(R.layout.item_store_public, null);
        ButterKnife.bind(this, ll);
        return ll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        adapter = new PublicProductAdapter(getActivity(), recommend);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
