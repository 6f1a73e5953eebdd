/*
 * Screen that lists all brands: onCreate sets the layout and starts a background POST to the
 * server path ad/allBrand with no form fields. When the reply's status is "0", its data is turned
 * into a list and shown through a BrandAdapter in the ListView. Any other reply or error leaves
 * the list empty. The title text and the back-button handler are set in the BaseActivity hooks
 * initTitle and initListener.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandListAty extends BaseActivity {
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.abslv_brand_list)
    ListView abslvBrandList;
    private List<com.valnotia.efun.bean.BrandInfo> brandList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_brand_list);
        // The request runs asynchronously, so the ListView stays empty until onResult receives a
        // reply.
        loadBrands();
    }

    @Override
    protected void initTitle() {
        tvTabTitle.setText(getText(R.string.all_brand));
    }

    @Override
    protected void initListener() {
        $(R.id.tv_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void loadBrands() {
        String url = AppConfig.getServer() + "ad/allBrand";
        HashMap<String, String> parameter = new HashMap<>();
        // The URL must come first and the parameter map second, because runInBackground reads
        // params[0] as the address and casts params[1] to a Map.
        new BrandLoadTask(BrandListAty.this).execute(url, parameter);
    }

    private void showBrandList() {
        BrandAdapter adapter = new BrandAdapter(this,brandList);
        abslvBrandList.setAdapter(adapter);
    }

    class BrandLoadTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public BrandLoadTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context,
                                             Object... params) {
            // On a network or other failure the exception is printed and this empty string is
            // returned, and onResult then shows nothing.
            String json = "";
            try {
                json = HttpUtil.postFormData(context, params[0].toString(),
                        (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void onResult(Context context, String jsonData) {
            super.onResult(context, jsonData);
           // The dialog is dismissed before parsing, so it closes whether or not the reply is
           // usable.
           progressDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(jsonData, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // The data is serialized again and reparsed so it becomes typed objects. The
                    // target is com.valnotia.efun.bean.BrandInfo, not the BrandInfo class in this
                    // package.
                    brandList=JSON.parseArray(JSON.toJSONString(jsonResult.getData()),com.valnotia.efun.bean.BrandInfo.class);
                   showBrandList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
