/*
 * Shows one shop product, or a package of products, with its cart controls and a slide-up cart
 * panel for the same shop. onCreate reads the shop, product, entry source and package flag from
 * the launching Intent. initViews then fetches product detail, the package contents when in
 * package mode, and the shop cart when logged in; each is a form POST whose callback fills the
 * views. Every cart load is followed by a check of whether payment is allowed, and that check
 * enables or greys the buy button. Add, remove and clear requests update local counts and then
 * reload the cart, and share content is fetched once and reused.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.good.GoodPackagePreInfo;
import com.valnotia.efun.efuneat.activity.shop.good.GoodPreviewSortAdapter;
import com.valnotia.efun.efuneat.activity.shop.good.PlusPackageSelectDialog;
import com.valnotia.efun.efuneat.activity.shop.temporary.ShareInfo;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.pay.PlusJoinAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.BadgeUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.GlideSliderType;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * plus商品详情
 */
public class PlusGoodDetailsAty extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.img_close_cart)
    ImageView imgCloseCart;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.lv_pop)
    ListView lvPop;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.lin_cart)
    LinearLayout linCart;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_efun_price)
    TextView tvEfunPrice;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.web_good_description)
    WebView webGoodDescription;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.bt_add)
    ImageView btAdd;
    @BindView(R.id.bt_sub)
    ImageView btSub;
    /**
     * Shop the product belongs to; it is sent with every cart request and passed on to the join
     * screen.
     */
    private String shopId;
    /**
     * Quantity of this product in the cart. refreshCartState seeds it from the server, and
     * changeCartCount moves it by one on each success. In package mode changePackageCount pins it
     * to 0 or 1.
     */
    private int cartCount = 0;
    /**
     * Prefix joined to each relative slider image path in loadSliderImages.
     */
    String imageBaseUrl = AppConfig.imageUrl;
    /**
     * Set by each successful loadGoodDetail and null until the first response arrives;
     * bindProductDetail, refreshCartState and changeCartCount all read it.
     */
    private PlusGoodDetailsInfo productInfo;
    /**
     * Holds the product id in single-item mode and the package id in package mode (see
     * loadPackageInfo).
     */
    private int productId;
    /**
     * Filled only by loadPackageInfo, so it is set only when isPackage is 1.
     */
    private GoodPackagePreInfo packageInfo;
    /**
     * 1 switches the screen to package mode, where the package list is loaded and the plus/minus
     * buttons change the package endpoint instead of the item one.
     */
    private int isPackage = 0;
    private Animation pushUpAnim, pushDownAnim;
    /**
     * Kept so that a later unavailable result can re-show the same payment notice instead of
     * building a new one.
     */
    private Dialog dialog;
    /**
     * Not read here; it is only forwarded as TURN_FROM to PlusJoinAty.
     */
    private int turnFrom = 0;
    /**
     * Total item count in the whole shop cart, taken from the last loadCartInfo. The buy and
     * cart-icon clicks do nothing while it is 0.
     */
    private int cartTotal = 0;
    /**
     * Result of the last checkPlusAvailable call, where data equal to 1 means true.
     */
    private boolean isPlusAvailable = true;
    /**
     * Starts true and is cleared when the cached dialog is re-shown or when the user confirms or
     * cancels the newly built one, so the notice is not pushed again after that.
     */
    private boolean alertShown = true;        // 是否还需显示提示弹窗
    @BindView(R.id.recycler_package)
    RecyclerView recyclerPackage;
    @BindView(R.id.tv_package_contain)
    TextView tvPackageContain;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.cl_main)
    CoordinatorLayout mClMain;
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * Share content cached after the first successful fetch; while it stays null, every share tap
     * requests it again.
     */
    private ShareInfo shareInfo;
    /**
     * Built on first share once the image bitmap has loaded, then reused as is.
     */
    private SharePopupWindow sharePopup;
    /**
     * Only the share request is tracked here, so a new share fetch or onDestroy can cancel it.
     */
    private PostRequestTask request;
    @BindView(R.id.tv_sale_out)
    TextView tvSaleOut;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_sales)
    TextView tvSales;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing int extra defaults to 0, so without IS_PACKAGE the screen runs in single-item
        // mode.
        shopId = getIntent().getStringExtra("SHOP_ID");
        turnFrom = getIntent().getIntExtra("TURN_FROM", 0);
        productId = getIntent().getIntExtra("productId", 0);
        isPackage = getIntent().getIntExtra("IS_PACKAGE", 0);
        setContentView(R.layout.aty_plus_good_details);
        // Registration is needed for onMainEventBus to receive MessageEvent posts on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Codes 3437 and 6107 close the screen. 9107 reloads both the cart and the detail, without
        // the login check that initViews applies before loadCartInfo.
        switch (event.code) {
            case 3437:
            case 6107:
                finish();
                break;
            case 9107:
                loadCartInfo();
                loadGoodDetail();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        webGoodDescription.getSettings().setDefaultTextEncodingName("utf-8");
        webGoodDescription.getSettings().setJavaScriptEnabled(true);
        webGoodDescription.setBackgroundColor(Color.argb(0, 0, 0, 0));//webview背景设置透明
        //允许JS自动打开窗口
        webGoodDescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webGoodDescription.getSettings().setAllowFileAccess(true);
        //支持缩放
        webGoodDescription.getSettings().setSupportZoom(true);
        // Zoom controls are set false here and true again further down; the later
        // setBuiltInZoomControls(true) is the value that takes effect.
        webGoodDescription.getSettings().setBuiltInZoomControls(false);
        webGoodDescription.getSettings().setDomStorageEnabled(true);
        webGoodDescription.getSettings().setDatabaseEnabled(true);
        //关闭webview中缓存
        webGoodDescription.getSettings().setAppCacheEnabled(false);
        webGoodDescription.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webGoodDescription.getSettings().setDomStorageEnabled(true);//开启DOM
        //设置排版
        webGoodDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //把html中的内容放大webview等宽的一列中
        webGoodDescription.getSettings().setLoadWithOverviewMode(true);
        webGoodDescription.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        webGoodDescription.getSettings().setUseWideViewPort(true);// 支持viewport
        //强制在当前界面打开网页
        webGoodDescription.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL into the same view keeps link navigation inside
            // this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Both animations last 200 ms. At the end, push-up dims the cart panel backdrop to 30% and
        // push-down makes it transparent again.
        pushUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_push_up);
        pushUpAnim.setDuration(200);
        pushUpAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linCart.setBackgroundResource(R.color.transparent_30pc);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pushDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_push_down);
        pushDownAnim.setDuration(200);
        pushDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linCart.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Package contents are requested only in package mode. The cart is requested only when
        // logged in, because that request carries the session token.
        if (isPackage == 1)
            loadPackageInfo();
        loadGoodDetail();
        if (CommonUtils.isLogin())
            loadCartInfo();
    }

    /**
     * Fills the name, HTML description and slider from productInfo, then picks which price, limit
     * text and cart controls to show.
     */
    private void bindProductDetail() {
        tvName.setText(productInfo.getProduct_name());
        // A null detail becomes an empty string before it is wrapped by getHtmlData and loaded
        // into the WebView.
        String productDetailText = productInfo.getProduct_detail() != null ? productInfo.getProduct_detail() : "";
        webGoodDescription.loadData(CommonUtils.getHtmlData(productDetailText), "text/html;charset=UTF-8", null);

        loadSliderImages();

        PlusGoodDetailsInfo.SpecialInfo specialInfo = productInfo.getSpecialInfo();
        // Hot status 1 or 2 shows the special price and a block of activity details. Status 2 also
        // hides every cart control, so the promotion is visible but cannot be added, and status 1
        // falls through to refreshCartState. Any other status, or no special info, shows the
        // regular price.
        if (specialInfo != null && (specialInfo.getHotStatus() == 1 || specialInfo.getHotStatus() == 2)) {
            tvEfunPrice.setText(specialInfo.getSpecialPrice());
            StringBuffer buffer = new StringBuffer();
            buffer.append("<font color=\"#000000\"><b>活动日期：</b></font><br/><br/>");
            buffer.append(specialInfo.getDateRang());
            buffer.append("<br/><br/><br/>");
            // Quota type 1 adds a per-person daily limit line; for example, a quota value of 2
            // produces the text 每天每人限购2份 in bold.
            if (specialInfo.getQuotaType() == 1) {
                buffer.append("<font color=\"#000000\"><b>每天每人限购");
                buffer.append(specialInfo.getQuotaValue());
                buffer.append("份");
                buffer.append("</b></font><br/><br/><br/>\n");
            }
            // Each time range goes on its own line under the usage-period heading; an empty list
            // leaves that heading out.
            if (specialInfo.getTimeRangs().size() > 0) {
                buffer.append("<font color=\"#000000\"><b>使用时段：</b></font><br/><br/>");
                for (String time : specialInfo.getTimeRangs()) {
                    buffer.append(time);
                    buffer.append("<br/>");
                }
            }
            // Html.fromHtml turns the font, bold and br tags built above into styled text.
            tvLimit.setText(Html.fromHtml(buffer.toString()));
            if (specialInfo.getHotStatus() == 2) {
                tvAddToCart.setVisibility(View.GONE);
                btAdd.setVisibility(View.GONE);
                btSub.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
            } else {
                refreshCartState();
            }
        } else {
            // The regular price arrives as a string and is parsed with Double.valueOf before
            // formatting.
            tvEfunPrice.setText(CommonUtils.priceFormat(Double.valueOf(productInfo.getProduct_price())));
            refreshCartState();
        }
    }

    /**
     * Resets cartCount from the server's figure and sets the sold-out label, the add button and
     * the plus/minus pair to match it.
     */
    private void refreshCartState() {
        cartCount = productInfo.getCartCount();
        // Any status other than 1 shows the sold-out label and hides the add button. The plus,
        // minus and count views are not changed in this branch.
        if (productInfo.getStatus() != 1) {
            tvSaleOut.setVisibility(View.VISIBLE);
            tvAddToCart.setVisibility(View.GONE);
        } else {
            tvSaleOut.setVisibility(View.GONE);

            // A positive count shows the number with plus and minus buttons; zero shows only the
            // add button.
            if (cartCount > 0) {
                tvNum.setText(cartCount + "");
                btSub.setVisibility(View.VISIBLE);
                btAdd.setVisibility(View.VISIBLE);
                tvAddToCart.setVisibility(View.GONE);
            } else {
                tvNum.setText("");
                tvAddToCart.setVisibility(View.VISIBLE);
                btSub.setVisibility(View.GONE);
                btAdd.setVisibility(View.GONE);
            }
            // The price is written again here; the regular price uses doubleFormat, which replaces
            // the priceFormat text set in bindProductDetail.
            PlusGoodDetailsInfo.SpecialInfo specialInfo = productInfo.getSpecialInfo();
            if (specialInfo != null && (specialInfo.getHotStatus() == 1 || specialInfo.getHotStatus() == 2)) {
                tvEfunPrice.setText(specialInfo.getSpecialPrice());
            } else {
                tvEfunPrice.setText(CommonUtils.doubleFormat(Double.valueOf(productInfo.getProduct_price())));
            }
        }
    }

    /**
     * Rebuilds the image carousel from productInfo's image list.
     */
    private void loadSliderImages() {
        List<PlusGoodDetailsInfo.ImageInfo2> imgs = productInfo.getImgs();
        // Stopping the cycle and removing the old slides first keeps a reload (after an event or
        // clearing the cart) from stacking duplicate images.
        slider.stopAutoCycle();
        slider.removeAllSliders();
        List<String> url_maps = new ArrayList<String>();//图片地址


        for (int i = 0; i < imgs.size(); i++) {
            url_maps.add(imgs.get(i).getMid_path());
        }

        int size = url_maps.size();
        for (int i = 0; i < size; i++) {
            // Each mid-size path is joined to the image base, so a path p becomes imageBaseUrl +
            // p.
            String url = imageBaseUrl + url_maps.get(i);
            GlideSliderType textSliderView = new GlideSliderType(this);
            textSliderView.image(url);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {

                }
            });
            slider.addSlider(textSliderView);
        }
        // Each slide stays for 4400 ms before the carousel advances.
        slider.setDuration(4400);
        slider.startAutoCycle();
    }

    // 获取购物车信息
    private void loadCartInfo() {
        // Requests this shop's cart and uses it to set the badge, the cart list, the total and the
        // cart panel state.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                ApiUrls.ShopApi.cartInfoForOtherUrl,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // The response data is converted to JSON text and then parsed into
                        // PlusShopCartInfo.
                        PlusShopCartInfo info = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), PlusShopCartInfo.class);
                        // A null parse result counts as an empty cart.
                        cartTotal = info == null ? 0 : info.getTotalCount();
                        if (cartTotal > 0) {
                            BadgeUtils.show(imgCart, cartTotal + "", PlusGoodDetailsAty.this);
                            tvRmb.setVisibility(View.VISIBLE);
                            lvPop.setAdapter(new PlusShopCartAdapter(PlusGoodDetailsAty.this, info.getCartList(), shopId));
                            tvTotal.setText(CommonUtils.priceFormat(Double.valueOf(info.getTotalOnePrice())));
                            imgCart.setImageResource(R.mipmap.ic_green_cart);
                        } else {
                            BadgeUtils.show(imgCart, "0", PlusGoodDetailsAty.this);
                            imgCart.setImageResource(R.mipmap.cart_grey);
                            lvPop.setAdapter(new PlusShopCartAdapter(PlusGoodDetailsAty.this, null, shopId));
                            tvTotal.setText("");
                            tvTotal.setText("购物车为空");
                            tvRmb.setVisibility(View.INVISIBLE);
                            linCart.startAnimation(pushDownAnim);
                            linCart.setVisibility(View.GONE);
                        }
                        // The availability check runs after every cart load and receives the fresh
                        // total, which is what decides the buy button's colour.
                        checkPlusAvailable(cartTotal);
                    }
                });
    }

    // 检查当前能否购买
    private void checkPlusAvailable(final int cartCount) {
        // Posts with no parameters, so the answer is not tied to this shop or product.
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                ApiUrls.ShopApi.canEfunPayUrl,
                null, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // The whole result is serialised and re-parsed so its data field can be
                        // read as an int.
                        JSONObject jsonData = JSON.parseObject(String.valueOf(JSON.toJSON(result)));
                        // fastjson's getIntValue returns 0 for a missing or null key, so an absent
                        // value reads as unavailable.
                        isPlusAvailable = jsonData.getIntValue("data") == 1;
                        updateBuyButton(isPlusAvailable, cartCount);
                    }
                });
    }

    // 更新购买按钮状态
    private void updateBuyButton(boolean isPlusAvailable, int cartCount) {
        // The cartCount parameter here is the shop cart total passed from loadCartInfo, not the
        // cartCount field.
        if (!isPlusAvailable) {
            tvBuy.setClickable(false);
            tvBuy.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
            // If a notice dialog already exists it is shown again and the flag is cleared at once.
            // Otherwise a new one is built, and the flag is cleared only when its button is
            // pressed.
            if (alertShown) {
                if (dialog != null) {
                    dialog.show();
                    alertShown = false;
                } else {
                    dialog = CommonUtils.showAlertDialogOneBtEatNoCancel(
                            PlusGoodDetailsAty.this, getString(R.string.str_not_paly_plus_msg),
                            null, new CommonUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    alertShown = false;
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    alertShown = false;
                                    dialog.dismiss();
                                }
                            });
                }
            }
        } else {
            // When payment is available the button becomes clickable in either case. An empty cart
            // still gets the auxiliary colour, and the click handler ignores taps while cartTotal
            // is 0.
            tvBuy.setClickable(true);
            if (cartCount <= 0) {
                tvBuy.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
            } else {
                tvBuy.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
            }
        }
    }

    // 商品详情加载
    private void loadGoodDetail() {
        Map<String, Object> params = new HashMap<>();

        // This endpoint takes snake_case keys (shop_id, product_id), unlike the camelCase keys of
        // the cart endpoints.
        params.put("shop_id", shopId);
        params.put("product_id", productId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                ApiUrls.ShopApi.otherShopProductDetailUrl,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // Replaces productInfo on every successful load, so later handlers always see the
                        // latest response.
                        if ("0".equals(result.getStatus())) {
                            productInfo = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())),
                                    PlusGoodDetailsInfo.class);
                            bindProductDetail();
                        } else {
                            // On failure only a toast is shown, and the previous productInfo and
                            // views stay as they were.
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        }
                    }
                });
    }

    // 获取套餐商品详情
    private void loadPackageInfo() {
        // The loading dialog is closed in showPackageList on success or in the error branch below.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // In package mode productId is sent as the package id.
        params.put("packageId", productId);
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                EatUrls.EatCartUrls.productPackageDetail,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        if ("0".equals(result.getStatus())) {
                            packageInfo = JSON.parseObject(JSON.toJSONString(result.getData()),
                                    GoodPackagePreInfo.class);
                            showPackageList();
                        } else {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    // 展示套餐内容
    private void showPackageList() {
        // Shows the package contents list and its heading, then closes the loading dialog opened
        // by loadPackageInfo.
        recyclerPackage.setLayoutManager(new LinearLayoutManager(this));
        recyclerPackage.setVisibility(View.VISIBLE);
        tvPackageContain.setVisibility(View.VISIBLE);
        recyclerPackage.setAdapter(new GoodPreviewSortAdapter(PlusGoodDetailsAty.this,
                packageInfo.getSort_list(), 1));
        loadingDialog.dismiss();
    }

    // 单品添加或删减
    private void changeCartCount(final int num) {
        // Adding or removing a single item needs a login, so logged-out users are sent to
        // LoginActivity and no request is made.
        if (!CommonUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The item is identified by its SKU code, and num is +1 or -1 from the click handler.
        params.put("skuCode", productInfo.getSku().getCode());
        params.put("num", num);
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                ApiUrls.ShopApi.addSubForOtherUrl,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {

                        // On success the local count moves by one instead of reloading detail. For
                        // example, a count of 1 with num -1 becomes 0, which hides plus and minus
                        // and shows the add button. loadCartInfo then refreshes the badge, the
                        // total and the buy button.
                        if (result.getStatus().equals("0")) {
                            if (num == 1) {
                                cartCount++;
                            } else {
                                cartCount--;
                            }
                            if (cartCount > 0) {
                                tvNum.setText(cartCount + "");
                                btSub.setVisibility(View.VISIBLE);
                                btAdd.setVisibility(View.VISIBLE);
                                tvAddToCart.setVisibility(View.GONE);
                            } else {
                                tvNum.setText("");
                                tvAddToCart.setVisibility(View.VISIBLE);
                                btSub.setVisibility(View.GONE);
                                btAdd.setVisibility(View.GONE);
                            }
                            loadCartInfo();
                        } else {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        }
                        // The loading dialog is closed whether the request succeeded or failed.
                        loadingDialog.dismiss();
                    }
                });
    }

    // 清空购物车
    private void clearCart() {
        // Empties the whole shop cart, then reloads both the cart and the detail so that counts
        // and buttons come from the server again.
        if (!CommonUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                ApiUrls.ShopApi.emptyCartForOtherUrl,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {

                        if (result.getStatus().equals("0")) {
                            tvCartCount.setText("");
                            btSub.setVisibility(View.VISIBLE);
                            tvAddToCart.setVisibility(View.GONE);
                            loadCartInfo();
                            loadGoodDetail();
                        } else {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Package counterpart of changeCartCount. It uses the package code and the eat cart endpoint,
     * sending num as type and the shop as orderShopId.
     */
    private void changePackageCount(final int num) {
        if (!CommonUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("skuCode", packageInfo.getPackage_code());
        params.put("type", num);
        params.put("orderShopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                EatUrls.EatCartUrls.addSubForEat,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        if (result.getStatus().equals("0")) {
                            // Only one package can be in the cart at a time, so success sets the
                            // count to exactly 1 or 0 rather than adding to it.
                            if (num == 1) {
                                cartCount = 1;
                            } else {
                                cartCount = 0;
                            }
                            if (cartCount > 0) {
                                tvNum.setText(cartCount + "");
                                btSub.setVisibility(View.VISIBLE);
                                btAdd.setVisibility(View.VISIBLE);
                                tvAddToCart.setVisibility(View.GONE);
                            } else {
                                tvNum.setText("");
                                tvAddToCart.setVisibility(View.VISIBLE);
                                btSub.setVisibility(View.GONE);
                                btAdd.setVisibility(View.GONE);
                            }
                            loadCartInfo();
                        } else {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    // 展示套餐弹窗
    private void showPackageSelectDialog(int packageId) {
        // Fetches the package by id on every call and opens PlusPackageSelectDialog with it. This
        // method does not change cartCount or reload the cart.
        if (!CommonUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", packageId);
        RequestHelper.postFormData(PlusGoodDetailsAty.this,
                EatUrls.EatCartUrls.productPackageDetail,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        if ("0".equals(result.getStatus())) {
                            GoodPackagePreInfo info = JSON.parseObject(JSON.toJSONString(result.getData()),
                                    GoodPackagePreInfo.class);
                            PlusPackageSelectDialog dialog = new PlusPackageSelectDialog(PlusGoodDetailsAty.this,
                                    info, shopId);
                            dialog.show();
                        } else {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.bt_sub, R.id.bt_add, R.id.tv_add_to_cart, R.id.img_share, R.id.img_close_cart,
            R.id.tv_delete, R.id.tv_buy, R.id.img_cart, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sub:
                // In package mode, minus sends -1 to the package endpoint, which sets the count to
                // 0.
                if (isPackage == 1) {
                    changePackageCount(-1);
                } else
                    changeCartCount(-1);
                break;
            case R.id.bt_add:
                // A package cannot go above one, so plus only shows a toast in package mode.
                if (isPackage == 1) {
                    CommonUtils.showToast(getApplicationContext(), "套餐一次只能购买一份");
                } else
                    changeCartCount(1);
                break;
            case R.id.tv_add_to_cart:
                // The package selection dialog opens only when no package is in the cart yet; the
                // package id string is converted with strToInt first.
                if (isPackage == 1) {
                    if (cartCount > 0) {
                        CommonUtils.showToast(getApplicationContext(), "套餐一次只能购买一份");
                    } else
                        showPackageSelectDialog(CommonUtils.strToInt(packageInfo.getPackage_id()));
                } else {
                    changeCartCount(1);
                }
                break;
            case R.id.img_share:
                shareGood();
                break;
            case R.id.img_close_cart:
                linCart.startAnimation(pushDownAnim);
                linCart.setVisibility(View.GONE);
                break;
            case R.id.tv_delete:
                clearCart();
                break;
            case R.id.tv_buy:
                // The join screen opens only when the shop cart has items, and it receives the
                // shop and the entry source.
                if (cartTotal > 0) {
                    Intent intent = new Intent(PlusGoodDetailsAty.this, PlusJoinAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    intent.putExtra("TURN_FROM", turnFrom);
                    startActivity(intent);
                }
                break;
            case R.id.img_cart:
                // The cart icon toggles the panel only when the cart is not empty. Opening makes
                // the panel visible before the push-up animation; closing starts the push-down
                // animation and then hides the panel.
                if (cartTotal > 0)
                    if (linCart.getVisibility() == View.GONE) {
                        linCart.setVisibility(View.VISIBLE);
                        linCart.startAnimation(pushUpAnim);
                    } else {
                        linCart.startAnimation(pushDownAnim);
                        linCart.setVisibility(View.GONE);
                    }
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    // 分享商品
    private void shareGood() {
        // The first tap fetches share content and caches it; later taps go straight to
        // showShareDialog.
        if (shareInfo == null) {
            loadingDialog.show();
            // Any earlier share request still pending is cancelled, so only one is ever tracked in
            // request.
            if (request != null) {
                request.cancel(true);
                request = null;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("proId", productId);
            request = RequestHelper.postFormData(PlusGoodDetailsAty.this,
                    EatUrls.EatCartUrls.productShareContent,
                    params, new ResultCallback() {
                        @Override
                        public void onCallback(JsonResult result) {
                            // The loading dialog is dismissed before parsing. A non-zero status
                            // shows nothing and leaves shareInfo null, so the next tap asks again.
                            try {
                                loadingDialog.dismiss();
                                if ("0".equals(result.getStatus())) {
                                    shareInfo = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())),
                                            ShareInfo.class);
                                    showShareDialog(shareInfo);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        } else
            showShareDialog(shareInfo);
    }

    // 展示分享窗
    private void showShareDialog(final ShareInfo info) {
        // A null ShareInfo is ignored. The popup is built only once, after its image has loaded as
        // a Bitmap, and later calls re-show the same popup.
        if (info != null) {
            if (sharePopup == null) {
                String url = "";
                try {
                    url = info.getImgUrl();
                    // Image paths that do not start with http are treated as relative and get the
                    // base image URL in front.
                    if (!url.startsWith("http"))
                        url = AppConfig.getImageUrl() + url;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                loadingDialog.show();
                // The loading dialog is closed only in onSucceed, which also builds and shows the
                // popup at the bottom of the main layout.
                ImageLoader.getInstance().getBitmapByUrl(this, url, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap bp) {
                        loadingDialog.dismiss();
                        sharePopup = new SharePopupWindow(PlusGoodDetailsAty.this, info.getDesc(), info.getLink(), info.getTitle(), bp, true).setMarkType(2);
                        sharePopup.showAtLocation(mClMain, Gravity.BOTTOM, 0, 0);
                    }
                });
            } else {
                sharePopup.showAtLocation(mClMain, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the share request if it is still tracked, so no share callback is left pending
        // after the screen is destroyed.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }
}
