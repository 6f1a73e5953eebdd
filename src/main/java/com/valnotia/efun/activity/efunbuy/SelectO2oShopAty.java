/*
 * Lets the user pick a store and a recipient, then posts both over EventBus and closes. The store
 * list loads once at start and again whenever a district is picked, filtered by whichever of
 * province, city and district are set. Areas are chosen as a chain of popups, where a pick at one
 * level opens the next level. Provinces come from a local area table, which is downloaded from the
 * server when the query finds no rows. The recipient comes from the stored member or from a later
 * event, and confirm needs both a recipient and a selected store.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.ProvinceAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.CityDao;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：门店自取地址选择
 */
public class SelectO2oShopAty extends BaseAty {

    @BindView(R.id.tv_provice)
    TextView tvProvice;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.lv_shop)
    ListView lvShop;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * colorSelected marks the level whose popup is open and colorNormal marks the rest; each
     * popup's dismiss listener restores colorNormal.
     */
    private int colorSelected;
    private int colorNormal;

    /**
     * These hold the current area choices, where null means not chosen. loadShops sends a code
     * only for the levels that are set, and loadCities clears the city and district after a new
     * province is picked.
     */
    private CityTable selectedProvince;
    private CityTable selectedCity;
    private CityTable selectedDistrict;
    /**
     * These back the three area adapters and are cleared and refilled in place, because each
     * adapter was built over the same list instance.
     */
    List<CityTable> provinceList;
    List<CityTable> cityList;
    List<CityTable> districtList;
    ProvinceAdapter provinceAdapter;
    ProvinceAdapter cityAdapter;
    ProvinceAdapter districtAdapter;
    CityDao cityDao;
    /**
     * Each show method builds a new window and stores it here so that the window's own item
     * listener can dismiss it.
     */
    private SelectAddressWindow provinceWindow;
    private SelectAddressWindow cityWindow;
    private SelectAddressWindow districtWindow;

    private O2oShopAdapter shopAdapter;
    private List<O2oShopInfo> shopList;

    /**
     * Holds the name and phone joined by a comma, and confirm posts it as the event tag. A null or
     * empty value blocks confirm.
     */
    private String recipientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_o2o_shop);
        // Registered so that onMainEventBus receives recipient updates.
        EventBus.getDefault().register(SelectO2oShopAty.this);
        // No area is chosen yet, so this first request goes out with empty parameters.
        loadShops();
    }

    @Override
    public void init() {
        colorSelected = ContextCompat.getColor(this, R.color.colorMain);
        colorNormal = ContextCompat.getColor(this, R.color.colorRoutine);
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        provinceAdapter = new ProvinceAdapter(this, provinceList);
        cityAdapter = new ProvinceAdapter(this, cityList);
        districtAdapter = new ProvinceAdapter(this, districtList);
        shopList = new ArrayList<>();
        shopAdapter = new O2oShopAdapter(this, shopList);
        lvShop.setAdapter(shopAdapter);
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is only an index in the adapter; confirm reads it back and checks
                // it against shopList.
                shopAdapter.setSelectPos(position);
                shopAdapter.notifyDataSetChanged();
            }
        });
        // Any failure here, such as no stored member, is ignored and leaves recipientInfo unset,
        // so confirm shows the recipient prompt until an event supplies one.
        try{
            Member member = (Member)BaseApplication.getInstance().dataMap.get("member");
            tvContact.setText("收件人："+member.getUser().getUserName() + "   电话："+member.getUser().getMobile());
            recipientInfo = member.getUser().getUserName() + "," + member.getUser().getMobile();
        }catch (Exception e){

        }

        // The contact line changes only here in init and when a code 449 event arrives, not when
        // RecipientAty is opened.
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectO2oShopAty.this,RecipientAty.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Events arrive on the main thread, so views can be updated directly. For code 449, data holds
     * the name and tag holds the phone; for example, data "A" and tag "B" give recipientInfo
     * "A,B". All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 449: {
                tvContact.setText("收件人："+event.data + "   电话："+event.tag);
                recipientInfo = event.data + "," +event.tag;
            }
            break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_provice, R.id.tv_city, R.id.tv_district, R.id.tv_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Each label maps to a step code for selectArea: 345 for province, 346 for city and
            // 347 for district.
            case R.id.tv_provice:
                selectArea(345);
                break;
            case R.id.tv_city:
                selectArea(346);
                break;
            case R.id.tv_district:
                selectArea(347);
                break;
            case R.id.tv_confirm: {
                // The break leaves the switch, so the activity stays open and nothing is posted.
                if(TextUtils.isEmpty(recipientInfo)){
                    CommonUtils.showToast(getApplicationContext(), R.string.recipient_please);
                    break;
                }
                int selectPos = shopAdapter.getSelectPos();
                // This rejects both "no selection" (-1) and an index past the end. For example,
                // selectPos 3 with 3 stores gives 3 < 4, so the toast is shown.
                if (selectPos == -1 || shopList == null || shopList.size() < selectPos +1) {
                    CommonUtils.showToast(getApplicationContext(), R.string.select_shop_please);
                    break;
                }
                O2oShopInfo selectedShop = shopList.get(selectPos);
                // A code 159 event carries the chosen store in data and the recipient string in
                // tag, and then the activity finishes.
                MessageEvent event = new MessageEvent();
                event.data = selectedShop;
                event.tag = recipientInfo;
                event.code = 159;
                EventBus.getDefault().post(event);
                finish();
            }
            break;
            default:
                break;
        }
    }

    private void loadShops() {
        // The parameters reflect whichever area levels are set at the moment of the call.
        Map<String, Object> parameters = new HashMap<>();
        if (selectedProvince != null) {
            parameters.put("provinceCode", selectedProvince.getCode());
        }
        if (selectedCity != null) {
            parameters.put("cityCode", selectedCity.getCode());
        }
        if (selectedDistrict != null) {
            parameters.put("areaCode", selectedDistrict.getCode());
        }
        RequestHelper.postFormData(SelectO2oShopAty.this, ApiUrls.OrderUrls.cloudStoreListUrl, parameters, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Only status "0" changes the list; any other status leaves the previous stores
                // and the selection as they were.
                if ("0".equals(result.getStatus())) {
                    shopList.clear();
                    // The selection is reset before refilling so that an old index cannot point at
                    // a different store in the new list.
                    shopAdapter.setSelectPos(-1);
                    // The data is serialized back to JSON and then parsed as a list of
                    // O2oShopInfo.
                    shopList.addAll(JSONArray.parseArray(JSON.toJSONString(result.getData()), O2oShopInfo.class));
                    // tvNull is the empty-result message, and it is shown only when no stores came
                    // back.
                    if (shopList.size() < 1) {
                        tvNull.setVisibility(View.VISIBLE);
                    } else {
                        tvNull.setVisibility(View.GONE);
                    }
                    shopAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadProvincesFromDb() {
        // The dialog stays up through the query and any download. The query task dismisses it on
        // success, and the download task dismisses it on failure.
        loadingDialog.show();
        try {
            // A fresh CityDao is created on each call, and the tasks, loadCities and loadDistricts
            // all use this field.
            cityDao = new CityDao(this);
            new QueryProvincesTask(this).execute();
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the local area table: it deletes all rows, then DownloadAreasTask fetches and
     * stores every area and runs the province query again. A failed delete is only logged, and the
     * download still starts.
     */
    public void loadAll() {
        try {
            cityDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = AppConfig.getServer() + "area/findAllToDown";
        Map<String,Object> parameters = new HashMap<>();
        // The URL and the empty parameter map arrive in the task as params[0] and params[1].
        new DownloadAreasTask(this).execute(url,parameters);
    }

    /**
     * Runs the fetch and the store off the main thread, then handleResult on the context starts
     * the province query once rows are stored.
     */
    public class DownloadAreasTask extends WeakAsyncTask<Object,Integer,List<CityTable>,Context>{
        public DownloadAreasTask(Context context){
            super(context);
        }

        @Override
        protected List<CityTable> runInBackground(Context context, Object... params) {
            List<CityTable> result = null;
            try{
                String json = HttpUtil.postFormData(context,params[0].toString(),(Map<String,Object>)params[1]);
                result = JSON.parseArray(json,CityTable.class);
                // If the download, parse or store fails, result is null and the loading dialog is
                // dismissed without running the province query again.
                cityDao.create(result);
            }catch (Exception e){
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, List<CityTable> result) {
            super.handleResult(context, result);
            // An empty download ends the same way a failure does.
            if (result == null || result.isEmpty()) {
                loadingDialog.dismiss();
                return;
            }
            new QueryProvincesTask(context).execute();
        }
    }

    /**
     * Reads the level-1 rows that fill provinceList; any exception yields null, which handleResult
     * treats as an empty table.
     */
    protected class QueryProvincesTask extends WeakAsyncTask<Object, Integer, List<CityTable>, Context> {

        public QueryProvincesTask(Context context) {
            super(context);
        }

        @Override
        protected List<CityTable> runInBackground(Context ctx, Object... params) {
            List<CityTable> result = null;
            try {
                result = cityDao.queryByLv(1);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void handleResult(Context ctx, List<CityTable> result) {
            super.handleResult(ctx, result);
            try {
                // An empty or failed query starts the full download. Here the loading dialog is
                // dismissed only on the success path.
                if (result == null || result.size() == 0) {
                    loadAll();
                } else {
                    loadingDialog.dismiss();
                    // The list is refilled in place so that provinceAdapter, which was built over
                    // this same list, sees the new rows.
                    provinceList.clear();
                    provinceList.addAll(result);
                    showProvinceWindow();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the city list from rows whose parent is the given code, clears the earlier city and
     * district choices and the district list, then opens the city popup. If the query throws, the
     * list stays empty, the old choices stay set, and no popup opens.
     */
    private void loadCities(int provinceCode) {
        cityList.clear();
        try {
            cityList.addAll(cityDao.queryByParentCode(provinceCode));
            cityAdapter.setSelectedIndex(-1);
            selectedCity = null;
            selectedDistrict = null;
            districtList.clear();
            districtAdapter.setSelectedIndex(-1);
            showCityWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadCities one level down: it loads district rows under the city code, resets the
     * selection index and opens the district popup.
     */
    private void loadDistricts(int cityCode) {
        districtList.clear();
        try {
            districtList.addAll(cityDao.queryByParentCode(cityCode));
            districtAdapter.setSelectedIndex(-1);
            showDistrictWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on 345, 346 and 347 for province, city and district. A step whose parent level is
     * not chosen falls back to the parent's step, so tapping district with nothing chosen starts
     * at the province step.
     */
    private void selectArea(int type) {
        switch (type) {
            case 345:
                tvProvice.setTextColor(colorSelected);
                tvCity.setTextColor(colorNormal);
                tvDistrict.setTextColor(colorNormal);
                // The lower labels go back to their placeholder text before the province list
                // opens.
                tvCity.setText("市");
                tvDistrict.setText("区");
                loadProvincesFromDb();
                break;

            case 346:
                if (selectedProvince == null) {
                    selectArea(345);
                    break;
                }
                tvCity.setTextColor(colorSelected);
                tvProvice.setTextColor(colorNormal);
                tvDistrict.setTextColor(colorNormal);
                tvDistrict.setText("区");
                loadCities(selectedProvince.getCode());
                break;


            case 347:
                if (selectedProvince == null) {
                    selectArea(345);
                    break;
                }
                // If a province is chosen but no city is, the city step opens first.
                if (selectedProvince != null && selectedCity == null) {
                    selectArea(346);
                    break;
                }
                if (selectedProvince == null && selectedCity == null) {
                    selectArea(345);
                    break;
                }
                tvDistrict.setTextColor(colorSelected);
                tvProvice.setTextColor(colorNormal);
                tvCity.setTextColor(colorNormal);
                loadDistricts(selectedCity.getCode());
                break;
        }
    }

    /**
     * Builds the popup over provinceAdapter. A pick stores the province, shows its name, closes
     * this popup and goes straight on to the city step.
     */
    private void showProvinceWindow() {
        provinceWindow = new SelectAddressWindow(this, provinceAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedProvince = provinceList.get(position);
                tvProvice.setText(selectedProvince.getName());
                provinceWindow.dismiss();
                selectArea(346);
            }
        });

        // Restores the normal color on any dismiss, whether the popup closed after a pick or from
        // an outside touch.
        provinceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvProvice.setTextColor(colorNormal);
            }
        });

        // The popup opens just below the province label, offset 2 pixels down.
        provinceWindow.showAsDropDown(tvProvice,0,2);
    }

    /**
     * Works the same as the province popup, but for cities, and a pick goes on to the district
     * step.
     */
    private void showCityWindow() {
        cityWindow = new SelectAddressWindow(this, cityAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCity = cityList.get(position);
                tvCity.setText(selectedCity.getName());
                cityWindow.dismiss();
                selectArea(347);
            }
        });

        cityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(colorNormal);
            }
        });

        // Like the other two popups, this one is anchored to the province label, so all three open
        // at the same spot.
        cityWindow.showAsDropDown(tvProvice,0,2);
    }

    /**
     * This is the last level: a pick stores the district and reloads the store list with all three
     * codes.
     */
    private void showDistrictWindow(){
        districtWindow = new SelectAddressWindow(this, districtAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedDistrict = districtList.get(position);
                tvDistrict.setText(selectedDistrict.getName());
                districtWindow.dismiss();
                loadShops();
            }
        });

        districtWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvDistrict.setTextColor(colorNormal);
            }
        });

        districtWindow.showAsDropDown(tvProvice,0,2);
    }
}
