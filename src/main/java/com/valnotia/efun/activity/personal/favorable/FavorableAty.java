/*
 * Shows coupons for the token held by BaseApplication as a paged list with pull-to-refresh and
 * load-more, backed by one list shared by the adapter and the network callback. init builds an
 * empty-state view, attaches the adapter and requests page 1. Refresh clears the list and resets
 * pageNo to 1, load-more increments pageNo, and both then call loadFavorables. That method cancels
 * any earlier task, posts the token and page, and on reply appends the parsed coupons, stops the
 * indicators and turns off load-more once the server reports the last page. A menu item opens
 * FavorableRuleAty.
 */
package com.valnotia.efun.activity.personal.favorable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券
 */

public class FavorableAty extends BaseAty {
    @BindView(R.id.list_favorable)
    ListView listView;
    @BindView(R.id.refresh_my_indent)
    MaterialRefreshLayout refreshCollect;

    private FavorableAdapter adapter;
    private PostRequestTask request;
    /**
     * This single instance is shared with FavorableAdapter and only cleared or appended in place,
     * never reassigned, so the adapter always sees the current data.
     */
    private List<FavorableInfo> favorables = new ArrayList<>();
    private View emptyView;
    /**
     * A 1-based page number sent with each request. Load-more advances it, and it is stepped back
     * when a reply cannot be parsed.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_favorable);
    }

    @Override
    public void init() {
        // The empty state reuses an order layout, hides its tip and button, and is added next to
        // the list in the list's parent so setEmptyView can show it in the list's place.
        emptyView = LayoutInflater.from(this).inflate(R.layout.aty_efun_order_enpty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_msg = (TextView) emptyView.findViewById(R.id.tv_msg);
        TextView tip = (TextView) emptyView.findViewById(R.id.tv_efun_buy_tip);
        Button look = (Button) emptyView.findViewById(R.id.tv_efun_buy_look);
        tv_msg.setText("暂无优惠券");
        tip.setVisibility(View.GONE);
        look.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        // It stays hidden until a reply leaves the list with no coupons.
        emptyView.setVisibility(View.GONE);

        adapter = new FavorableAdapter(this, favorables);
        listView.setAdapter(adapter);
        // Page 1 is requested before the refresh listener is attached; its reply goes through the
        // same callback as later pages.
        loadFavorables();

        refreshCollect.setWaveShow(true);
        refreshCollect.setLoadMore(true);
        refreshCollect.setWaveColor(Color.parseColor("#00000000"));

        refreshCollect.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is emptied and the adapter notified before reloading, so old rows are
                // not shown while page 1 loads. Load-more is turned back on because an earlier
                // last-page reply may have disabled it.
                favorables.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                loadFavorables();
                refreshCollect.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the request; if the reply cannot be parsed, the
                // callback steps it back so the next load-more asks for the same page.
                pageNo++;
                loadFavorables();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_favorable, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(this, FavorableRuleAty.class);
            startActivity(intent);
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    private void loadFavorables() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("pageNo", pageNo);
        // Any earlier task is cancelled and dropped before the new one starts, so at most one load
        // is referenced at a time.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.postFormData(this, ApiUrls.CouponUrls.userCouponListUrl, map, new ResultCallback() {

            @Override
            public void onCallback(JsonResult jsonResult) {
                // Both indicators are stopped whichever action started the load, and the dialog is
                // dismissed only if it is showing.
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // The data payload is re-serialised and parsed as GetResult. A null result means
                // nothing to append, so a load-more page is undone, for example pageNo 3 falls
                // back to 2, while page 1 stays at 1.
                GetResult getResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                if (getResult == null) {
                    if (pageNo > 1)
                        pageNo--;
                    return;
                }
                // After the last page, load-more stays off until the next refresh turns it back
                // on.
                if (getResult.isLastPage()) {
                    refreshCollect.setLoadMore(false);
                }
                favorables.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), FavorableInfo.class));
                // The empty view is attached only when the list is still empty after appending,
                // such as when page 1 returns no coupons.
                if (favorables.size() == 0) {
                    listView.setEmptyView(emptyView);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
