/*
 * Shows the user's cart as an ExpandableListView of FragmentCart groups, each holding CartProduct
 * rows, and lets the user select, delete, move to collection or check out items. getCartData
 * starts a LoadCartTask, whose background step posts the token and parses the list. Its
 * handleResult then replaces cartList, restores check flags from the pull-to-refresh snapshot,
 * expands every group and resets edit mode. Selection lives in the flag fields of the objects in
 * cartList, the same list handed to the adapter. Every selection method changes those flags,
 * notifies the adapter and then recomputes totals in updateSummary. Delete and collect post the
 * selected cart ids and reload the list when the server reports success.
 */
package com.valnotia.efun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.GoodsCollectActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseFragment;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CartProduct;
import com.valnotia.efun.bean.FragmentCart;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached across onCreateView calls, so the layout is inflated and its listeners wired once per
     * fragment instance.
     */
    View rootView;
    public TextView totalMoney, moneyTips;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private LinearLayout allLayout;
    private LinearLayout editLayout;
    private CheckBox selectAllBox;
    private CheckBox editCheckBox;
    private TextView editText, titleText, backText;
    private ExpandableListView listView;
    private Button toIndentButton, deleteButton, collectButton;
    // 需要groupid去下面的children里面取product
    private List<FragmentCart> cartList = new ArrayList<FragmentCart>();
    /**
     * Snapshot of cartList taken just before a pull-to-refresh. handleResult copies its check
     * flags onto the new list once, then clears it so later loads do not restore from it.
     */
    private List<FragmentCart> previousList = new ArrayList<FragmentCart>();
    /**
     * Holds the same cartList instance, which this class only clears and refills and never
     * reassigns, so notifyDataSetChanged is enough to show new data.
     */
    private CartListAdapter adapter;
    // 是否进入编辑模式
    private boolean editMode = false;
    /**
     * Format string from to_pay_cart, filled with the selected product count for the checkout
     * button text.
     */
    private String payFormat;
    /**
     * Last value passed to setUserVisibleHint, read when a refresh event arrives.
     */
    private boolean userVisible;
    /**
     * 选中多少个商品
     */
    private int selectedCount = 0;
    /**
     * 加载购物车数据的task
     */
    private LoadCartTask loadTask;
    /**
     * Kept in a field so the item click listener built in showCollectDialog can dismiss it.
     */
    private PopupWindow popupWindow;

    public static CartFragment getInstance() {
        return new CartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates, registers with EventBus and runs initViews. Later calls
        // reuse rootView with its state intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, null);
            EventBus.getDefault().register(this);
            initViews();
        }
        // A View can have only one parent, so the cached root is detached from its old container
        // first; otherwise the framework would throw when attaching it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 判断是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * 别人发过来的消息事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Code 933 only recomputes totals from the current flags, code 934 reloads from the
        // server, and any other code is ignored.
        switch (event.code) {
            case 933:
                updateSummary();
                break;
            //如果从别的类传来刷新购物车事件
            case 934:
                // This reduces to userVisible or logged in: a visible fragment reloads regardless,
                // while a hidden one reloads only for a signed-in user.
                if (userVisible || (!userVisible && CommonUtils.isLogin())) {
                    getCartData();
                }
                break;
        }
    }

    void initViews() {
        progressBar = (ProgressBar) $(rootView, R.id.progressbar_cart);
        payFormat = getString(R.string.to_pay_cart);
        titleText = (TextView) $(rootView, R.id.tv_cart_top_title);
        backText = (TextView) $(rootView, R.id.tv_tab_back);
        backText.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) $(rootView, R.id.refresh_layout);
        titleText.setText(getResources().getString(R.string.str_cart_title));
        emptyView = rootView.findViewById(R.id.enpty);
        editLayout = (LinearLayout) rootView.findViewById(R.id.ll_cart_edit);
        editCheckBox = (CheckBox) editLayout.findViewById(R.id.cb_cart_edite);
        deleteButton = (Button) editLayout.findViewById(R.id.cb_cart_delect);
        collectButton = (Button) editLayout.findViewById(R.id.tv_cart_mony_collect);
        allLayout = (LinearLayout) rootView.findViewById(R.id.ll_cart_all);
        totalMoney = (TextView) rootView.findViewById(R.id.tv_cart_mony_all);
        moneyTips = (TextView) rootView.findViewById(R.id.tv_cart_money_tips);
        listView = (ExpandableListView) $(rootView, R.id.listView);
        // 全选复选框
        selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_cart_all);
        // Listeners for select-all, edit, delete and collect are attached in initData instead,
        // which depends on these fields already being assigned.
        adapter = new CartListAdapter(cartList, getActivity());
        listView.setAdapter(adapter);
        // 使group 不可以被点击
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups cannot be collapsed by tapping.
                // handleResult expands all of them after each load.
                return true;
            }
        });
        // 编辑状态的TextView
        editText = (TextView) rootView.findViewById(R.id.tv_cart_edit);
        toIndentButton = (Button) $(rootView, R.id.bt_cart_to_indent);
        toIndentButton.setOnClickListener(this);
        $(rootView, R.id.bt_cart_colllection).setOnClickListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_blue_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When signed out, nothing is fetched, so the spinner is stopped here because no
                // handleResult will run to stop it.
                if (CommonUtils.isLogin()) {
                    previousList.clear();
                    previousList.addAll(cartList);
                    getCartData();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 全选
        selectAllBox.setChecked(false);
        totalMoney.setText("");
        editCheckBox.setChecked(false);
        toIndentButton.setText(String.format(payFormat, 0));
        if (CommonUtils.isLogin()) {
            cartList.clear();
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            getCartData();   // 获取服务端的购物车产品列表
        } else {
            if (cartList != null && cartList.size() > 0) {
                cartList.clear();
                adapter.notifyDataSetChanged();
            }
            // Signed out, the list area is hidden and the empty view shown without contacting the
            // server.
            refreshLayout.setVisibility(View.GONE);                                  // 空VIEW显示
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // 获取服务端的购物车产品列表
    public void getCartData() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The token comes from the token field of BaseApplication and is sent as the only form
        // parameter.
        map.put("token", BaseApplication.getInstance().token);
        String method = AppConfig.getServer() + "efunCart/list";
        // A pending load is asked to cancel and then replaced, so loadTask refers only to the
        // latest request.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new LoadCartTask(getActivity());
        // The URL comes first and the map second, matching the args[0] and args[1] casts in
        // runInBackground.
        loadTask.execute(method, map);
    }

    public void showMoney(String money) {
        totalMoney.setText("\u00a5" + money);
        // 如果选中了多少个大于0就显示出金额，反之隐藏
        if (selectedCount != 0) {
            toIndentButton.setText(String.format(payFormat, selectedCount));
            moneyTips.setVisibility(View.VISIBLE);
            totalMoney.setVisibility(View.VISIBLE);
        } else {
            totalMoney.setVisibility(View.INVISIBLE);
            toIndentButton.setText(String.format(payFormat, 0));
            moneyTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新全选字样，编辑左面的复选篮，更新总价/数量
     */
    private void updateSummary() {
        Iterator<FragmentCart> cartIterator;
        if (cartList != null && cartList.size() > 0) {
            Double total = 0.0;
            int count = 0;
            cartIterator = cartList.iterator();
            while (cartIterator.hasNext()) {
                Iterator<CartProduct> productIterator = cartIterator.next()
                        .getProductList().iterator();
                while (productIterator.hasNext()) {
                    CartProduct product = productIterator.next();
                    // 如果有一个被选中，并且状态为0，支持购物车购买的商品显示金额
                    if (product.isFlag() && 0 == product.getStatus()) {

                        // Only flagged products with status 0 are counted. For example, price 12.5
                        // with count 2 adds 25.0 to the total and 1 to count, while a flagged
                        // product with status 1 adds to neither.
                        total = CommonUtils.add(calcProductPrice(product.getCartCount(), product.getEqPrice()).doubleValue(), total);
                        count++;
                    }
                }
            }
            // Stored before showMoney, which reads it to choose the button text and visibility.
            selectedCount = count;
            showMoney(CommonUtils.priceFormat(total));
        } else {
            selectedCount = 0;
            showMoney("0");
        }
        // 是否全选
        selectAllBox.setChecked(isAllSelected());
        // 如果产品是全选状态 ,设置编辑左边的复选为绿打勾状态
        editCheckBox.setChecked(isAllProductsSelected());
    }

    /**
     * 是否全选
     */
    private boolean isAllSelected() {
        // Example: products with statuses 0 (flagged) and 1 (unflagged) give true, because the
        // status-1 product is ignored. A cart whose products all have non-zero status gives false
        // even when they are flagged.
        if (cartList == null || cartList.size() < 1) {
            return false;
        }
        //如果全部商品都是失效商品，则不让选中
        boolean allFail = true;
        boolean isSelectedAll = true;
        for (int i = 0; i < cartList.size(); i++) {
            FragmentCart cart = cartList.get(i);
            for (int j = 0; j < cart.getProductList().size(); j++) {
                CartProduct product = cart.getProductList().get(j);
                boolean lose = product.getStatus() != 0;
                if (!lose) {
                    allFail = false;
                }
                if (!lose && !product.isFlag()) {
                    isSelectedAll = false;
                }
            }
        }
        if (allFail) {
            return false;
        }
        return isSelectedAll;
    }

    private BigDecimal calcProductPrice(int count, Double price) {
        // new BigDecimal(double) keeps the double's exact binary value, not its printed digits.
        // Multiplying by count is exact, and the added zero changes nothing. A null price throws
        // NullPointerException when unboxed.
        return new BigDecimal(0).add((new BigDecimal(price.doubleValue()).multiply(new BigDecimal(count))));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_cart_all:
                selectAll(selectAllBox.isChecked());
                break;
            case R.id.bt_cart_to_indent:
                // Ids of every flagged product, whatever its status, are sent to JoinAty as an int
                // array.
                int[] listId = getSelectedCartIds();
                if (null == listId || listId.length < 1) {
                    CommonUtils.showToast(getActivity(), R.string.please_select_goods);
                    return;
                }
                Intent intent = new Intent(getActivity(), JoinAty.class);
                intent.putExtra("TURN_TYPE", 2);
                intent.putExtra("CART_IDS", listId);
                startActivity(intent);
                break;
            case R.id.cb_cart_edite:
                // The edit checkbox flags or unflags every group and product, non-zero status
                // included, through setItemsChecked.
                if (editCheckBox.isChecked()) {
                    setItemsChecked(true);
                } else {
                    setItemsChecked(false);
                }
                break;
            case R.id.tv_cart_mony_collect:
                int[] cartIds = getSelectedCartIds();
                // getSelectedCartIds returns null rather than an empty array, so this null test
                // covers the case where nothing is selected.
                if (cartIds == null) {
                    CommonUtils.showToast(getActivity(), "请先选择商品！");
                    return;
                }
                showCollectDialog(cartIds);
                break;
            case R.id.cb_cart_delect:                 // 编辑模式
                // 获取勾选的移除/购物车ID放入数组
                int[] cartIdss = getSelectedCartIds();
                if (null == cartIdss || cartIdss.length < 1) {
                    CommonUtils.showToast(getActivity(), "请先选择商品！");
                    return;
                }
                if (null != cartIdss && cartIdss.length > 0) {
                    // deleteSelected rescans the ids itself. The layout and edit mode switch back
                    // before the server replies.
                    deleteSelected();
                }
                editLayout.setVisibility(View.GONE);
                allLayout.setVisibility(View.VISIBLE);
                setEditSelection(false);
                editText.setText(getActivity().getResources().getString(R.string.str_cart_edit));
                editMode = false;
                break;
            case R.id.tv_cart_edit:
                if (editMode) { // 完成
                    // Leaving edit mode clears isEdit and unflags products with non-zero status
                    // and their groups. Flags on status-0 products are kept.
                    setEditSelection(false);
                    editText.setText(getActivity().getResources().getString(R.string.str_cart_edit));
                    allLayout.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    editMode = false;
                } else { // 编辑状态
                    // Entering edit mode marks every product for editing and unflags any group
                    // holding a product with non-zero status.
                    setEditMode(true);
                    editText.setText(getActivity().getResources().getString(R.string.srr_cart_finish));
                    allLayout.setVisibility(View.GONE);
                    editLayout.setVisibility(View.VISIBLE);
                    editMode = true;
                }
                break;
            case R.id.bt_cart_colllection:
                startActivity(new Intent(getActivity(), GoodsCollectActivity.class));
                break;
            case R.id.tv_tab_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * 将购物车中的商品移动到收藏夹
     */
    private void moveToCollection(final int[] cartIds) {

        String method = AppConfig.getServer() + "efunCart/moveToCollection";        // 批量移除/加入收藏
        final Map<String, Object> map = new HashMap<String, Object>();                // token=xxx&cartIds=1,2,3
        // The token is read from dataMap here, while getCartData reads the token field of the same
        // application object.
        map.put("token", BaseApplication.getInstance().dataMap.get("token"));

        // With a null or empty id array, no request is sent and nothing visible happens.
        if (null != cartIds && cartIds.length > 0) {
            map.put("cartIds", cartIds);
            RequestHelper.postFormData(getActivity(), method, map,
                    new ResultCallback() {

                        @Override
                        public void onCallback(JsonResult result) {
                            // Any status other than "0" only shows the server message. "0" also
                            // clears the list, reloads it and switches back to the normal bottom
                            // bar.
                            if (!"0".equals(result.getStatus())) {
                                CommonUtils.showToast(getActivity(), result.getMsg());
                            } else {
                                CommonUtils.showToast(getActivity(), result.getMsg());
                                cartList.clear();
                                adapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.VISIBLE);
                                getCartData();   // 获取服务端的购物车产品列表
                                editLayout.setVisibility(View.GONE);
                                allLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });

        }

    }

    /**
     * 删除
     * <p>
     * getSelectedCartIds(); 获取勾选的移除/购物车ID放入数组
     */
    private void deleteSelected() {
        String method = AppConfig.getServer() + "efunCart/delete";                // 批量移除/删除购物车
        final Map<String, Object> map = new HashMap<String, Object>();                // token=xxx&cartIds=1,2,3
        map.put("token", BaseApplication.getInstance().dataMap.get("token"));

        // Ids are collected again from the current flags rather than passed in by the caller.
        if (getSelectedCartIds() != null && getSelectedCartIds().length > 0) {
            map.put("cartIds", getSelectedCartIds());

            RequestHelper.postFormData(getActivity(), method, map,
                    new ResultCallback() {

                        @Override
                        public void onCallback(JsonResult result) {
                            // The server message is shown in both outcomes, and only status "0"
                            // clears and reloads. The caller has already reset the edit layout.
                            CommonUtils.showToast(getActivity(), result.getMsg());
                            if ("0".equals(result.getStatus())) {
                                cartList.clear();
                                adapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.VISIBLE);
                                getCartData();   // 获取服务端的购物车产品列表

                            }
                        }
                    });

        }

    }

    // 获取勾选的移除/购物车ID放入数组
    private int[] getSelectedCartIds() {
        // Walks groups in order, then their products, so ids come out in display order. For
        // example, flagged products with cartIds 7 and 9 give {7, 9}.
        int[] cartIds = null;
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                if (true == cartList.get(i).getProductList().get(j).isFlag()) {
                    list.add(cartList.get(i).getProductList().get(j).getCartId());
                }
            }
        }

        if (list.size() > 0) {
            cartIds = new int[list.size()];
            for (int k = 0; k < list.size(); k++) {
                cartIds[k] = Integer.parseInt(list.get(k).toString());
            }
        }
        return cartIds;
    }

    // 是否产品全选
    private boolean isAllProductsSelected() {
        // Unlike isAllSelected, this counts products of any status. Groups with no products add
        // nothing, so a non-empty list made only of empty groups gives true.
        if (cartList == null || cartList.size() < 1) {
            return false;
        }

        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                if (!cartList.get(i).getProductList().get(j).isFlag()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 设置是否进入编辑模式
     *
     * @param edit
     */
    private void setEditMode(boolean edit) {
        // Each product ends with isEdit equal to edit, since the earlier reset is overwritten.
        // Product flags are left alone, but a group holding any product with non-zero status is
        // unflagged. adapter.setEdit runs once per group, and not at all when the list is empty.
        for (int i = 0; i < cartList.size(); i++) {
            adapter.setEdit(edit);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                CartProduct p = cartList.get(i).getProductList().get(j);
                // 进入编辑模式的时候如果是选中，则设置成非编辑
                if (p.isEdit()) {
                    p.setIsEdit(false);
                }
                if (p.getStatus() != 0) {
                    cartList.get(i).setFlag(false);
                }
                // 改变编辑
                p.setIsEdit(edit);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置编辑状态，失效商品的选中状态随之改变
     *
     * @param edit
     */
    private void setEditSelection(boolean edit) {

        // Every product's isEdit becomes edit. For products with non-zero status, both the product
        // flag and its group flag also become edit; both calls in this class pass false, so those
        // products end up unflagged.
        for (int i = 0; i < cartList.size(); i++) {
            adapter.setEdit(edit);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                CartProduct p = cartList.get(i).getProductList().get(j);
                // 改变编辑
                p.setIsEdit(edit);
                if (p.getStatus() != 0) {
                    p.setFlag(edit);
                    cartList.get(i).setFlag(edit);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置所有Item和ItemChild的状态
     *
     * @param checked
     */
    private void setItemsChecked(boolean checked) {
        // Unlike selectAll, this flags products with non-zero status too, although updateSummary
        // still leaves them out of the total.
        for (int i = 0; i < cartList.size(); i++) {
            FragmentCart cart = cartList.get(i);
            cart.setFlag(checked);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                CartProduct p = cartList.get(i).getProductList().get(j);
                p.setFlag(checked);
            }
        }
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    /**
     * 全选
     *
     * @param isAllSelect true 选中
     */
    private void selectAll(boolean isAllSelect) {
        // Example: a group holding products with status 0 and status 1, selected with true, ends
        // with the status-0 product flagged and the group flag false. The status-1 product resets
        // the group flag and keeps its own flag unchanged.
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setFlag(isAllSelect);
            for (int j = 0; j < cartList.get(i).getProductList().size(); j++) {
                CartProduct p = cartList.get(i).getProductList().get(j);
                if (p.getStatus() == 0) {
                    p.setFlag(isAllSelect);
                } else {
                    cartList.get(i).setFlag(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // These listeners are set here, not in initViews, so the select-all, edit, delete and
        // collect controls respond only after initData has run.
        selectAllBox.setOnClickListener(this);
        editText.setOnClickListener(this);
        editCheckBox.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
    }

    /**
     * @param cartIds
     * @description 移入收藏弹出框
     */
    private void showCollectDialog(final int[] cartIds) {
        // Buttons _1 and _3 only dismiss the popup. Button _2 posts the move and then dismisses.
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_dialog_pop_select_general_1:
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_2:                                //移到收藏
                        moveToCollection(cartIds);
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_dialog_pop_select_general_3:
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }

        };
        // The confirmation text includes the number of selected ids, for example 3 items when
        // cartIds has length 3.
        popupWindow = CommonUtils.getPopWindow(getActivity(), itemsOnClick, getActivity().getResources().getColor(R.color.colorMain), new String[]{"确定要将这" + cartIds.length + "个商品移到我的收藏吗", "确定", "取消"});
        //使屏幕背景色渐变暗淡,产生对话框弹出效果
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                CommonUtils.backgroundAlpha(getActivity(), 1f);
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM,
                0, 0);
        CommonUtils.backgroundAlpha(getActivity(), 0.7f);

    }

    /**
     * 加载购物车数据
     */
    protected class LoadCartTask extends WeakAsyncTask<Object, Integer, List<FragmentCart>, Context> {
        /**
         * Constructed with the activity as its target. runInBackground and handleResult both
         * receive a Context from WeakAsyncTask.
         */
        public LoadCartTask(Context target) {
            super(target);
        }

        @Override
        protected List<FragmentCart> runInBackground(Context context,
                                                     Object... args) {
            try {
                String json = HttpUtil.postFormData(context, (String) args[0],
                        (Map<String, Object>) args[1]);
                JsonResult result = JSON.parseObject(json, JsonResult.class);
                // With status "0", data is serialized back to JSON text and parsed as a
                // FragmentCart list.
                if ("0".equals(result.getStatus())) {
                    return JSON.parseArray(
                            JSON.toJSONString(result.getData()),
                            FragmentCart.class);
                } else if ("-4".equals(result.getStatus()) || "-5".equals(result.getStatus())) {
                    // Statuses -4 and -5 sign the user out and open LoginActivity. The task then
                    // returns null, so handleResult shows the empty cart.
                    CommonUtils.signOut();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            } catch (Exception e) {
                // Network or parse failures are printed and turned into a null result, which
                // handleResult shows as the empty view.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void handleResult(Context context, List<FragmentCart> result) {
            super.handleResult(context, result);
            // The progress bar and refresh spinner are stopped first, whatever the outcome.
            progressBar.setVisibility(View.GONE);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            try {
                // A null or empty result clears the list and shows the empty view.
                if (result == null || result.size() <= 0) {                        //result为空
                    cartList.clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    //result正常
                    cartList.clear();
                    cartList.addAll(result);
                    if (previousList != null && previousList.size() > 0) {
                        // 恢复之前的 商品状态  如果存在的话
                        for (int i = 0; i < previousList.size(); i++) {
                            FragmentCart c = previousList.get(i);
                            for (int j = 0; j < cartList.size(); j++) {
                                // 如果是同一个店铺(就省略掉购物车ID吧)
                                if (c.getMerchantId().equals(cartList.get(j).getMerchantId())) {
                                    // 每个店铺比对产品 cartId
                                    FragmentCart tempCart = cartList.get(j);
                                    FragmentCart tempPreviousCart = c;
                                    tempCart.setFlag(tempPreviousCart.isFlag());
                                    for (int k = 0; k < tempCart.getProductList().size(); k++) {
                                        CartProduct cp = tempCart.getProductList().get(k);
                                        for (int m = 0; m < tempPreviousCart.getProductList().size(); m++) {
                                            if (cp.getCartId() == tempPreviousCart.getProductList().get(m).getCartId()) {
                                                cp.setFlag(tempPreviousCart.getProductList().get(m).isFlag());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        previousList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

                for (int i = 0; i < cartList.size(); i++) {
                    // Every group is expanded because group clicks are consumed and the user
                    // cannot expand them by tapping.
                    listView.expandGroup(i);                                           // 将ExpandableListView 以展开的方式呈现
                }

            } catch (Exception e) {
                // Any exception while filling the list shows the empty view. The summary and edit
                // reset below still run.
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // updateSummary recomputes totals from the restored flags. The edit text, bar and
            // editMode are reset.
            editCheckBox.setChecked(false);
            updateSummary();
            editText.setText(getText(R.string.str_cart_edit));
            adapter.setEdit(false);
            editLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.VISIBLE);
            editMode = false;
        }

    }
}
