/*
 * Shows the detail of one order entry: onCreate reads efunOrderId from the launching Intent and
 * sets the layout, and init builds the image URL prefix and starts loadDetail. loadDetail posts
 * the token and efunOrderId, keeping the pending task in request, and its callback closes the
 * loading dialog, converts the response data into a LotteryRecordInfo and passes it to bindDetail.
 * bindDetail fills the views, choosing which ones by detail's status (2 fills the most, 1 fewer,
 * any other value only the product fields). TextViewShowUtils renders the comma-separated number
 * list with the entry equal to the win number in red.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Efn Eat 订单详情
 */
public class EatOrderDetailAty extends BaseAty {

    @BindView(R.id.ll_order_detail)
    LinearLayout llOrder;
    @BindView(R.id.img_efun)
    ImageView img;
    @BindView(R.id.tv_efun_product_name)
    TextView tvName;
    @BindView(R.id.tv_efun_property)
    TextView tvProperty;
    @BindView(R.id.tv_efun_issue)
    TextView tvIssue;
    @BindView(R.id.efun_detail_num)
    TextView efunDetailNum;
    @BindView(R.id.tv_detail_play_money)
    TextView tvPlayMoney;
    @BindView(R.id.efun_detail_take_time)
    TextView tvTakeTime;
    @BindView(R.id.efun_detail_come_num)
    TextView tvComeNum;
    @BindView(R.id.tv_efun_publish_time)
    TextView efunPublisTime;
    @BindView(R.id.tv_detail_win_num)
    TextView tvWinNum;
    @BindView(R.id.tv_order_take_participation_num)
    TextView tvParticipationNum;
    @BindView(R.id.tv_order_winimg_num)
    TextView tvWiningNum;
    @BindView(R.id.tv_detail_my_num)
    TextView tvMyNum;
    /**
     * Prefix joined in front of each product image path in bindDetail; set in init.
     */
    private String imageUrlPrefix;
    /**
     * Order id taken from the Intent and sent with every detail request.
     */
    private String efunOrderId;
    /**
     * The most recently parsed response; bindDetail reads it and assumes it is not null.
     */
    private LotteryRecordInfo detail;
    /**
     * The pending request task, kept so that a new load can cancel it first.
     */
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so a missing id leaves efunOrderId
        // null and the request is sent with a null value.
        try {
            efunOrderId = getIntent().getStringExtra("efunOrderId");
        }catch (Exception e){}
        setContentView(R.layout.aty_eat_detail);
    }


    @Override
    public void init() {
        // Concatenating with "" turns a null from getImageUrl into the text "null" instead of
        // leaving a null reference.
        imageUrlPrefix = "" + AppConfig.getImageUrl();

        loadDetail();
    }

    private void loadDetail() {
        // The dialog opened here is closed only inside the callback below.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("efunOrderId", efunOrderId);

        // Any earlier task is cancelled and dropped before a new one is started, so at most one
        // request is held at a time.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.efunEatJoinInfoDetail, params, new ResultCallback() {

            @Override
            public void onCallback(JsonResult jr) {
                // The isShowing check avoids dismissing a dialog that is already closed.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // The generic data object is written to JSON text and parsed again to turn it into
                // a LotteryRecordInfo; when that yields null, the views are left as they were.
                detail = JSON.parseObject(JSON.toJSONString(jr.getData()), LotteryRecordInfo.class);
                if (detail != null)
                    bindDetail();
            }
        });
    }

    /**
     * Product image, name, property, price and count are filled for every status; the remaining
     * views are filled only for status 2 or 1.
     */
    private void bindDetail() {
        ImageLoader.showImg(this, imageUrlPrefix + detail.getProImg(), img);
        tvName.setText(detail.getProName());
        tvProperty.setText(detail.getProProp());
        tvIssue.setText("\u00a5" + detail.getEqPrice());
        efunDetailNum.setText(detail.getCount());
        // Status 2 is the only branch that fills tvWinNum and tvWiningNum; status 1 leaves both
        // unchanged, while still passing the win number for highlighting.
        if (detail.getStatus() == 2) {
            tvPlayMoney.setText("\u00a5" + detail.getTotal());
            tvTakeTime.setText(detail.getJoinTime());
            tvComeNum.setText(detail.getEfunId());
            efunPublisTime.setText(detail.getLotteryTime());
            tvWinNum.setText(detail.getWinNumber());
            tvParticipationNum.setText(detail.getCount());
            tvWiningNum.setText(detail.getWinCount());
            // Throws NullPointerException if getMyNumber or getWinNumber returns null, because
            // both values are dereferenced inside the method.
            TextViewShowUtils(detail.getMyNumber(), detail.getWinNumber());
        } else if (detail.getStatus() == 1) {
            tvPlayMoney.setText("\u00a5" + detail.getTotal());
            tvTakeTime.setText(detail.getJoinTime());
            tvComeNum.setText(detail.getEfunId());
            efunPublisTime.setText(detail.getLotteryTime());
            tvParticipationNum.setText(detail.getCount());
            TextViewShowUtils(detail.getMyNumber(), detail.getWinNumber());
        }

        // Registering a listener, even one with an empty body, makes the layout clickable, so
        // clicks on it are consumed here and do nothing.
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    /**
     * Splits the comma-separated number list and colours the entry equal to winNumber red and the
     * others #333333, rejoined with commas. For example, "3,7,9" with "7" shows 3 grey, 7 red and
     * 9 grey. A null number throws NullPointerException.
     */
    public void TextViewShowUtils(String number, String winNumber) {//字符和数字比较对比算法
        // split always returns at least one element (an empty string gives [""]), so
        // winNumber.equals runs at least once, and a null winNumber throws NullPointerException.
        String[] split = number.split(",");
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < split.length; j++) {
            if (winNumber.equals(split[j])) {
                // Every pass appends to the buffer, so it is empty only when j is 0; only the
                // first entry goes in without a leading comma. For "5,8" with "8": first <font
                // color="#333333">5</font>, then ,<font color="#FF0000">8</font>.
                if (j == 0 || (j > 0 && stringBuffer.length() == 0)) {
                    stringBuffer.append("<font color=\"" + "#FF0000" + "\">" + split[j] + "</font>");
                } else if (j > 0 && stringBuffer.length() > 0) {
                    stringBuffer.append(",<font color=\"" + "#FF0000" + "\">" + split[j] + "</font>");
                }
            } else {
                if (j == 0 || (j > 0 && stringBuffer.length() == 0)) {
                    stringBuffer.append("<font color=\"" + "#333333" + "\">" + split[j] + "</font>");
                } else if (j > 0 && stringBuffer.length() > 0) {
                    stringBuffer.append(",<font color=\"" + "#333333" + "\">" + split[j] + "</font>");
                }
            }
        }
        // Html.fromHtml turns the font tags into colour spans, so the TextView shows coloured text
        // rather than the raw tags.
        tvMyNum.setText(Html.fromHtml(String.valueOf(stringBuffer)));
    }

}
