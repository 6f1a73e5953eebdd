/*
 * Shows a paged list of GoodsStore items fetched from the collection product-list endpoint. Three
 * tabs request type 0, 1 or 2, and the screen also offers pull-down refresh, pull-up paging and an
 * edit mode that deletes the adapter's chosen ids. Tabs, refresh and paging all set currentPage
 * and go through loadProducts, which fills the shared listParams map and starts a
 * LoadProductsTask; its handleResult appends to goodsList, records totalPage and sets the footer
 * and load-more state. A successful DeleteProductsTask clears the list and reloads page 1 from the
 * same listParams. loadSerial, bumped only when a type is given, lets handleResult drop replies
 * from an earlier tab.
 */
package com.valnotia.efun.activity.personal;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.GoodsCollectAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.GoodsStore;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCollectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.refresh_collect)
    MaterialRefreshLayout refreshCollect;
    @BindView(R.id.ll_personal_goods_delect)
    LinearLayout ll_personal_goods_delect;
    @BindView(R.id.list_personal_goods_store)
    ListView list_personal_goods_store;
    @BindView(R.id.tv_tab_right)
    TextView tv_personal_store_redact;
    @BindView(R.id.rb_cash_statement_all)
    RadioButton rb_cash_statement_all;
    @BindView(R.id.rb_cash_statement_in)
    RadioButton rb_cash_statement_in;
    @BindView(R.id.rb_cash_statement_out)
    RadioButton rb_cash_statement_out;
    @BindView(R.id.btn_personal_goods_store_delect)
    Button btn_personal_goods_store_delect;
    /**
     * Built over goodsList; every list change in this class mutates goodsList and then calls
     * notifyDataSetChanged, with setFlag given isEditMode before the redraws that depend on it.
     */
    private GoodsCollectAdapter adapter;
    /**
     * Added beside the ListView in initView and kept hidden; it is handed to setEmptyView only
     * after a load ends with no rows or fails.
     */
    private View emptyView;
    /**
     * Visible only once the reply for the last page has arrived; it is removed from the list while
     * the delete bar is shown and added back when the bar is hidden.
     */
    private View footerView;
    // 加载商品列表参数
    private Map<String, Object> listParams = new HashMap<String, Object>();
    // 获取商品列表接口
    String productListUrl = AppConfig.getServer() + "collection/productList";
    // 商品对象集合
    private List<GoodsStore> goodsList = new ArrayList<GoodsStore>();
    // 删除接口
    String deleteUrl = AppConfig.getServer() + "collection/deleteProducts";
    // 删除商品参数
    private Map<String, Object> deleteParams = new HashMap<String, Object>();
    /**
     * True while the delete bar is hidden and the toggle reads "编辑"; false while rows can be
     * chosen for deletion.
     */
    private boolean isEditMode = true;// 编辑设标识
    private int currentPage = 1;// 默认当前页
    /**
     * Stays 0 until the first successful reply, so a pull-up before then finds no next page.
     */
    private int totalPage = 0;
    // 列表请求序号,切换tab时递增
    private int loadSerial = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_goods_store_main);
        //注册
        EventBus.getDefault().register(this);
        // 初始化footerView
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_foot, null);
        // Hidden until handleResult sees currentPage equal to totalPage.
        footerView.setVisibility(View.GONE);
        // Added before setAdapter, which older Android versions require for a ListView footer.
        list_personal_goods_store.addFooterView(footerView);
        //实例化适配器
        adapter = new GoodsCollectAdapter(goodsList);
        list_personal_goods_store.setItemsCanFocus(false);
        list_personal_goods_store.setAdapter(adapter);

    }
    /**
     * Delivered on the main thread; code 319 closes this screen and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent){
        switch (messageEvent.code){
            case 319:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void initView() {
        // The edit toggle stays inert until a load returns at least one item.
        tv_personal_store_redact.setClickable(false);
        //设置空视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.activity_personal_goods_store_null, null);
        // The empty view fills the ListView's parent and stays hidden until setEmptyView lets the
        // ListView show or hide it by adapter emptiness.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) list_personal_goods_store.getParent()).addView(emptyView);
        //隐藏
        emptyView.setVisibility(View.GONE);
        //显示加载
        progressDialog.show();
        // 加载商品列表
        loadProducts(0);
        //返回按钮
        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        //标题
        ((TextView) findViewById(R.id.tv_tab_title)).setText("商品收藏");
        refreshCollect.setWaveShow(true);
        refreshCollect.setLoadMore(true);
        // An alpha of 00 makes the wave fully transparent while setWaveShow stays on.
        refreshCollect.setWaveColor(Color.parseColor("#00000000"));
        // 刷新和加载动画
        refreshCollect.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Passing -1 keeps the current tab's type in listParams and leaves loadSerial
            // unchanged, so the refresh belongs to the same tab.
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // 下拉清空,重新刷新列表
                goodsList.clear();
                // Cleared first because handleResult appends, so a fresh page 1 would otherwise
                // follow the old rows.
                adapter.notifyDataSetChanged();
                currentPage = 1;
                loadProducts(-1);
                // 重新设置上拉加载
                refreshCollect.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                // Advances only while a next page exists. With currentPage 2 and totalPage 3 this
                // loads page 3; at page 3 nothing is requested and the load animation is ended
                // at once.
                if (currentPage + 1 <= totalPage) {
                    currentPage = currentPage + 1;
                    // 上拉加载,重新刷新列表
                    loadProducts(-1);
                } else {
                    refreshCollect.finishRefreshLoadMore();
                }
            }
        });

    }

    /**
     * 加载商品列表
     *
     * @param type 类型,为-1时沿用上次的类型
     */
    private void loadProducts(int type) {
        // The token is read from the application map on every call, so each request carries
        // whatever token is current.
        listParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        listParams.put("pageNo", currentPage);
        // With -1 the "type" entry already in listParams is reused; any other value replaces it
        // and bumps loadSerial, which makes every task created earlier discard its reply. Example:
        // the "all" tab's task holds serial 1, clicking another tab makes it 2, and the late reply
        // tagged 1 is dropped in handleResult.
        if (type != -1) {
            listParams.put("type", type);
            loadSerial++;
        }
        // The task copies loadSerial when it is constructed, so it must be created after the
        // increment above.
        GoodsCollectActivity.LoadProductsTask productsTask = new GoodsCollectActivity.LoadProductsTask(this);
        // Every list task is given this same listParams map, holding the pageNo and type that were
        // last put into it.
        productsTask.execute(productListUrl, listParams);
    }

    /**
     * 删除
     */
    private void deleteSelectedProducts() {
        // proIds carries the adapter's chosen ids; onClick calls this only when that selection is
        // non-null and non-empty.
        progressDialog.show();
        deleteParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        deleteParams.put("proIds", adapter.getChoseData());
        GoodsCollectActivity.DeleteProductsTask deleteProductsTask = new GoodsCollectActivity.DeleteProductsTask(this);
        deleteProductsTask.execute(deleteUrl, deleteParams);
    }

    @Override
    protected void bindListeners() {
        // The back button's listener is set in initView; these cover the edit toggle, the delete
        // button and the three tabs.
        tv_personal_store_redact.setOnClickListener(this);
        btn_personal_goods_store_delect.setOnClickListener(this);
        rb_cash_statement_all.setOnClickListener(this);
        rb_cash_statement_in.setOnClickListener(this);
        rb_cash_statement_out.setOnClickListener(this);
    }

    /**
     * tab切换
     *
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void selectTab(RadioButton target) {
        // All three tabs are reset to the plain white style before the target is highlighted, so
        // exactly one tab looks selected.
        rb_cash_statement_all.setBackgroundResource(R.color.white);
        rb_cash_statement_in.setBackgroundResource(R.color.white);
        rb_cash_statement_out.setBackgroundResource(R.color.white);
        rb_cash_statement_all.setTextColor(getResources().getColor(R.color.colorRoutine));
        rb_cash_statement_in.setTextColor(getResources().getColor(R.color.colorRoutine));
        rb_cash_statement_out.setTextColor(getResources().getColor(R.color.colorRoutine));
        target.setBackgroundResource(R.drawable.shape_tablayout_tab);
        target.setTextColor(getResources().getColor(R.color.colorMain));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_goods_store_delect://删除商品
                // A null or empty selection shows a hint toast instead of sending a request.
                if (adapter.getChoseData() != null && adapter.getChoseData().length != 0) {
                    deleteSelectedProducts();
                } else {
                    CommonUtils.showToast(this, getString(R.string.str_goods_chosedata));
                }
                break;
            case R.id.rb_cash_statement_all://加载全部
                selectTab(rb_cash_statement_all);
                // Old rows are cleared because handleResult appends the new tab's first page.
                if (goodsList != null && goodsList.size() > 0) {
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                }
                progressDialog.show();
                // The page resets to 1, and type 0 bumps loadSerial so any reply still pending
                // from another tab is dropped.
                currentPage = 1;
                loadProducts(0);
                break;
            case R.id.rb_cash_statement_in://加载类型1
                selectTab(rb_cash_statement_in);
                if (goodsList != null && goodsList.size() > 0) {
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                }
                progressDialog.show();
                currentPage = 1;
                loadProducts(1);
                break;
            case R.id.rb_cash_statement_out://加载类型2
                selectTab(rb_cash_statement_out);
                if (goodsList != null && goodsList.size() > 0) {
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                }
                progressDialog.show();
                currentPage = 1;
                loadProducts(2);
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.tv_tab_right:
                // Entering edit mode shows the delete bar and removes the footer; leaving reverses
                // both.
                if (isEditMode) {
                    btn_personal_goods_store_delect.setVisibility(View.VISIBLE);
                    ll_personal_goods_delect.setVisibility(View.VISIBLE);
                    tv_personal_store_redact.setText("完成");
                    isEditMode = false;
                    list_personal_goods_store.removeFooterView(footerView);
                } else {
                    btn_personal_goods_store_delect.setVisibility(View.GONE);
                    ll_personal_goods_delect.setVisibility(View.GONE);
                    tv_personal_store_redact.setText("编辑");
                    isEditMode = true;
                    list_personal_goods_store.addFooterView(footerView);
                }
                //显示页面的样式
                adapter.setFlag(isEditMode);
                // Rows are redrawn in the mode the adapter flag was just set to.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    /**
     * 加载商品收藏
     */
    protected class LoadProductsTask extends
            WeakAsyncTask<Object, Integer, String, Context> {
        /**
         * Snapshot of loadSerial at construction, compared with the live value when the reply
         * arrives.
         */
        private final int serial = loadSerial;

        public LoadProductsTask(Context target) {
            super(target);
        }

        @Override
        protected void prepare(Context target) {
            super.prepare(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            // An exception during the request leaves the reply as an empty string, which
            // handleResult then parses.
            String res = "";
            try {
                // params[0] is the URL and params[1] the form map, matching the order passed to
                // execute.
                res = HttpUtil.postFormData(GoodsCollectActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            // A reply from before the last type change is ignored entirely, leaving the dialog and
            // animations to the newer request.
            if (serial != loadSerial) {
                return;
            }
            try {
                // Both animations are ended on every current response, whether it came from pull-down or
                // pull-up.
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // JSON解析
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Status "0" means success; any other value shows the server's message and leaves
                // the list untouched.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(GoodsCollectActivity.this, jsonResult.getMsg());
                } else {
                    // 解析分页数据
                    GetResult getResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    // 获取总页面数
                    totalPage = getResult.getTotalPage();
                    // Reaching the last page turns off pull-up and shows the footer. Example:
                    // totalPage 3 with currentPage 3 shows it; totalPage 0 with currentPage 1
                    // keeps pull-up on, and the next pull-up checks 2 <= 0, finds no page and just
                    // ends the animation.
                    if (currentPage == totalPage) {
                        refreshCollect.setLoadMore(false);
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        refreshCollect.setLoadMore(true);
                        footerView.setVisibility(View.GONE);
                    }
                    // 获取商品收藏集合
                    goodsList.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), GoodsStore.class));
                    adapter.setFlag(isEditMode);
                    adapter.notifyDataSetChanged();
                    if (goodsList != null && goodsList.size() > 0) {
                        tv_personal_store_redact.setClickable(true);
                    } else {
                        // With no rows the edit toggle is disabled and the screen returns to its
                        // non-edit look.
                        tv_personal_store_redact.setClickable(false);
                        //no date 显示为完成时的样式
                        btn_personal_goods_store_delect.setVisibility(View.GONE);
                        ll_personal_goods_delect.setVisibility(View.GONE);
                        tv_personal_store_redact.setText("编辑");
                        isEditMode = true;
                        //设置空白页
                        list_personal_goods_store.setEmptyView(emptyView);
                    }
                }
            } catch (Exception e) {
                // Any error while handling the reply shows the empty view and steps currentPage
                // back by one, so the next pull-up asks for the same page; page 1 stays 1.
                // Example: a failed page 3 leaves currentPage at 2, and pull-up requests 3 again.
                list_personal_goods_store.setEmptyView(emptyView);
                if (currentPage > 1) currentPage--;
                CommonUtils.showToast(GoodsCollectActivity.this, "加载失败");
            }
        }
    }

    /**
     * 删除收藏的商品
     */
    protected class DeleteProductsTask extends
            WeakAsyncTask<Object, Integer, String, Context> {
        public DeleteProductsTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            String res = "";
            try {
                // The form map is read from deleteParams directly rather than from params[1];
                // deleteSelectedProducts passes that same map.
                res = HttpUtil.postFormData(GoodsCollectActivity.this, (String) params[0], deleteParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // JSON解析
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // A non-"0" status shows the server message and keeps the list as it is.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(GoodsCollectActivity.this, jsonResult.getMsg());
                } else {
                    if (jsonResult.getStatus().equals("0")) {
                        CommonUtils.showToast(target, getString(R.string.str_storecollect_delect_success));
                    } else {
                        CommonUtils.showToast(target, jsonResult.getMsg());
                    }
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    listParams.put("pageNo", currentPage);
                    // The reload task takes the current loadSerial without bumping it, so its
                    // reply is applied unless the tab changes first.
                    GoodsCollectActivity.LoadProductsTask productsTask = new GoodsCollectActivity.LoadProductsTask(GoodsCollectActivity.this);
                    // Reuses listParams with the page reset to 1, so after a delete the list reloads
                    // from the first page with the same token and type as the last list request.
                    productsTask.execute(productListUrl, listParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while handling the reply shows a failure toast, and no reload is
                // started.
                CommonUtils.showToast(GoodsCollectActivity.this, "删除失败");
            }
        }
    }
}
