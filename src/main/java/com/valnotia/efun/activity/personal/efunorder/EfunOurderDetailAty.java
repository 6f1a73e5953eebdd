/*
 * Shows the details of one order. onCreate reads the order id and a status flag from the Intent,
 * sets the layout and subscribes to EventBus. init then posts a detail request. The callback
 * parses the response into EfunOrderDetailInfo, and fillViews writes it into the bound views.
 * Tapping the order row opens the product screen, and a bus event with code 319 closes this
 * screen.
 */
package com.valnotia.efun.activity.personal.efunorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情页
 */
public class EfunOurderDetailAty  extends BaseAty {
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrder;           //订单详情
    @BindView(R.id.img_efun)
    ImageView img;                 //商品图片
    @BindView(R.id.tv_efun_product_name)
    TextView tvName;           //商品名称
    @BindView(R.id.tv_efun_property)
    TextView tvProperty;        //商品属性
    @BindView(R.id.tv_efun_issue)
    TextView tvIssue;               //商品价格
    @BindView(R.id.efun_detail_num)
    TextView efunDetailNum;         //参与次数
    @BindView(R.id.tv_detail_play_money)
    TextView tvPlayMoney;    //支付金额
    @BindView(R.id.efun_detail_take_time)
    TextView tvTakeTime;         //参与时间
    @BindView(R.id.efun_detail_come_num)
    TextView tvComeNum;          //订单号
    @BindView(R.id.tv_efun_publish_time)
    TextView efunPublisTime;         //开奖时间
    @BindView(R.id.tv_detail_win_num)
    TextView tvWinNum;        //中奖号码
    @BindView(R.id.tv_order_take_participation_num)
    TextView tvParticipationNum;     //参与期数
    @BindView(R.id.tv_order_winimg_num)
    TextView tvWiningNum;        //中奖期数
    @BindView(R.id.tv_detail_my_num)
    TextView tvMyNum;             //我的号码
    /**
     * Holds the request currently in flight so requestDetail can cancel it before starting another
     * one.
     */
    private PostRequestTask pendingCall;
    private String efunOrderId;
    private String imageUrl;
    /**
     * Stays null until a response is parsed. fillViews and the row click listener both read it.
     */
    private EfunOrderDetailInfo orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the extras throws, efunOrderId stays null and orderStatus keeps the int
        // default 0, so fillViews would skip the order fields.
        try {
            efunOrderId = getIntent().getStringExtra("efunOrderId");
            // Defaults to 1 when the extra is absent. Only an explicit 0 hides the payment, time
            // and win fields.
            orderStatus = getIntent().getIntExtra("efunOrderStutas",1);
        } catch (Exception e) {
        }

        setContentView(R.layout.aty_efun_order_detail);
        // Registers this activity so onMainEventBus receives MessageEvent posts.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        // ThreadMode.MAIN delivers the event on the UI thread, so calling finish() here is
        // allowed. Any code other than 319 is ignored.
        switch (messageEvent.code) {
            case 319:
                finish();
                break;
            default:
        }
    }
    private int orderStatus;

    @Override
    public void init() {
        imageUrl = AppConfig.getImageUrl() + "";
        // The views are filled only from the response callback, not here.
        requestDetail();
    }

    private void fillViews() {
        // The URL is built as base + productImg + "140x140q70.webp". For example, productImg
        // "a/b.jpg" becomes base + "a/b.jpg140x140q70.webp".
        ImageLoader.showImg(EfunOurderDetailAty.this, AppConfig.imageUrl + orderDetail.getProductImg()+"140x140q70.webp", img);
        //商品名称
        tvName.setText(orderDetail.getProductName());
        //商品属性
        tvProperty.setText(orderDetail.getProductProperty());
        //商品价格
        tvIssue.setText("¥"+orderDetail.getPrice());
        //参与次数
        efunDetailNum.setText(TextUtils.isEmpty(orderDetail.getJoinCount()) ? "" : "x" + orderDetail.getJoinCount());
        // When orderStatus is 0, the views below keep whatever text the layout gives them.
        if(orderStatus != 0){
            //支付金额
            tvPlayMoney.setText("¥"+orderDetail.getTotal());
            //参与时间
            tvTakeTime.setText(orderDetail.getCreateTime());
            //订单编号
            tvComeNum.setText(orderDetail.getEfunId());
            //开奖时间
            efunPublisTime.setText(orderDetail.getLotteryTime());
            // Set only when non-empty, so an empty win number leaves the layout text in place.
            // tvWiningNum below follows the same rule.
            if (!TextUtils.isEmpty(orderDetail.getWinNumber())) {
                //中奖号码
                tvWinNum.setText(orderDetail.getWinNumber());
            }
            //参与期数
            tvParticipationNum.setText(orderDetail.getJoinCount());
            if (!TextUtils.isEmpty(orderDetail.getWinCount())) {
                //中奖期数
                tvWiningNum.setText(orderDetail.getWinCount());
            }
            //我的号码
            TextViewShowUtils(orderDetail.getMyNumber(), orderDetail.getWinNumber());
        }
        // orderDetail is read when the row is clicked, not when the listener is set, so it
        // reflects the latest parsed response.
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EfunOurderDetailAty.this, EfunGoodsAty.class);
                intent.putExtra("PRODUCT_ID", orderDetail.getProductId());
                // Tells EfunGoodsAty which screen opened it; the value is passed as a fixed
                // string.
                intent.putExtra("TURN_FROM", "参与详情");
                startActivity(intent);
            }
        });
    }

    //设置textView，中奖号码标红
    public void TextViewShowUtils(String myNumber, String winNumber) {
        // Each comma-separated number is wrapped in a red font tag if it equals winNumber,
        // otherwise a #333333 one. Every append adds text, so the buffer is empty only at i == 0,
        // and the separating comma goes before every entry after the first. Example: "101,102"
        // with win "102" gives <font color="#333333">101</font>,<font color="#FF0000">102</font>.
        String[] strnum = myNumber.split(",");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < strnum.length; i++) {
            // Exact string match, so "05" and "5" do not count as equal.
            if (strnum[i].equals(winNumber)) {
                if (i == 0 || (i > 0 && stringBuffer.length() == 0)) {
                    stringBuffer.append("<font color=\"#FF0000\">" + strnum[i] + "</font>");
                } else if (i > 0 && stringBuffer.length() > 0) {
                    stringBuffer.append(",<font color=\"#FF0000\">" + strnum[i] + "</font>");
                }

            } else {
                if (i == 0 || (i > 0 && stringBuffer.length() == 0)) {
                    stringBuffer.append("<font color=\"#333333\">" + strnum[i] + "</font>");
                } else if (i > 0 && stringBuffer.length() > 0) {
                    stringBuffer.append(",<font color=\"#333333\">" + strnum[i] + "</font>");
                }

            }
        }
        // Html.fromHtml turns the font tags into coloured spans in the TextView.
        tvMyNum.setText(Html.fromHtml(String.valueOf(stringBuffer)));
    }

    private void requestDetail() {
        // Dismissed in the callback only while it is still showing.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("efunOrderId", efunOrderId);
        // Cancels any earlier request still running, so a late response cannot overwrite the one
        // started here.
        if (pendingCall != null) {
            pendingCall.cancel(true);
            pendingCall = null;
        }
        pendingCall = RequestHelper.postFormData(EfunOurderDetailAty.this, ApiUrls.EfunOrderUrls.efunOrderDetailUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The data is converted to a JSON string and parsed again, so whatever object
                // getData returns is mapped key by key onto the bean's setters.
                orderDetail = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), EfunOrderDetailInfo.class);
                if (orderDetail != null) {
                    fillViews();
                }
            }
        });
    }
}
