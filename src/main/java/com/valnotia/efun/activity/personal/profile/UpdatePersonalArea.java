/*
 * Lets the user change their region and street address and send both to the server. initData reads
 * the MemberInfo extra, looks up the province, city and district rows by their codes to show their
 * names, and keeps the district code in areaCode. Tapping the area row opens CitySelectActivity,
 * and onActivityResult replaces the three rows and areaCode with the user's choice. Save checks
 * that a region is chosen and the address is not blank, then submitAddress posts the token,
 * areaCode and address through UpdateAreaTask. A "0" status shows a success toast and closes the
 * screen; any other status shows the server's message.
 */
package com.valnotia.efun.activity.personal.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.CitySelectActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.MemberInfo;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.CityDao;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.views.XEditText;

import java.util.HashMap;
import java.util.Map;

public class UpdatePersonalArea extends BaseActivity {

    @BindView(R.id.in_register)
    View handView;
    @BindView(R.id.tv_area_area)
    TextView tvArea;
    @BindView(R.id.et_area_address)
    XEditText etAddress;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.layout_personal_area)
    RelativeLayout laoutArea;
    @BindView(R.id.btn_city_save)
    Button btSave;

    /**
     * The province, city and district rows are used only to build the "province city district"
     * label; only the district's code is sent.
     */
    private CityTable city;
    private CityTable province;
    private CityTable district;
    /**
     * This is the code sent as areaCode. It is 0 until initData or a city pick sets it, and save
     * refuses 0.
     */
    private int areaCode;
    private CityDao cityDao;
    private MemberInfo memberInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_personal_area);
        // Uses handView right after setContentView, so the bound fields must already be set once
        // setContentView returns.
        TextView tv = handView.findViewById(R.id.tv_tab_title);
        tv.setText(R.string.str_update_address);
    }

    @Override
    protected void initData() {

        try{
            // Every step in this try can throw: missing extras, a non-numeric code string, or a
            // code with no row (get(0) on an empty list). Any failure jumps to the catch and
            // leaves the later steps undone.
            memberInfo = (MemberInfo)getIntent().getExtras().getSerializable("memberInfo");

            cityDao = new CityDao(this);

            // queryByCode returns a list; only its first row is used.
            province = cityDao.queryByCode(Integer.parseInt(memberInfo.getPrvCode())).get(0);
            city = cityDao.queryByCode(Integer.parseInt(memberInfo.getCityCode())).get(0);
            district = cityDao.queryByCode(Integer.parseInt(memberInfo.getAreaCode())).get(0);

            // Parsed from the same string as the district lookup, so it matches district's code
            // when the lookup succeeded.
            this.areaCode = Integer.parseInt(memberInfo.getAreaCode());

            tvArea.setText(province.getName() + " " + city.getName() + " " + district.getName());
            etAddress.setText(memberInfo.getUserAddress());
            tvTitle.setText(R.string.str_update_area);
        }catch(Exception e) {
            // Falls back to a blank member. areaCode stays 0, so save only works after a city is
            // picked.
            memberInfo = new MemberInfo();

        }

    }

    @Override
    protected void initListeners() {

        laoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdatePersonalArea.this, CitySelectActivity.class);
                // 777 is the request code that onActivityResult matches to tell this result apart.
                startActivityForResult(intent, 777);
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = etAddress.getText().toString();
                // The address is trimmed only for this check: "   " is rejected, but submitAddress
                // posts the untrimmed text.
                if(areaCode != 0 && !StringUtils.isEmpty(etAddress.getText().toString().trim())) {

                    submitAddress();

                }else{
                    CommonUtils.showToast(UpdatePersonalArea.this, getString(R.string.str_update_address_code));
                }
            }
        });

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 777:
                if (resultCode == Activity.RESULT_OK) {
                    // Expects all three extras in a RESULT_OK reply; a cancelled pick leaves the
                    // previous choice and areaCode unchanged.
                    city = (CityTable) data.getExtras().getSerializable("citySelectResultCity");
                    province = (CityTable)data.getExtras().getSerializable("citySelectResultProvince");
                    district = (CityTable) data.getExtras().getSerializable("citySelectResultArea");

                    tvArea.setText(province.getName() + " " + city.getName() + " " + district.getName());
                    // Only the district code is kept for submitting; the province and city names
                    // are just shown.
                    areaCode = district.getCode();
                }
                break;
        }
    }

    private void submitAddress() {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("token", BaseApplication.getInstance().dataMap.get("token"));
        // The key order matters only to the task: url first, then this map, as runInBackground
        // reads params[0] and params[1].
        map.put("areaCode", areaCode);
        map.put("address", etAddress.getText().toString());
        String url = AppConfig.getServer() + "user/updateLocation";

        // 提交服务器更新数据
        UpdateAreaTask updateAreaTask = new UpdateAreaTask(this);
        updateAreaTask.execute(url, map);
    }



    /**
     * An inner class, so it can use the enclosing activity for the HTTP call, the toasts and
     * finish.
     */
    public class UpdateAreaTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UpdateAreaTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            // Stays empty if the post throws, so handleResult then gets an empty reply.
            String result = "";
            try{
                result = HttpUtil.postFormData(UpdatePersonalArea.this, params[0].toString(), (Map)params[1]);
            }catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void handleResult(Context context, String s) {
            super.handleResult(context, s);
            try{

                // An empty or malformed reply fails here or on getStatus, and either way ends in
                // the catch with no toast.
                JsonResult user = JSON.parseObject(s, JsonResult.class);

                // Only status "0" counts as success. Any other status shows the server message and
                // keeps the screen open so the user can retry.
                if(!"0".equals(user.getStatus())){
                    CommonUtils.showToast(UpdatePersonalArea.this, user.getMsg());
                } else {
                    if(user.getStatus().equals("0"))
                        CommonUtils.showToast(context, getString(R.string.str_updateArea_success));
                    else
                        CommonUtils.showToast(UpdatePersonalArea.this, user.getMsg());
                    // Closes only after a successful update.
                    finish();
                }

            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



}
