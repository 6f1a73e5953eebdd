/*
 * Shows a shop's dishes for ordering at a table, with categories on the left, an expandable dish
 * list on the right and a slide-up cart panel at the bottom. After the shop's cart items are
 * checked, loadDishes fetches the menu and renderDishes builds one shared group list, which feeds
 * both lists and the two position maps that keep them in step. The cart goes loadCart, then
 * refreshCartView, then loadPlusStatus, then updateBuyButton, and each step ends by starting the
 * next. EventBus messages reload the dishes, change cart counts or open the SKU and package
 * dialogs, and most network calls hold loadingDialog open until they answer.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseFragment;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.buy.EatJoinAty;
import com.valnotia.efun.efuneat.activity.shop.CartEventInfo;
import com.valnotia.efun.efuneat.activity.shop.DishSkuDialogInfo;
import com.valnotia.efun.efuneat.activity.shop.DishSortInfo;
import com.valnotia.efun.efuneat.activity.shop.DishesAdapter;
import com.valnotia.efun.efuneat.activity.shop.DishesSortAdapter;
import com.valnotia.efun.efuneat.activity.shop.Dishinfo;
import com.valnotia.efun.efuneat.activity.shop.EatCartProinfo;
import com.valnotia.efun.efuneat.activity.shop.ShopCartAdapter;
import com.valnotia.efun.efuneat.activity.shop.ShopDishRootInfo;
import com.valnotia.efun.efuneat.activity.shop.ShopHongBaoAty;
import com.valnotia.efun.efuneat.activity.shop.SkuSelectDialog;
import com.valnotia.efun.efuneat.activity.shop.good.EatPackageSelectDialog;
import com.valnotia.efun.efuneat.activity.shop.good.PackageCartInfo;
import com.valnotia.efun.efuneat.api.EatUrls.EatCartUrls;
import com.valnotia.efun.efuneat.api.EatUrls.EatOrderUrls;
import com.valnotia.efun.efunplus.api.ApiUrls.ShopApi;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ShopHelper;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.EfunStrategyDialog;
import com.valnotia.efun.views.GifView;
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

/**
 * The root view is inflated once and reused each time the view is recreated. The group list, cart
 * list and position maps are shared by network callbacks, the scroll listener and the EventBus
 * handler.
 */
public class OrderDishesTemporaryFra extends BaseFragment {
    // 缓存的根布局
    private View rootView;
    // 左侧商品分类列表
    @BindView(R.id.lv_sort)
    ListView lvSort;
    // 无商品时的提示布局
    @BindView(R.id.lin_no_good)
    LinearLayout linNoGood;
    // 购物车
    @BindView(R.id.img_cart)
    ImageView imgCart;
    // 购物车数量
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    // 购物车总价
    @BindView(R.id.tv_total)
    TextView tvTotal;
    // 人民币符号
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    // 底部工具条
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    // 攻略
    @BindView(R.id.img_straegy)
    GifView imgStraegy;
    // 攻略转场动画的共享元素
    @BindView(R.id.view_straegy)
    View viewStraegy;
    // 右侧菜品列表
    @BindView(R.id.lv_dish)
    RecyclerView lvDish;
    // 购物车弹窗的购物车
    @BindView(R.id.lin_cart)
    LinearLayout linCart;
    // 购物车弹窗的购物车列表
    @BindView(R.id.lv_pop)
    ListView lvPop;
    // 底下的买买买
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    // 清空购物车
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    // 关闭购物车
    @BindView(R.id.img_close_cart)
    ImageView imgCloseCart;
    @BindView(R.id.tv_total_original)
    // 购物车总价 原价
    TextView tvTotalOriginal;
    // 刷新控件
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    //左侧商品分类的适配器
    private DishesSortAdapter sortAdapter;
    //右侧菜品列表的布局管理器
    private LinearLayoutManager layoutManager;
    //购物车数据
    private List<EatCartProinfo> cartList;
    //商品分类数据
    private List<DishSortInfo> sortInfos = new ArrayList<>();
    //地图:商品(包括底下商品分类、特价专区、商家推荐)Position to 商品对应的分组索引
    private Map<Integer, Integer> positionToSortIndex = new HashMap<>();
    //地图:分组索引   to 商品分组在此ListView对应的position
    private Map<Integer, Integer> sortIndexToPosition = new HashMap<>();
    //底部弹出购物车
    private Animation cartShowAnim, cartHideAnim;
    //购物车列表的适配器
    private ShopCartAdapter cartAdapter;
    //饭店ID
    private String shopId;
    // 商品分类数据
    private ShopDishRootInfo dishRootInfo;
    //是否默认打开购物车
    private boolean openCartOnStart = false;
    //刷新控件的透明色值
    private int transparentColor;
    //onResume时是否检查红包
    private boolean reloadOnResume = true;
    //是否对用户可见
    private boolean visibleToUser = false;
    //右侧菜品列表的展开管理
    private RecyclerViewExpandableItemManager expandableManager;
    //是否第一次显示商品分类界面
    private boolean firstShow = true;
    // 来源界面标识
    private int turnFrom = 0;
    // 存入PLUS钱管家开通状态
    private boolean plusOpened = true;
    // 是否显示PLUS未开通提示
    private boolean showNotPlayTip = true;
    // 购物车商品的最新事件
    private Map<Integer, MessageEvent> cartEvents;
    // 桌号(座位号)
    private String tableNumberText;
    // 餐饮的桌号ID
    private String tableIdText;
    // 餐饮的可睿云桌号ID
    private String keruyunTableIdText;
    // 右侧餐饮界面上一个显示的商品position
    private int lastFirstVisiblePos;
    // 提示打开PLUS钱管家
    private Dialog notPlayDialog;

    /**
     * Packs the shop ID, the three table values, the open-cart flag and the source marker into the
     * argument bundle. initView reads them back with the same key strings, so changing a key on
     * one side gives null or the default on the other.
     */
    public static OrderDishesTemporaryFra NewInstans(String shopId, String tableNumberText,
                                                     String tableIdText, String keruyunTableIdText,
                                                     boolean openCartOnStart, int turnFrom) {
        OrderDishesTemporaryFra fragment = new OrderDishesTemporaryFra();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_ID", shopId);
        bundle.putString("tableNumber", tableNumberText);
        bundle.putString("tableId", tableIdText);
        bundle.putString("keruyunTableId", keruyunTableIdText);
        // initView reads this flag with a default of false and TURN_FROM with a default of 0.
        bundle.putBoolean("is_open_cart", openCartOnStart);
        bundle.putInt("TURN_FROM", turnFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * EventBus registration and ButterKnife binding sit inside the null check, so they run once
     * per fragment instance and match the single unregister in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // With a null parent, the layout params of the layout's root are not resolved against
            // container.
            rootView = inflater.inflate(R.layout.fra_order_dishes_temporary, null);
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, rootView);
        }

        // A cached view still attached to the previous container must be detached first, because
        // Android throws if a view that already has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    protected void initView() {
        // These keys and defaults mirror what NewInstans wrote; init must run after them because
        // its callbacks use shopId and openCartOnStart.
        tableNumberText = getArguments().getString("tableNumber");//餐饮 原始的桌号
        tableIdText = getArguments().getString("tableId");//餐饮原始桌号ID
        keruyunTableIdText = getArguments().getString("keruyunTableId");
        openCartOnStart = getArguments().getBoolean("is_open_cart", false);
        shopId = getArguments().getString("SHOP_ID");//商户ID
        turnFrom = getArguments().getInt("TURN_FROM", 0);
        init();
    }

    @Override
    protected void initData() {

    }

    /**
     * 本类的EventBus事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // Codes 990 and 6205 rebuild the whole menu. clearCart posts 6205 itself, which resets
            // the per-dish cart counts after the cart is emptied.
            case 990:
            case 6205:
                loadDishes();
                break;
            case 6106:
                // event.data must hold an Integer index into cartList. Unlike the 6204 and 6206
                // branches, this cast is not inside a try block.
                int pos = (int) event.data;
                if (cartList != null && cartList.size() >= pos) {
                    cartList.remove(pos);
                }
                refreshCartView();
                break;
            // Reloads the cart and, because shouldAnim is true, slides the panel open if the cart
            // is not empty.
            case 6109:
                loadCart(true);
                break;
            case 6204:
                try {
                    // The counts shown on the dishes are changed locally at once, and the cart is
                    // then reloaded from the server without opening the panel.
                    CartEventInfo eventInfo = (CartEventInfo) event.data;
                    updateCartCount(eventInfo);
                    // Keyed by product ID, so a later event for the same product replaces the one
                    // stored before it.
                    cartEvents.put(eventInfo.getProId(), event);
                    loadCart(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6206://不是套餐
                try {
                    boolean showTip = false;
                    // The tip is shown only when the tag equals "showAddCartToastTips" exactly; a
                    // null, empty or different tag leaves it off.
                    if (TextUtils.isEmpty(event.tag)) {
                        showTip = false;
                    } else {
                        if ("showAddCartToastTips".equals(event.tag)) {
                            showTip = true;
                        }
                    }
                    int proId = (int) event.data;
                    showSkuDialog(proId, showTip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6706:
                // For packages, data carries the product ID and tag carries the SKU code that
                // showPackageDialog sends to the server.
                int proId = (int) event.data;
                String skuCode = event.tag;
                showPackageDialog(proId, skuCode);//点击商品加入购物车--套餐
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // checkHongBao clears reloadOnResume just before it opens the envelope screen, so
        // returning from that screen does not check again.
        if (reloadOnResume) {
            checkHongBao();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // A visible hint checks again every time, whatever reloadOnResume holds.
        visibleToUser = visible;
        if (visible) {
            checkHongBao();
        }
    }

    /**
     * 添加购物车后的 本地逻辑处理
     */
    private void updateCartCount(CartEventInfo eventInfo) {
        // Walks every group and every dish in it. Each dish whose ID matches gains 1 for type 1
        // and loses 1 for any other type. The same product can appear in the special, recommended
        // and regular groups, and every copy is updated. Each group's count is then recomputed as
        // the sum over its dishes. For example, a group with dishes at 2 and 0, plus a type-1
        // event for the second dish, ends with 2 and 1 and a group count of 3.
        getActivity().runOnUiThread(new Runnable() {//主线程操作  购物车数据
            @Override
            public void run() {//遍历的商品
                // i and j count groups and children in the order of sortInfos, which is the same
                // list handed to DishesAdapter. That lets them serve as the group and child
                // positions for notifyChildItemChanged.
                int i = 0;
                for (DishSortInfo item : sortInfos) {//遍历所有商品
                    int j = 0, proCount = 0;
                    for (Dishinfo proInfo : item.getProList()) {

                        if (eventInfo.getProId() == proInfo.getProId()) {
                            int oriNum = proInfo.getCartNum();
                            if (eventInfo.getType() == 1) {
                                oriNum = oriNum + 1;
                            } else {
                                oriNum = oriNum - 1;
                            }
                            proInfo.setCartNum(oriNum);
                            expandableManager.notifyChildItemChanged(i, j);//刷新对应菜品项
                        }
                        // Dishes that did not match still add to proCount, so the group total
                        // covers the whole group, not just the changed dish.
                        proCount = proCount + proInfo.getCartNum();
                        j++;
                    }
                    item.setCartNum(proCount);
                    i++;
                }
                // The left adapter is refreshed so each category's badge reflects the new group
                // totals.
                sortAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 一组操作 初始化餐饮商品界面
     */
    public void init() {
        // Created fresh on every call, which drops any events stored before.
        cartEvents = new HashMap<>();
        // 垂直排列
        layoutManager = new LinearLayoutManager(getActivity());

        //右侧 商品的清空、设置布局、设置动画
        lvDish.clearAnimation();
        // The same layoutManager instance is later read by the scroll listener to find the top
        // visible row.
        lvDish.setLayoutManager(layoutManager);
        // 顶部刷新的布局转圈
        transparentColor = ContextCompat.getColor(getActivity(), R.color.transparent);
        // Every wave and progress colour is set to the transparent colour, and the header height
        // is set to 0. A pull still calls onRefresh, but no coloured header is drawn.
        refreshLayout.setWaveShow(true);
        refreshLayout.setWaveColor(transparentColor);
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setProgressColors(new int[]{transparentColor});
        //下拉刷新的小圈效果、上拉没有
        refreshLayout.setShowProgressBg(false);
        refreshLayout.setLoadMore(false);
        //下拉刷新的 表现
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The refresh is ended at once and only code 6104 is posted; this fragment's own
                // handler has no case for 6104, so nothing reloads here.
                refreshLayout.finishRefreshLoadMore();
                refreshLayout.finishRefresh();
                MessageEvent event = new MessageEvent();
                event.code = 6104;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {

            }
        });
        //购物车显示动画
        cartShowAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.dialog_push_up);
        // The dim backdrop colour is applied only when the slide-up ends, and the hide animation
        // clears it when the slide-down ends.
        cartShowAnim.setDuration(200);
        cartShowAnim.setAnimationListener(new Animation.AnimationListener() {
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
        //购物车隐藏动画
        cartHideAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.dialog_push_down);
        cartHideAnim.setDuration(200);
        cartHideAnim.setAnimationListener(new Animation.AnimationListener() {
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
        //验证购物车中的商品是否下架
        checkShop(new ShopHelper.ShopProCallback() {
            @Override//开始
            public void onStart() {

            }

            @Override//结束
            public void onEnd(boolean isSuccess) {
                // Dishes and the cart load only after the check succeeds. On failure the host
                // activity is finished. A logged-out user gets refreshCartView with no cart list,
                // which shows the empty, greyed cart.
                if (isSuccess) {
                    loadDishes();
                    if (CommonUtils.isLogin()) {
                        // 获取购物车商品
                        loadCart(openCartOnStart);
                    } else {
                        // 未登录则将购物车隐藏
                        refreshCartView();
                    }
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * 验证购物车中的商品是否下架
     */
    private void checkShop(ShopHelper.ShopProCallback callback) {
        // Passes the fixed value 2 and the shop ID to ShopHelper; the outcome arrives in the
        // callback's onEnd.
        ShopHelper.checkShopPro(getActivity(), 2, shopId, callback);
    }

    /**
     * 组装并显示商品分类、特价专区、商家推荐
     */
    private void renderDishes() {
        // A new manager is made on each render with no saved state, and expandAll below opens
        // every group.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        //商品全部类型的集合
        List<DishSortInfo> sortProList = dishRootInfo.getSortProList();
        //商家推荐的集合
        List<Dishinfo> commendList = dishRootInfo.getCommendList();
        //特价专区的集合
        List<Dishinfo> specialList = dishRootInfo.getSpecialList();
        // Cleared in place, so the list instance handed to the adapters stays the same object
        // across renders.
        sortInfos.clear();
        //特价专区
        if (specialList != null && specialList.size() > 0) {
            // The synthetic group's count starts as the sum of its dishes' cart counts, matching
            // how updateCartCount recomputes it later.
            int proCount = 0;
            for (Dishinfo dishinfo : specialList) {
                proCount = proCount + dishinfo.getCartNum();
            }
            DishSortInfo specialInfo = new DishSortInfo();
            specialInfo.setProList(specialList);
            specialInfo.setCartNum(proCount);
            specialInfo.setSortName("特价专区");
            // Only the special group is given TYPE_DISCOUNT; the recommended group keeps whatever
            // type DishSortInfo has by default.
            specialInfo.setType(DishSortInfo.TYPE_DISCOUNT);
            sortInfos.add(specialInfo);
        }
        //商家推荐
        if (commendList != null && commendList.size() > 0) {
            int proCount = 0;
            for (Dishinfo dishinfo : commendList) {
                proCount = proCount + dishinfo.getCartNum();
            }
            DishSortInfo commendInfo = new DishSortInfo();
            commendInfo.setProList(commendList);
            commendInfo.setCartNum(proCount);
            commendInfo.setSortName("商家推荐");
            sortInfos.add(commendInfo);
        }

        if (sortProList != null && sortProList.size() > 0) {
            sortInfos.addAll(sortProList);
        }
        //左侧商品分类显示
        sortAdapter = new DishesSortAdapter(sortInfos, getActivity());
        lvSort.setAdapter(sortAdapter);
        //左侧商品分类点击 --显示右侧对应商品
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped category is highlighted before the scroll is tried, so it stays
                // highlighted even if the lookup fails.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                try {
                    // Scrolls so that the group's first dish sits at the top. If the key is
                    // missing, the null Integer throws on unboxing, the empty catch absorbs it,
                    // and only the highlight changes.
                    int dishCurPos = sortIndexToPosition.get(position);
                    ((LinearLayoutManager) lvDish.getLayoutManager()).scrollToPositionWithOffset(dishCurPos, 0);
                } catch (Exception e) {
                }
            }
        });
        //放入右侧商品显示
        lvDish.removeAllViews();
        // The wrapped adapter presents the groups and their dishes as one flat list of positions
        // to the RecyclerView.
        lvDish.setAdapter(expandableManager.createWrappedAdapter(new DishesAdapter(getActivity(), sortInfos, shopId, dishRootInfo.getShopNo())));
        ((SimpleItemAnimator) lvDish.getItemAnimator()).setSupportsChangeAnimations(false);

        expandableManager.attachRecyclerView(lvDish);
        // Every group must be expanded for the flat positions computed below to match the list.
        expandableManager.expandAll();
        // Assumes each group takes one header row followed by its dishes. For example, with group
        // A holding 2 dishes and group B holding 3, the headers sit at 0 and 3. The loop stores
        // sortIndexToPosition as {0→1, 1→4}, the first dish of each group, and positionToSortIndex
        // as {1,2→0; 4,5,6→1}. Header positions are never keys.
        int productPos = 0;
        positionToSortIndex.clear();
        sortIndexToPosition.clear();
        for (int i = 0; i < sortInfos.size(); i++) {//遍历所有菜品
            productPos++;
            DishSortInfo sortInfo = sortInfos.get(i);//获取某一类菜品
            List<Dishinfo> proList = sortInfo.getProList();//将某一类商品，按照position一一加键特定索引
            sortIndexToPosition.put(i, productPos);//Map(分组索引  商品分组在此ListView的位置)
            for (int j = 0; j < proList.size(); j++) {
                positionToSortIndex.put(productPos, i);//Map(商品在商品列表的position  对应的分组索引)
                productPos++;
            }
        }
        //餐饮商品的滑动 计算
        lvDish.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Only a scroll that settles further down than the last settled position
                        // posts 6105, and only once AppSession reports initialized.
                        int firstPos = layoutManager.findFirstVisibleItemPosition();//餐饮商品界面  最上面显示的商品的position
                        if (AppSession.getInstance().initialized) {
                            if (firstPos > lastFirstVisiblePos) {
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.code = 6105;
                                EventBus.getDefault().post(messageEvent);
                            }
                        }
                        try {
                            // At the very top, the first category is selected directly because
                            // position 0 is a header with no map entry.
                            if (firstPos == 0) {
                                sortAdapter.setSelectedPosition(0);
                                sortAdapter.notifyDataSetChanged();
                            } else {
                                int sortIndex;
                                // When scrolling down or staying put, the row below the top one is
                                // looked up; when scrolling up, the top row itself is used. In the
                                // example above, settling down at 2 looks up 3, a header, which is
                                // missing from the map, so the selection is left alone. Settling
                                // down at 3 looks up 4 and selects group 1.
                                if (lastFirstVisiblePos <= firstPos) {
                                    sortIndex = positionToSortIndex.get(firstPos + 1);
                                } else {
                                    sortIndex = positionToSortIndex.get(firstPos);
                                }
                                // The index is clamped to the range 0 to the last group. A missing
                                // key is caught below and leaves the selection unchanged.
                                if (sortIndex >= sortInfos.size() - 1) {
                                    sortIndex = sortInfos.size() - 1;
                                }
                                if (sortIndex <= 0) {
                                    sortIndex = 0;
                                }
                                sortAdapter.setSelectedPosition(sortIndex);
                                sortAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                        // Updated after every settle, even when the lookup failed, so the
                        // direction is always measured against the previous stop.
                        lastFirstVisiblePos = firstPos;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The strategy image and the first-run strategy screen are handled only on the first
        // render; later reloads skip them.
        if (firstShow) {
            firstShow = false;
            //设置攻略的图片
            imgStraegy.setGifResource(R.mipmap.strategy);
            //未显示过攻略时弹出攻略
            if (!SpUtils.getBoolean(getActivity(), "is_show_efun_strategy_dialog")) {
                Intent intent = new Intent(getActivity(), EfunStrategyDialog.class);
                // The shared element's transition name "shareImg" has to match the name used by
                // the strategy screen for the transition to animate.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), viewStraegy, "shareImg");
                getActivity().startActivity(intent, optionsCompat.toBundle());
            }
        }
    }

    /**
     * 获取商品分类、特价专区、商家推荐
     */
    private void loadDishes() {
        // The result status is not checked here; any data that parses into a non-null
        // ShopDishRootInfo is rendered.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getActivity(), EatCartUrls.sortAndPro, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The JSON round trip turns the untyped data object into a
                        // ShopDishRootInfo bean.
                        dishRootInfo = JSON.parseObject(JSON.toJSONString(result.getData()), ShopDishRootInfo.class);//菜品
                        if (dishRootInfo == null) {
                            loadingDialog.dismiss();
                            return;
                        }
                        // Code 6108 shares the same parsed menu object with other subscribers
                        // before it is rendered here.
                        MessageEvent messageEvent = new MessageEvent(6108);
                        messageEvent.data = dishRootInfo;
                        EventBus.getDefault().post(messageEvent);
                        // The empty hint shows only when all three lists are null or empty.
                        // renderDishes still runs, so both lists are rebuilt, empty, in that case.
                        if ((dishRootInfo.getSortProList() == null || dishRootInfo.getSortProList().isEmpty())
                                && (dishRootInfo.getSpecialList() == null || dishRootInfo.getSpecialList().isEmpty())
                                && (dishRootInfo.getCommendList() == null || dishRootInfo.getCommendList().isEmpty())) {//后台没有数据
                            linNoGood.setVisibility(View.VISIBLE);
                        } else {//又有分类、又有商品
                            linNoGood.setVisibility(View.GONE);
                        }
                        renderDishes();
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 点击商品加入购物车--不是套餐
     * 获取商品SKU参数，并弹出对话框进行参数设置
     */
    private void showSkuDialog(final int proId, final boolean showTips) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("proId", proId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getActivity(), EatCartUrls.skuForEat, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Status "0" means success; any other status only shows the server's message as a
                // toast.
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    DishSkuDialogInfo dialogInfo = JSON.parseObject(JSON.toJSONString(result.getData()), DishSkuDialogInfo.class);
                    // The dialog info is given the requested product ID after parsing.
                    dialogInfo.setProId(proId);
                    new SkuSelectDialog(getActivity(), dialogInfo).setIsShowToastTips(showTips).show();
                } else {
                    CommonUtils.showToast(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * 点击商品加入购物车--套餐
     * 选择商品套餐-单个
     */
    private void showPackageDialog(final int proId, final String skuCode) {
        // Only the SKU code is sent here, with no token; the shop ID and product ID go straight to
        // the dialog.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("skuCode", skuCode);
        RequestHelper.postFormData(getActivity(), EatCartUrls.packageInfo, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    List<PackageCartInfo> goods = JSON.parseArray(JSON.toJSONString(result.getData()), PackageCartInfo.class);
                    EatPackageSelectDialog dialog = new EatPackageSelectDialog(getActivity(), goods, shopId, skuCode, proId);
                    dialog.show();
                } else {
                    CommonUtils.showToast(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * 获取购物车下的所有商品
     */
    private void loadCart(final boolean shouldAnim) {
        // On a non-"0" status, cartList keeps its previous value, which is null if the cart never
        // loaded. refreshCartView runs on both paths.
        Map<String, Object> params = new HashMap<>();
        // 获取购物车商品
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getActivity(), EatCartUrls.listForEatBar, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    cartList = JSONArray.parseArray(JSON.toJSONString(result.getData()), EatCartProinfo.class);
                }
                refreshCartView();
                // The panel slides open only when the caller asked for it and the cart holds at
                // least one item.
                if (cartList != null && cartList.size() > 0 && shouldAnim) {
                    linCart.setVisibility(View.VISIBLE);
                    linCart.startAnimation(cartShowAnim);
                }
            }
        });
    }

    /**
     * 检查是否需要弹出店铺红包
     */
    private void checkHongBao() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        RequestHelper.postFormData(getActivity(), EatCartUrls.showLuckyMoneyDialog,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        // Only a Boolean TRUE in data opens the envelope screen; null or any other
                        // value does nothing.
                        boolean isShow = Boolean.TRUE.equals(result.getData());
                        // The inherited resumed flag stops the screen from opening if the answer
                        // arrives while the fragment is not resumed.
                        if (isShow && resumed) {
                            reloadOnResume = false;
                            Intent intent = new Intent(getActivity(), ShopHongBaoAty.class);
                            intent.putExtra("SHOP_ID", shopId);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 刷新购物车、刷新购物车总价结算按钮状态（有无商品）
     */
    private void refreshCartView() {
        // Walks every cart item, adding item counts and adding eqPrice × count into the total
        // through CommonUtils.add. For example, 2 items at an eqPrice of 9.5 give a count of 2 and
        // a total of 19.0. An unparseable price string adds 0 to the original-price sum.
        if (cartList != null && cartList.size() > 0) {
            int selectCount = 0;
            double total = 0.0d; // 购物车总金额
            double totalOri = 0.0d; // 购物车总原价
            for (EatCartProinfo item : cartList) {
                selectCount = selectCount + item.getCount();
                total = CommonUtils.add(item.getEqPrice() * item.getCount(), total);
                double originalPrice = 0.0d;
                try {
                    originalPrice = Double.parseDouble(item.getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                totalOri = CommonUtils.add(item.getCount() * originalPrice, totalOri);
            }
            tvCartCount.setText(selectCount + "");
            tvCartCount.setVisibility(View.VISIBLE);
            tvTotal.setVisibility(View.VISIBLE);
            tvRmb.setText("¥");
            tvTotal.setText(CommonUtils.priceFormat(total));
            imgCart.clearColorFilter();
            imgCart.setClickable(true);
        } else {
            tvCartCount.setText("");
            tvCartCount.setVisibility(View.GONE);
            tvTotal.setVisibility(View.VISIBLE);
            tvRmb.setText("");
            tvTotal.setText("购物车为空");
            // A colour matrix with saturation 0 greys out the cart icon, and the icon stops taking
            // clicks while the cart is empty.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imgCart.setColorFilter(filter);
            imgCart.setClickable(false);
            linCart.setVisibility(View.GONE);
            linCart.startAnimation(cartHideAnim);
        }
        // 根据PLUS状态更新结算按钮
        loadPlusStatus(cartList != null && cartList.size() > 0);
        // A new adapter is built on every refresh with the current list, which may be null when
        // nothing has loaded.
        cartAdapter = new ShopCartAdapter(getActivity(), cartList, shopId);
        lvPop.setAdapter(cartAdapter);
    }

    /**
     * 获取PLUS钱管家状态
     */
    private void loadPlusStatus(final boolean hasCart) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The whole result is serialised and reparsed so data can be read as an int. Only
                // 1 counts as opened; any other value, including a missing one read as 0, counts
                // as closed.
                String resultString = String.valueOf(JSON.toJSON(result));
                JSONObject jsonObject = JSON.parseObject(resultString);
                plusOpened = jsonObject.getIntValue("data") == 1;
                updateBuyButton(plusOpened, hasCart);
            }
        };
        RequestHelper.postFormData(getActivity(), ShopApi.canEfunPayUrl, null, callback);
    }

    /**
     * 更新商品详情界面 底部按钮：结算商品
     *
     * @param plusOpened 钱管家是否开通
     */
    private void updateBuyButton(boolean plusOpened, boolean hasCart) {
        // Without PLUS, the button is disabled and greyed whatever the cart holds.
        if (!plusOpened) {
            tvBuy.setClickable(false);
            tvBuy.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAuxiliary));
            // The first time through, the tip dialog is created and stored. If it is shown again
            // before either button is pressed, the tip flag is cleared. Pressing either button
            // also clears the flag, so the tip stops appearing for this fragment.
            if (showNotPlayTip) {
                if (notPlayDialog != null) {
                    notPlayDialog.show();
                    showNotPlayTip = false;
                } else {
                    notPlayDialog = CommonUtils.showAlertDialogOneBtEatNoCancel(getActivity(),
                            getString(R.string.str_not_paly_plus_msg), null, new CommonUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    showNotPlayTip = false;
                                    notPlayDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    showNotPlayTip = false;
                                    notPlayDialog.dismiss();
                                }
                            });
                }
            }
        } else {
            // With PLUS opened, the button is enabled and orange only when the cart has items.
            if (!hasCart) {
                tvBuy.setClickable(false);
                tvBuy.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAuxiliary));
            } else {
                tvBuy.setClickable(true);
                tvBuy.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.orange));
            }
        }
    }

    @OnClick({R.id.lin_cart, R.id.img_close_cart, R.id.tv_delete, R.id.tv_buy,
            R.id.img_straegy, R.id.img_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_cart://点击空闲处，关闭购物车
            case R.id.img_close_cart://关闭购物车
                // Both the backdrop and the close icon start the slide-down and then hide the
                // panel.
                linCart.startAnimation(cartHideAnim);
                linCart.setVisibility(View.GONE);
                break;
            case R.id.tv_delete:
                clearCart();
                break;
            case R.id.tv_buy:
                // Login is checked before the cart, so a logged-out user goes to the login screen
                // even with an empty cart.
                if (!CommonUtils.isLogin()) {//未登录则跳转登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (cartList != null && cartList.size() > 0) {//结算
                    goToJoinEat();
                } else {
                    CommonUtils.showToast(getActivity().getApplicationContext(), R.string.please_select_goods);
                }
                break;
            case R.id.img_cart:
                // Toggles the panel. When opening, the panel is made VISIBLE before the slide-up
                // starts so the animation has a visible view to draw.
                if (linCart.getVisibility() == View.GONE) {
                    linCart.setVisibility(View.VISIBLE);
                    linCart.startAnimation(cartShowAnim);
                } else {
                    linCart.startAnimation(cartHideAnim);
                    linCart.setVisibility(View.GONE);
                }
                break;
            case R.id.img_straegy://攻略
                Intent intent = new Intent(getActivity(), EfunStrategyDialog.class);
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), viewStraegy, "shareImg");
                getActivity().startActivity(intent, optionsCompat.toBundle());
                break;
        }
    }

    /**
     * 清空购物车
     */
    private void clearCart() {
        // On success, the local list is emptied and 6205 is posted, which this fragment also
        // handles by reloading the menu and resetting the per-dish counts. refreshCartView runs
        // afterwards on both success and failure.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getActivity(), EatCartUrls.emptiedForEat, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    cartList.clear();
                    linCart.startAnimation(cartHideAnim);
                    linCart.setVisibility(View.GONE);
                    MessageEvent event = new MessageEvent();
                    event.code = 6205;
                    EventBus.getDefault().post(event);
                    // 刷新购物车列表
                    if (cartAdapter != null) {
                        cartAdapter.notifyDataSetChanged();
                    }
                } else {
                    CommonUtils.showToast(getActivity().getApplicationContext(), result.getMsg());
                }
                refreshCartView();
            }
        });
    }

    /**
     * 去加入拼单
     */
    private void goToJoinEat() {
        // isSell is sent as 1. Status "0" opens the join screen with the same extra keys this
        // fragment received as arguments, then posts 1055.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", 1);
        RequestHelper.postFormData(getActivity(), EatOrderUrls.checkShopStatus, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    Intent intent = new Intent(getActivity(), EatJoinAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    intent.putExtra("tableNumber", tableNumberText);
                    intent.putExtra("tableId", tableIdText);
                    intent.putExtra("keruyunTableId", keruyunTableIdText);
                    intent.putExtra("TURN_FROM", turnFrom);
                    startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent(1055));
                } else {
                    CommonUtils.showToast(getActivity(), result.getMsg());
                    // 商户暂停营业
                    if ("11".equals(result.getStatus())||"12".equals(result.getStatus())) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Only calls super: rootView and its bindings are kept, so the next onCreateView reuses them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is tied to the first onCreateView, so unregistering happens once here. The
        // check covers a fragment destroyed before it ever registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
