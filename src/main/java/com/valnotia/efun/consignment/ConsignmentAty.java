/*
 * Lists the user's consignment orders twenty at a time, filtered by the "part" intent extra, and
 * runs the retrieve flow for one order. Pull to refresh resets to page 1 and clears the list.
 * Load-more increments pageNo, and loadData appends whatever page comes back. Tapping a row opens
 * ConsignmentDetailAty with that order. Tapping its button fetches an agreement URL, then on
 * confirm fetches the address, then on confirm posts the retrieve request and reloads from page 1.
 * Each step starts only from the previous step's successful callback.
 */
package com.valnotia.efun.consignment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsignmentAty extends BaseAty {

    @BindView(R.id.list_order)
    RecyclerView list_order;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshCollect;
    @BindView(R.id.view_empty)
    View relMyindentNull;

    /**
     * One-based page number of the last page requested, shared by refresh, load-more and the
     * failure rollback in loadData.
     */
    private int pageNo = 1;
    private ConsignmentAdapter adapter;
    /**
     * The same instance the adapter renders, so every clear or addAll here must be followed by a
     * notify call.
     */
    private List<ConsignmentInfo> list = new ArrayList<>();
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignment_aty);
    }

    @Override
    public void init() {
        adapter = new ConsignmentAdapter(this, list);
        list_order.setLayoutManager(new LinearLayoutManager(this));
        list_order.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                .sizeResId(R.dimen.dimen20px).colorResId(R.color.colorf6f6f6).build());
        list_order.setAdapter(adapter);
        refreshCollect.setWaveShow(true);
        refreshCollect.setLoadMore(true);
        refreshCollect.setWaveColor(Color.parseColor("#00000000"));
        refreshCollect.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared and the adapter notified before the request, so no stale
                // rows remain on screen. Load-more is re-enabled because a previous short page may
                // have switched it off.
                pageNo = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData();
                refreshCollect.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Advanced before the request; if that request fails, loadData steps it back.
                pageNo++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new ConsignmentAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // ConsignmentInfo is Serializable, and the cast selects the Serializable overload
                // of putExtra that ConsignmentDetailAty reads back.
                startActivity(new Intent(ConsignmentAty.this, ConsignmentDetailAty.class)
                        .putExtra("mode_info", (Serializable) list.get(position)));
            }

            @Override
            public void onItemGet(int position) {
                loadAgreement(list.get(position));
            }

            @Override
            public void onItemPut(int position) {

            }
        });
        // Must be set before the first loadData, since every list request sends it; it defaults to
        // 1 when the extra is absent.
        part = getIntent().getIntExtra("type", 1);
        loadData();
    }

    private String agreementUrl = "";
    private int part = 0;

    Dialog agreementDialog = null;
    Dialog consignmentDialog = null;

    private void showConsignmentDialog(String name, String phone, String address, final String tradeNo) {
        // Any previous dialog is dismissed first, so at most one consignment dialog is open.
        if (consignmentDialog != null) {
            consignmentDialog.dismiss();
            consignmentDialog = null;
        }

        consignmentDialog = CommonUtils.getConsignmentDialog(ConsignmentAty.this, name, phone, address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consignmentDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelConsignment(tradeNo);
                consignmentDialog.dismiss();
            }
        });

        consignmentDialog.show();
    }

    private void confirmConsignment(final ConsignmentInfo consignment) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("tradeNo", consignment.getTradeNo());
        loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.retrieveAddressUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Status "0" is the only result treated as success; on anything else the loading
                // dialog closes and nothing more happens.
                if (result != null && "0".equals(result.getStatus())) {
                    ConsignmentAddressInfo info = JSON.parseObject(JSON.toJSONString(result.getData()), ConsignmentAddressInfo.class);
                    showConsignmentDialog(info.getUserName(), info.getMobile(), info.getAddress(), consignment.getTradeNo());
                }
            }
        });
    }

    private void loadAgreement(final ConsignmentInfo consignment) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        String url = null;
        // Only parts 1 and 2 map to an agreement URL; for any other part, url stays null when
        // passed to postFormData.
        switch (consignment.getPart()) {
            case 1:
                url = ApiUrls.ConsignUrls.consignAgreementUrl;
                break;
            case 2:
                url = ApiUrls.ConsignUrls.consignAgreementPartTwoUrl;
                break;
        }

        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result != null && "0".equals(result.getStatus())) {
                    JSONObject object = JSON.parseObject(JSON.toJSONString(result.getData()));
                    agreementUrl = object.getString("url");
                    showAgreementDialog(agreementUrl, consignment);
                }
            }
        });
    }

    private void showAgreementDialog(String url, final ConsignmentInfo consignment) {
        if (agreementDialog != null) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }

        agreementDialog = CommonUtils.getAgreementDialog(ConsignmentAty.this, url, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the agreement moves on to the address lookup for the same order.
                confirmConsignment(consignment);
                agreementDialog.dismiss();
            }
        });

        agreementDialog.show();
    }

    private void cancelConsignment(final String tradeNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("tradeNo", tradeNo);
        loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.retrieveConsignOrderUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // On success the list restarts from page 1, so the retrieved order's new status is
                // fetched rather than patched locally.
                if (result != null && "0".equals(result.getStatus())) {
                    pageNo = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    loadData();
                }
                // The server message is shown for every non-null result, success or failure.
                if (result != null) {
                    CommonUtils.showToast(ConsignmentAty.this, result.getMsg());
                }
            }
        });
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("part", part);
        params.put("token", BaseApplication.getInstance().token);

        // Any earlier list request is cancelled first, so only the newest request is tracked in
        // this field.
        if (request != null) {
            request.cancel(true);
            request = null;
        }

        loadingDialog.show();
        // The page this request asks for, kept so the failure branch can tell whether pageNo has
        // moved since.
        final int requestedPage = pageNo;

        request = RequestHelper.postFormData(this, ApiUrls.ConsignUrls.consignOrderList2Url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Both refresh indicators stop on every outcome, including a failed or null
                // result.
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                if (result != null && "0".equals(result.getStatus())) {
                    PageResult<ConsignmentInfo> model = JSON.parseObject(JSON
                                    .toJSONString(result.getData()),
                            new TypeReference<PageResult<ConsignmentInfo>>() {
                            });
                    // A page shorter than 20 is taken as the last one, e.g. 13 rows turns
                    // load-more off. A final page of exactly 20 takes one more request, returning
                    // fewer rows, before it turns off.
                    if (model.getList().size() < 20) {
                        refreshCollect.setLoadMore(false);
                    }
                    list.addAll(model.getList());
                    adapter.notifyDataSetChanged();
                    // The empty view is checked against the whole accumulated list, not just this
                    // page.
                    if (list.size() <= 0) {
                        relMyindentNull.setVisibility(View.VISIBLE);
                    } else {
                        relMyindentNull.setVisibility(View.GONE);
                    }
                } else if (pageNo == requestedPage && requestedPage > 1) {
                    // The page was not loaded, so the next load-more asks for it again.
                    pageNo--;
                }
            }
        });
    }
}
