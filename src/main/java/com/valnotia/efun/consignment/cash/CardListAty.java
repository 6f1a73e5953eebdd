/*
 * Manages or selects saved bank cards, with the list reloaded in every onResume. Because of that
 * reload, the list also refreshes after returning from BindCardAty, which the add view opens. With
 * card_come 1, tapping a card posts a MessageEvent with code 5022 carrying that card and closes
 * the screen. In either mode the delete image asks for confirmation, then deletes the card on the
 * server and reloads. The adapter and both request callbacks share the cards list, and the
 * inherited loadingDialog covers each request.
 */
package com.valnotia.efun.consignment.cash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CardListAty extends BaseAty {
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;

    private int comeFrom;
    private List<CardInfo> cards = new ArrayList<>();
    private CardAdapter cardAdapter;
    private PostRequestTask requestCall;
    private Dialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_card_list);
        comeFrom = getIntent().getIntExtra("card_come", 0); //1：代表选择 0：代表管理
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps the appended results from duplicating existing rows. On the first
        // resume the list is empty, so the adapter is not touched.
        if (cards.size() > 0) {
            cards.clear();
            cardAdapter.notifyDataSetChanged();
        }
        loadCards();
    }

    @Override
    public void init() {
        // The listener is set right after the adapter is attached, before rows are built, because
        // CardAdapter wires row clicks only for holders created after a listener exists.
        cardAdapter = new CardAdapter(this, cards);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen20px).colorResId(R.color.colorf6f6f6).build());
        recycler_list.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new CardAdapter.OnItemClickListener2() {
            @Override
            public void onItemSet(int position) {
                // When comeFrom is 0, a row tap does nothing.
                if (comeFrom == 1) {
                    // The size check skips the lookup while the list is empty, for example after
                    // onResume has cleared it and the reload has not returned.
                    if (cards.size() > 0) {
                        EventBus.getDefault().post(new MessageEvent(null, 5022, cards.get(position)));
                        finish();
                    }
                }
            }

            @Override
            public void onItemDelect(final int position) {
                // An earlier confirmation dialog is dismissed first, so at most one is referenced
                // and shown at a time.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                confirmDialog = CommonUtils.showAlertDialog(CardListAty.this,null,"确定要删除该银行卡吗？","确定","取消",new CommonUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (cards.size() > 0) {
                            // The position was captured when the dialog opened, and the card at
                            // that position is read only now, on confirm.
                            deleteCard(cards.get(position).getId());
                        }
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    @OnClick({R.id.tv_add})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(this, BindCardAty.class));
                break;
        }
    }

    //删除
    private void deleteCard(int id) {
        Map<String, Object> params = new HashMap<>();
        // Sends the card id with the session token, and the loading dialog stays up until the
        // callback runs.
        params.put("id", id);
        params.put("token", BaseApplication.getInstance().token);
        this.loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.deleteBankAccountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // A null result only hides the loading dialog. Otherwise the server's message is
                // shown as a toast whether or not the delete succeeded.
                if (result == null) {
                    return;
                }
                if (result.getStatus().equals("0")) {
                    // On success the list is emptied and refetched, so the rows match the cards
                    // the server still holds.
                    cards.clear();
                    cardAdapter.notifyDataSetChanged();
                    loadCards();
                }
                CommonUtils.showToast(CardListAty.this, result.getMsg());
            }
        });
    }

    private void loadCards() {
        // Requests the first page of up to 20 cards. Any request still in flight is cancelled
        // first, so two responses cannot both append to the list.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        params.put("token", BaseApplication.getInstance().token);
        if (this.requestCall != null) {
            this.requestCall.cancel(true);
            this.requestCall = null;
        }
        this.requestCall = RequestHelper.postFormData(this, ApiUrls.ConsignUrls.bankAccountListUrl, params,
                new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        // Any status other than "0" leaves the list empty after onResume or a
                        // delete has cleared it.
                        if (result != null && "0".equals(result.getStatus())) {
                            PageResult<CardInfo> goodsList = JSON.parseObject(JSON.toJSONString(result.getData()),
                                    new TypeReference<PageResult<CardInfo>>() {
                                    });
                            cards.addAll(goodsList.getList());
                            cardAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }
}
