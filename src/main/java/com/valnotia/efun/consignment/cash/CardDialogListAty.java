/*
 * Shows bank cards fetched from the server in a full-width window anchored to the bottom of the
 * screen. Tapping a card posts a MessageEvent with code 4022 carrying that CardInfo on the default
 * EventBus and closes the screen. The dismiss image closes it without a choice. The cards list is
 * shared between the request callback, which fills it, and the adapter, which displays it.
 */
package com.valnotia.efun.consignment.cash;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CardDialogListAty extends Activity {
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;
    @BindView(R.id.img_dialog_dismiss)
    ImageView img_dialog_dismiss;
    private List<CardInfo> cards = new ArrayList<>();
    private CardDialogAdapter cardAdapter;
    private PostRequestTask requestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.getAppManager().addActivity(this);
        setContentView(R.layout.aty_dialog_card_list);
        ButterKnife.bind(this);
        // The request starts before setupList creates cardAdapter. Its callback calls
        // cardAdapter.notifyDataSetChanged, so it relies on setupList having run by the time the
        // response is delivered.
        loadCards();
        // A transparent background, full width, content height and bottom gravity together make
        // the activity appear as a panel along the bottom edge.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is then set again to the display's width and applied through the window
        // attributes.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        setupList();
    }

    protected void setupList() {
        img_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cardAdapter = new CardDialogAdapter(this,cards);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen1px).colorResId(R.color.colorf6f6f6).build());
        recycler_list.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickLister(new CardDialogAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The event carries the CardInfo at the tapped position in the shared list, and
                // subscribers tell it apart by the code 4022.
                EventBus.getDefault().post(new MessageEvent(null, 4022, cards.get(position)));
                finish();
            }
        });
    }

    private void loadCards() {
        Map<String, Object> params = new HashMap<>();
        // Only the first page of up to 20 cards is requested, so any cards beyond that are not
        // listed here.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        params.put("token", BaseApplication.getInstance().token);
        // An earlier request still in flight is cancelled, so only the latest response fills the
        // list.
        if (this.requestCall != null) {
            this.requestCall.cancel(true);
            this.requestCall = null;
        }
        this.requestCall = RequestHelper.postFormData(this, ApiUrls.ConsignUrls.drawCashBankListUrl, params,
                new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // Only status "0" counts as success. A null result or any other status
                        // leaves the list as it is, with no message shown.
                        if (result != null && "0".equals(result.getStatus())) {
                            // result.getData() is turned back into JSON and parsed with a
                            // TypeReference, so that PageResult is rebuilt with CardInfo elements
                            // instead of untyped maps.
                            PageResult<CardInfo> goodsList = JSON.parseObject(JSON.toJSONString(result.getData()),
                                    new TypeReference<PageResult<CardInfo>>() {
                                    });
                            // Results are appended, not replaced. This screen loads once from
                            // onCreate, so the list starts empty.
                            cards.addAll(goodsList.getList());
                            cardAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }
}
