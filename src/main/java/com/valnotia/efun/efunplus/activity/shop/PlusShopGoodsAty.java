/*
 * Shows one shop's goods as a paged, pull-to-refresh list, with a slide-up cart panel and a buy
 * button. Intent extras give the shop id, title, origin and whether the cart should open once it
 * loads. onResume, pull-down and some events reset to page 1 and call loadGoods, which appends
 * each 20-item page and turns load-more on or off from the server's lastPage flag. loadCartInfo
 * fills the cart panel and badge, then calls checkEfunPay, whose answer drives updateBuyButton.
 * Callbacks share goodsList, pageNo, cartCount and scrollPosition, so every reset clears the list
 * and sets pageNo to 1 before loading.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.activity.pay.PlusJoinAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.EfunStrategyDialog;
import com.valnotia.efun.views.GifView;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品目录列表页
 */

public class PlusShopGoodsAty extends BaseAty {
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.img_close_cart)
    ImageView imgCloseCart;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.lv_pop)
    ListView lvPop;
    @BindView(R.id.lin_cart)
    LinearLayout linCart;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.img_straegy)
    GifView imgStraegy;
    @BindView(R.id.view_straegy)
    View viewStraegy;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    private String shopName;
    private String shopId;
    private LinearLayoutManager layoutManager;
    private List<PlusShopGoodInfo> goodsList;
    private PlusShopGoodListAdapter goodsAdapter;
    /**
     * Comes from the SHOW_CART extra. It opens the cart panel on the first cart load that has
     * items, then is cleared so later reloads leave the panel alone.
     */
    private boolean showCartOnLoad = false;
    /**
     * Row to return to after a full reload. 0 means no return.
     */
    private int scrollPosition = 0;
    private Animation enterAnim,exitAnim;
    /**
     * True until the first successful goods load, which starts the strategy GIF and may open the
     * strategy screen.
     */
    private boolean firstLoad = true;
    /**
     * Comes from the TURN_FROM extra and is only passed on to the join screen when buying.
     */
    private int turnFrom= 0;
    /**
     * Last answer of the pay check. updateBuyButton gets it as a parameter of the same name, not
     * from this field.
     */
    private boolean efunPayEnabled = true;
    /**
     * 1-based page asked for by the next loadGoods call. A failed load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * Total item count from the last cart load, 0 when the reply holds no cart. Buy and cart-icon
     * taps do nothing at 0.
     */
    private int cartCount = 0;
    /**
     * Cleared when the dialog is confirmed or cancelled, or when the kept dialog is shown again.
     * After that the pay-unavailable notice no longer appears.
     */
    private boolean showPlusDialog = true;
    /**
     * Built on first need in updateBuyButton and kept for reuse.
     */
    private Dialog plusDialog;

    /**
     * Reads the intent extras before setting the layout, and registers with EventBus so that
     * onMainEventBus receives events on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopName = getIntent().getStringExtra("SHOP_NAME");
        shopId = getIntent().getStringExtra("SHOP_ID");
        turnFrom = getIntent().getIntExtra("TURN_FROM",0);
        showCartOnLoad = getIntent().getBooleanExtra("SHOW_CART",false);
        setContentView(R.layout.aty_plus_shop_goods);
        EventBus.getDefault().register(this);
    }

    /**
     * The adapter holds this same goodsList instance. Because of that, the list is only changed in
     * place (clear, addAll) and then notified, and is never replaced.
     */
    @Override
    public void init() {
        tvTitle.setText(shopName);
        goodsList =new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerGoods.setLayoutManager(layoutManager);
        recyclerGoods.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.low_gray_bg)
                .build());
        goodsAdapter = new PlusShopGoodListAdapter(this, goodsList,shopId);
        recyclerGoods.setAdapter(goodsAdapter);

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) { //这里做网络请求
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadGoods();
                refreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {//加载更多网络请求
                pageNo +=1;
                loadGoods();
            }
        });

        // The two animations differ only in what happens at the end. Enter dims the panel
        // background once it has slid up, and exit makes it transparent again, so the dim is never
        // seen while the panel moves.
        enterAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_push_up);
        enterAnim.setDuration(200);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linCart.setBackgroundResource(R.color.transparent_30pc);
            }
        });

        exitAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_push_down);
        exitAnim.setDuration(200);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linCart.setBackgroundResource(R.color.transparent);
            }
        });
    }

    /**
     * Runs on every return to the screen. Logged-in users get a fresh cart load, which also sets
     * the buy button; others get a grey cart icon and a grey buy button. The goods list always
     * reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.isLogin()){
            loadCartInfo();
        }else {
            imgCart.setImageResource(R.mipmap.cart_grey);
            tvBuy.setBackgroundColor(ContextCompat.getColor(this,R.color.colorAuxiliary));
        }
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        pageNo = 1;
        loadGoods();
    }

    /**
     * Codes 3437 and 6107 close the screen. Code 9107 reloads the cart and all goods from page 1,
     * first storing the top visible row so the reload can return to it. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 3437:
            case 6107:
                finish();
                break;
            case 9107:
                loadCartInfo();
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNo = 1;
                scrollPosition = layoutManager.findFirstVisibleItemPosition(); //翻页后回到之前的位置
                loadGoods();
                break;
        }
    }

    /**
     * Posts token, shop_id, pageNo and a page size of 20, with the loading dialog shown until the
     * reply. On status "0" the page's items are appended to goodsList. On any other status with
     * pageNo above 1, pageNo steps back so the next load-more asks for the same page again; for
     * example, a failed request for page 3 leaves pageNo at 2.
     */
    private void loadGoods() {
        loadingDialog.show();
        Map<String ,Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("pageNo",pageNo);
        map.put("shop_id",shopId);
        map.put("pageSize", 20);
        RequestHelper.postFormData(this, ApiUrls.ShopApi.otherShopProductListUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                // The refresh and load-more spinners are stopped whatever the status.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                if ("0".equals(jsonResult.getStatus())) {
                    if ("0".equals(jsonResult.getStatus())) {  //商品列表
                        // lastPage is read from the same data the page is parsed from. When the
                        // page list is null, the load-more setting is left as it was.
                        boolean lastPage = JSON.parseObject(JSON.toJSONString(jsonResult.getData())).getBoolean("lastPage");
                        PageResult<PlusShopGoodInfo> goodInfoPage = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), new TypeReference<PageResult<PlusShopGoodInfo>>() {});
                        if (goodInfoPage.getList() != null) {
                            goodsList.addAll(goodInfoPage.getList());
                            if (goodsAdapter != null)
                                goodsAdapter.notifyDataSetChanged();
                            // A last page turns load-more off so pulling up stops sending
                            // requests. Any other page keeps it on.
                            if (lastPage) {
                                refreshLayout.setLoadMore(false);
                            } else {
                                refreshLayout.setLoadMore(true);
                            }
                        }
                        // scrollPosition stays 0 until event 9107 sets it. The next load scrolls
                        // back to that row once, then it is reset.
                        if (scrollPosition > 0) {
                            recyclerGoods.scrollToPosition(scrollPosition);
                            scrollPosition = 0;
                        }
                    }
                    // Only the first successful load starts the strategy GIF. Unless the
                    // is_show_efun_strategy_dialog preference is true, it also opens the strategy
                    // screen with a shared-element transition from viewStraegy.
                    if (firstLoad) {
                        firstLoad =false;
                        imgStraegy.setGifResource(R.mipmap.strategy);
                        if (!SpUtils.getBoolean(PlusShopGoodsAty.this,"is_show_efun_strategy_dialog")) {
                            Intent intent = new Intent(PlusShopGoodsAty.this, EfunStrategyDialog.class);
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(PlusShopGoodsAty.this,
                                    viewStraegy, "shareImg");
                            startActivity(intent, compat.toBundle());
                        }
                    }

                } else if (pageNo > 1) {
                    pageNo -= 1;
                }
            }
        });
    }

    /**
     * Fetches this shop's cart for the current token. With items it shows the count, the total
     * price and the cart rows; with none, which includes a reply that parses to null, it greys the
     * cart icon and hides the panel. Either way it ends by calling checkEfunPay with the count, so
     * the buy button is only updated after a cart load.
     */
    private void loadCartInfo() {
        Map<String ,Object> map = new HashMap<>();
        map.put("shopId",shopId);
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ShopApi.cartInfoForOtherUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                PlusShopCartInfo cartInfo = JSON.parseObject(String.valueOf(JSON.toJSON(jsonResult.getData())), PlusShopCartInfo.class);
                cartCount = cartInfo == null ? 0 : cartInfo.getTotalCount();
                if (cartCount > 0){
                    tvCartCount.setText(cartCount+"");
                    tvTotal.setText("¥"+CommonUtils.priceFormat(Double.valueOf(cartInfo.getTotalOnePrice())));
                    lvPop.setAdapter(new PlusShopCartAdapter(PlusShopGoodsAty.this, cartInfo.getCartList(),shopId));
                    tvCartCount.setVisibility(View.VISIBLE);
                    imgCart.setImageResource(R.mipmap.bg_cart_orange);
                    // The first cart load with items after a SHOW_CART launch slides the panel
                    // open. Clearing the flag keeps later reloads from reopening it.
                    if (showCartOnLoad){
                        linCart.setVisibility(View.VISIBLE);
                        linCart.startAnimation(enterAnim);
                        showCartOnLoad = false;
                    }
                }else {
                    imgCart.setImageResource(R.mipmap.cart_grey);
                    tvCartCount.setVisibility(View.GONE);
                    tvTotal.setText("购物车为空");
                    linCart.startAnimation(exitAnim);
                    linCart.setVisibility(View.GONE);
                }
                checkEfunPay(cartCount);
            }
        });
    }

    /**
     * Posts with no parameters. A data value of 1 means paying is available; any other value, or a
     * missing field, which getIntValue reads as 0, means it is not. The cart count is passed
     * through unchanged.
     */
    private void checkEfunPay(int cartCount) {
        RequestHelper.postFormData(this, ApiUrls.ShopApi.canEfunPayUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                JSONObject json = JSON.parseObject(String.valueOf(JSON.toJSON(jsonResult)));
                efunPayEnabled = json.getIntValue("data") == 1;
                updateBuyButton(efunPayEnabled,cartCount);
            }
        });
    }

    /**
     * When paying is unavailable, the buy button becomes unclickable and grey whatever the cart
     * holds, and the notice dialog shows while showPlusDialog is true. When paying is available,
     * the button is clickable but stays grey for an empty cart and turns orange once it has items.
     * Taps on an empty cart still do nothing, because onViewClicked checks cartCount.
     */
    private void updateBuyButton(boolean efunPayEnabled,int cartCount) {
        if (!efunPayEnabled){
            tvBuy.setClickable(false);
            tvBuy.setBackgroundColor(ContextCompat.getColor(this,R.color.colorAuxiliary));
            if (showPlusDialog) {
                if (plusDialog != null) {
                    plusDialog.show();
                    showPlusDialog = false;
                } else {
                    // On first need the helper builds the dialog. Either button clears
                    // showPlusDialog and dismisses the dialog.
                    plusDialog = CommonUtils.showAlertDialogOneBtEatNoCancel(PlusShopGoodsAty.this, getString(R.string.str_not_paly_plus_msg), null, new CommonUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            showPlusDialog = false;
                            plusDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            showPlusDialog = false;
                            plusDialog.dismiss();
                        }
                    });
                }
            }
        }else {
            tvBuy.setClickable(true);
            if (cartCount <= 0){
                tvBuy.setBackgroundColor(ContextCompat.getColor(this,R.color.colorAuxiliary));
            }else {
                tvBuy.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
            }
        }
    }

    /**
     * Tapping the dimmed panel area or the close icon hides the cart. The cart icon toggles the
     * panel only when cartCount is above 0. Buy opens the join screen with the shop id and
     * turnFrom, also only when cartCount is above 0. The GIF reopens the strategy screen at any
     * time, with the same transition as the first load.
     */
    @OnClick({R.id.lin_cart, R.id.img_close_cart, R.id.tv_delete, R.id.tv_buy,R.id.img_cart,R.id.img_straegy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_cart:
            case R.id.img_close_cart://关闭购物车
                linCart.startAnimation(exitAnim);
                linCart.setVisibility(View.GONE);
                break;
            case R.id.tv_delete://删除购物车
                deleteCart();
                break;
            case R.id.tv_buy://立即购买
                if (cartCount > 0) {
                    Intent intent = new Intent(this, PlusJoinAty.class);
                    intent.putExtra("SHOP_ID",shopId);
                    intent.putExtra("TURN_FROM",turnFrom);
                    startActivity(intent);
                }
                break;
            case R.id.img_cart://我的购物车
                if (cartCount > 0) {
                    if (linCart.getVisibility() == View.GONE) {
                        linCart.setVisibility(View.VISIBLE);
                        linCart.startAnimation(enterAnim);
                    } else {
                        linCart.startAnimation(exitAnim);
                        linCart.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.img_straegy://免佣策略
                Intent intent = new Intent(this, EfunStrategyDialog.class);
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, viewStraegy, "shareImg");
                startActivity(intent, compat.toBundle());
                break;
        }
    }

    /**
     * 清空购物车
     */
    private void deleteCart() {
        // Empties this shop's cart on the server. On status "0" it clears the badge text and
        // reloads both the cart and the goods from page 1; otherwise it shows the server's message
        // in a toast.
        Map<String ,Object> map = new HashMap<>();
        map.put("shopId",shopId);
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ShopApi.emptyCartForOtherUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (jsonResult.getStatus().equals("0")){
                    tvCartCount.setText("");
                    loadCartInfo();
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    loadGoods();

                }else {
                    CommonUtils.showToast(getApplicationContext(),jsonResult.getMsg());
                }
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_seatch, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, and search opens the search screen scoped to this shop's id. The base
        // handler still runs for every item.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(this, PlusShopGoodsSearchAty.class);
            intent.putExtra("SHOP_ID",shopId);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

}
