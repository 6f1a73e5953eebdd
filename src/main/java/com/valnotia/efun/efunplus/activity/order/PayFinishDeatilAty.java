/*
 * Shows the details of one finished payment order, identified by the "orderBuyId" intent extra.
 * onCreate reads that id and registers for EventBus, and every onResume fetches the order again.
 * The load callback parses the reply into orderDetail and fills the price, discount, points and
 * refund rows when the status is 5 or 6, then may open the prize animation screen. The share
 * button and EventBus code 1002 either open a web page or a share popup. When a share of a
 * status-5 order succeeds, a red-packet dialog appears, and it reloads the detail. orderDetail is
 * the shared state: the load callback sets it, and click handlers and the event handler read it.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.BuyConfig;
import com.valnotia.efun.efuneat.activity.EatWinningAnmotionActivity;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DateUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.sharereturncash.RedPacketDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @包名 com.valnotia.efun.efunplus.activity.order
 * @说明 支付完成后详情页
 */

public class PayFinishDeatilAty extends BaseAty{

    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_wait_time)
    TextView tvTime;
    @BindView(R.id.tv_wait_number)
    TextView tvNumber;
    @BindView(R.id.tv_wait_original_price)
    TextView tvPrice;
    @BindView(R.id.tv_wait_cash)
    TextView tvCash;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tatal)
    TextView tvTatal;
    @BindView(R.id.play_order_share)
    TextView tvPlayShare;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_xiangq_1)
    TextView tv_xiangq_1;
    @BindView(R.id.tv_xiangq_2)
    TextView tv_xiangq_2;
    @BindView(R.id.layout_item_1)
    LinearLayout layoutItem01;
    @BindView(R.id.layout_item_2)
    LinearLayout layoutItem02;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_discounts_1)
    TextView tv_discounts_1;
    @BindView(R.id.tv_hongbao)
    TextView tvHongBao;
    @BindView(R.id.layout_hongbao)
    LinearLayout layoutHongbao;
    @BindView(R.id.layout_wait_cash)
    LinearLayout layoutPayCash;


    /**
     * Shared by both toggle handlers; each click loads a new drawable into it, so it only holds
     * the icon from the last click.
     */
    Drawable arrowDrawable=null;
    /**
     * Both flags start false, so the first click on a header expands its section.
     */
    private boolean item01Expanded = false;// 当前项是否展开
    private boolean item02Expanded = false;// 当前项是否展开

    @BindView(R.id.tv_retun_integral)//返积分
            TextView tvReturnIntegral;
    @BindView(R.id.tv_wait_integral)//使用积分抵扣
            TextView tvIntegral;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;
    @BindView(R.id.layout_wait_integral)//使用积分
            LinearLayout layoutWaitIntegral;
    @BindView(R.id.layout_give)
    LinearLayout lyouatGive;
    @BindView(R.id.tv_retun_money)
    TextView tvReturnMoney;
    @BindView(R.id.layout_wait_integral_2)
    LinearLayout layout_wait_integral_2;
    @BindView(R.id.tv_wait_integral_1)
    TextView tv_wait_integral_1;//使用积分抵扣，使用xx积分
    @BindView(R.id.tv_wait_integral_2)//返xx积分
            TextView tv_wait_integral_2;
    @BindView(R.id.tv_wait_integral_3)
    TextView tv_wait_integral_3;//返积分的价值
    @BindView(R.id.layout_pay_onlink)
    LinearLayout layoutOnlink;
    @BindView(R.id.tv_pay_online)
    TextView tvPayOnline;
    @BindView(R.id.tv_online_msg)
    TextView tvOlineMsg;//线上支付
    @BindView(R.id.layout_return_cash)
    LinearLayout layoutReturnCash;
    @BindView(R.id.tv_retreat_cash)
    TextView tvRetreatCash;
    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;//实际付款
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.tv_pay_msg)
    TextView tvPayMsg;
    /**
     * Empty when the extra could not be read, and onResume then skips loading entirely.
     */
    private String orderBuyId;
    /**
     * Kept so that a new load can cancel the request still in flight before starting its own.
     */
    private GetRequestTask orderRequest;
    /**
     * Replaced on every load callback and read later by click handlers, so they always act on the
     * most recent reply.
     */
    private PayOrderDetailInfo orderDetail;
    private SharePopupWindow shareDialog;
    /**
     * Dismissed and rebuilt on each successful share, so at most one instance is held at a time.
     */
    private RedPacketDialog redPacketDialog;
    /**
     * Cleared after the share-gif screen is launched once, so repeated loads during the same
     * activity instance do not open it again.
     */
    private boolean shareHongbaoPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_plus_finish_detail);
        EventBus.getDefault().register(this);
        // The catch falls back to an empty string, which onResume treats as nothing to load.
        try{
            orderBuyId = getIntent().getStringExtra("orderBuyId");
        }catch (Exception e){
            orderBuyId="";
        }
        // Opens the evaluation screen for the same order; the bottom bar holding this button is
        // only shown while isEvalute is 0.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayFinishDeatilAty.this, EfunPlusEvaluateAty.class);
                intent.putExtra("orderBuyId", orderBuyId);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloading on every resume means changes made on screens opened from here, such as an
     * evaluation or a received red packet, appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(orderBuyId)){
            loadOrderDetail();
        }
    }

    @Override
    public void init() {
        //显示详情增加点击事件
        tv_xiangq_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping first and then branching on the new value: collapsed to expanded shows
                // layoutItem01 with the dp_bt icon, and the reverse hides it with dp_bt_up.
                item01Expanded = !item01Expanded;
                if (item01Expanded) {
                    layoutItem01.setVisibility(View.VISIBLE);
                    arrowDrawable = getResources().getDrawable(R.mipmap.dp_bt);
                    // 这一步必须要做,否则不会显示.
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    // setCompoundDrawables draws with the drawable's current bounds, unlike the
                    // WithIntrinsicBounds variant, so the setBounds call above gives it its
                    // intrinsic size.
                    tv_xiangq_1.setCompoundDrawables(null, null, arrowDrawable, null);
                } else {
                    layoutItem01.setVisibility(View.GONE);
                    arrowDrawable = getResources().getDrawable(R.mipmap.dp_bt_up);
                    //这一步必须要做,否则不会显示.
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    tv_xiangq_1.setCompoundDrawables(null, null, arrowDrawable, null);
                }
            }
        });

        tv_xiangq_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the first section, applied to layoutItem02 and tv_xiangq_2 with
                // their own flag.
                item02Expanded = !item02Expanded;
                if (item02Expanded) {
                    layoutItem02.setVisibility(View.VISIBLE);
                    arrowDrawable = getResources().getDrawable(R.mipmap.dp_bt);
                    // 这一步必须要做,否则不会显示.
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    tv_xiangq_2.setCompoundDrawables(null, null, arrowDrawable, null);
                } else {
                    layoutItem02.setVisibility(View.GONE);
                    arrowDrawable = getResources().getDrawable(R.mipmap.dp_bt_up);
                    //这一步必须要做,否则不会显示.
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    tv_xiangq_2.setCompoundDrawables(null, null, arrowDrawable, null);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the activity may be started directly. Only code 1002 is
     * handled, and it repeats the share-button logic; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 1002:
                if (orderDetail.getIs_open_666() == 1){
                    try {
                        // Reads the member stored in the application's dataMap. Any exception,
                        // such as a missing member or user, is caught and printed, and then
                        // nothing is opened.
                        if (!TextUtils.isEmpty(((Member) BaseApplication.getInstance().dataMap.get("member")).getUser().getWechatName())) {
                            Intent i = new Intent(this, WebViewHomeAty.class);
                            i.putExtra("url", orderDetail.getShareUrl());
                            startActivity(i);
                        }else{
                            CommonUtils.showAlerHongbaoDialog(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    showShareDialog();
                }
                break;
        }
    }

    private void loadOrderDetail() {
        // The dialog is dismissed in the callback, and only if it is still showing.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("orderBuyId", orderBuyId);
        if (orderRequest != null) {
            // Cancels the earlier task before replacing it, so an older response is not started
            // alongside the new one.
            orderRequest.cancel(true);
            orderRequest = null;
        }
        orderRequest = RequestHelper.getByMap(this, ApiUrls.OrderListApi.orderBuyDetailUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // getData() returns an untyped structure, so it is serialized back to JSON and
                // parsed again to map it onto PayOrderDetailInfo. A null result skips all view
                // updates.
                orderDetail = JSON.parseObject(JSON.toJSONString(result.getData()), PayOrderDetailInfo.class);
                if(orderDetail != null) {
                    // Only statuses 5 and 6 fill the detail views; any other status leaves the
                    // layout as inflated, but the prize check below still runs.
                    switch (orderDetail.getStatus()) {
                        case 5:
                        case 6:
                            showOrderDetail();
                            break;
                    }
                    // Runs after every successful parse, whatever the status.
                    showWinningAnimation();
                }
            }
        });
    }

    private void showOrderDetail() {
        // isEvalute 0 shows the bottom evaluate bar and 1 hides it; any other value leaves its
        // visibility unchanged.
        switch (orderDetail.getIsEvalute()){
            case 0:
                layout_bottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                layout_bottom.setVisibility(View.GONE);
                break;
        }
        tvPlayShare.setText(orderDetail.getRed_button_word());
        // Visibility is set from is_open_666 first, and then status 6 hides the button regardless.
        // For example, is_open_666 = 1 with status 6 ends up hidden.
        if(orderDetail.getIs_open_666() == 0 ){
            tvPlayShare.setVisibility(View.GONE);
        }else{
            tvPlayShare.setVisibility(View.VISIBLE);
        }
        switch (orderDetail.getStatus()){

            case 6://6时候隐藏
                tvPlayShare.setVisibility(View.GONE);
                break;
        }

        tv_actual_payment.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getCost())));

        //分享返红包
        tvPlayShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderDetail.getIs_open_666() == 1){
                    try {
                        if(TextUtils.isEmpty(((Member) BaseApplication.getInstance().dataMap.get("member")).getUser().getWechatName())){
                            CommonUtils.showAlerHongbaoDialog(PayFinishDeatilAty.this);
                        }else{
                            Intent i = new Intent(PayFinishDeatilAty.this, WebViewHomeAty.class);
                            i.putExtra("url", orderDetail.getShareUrl());
                            startActivity(i);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    showShareDialog();
                }

            }
        });
        // All four conditions must hold. For example, isInit 1, discountRedCoupon 8.5 and
        // is_open_666 1 launch the gif screen, but a discountRedCoupon of exactly 9.0 does not.
        // The flag is cleared right after, so later loads skip this.
        if (shareHongbaoPending && orderDetail.getIsInit() == 1 && orderDetail.getDiscountRedCoupon() < 9.0 && orderDetail.getIs_open_666() == 1) {
                Intent i = new Intent(this, ShareGitHongBaoAty.class);
                i.putExtra("share_hongbao_url", orderDetail.getDetailGif());
                startActivity(i);
                shareHongbaoPending = false;
        }
        //商家图片
        ImageLoader.getInstance().showCircleUserIconImg(this,
                AppConfig.getImageUrl() + orderDetail.getShop().getLogo(), imgShop);
        //商家名字
        tvShopName.setText(orderDetail.getShop().getShopName());
        // pay_time is passed through DateUtils.getyMdhmsFormat before display.
        tvTime.setText(DateUtils.getyMdhmsFormat(orderDetail.getPay_time()));
        tvNumber.setText(orderDetail.getNo());
        //原价

        tvPrice.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getTotal())));
        //商品总额
        tvDiscounts.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getTotal())));
        //优惠
        tv_discounts_1.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getDiscountAmount())));
        if (orderDetail.getDiscountAmount() <= 0) {
            tv_xiangq_1.setVisibility(View.GONE);
        } else {
            tv_xiangq_1.setVisibility(View.VISIBLE);
        }

        // The red-packet row is only shown for a positive amount. Otherwise it is hidden and its
        // text keeps whatever was set before.
        if (orderDetail.getRedPrice() > 0) {
            layoutHongbao.setVisibility(View.VISIBLE);
            tvHongBao.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getRedPrice())));
        } else {
            layoutHongbao.setVisibility(View.GONE);
        }
        //Efun支付
        if(orderDetail.getCash()>0){
            layoutPayCash.setVisibility(View.VISIBLE);
            tvCash.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getCash())));
        }else{
            layoutPayCash.setVisibility(View.GONE);
        }
        //使用积分抵扣
        if(orderDetail.getIntegralDiscount()>0){
            layoutWaitIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText("-"+String.format(getString(R.string.str_play_money_msg),CommonUtils.priceFormat(orderDetail.getIntegralDiscount())));
            tv_wait_integral_1.setText("" + orderDetail.getUseIntegral());
        }else {
            layoutWaitIntegral.setVisibility(View.GONE);
        }
        //赠送积分抵价值
        if(orderDetail.getGiveAwayIntegralAmount()>0){
            layout_wait_integral_2.setVisibility(View.VISIBLE);
        }else{
            layout_wait_integral_2.setVisibility(View.GONE);
        }
        tv_wait_integral_2.setText("" + orderDetail.getGiveAwayIntegral());
        tv_wait_integral_3.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getGiveAwayIntegralAmount())));
        //退款到limitCash 金额类型的余额
        if (orderDetail.getRefundTotal() > 0) {
           lyouatGive.setVisibility(View.VISIBLE);
            tvReturnMoney.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getRefundTotal())));
        } else {
            lyouatGive.setVisibility(View.GONE);
        }
        //退款到cash 余额
        if (orderDetail.getRefundCash() > 0) {
            layoutReturnCash.setVisibility(View.VISIBLE);
            tvRetreatCash.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getRefundCash())));
        } else {
            layoutReturnCash.setVisibility(View.GONE);
        }
        if(orderDetail.getRefundCashOnline() > 0){
            layoutPay.setVisibility(View.VISIBLE);
            // The label for the online refund row is set in code rather than from a string
            // resource.
            tvPayMsg.setText("退回第三方支付:");
            tvPayType.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getRefundCashOnline())));
        }else{
            layoutPay.setVisibility(View.GONE);
        }

        //实付款
        try{
            tvMoney.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getCost())));
        }catch (Exception E){
            E.printStackTrace();
        }
        //中划线
        tvTatal.getPaint().setFlags(tvTatal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //商品总计
        tvTatal.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getTotal())));
        //返的积分
        if (orderDetail.getGiveAwayIntegral() > 0) {
            layoutIntegral.setVisibility(View.VISIBLE);
            tvReturnIntegral.setText(orderDetail.getGiveAwayIntegral() + "下次消费可抵¥" + CommonUtils.priceFormat(orderDetail.getGiveAwayIntegralAmount()));
        } else {
            layoutIntegral.setVisibility(View.GONE);
        }

    }

    /**
     * Destroys any earlier popup, loads the shop logo asynchronously, and builds the share popup
     * only in the success callback. Exceptions thrown while starting the load are printed and
     * nothing is shown.
     */
    private void showShareDialog(){
        try{

            if (shareDialog != null) {
                shareDialog.setDestory();
                shareDialog = null;
            }
            loadingDialog.show();
            ImageLoader.getInstance().getBitmapByUrl(context,
                    AppConfig.getImageUrl() + orderDetail.getShop().getLogo(), new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onSucceed(Bitmap bitmap) {
                            loadingDialog.dismiss();
                            // A null bitmap is replaced with the bundled grey shop image, so the
                            // popup always has a picture.
                            if (bitmap == null) {
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.eat_shop_grey);
                            }
                            String shareTitle = "" + String.format(context.getString(R.string.eat_order_share_msg_title), orderDetail.getShop().getShopName());
                            String shareContent = context.getString(R.string.eat_order_share_msg_content);
                            // The shared link is serverUrl plus the sharePage path. For example,
                            // orderBuyId "A1" gives
                            // "...wapOrderBuyForward/sharePage?orderBuyId=A1&showTip=1".
                            shareDialog = new SharePopupWindow(PayFinishDeatilAty.this,
                                    shareContent,
                                    BuyConfig.serverUrl + "wapOrderBuyForward/sharePage?orderBuyId=" + orderBuyId + "&showTip=" + 1,
                                    shareTitle,
                                    bitmap,
                                    true);
                            shareDialog.setOnShareLintener(new SharePopupWindow.OnShareListener() {

                                @Override
                                public void onShareSucess(int type) {
                                    try {
                                        // Only a status-5 order gets the red-packet dialog after
                                        // sharing; other statuses share without any follow-up.
                                        if (orderDetail.getStatus() == 5) {//分享成功后
                                            if (redPacketDialog != null) {
                                                redPacketDialog.dismiss();
                                                redPacketDialog = null;
                                            }
                                            redPacketDialog = new RedPacketDialog(PayFinishDeatilAty.this, orderBuyId, 1);
                                            redPacketDialog.setOnGetRedPacketListener(new RedPacketDialog.OnRedPacketGetListener() {
                                                @Override
                                                public void onRedPacketGetDatasAndShow() {
                                                    // Reloading after the red packet is fetched
                                                    // refreshes the amounts shown on this screen.
                                                    loadOrderDetail();
                                                }
                                            });
                                            if (!redPacketDialog.isShowing()) {
                                                redPacketDialog.show();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                // A failed share does nothing.
                                @Override
                                public void onShareFails(int type) {

                                }
                            });
                            // The popup is anchored to the bottom of the root lin_main view.
                            shareDialog.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
                        }

                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    private void showWinningAnimation() {//判断是否已经实物中奖
        // Requires needTipPrize 1 and the activity being resumed. Because every successful load
        // calls this, the animation screen opens again on each load while the reply still reports
        // needTipPrize 1.
        if (orderDetail != null && orderDetail.getNeedTipPrize() == 1 && resumed) {
            Intent i = new Intent(this, EatWinningAnmotionActivity.class);
            if (!TextUtils.isEmpty(orderBuyId)) {
                i.putExtra("orderBuyId", orderBuyId);
            }
            // The orderBuyId extra is added only when it is non-empty, while showStatus "15" is
            // always sent.
            i.putExtra("showStatus", "15");
            startActivity(i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button posts events 6107 and 6404 before finishing, so subscribers
        // elsewhere can react. Every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            MessageEvent event = new MessageEvent(6107);
            EventBus.getDefault().post(event);
            MessageEvent eventFinish = new MessageEvent(6404);
            EventBus.getDefault().post(eventFinish);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
