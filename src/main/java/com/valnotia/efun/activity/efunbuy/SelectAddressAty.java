/*
 * Lets the user choose a delivery address from the server's address list, or go on to add an
 * address or pick a shop instead. onCreate reads the preselected id, registers for EventBus and
 * builds the adapter. Each onResume clears the list and loads it again. Tapping a row posts the
 * chosen address as event 140 and closes the screen, and event 159 posted elsewhere also closes
 * it.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.indent.IndentAddAddressActivity;
import com.valnotia.efun.adapter.AddressAdapter2;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.DefaultAddressBean;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.IndentAddress;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAddressAty extends BaseAty {
    @BindView(R.id.lv_indent_address)
    ListView lvIndentAddress;
    private List<IndentAddress> addresses = new ArrayList<>();
    private AddressAdapter2 addressAdapter;
    /**
     * Built once, when the activity object is created, from AppConfig.getServer(); every request
     * from this screen uses that value.
     */
    private String listUrl = AppConfig.getServer() + "recAddress/list";
    /**
     * The same map is reused on every resume; put overwrites token and pageNo each time.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Nothing in this class changes pageNo, so every load asks for page 1.
     */
    private int pageNo = 1; // 当前页数
    private int selectedAddressId; // 当前选择的收货地址id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no id, and the adapter receives that value as the
        // selection.
        selectedAddressId = intent.getIntExtra("selectedAddressId", 0);
        setContentView(R.layout.aty_efunbuy_select_address);
        EventBus.getDefault().register(this);
        // Must run here because onResume, which always follows onCreate, uses addressAdapter.
        initAdapter();
    }

    @Override
    public void init() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Only code 159 is handled; every other code is ignored.
        switch (event.code) {
            case 159:
                finish();
                break;
        }
    }

    @OnClick({R.id.but_address, R.id.lin_select_o2o})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.but_address:
                // Coming back from the add screen runs onResume, which reloads the list so a new
                // address appears.
                startActivity(new Intent(this, IndentAddAddressActivity.class));
                break;
            case R.id.lin_select_o2o:
                startActivity(new Intent(this, SelectO2oShopAty.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新页面时 清除地址
        addresses.clear();
        addressAdapter.notifyDataSetChanged();
        params.put("token", BaseApplication.getInstance().token);
        params.put("pageNo", pageNo);
        RequestHelper.postFormData(this, listUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // Only status "0" fills the list; any other status leaves it empty. data arrives
                // untyped, so it is turned back into JSON and parsed as GetResult, and its list is
                // parsed as IndentAddress.
                if ("0".equals(jsonResult.getStatus())) {
                    GetResult result = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    addresses.addAll(JSON.parseArray(JSON.toJSONString(result.getList()), IndentAddress.class));
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    protected void initAdapter() {
        addressAdapter = new AddressAdapter2(addresses, this);
        addressAdapter.setSelectedAddressId(selectedAddressId);
        lvIndentAddress.setAdapter(addressAdapter);
        lvIndentAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DefaultAddressBean defaultAddressBean = new DefaultAddressBean();
                IndentAddress address = addresses.get(position);
                defaultAddressBean.setContact(address.getContact());
                defaultAddressBean.setMobile(address.getMobile());
                // Joins province, city, area and street address with single spaces, as in "P C A
                // 12 Main St".
                defaultAddressBean.setAddress(address.getPrvName() + " " + address.getCityName() + " " + address.getAreaName() + " " + address.getAddress());
                defaultAddressBean.setAddressId(address.getAddressId());
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.data = defaultAddressBean;
                // Code 140 tells subscribers that data holds the chosen DefaultAddressBean.
                messageEvent.code = 140;
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
    }
}
