/*
 * Shows a popup list using the adapter and item-click listener it is given, and the caller's
 * listener decides what a pick means and when to dismiss. The constructor inflates the content,
 * makes the popup focusable and closable by an outside touch, binds the list and attaches the
 * adapter and listener. The popup is ready to show as soon as construction returns.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

public class SelectAddressWindow extends PopupWindow {

    private Context context;
    private View popView;
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    @BindView(R.id.lv_pop)
    ListView lvPop;

    public SelectAddressWindow(Context context, BaseAdapter adapter, AdapterView.OnItemClickListener itemClickListener){
        super(context);
        this.context = context;
        this.adapter = adapter;
        this.itemClickListener = itemClickListener;
        initView();
    }


    private void initView(){
        popView = LayoutInflater.from(context).inflate(R.layout.pop_listview,null);
        setContentView(popView);
        // The transparent background lets the outside-touch setting below dismiss the popup
        // without drawing any visible backdrop.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置popwindow宽高包裹全部
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // This must run before the two lines below, because lvPop is null until this binding
        // assigns it.
        ButterKnife.bind(this, popView);
        lvPop.setAdapter(adapter);
        lvPop.setOnItemClickListener(itemClickListener);
    }

}
