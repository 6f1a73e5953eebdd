/*
 * Edits one saved delivery address. initData reads an IndentAddress from the "EDITADDRESS" extra,
 * fills the form, and turns its province, city and area codes into names through CityDao. Tapping
 * the area row opens CitySelectActivity with request 888, and onActivityResult then replaces the
 * shown area and areaCode. submitAddress checks the form, adds its values to the shared params map
 * and runs SaveAddressTask, which posts the map to recAddress/update in the background. On status
 * "0" the task shows success and closes the screen; on any other status it shows the server's
 * message.
 */
package com.valnotia.efun.activity.indent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.CitySelectActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.IndentAddress;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.CityDao;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndentUpdateAddressActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.sw_default)
    SwitchButton swDefault;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_area)
    TextView areaTv;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_update_address_ok)
    Button comment;
    @BindView(R.id.ll_indent_update_address)
    LinearLayout district;

    private CityDao cityDao;
    private IndentAddress address;
    private CityTable provinceTable,cityTable,areaTable;

    /**
     * Built once, when the activity object is created, from the base address returned by
     * AppConfig.getServer().
     */
    private String updateUrl = AppConfig.getServer()+"recAddress/update";
    /**
     * Holds token and addressId from initData plus the form values added in submitAddress. Each
     * later submission overwrites the same keys.
     */
    private Map<String,Object> params = new HashMap<>();
    /**
     * The area code sent to the server. It starts as the saved address's code and is replaced by
     * the area picked in CitySelectActivity.
     */
    private int areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent_update_address);
    }

    @Override
    protected void initData() {
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        // If the DAO cannot be created, or the extra is absent or of another type, the form starts
        // from an empty IndentAddress.
        try {
            cityDao = new CityDao(IndentUpdateAddressActivity.this);
            address = (IndentAddress) this.getIntent().getExtras().getSerializable("EDITADDRESS");
        } catch (Exception e) {
            address = new IndentAddress();//读取失败，这里赋空值
        }
        tvTitle.setText(getResources().getString(R.string.str_address_edit_title));
        etContact.setText(address.getContact());
        etMobile.setText(address.getMobile());
        params.put("addressId", address.getAddressId());
        areaCode = address.getAreaCode();
        try {
            int province = address.getPrvCode();//省
            int city = address.getCityCode();//市
            int area = address.getAreaCode();//区域
            List<CityTable> listProvince = cityDao.queryByCode(province);
            List<CityTable> listCity = cityDao.queryByCode(city);
            List<CityTable> listArea = cityDao.queryByCode(area);
            // The area text and the street are filled only when all three codes find at least one
            // row. The names are joined with no separator, unlike the space-separated label set in
            // onActivityResult.
            if (listProvince.size() > 0 && listCity.size() > 0 && listArea.size() > 0) {
                etAddress.setText(address.getAddress());//街道
                StringBuilder sbArea = new StringBuilder();
                areaTv.setText(sbArea.append(listProvince.get(0)
                                .getName()).append(listCity.get(0).getName()).
                                append(listArea.get(0).getName()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Only the value 1 turns the switch on; any other value leaves it off.
        if (1 == address.getIsDefault()) {
            swDefault.setChecked(true);
        } else {
            swDefault.setChecked(false);
        }
    }

    @Override
    protected void initListeners() {
        tvBack.setOnClickListener(this);
        //点击选择区域
        district.setOnClickListener(this);
        //提交
        comment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_indent_update_address:
                Intent intent = new Intent(IndentUpdateAddressActivity.this, CitySelectActivity.class);
                startActivityForResult(intent, 888);
                break;
            case R.id.btn_update_address_ok:
                //提交
                submitAddress();
                break;
            case R.id.tv_tab_back:
                this.finish();
                break;
        }
    }

    /**
     * 保存地址
     */
    private void submitAddress() {
        String contact = etContact.getText().toString();
        String mobile = etMobile.getText().toString();
        String street = etAddress.getText().toString();
        // The checks run in the order contact, mobile, area, street. Only the first failure shows
        // a toast and nothing is sent. Any areaCode of 0 or more passes the area check.
        if (TextUtils.isEmpty(contact)) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_contact_notnull);
        } else if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showToast(getApplicationContext(), R.string.mobile_notnull);
        }else if (areaCode < 0) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_area_notnull);
        } else if (TextUtils.isEmpty(street)) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_address_notnull);
        } else {
            params.put("contact", contact);
            params.put("mobile", mobile);
            params.put("areaCode", areaCode);
            params.put("address", street);
            // The switch is sent as an integer flag: 1 when on, 0 when off.
            if (swDefault.isChecked()) {
                params.put("isDefault", 1);
            } else {
                params.put("isDefault", 0);
            }
            // The URL must come before the map, because runInBackground reads params[0] as the URL
            // and params[1] as the map.
            new SaveAddressTask(this).execute(updateUrl,params);
        }
    }
    /**
     * 选择区域返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request 888 with RESULT_OK is handled, so a cancelled pick keeps the previous
            // area. Only the area's code is stored for sending; the province and city are used for
            // the label alone.
            case 888:
                if (resultCode == RESULT_OK) {
                    cityTable = (CityTable) data.getExtras().getSerializable("citySelectResultCity");
                    provinceTable = (CityTable) data.getExtras().getSerializable("citySelectResultProvince");
                    areaTable = (CityTable) data.getExtras().getSerializable("citySelectResultArea");
                    areaTv.setText(provinceTable.getName() + " " + cityTable.getName() + " " + areaTable.getName());
                    areaCode = areaTable.getCode();
                }
                break;
        }
    }
    protected class SaveAddressTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SaveAddressTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            String url = (String)params[0];
            Map parameters = (Map)params[1];
            // A failed request returns the empty string. fastjson yields no object for it, and
            // handleResult shows a failure toast.
            String result = "";
            try{
                result = HttpUtil.postFormData(IndentUpdateAddressActivity.this, url, parameters);
            }catch(Exception e){
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            try{
                //使用fastjson将资源解析成对象
                JsonResult json = JSON.parseObject(result,JsonResult.class);
                // The server marks success with status "0". Any other status shows the returned
                // message and keeps the screen open, so the form can be corrected and sent again.
                if(!"0".equals(json.getStatus())){
                    CommonUtils.showToast(
                            IndentUpdateAddressActivity.this,
                            json.getMsg());
                }else{
                    CommonUtils.showToast(IndentUpdateAddressActivity.this, "修改成功");
                    IndentUpdateAddressActivity.this.finish();
                }

            }catch(Exception e){
                CommonUtils.showToast(IndentUpdateAddressActivity.this, "修改失败");
            }
        }
    }
}
