/*
 * Shows one product's detail screen from the "proId" extra: an image slider, the name and monthly
 * sales, a regular or special-offer price, an HTML description in a WebView, and cart controls. In
 * package mode (IS_PACKAGE 1) it also loads the package contents and adds through a package
 * selection dialog. Network replies arrive in callbacks that store dishDetails, packageInfo or
 * shareInfo and then rebind the views. The skuList, selectedSku and totalCount fields carry the
 * cart state shared by the binders and click handlers. Cart changes go out on EventBus as code
 * 6204 messages, which this activity also receives because it registers in onCreate. init must run
 * after the extras are read, and dishDetails must be loaded before any SKU or cart method runs.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.good.EatPackageSelectDialog;
import com.valnotia.efun.efuneat.activity.shop.good.GoodPackagePreInfo;
import com.valnotia.efun.efuneat.activity.shop.good.GoodPreviewSortAdapter;
import com.valnotia.efun.efuneat.activity.shop.good.PackageCartInfo;
import com.valnotia.efun.efuneat.activity.shop.temporary.ShareInfo;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.dialog.LoadingDialog;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DishDetialsAty extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.lin_model)
    LinearLayout linModel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_join_user_num)
    TextView tvJoinUserNum;
    @BindView(R.id.tv_efun_price)
    TextView tvEfunPrice;
    @BindView(R.id.tv_efun_tips)
    TextView tvEfunTips;
    /**
     * Shows the product's HTML detail text loaded in setupWebView.
     */
    @BindView(R.id.web_good_description)
    WebView webGoodDescription;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    /**
     * Shows the selected SKU's cart count, or a fixed "1" for a package that is already in the
     * cart.
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Shown only on the regular-price path when the product status is not 1.
     */
    @BindView(R.id.tv_sales_out)
    TextView tvSalesOut;
    @BindView(R.id.bt_add)
    ImageView btAdd;
    @BindView(R.id.bt_sub)
    ImageView btSub;
    /**
     * Becomes visible only once the package contents have loaded.
     */
    @BindView(R.id.recycler_package)
    RecyclerView recyclerPackage;
    @BindView(R.id.tv_remian_minute)
    TextView tvRemianMinute;
    @BindView(R.id.tv_remian_second)
    TextView tvRemianSecond;
    /**
     * Gets an adapter and a tap listener only when the product has properties (hasProperty 1).
     */
    @BindView(R.id.gv_model)
    AbsoluteGridViewH gvModel;
    @BindView(R.id.tv_package_contain)
    TextView tvPackageContain;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    /**
     * Null until the first successful detail request, and replaced on every reload;
     * bindDishDetails, updateSelectedSku, changeSkuCount and setupWebView all read it.
     */
    private DishDetialsInfo dishDetails;
    /**
     * Read from the "proId" extra with a default of 0, and sent as proId for the detail and share
     * requests and as packageId for the package request.
     */
    private int productId;
    /**
     * Set to the first SKU on bind and changed by grid taps; the add and subtract buttons act on
     * it.
     */
    private DishSkuInfo selectedSku;
    private List<DishSkuInfo> skuList;
    private DishSkuAdapter skuAdapter;
    /**
     * Sum of the SKU counts, rebuilt in bindDishDetails and moved by one on each successful SKU
     * change; in package mode a positive value blocks opening the package dialog again.
     */
    private int totalCount;
    private String shopId;
    /**
     * The "" default is replaced in onCreate by getStringExtra, which returns null when the extra
     * is absent; the value is only passed on to LoginActivity.
     */
    private String shopNo = "";
    /**
     * A value of 1 switches the screen to package mode, which affects init, onCartEvent and
     * onClick.
     */
    private int isPackage = 0;
    /**
     * Cached after the first successful share fetch, so later taps on share skip the request.
     */
    private ShareInfo shareInfo;
    /**
     * Holds only the share request, so onDestroy and a repeated share tap can cancel it.
     */
    private PostRequestTask request;
    /**
     * Built once, after the share image loads, and reused for each later share tap.
     */
    private SharePopupWindow shareDialog;
    /**
     * Loaded only in package mode; its code and id are needed by changePackageCount and the dialog
     * opened from tv_add_to_cart.
     */
    private GoodPackagePreInfo packageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.aty_dish_detials);
        ButterKnife.bind(this);
        // Registration lets onMainEventBus receive messages, including the 6204 and 990 events
        // this class posts itself; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        productId = getIntent().getIntExtra("proId", 0);
        shopId = getIntent().getStringExtra("SHOP_ID");
        shopNo = getIntent().getStringExtra("shopNo");
        isPackage = getIntent().getIntExtra("IS_PACKAGE", 0);
        // Runs after the extras are read, because both load methods read productId and isPackage.
        init();
    }

    /**
     * Created in init before any request runs; every load, cart and share path shows it and
     * dismisses it.
     */
    public LoadingDialog loadingDialog;

    public void init() {
        loadingDialog = new LoadingDialog(this);
        // In package mode both requests run at once and share this one dialog, and each success
        // path dismisses it.
        if (isPackage == 1) {
            loadPackageDetails();
        }
        loadDishDetails();
    }

    /**
     * 事件总线消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent msg) {
        // Codes not listed here are ignored.
        switch (msg.code) {
            // Reloads the product from the server; changeSkuCount and changePackageCount post this
            // code when the cart request returns status 1 or 5.
            case 990:
                try {
                    loadDishDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Closes the screen, with the slide-out animation from the finish override.
            case 6107:
                finish();
                break;
            case 6204:
                // The data must be a CartEventInfo; a failed cast or any error inside onCartEvent
                // is caught and printed, so the event is dropped.
                try {
                    //更新购物车数量
                    onCartEvent((CartEventInfo) msg.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs after each successful detail load, including reloads started by code 990, so it
     * rebuilds the slider and recounts totals from scratch.
     */
    private void bindDishDetails() {
        tvName.setText(dishDetails.getProName());
        tvJoinUserNum.setText(getString(R.string.sales_month, dishDetails.getSalesCount()));
        skuList = dishDetails.getPropertyList();
        // Reset before summing so that a reload does not add the counts on top of the previous
        // total.
        totalCount = 0;
        // When the image list is null the slider is left as it was, so slides from an earlier load
        // stay.
        if (dishDetails.getImgList() != null) {
            slider.removeAllSliders();
            for (String item : dishDetails.getImgList()) {
                com.daimajia.slider.library.SliderTypes.DefaultSliderView sliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(this);
                // Each stored path is appended to AppConfig.getImageUrl(), so a path "a.jpg" with
                // base "B/" loads "B/a.jpg"; failed loads show the placeholder mipmap.
                sliderView.image(AppConfig.getImageUrl() + item).error(R.mipmap.ic_img_loadding_long).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                slider.addSlider(sliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
            // Auto-cycling is turned off, so the user moves between images by swiping.
            slider.stopAutoCycle();
        }
        DishDetialsInfo.SpecialInfo specialInfo = dishDetails.getSpecialInfo();
        // Hot status 1 or 2 uses the special-offer branch with the special price and HTML limit
        // text; a null specialInfo or any other status takes the regular branch with the SKU grid
        // and the status check.
        if (specialInfo != null && (specialInfo.getHotStatus() == 1 || specialInfo.getHotStatus() == 2)) {
            tvEfunPrice.setText(specialInfo.getSpecialPrice());
            // Builds HTML with the date range, then a daily per-person quota only when quotaType
            // is 1, then the usage time ranges, and tvLimit renders it through Html.fromHtml.
            StringBuffer sb = new StringBuffer();
            sb.append("<font color=\"#000000\"><b>活动日期：</b></font><br/><br/>");
            sb.append(specialInfo.getDateRang());
            sb.append("<br/><br/><br/>");
            if (specialInfo.getQuotaType() == 1) {  //1-每天每人限购
                sb.append("<font color=\"#000000\"><b>每天每人限购");
                sb.append(specialInfo.getQuotaValue());
                sb.append("份");
                sb.append("</b></font><br/><br/><br/>");
            }
            // getTimeRangs() is read with no null check, so the bean must supply a list, which may
            // be empty.
            if (specialInfo.getTimeRangs().size() > 0) {
                sb.append("<font color=\"#000000\"><b>使用时段：</b></font><br/><br/>");
                for (String info : specialInfo.getTimeRangs()) {
                    sb.append("<font style=\"line-hegiht:12px\"></font>");
                    sb.append(info);
                    sb.append("</font><br/><br/>");
                    sb.append("<br/>");
                }
            }
            tvLimit.setText(Html.fromHtml(sb.toString()));
            // Status 2 hides every cart control and does not assign selectedSku here.
            if (specialInfo.getHotStatus() == 2) {
                tvAddToCart.setVisibility(View.GONE);
                btAdd.setVisibility(View.GONE);
                btSub.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
            } else {
                // Status 1 selects the first SKU and sums the counts but does not show the grid,
                // even when the product has properties.
                if (skuList != null && skuList.size() > 0) {
                    selectedSku = skuList.get(0);
                    for (DishSkuInfo item : skuList) {
                        totalCount += item.getCount();
                    }
                    updateSelectedSku();
                }
            }


        } else {
            // The price string is parsed with Double.valueOf, so a non-numeric value throws; when
            // SKUs exist, updateSelectedSku then replaces this text with the SKU price.
            tvEfunPrice.setText(CommonUtils.doubleFormat(Double.valueOf(dishDetails.getPrice())));

            // Counts are summed over all SKUs, not just the selected one: counts 2, 0 and 3 give a
            // totalCount of 5.
            if (skuList != null && skuList.size() > 0) {
                selectedSku = skuList.get(0);
                for (DishSkuInfo item : skuList) {
                    totalCount += item.getCount();
                }
                updateSelectedSku();

                // Without properties the first SKU stays selected and the grid stays hidden.
                if (dishDetails.getHasProperty() == 1) {   //1-存在规格
                    skuAdapter = new DishSkuAdapter(this, skuList);
                    gvModel.setAdapter(skuAdapter);
                    linModel.setVisibility(View.VISIBLE);

                    gvModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Taps on a position at or past the end of skuList are ignored.
                            if (position < skuList.size()) {
                                selectedSku = skuList.get(position);
                                skuAdapter.setSelectedPosition(position);
                                skuAdapter.notifyDataSetChanged();
                                updateSelectedSku();
                            }
                        }
                    });
                }
            }
            // Status other than 1 hides the cart controls and shows the sold-out label;
            // changeSkuCount checks the same status before sending a request.
            if (dishDetails.getStatus() != 1) {
                btAdd.setVisibility(View.GONE);
                btSub.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                tvAddToCart.setVisibility(View.GONE);
                tvSalesOut.setVisibility(View.VISIBLE);
            }
        }
        // The description is reloaded on every bind, and the loading dialog is dismissed only
        // after that.
        setupWebView();
        loadingDialog.dismiss();
    }

    private void setupWebView() {
        // 支持js
        WebSettings settings = webGoodDescription.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        webGoodDescription.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // 允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 设置支持缩放
        settings.setSupportZoom(true);
        // 设置内置的缩放控件
        settings.setBuiltInZoomControls(false);
        // Some settings are set more than once, and the last call wins; built-in zoom controls end
        // up enabled.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启本地DOM存储
        settings.setDomStorageEnabled(true);
        // 设置自适应屏幕，两者合用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // 开启内置缩放控件
        settings.setBuiltInZoomControls(true);
        // 设置自适应
        settings.setUseWideViewPort(true);
        // Every link the page follows is loaded in this same WebView, and returning true marks the
        // navigation as handled here.
        webGoodDescription.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // proDetail is wrapped by CommonUtils.getHtmlData before loading, and the charset is given
        // in the MIME type.
        String data = CommonUtils.getHtmlData(dishDetails.getProDetail());
        webGoodDescription.loadData(data, "text/html;charset=UTF-8", null);
    }

    /**
     * 购物车数量变化
     */
    private void onCartEvent(CartEventInfo eventInfo) {
        // In package mode, type 1 shows the stepper fixed at "1"; any other type clears totalCount
        // and shows the add button again, so the package can be picked once more.
        if (isPackage == 1) {
            //刷新套餐
            if (eventInfo.getType() == 1) {
                btAdd.setVisibility(View.VISIBLE);
                btSub.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvAddToCart.setVisibility(View.GONE);
                tvNum.setText("1");
            } else {
                totalCount = 0;
                btAdd.setVisibility(View.GONE);
                btSub.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                tvAddToCart.setVisibility(View.VISIBLE);
            }
        } else {
            //刷新商品
            for (DishSkuInfo item : skuList) {
                // getSku() is called without a null check, so the event must carry a sku code.
                if (eventInfo.getSku().equals(item.getSkuCode())) {
                    int count = item.getCount();
                    if (eventInfo.getType() == 1) {
                        count++;
                    } else {
                        count--;
                    }
                    item.setCount(count);
                }
            }
            updateSelectedSku();
        }
    }

    /**
     * Does nothing while selectedSku is null; otherwise it shows the stepper when the count is
     * above 0 and the add button at 0, then refreshes the price.
     */
    private void updateSelectedSku() {
        if (selectedSku != null) {
            if (selectedSku.getCount() > 0) {
                btAdd.setVisibility(View.VISIBLE);
                btSub.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvAddToCart.setVisibility(View.GONE);
                tvNum.setText("" + selectedSku.getCount());
            } else {
                btAdd.setVisibility(View.GONE);
                btSub.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                tvAddToCart.setVisibility(View.VISIBLE);
            }
            DishDetialsInfo.SpecialInfo specialInfo = dishDetails.getSpecialInfo();
            // The special price wins whenever hot status is 1 or 2, so picking a different SKU
            // does not change the price shown during an offer.
            if (specialInfo != null && (specialInfo.getHotStatus() == 1 || specialInfo.getHotStatus() == 2)) {
                tvEfunPrice.setText(specialInfo.getSpecialPrice());
            } else {
                // The selected SKU's price string is parsed with Double.valueOf and formatted like
                // the product price.
                tvEfunPrice.setText(CommonUtils.doubleFormat(Double.valueOf(selectedSku.getPrice())));
            }
        }
    }

    private void loadDishDetails() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("proId", productId);

        params.put("token", BaseApplication.getInstance().token);
        // A reply status of "0" means success; any other status only dismisses the dialog, so the
        // old data stays on screen.
        RequestHelper.postFormData(this, EatUrls.EatCartUrls.proDetail, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if ("0".equals(jsonResult.getStatus())) {
                    // The untyped data is written back to JSON and parsed as DishDetialsInfo,
                    // which gives a typed object from the generic result.
                    dishDetails = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), DishDetialsInfo.class);
                    bindDishDetails();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取套餐内容
     */
    private void loadPackageDetails() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        // In package mode the id passed in as proId is sent as the package id.
        params.put("packageId", productId);
        RequestHelper.postFormData(this, EatUrls.EatCartUrls.productPackageDetail, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if ("0".equals(jsonResult.getStatus())) {
                    packageInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GoodPackagePreInfo.class);
                    bindPackageList();
                } else {
                    // On failure the server's message is shown and the dialog is dismissed.
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void bindPackageList() {
        // Lists the package's sort_list vertically with GoodPreviewSortAdapter and reveals the
        // list and its label.
        recyclerPackage.setLayoutManager(new LinearLayoutManager(this));
        recyclerPackage.setVisibility(View.VISIBLE);
        tvPackageContain.setVisibility(View.VISIBLE);
        recyclerPackage.setAdapter(new GoodPreviewSortAdapter(this, packageInfo.getSort_list(), 0));
        loadingDialog.dismiss();
    }

    /**
     * 商品加减购物车
     */
    private void changeSkuCount(final DishSkuInfo sku, final int type) {
        // Users who are not logged in are sent to LoginActivity with shopNo instead, and no
        // request is made.
        if (!CommonUtils.isLogin()) {
            // 未登陆
            startActivity(new Intent(DishDetialsAty.this, LoginActivity.class).putExtra("shopNo", shopNo));
        } else {
            // Needs a non-null SKU and a product status of 1; otherwise only the off-shelf toast
            // appears.
            if (sku != null && dishDetails.getStatus() == 1) {
                loadingDialog.show();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("skuCode", sku.getSkuCode());
                params.put("type", type);//1添加，2减
                // Each request changes the count by one unit.
                params.put("proNum", 1);
                params.put("orderShopId", shopId);
                params.put("token", BaseApplication.getInstance().token);
                RequestHelper.postFormData(this, EatUrls.EatCartUrls.addSubForEat, params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult jsonResult) {
                        loadingDialog.dismiss();
                        // onClick always passes selectedSku, so sku and selectedSku are the same
                        // object here: a count of 3 with type 2 becomes 2, and totalCount falls by
                        // one.
                        if (jsonResult.getStatus().equals("0")) {
                            if (type == 1) {
                                totalCount += 1;
                                selectedSku.setCount(sku.getCount() + 1);
                            } else {
                                totalCount -= 1;
                                selectedSku.setCount(sku.getCount() - 1);
                            }
                            // The event has no sku set; it is posted on the default bus, so this
                            // activity's own subscriber receives it too.
                            CartEventInfo cartEventInfo = new CartEventInfo();
                            cartEventInfo.setType(type);
                            cartEventInfo.setProId(productId);
                            MessageEvent msg = new MessageEvent();
                            msg.code = 6204;
                            msg.data = cartEventInfo;
                            EventBus.getDefault().post(msg);
                            updateSelectedSku();
                        } else {
                            // Statuses "1" and "5" also post code 990, which reloads the product
                            // details here; any failed status shows the server message.
                            if ("1".equals(jsonResult.getStatus()) || "5".equals(jsonResult.getStatus())) {
                                EventBus.getDefault().post(new MessageEvent(990));
                            }
                            CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                        }
                        loadingDialog.dismiss();
                    }
                });
            } else {
                CommonUtils.showToast(getApplicationContext(), "商品已经下架！");
            }
        }
    }

    /**
     * 套餐购物车数量变更
     */
    private void changePackageCount(final int type) {
        // Needs packageInfo to be loaded, because its package code is sent as the skuCode.
        if (!CommonUtils.isLogin()) {
            // 未登陆
            startActivity(new Intent(DishDetialsAty.this, LoginActivity.class).putExtra("shopNo", shopNo));
        } else {
            loadingDialog.show();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("skuCode", packageInfo.getPackage_code());
            params.put("type", 2);
            params.put("orderShopId", shopId);
            params.put("token", BaseApplication.getInstance().token);
            // On success the posted event carries the caller's type, and onCartEvent then uses it
            // to show the stepper or the add button.
            RequestHelper.postFormData(this, EatUrls.EatCartUrls.addSubForEat, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult jsonResult) {
                    loadingDialog.dismiss();
                    if (jsonResult.getStatus().equals("0")) {
                        CartEventInfo cartEventInfo = new CartEventInfo();
                        cartEventInfo.setType(type);
                        cartEventInfo.setProId(productId);
                        MessageEvent msg = new MessageEvent();
                        msg.code = 6204;
                        msg.data = cartEventInfo;
                        EventBus.getDefault().post(msg);
                    } else {
                        if ("1".equals(jsonResult.getStatus()) || "5".equals(jsonResult.getStatus())) {
                            EventBus.getDefault().post(new MessageEvent(990));
                        }
                        CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    }
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 显示套餐选择dialog
     */
    private void showPackageSelectDialog(final int proId, final String skuCode) {
        // Fetches the package's choices for skuCode and opens EatPackageSelectDialog with them,
        // the shop id and proId; on failure only the server message is shown.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("skuCode", skuCode);
        RequestHelper.postFormData(this, EatUrls.EatCartUrls.packageInfo, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.getStatus())) {
                    // The data is parsed as a list of PackageCartInfo through the same JSON round
                    // trip used for the detail reply.
                    List<PackageCartInfo> packageList = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), PackageCartInfo.class);
                    EatPackageSelectDialog dialog = new EatPackageSelectDialog(DishDetialsAty.this, packageList, shopId, skuCode, proId);
                    dialog.show();
                } else {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity; the slider is stopped
        // and any pending share request is cancelled.
        EventBus.getDefault().unregister(this);
        if (slider != null) {
            slider.stopAutoCycle();
        }
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every forward navigation from this screen, including the login redirect, slides in from
        // the right.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void finish() {
        // The reverse slide is used for the back button, the 6107 event and any other finish call.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.bt_add, R.id.bt_sub, R.id.tv_add_to_cart, R.id.tv_num})
    public void onClick(View view) {
        // tv_num is bound to this handler but has no case, so a tap on it does nothing.
        switch (view.getId()) {
            case R.id.bt_sub:
                // Package mode subtracts through the package request; product mode subtracts one
                // from the selected SKU.
                if (isPackage == 1) {
                    changePackageCount(2);
                } else {
                    changeSkuCount(selectedSku, 2);
                }
                break;
            case R.id.tv_add_to_cart:
                // In package mode, a package already in the cart (totalCount above 0) blocks a
                // second pick and shows a toast; otherwise the selection dialog opens.
                if (isPackage == 1) {
                    if (totalCount > 0) {
                        CommonUtils.showToast(getApplicationContext(), "套餐一次只能购买一份");
                    } else {
                        // packageInfo must already be loaded. package_id is a string and is
                        // converted with CommonUtils.strToInt.
                        showPackageSelectDialog(CommonUtils.strToInt(packageInfo.getPackage_id()), packageInfo.getPackage_code());
                    }
                } else {
                    changeSkuCount(selectedSku, 1);
                }
                break;
            case R.id.bt_add:
                // In package mode the plus button only shows a toast and sends no request.
                if (isPackage == 1) {
                    CommonUtils.showToast(getApplicationContext(), "套餐一次只能购买一份");
                } else {
                    changeSkuCount(selectedSku, 1);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                shareDish();
                break;
        }
    }

    /**
     * 分享商品
     */
    private void shareDish() {
        // The first tap fetches the share content and later taps reuse shareInfo; a pending share
        // request is cancelled first so that only one is in flight.
        if (shareInfo == null) {
            loadingDialog.show();
            if (request != null) {
                request.cancel(true);
                request = null;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("proId", productId);
            request = RequestHelper.postFormData(this, EatUrls.EatCartUrls.productShareContent, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult jsonResult) {
                    try {
                        loadingDialog.dismiss();
                        // A reply status other than "0" only dismisses the dialog, and any parse
                        // error is caught and printed.
                        if ("0".equals(jsonResult.getStatus())) {
                            // The data goes through JSON.toJSON and String.valueOf into a JSON
                            // string, which is then parsed as ShareInfo.
                            shareInfo = JSON.parseObject(String.valueOf(JSON.toJSON(jsonResult.getData())), ShareInfo.class);
                            showShareDialog(shareInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showShareDialog(shareInfo);
        }
    }

    private void showShareDialog(final ShareInfo info) {
        if (info != null) {
            if (shareDialog == null) {
                // A relative image path gets AppConfig.getImageUrl() in front: "p/1.png" becomes
                // base + "p/1.png", while a value starting with "http" is kept as it is.
                String imgUrl = "";
                try {
                    imgUrl = info.getImgUrl();
                    if (!imgUrl.startsWith("http")) {
                        imgUrl = AppConfig.getImageUrl() + imgUrl;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingDialog.show();
                // 载入并配置图片
                ImageLoader.getInstance().getBitmapByUrl(this, imgUrl, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap bitmap) {
                        loadingDialog.dismiss();
                        shareDialog = new SharePopupWindow(DishDetialsAty.this, info.getDesc(), info.getLink(), info.getTitle(), bitmap, true).setMarkType(2);
                        shareDialog.showAtLocation(mainContent, Gravity.BOTTOM, 0, 0);
                    }
                });
            } else {
                // A popup built earlier is shown again without loading the image a second time.
                shareDialog.showAtLocation(mainContent, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; this screen takes no action on returned
        // results.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
