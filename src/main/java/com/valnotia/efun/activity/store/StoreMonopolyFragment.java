/*
 * Shows one page of a store's featured products as a grid and opens the product screen when a cell
 * is tapped. newInstance packs the page number, the product list as a JSON string and the store id
 * into the arguments, and onCreate unpacks them. onCreateView inflates the layout once and reuses
 * it, detaching it from any old parent before returning it. A tapped cell starts EfunGoodsAty with
 * the product id, the store id and a source label.
 */
package com.valnotia.efun.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.adapter.StoreMonopolyAdapter;
import com.valnotia.efun.base.BaseHandlerFragment;
import com.valnotia.efun.bean.StoreMonopolyBean;
import com.valnotia.efun.views.AbsoluteStoreMonopolyGridView;

import java.util.List;

/**
 * 类描述：门店首页专卖商品的碎片处理
 */

public class StoreMonopolyFragment extends BaseHandlerFragment {

    private AbsoluteStoreMonopolyGridView gridView;
    private StoreMonopolyAdapter adapter;
    private List<StoreMonopolyBean> monopolyBeans;
    private int pageNum;
    private View rootView;
    private String storeId;

    public static StoreMonopolyFragment newInstance(int pageNum, List<StoreMonopolyBean> beans, String storeId) {
        StoreMonopolyFragment pageFragment = new StoreMonopolyFragment();
        Bundle args = new Bundle();
        args.putInt("num", pageNum);
        // The beans travel as a JSON string so they fit in the Bundle, and onCreate parses them
        // back with JSON.parseArray.
        args.putString("monopolyBean", JSON.toJSONString(beans));
        args.putString("storeId", storeId);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pageNum defaults to 1, storeId to null, and the product list is
        // parsed from an empty string.
        pageNum = getArguments() != null ? getArguments().getInt("num") : 1;
        storeId = getArguments() != null ? getArguments().getString("storeId") : null;
        monopolyBeans = JSON.parseArray(getArguments() != null ? getArguments().getString("monopolyBean") : "", StoreMonopolyBean.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept when the view is recreated, so initView and its adapter run only on the
        // first call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_store_monopoly, null);
            initView();
        }

        // A cached view may still be attached to its previous container. It is removed first
        // because a view can have only one parent.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        gridView = (AbsoluteStoreMonopolyGridView) $(rootView, R.id.grid_store_monopoly);

        adapter = new StoreMonopolyAdapter(getActivity(), monopolyBeans);
        gridView.setFocusable(false);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EfunGoodsAty.class);
                // position indexes monopolyBeans directly, the same list that was given to the
                // adapter.
                intent.putExtra("PRODUCT_ID", monopolyBeans.get(position).getProId());
                intent.putExtra("STORE_ID", storeId);
                intent.putExtra("TURN_FROM", "店铺专卖商品推荐");
                startActivity(intent);
            }
        });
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
