/*
 * Collects a new delivery address (contact, mobile, region, street address and a default flag) and
 * posts it to the server's recAddress/add endpoint. Tapping the region row opens
 * CitySelectActivity for a result. onActivityResult stores the chosen province, city and area and
 * sets areaCode, which submitAddress requires before it sends anything. The OK button runs
 * submitAddress, which checks the fields in order and hands the URL and a parameter map to
 * SubmitAddressTask. In handleResult that task shows the server's message and closes the screen
 * only when the status is "0".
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
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class IndentAddAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.ll_indent_update_address)
    LinearLayout district;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_update_address_ok)
    Button comment;
    @BindView(R.id.tv_area)
    TextView areaTv;
    @BindView(R.id.sw_default)
    SwitchButton swDefault;
    /**
     * Region returned by the city picker; the names of all three build the label, while only
     * area's code is sent.
     */
    private CityTable province;
    private CityTable city;
    private CityTable area;
    /**
     * Endpoint for creating an address, built from the configured server when the activity object
     * is constructed.
     */
    private String addressUrl = AppConfig.getServer() + "recAddress/add";
    /**
     * -1 means no region chosen yet; submitAddress rejects any negative value, so the form cannot
     * be sent until onActivityResult stores area.getCode().
     */
    private int areaCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent_update_address);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_address_add_indent));
    }

    @Override
    protected void initListeners() {

        district.setOnClickListener(this);
        comment.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_indent_update_address:
                // The request code passed below must match the 777 case in onActivityResult, or
                // the picked region is never read.
                Intent intent = new Intent(this, CitySelectActivity.class);
                // request code of the city picker
                startActivityForResult(intent, 777);
                break;
            case R.id.btn_update_address_ok:
                submitAddress();
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Checks the fields in a fixed order (contact, mobile, region, address) and shows a toast only
     * for the first one missing, sending nothing; e.g. with both contact and mobile blank only the
     * contact toast appears. TextUtils.isEmpty only tests for zero length, so a field holding just
     * spaces counts as filled.
     */
    private void submitAddress() {
        String contact = etContact.getText().toString();
        String mobile = etMobile.getText().toString();
        String address = etAddress.getText().toString();

        if (TextUtils.isEmpty(contact)) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_contact_notnull);
        } else if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showToast(getApplicationContext(), R.string.mobile_notnull);
        } else if (areaCode < 0) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_area_notnull);
        } else if (TextUtils.isEmpty(address)) {
            CommonUtils.showToast(getApplicationContext(), R.string.str_address_notnull);
        } else {
            // The token comes from the shared application instance; these keys are the form field
            // names the server receives.
            Map<String, Object> params = new HashMap<>();
            params.put("token", BaseApplication.getInstance().token);
            params.put("contact", contact);
            params.put("mobile", mobile);
            params.put("areaCode", areaCode);
            params.put("address", address);
            // The switch state is sent as the integer 1 or 0, not as a boolean.
            if (swDefault.isChecked())
                params.put("isDefault", 1);
            else
                params.put("isDefault", 0);
            // The URL goes in as params[0] and the map as params[1]; runInBackground casts them
            // back in that order.
            new SubmitAddressTask(this).execute(addressUrl, params);

        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 777 request with RESULT_OK is handled; a cancelled picker leaves the previous
        // region, label and areaCode untouched.
        switch (requestCode) {
            case 777:
                if (resultCode == RESULT_OK) {
                    // The picker result must carry all three CityTable extras, since each is
                    // dereferenced; e.g. a province, city and area named A, B and C show in the
                    // label as "A B C".
                    city = (CityTable) data.getExtras().getSerializable("citySelectResultCity");
                    province = (CityTable) data.getExtras().getSerializable("citySelectResultProvince");
                    area = (CityTable) data.getExtras().getSerializable(("citySelectResultArea"));
                    areaTv.setText(province.getName() + " " + city.getName() + " " + area.getName());
                    areaCode = area.getCode();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the address form through HttpUtil and turns the server's JSON reply into a toast,
     * passing the given context on to WeakAsyncTask.
     */
    protected class SubmitAddressTask extends
            WeakAsyncTask<Object, Integer, String, Context> {

        public SubmitAddressTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String url = (String) params[0];
            String result = "";

            // Any exception from the request is only logged, and the empty-string default is
            // returned in place of a reply.
            try {
                result = HttpUtil.postFormData(IndentAddAddressActivity.this,
                        url, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // An empty or unparsable reply ends in the catch below, which shows a failure toast
            // and leaves the form open.
            try {
                JsonResult json = JSON.parseObject(result, JsonResult.class);
                CommonUtils.showToast(getApplicationContext(), json.getMsg());
                // Status "0" marks success. The message is shown in every case, but only success
                // closes the form; any other status keeps the entered data for another try.
                if ("0".equals(json.getStatus())) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), R.string.commit_fail);
            }

        }

    }
}
