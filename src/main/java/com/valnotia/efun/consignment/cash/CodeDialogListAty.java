/*
 * Activity styled as a full-width panel at the screen bottom that lists a fixed set of bank
 * entries. Choosing one posts a MessageEvent with code 4022 and the chosen CardCodeInfo, then
 * finishes. The close icon finishes without posting anything. The entries come from a JSON string
 * held in the class, which fastjson parses into cardList. The adapter and the click handler share
 * that list.
 */
package com.valnotia.efun.consignment.cash;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CodeDialogListAty extends Activity {

    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;
    @BindView(R.id.img_dialog_dismiss)
    ImageView img_dialog_dismiss;

    private List<CardCodeInfo> cardList = new ArrayList<>();

    private CodeDialogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.getAppManager().addActivity(this);
        setContentView(R.layout.aty_dialog_card_list);
        // Binding needs the content view set first, and must run before setupViews touches the
        // bound views.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        // A transparent background, MATCH_PARENT width, WRAP_CONTENT height and bottom gravity
        // make the window a full-width panel anchored to the bottom of the screen.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        //获得窗口属性
        WindowManager.LayoutParams wl = window.getAttributes();
        //获得当前屏幕的尺寸
        Display d = this.getWindowManager().getDefaultDisplay();
        //设置宽度
        wl.width = d.getWidth();
        window.setAttributes(wl);

        setupViews();
    }

    protected void setupViews() {
        img_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after the dismiss listener is attached, so the close icon works even if parsing
        // fails.
        loadCardCodes();
    }

    private void loadCardCodes() {
        // 内置的银行列表
        String codes = "{\"data\":{\"list\":[{\"bank_code\":\"100002\",\"bank_name\":\"中国工商银行\",\"bank_short_name\":\"中国工商银行\"},{\"bank_code\":\"100003\",\"bank_name\":\"中国农业银行股份有限公司\",\"bank_short_name\":\"中国农业银行\"},{\"bank_code\":\"100004\",\"bank_name\":\"中国银行总行\",\"bank_short_name\":\"中国银行\"},{\"bank_code\":\"100005\",\"bank_name\":\"中国建设银行股份有限公司总行\",\"bank_short_name\":\"中国建设银行\"},{\"bank_code\":\"100006\",\"bank_name\":\"交通银行\",\"bank_short_name\":\"交通银行\"},{\"bank_code\":\"100007\",\"bank_name\":\"中信银行股份有限公司\",\"bank_short_name\":\"中信银行\"},{\"bank_code\":\"100008\",\"bank_name\":\"中国光大银行\",\"bank_short_name\":\"中国光大银行\"},{\"bank_code\":\"100009\",\"bank_name\":\"华夏银行股份有限公司总行\",\"bank_short_name\":\"华夏银行\"},{\"bank_code\":\"100010\",\"bank_name\":\"中国民生银行\",\"bank_short_name\":\"中国民生银行\"},{\"bank_code\":\"100011\",\"bank_name\":\"广发银行股份有限公司\",\"bank_short_name\":\"广发银行\"},{\"bank_code\":\"100012\",\"bank_name\":\"平安银行（原深圳发展银行）\",\"bank_short_name\":\"平安银行\"},{\"bank_code\":\"100013\",\"bank_name\":\"招商银行股份有限公司\",\"bank_short_name\":\"招商银行\"},{\"bank_code\":\"100014\",\"bank_name\":\"兴业银行总行\",\"bank_short_name\":\"兴业银行\"}]}}";
        try {
            // The list is read from data.list. Each element has bank_code, bank_name and
            // bank_short_name, and the adapter shows only bank_short_name.
            JSONArray array = JSON.parseObject(codes).getJSONObject("data").getJSONArray("list");
            // cardList is reassigned here, before the adapter is created, so the adapter's list
            // and the field read by the click handler are the same object.
            cardList = JSON.parseArray(array.toJSONString(), CardCodeInfo.class);
            adapter = new CodeDialogAdapter(CodeDialogListAty.this, cardList);
            recycler_list.setLayoutManager(new LinearLayoutManager(this));
            recycler_list.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                    .sizeResId(R.dimen.dimen1px)
                    .colorResId(R.color.colorf6f6f6)
                    .build());
            recycler_list.setAdapter(adapter);
            adapter.setOnItemClickLister(new CodeDialogAdapter.ItemClickListener() {
                @Override
                public void itemClick(int position) {
                    // The event carries null, the fixed code 4022 and the selected entry. For
                    // example, tapping the first row sends the entry whose bank_code is 100002.
                    EventBus.getDefault().post(
                            new MessageEvent(null, 4022, cardList.get(position)));
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
