/*
 * Shows the user's delivery addresses as a paged list fetched from "recAddress/list", with a
 * button that opens AddNewAddressActivity. Every onResume empties the list and reloads page 1, and
 * event code 1433 from the event bus does the same, so the list picks up changes made on other
 * screens. Pull-up load-more fetches later pages while pageNo is below totalPage. LoadAddressTask
 * appends each page's items to addressList, which the adapter shares, and records totalPage from
 * the reply. Pull-down refresh only ends its animation without fetching.
 */
package com.valnotia.efun.activity.personal.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.AddressAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.AddressManagerBean;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址管理.
 */
public class AddressManagerActivity extends BaseActivity {
    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.btn_add_address)
    Button btAddNew;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.lv_address)
    ListView lvAddressList;
    @BindView(R.id.refresh_manage_address)
    MaterialRefreshLayout refreshManageAddress;
    /**
     * The adapter and addressList share one list object, so changing addressList and then calling
     * notifyDataSetChanged redraws the rows.
     */
    private AddressAdapter adapter;
    private List<AddressManagerBean> addressList;

    /**
     * The 1-based page of the last requested load. It is advanced before a load-more request and
     * rolled back if that reply fails to parse.
     */
    private int pageNo = 1;

    private View emptyView;
    /**
     * Page count from the last successful reply. It is 0 until then, so load-more does nothing
     * before the first page arrives (pageNo + 1 <= 0 is false).
     */
    private int totalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        // Registration is what lets onMainEventBus receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getString(R.string.str_personal_my_address));
        addressList = new ArrayList<>();

        adapter = new AddressAdapter(this, addressList);
        lvAddressList.setAdapter(adapter);

        // 空页面
        emptyView = LayoutInflater.from(AddressManagerActivity.this).inflate(R.layout.activity_personal_goods_store_null, null);
        TextView tvMsg = (TextView) emptyView.findViewById(R.id.tv_msg);
        tvMsg.setText(R.string.str_address_add_mamager);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) lvAddressList.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);

        refreshManageAddress.setWaveShow(true);
        refreshManageAddress.setLoadMore(true);
        refreshManageAddress.setWaveColor(Color.parseColor("#00000000"));
        refreshManageAddress.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down does not reload; the list is refreshed through onResume and the event
                // handler instead.
                refreshManageAddress.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Loads the next page only while pages remain. For example, pageNo 2 with
                // totalPage 3 loads page 3, and at 3 it only ends the load animation.
                if (pageNo + 1 <= totalPage) {
                    pageNo++;
                    loadAddresses();
                } else {
                    refreshManageAddress.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddressManagerActivity.this, AddNewAddressActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears leftover rows from an earlier visit so page 1 isn't appended after them. The null
        // check covers a call before initData has built the list.
        if (addressList != null && addressList.size() > 0) {
            addressList.clear(); // 清除原有的地址列表
            adapter.notifyDataSetChanged();
        }
        // Resetting here means returning from the add screen always shows page 1 first.
        pageNo = 1;
        progressDialog.show();
        loadAddresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Only code 1433 is handled; any other event is ignored.
        switch (event.code) {
            // 地址有变动，从第一页重新加载
            case 1433:
                addressList.clear(); // 清除原有的地址列表
                adapter.notifyDataSetChanged();
                pageNo = 1;
                loadAddresses();
                break;
            default:
                break;
        }
    }

    /**
     * Sends pageNo and the session token as string parameters. LoadAddressTask.handleResult
     * appends the results, so callers clear the list first when they want a fresh start.
     */
    private void loadAddresses() {
        String url = AppConfig.getServer() + "recAddress/list";
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", String.valueOf(pageNo));
        // String.valueOf turns a missing token into the text "null" rather than failing here.
        param.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        LoadAddressTask task = new LoadAddressTask(this);
        task.execute(url, param);
    }

    /**
     * 收货地址异步查询
     */
    public class LoadAddressTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public LoadAddressTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context mContext, Object... params) {
            String result = "";
            try {
                // Any exception leaves result empty, and handleResult's parse of it falls into its
                // catch branch.
                result = HttpUtil.getByMap(AddressManagerActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context mContext, String result) {
            super.handleResult(mContext, result);
            try {
                // Both animations are ended first, whichever gesture started the load, so neither
                // spinner is left running.
                refreshManageAddress.finishRefresh();
                refreshManageAddress.finishRefreshLoadMore();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                JsonResult json = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(json.getStatus())) {
                    GetResult getResult = JSON.parseObject(JSON.toJSONString(json.getData()), GetResult.class);
                    totalPage = getResult.getTotalPage();
                    // Load-more stays enabled until the current page is the last. With totalPage
                    // 3, pages 1 and 2 keep it on and page 3 turns it off. With totalPage 0 and
                    // pageNo 1 it stays on, but onRefreshLoadMore then only ends the animation.
                    refreshManageAddress.setLoadMore(pageNo != totalPage);

                    // data is re-serialised and parsed as a GetResult, and its list is parsed the
                    // same way into AddressManagerBean items, which are appended after any rows
                    // already loaded.
                    addressList.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), AddressManagerBean.class));
                    adapter.notifyDataSetChanged();

                    // The check runs after appending, so the empty view is attached only when
                    // nothing at all has been loaded.
                    if (addressList == null || addressList.size() == 0) {
                        lvAddressList.setEmptyView(emptyView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rolling back makes the next load-more ask for the same page again. For example,
                // a failed page 3 resets pageNo to 2, so the following pull requests 3. Page 1 is
                // never decremented.
                if (pageNo > 1) pageNo--;
                CommonUtils.showToast(AddressManagerActivity.this, "加载失败");
            }

        }
    }
}
