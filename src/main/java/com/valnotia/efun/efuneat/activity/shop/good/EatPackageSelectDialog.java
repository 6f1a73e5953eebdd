/*
 * Shows a package's sorts for picking, then posts the chosen product codes to
 * EatUrls.EatCartUrls.addSubForEat. setupPackages splits the incoming sorts. Sorts with maxChoose
 * 0 add every product's skuCode to a shared buffer. The other sorts go to packageList and are
 * shown through SelectPackageSortAdapter. If nothing needs picking, it submits straight from
 * onCreate; otherwise the confirm button submits. submitSelection adds the selected codes, posts
 * the form and reports the outcome on EventBus. The dialog registers on EventBus in onCreate and
 * unregisters in onDetachedFromWindow, and closes itself on code 990.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.CartEventInfo;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatPackageSelectDialog extends Dialog {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lin_main)
    LinearLayout linMain;

    private Activity activity;
    private String skuCode;
    private String orderShopId;
    private int proId;
    /**
     * The caller's sorts as given; submitSelection shows a toast instead of posting when this is
     * null.
     */
    private List<PackageCartInfo> packages;
    /**
     * Sorts with a nonzero maxChoose, in the order received; the adapter displays them and
     * submitSelection reads their products' select flags.
     */
    private List<PackageCartInfo> packageList = new ArrayList<>();
    private SelectPackageSortAdapter adapter;

    public EatPackageSelectDialog(Activity activity, List<PackageCartInfo> packages, String orderShopId, String skuCode, int proId) {
        super(activity, R.style.dialog_fullscreen);
        this.activity = activity;
        this.orderShopId = orderShopId;
        this.proId = proId;
        this.skuCode = skuCode;
        this.packages = packages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_package);
        // Registers onMainEventBus; this must stay paired with the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        // Fills the @BindView fields through EatPackageSelectDialog_ViewBinding. It has to follow
        // setContentView so the views exist, and precede setupPackages, which uses recycler and
        // both buttons.
        ButterKnife.bind(this);

        setupPackages();

    }

    private void setupPackages() {
        // Collects the codes of sorts that are sent whole, each followed by a comma: a sort with
        // maxChoose 0 holding skus A and B gives "A,B,".
        final StringBuffer sb = new StringBuffer();

        // 如果选择数为0，则代表 全部选择
        for (PackageCartInfo packageCartInfo : packages) {
            if (packageCartInfo.getMaxChoose()!=0) {
                packageList.add(packageCartInfo);
            }else{
                List<PackageCartInfo.CartProduct2> list = packageCartInfo.getList();
                for (PackageCartInfo.CartProduct2 cartProduct2 : list) {
                    sb.append(cartProduct2.getSkuCode());
                    sb.append(",");
                }
            }
        }

        if (packageList.size()>0) {
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SelectPackageSortAdapter(activity,packageList);
            recycler.setAdapter(adapter);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()){
                        case R.id.tv_cancel:
                            dismiss();
                            break;
                        case R.id.tv_confirm:
                            // Passes a copy so each confirm tap starts from the fixed codes only;
                            // appending picks to sb itself would pile them up across taps.
                            submitSelection(1,new StringBuffer(sb));
                            break;
                    }
                }
            };

            tvConfirm.setOnClickListener(clickListener);
            tvCancel.setOnClickListener(clickListener);
        }else {
            // Nothing to pick, so it submits at once from onCreate, with only the fixed codes.
            submitSelection(1,sb);
        }
    }

    /**
     * 提交
     * @param buffer 所有skucodes
     */
    private void submitSelection(final int type,StringBuffer buffer) {
        // A null list shows the "item has been taken off the shelves" toast and sends nothing.
        if (null==packages) {
            CommonUtils.showToast(activity, "商品已经下架！");
        } else {
            // TextUtils.isEmpty is also true for null, so a null buffer is replaced before
            // appending.
            if (TextUtils.isEmpty(buffer)){
                buffer = new StringBuffer();
            }
            for (PackageCartInfo packageCartInfo : packageList) {
                List<PackageCartInfo.CartProduct2> list = packageCartInfo.getList();
                for (PackageCartInfo.CartProduct2 cartProduct2 : list) {
                    if (cartProduct2.isSelect()){
                        buffer.append(cartProduct2.getSkuCode());
                        buffer.append(",");
                    }
                }
            }
            // Drops the trailing comma: "A,B,C," becomes "A,B,C". An empty buffer is sent as "".
            if (buffer.length()>1){
                buffer.deleteCharAt(buffer.length()-1);
            }
            // Both callers in this class pass type 1, which is also echoed into the success event.
            Map<String, Object> map = new HashMap<>();
            map.put("skuCode", skuCode);
            map.put("type", type);
            map.put("orderShopId", orderShopId);
            map.put("selectSkuCodes", buffer.toString());
            map.put("token", BaseApplication.getInstance().token);
            RequestHelper.postFormData(activity, EatUrls.EatCartUrls.addSubForEat, map, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    // Status "0": posts MessageEvent code 6204 carrying a CartEventInfo with type
                    // and proId, then closes.
                    if (result.getStatus().equals("0")) {
                        CartEventInfo cartEventInfo = new CartEventInfo();
                        cartEventInfo.setType(type);
                        cartEventInfo.setProId(proId);
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.code = 6204;
                        messageEvent.data = cartEventInfo;
                        EventBus.getDefault().post(messageEvent);

                        dismiss();
                    } else {
                        // Statuses "1" and "5" also broadcast code 990, which onMainEventBus here
                        // handles as well. Every failure shows the server message and closes.
                        if ("1".equals(result.getStatus())||"5".equals(result.getStatus())){
                            EventBus.getDefault().post(new MessageEvent(990));
                        }
                        CommonUtils.showToast(activity, result.getMsg());
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before the window goes away so EventBus stops delivering to a detached
        // dialog.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        // Only code 990 is acted on. Any exception from dismiss is printed and ignored.
        switch (messageEvent.code) {
            case 990:
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
