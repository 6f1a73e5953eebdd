/*
 * Lets the user pick one red-packet coupon for an order and hands the pick back through EventBus.
 * onCreate reads the pack id, current coupon id, coupon type and caller code from the intent. init
 * gives both recycler views layout managers and calls getCoupons. That method posts a form request
 * and, on status "0", stores the usable and unusable lists and rebuilds both adapters in
 * refreshCouponViews. Confirming with the button or tapping a usable coupon goes through
 * onViewClicked, which posts the selected coupon in a MessageEvent with code 166 and closes, or
 * closes without posting when nothing is selected.
 */
package com.valnotia.efun.efuneat.activity.buy;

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
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HongBaoSelectListAty extends BaseAty {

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

    /**
     * When the caller leaves them out, the intent values default to 0 for redpackId and to -1 for
     * redpackType and source.
     */
    private int redpackId;
    private String packId; //餐包Id
    private int redpackType = -1;
    private List<HongBaoInfo> availableCoupons;
    private List<HongBaoInfo> unavailableCoupons;
    private HongbaoSelectAdapter availableAdapter;
    private HongbaoSelectAdapter unavailableAdapter;

    /**
     * Compared with 2 in getCoupons to choose the parameter key; any other value, including the
     * default -1, sends packId under "packId".
     */
    private int source = -1;//哪个接口过来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redpackId = getIntent().getIntExtra("redpackId", 0);
        packId = getIntent().getStringExtra("packId");
        redpackType = getIntent().getIntExtra("redpackType", -1);
        source = getIntent().getIntExtra("interface", -1);
        setContentView(R.layout.aty_hongbao_list);
    }

    @Override
    public void init() {
        // A RecyclerView lays out nothing without a layout manager, so these are set before
        // getCoupons can attach adapters.
        recyclerAvailable.setLayoutManager(new LinearLayoutManager(this));
        recyclerUnavailable.setLayoutManager(new LinearLayoutManager(this));
        getCoupons();

    }

    private void refreshCouponViews() {
        // Adapters are rebuilt on every response rather than updated, so any earlier selection is
        // discarded. The usable list is built with flag 1 and the unusable list with 0.
        availableAdapter = new HongbaoSelectAdapter(this, availableCoupons, 1);
        // Example: a single usable coupon gets position 0 preselected, so confirming returns it;
        // with two or more, nothing is preselected here.
        if (availableCoupons != null && availableCoupons.size() == 1) { //只有一张时默认选中
            availableAdapter.setSelectedPos(0);
        }
        // Tapping a usable coupon goes straight to onViewClicked, so one tap both picks and
        // returns, using whatever getSelectedPos reports at that moment. The unusable adapter gets
        // no listener.
        availableAdapter.setOnItemClickListener(new HongbaoSelectAdapter.HongbaoItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onViewClicked();
            }
        });

        unavailableAdapter = new HongbaoSelectAdapter(this, unavailableCoupons, 0);
        recyclerAvailable.setAdapter(availableAdapter);
        recyclerUnavailable.setAdapter(unavailableAdapter);
        // INVISIBLE keeps the unusable section's space in the layout, while the empty view below
        // uses GONE and frees its space.
        if (unavailableCoupons != null && unavailableCoupons.size() > 0) {
            llCannotUseHongbaoList.setVisibility(View.VISIBLE);
        } else {
            llCannotUseHongbaoList.setVisibility(View.INVISIBLE);
        }
        // The empty view shows only when both lists are null or empty. Example: 0 usable and 3
        // unusable coupons hides it and shows the unusable section.
        if ((availableCoupons == null || availableCoupons.size() == 0) && (unavailableCoupons == null || unavailableCoupons.size() == 0)) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }
    }

    public void getCoupons() {
        Map<String, Object> param = new HashMap<String, Object>();
        String url;
        // With source 2, the packId value is sent under the key "shopId"; both branches post to
        // the same URL.
        if (source == 2) {
            param.put("shopId", packId);
            url = EatUrls.EatOrderUrls.redpackListNew;
        } else {
            param.put("packId", packId);
            url = EatUrls.EatOrderUrls.redpackListNew;
        }
        // redpackId is always sent, as 0 if it was absent. redpackType is sent only when positive,
        // so 0 and the default -1 both leave it out.
        param.put("redpackId", redpackId);
        if (redpackType > 0) {
            param.put("redpackType", redpackType);
        }
        param.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, url, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // Any status other than "0" is ignored: the lists and adapters keep their previous
                // state and no message is shown.
                if (jsonResult.getStatus().equals("0")) {
                    // getData is turned back into a JSON string and parsed again, which converts
                    // its generic form into a HongBaoRootInfo.
                    HongBaoRootInfo redpack = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), HongBaoRootInfo.class);
                    availableCoupons = redpack.getCanUseList();
                    unavailableCoupons = redpack.getCanNotUseList();
                    refreshCouponViews();
                }
            }
        });
    }

    //菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_root, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_search menu item opens the coupon rule page in WebViewHomeAty.
        if (id == R.id.action_search) {
            Intent i = new Intent(this, WebViewHomeAty.class);
            i.putExtra("url", EatUrls.EatOrderUrls.redpackRule);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @OnClick(R.id.bt_select_coupon)
    public void onViewClicked() {
        // Finishes without posting when there are no usable coupons or the adapter reports no
        // selection (a position of -1 or below).
        if (availableCoupons == null || availableCoupons.size() <= 0 || availableAdapter.getSelectedPos()<=-1) {
            finish();
        } else {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.code = 166;
            // The selected position indexes availableCoupons, the same list the adapter was built
            // from.
            messageEvent.data = availableCoupons.get(availableAdapter.getSelectedPos());
            EventBus.getDefault().post(messageEvent);
            finish();
        }
    }
}
