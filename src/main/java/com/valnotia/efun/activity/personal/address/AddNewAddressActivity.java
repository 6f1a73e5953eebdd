/*
 * Collects a new delivery address (contact, mobile, detail text, a region picked on a separate
 * selection screen, and a default flag) and posts it to the server's "recAddress/add" endpoint.
 * Tapping the region row opens CitySelectActivity for a result. onActivityResult then stores the
 * returned province, city and area and shows their names. saveAddress refuses to send until an
 * area has come back this way. SaveAddressTask sends the request; its handleResult dismisses the
 * progress dialog that saveAddress showed, reports the outcome and closes the screen when the
 * status is "0".
 */
package com.valnotia.efun.activity.personal.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Instructions 添加新地址
 */
public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_address_area)
    LinearLayout layoutArea;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sw_default)
    SwitchButton sbDefaultAdd;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.et_mobile)
    EditText etPhone;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.et_area)
    TextView tvArea;

    /**
     * Set only by a successful region pick. area stays null until then, and saveAddress reads null
     * as "no region chosen".
     */
    private CityTable city, province, area;
    private int areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address_add);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getString(R.string.str_address_add));
        // The save button is wired here by id rather than through a bound field, and its clicks
        // reach the same onClick switch as the back and region views.
        $(R.id.bt_new_add_save).setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        tvBack.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_address_area:
                // Request code 787 ties this launch to the matching branch in onActivityResult.
                startActivityForResult(new Intent(AddNewAddressActivity.this, CitySelectActivity.class), 787);
                break;
            case R.id.bt_new_add_save:
                saveAddress();
                break;
            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 787:
                // A cancelled pick leaves any earlier selection and label unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    city = (CityTable) data.getExtras().getSerializable("citySelectResultCity");
                    province = (CityTable) data.getExtras().getSerializable("citySelectResultProvince");
                    area = (CityTable) data.getExtras().getSerializable("citySelectResultArea");
                    // The label is the three names joined by single spaces, province first.
                    tvArea.setText(province.getName() + " " + city.getName() + " " + area.getName());
                    areaCode = area.getCode();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 保存新收货地址
     */
    public void saveAddress() {
        // 获取输入的信息
        String contact = etContact.getText().toString();
        String mobile = etPhone.getText().toString();
        String addressDetail = etAddress.getText().toString();
        // Checks run in this order and only the first failure is shown, e.g. an empty contact
        // hides a missing mobile.
        if (TextUtils.isEmpty(contact)) {
            CommonUtils.showToast(AddNewAddressActivity.this, R.string.str_contact_notnull);
        } else if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showToast(AddNewAddressActivity.this, R.string.str_hint_forget_password_phone);
        } else if (TextUtils.isEmpty(addressDetail)) {
            CommonUtils.showToast(AddNewAddressActivity.this, R.string.str_address_notnull);
        } else if (area == null) {
            CommonUtils.showToast(AddNewAddressActivity.this, R.string.str_area_notnull);
        } else {
            // The dialog opened here is dismissed in SaveAddressTask.handleResult.
            progressDialog.show();
            Map<String, Object> param = new HashMap<>();
            // The session token is read from the application-wide dataMap, and its presence isn't
            // checked here.
            param.put("token", BaseApplication.getInstance().dataMap.get("token"));
            param.put("contact", contact);
            param.put("address", addressDetail);
            param.put("areaCode", area.getCode());
            param.put("mobile", mobile);
            // The switch is sent as integer 1 when checked and 0 otherwise.
            if (sbDefaultAdd.isChecked()) {
                param.put("isDefault", 1);
            } else {
                param.put("isDefault", 0);
            }
            String url = AppConfig.getServer() + "recAddress/add";
            SaveAddressTask task = new SaveAddressTask(this);
            // The URL and parameter map travel as the task's two arguments and are read back as
            // params[0] and params[1].
            task.execute(url, param);
        }
    }

    /**
     * Posts the address form and turns the JSON reply into a toast, finishing the activity when
     * the status is "0".
     */
    public class SaveAddressTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SaveAddressTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context mContext, Object... params) {
            // If the post throws, the empty string is returned, and parsing it in handleResult
            // ends in the catch branch with the generic failure toast.
            String result = "";
            try {
                result = HttpUtil.postFormData(AddNewAddressActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                JsonResult json = JSON.parseObject(result, JsonResult.class);

                // Any status other than the string "0" counts as failure: the server's own message
                // is shown and the form stays open for correction.
                if (!"0".equals(json.getStatus())) {
                    // 请求失败，提示用户
                    CommonUtils.showToast(AddNewAddressActivity.this, json.getMsg());
                } else {
                    if (json.getStatus().equals("0")) {
                        CommonUtils.showToast(context, getString(R.string.str_address_new));
                    } else {
                        CommonUtils.showToast(AddNewAddressActivity.this, json.getMsg());
                    }

                    // If this screen was opened from AddressManagerActivity, that screen reloads
                    // page 1 in its onResume after this closes.
                    finish();
                }
            } catch (Exception e) {
                // A reply that can't be read as a JsonResult lands here and shows a generic
                // network-failure toast.
                e.printStackTrace();
                CommonUtils.showToast(context, "网络请求失败，请稍后重试");
            }

        }
    }
}
