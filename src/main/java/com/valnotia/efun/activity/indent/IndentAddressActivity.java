/*
 * Lists the user's saved delivery addresses and lets the user pick one for an order. Each onResume
 * clears the list and reloads page pageNo from recAddress/list through LoadAddressTask, so an
 * address added in IndentAddAddressActivity shows up on return. Tapping an item packs its contact,
 * mobile, joined address and id into a DefaultAddressBean, posts it on EventBus with code 140 and
 * closes the screen.
 */
package com.valnotia.efun.activity.indent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.AddressAdapter2;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.DefaultAddressBean;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.IndentAddress;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndentAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.but_address)
    Button addAddress;
    @BindView(R.id.tv_tab_back)
    TextView backTv;
    @BindView(R.id.tv_tab_title)
    TextView titleTv;
    private ListView listView;
    /**
     * Changed in place: cleared in onResume and appended to in handleResult, and each change is
     * followed by notifyDataSetChanged on the adapter built over it.
     */
    private List<IndentAddress> addressList = new ArrayList<IndentAddress>();
    private AddressAdapter2 addressAdapter;
    /**
     * Read from the launching intent, 0 when the extra is absent, and handed to the adapter
     * through setSelectedAddressId.
     */
    private int selectedAddressId;
    private String addressUrl = AppConfig.getServer() + "recAddress/list";
    /**
     * Reused across loads; onResume overwrites the token and pageNo entries each time.
     */
    private Map<String, Object> requestParams = new HashMap<String, Object>();
    /**
     * Never changed here, so every load asks for page 1.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentaffirm_shippingaddress);
        selectedAddressId = getIntent().getIntExtra("selectedAddressId", 0);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // handleResult only appends, so clearing first keeps a reload from showing the same rows
        // twice.
        addressList.clear();
        addressAdapter.notifyDataSetChanged();
        requestParams.put("token", BaseApplication.getInstance().token);
        requestParams.put("pageNo", pageNo);
        new LoadAddressTask(this).execute(addressUrl, requestParams);
    }

    /**
     * Builds the adapter over addressList and sets the item click handler; it reads listView, so
     * listView must be assigned before this runs.
     */
    protected void initAdapter() {
        addressAdapter = new AddressAdapter2(addressList, this);
        addressAdapter.setSelectedAddressId(selectedAddressId);
        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DefaultAddressBean defaultAddressBean = new DefaultAddressBean();
                IndentAddress indentAddressItem = addressList.get(position);
                defaultAddressBean.setContact(indentAddressItem.getContact());
                defaultAddressBean.setMobile(indentAddressItem.getMobile());
                // Province, city, area and street are joined with single spaces; e.g. names P, C,
                // A and street S give "P C A S".
                defaultAddressBean.setAddress(indentAddressItem.getPrvName() + " " + indentAddressItem.getCityName()
                        + " " + indentAddressItem.getAreaName() + " " + indentAddressItem.getAddress());
                defaultAddressBean.setAddressId(indentAddressItem.getAddressId());
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.data = defaultAddressBean;
                // event code: address selected
                messageEvent.code = 140;
                // Posted before finish, so a subscriber for code 140 receives the chosen address
                // as this screen closes.
                EventBus.getDefault().post(messageEvent);
                finish();

            }
        });
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lv_indent_address);
        titleTv.setText("收货地址");
    }

    @Override
    protected void initListeners() {
        backTv.setOnClickListener(this);
        addAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_address:
                startActivity(new Intent(this, IndentAddAddressActivity.class));
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page of addresses with the stored parameters and appends the parsed entries to
     * addressList.
     */
    protected class LoadAddressTask extends
            WeakAsyncTask<Object, Integer, String, Context> {

        public LoadAddressTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String url = (String) params[0];
            String result = "";

            try {
                result = HttpUtil.postFormData(IndentAddressActivity.this,
                        url, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult json = JSON.parseObject(result, JsonResult.class);

                // Only status "0" adds rows. Any other status leaves the list as it was with no
                // toast, while an exception during parsing shows the network failure toast.
                if ("0".equals(json.getStatus())) {
                    // data and its list are turned back into JSON strings so fastjson can convert
                    // the generically parsed values into GetResult and IndentAddress objects.
                    GetResult getResult = JSON.parseObject(JSON.toJSONString(json.getData()), GetResult.class);
                    addressList.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), IndentAddress.class));
                    addressAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), "网络请求失败，请稍后重试");
            }

        }

    }

}
