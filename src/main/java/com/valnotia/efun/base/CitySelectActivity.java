/*
 * Lets the user pick a province, city and area from three linked lists, shown as a full-width
 * panel at the bottom of the screen. It returns the three chosen CityTable rows to the caller.
 * Provinces come from the local CityDao; if it has none, the whole table is fetched once from the
 * server, saved and read again. Picking a province loads its cities by parent code and moves to
 * the city tab, picking a city loads its areas, and picking an area puts all three rows in the
 * result intent and finishes.
 */
package com.valnotia.efun.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.ProvinceAdapter;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.CityDao;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends Activity {
    /**
     * Backing lists shared with the three adapters; they are refilled in place with clear and
     * addAll, so each adapter keeps the same list object.
     */
    List<CityTable> provinces, cities, areas;
    @BindView(R.id.lv_city_select_province)
    ListView lvProvince;
    @BindView(R.id.lv_city_select_city)
    ListView lvCity;
    @BindView(R.id.lv_city_select_area)
    ListView lvArea;
    @BindView(R.id.tv_city_select_province)
    TextView tvProvince;
    @BindView(R.id.tv_city_select_city)
    TextView tvCity;
    @BindView(R.id.tv_city_select_area)
    TextView tvArea;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    ProvinceAdapter provinceAdapter, cityAdapter, areaAdapter;

    /**
     * Positions of the last tapped province and city, used to read the chosen rows back when an
     * area is tapped.
     */
    private int selectedProvince = 0;
    private int selectedCity = 0;
    private int selectedArea = 0;

    CityDao cityDao;
    /**
     * Guards loadAll: it is set the first time the local read comes back empty and is never
     * cleared.
     */
    private boolean downloadAttempted = false;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.getAppManager().addActivity(this);
        this.setContentView(R.layout.layout_select_city);
        loadingDialog = new LoadingDialog(this);
        ButterKnife.bind(this);
        // A transparent background, full width, content height and bottom gravity together make
        // the activity appear as a panel along the bottom edge.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width is set from the display width in pixels, which replaces the layout width
        // requested above.
        attributes.width = defaultDisplay.getWidth();
        getWindow().setAttributes(attributes);
        initAdapters();
        initListeners();
        // If the DAO cannot be created the exception is ignored, and the lists stay empty with the
        // progress bar showing.
        try {
            cityDao = new CityDao(CitySelectActivity.this);
            new LocalCitiesTask(CitySelectActivity.this).execute();
        } catch (Exception e) {
        }
    }

    protected void initAdapters() {
        provinces = new ArrayList<CityTable>();
        cities = new ArrayList<CityTable>();
        areas = new ArrayList<CityTable>();
        provinceAdapter = new ProvinceAdapter(CitySelectActivity.this, provinces);
        cityAdapter = new ProvinceAdapter(CitySelectActivity.this, cities);
        areaAdapter = new ProvinceAdapter(CitySelectActivity.this, areas);
        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        lvArea.setAdapter(areaAdapter);
    }

    protected void initListeners() {
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The city and area labels go back to their prompt strings because any earlier
                // choice under another province no longer applies.
                selectedProvince = position;
                tvCity.setText(getResources().getString(
                        R.string.str_select_city_city));
                tvArea.setText(getResources().getString(
                        R.string.str_select_city_area));
                provinceAdapter.setSelectedIndex(position);
                tvProvince.setText(provinces.get(position).getName());
                // The province's code is the parent code of its cities.
                loadCities(provinces.get(position).getCode());
                switchTab(346);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedCity = position;
                cityAdapter.setSelectedIndex(position);
                tvArea.setText(getResources().getString(
                        R.string.str_select_city_area));
                tvCity.setText(cities.get(position).getName());
                // The city's code is the parent code of its areas.
                loadAreas(cities.get(position).getCode());
                switchTab(347);
            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedArea = position;
                areaAdapter.setSelectedIndex(position);
                tvArea.setText(areas.get(position).getName());
                // The result reuses the launching intent, so extras the caller passed in come back
                // alongside the three rows under these keys.
                Bundle bundle = new Bundle();
                bundle.putSerializable("citySelectResultProvince", provinces.get(selectedProvince));
                bundle.putSerializable("citySelectResultCity", cities.get(selectedCity));
                bundle.putSerializable("citySelectResultArea", areas.get(position));
                Intent intent = CitySelectActivity.this.getIntent()
                        .putExtras(bundle);
                CitySelectActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(345);
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(346);
            }
        });
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(347);
            }
        });


        // The dismiss icon finishes without setting a result, so the caller gets RESULT_CANCELED.
        findViewById(R.id.img_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Downloads the full table; params[0] is the URL and params[1] the form map, both supplied by
     * loadAll.
     */
    public class DownloadCitiesTask extends WeakAsyncTask<Object, Integer, List<CityTable>, Context> {

        public DownloadCitiesTask(Context target) {
            super(target);
        }

        @Override
        protected List<CityTable> runInBackground(Context target, Object... params) {
            List<CityTable> cities = null;
            try {
                // The response is parsed as a JSON array of CityTable and written through the DAO.
                // On failure the error is printed and the method returns null, or the parsed list
                // if only the write failed.
                cities = JSON.parseArray(HttpUtil.postFormData(target, params[0].toString(), (Map<String, Object>) params[1]), CityTable.class);
                cityDao.create(cities);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return cities;
        }


        @Override
        protected void handleResult(Context context, List<CityTable> cities) {
            super.handleResult(context, cities);
            // The database is read again whether or not the download worked; because
            // downloadAttempted is already set, an empty read leaves the progress bar showing
            // instead of looping.
            new LocalCitiesTask(CitySelectActivity.this).execute();

        }
    }

    public void loadAll() {
        try {
            // Existing rows are removed first so the download replaces the table rather than
            // adding to it; a failed delete is printed and the download still starts.
            cityDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = AppConfig.getServer() + "area/findAllToDown";
        Map<String, Object> params = new HashMap<>();
        // Posts an empty form map.
        new DownloadCitiesTask(this).execute(url, params);
    }

    protected class LocalCitiesTask extends WeakAsyncTask<Object, Integer, List<CityTable>, Context> {

        public LocalCitiesTask(CitySelectActivity target) {
            super(target);
        }

        @Override
        protected List<CityTable> runInBackground(Context target, Object... params) {
            List<CityTable> cities = null;
            try {
                // Rows from queryByLv(1) become the province list; an exception leaves the result
                // null, which is handled like an empty table.
                cities = cityDao.queryByLv(1);
            } catch (Exception e) {
            }
            return cities;
        }


        @Override
        protected void handleResult(Context context, List<CityTable> cities) {
            super.handleResult(context, cities);
            try {
                // A null or empty result triggers one full download per screen. A non-empty result
                // hides the progress bar.
                if (cities != null && cities.size() != 0) {
                    progressbar.setVisibility(View.GONE);
                    provinces.clear();
                    provinces.addAll(cities);
                    provinceAdapter.notifyDataSetChanged();
                } else if (!downloadAttempted) {
                    downloadAttempted = true;
                    loadAll();
                }
            } catch (Exception e) {
            }
        }
    }

    private void loadCities(int provinceCode) {
        // The list is cleared outside the try, so a failed query leaves the city list empty rather
        // than stale.
        cities.clear();
        try {
            cities.addAll(cityDao.queryByParentCode(provinceCode));
            // A selection index of -1 clears the highlight; the areas of the previous city are
            // dropped as well.
            cityAdapter.setSelectedIndex(-1);
            areas.clear();
            areaAdapter.setSelectedIndex(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAreas(int cityCode) {
        // Cleared before the query, so a failure leaves the area list empty.
        areas.clear();
        try {
            areas.addAll(cityDao.queryByParentCode(cityCode));
            areaAdapter.setSelectedIndex(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 345: 省份, 346: 城市, 347: 区县
    private void switchTab(int tab) {
        // Each case highlights its tab with the tab drawable and the main colour, resets the other
        // two to white with the routine colour, and shows only its own list; any other value
        // changes nothing.
        switch (tab) {
            case 345:
                tvProvince.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvProvince.setTextColor(getResources().getColor(R.color.colorMain));
                tvCity.setBackgroundColor(getResources().getColor(R.color.white));
                tvCity.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvArea.setBackgroundColor(getResources().getColor(R.color.white));
                tvArea.setTextColor(getResources().getColor(R.color.colorRoutine));
                lvProvince.setVisibility(View.VISIBLE);
                lvArea.setVisibility(View.GONE);
                lvCity.setVisibility(View.GONE);
                break;
            case 346:
                tvCity.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvCity.setTextColor(getResources().getColor(R.color.colorMain));
                tvProvince.setBackgroundColor(getResources().getColor(R.color.white));
                tvProvince.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvArea.setBackgroundColor(getResources().getColor(R.color.white));
                tvArea.setTextColor(getResources().getColor(R.color.colorRoutine));
                lvProvince.setVisibility(View.GONE);
                lvArea.setVisibility(View.GONE);
                lvCity.setVisibility(View.VISIBLE);
                break;
            case 347:
                tvArea.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvArea.setTextColor(getResources().getColor(R.color.colorMain));
                tvProvince.setBackgroundColor(getResources().getColor(R.color.white));
                tvProvince.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvCity.setBackgroundColor(getResources().getColor(R.color.white));
                tvCity.setTextColor(getResources().getColor(R.color.colorRoutine));
                lvProvince.setVisibility(View.GONE);
                lvArea.setVisibility(View.VISIBLE);
                lvCity.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in onCreate.
        AppHelper.getAppManager().finishActivity(this);
    }
}
