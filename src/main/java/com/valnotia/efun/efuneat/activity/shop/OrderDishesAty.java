/*
 * Runs the dish-ordering screen for one shop, with a category list beside an expandable dish list
 * and a slide-up cart panel. By default it immediately forwards its intent extras to
 * EatShopMainTemporaryAty and finishes, so the screen only builds when the caller passes
 * isNeedGoToNewEatShopMain=false. In that case init checks the shop status, then loads the dish
 * tree (bindShopData) and the cart (loadCartList → refreshCartView). EventBus messages handled on
 * the main thread keep this in step with other screens by adjusting counts, reloading dishes or
 * the cart, and opening the SKU dialog. sortList and the two position maps are shared between both
 * lists and must be rebuilt together.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.buy.EatJoinAty;
import com.valnotia.efun.efuneat.activity.search.EatSearchInShopHistoryAty;
import com.valnotia.efun.efuneat.activity.shop.temporary.EatShopMainTemporaryAty;
import com.valnotia.efun.efuneat.api.EatUrls.EatCartUrls;
import com.valnotia.efun.efuneat.api.EatUrls.EatOrderUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ShopHelper;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDishesAty extends BaseAty {
    @BindView(R.id.lv_sort)
    ListView lvSort;

    @BindView(R.id.img_close_cart)
    ImageView imgCloseCart;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.lv_pop)
    ListView lvPop;
    @BindView(R.id.lin_cart)
    LinearLayout linCart;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_original)
    TextView tvTotalOriginal;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.lv_dish)
    RecyclerView lvDish;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;


    /**
     * Categories shown by both lists, with the synthesized recommendation group first when
     * present; the same list object is handed to DishesSortAdapter and DishesAdapter, so count
     * changes made in applyCartEvent appear after a notify call.
     */
    private List<DishSortInfo> sortList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private RecyclerViewExpandableItemManager expandableItemManager;
    private DishesSortAdapter sortAdapter;
    /**
     * Flat RecyclerView position of each dish row → index of its category in sortList; header
     * positions have no entry. Rebuilt in bindShopData.
     */
    private Map<Integer, Integer> itemToSortIndex = new HashMap<>();
    /**
     * Category index → flat position of that category's first dish row, used to scroll when a
     * category is tapped.
     */
    private Map<Integer, Integer> sortToItemPosition = new HashMap<>();
    private ShopCartAdapter cartAdapter;
    /**
     * Null until the first successful cart load; replaced by loadCartList, shrunk by event 6106
     * and emptied by clearCart.
     */
    private List<EatCartProinfo> cartProList;

    private Animation showCartAnimation;
    private Animation hideCartAnimation;
    private int transparentColor;
    /**
     * First visible position recorded at the previous scroll-idle, compared with the new one to
     * detect the list moving further down.
     */
    private int lastFirstVisiblePosition;
    private String tableNumber;
    private String tableId;
    private String keruyunTableId;
    private boolean openCartOnStart = false;
    private String shopId;

    private ShopDishRootInfo shopDishInfo;
    /**
     * Last 6204 event received for each product id; created in init and only written in this
     * class.
     */
    private Map<Integer, MessageEvent> cartEvents;

    /**
     * Defaults to true, so a caller that omits the extra is always forwarded to the other shop
     * screen.
     */
    private boolean needGoToNewShopMain = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Table and shop identifiers are kept only to pass on to EatShopMainTemporaryAty or
        // EatJoinAty.
        tableNumber = getIntent().getStringExtra("tableNumber");
        tableId = getIntent().getStringExtra("tableId");
        keruyunTableId = getIntent().getStringExtra("keruyunTableId");
        openCartOnStart = getIntent().getBooleanExtra("is_open_cart", false);
        shopId = getIntent().getStringExtra("SHOP_ID");
        needGoToNewShopMain = getIntent().getBooleanExtra("isNeedGoToNewEatShopMain", true);
        // 跳转到新的店铺主界面

        if (needGoToNewShopMain) {
            Intent intent = new Intent(this, EatShopMainTemporaryAty.class);
            intent.putExtra("tableNumber", tableNumber);
            intent.putExtra("tableId", tableId);
            intent.putExtra("keruyunTableId", keruyunTableId);
            intent.putExtra("is_open_cart", openCartOnStart);
            intent.putExtra("SHOP_ID", shopId);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.aty_order_dishes);
        // Registration is what routes events to onMainEventBus below.
        EventBus.getDefault().register(this);
    }


    /**
     * Codes handled: 6107 closes the screen, 6109 reloads the cart and opens the panel, 6106
     * removes one cart row, 990 and 6205 reload the dish tree, 6206 opens the SKU dialog, 6204
     * applies a single add or remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(final MessageEvent event) {
        switch (event.code) {
            case 6107:
                finish();
                break;
            case 6109:
                loadCartList(true);
                break;

            case 6106:  //从购物车中移除单个菜品
                // data must be an Integer index; an index at or beyond the list size removes
                // nothing, but the cart view is still redrawn.
                int index = (int) event.data;
                if (cartProList != null && cartProList.size() > index)
                    cartProList.remove(index);
                refreshCartView();
                break;

            case 990:  //清空购物车
            // clearCart posts 6205 itself, so after a successful clear this screen reloads the
            // dishes from the server and their cart counts start again from the fresh data.
            case 6205:
                loadShopDishes();
                break;
            // data must be an int product id; the tag "showAddCartToastTips" switches on the toast
            // in the dialog, and a bad cast is caught and only logged.
            case 6206:
                try {
                    boolean showToastTips = false;
                    if (!TextUtils.isEmpty(event.tag)) {
                        if ("showAddCartToastTips".equals(event.tag))
                            showToastTips = true;
                    }
                    showSkuDialog((int) event.data, showToastTips);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 6204:
                try {
                    // Counts on screen change at once, then the event is stored and the cart is
                    // reloaded with the panel left as it is; a wrong data type lands in the catch.
                    CartEventInfo cartEvent = (CartEventInfo) event.data;
                    applyCartEvent(cartEvent);
                    cartEvents.put(cartEvent.getProId(), event);
                    loadCartList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 根据购物车事件更新当前数据的数量
     * @param cartEvent 购物车事件
     */
    private void applyCartEvent(final CartEventInfo cartEvent) {
        // Handlers already run on the main thread, where runOnUiThread executes the runnable
        // immediately.
        OrderDishesAty.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int sum;
                int m = 0;
                for (DishSortInfo dishSortInfo : sortList) {
                    sum = 0;
                    int n = 0;
                    for (Dishinfo dishInfo : dishSortInfo.getProList()) {
                        if (cartEvent.getProId() == dishInfo.getProId()) {
                            int cartNum = dishInfo.getCartNum();
                            if (cartEvent.getType() == 1) {
                                cartNum++;
                            } else {
                                cartNum--;
                            }
                            dishInfo.setCartNum(cartNum);
                            // m and n are the group and child positions the expandable manager
                            // expects; this needs the manager created by bindShopData.
                            expandableItemManager.notifyChildItemChanged(m, n);
                        }
                        sum += dishInfo.getCartNum();
                        n++;
                    }
                    dishSortInfo.setCartNum(sum);
                    m++;
                }
                // Redraws the category badges whose totals were just recomputed.
                sortAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void init() {
        cartEvents = new HashMap<>();
        layoutManager = new LinearLayoutManager(this);
        lvDish.clearAnimation();
        lvDish.setLayoutManager(layoutManager);

        transparentColor = ContextCompat.getColor(this, R.color.transparent);

        refreshLayout.setWaveShow(true);
        refreshLayout.setWaveColor(transparentColor);
        // A zero header height and transparent colors hide the refresh visuals, but a pull still
        // reaches onRefresh.
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setProgressColors(new int[]{transparentColor});
        refreshLayout.setShowProgressBg(false);
        refreshLayout.setLoadMore(false);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Ends the refresh at once and only broadcasts 6104; nothing is reloaded here.
                refreshLayout.finishRefreshLoadMore();
                refreshLayout.finishRefresh();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 6104;
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            }
        });

        showCartAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_push_up);
        // Both panel animations last 200 ms.
        showCartAnimation.setDuration(200);
        showCartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dimmed backdrop appears only after the panel has slid up; the hide animation
                // puts back a transparent background.
                linCart.setBackgroundResource(R.color.transparent_30pc);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideCartAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_push_down);
        hideCartAnimation.setDuration(200);
        hideCartAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        // 校验店铺状态，可进店时再加载菜品
        loadShopStatus(new ShopHelper.ShopProCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(boolean canEnter) {
                // A logged-in user gets the cart, opened if is_open_cart was set; a guest gets the
                // empty-cart state. A shop that cannot be entered closes the screen.
                if (canEnter) {
                    loadShopDishes();
                    if (CommonUtils.isLogin()) {
                        loadCartList(openCartOnStart);
                    } else
                        refreshCartView();
                } else {
                    finish();
                }

            }
        });
    }

    private void loadShopStatus(ShopHelper.ShopProCallback callback) {
        // Passes the constant 2 and the shop id to ShopHelper.checkShopPro, which reports the
        // result through the callback.
        ShopHelper.checkShopPro(this, 2, shopId, callback);
    }

    /**
     * Rebuilds both lists from shopDishInfo with a new expandable manager, a new category adapter
     * (so the selected category resets) and fresh position maps.
     */
    private void bindShopData() {
        tvTitle.setText("" + shopDishInfo.getShopName());
        expandableItemManager = new RecyclerViewExpandableItemManager(null);
        List<DishSortInfo> sortProList = shopDishInfo.getSortProList();
        List<Dishinfo> commendList = shopDishInfo.getCommendList();
        sortList.clear();

        // The recommendation group is placed at index 0 with the sum of its dishes' counts, which
        // moves every real category index up by one.
        if (commendList != null && commendList.size() > 0) {
            int commendCount = 0;
            for (Dishinfo dishinfo : commendList) {
                commendCount += dishinfo.getCartNum();
            }
            DishSortInfo commendSortInfo = new DishSortInfo();
            commendSortInfo.setProList(commendList);
            commendSortInfo.setCartNum(commendCount);
            commendSortInfo.setSortName("商家推荐");
            sortList.add(commendSortInfo);
        }

        if (sortProList != null && sortProList.size() > 0) {
            sortList.addAll(sortProList);
        }

        sortAdapter = new DishesSortAdapter(sortList, this);
        lvSort.setAdapter(sortAdapter);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                try {
                    // A position with no entry unboxes null and throws; the catch then leaves only
                    // the highlight change.
                    int firstVisiblePosition = (int) sortToItemPosition.get(position);
                    LinearLayoutManager linearLayoutManager =
                            (LinearLayoutManager) lvDish.getLayoutManager();
                    // Offset 0 puts the category's first dish row at the top edge.
                    linearLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
                } catch (Exception e) {
                }

            }
        });

        //清除所有view
        lvDish.removeAllViews();

        //adapter
        lvDish.setAdapter(expandableItemManager.createWrappedAdapter(new DishesAdapter(OrderDishesAty.this,
                sortList, shopId, shopDishInfo.getShopNo())));
        //animator
        ((SimpleItemAnimator) lvDish.getItemAnimator()).setSupportsChangeAnimations(false);
        //attach rv
        expandableItemManager.attachRecyclerView(lvDish);
        // Every group must be expanded for the flat positions computed below to match the adapter.
        expandableItemManager.expandAll();
        //索引处理
        sortToItemPosition.clear();
        itemToSortIndex.clear();
        // Each header takes one flat position followed by its dishes. With two categories of 2 and
        // 3 dishes: header 0 is at 0, dishes at 1 and 2; header 1 is at 3, dishes at 4, 5 and 6.
        // So sortToItemPosition becomes {0→1, 1→4} and itemToSortIndex maps 1,2→0 and 4,5,6→1.
        int n = 0;
        for (int i = 0; i < sortList.size(); i++) {
            n++; //全局索引在原有基础上+1，为了对应sort头的索引key
            DishSortInfo dishSortInfo = sortList.get(i);
            List<Dishinfo> proList = dishSortInfo.getProList();
            sortToItemPosition.put(i, n);
            for (int j = 0; j < proList.size(); j++) {
                itemToSortIndex.put(n, i);
                n++;
            }
        }
        // Removes the listener from an earlier bind so that reloads do not stack listeners.
        lvDish.clearOnScrollListeners();
        lvDish.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //判断是否上滑
                        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // 6105 is posted only once the session is initialized and the first
                        // visible row has moved further down since the last idle.
                        if (AppSession.getInstance().initialized && firstVisibleItemPosition > lastFirstVisiblePosition) {
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.code = 6105;
                            EventBus.getDefault().post(messageEvent);
                        }
                        lastFirstVisiblePosition = firstVisibleItemPosition;
                        try {
                            // When the top row is a header, the lookup returns null and the
                            // unboxing throws, so the selection stays as it was; otherwise it is
                            // clamped into the sortList range.
                            int sortTag = (int) itemToSortIndex.get(firstVisibleItemPosition);
                            if (sortTag > sortList.size() - 1)  //不应该大于最大值
                                sortTag = sortList.size() - 1;
                            if (sortTag < 0)                //不应该小于最小值
                                sortTag = 0;
                            sortAdapter.setSelectedPosition(sortTag);
                            sortAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void loadShopDishes() {
        // Fetches categories and dishes for shopId with the session token; the dialog is dismissed
        // on both result paths.
        loadingDialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatCartUrls.sortAndPro, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                OrderDishesAty.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A status other than "0" only shows the server message. 6108 carries the
                        // parsed info to other subscribers before the views are rebuilt.
                        if (!"0".equals(result.getStatus())) {
                            loadingDialog.dismiss();
                            CommonUtils.showToast(OrderDishesAty.this, result.getMsg());
                            return;
                        }
                        // Result data is serialized back to JSON text and parsed into
                        // ShopDishRootInfo.
                        shopDishInfo = JSON.parseObject(JSON.toJSONString(result.getData()), ShopDishRootInfo.class);
                        MessageEvent messageEvent = new MessageEvent(6108);
                        messageEvent.data = shopDishInfo;
                        EventBus.getDefault().post(messageEvent);
                        bindShopData();
                        loadingDialog.dismiss();

                    }
                });
            }
        });

    }

    /**
     * Fetches the SKU options for one product and opens SkuSelectDialog with them, or shows the
     * server message.
     */
    private void showSkuDialog(int proId, boolean showToastTips) {
        loadingDialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("proId", proId);
        param.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatCartUrls.skuForEat, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Avoids showing a dialog on an activity that is already closing.
                if (isFinishing()) return;
                if ("0".equals(result.getStatus())) {
                    DishSkuDialogInfo skuInfo = JSON.parseObject(JSON.toJSONString(result.getData()), DishSkuDialogInfo.class);
                    // Stores the requested product id on the parsed info so the dialog has it.
                    skuInfo.setProId(proId);
                    new SkuSelectDialog(OrderDishesAty.this, skuInfo).setIsShowToastTips(showToastTips).show();
                } else {
                    CommonUtils.showToast(OrderDishesAty.this, result.getMsg());
                }
            }
        });

    }

    /**
     * A non-"0" status keeps the previous list, but the cart view is redrawn either way; the panel
     * opens only when showCart is set and the list has rows.
     */
    private void loadCartList(final boolean showCart) {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatCartUrls.listForEatBar, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus()))
                    cartProList = JSONArray.parseArray(JSON.toJSONString(result.getData()), EatCartProinfo.class);
                refreshCartView();
                if (cartProList != null && cartProList.size() > 0 && showCart) {
                    linCart.setVisibility(View.VISIBLE);
                    linCart.startAnimation(showCartAnimation);
                }
            }
        });

    }

    /**
     * Adds up item count, real total (eqPrice × count) and struck-through original total (price ×
     * count). Example: 2 × 12.5 with price "15" plus 1 × 8 with price "10" gives count 3, ¥33.00
     * and ¥40.00; a price that fails to parse counts as 0. A null or empty list greys out the cart
     * icon and disables it and the buy button.
     */
    private void refreshCartView() {
        if (cartProList != null && cartProList.size() > 0) {
            int count = 0;
            double totalRealPrice = 0d, totalOriginalPrice = 0d;
            for (EatCartProinfo e : cartProList) {
                count += e.getCount();
                totalRealPrice = CommonUtils.add(e.getEqPrice() * e.getCount(), totalRealPrice);
                double originalPrice = 0d;
                try {
                    originalPrice = Double.parseDouble(e.getPrice());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                totalOriginalPrice = CommonUtils.add(e.getCount() * originalPrice, totalOriginalPrice);
            }

            tvCartCount.setText("" + count);
            tvCartCount.setVisibility(View.VISIBLE);
            tvTotal.setVisibility(View.VISIBLE);
            tvRmb.setText("¥");
            tvTotal.setText(CommonUtils.priceFormat(totalRealPrice));
            tvTotalOriginal.setVisibility(View.VISIBLE);
            tvTotalOriginal.setText("¥" + CommonUtils.priceFormat(totalOriginalPrice));
            tvTotalOriginal.setPaintFlags(tvTotalOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            imgCart.clearColorFilter();
            imgCart.setClickable(true);
            tvBuy.setClickable(true);
            tvBuy.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
        } else {
            tvCartCount.setText("");
            tvCartCount.setVisibility(View.GONE);
            tvTotal.setVisibility(View.VISIBLE);
            tvRmb.setText("");
            tvTotal.setText("购物车为空");
            tvTotalOriginal.setVisibility(View.INVISIBLE);

            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 renders the cart icon in greyscale.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imgCart.setColorFilter(filter);
            imgCart.setClickable(false);

            tvBuy.setClickable(false);
            tvBuy.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAuxiliary));
        }
        // The adapter is recreated on every call with the current list, which may be null.
        cartAdapter = new ShopCartAdapter(this, cartProList, shopId);
        lvPop.setAdapter(cartAdapter);
    }

    @OnClick({R.id.lin_cart, R.id.img_close_cart, R.id.tv_delete, R.id.tv_buy, R.id.img_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_cart:
            case R.id.img_close_cart:
                linCart.startAnimation(hideCartAnimation);
                // Visibility is set to GONE right after the animation starts.
                linCart.setVisibility(View.GONE);
                break;
            case R.id.tv_delete:
                clearCart();
                break;
            case R.id.tv_buy:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (cartProList != null && cartProList.size() > 0)
                        goToJoinEat();
                    else
                        CommonUtils.showToast(getApplicationContext(), R.string.please_select_goods);
                }
                break;
            case R.id.img_cart:
                if (linCart.getVisibility() == View.GONE) {
                    linCart.setVisibility(View.VISIBLE);
                    linCart.startAnimation(showCartAnimation);
                } else {
                    linCart.startAnimation(hideCartAnimation);
                    linCart.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void clearCart() {
        // Empties the server cart; on success it clears the local list, hides the panel and posts
        // 6205, which this screen also receives and answers by reloading the dishes. Either way,
        // the cart view is redrawn.
        loadingDialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatCartUrls.emptiedForEat, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    cartProList.clear();
                    linCart.startAnimation(hideCartAnimation);
                    linCart.setVisibility(View.GONE);
                    MessageEvent event = new MessageEvent();
                    event.code = 6205;
                    EventBus.getDefault().post(event);
                    if (cartAdapter != null)
                        cartAdapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
                refreshCartView();
            }

        });

    }

    /**
     * On a "0" status it opens EatJoinAty with the shop and table extras; any other status shows
     * the server message.
     */
    private void goToJoinEat() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("isSell", 1);//去结算前校验
        RequestHelper.postFormData(this, EatOrderUrls.checkShopStatus, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    Intent intent = new Intent(OrderDishesAty.this, EatJoinAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    intent.putExtra("tableNumber", tableNumber);
                    intent.putExtra("tableId", tableId);
                    intent.putExtra("keruyunTableId", keruyunTableId);
                    startActivity(intent);
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    if ("11".equals(result.getStatus()) || "12".equals(result.getStatus())) {  //这两种状态需要返回列表界面
                        // A new EfunEatMainAty is started before this screen closes.
                        startActivity(new Intent(OrderDishesAty.this, EfunEatMainAty.class));
                        finish();
                    }
                }
            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //用于显示右上角按钮
        getMenuInflater().inflate(R.menu.menu_seatch, menu);
        // Returning true makes the inflated search item appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {  //右上角搜索
            // Without a shop id the tap is still consumed but nothing opens.
            if (!TextUtils.isEmpty(shopId)) {
                Intent intent = new Intent(this, EatSearchInShopHistoryAty.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
