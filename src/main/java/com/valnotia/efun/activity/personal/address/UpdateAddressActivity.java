/*
 * Edits an existing delivery address passed in the intent extra "addressManager" and posts the
 * changes to "recAddress/update". initData opens the local city database through CityDao, reads
 * the address and fills the form, turning its stored province, city and area codes into names. The
 * region row opens CitySelectActivity, and a returned area replaces areaCode. saveAddress sends
 * areaCode along with the address id, contact, mobile, detail and default flag. UpdateAddressTask
 * shows the server's message and closes the screen when the status is "0".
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
import com.valnotia.efun.bean.AddressManagerBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.CityDao;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class UpdateAddressActivity extends BaseActivity {

    /**
     * The address under edit. It supplies the form's starting values and the addressId sent on
     * save.
     */
    private AddressManagerBean address;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.et_area)
    TextView tvArea;
    @BindView(R.id.layout_address_area)
    LinearLayout layoutArea;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sw_default)
    SwitchButton swDefault;
    private CityTable city, province, area;
    /**
     * Area code sent on save. It is first parsed from the loaded address in fillForm, then
     * replaced by any area picked on the selection screen.
     */
    private int areaCode;

    /**
     * Local lookup used only by fillForm to turn region codes into display names.
     */
    private CityDao cityDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address_add);
    }

    @Override
    protected void initData() {
        try {
            // A SQLException here is only printed, leaving cityDao null.
            cityDao = new CityDao(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            // If the intent has no extras bundle, this call throws and an empty AddressManagerBean
            // is used instead.
            address = (AddressManagerBean) getIntent().getExtras().getSerializable("addressManager");
        } catch (Exception e) {
            address = new AddressManagerBean();
        }
        tvTitle.setText(getResources().getString(R.string.str_address_edit_title));
        try {
            // Any exception while filling, such as a region code that isn't a number, is printed,
            // and fields after the failing step stay unset.
            fillForm();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 767 matches the branch in onActivityResult.
                startActivityForResult(new Intent(UpdateAddressActivity.this, CitySelectActivity.class), 767);
            }
        });
        // The save button is wired by id here rather than through a bound field.
        $(R.id.bt_new_add_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each region code is looked up in cityDao, and the first match's name is used. A null code or
     * no match leaves that part empty, e.g. when only the area resolves to a name X, the label is
     * "  X  ".
     */
    private void fillForm() throws Exception {

        etContact.setText(address.getContact());
        etAddress.setText(address.getAddress());
        etMobile.setText(address.getMobile());
        swDefault.setChecked(address.isDefault());
        String prv = "";
        String c = "";
        String ar = "";
        // queryByCode runs up to three times per code: twice for the checks and once to read the
        // name.
        if (address.getPrvCode() != null && cityDao.queryByCode(Integer.parseInt(address.getPrvCode())) != null && cityDao.queryByCode(Integer.parseInt(address.getPrvCode())).size() > 0) {
            prv = cityDao.queryByCode(Integer.parseInt(address.getPrvCode())).get(0).getName();
        }
        if (address.getCityCode() != null && cityDao.queryByCode(Integer.parseInt(address.getCityCode())) != null && cityDao.queryByCode(Integer.parseInt(address.getCityCode())).size() > 0) {
            c = cityDao.queryByCode(Integer.parseInt(address.getCityCode())).get(0).getName();
        }
        if (address.getAreaCode() != null && cityDao.queryByCode(Integer.parseInt(address.getAreaCode())) != null && cityDao.queryByCode(Integer.parseInt(address.getAreaCode())).size() > 0) {
            ar = cityDao.queryByCode(Integer.parseInt(address.getAreaCode())).get(0).getName();
        }
        // Parts are joined by single spaces and followed by two trailing spaces, e.g. "P C A  ".
        tvArea.setText(prv + " " + c + " " + ar + "  ");
        // Parsed last, so a null or non-numeric area code throws only after the label is set, and
        // areaCode keeps its earlier value of 0.
        areaCode = Integer.parseInt(address.getAreaCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 767:
                // A cancelled pick keeps the region loaded from the address.
                if (resultCode == Activity.RESULT_OK) {
                    city = (CityTable) data.getExtras().getSerializable("citySelectResultCity");
                    province = (CityTable) data.getExtras().getSerializable("citySelectResultProvince");
                    area = (CityTable) data.getExtras().getSerializable("citySelectResultArea");
                    tvArea.setText(province.getName() + " " + city.getName() + " " + area.getName());
                    areaCode = area.getCode();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 保存修改的地址
     */
    public void saveAddress() {
        // Only the contact is trimmed, so a contact of nothing but spaces counts as empty; mobile
        // and detail are checked as typed.
        String contact = etContact.getText().toString().trim();
        String mobile = etMobile.getText().toString();
        String addressDetail = etAddress.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            CommonUtils.showToast(UpdateAddressActivity.this, R.string.str_contact_notnull);
        } else if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showToast(UpdateAddressActivity.this, R.string.str_hint_forget_password_phone);
        } else if (TextUtils.isEmpty(addressDetail)) {
            CommonUtils.showToast(UpdateAddressActivity.this, R.string.str_address_notnull);
        } else {
            // No region check is needed before sending, because areaCode already holds the loaded
            // address's code unless a new area was picked.
            progressDialog.show();
            Map<String, Object> param = new HashMap<>();
            param.put("token", BaseApplication.getInstance().dataMap.get("token"));
            // addressId tells the server which stored address to update.
            param.put("addressId", address.getAddressId());
            param.put("contact", contact);
            param.put("address", addressDetail);
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            // A checked switch sends 1 and an unchecked one sends 0.
            if (swDefault.isChecked()) {
                param.put("isDefault", 1);
            } else {
                param.put("isDefault", 0);
            }
            String url = AppConfig.getServer() + "recAddress/update";
            UpdateAddressTask task = new UpdateAddressTask(this);
            // The URL and parameter map arrive in runInBackground as params[0] and params[1].
            task.execute(url, param);
        }
    }

    /**
     * Posts the edited fields and reports the server's reply.
     */
    public class UpdateAddressTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UpdateAddressTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context mContext, Object... params) {
            // On any exception the empty string goes to handleResult, whose parse then falls into
            // the catch branch.
            String result = "";
            try {
                result = HttpUtil.postFormData(UpdateAddressActivity.this, params[0].toString(), (Map) params[1]);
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
                // The server's message is shown for success and failure alike. Only status "0"
                // closes the screen, so after a failure the form stays open for another try.
                CommonUtils.showToast(UpdateAddressActivity.this, json.getMsg());
                if ("0".equals(json.getStatus())) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Shown when the reply can't be read as a JsonResult.
                CommonUtils.showToast(UpdateAddressActivity.this, "网络请求失败，请稍后重试");
            }

        }
    }
}
