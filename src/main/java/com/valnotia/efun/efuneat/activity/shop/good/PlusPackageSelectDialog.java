/*
 * Shows a full-screen dialog for choosing the items of a package product, then adds the package to
 * the cart with a form POST. initView splits the package's sorts. Sorts whose max-choose value is
 * "0" are taken whole, and their codes go straight into selectedCodes. The other sorts are listed
 * through PlusSelectPackageSortAdapter, where the user ticks products. submitSelection joins the
 * fixed codes with the ticked ones into one comma-separated string and posts it. The dialog
 * registers with EventBus in onCreate and unregisters when detached, so it can close itself when
 * event 990 arrives, including the 990 it posts itself on some failures.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlusPackageSelectDialog extends Dialog {
    /**
     * Filled by ButterKnife.bind in onCreate. The fields stay non-private because
     * PlusPackageSelectDialog_ViewBinding assigns them directly.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private PlusSelectPackageSortAdapter sortAdapter;
    private Activity activity;
    private String orderShopId;
    private GoodPackagePreInfo packageInfo;
    /**
     * Holds only the sorts the user must choose from. The same list object is handed to
     * sortAdapter and scanned again on submit.
     */
    private List<GoodPackagePreInfo.SortList> sortList = new ArrayList<>();
    /**
     * Holds the codes of the products in the "0" sorts, each followed by a comma, e.g. "A1,A2,".
     * It is filled once, in initView.
     */
    private StringBuffer selectedCodes = new StringBuffer();

    public PlusPackageSelectDialog(Activity context, GoodPackagePreInfo packageInfo, String orderShopId) {
        super(context, R.style.dialog_fullscreen);
        this.activity = context;
        this.orderShopId = orderShopId;
        this.packageInfo = packageInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_package);
        // Pairs with the unregister in onDetachedFromWindow. Without this registration,
        // onMainEventBus never receives event 990.
        EventBus.getDefault().register(this);
        // Must follow setContentView, because the views are looked up in the content it sets. Must
        // precede initView, which uses those views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("选择商品");
        for (GoodPackagePreInfo.SortList sort : packageInfo.getSort_list()) {
            if (!sort.getSort_max_choose_val().equals("0")) {
                sortList.add(sort);
            }else {
                for (GoodPackagePreInfo.ProductList product : sort.getProduct_list()) {
                    selectedCodes.append(product.getSub_product_code()).append(",");
                }
            }
        }

        // When no sort is left to choose from, no adapter is set and the list stays empty.
        if (sortList.size() > 0) {
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            sortAdapter = new PlusSelectPackageSortAdapter(activity, sortList);
            recycler.setAdapter(sortAdapter);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        dismiss();
                        break;
                    case R.id.tv_confirm:
                        submitSelection(1);
                        break;
                }
            }
        };
        tvConfirm.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

        // Nothing is left to choose, so the package is added at once with only the fixed codes. It
        // does not wait for a tap on confirm.
        if (sortList.size() == 0) {
            submitSelection(1);
        }
    }

    /**
     * Builds selectSkuCodes and posts the add request, passing type through as the "type" field;
     * both callers pass 1. On status "0" the dialog posts event 9107 and closes. On any other
     * status it shows the server message and stays open.
     */
    private void submitSelection(int type) {
        if (packageInfo == null) {
            CommonUtils.showToast(activity, "商品已经下架！");
            return;
        }
        // start from the fixed codes collected in initView so repeated submits do not accumulate
        StringBuffer codes = new StringBuffer(selectedCodes);
        for (GoodPackagePreInfo.SortList sort : sortList) {
            for (GoodPackagePreInfo.ProductList product : sort.getProduct_list()) {
                if (product.isSelect()) {
                    codes.append(product.getSub_product_code()).append(",");
                }
            }
        }

        // Drops the trailing comma, so "A1,B2," becomes "A1,B2". An empty buffer is left empty.
        if (codes.length() > 1) {
            codes.deleteCharAt(codes.length() - 1);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("skuCode", packageInfo.getPackage_code());
        params.put("type", type);
        params.put("proNum", 1);
        params.put("orderShopId", orderShopId);
        params.put("selectSkuCodes", codes.toString());
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(activity, EatUrls.EatCartUrls.addSubForEat, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (result.getStatus().equals("0")) {
                    MessageEvent event = new MessageEvent("", 9107, null);
                    EventBus.getDefault().post(event);
                    PlusPackageSelectDialog.this.dismiss();
                } else {
                    // Statuses "1" and "5" also broadcast event 990. This dialog is itself
                    // subscribed to 990, so it is dismissed through onMainEventBus as well.
                    if ("1".equals(result.getStatus()) || "5".equals(result.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent(990));
                    }
                    CommonUtils.showToast(activity, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before the base call, so the dialog takes no further events once it leaves
        // the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread because dismiss touches the window. Only code 990 is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 990:
                try {
                    // Any exception from dismiss is printed and swallowed instead of propagating
                    // to the caller.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
