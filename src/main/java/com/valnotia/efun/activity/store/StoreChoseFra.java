/*
 * Builds a store filter panel where the user picks a brand and a sort category, then confirms
 * both. Tapping the brand or category row starts a background request to brand/list or
 * product/sortList. Its result is parsed on completion and shown in a full-screen popup placed at
 * the right. Choices land in selectedBrand and selectedSort and in their labels. The right header
 * button posts both choices in a MessageEvent with code 933 and resets them; the back button posts
 * code 934. Both popups are built on first use and reused afterwards.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.adapter.BrandAdapter;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.SortMessage;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreChoseFra extends BaseFra {
    View rootView;
    private TextView brandIdText;
    private LinearLayout publicBrandLayout;
    private LinearLayout classifyLayout;
    private TextView titleText;
    private PopupWindow brandPopWindow;
    private BrandAdapter brandAdapter;
    /**
     * Handed to BrandAdapter when the brand popup is first built; BrandListTask refills it in
     * place rather than replacing it.
     */
    List<StoreBrandBean> brandList = new ArrayList<>();
    private ListView brandListView;
    private TextView rightText;
    /**
     * Name of the confirmed brand, or null when none is chosen; reset after each confirm post.
     */
    private String selectedBrand;
    /**
     * Sent as the page number of brand/list; nothing in this class changes it, so every request
     * asks for page 1.
     */
    private int pageNo = 1;
    private List<StoreSortBean> sortList = new ArrayList<>();
    private StoreClassifyPopup sortPopWindow;
    private SortMessage selectedSort;
    private TextView sortIdText;
    private TextView backText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and then kept. Selections and popups therefore
        // survive the fragment's view being recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmentregiht, null);
            initViews();
        }
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();

        // A view still attached to an old parent cannot be added to a new container, so a cached
        // rootView is detached first.
        if (viewGroup != null)
            viewGroup.removeView(rootView);

        return rootView;
    }

    private void initViews() {
        classifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_store_classify);
        rightText = (TextView) rootView.findViewById(R.id.tv_tab_right);
        rightText.setText("确定");
        backText = (TextView) rootView.findViewById(R.id.tv_tab_back);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 934;
                EventBus.getDefault().post(messageEvent);
            }
        });
        titleText = (TextView) rootView.findViewById(R.id.tv_tab_title);
        titleText.setText(R.string.str_store_fra);
        brandIdText = (TextView) rootView.findViewById(R.id.tv_brand_id);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 933;
                // The current choices are copied into the event before the fields are cleared, so
                // the receiver still gets them. A choice that was never set travels as null.
                messageEvent.tag = selectedBrand;
                messageEvent.data = selectedSort;
                selectedBrand = null;
                selectedSort = null;
                EventBus.getDefault().post(messageEvent);
                // The labels are emptied to match the cleared choices.
                brandIdText.setText("");
                sortIdText.setText("");
            }
        });
        publicBrandLayout = (LinearLayout) rootView.findViewById(R.id.ll_store_public_brand);
        publicBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestBrandList();
            }
        });
        classifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSortList();
            }
        });
        sortIdText = (TextView) rootView.findViewById(R.id.tv_store_sord_id);
    }

    private void requestSortList() {
        // Shown here and dismissed in SortListTask.handleResult.
        loadingDialog.show();
        String url = AppConfig.getServer() + "product/sortList";
        // No form fields are sent: the second argument is null and is passed to postFormData as
        // is.
        new SortListTask(getActivity()).execute(url, null);
    }

    public class SortListTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SortListTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            Object url = params[0];
            String response = "";
            try {
                response = HttpUtil.postFormData(context, params[0].toString(), null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void handleResult(Context context, String response) {
            super.handleResult(context, response);
            try {
                // The dialog is closed before parsing, so a failed parse, caught below, does not
                // leave it open.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(response, JsonResult.class);
                // Any status other than "0" leaves sortList as it was and shows no popup.
                if ("0".equals(jsonResult.getStatus())) {
                    // data is re-serialised to JSON and parsed as GetResult. Its firstLevel part
                    // is then converted the same way into StoreSortBean items for the popup.
                    GetResult getResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    sortList = JSON.parseArray(JSON.toJSONString(getResult.getFirstLevel()), StoreSortBean.class);
                    showSortPopWindow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestBrandList() {
        loadingDialog.show();
        String url = AppConfig.getServer() + "brand/list";
        Map<String, Object> params = new HashMap<>();
        // pageNo is the only form field; the map reaches postFormData as the second task argument.
        params.put("pageNo", pageNo);
        new BrandListTask(getActivity()).execute(url, params);
    }

    public class BrandListTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public BrandListTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            Object url = params[0];
            String response = "";
            try {
                response = HttpUtil.postFormData(context, params[0].toString(), (Map) params[1]);
                LogUtils.println(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void handleResult(Context context, String response) {
            super.handleResult(context, response);
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(response, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    GetResult getResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    // Clearing and adding keeps the list object BrandAdapter was built with;
                    // notifyDataSetChanged in showBrandPopWindow then redraws it.
                    brandList.clear();
                    brandList.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), StoreBrandBean.class));
                    showBrandPopWindow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showBrandPopWindow() {
        // The popup and its adapter are built on the first call only; later calls refresh the list
        // and show the popup again.
        if (brandPopWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_store_brand, null);
            brandListView = (ListView) $(view, R.id.lv_goods_list_brand_pop);
            TextView title = (TextView) $(view, R.id.tv_tab_title);
            title.setText(getText(R.string.brand));
            ((TextView) $(view, R.id.tv_tab_right)).setText(getText(R.string.str_indent_ok));
            // The back button and the lin_pop area share this listener, which closes the popup
            // without touching the choice.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brandPopWindow.dismiss();
                }
            };
            $(view, R.id.tv_tab_back).setOnClickListener(onClickListener);
            $(view, R.id.lin_pop).setOnClickListener(onClickListener);
            $(view, R.id.tv_tab_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brandPopWindow.dismiss();
                    // An index above -1 means a row is picked: its brand name goes to the label
                    // and to selectedBrand. The index is then reset to -1, so the next opening
                    // starts unselected. With no row picked, selectedBrand becomes null while the
                    // label keeps its old text.
                    if (brandAdapter.getIndex() > -1) {
                        brandIdText.setText(brandList.get(brandAdapter.getIndex()).getBrandName());
                        selectedBrand = brandList.get(brandAdapter.getIndex()).getBrandName();
                        brandAdapter.setIndex(-1);
                    } else {
                        selectedBrand = null;
                    }
                }
            });
            // 加入列表
            brandAdapter = new BrandAdapter(getActivity(), brandList);
            brandListView.setAdapter(brandAdapter);
            // Full screen and not focusable at construction; setFocusable below turns focus on
            // before the first show.
            brandPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
            brandPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置点击窗口外边窗口消失
            brandPopWindow.setOutsideTouchable(true);
            // 设置此参数获得焦点
            brandPopWindow.setFocusable(true);
        }

        brandAdapter.notifyDataSetChanged();
        brandPopWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    public void showSortPopWindow() {
        // Built once, with the sortList held at the time of the first successful request.
        if (sortPopWindow == null) {
            StoreClassifyPopup.OnItemSelectListener selectListener = new StoreClassifyPopup.OnItemSelectListener() {
                @Override
                public void onSelect(SortMessage sortMessage) {
                    // A null selection closes the popup and keeps any earlier selectedSort.
                    // Otherwise the choice is stored and its name shown before closing.
                    if (sortMessage == null) {
                        sortPopWindow.dismissReal();
                    } else {
                        selectedSort = sortMessage;
                        sortIdText.setText(sortMessage.getName());
                        sortPopWindow.dismissReal();
                    }
                }
            };
            sortPopWindow = new StoreClassifyPopup(getActivity(), sortList, selectListener);
        }
        if (sortPopWindow != null) {
            sortPopWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
        }
    }
}
