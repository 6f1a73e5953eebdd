/*
 * Shows a small popup with two choices, tv_search_efun and tv_search_eat, and reports the one
 * picked over EventBus. The constructor inflates window_search_menu and configures the window.
 * ButterKnife.bind then attaches onViewClick to both items. Each click posts a MessageEvent with
 * code 546 and data 0 or 1, then closes the popup.
 */
package com.valnotia.efun.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SearchMenu extends PopupWindow {

    private Context context;
    private View menuView;

    public SearchMenu(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        menuView = LayoutInflater.from(context).inflate(R.layout.window_search_menu, null);
        setContentView(menuView);
        // A non-null background, together with setOutsideTouchable below, lets a tap outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ButterKnife.bind(this, menuView);
    }

    @OnClick({R.id.tv_search_efun, R.id.tv_search_eat})
    public void onViewClick(View view) {
        // Both items post the same code 546 and differ only in data: 1 for tv_search_eat and 0 for
        // tv_search_efun. A receiver can tell them apart only by this value.
        switch (view.getId()) {
            case R.id.tv_search_eat:
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 546;
                messageEvent.data = 1;
                EventBus.getDefault().post(messageEvent);
                dismiss();
                break;
            case R.id.tv_search_efun:
                MessageEvent messageEvent2 = new MessageEvent();
                messageEvent2.code = 546;
                messageEvent2.data = 0;
                EventBus.getDefault().post(messageEvent2);
                dismiss();
                break;
        }
    }
}
