/*
 * Shows the logged-in user's cart as groups of products in an expandable list, lets the user tick
 * items, and keeps the bottom bar's total and checkout count in step with those ticks. Every
 * return to the screen clears the bar and starts LoadCartTask, whose result refills cartList,
 * expands every group and calls updateTotal. The adapter, the select-all handlers and the edit
 * handlers all change flags on that one shared cartList, so each change is followed by
 * notifyDataSetChanged and usually by updateTotal. Delete and move-to-collection send their own
 * POST tasks and, when the status is "0", reload the cart through getCartData.
 */
package com.valnotia.efun.activity.indent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunjoin.JoinAty;
import com.valnotia.efun.activity.personal.GoodsCollectActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CartProduct;
import com.valnotia.efun.bean.FragmentCart;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.fragment.CartListAdapter;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车页面
 */
public class CartAty extends BaseActivity implements View.OnClickListener {
    /**
     * Pull-to-refresh container; the load task stops its spinner, and its visibility is swapped
     * with emptyView depending on whether the cart came back with any groups.
     */
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    // 没有登录或者数据为空时页面
    private View emptyView;
    private TextView editTextView, titleView, backView;
    private ExpandableListView listView;  //商品显示
    public TextView totalMoneyView; //购物车总金额
    public TextView moneyTipsView;  //总金额提示
    private Button toIndentButton;
    private CheckBox allCheckBox, editCheckBox; //全选按钮 编辑模式下的全选按钮
    /**
     * Passed to CartListAdapter when the adapter is built and never reassigned here; every reload
     * clears and refills this same list so the adapter and these methods keep sharing its items
     * and their flags.
     */
    private List<FragmentCart> cartList = new ArrayList<>();
    /**
     * Format string that takes one int, the number of selected items, and is written onto the
     * checkout button, for example with 0 in onResume.
     */
    private String payTextFormat;
    private Button collectButton, deleteButton;//收藏 删除
    private LinearLayout editLayout, allLayout;//编辑模式底部布局 普通模式底部布局
    /**
     * True while the edit bottom bar is showing; the edit toggle flips it, and a delete, a
     * successful move to collection or a finished load sets it back to false.
     */
    private boolean editMode = false;
    private PopupWindow popWindow;
    private CartListAdapter adapter;
    /**
     * Number of ticked items whose status is 0, written by updateTotal; showMoney reads it to
     * decide whether the total is shown or hidden, so it must be set before showMoney runs.
     */
    private int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_cart);
        // Registering here lets onMainEventBus receive MessageEvent posts; the handler touches
        // views, so it asks for main-thread delivery.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        progressBar = $(R.id.progressbar_cart);
        payTextFormat = getString(R.string.to_pay_cart);
        titleView = $(R.id.tv_cart_top_title);
        backView = $(R.id.tv_tab_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        refreshLayout = $(R.id.refresh_cart);
        titleView.setText(getResources().getString(R.string.str_cart_title));
        emptyView = findViewById(R.id.enpty);
        editLayout = findViewById(R.id.ll_cart_edit);
        editCheckBox = editLayout.findViewById(R.id.cb_cart_edite);
        deleteButton = editLayout.findViewById(R.id.cb_cart_delect);
        collectButton = editLayout.findViewById(R.id.tv_cart_mony_collect);
        allLayout = findViewById(R.id.ll_cart_all);
        totalMoneyView = findViewById(R.id.tv_cart_mony_all);
        moneyTipsView = findViewById(R.id.tv_cart_money_tips);
        listView = $(R.id.listView);
        allCheckBox = findViewById(R.id.cb_cart_all);
        // The adapter works on the same cartList instance, so flag changes made by either side are
        // seen by the other after notifyDataSetChanged.
        adapter = new CartListAdapter(cartList, CartAty.this);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click means a group can't be collapsed or expanded by
                // tapping, so groups stay in whatever state LoadCartTask leaves them, which is
                // expanded.
                return true;//true：拦截分组点击，分组不收起
            }
        });
        editTextView = (TextView) findViewById(R.id.tv_cart_edit);
        toIndentButton = $(R.id.bt_cart_to_indent);
        toIndentButton.setOnClickListener(this);
        $(R.id.bt_cart_colllection).setOnClickListener(this);
        refreshLayout = $(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only a logged-in user triggers a load; otherwise the spinner is stopped at once
                // so it doesn't keep spinning with nothing to wait for.
                if (CommonUtils.isLogin()) {
                    getCartData();
                } else { //不是登录状态关闭下拉刷新
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 933:
                updateTotal();
                break;
            case 934:
                getCartData();
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so selection state and the money bar are always
        // reset before fresh data arrives.
        super.onResume();
        allCheckBox.setChecked(false);
        totalMoneyView.setText("");
        editCheckBox.setChecked(false);
        toIndentButton.setText(String.format(payTextFormat, 0));
        // When logged in the list is emptied first so stale rows don't show while the reload runs;
        // when logged out the list area is hidden and emptyView is shown instead.
        if (CommonUtils.isLogin()) {
            cartList.clear();
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            getCartData();
        } else {
            if (null != cartList && cartList.size() > 0) {
                cartList.clear();
                adapter.notifyDataSetChanged();
            }
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private LoadCartTask loadTask;

    public void getCartData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "efunCart/list";
        // A load still in flight is cancelled and dropped before a new one starts, so overlapping
        // refreshes leave only one task referenced by loadTask.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new LoadCartTask(this);
        loadTask.execute(url, params);
    }

    public void showMoney(String totalMoney) {
        // The amount text is set in every case, but when nothing is selected it is hidden, so "¥0"
        // is never visible; with selectedCount 3 the button reads payTextFormat filled with 3 and
        // both money views are shown.
        totalMoneyView.setText("¥" + totalMoney);
        if (selectedCount != 0) {
            toIndentButton.setText(String.format(payTextFormat, selectedCount));
            moneyTipsView.setVisibility(View.VISIBLE);
            totalMoneyView.setVisibility(View.VISIBLE);
        } else {
            totalMoneyView.setVisibility(View.INVISIBLE);
            toIndentButton.setText(String.format(payTextFormat, 0));
            moneyTipsView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 计算选中商品的总价格【无优惠】
     */
    private void updateTotal() {
        // With an empty cart the count is 0 and "0" is shown; otherwise each ticked item with
        // status 0 adds price times quantity, so ticking 2 at 9.9 and 1 at 5 gives about 19.8 + 5
        // = 24.8 and selectedCount 2. Ticked items with any other status add nothing to the sum or
        // the count.
        if (null == cartList || cartList.size() <= 0) {
            selectedCount = 0;
            showMoney("0");
        } else {
            Double totalPrice = 0d;
            int totalNumber = 0;
            for (FragmentCart cartThree : cartList) {
                for (CartProduct cart : cartThree.getProductList()) {
                    if (true == cart.isFlag() && cart.getStatus() == 0) {
                        totalPrice = CommonUtils.add(multiplyPrice(cart.getCartCount(), cart.getEqPrice()).doubleValue(), totalPrice);
                        totalNumber++;
                    }
                }
            }
            selectedCount = totalNumber;
            showMoney(CommonUtils.priceFormat(totalPrice));
        }
        // Both checkboxes are derived from the flags after the total, so they follow any change
        // made by the adapter or the select handlers: allCheckBox looks only at status-0 items,
        // and editCheckBox looks at every item.
        allCheckBox.setChecked(isAllChecked());
        editCheckBox.setChecked(isAllProductsChecked());
    }

    /**
     * 判断是否全选【有效商品】
     */
    private boolean isAllChecked() {
        // Returns false for an empty cart and skips items whose status isn't 0; a cart in which
        // every item has another status therefore returns true because nothing fails the check.
        if (null != cartList && cartList.size() >= 1) {
            for (int i = 0; i < cartList.size(); i++) {
                FragmentCart parent = cartList.get(i);
                for (int j = 0; j < parent.getProductList().size(); j++) {
                    CartProduct cart = parent.getProductList().get(j);
                    if (cart.getStatus() == 0) {
                        if (!cart.isFlag()) {
                            return false;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 计算商品小计（单价乘以数量）
     */
    private BigDecimal multiplyPrice(int count, Double price) {
        // new BigDecimal(double) keeps the exact binary value of the price, so the product can
        // carry long fractional digits; the caller turns it back into a double and leaves rounding
        // to priceFormat. A null price throws NullPointerException on unboxing.
        BigDecimal bigDecimal = new BigDecimal(0);
        BigDecimal bigPrice = new BigDecimal(price);
        BigDecimal bigCount = new BigDecimal(count);
        bigDecimal = bigDecimal.add(bigPrice.multiply(bigCount));
        return bigDecimal;
    }

    @Override
    public void onClick(View view) {
        // Single click handler for the back view, the checkout and collection buttons wired in
        // initViews, and the checkboxes and edit-bar views wired in bindListeners.
        switch (view.getId()) {
            case R.id.tv_tab_back: //顶部标题栏左侧的返回
                finish();
                break;
            case R.id.cb_cart_all: //全选【有效商品】
                selectAll(allCheckBox.isChecked());
                break;
            case R.id.bt_cart_to_indent: //前去结算
                // The ids come from every ticked item, whatever its status, and are sent to
                // JoinAty under CART_IDS with TURN_TYPE set to 2.
                int[] cartIds = getSelectedCartIds();
                if (null == cartIds || cartIds.length < 1) {
                    CommonUtils.showToast(this.getApplicationContext(), R.string.please_select_goods);
                } else {
                    Intent intent = new Intent(this, JoinAty.class);
                    intent.putExtra("TURN_TYPE", 2);
                    intent.putExtra("CART_IDS", cartIds);
                    startActivity(intent);
                }
                break;
            case R.id.cb_cart_edite:
                // The edit-mode checkbox ticks or unticks every item, including those whose status
                // isn't 0, unlike allCheckBox.
                if (editCheckBox.isChecked()) { //全选【所有商品】
                    selectAllProducts(true);
                } else {
                    selectAllProducts(false);
                }
                break;
            case R.id.tv_cart_mony_collect: //移入收藏夹
                int[] collectCartIds = getSelectedCartIds();
                // getSelectedCartIds returns null rather than an empty array when nothing is
                // ticked, so a null check is enough to catch an empty selection here.
                if (null == collectCartIds) {
                    CommonUtils.showToast(this.getApplicationContext(), "请先选择商品！");
                } else {
                    showCollectDialog(collectCartIds);
                }
                break;
            case R.id.cb_cart_delect: //删除商品
                int[] deleteCartIds = getSelectedCartIds();
                if (null == deleteCartIds || deleteCartIds.length < 1) {
                    CommonUtils.showToast(this.getApplicationContext(), "请先选择商品！");
                } else {
                    if (deleteCartIds != null && deleteCartIds.length > 0) {
                        // The delete request is only sent here; the edit bar is closed below
                        // straight away, without waiting for the server reply, and DeleteCartTask
                        // reloads the list when it succeeds.
                        deleteSelected();
                    }
                    editLayout.setVisibility(View.GONE);
                    allLayout.setVisibility(View.VISIBLE);
                    // Leaving edit mode through setAllEdit(false) also clears the ticks on items
                    // with a status other than 0 and on their groups.
                    setAllEdit(false);
                    editTextView.setText(getString(R.string.str_cart_edit));
                    editMode = false;
                }
                break;
            case R.id.tv_cart_edit: //切换编辑模式
                // Entering edit mode goes through setEditMode, which marks every item editable;
                // leaving it goes through setAllEdit(false), which also unticks items with a
                // status other than 0.
                if (editMode) {
                    setAllEdit(false);
                    editTextView.setText(getString(R.string.str_cart_edit));
                    allLayout.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    editMode = false;
                } else {
                    setEditMode(true);
                    editTextView.setText(getString(R.string.srr_cart_finish));
                    allLayout.setVisibility(View.GONE);
                    editLayout.setVisibility(View.VISIBLE);
                    editMode = true;
                }
                break;
            case R.id.bt_cart_colllection:  //查看收藏列表
                startActivity(new Intent(this, GoodsCollectActivity.class));
                break;
        }
    }

    //移入收藏夹
    private void moveToCollection(int[] cartIds) {
        String url = AppConfig.getServer() + "efunCart/moveToCollection";
        Map<String, Object> params = new HashMap<>();
        // The token here is read from the application's dataMap, while getCartData reads the token
        // field; no request is sent when the id array is null or empty.
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        if (cartIds != null && cartIds.length > 0) {
            params.put("cartIds", cartIds);
            new MoveToCollectionTask(this).execute(url, params);
        }
    }


    private void deleteSelected() {
        // The selected ids are recomputed from the current flags instead of reusing the array the
        // click handler checked, and nothing is sent when none are ticked.
        String url = AppConfig.getServer() + "efunCart/delete";
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        if (getSelectedCartIds() != null && getSelectedCartIds().length > 0) {
            params.put("cartIds", getSelectedCartIds());
            new DeleteCartTask(this).execute(url, params);
        }
    }

    private int[] getSelectedCartIds() {
        // Collects the cartId of every ticked item, group by group and in list order, whatever its
        // status; for groups [[id 5 ticked, id 7], [id 9 ticked]] it returns {5, 9}, and with no
        // ticks it returns null.
        int[] ids = null;
        List<Integer> idList = new ArrayList<Integer>();
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                if (true == cartList.get(i).getProductList().get(j).isFlag()) {
                    idList.add(cartList.get(i).getProductList().get(j).getCartId());
                }
            }
        }
        if (idList.size() > 0) {
            ids = new int[idList.size()];
            for (int i = 0; i < idList.size(); i++) {
                // Each boxed Integer is turned back into an int through its string form.
                ids[i] = Integer.parseInt(idList.get(i).toString());
            }
        }
        return ids;
    }

    /**
     * 判断是否全选【所有商品】
     */
    private boolean isAllProductsChecked() {
        // Same walk as isAllChecked but without skipping any status, so one unticked item of any
        // kind returns false; an empty cart also returns false.
        if (null != cartList && cartList.size() >= 1) {
            for (int i = 0; i < cartList.size(); i++) {
                FragmentCart parent = cartList.get(i);
                for (int j = 0; j < parent.getProductList().size(); j++) {
                    CartProduct cart = parent.getProductList().get(j);
                    if (!cart.isFlag()) {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    //修改模式
    private void setEditMode(boolean isEdit) {
        // The adapter's edit flag is set once for each group, so with an empty cart the adapter's
        // edit state stays as it was. Each item is made editable, and a group that holds any item
        // with a status other than 0 has its own flag cleared.
        for (int i = 0; i < cartList.size(); i++) {
            adapter.setEdit(isEdit);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                CartProduct cart = cartList.get(i).getProductList().get(j);
                if (cart.isEdit()) {
                    cart.setIsEdit(false);
                }
                if (cart.getStatus() != 0) {
                    cartList.get(i).setFlag(false);
                }
                cart.setIsEdit(isEdit);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置全部商品是否可编辑，失效商品同时设置勾选
     */
    private void setAllEdit(boolean isEdit) {
        // Every item gets isEdit, and items whose status isn't 0, along with their groups, get
        // their tick set to isEdit as well. Leaving edit mode with false therefore unticks them,
        // so getSelectedCartIds no longer returns them.
        for (int i = 0; i < cartList.size(); i++) {
            adapter.setEdit(isEdit);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                CartProduct cart = cartList.get(i).getProductList().get(j);
                cart.setIsEdit(isEdit);
                if (cart.getStatus() != 0) {
                    cart.setFlag(isEdit);
                    cartList.get(i).setFlag(isEdit);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置全部商品的勾选
     */
    private void selectAllProducts(boolean flag) {
        // Groups and items are all set to the same flag, then the adapter redraws and updateTotal
        // recomputes; the total still counts only status-0 items even though every item is ticked.
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setFlag(flag);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                cartList.get(i).getProductList().get(j).setFlag(flag);
            }
        }
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * 设置全部【有效商品】的勾选
     */
    private void selectAll(boolean flag) {
        // Only status-0 items take the new flag, and items with another status keep theirs. Any
        // group that holds such an item ends with its flag false: with flag true and a group of
        // [valid, status 1], the valid item is ticked but the group is not.
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setFlag(flag);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                CartProduct cart = cartList.get(i).getProductList().get(j);
                if (cart.getStatus() == 0) {
                    cart.setFlag(flag);
                } else {
                    cartList.get(i).setFlag(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    @Override
    protected void bindListeners() {
        // Together with the listeners set in initViews, these route every bottom-bar and edit-bar
        // click into onClick.
        allCheckBox.setOnClickListener(this);
        editTextView.setOnClickListener(this);
        editCheckBox.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
    }


    private void showCollectDialog(final int[] ids) {
        // The popup's message shows how many ids will be moved, and only the second button sends
        // the request; the other two just dismiss.
        popWindow = CommonUtils.getPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_dialog_pop_select_general_1:
                        popWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_2:
                        moveToCollection(ids);
                        popWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_3:
                        popWindow.dismiss();
                        break;
                }
            }
        }, ContextCompat.getColor(this, R.color.colorMain),
                new String[]{"确定要将这" + ids.length + "个商品移到我的收藏吗", "确定", "取消"});
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissing by any path restores full window opacity, undoing the 0.7 dimming
                // applied after the popup is shown.
                CommonUtils.backgroundAlpha(CartAty.this, 1f);
            }
        });
        popWindow.showAtLocation((View) $(R.id.ll_cart_father), Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.7f);
    }

    /**
     * Posts the move request in the background and returns "" when the request throws. On the main
     * thread a status of "0" clears and reloads the cart and closes edit mode. Any other status
     * shows the server message, and an empty or unparseable reply ends in the catch with the
     * generic failure toast.
     */
    protected class MoveToCollectionTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public MoveToCollectionTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String url = (String) params[0];
            String result = "";
            try {
                result = HttpUtil.postFormData(context, url, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = com.alibaba.fastjson.JSON.parseObject(
                        result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) { //移入收藏成功
                    CommonUtils.showToast(CartAty.this.getApplicationContext(), jsonResult.getMsg());
                    cartList.clear();
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    getCartData();
                    editLayout.setVisibility(View.GONE);
                    allLayout.setVisibility(View.VISIBLE);
                    adapter.setEdit(false);
                    editTextView.setText(getString(R.string.str_cart_edit));
                    editMode = false;
                } else {
                    CommonUtils.showToast(CartAty.this.getApplicationContext(), jsonResult.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(CartAty.this.getApplicationContext(), "移入收藏失败");
            }
        }
    }

    /**
     * Fetches the cart and parses its data into FragmentCart groups in the background; a status
     * other than "0", or any exception, returns null, which handleResult treats the same as an
     * empty cart.
     */
    protected class LoadCartTask extends WeakAsyncTask<Object, Integer, List<FragmentCart>, Context> {
        public LoadCartTask(Context context) {
            super(context);
        }

        @Override
        protected List<FragmentCart> runInBackground(Context context,
                                                     Object... params) {
            try {
                String url = (String) params[0];
                String result = HttpUtil.postFormData(context, url, (Map<String, Object>) params[1]);
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // getData is turned back into JSON text and parsed again so that whatever
                    // fastjson built for it becomes a typed list of FragmentCart.
                    List<FragmentCart> cartList = JSON.parseArray(JSON.toJSONString(jsonResult.getData()),
                            FragmentCart.class);
                    return cartList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void handleResult(Context context, List<FragmentCart> cartList) {
            super.handleResult(context, cartList);
            progressBar.setVisibility(View.GONE);
            if (null != refreshLayout) {
                refreshLayout.setRefreshing(false);
            }
            try {
                if (null != cartList && cartList.size() > 0) {
                    CartAty.this.cartList.clear();
                    CartAty.this.cartList.addAll(cartList);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    CartAty.this.cartList.clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Every group is expanded here because group clicks are consumed, leaving the user
                // no other way to open them.
                for (int i = 0; i < CartAty.this.cartList.size(); i++) {
                    //默认展开一级cartList
                    listView.expandGroup(i);
                }
            } catch (Exception e) {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // After any load the edit state is reset and updateTotal recomputes the bar from the
            // ticks that came back from the server.
            editCheckBox.setChecked(false);
            updateTotal();
            editTextView.setText(getText(R.string.str_cart_edit));
            adapter.setEdit(false);
            editLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.VISIBLE);
            editMode = false;
        }
    }

    /**
     * Posts the delete request and returns "" when it throws; the server message is toasted for
     * any reply that parses, and only a status of "0" clears and reloads the cart.
     */
    protected class DeleteCartTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public DeleteCartTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String url = (String) params[0];
            String result = "";
            try {
                result = HttpUtil.postFormData(context, url, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = com.alibaba.fastjson.JSON.parseObject(
                        result, JsonResult.class);
                CommonUtils.showToast(CartAty.this.getApplicationContext(), jsonResult.getMsg());
                if ("0".equals(jsonResult.getStatus())) { //删除成功
                    cartList.clear();
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    getCartData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(CartAty.this.getApplicationContext(), "删除失败");
            }
        }
    }

}
