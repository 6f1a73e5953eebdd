/*
 * Shows a picker for PlusHongBaoInfo entries that belong to an order. It posts the shop id,
 * redpack id and total from the launching intent, plus the app token, to the redpack list
 * endpoint. The response is split into a usable list and an unusable list, each shown in its own
 * RecyclerView through PlusHongbaoSelectAdapter. init sets the layout managers and starts the
 * request, and refreshLists runs only from the request callback. Tapping a usable row, or pressing
 * the select button, posts a MessageEvent with code 166 that carries the chosen entry, then closes
 * the screen.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlusHongBaoSelectListAty extends BaseAty {

    @BindView(R.id.tv_nodata_tips)
    TextView tvNodataTips;
    @BindView(R.id.recycler_available)
    RecyclerView recyclerAvailable;
    @BindView(R.id.recycler_unavailable)
    RecyclerView recyclerUnavailable;
    @BindView(R.id.ll_cannot_use_hongbao_list)
    LinearLayout llCannotUseHongbaoList;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.bt_select_coupon)
    TextView btSelectCoupon;

    private PlusHongbaoSelectAdapter availableAdapter, unavailableAdapter;

    private String shopId;
    private int redpackId;

    private String total;

    private List<PlusHongBaoInfo> usableList, unusableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing REDPACK_ID extra becomes 0. That value is still sent as the redpackId
        // parameter.
        redpackId = getIntent().getIntExtra("REDPACK_ID", 0);
        shopId = getIntent().getStringExtra("shopId");
        // The total is kept as the string from the intent and is passed to the request unchanged.
        total = getIntent().getStringExtra("total");

        setContentView(R.layout.aty_hongbao_list);
    }

    @Override
    public void init() {

        recyclerAvailable.setLayoutManager(new LinearLayoutManager(this));
        recyclerUnavailable.setLayoutManager(new LinearLayoutManager(this));

        getCoupons();
    }

    private void refreshLists() {
        // Mode 1 gives the colored style and the selection icon. The adapter also preselects any
        // entry whose selected flag is 1.
        availableAdapter = new PlusHongbaoSelectAdapter(PlusHongBaoSelectListAty.this, usableList, 1);

        // Any tap on a usable row sets the adapter's selection first, so onViewClicked finds a
        // valid position and returns that entry at once.
        availableAdapter.setOnItemClickListener(new PlusHongbaoSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //用户直接点击选中，并直接返回上个页面

                onViewClicked();

            }
        });

        // Mode 0 gets no item listener, so tapping an unusable row returns nothing.
        unavailableAdapter = new PlusHongbaoSelectAdapter(this, unusableList, 0);
        recyclerAvailable.setAdapter(availableAdapter);
        recyclerUnavailable.setAdapter(unavailableAdapter);

        // The unusable header appears only when that list has entries. INVISIBLE keeps its space
        // in the layout.
        if (unusableList != null && unusableList.size() > 0) {
            llCannotUseHongbaoList.setVisibility(View.VISIBLE);
        } else {
            llCannotUseHongbaoList.setVisibility(View.INVISIBLE);
        }

        if (usableList == null && unusableList == null) {
            nullView.setVisibility(View.VISIBLE);
            btSelectCoupon.setVisibility(View.GONE);
        }
        // This check covers both lists being null or empty. It shows the empty view and hides the
        // select button, so nothing can be confirmed.
        if ((usableList == null || usableList.size() == 0) && (unusableList == null || unusableList.size() == 0)) {
            nullView.setVisibility(View.VISIBLE);
            btSelectCoupon.setVisibility(View.GONE);
        }

        // With exactly one usable entry, that entry becomes the selection, so pressing the button
        // returns it without a tap.
        if (usableList != null && usableList.size() == 1) {
            availableAdapter.setSelectedPos(0);
        }

    }

    /**
     * 获取优惠券列表
     */
    public void getCoupons() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("redpackId", redpackId);
        params.put("total", total);
        params.put("token", BaseApplication.getInstance().token);

        // Only status "0" fills the lists. Any other status leaves the screen as it was.
        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.redpackListUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (jsonResult.getStatus().equals("0")) {
                    // The data object is turned back into a JSON string so that fastjson can map
                    // it onto PlusHongBaoRootInfo.
                    PlusHongBaoRootInfo rootInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), PlusHongBaoRootInfo.class);
                    usableList = rootInfo.getCanUseList();
                    unusableList = rootInfo.getCanNotUseList();

                    refreshLists();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_root, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The action_search menu item opens WebViewHomeAty with the redpack rule URL instead
            // of searching.
            Intent intent = new Intent(PlusHongBaoSelectListAty.this, WebViewHomeAty.class);
            intent.putExtra("url", EatUrls.EatOrderUrls.redpackRule);
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.bt_select_coupon)
    public void onViewClicked() {

        // An entry is sent only when the usable list has entries and a position of 0 or more is
        // selected. With no selection (-1), the screen just finishes without posting.
        if (usableList != null && usableList.size() > 0 && availableAdapter.getSelectedPos() > -1) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.code = 166;
            messageEvent.data = usableList.get(availableAdapter.getSelectedPos());
            EventBus.getDefault().post(messageEvent);
            finish();
        } else {
            finish();
        }
    }
}
