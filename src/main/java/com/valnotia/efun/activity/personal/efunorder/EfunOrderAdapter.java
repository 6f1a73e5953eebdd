/*
 * Turns a list of EfunOrderInfo records into order rows. Each row's views are found once and kept
 * in a ViewHolder that is reused. getView resets every optional widget, wires the click handlers,
 * then picks a bind routine from the adapter-wide orderType: 0 normal, 1 win, 2 discount, 3 win or
 * discount chosen per row, 4 refund. Per-row CountDownTimers write the remaining seconds back into
 * the order model and post EventBus events when they finish. The multi-select fields (firstChose,
 * orderChannel, efunOrderId, count) live in the adapter, so every row's checkbox handler reads and
 * changes the same selection, and each change posts an event with code 936.
 */
package com.valnotia.efun.activity.personal.efunorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.EfunBuyAty;
import com.valnotia.efun.activity.efunjoin.JoinAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EfunOrderAdapter extends BaseAdapter {
    /**
     * Read through ishow(). When true, win rows with specialOrder 0 and all discount rows with
     * specialOrder 0 show their selection checkboxes. It is only read in getView, so a change
     * shows after the next bind.
     */
    private boolean showCheck;
    private Context context;
    private List<EfunOrderInfo> orderList;
    /**
     * Chooses the bind routine in getView. It also decides which event a finishing timer posts,
     * and it is read at finish time, not when the timer starts. A value outside 0 to 4 leaves a
     * row with only the reset done in getView.
     */
    private int orderType = 0;
    /**
     * The concatenation makes this a String. The share popup joins it with the product image path;
     * row images use AppConfig.imageUrl directly.
     */
    private String imageUrl;
    /**
     * Prefix placed before the remaining-time text that both countdown timers write.
     */
    private String leftText;
    /**
     * Shown in discountTime when a specialOrder 1 discount countdown is over or never started.
     */
    private String phoneEndText;
    /**
     * True while nothing is chosen in channel-restricted mode. The next checkbox tap then fixes
     * orderChannel and efunOrderId instead of comparing against them.
     */
    private boolean firstChose = true;
    /**
     * Channel of the first row chosen in channel-restricted mode. -1 means no channel is fixed
     * yet, and it returns to -1 when count drops to 0 or below.
     */
    private int orderChannel = -1;
    /**
     * Id of the first row chosen in channel-restricted mode. It is cleared to "" when that row is
     * unchosen, and it is not replaced by the id of another chosen row.
     */
    private String efunOrderId = "";
    /**
     * Holds the latest cancel-order request, so that starting a new one first cancels one still in
     * flight.
     */
    private PostRequestTask requestTask;
    /**
     * Every holder built, so cancelTimers can reach the timers of rows no longer on screen too.
     */
    private List<ViewHolder> holders = new ArrayList<>();
    /**
     * Number of rows chosen in channel-restricted mode. The handler changes it by one per tap, so
     * it must match the rows whose chose flag is set, or the reset at count <= 0 happens too early
     * or too late.
     */
    private int count = 0;

    /**
     * Holds the caller's list itself rather than a copy, so changes the owner makes to it appear
     * after the usual notifyDataSetChanged. The two strings are loaded once here and reused by
     * every row and timer.
     */
    public EfunOrderAdapter(Context context, List<EfunOrderInfo> orderList) {
        this.context = context;
        this.orderList = orderList;
        imageUrl = "" + AppConfig.getImageUrl();
        leftText = context.getString(R.string.left);
        phoneEndText = context.getString(R.string.pay_phone_end);
    }


    public int getEfunOrderTyep() {
        return orderType;
    }

    public void setEfunOrderTyep(int efunOrderTyep) {
        this.orderType = efunOrderTyep;
    }


    /**
     * Lets the owner realign count with the chose flags it sets or clears on the models itself, so
     * the checkbox handler's arithmetic starts from the right value.
     */
    public void setCount(int count) {
        this.count = count;
    }


    public boolean isFirstChose() {
        return firstChose;
    }

    /**
     * Setting this back to true makes the next tap in channel-restricted mode start a new
     * selection and fix a new channel.
     */
    public void setFirstChose(boolean firstChose) {
        this.firstChose = firstChose;
    }


    public int getOrderChannel() {
        return orderChannel;
    }

    /**
     * Lets the owner clear or preset the fixed channel. -1 matches no row that has a real channel
     * value.
     */
    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }


    public int getType_button() {
        return type_button;
    }

    /**
     * 1 turns the row checkbox into channel-restricted multi-select. Any other value makes it a
     * plain toggle of the chose flag.
     */
    public void setType_button(int type_button) {
        this.type_button = type_button;
    }

    private int type_button;
    @Override
    public int getCount() {
        // Row count follows the held list directly, including any change the owner made since the
        // last notify.
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the click listeners and timers created below capture this row's order.
        final EfunOrderInfo info = orderList.get(position);
        final ViewHolder holder;
        // Inflates only when the ListView has no recycled row to offer. Passing a null parent
        // means the layout's root params are not applied from a parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_efun_order, null);
            holder = new ViewHolder();
            // Every newly inflated row is recorded, so holders grows by one per inflation and not
            // per bind, and cancelTimers can reach rows that are no longer on screen.
            holders.add(holder);

            holder.waitLayout = (LinearLayout) convertView.findViewById(R.id.ll_efun_wait);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_efun_product_name);
            holder.vipImage = (ImageView) convertView.findViewById(R.id.img_vip);
            holder.productProperty = (TextView) convertView.findViewById(R.id.tv_efun_property);
            holder.issueText = (TextView) convertView.findViewById(R.id.tv_efun_issue);
            holder.productImage = (ImageView) convertView.findViewById(R.id.img_efun);
            holder.prizeLayout = (LinearLayout) convertView.findViewById(R.id.ll_efun_prize);
            holder.waitMsg = (TextView) convertView.findViewById(R.id.tv_efun_wait_msg);
            holder.goonLayout = (LinearLayout) convertView.findViewById(R.id.ll_efun_order_goon);
            holder.waitNum = (TextView) convertView.findViewById(R.id.tv_efun_wait_num);
            holder.prizeNum = (TextView) convertView.findViewById(R.id.tv_efun_prize_num);
            holder.callOffNum = (TextView) convertView.findViewById(R.id.tv_efun_call_off_num);
            holder.promptlyGet = (TextView) convertView.findViewById(R.id.tv_promptly_get);
            holder.efunGet = (TextView) convertView.findViewById(R.id.tv_efun_get);
            holder.prizeImg = (TextView) convertView.findViewById(R.id.tv_efun_prize_img);
            holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.ll_efun_order_discount);
            holder.discountTime = (TextView) convertView.findViewById(R.id.tv_efun_discount_time);
            holder.buyOver = (TextView) convertView.findViewById(R.id.tv_efun_buy_over);
            holder.discountLuck = (TextView) convertView.findViewById(R.id.tv_efun_discount_luck);
            holder.buyAlready = (TextView) convertView.findViewById(R.id.tv_efun_buy_already);
            holder.discountMoney = (TextView) convertView.findViewById(R.id.tv_efun_discount_money);
            holder.alreadyLayout = (LinearLayout) convertView.findViewById(R.id.ll_efun_order_aldread);
            holder.alreadyMoney = (TextView) convertView.findViewById(R.id.tv_efun_alread_money);
            holder.alreadyDiscountMsg = (TextView) convertView.findViewById(R.id.tv_efun_alread_dis_msg);
            holder.numMsg = (TextView) convertView.findViewById(R.id.tv_efun_num_msg);
            holder.itemCheck = (CheckBox) convertView.findViewById(R.id.rb_item_check);
            holder.shareText = (TextView) convertView.findViewById(R.id.tv_efun_share);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_order);
            holder.cancelOrderText = (TextView) convertView.findViewById(R.id.tv_efun_order_canl);
            holder.discountCheck = (CheckBox) convertView.findViewById(R.id.rb_dis_check);
            holder.continuePlay = (TextView) convertView.findViewById(R.id.tv_order_continue_play);
            holder.goodText = (TextView) convertView.findViewById(R.id.tv_efun_good);
            holder.orderRechargeText = (TextView) convertView.findViewById(R.id.tv_order_recharge);
            holder.winRechargeText = (TextView) convertView.findViewById(R.id.tv_win_order_recharge);
            holder.buyRechargeText = (TextView) convertView.findViewById(R.id.tv_buy_order_recharge);
            holder.waitOrderMsg = (TextView) convertView.findViewById(R.id.tv_efun_order_waint_msg);
            holder.edRechargeText = (TextView) convertView.findViewById(R.id.tv_ed_order_recharge);
            holder.edPromptlyGet = (TextView) convertView.findViewById(R.id.tv_ed_promptly_get);
            convertView.setTag(holder);
        }
        else {
            // A recycled holder may still run timers started for the order it showed before. The
            // bind routines cancel and replace them.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.productName.setText(info.getProductName());

        holder.productProperty.setText(info.getProductProperty());

        holder.issueText.setText(String.format(context.getString(R.string.efun_order_issue_msg), info.getEfunId()));//期号
        // The row image URL is the configured base, the product path, then a fixed size and
        // quality suffix.
        ImageLoader.showImg(context, AppConfig.imageUrl + info.getProductImg() + "140x140q70.webp", holder.productImage) ;


        // Everything optional is hidden first because a recycled row keeps the visibility set for
        // its previous order. The bind routines then reveal only what this order needs.
        holder.edPromptlyGet.setVisibility(View.GONE);
        holder.edRechargeText.setVisibility(View.GONE);
        holder.alreadyLayout.setVisibility(View.GONE);
        holder.discountLayout.setVisibility(View.GONE);
        holder.goonLayout.setVisibility(View.GONE);
        holder.waitLayout.setVisibility(View.GONE);
        holder.prizeLayout.setVisibility(View.GONE);
        holder.prizeImg.setVisibility(View.GONE);
        holder.efunGet.setVisibility(View.GONE);
        holder.buyOver.setVisibility(View.GONE);
        holder.discountLuck.setVisibility(View.GONE);
        holder.buyAlready.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the money text keeps its space in the layout while
        // hidden.
        holder.discountMoney.setVisibility(View.INVISIBLE);
        holder.checkBox.setVisibility(View.GONE);
        holder.itemCheck.setVisibility(View.GONE);
        holder.discountCheck.setVisibility(View.GONE);
        holder.shareText.setVisibility(View.GONE);
        holder.waitOrderMsg.setVisibility(View.GONE);
        // The tick comes from the model on every bind, so a recycled row does not show the
        // previous row's checked state.
        holder.checkBox.setChecked(info.isChose());

        // Channel 1 shows the VIP badge. The same channel value is what channel-restricted
        // selection compares.
        if (info.getOrderChannel() == 1) {
            holder.vipImage.setVisibility(View.VISIBLE);
        } else {
            holder.vipImage.setVisibility(View.GONE);
        }
        // Rebuilt on every bind so the handler works on this position's order and holder, not on
        // those of the row the view showed before.
        holder.checkBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // 多选时只能同时选择同一渠道的订单
                if (type_button == 1) {
                    if (firstChose) {
                        info.setChose(true);
                        firstChose = false;
                        orderChannel = info.getOrderChannel();
                        efunOrderId = info.getEfunOrderId();
                        count++;
                    } else {
                        // Unchoosing any row lowers count. The stored id is cleared only when this
                        // row is the one that fixed it.
                        if (info.isChose()) {
                            count--;
                            info.setChose(false);
                            if (info.getEfunOrderId().equals(efunOrderId)) {
                                efunOrderId = "";
                            }
                            // At zero or below, the selection restarts, and the next tap may fix
                            // any channel.
                            if (count <= 0) {
                                firstChose = true;
                                orderChannel = -1;
                            }
                        } else {
                            if (info.getOrderChannel() == orderChannel) {
                                info.setChose(true);
                                count++;
                            } else {
                                // The CheckBox has already ticked itself before this handler runs,
                                // so it is unticked again here to match the refused model state.
                                holder.checkBox.setChecked(false);
                                info.setChose(false);

                                CommonUtils.showToast(context, "VIP商品和普通商品不能同时选择");
                            }
                        }
                    }
                } else {

                    // Plain mode: any row can be chosen, with no channel check and no change to
                    // count.
                    if (info.isChose()) {
                        info.setChose(false);
                    } else {
                        info.setChose(true);
                    }
                }
                // Posted after every tap, including a refused one, so the owner is told whenever
                // the chose flags may have changed.
                postChoseChanged();
            }
        });
        holder.itemLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen gets the order id and its status. The product image below
                // opens the same screen with the same extras.
                Intent detailEfunOrderIntent = new Intent(context, EfunOurderDetailAty.class);
                detailEfunOrderIntent.putExtra("efunOrderId", info.getEfunOrderId());
                detailEfunOrderIntent.putExtra("efunOrderStutas", info.getStatus());
                context.startActivity(detailEfunOrderIntent);
            }
        });
        holder.productImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent detailEfunOrderIntent = new Intent(context, EfunOurderDetailAty.class);
                detailEfunOrderIntent.putExtra("efunOrderId", info.getEfunOrderId());
                detailEfunOrderIntent.putExtra("efunOrderStutas", info.getStatus());
                context.startActivity(detailEfunOrderIntent);
            }
        });
        holder.cancelOrderText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The title argument is passed empty. Cash is shown with a yen sign in front, and
                // the integral amount is turned into a String.
                showCancelDialog(context, "", context.getString(R.string.efun_order_dialog_cancel), context.getString(R.string.efun_order_dialog_think), "¥" + info.getUseCash(), "" + info.getUseIntegral(), info.getEfunOrderId());

            }
        });
        holder.continuePlay.setOnClickListener(new OnClickListener() {//欧范参与

            @Override
            public void onClick(View v) {
                // Opens the join screen for this order id, with a fixed turn type of 3 and a
                // come_from flag.
                Intent intent = new Intent(context, JoinAty.class);
                intent.putExtra("TURN_TYPE", 3);
                intent.putExtra("come_from", true);
                intent.putExtra("ORDER_IDS", info.getEfunOrderId());
                context.startActivity(intent);
            }
        });
        // Kept as the anchor for the share popup, which is shown at the bottom of the window that
        // holds this row.
        final View itemView = convertView;
        holder.shareText.setOnClickListener(new OnClickListener() {//欧范晒单

            @Override
            public void onClick(View v) {
                // The share image is the base URL plus the product path, without the size suffix
                // used for the row image.
                showShareButton(info.getTitle(), info.getDesc(), info.getLink(), imageUrl + info.getProductImg(), itemView);
            }
        });
        holder.discountLuck.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                String productName = info.getProductName();


                // Acts only for an order not yet bought (no orderId) whose discount time has not
                // run out; otherwise the tap does nothing. hasDiscount "0" opens a web page for
                // the discount, and any other value goes straight to the buy screen with the
                // discount id.
                if (TextUtils.isEmpty(info.getOrderId()) && info.getNineOffTime() > 0) {
                    if ("0".equals(info.getHasDiscount())) {
                        Intent webHomeIntent = new Intent(context, WebViewHomeAty.class);
                        // Example of the result: serverUrl +
                        // "user/efun/efunDiscount?token=<token>&discountIds=<id>&newVersion=1".
                        // can_back false is passed to the web screen.
                        String url = AppConfig.serverUrl + "user/efun/efunDiscount";
                        String parms = "?";
                        parms += "token=" + BaseApplication.getInstance().token;
                        parms += "&discountIds=" + info.getDiscountId();
                        parms += "&newVersion=1";
                        webHomeIntent.putExtra("url", url + parms);
                        webHomeIntent.putExtra("can_back", false);
                        context.startActivity(webHomeIntent);
                    } else {
                        // The buy screen takes an array of ids, so the single discount id is
                        // wrapped in a one-element array, together with the order's channel.
                        String[] orderLotteryIds = {info.getDiscountId()};
                        Intent intent = new Intent(context, EfunBuyAty.class);
                        intent.putExtra("ORDER_LOTTERY_IDS", orderLotteryIds);
                        intent.putExtra("orderChannel", info.getOrderChannel());
                        context.startActivity(intent);
                    }
                }
            }
        });
        holder.buyRechargeText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent webHomeIntent = new Intent(context, WebViewHomeAty.class);
                // All four recharge links open the same mobile detail page with this order's id as
                // the orderId query parameter. Only which one is visible differs by binding.
                String mobileDetailUrl = ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + info.getEfunOrderId();
                webHomeIntent.putExtra("url", mobileDetailUrl);
                webHomeIntent.putExtra("can_back", false);
                context.startActivity(webHomeIntent);
            }
        });
        holder.winRechargeText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent webHomeIntent = new Intent(context, WebViewHomeAty.class);
                String mobileDetailUrl = ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + info.getEfunOrderId();
                webHomeIntent.putExtra("url", mobileDetailUrl);
                webHomeIntent.putExtra("can_back", false);
                context.startActivity(webHomeIntent);
            }
        });
        holder.edRechargeText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent webHomeIntent = new Intent(context, WebViewHomeAty.class);
                String mobileDetailUrl = ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + info.getEfunOrderId();
                webHomeIntent.putExtra("url", mobileDetailUrl);
                webHomeIntent.putExtra("can_back", false);
                context.startActivity(webHomeIntent);
            }
        });
        holder.orderRechargeText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent webHomeIntent = new Intent(context, WebViewHomeAty.class);
                String mobileDetailUrl = ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + info.getEfunOrderId();
                webHomeIntent.putExtra("url", mobileDetailUrl);
                webHomeIntent.putExtra("can_back", false);
                context.startActivity(webHomeIntent);
            }
        });
        holder.promptlyGet.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the single order id in an array under ORDER_IDS, which differs from the
                // ORDER_LOTTERY_IDS key the discount path uses.
                String[] orderIds = {info.getEfunOrderId()};
                Intent intent = new Intent(context, EfunBuyAty.class);
                intent.putExtra("ORDER_IDS", orderIds);
                context.startActivity(intent);
            }
        });


        // Type 3 picks per row: a winning order (isWin 1) is bound as a win, and any other order
        // as a discount. Types 2 and 3 share bindDiscount.
        switch (getEfunOrderTyep()) {
            case 0:

                bindNormal(holder,info);
                break;
            case 1:
                bindWin(holder,info);
                break;

            case 2:
                bindDiscount(holder, info);
                break;
            case 3:
                if (1 == info.getIsWin()) {
                    bindWin(holder,info);
                } else {
                    bindDiscount(holder, info);
                }
                break;
            case 4:
                bindRefund(holder, info);
                break;
        }




        return convertView;
    }

    /**
     * Normal orders. specialOrder 0 switches on status: 0 shows the continue area with cancel and
     * continue, 1 shows the waiting message, 3 shows the reimbursement message, and any other
     * status shows none of them. specialOrder 1 always shows the continue area and the recharge
     * link, hides continue, and shows cancel only at status 0; otherwise it shows the
     * waiting-order text.
     */
    private void bindNormal(ViewHolder holder, EfunOrderInfo info) {

        switch (info.getSpecialOrder()) {
            case 0:
                holder.orderRechargeText.setVisibility(View.GONE);
                switch (info.getStatus()) {
                    case 0:
                        holder.goonLayout.setVisibility(View.VISIBLE);
                        holder.callOffNum.setText(info.getJoinCount());
                        holder.cancelOrderText.setVisibility(View.VISIBLE);
                        holder.continuePlay.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.waitLayout.setVisibility(View.VISIBLE);
                        holder.waitMsg.setText(context.getString(R.string.efun_order_waint_msg));
                        holder.waitNum.setText(info.getJoinCount());
                        break;
                    case 3:
                        holder.waitLayout.setVisibility(View.VISIBLE);
                        holder.waitMsg.setText(context.getString(R.string.efun_order_reimburse_msg));
                        holder.waitNum.setText(info.getJoinCount());
                        break;
                }
                break;
            case 1:
                holder.callOffNum.setText(info.getJoinCount());
                // waitNum is filled here even though waitLayout stays hidden from the reset.
                holder.waitNum.setText(info.getJoinCount());
                holder.goonLayout.setVisibility(View.VISIBLE);
                holder.orderRechargeText.setVisibility(View.VISIBLE);
                if (info.getStatus() == 0) {
                    holder.cancelOrderText.setVisibility(View.VISIBLE);
                    holder.waitOrderMsg.setVisibility(View.GONE);
                } else {
                    holder.cancelOrderText.setVisibility(View.GONE);
                    holder.waitOrderMsg.setVisibility(View.VISIBLE);
                }
                holder.continuePlay.setVisibility(View.GONE);
                break;
        }
        // The same switch ends every bind routine: efunPlusType 1 shows the product property line,
        // and any other value shows the good label instead.
        if (1 == info.getEfunPlusType()) {
            holder.goodText.setVisibility(View.GONE);
            holder.productProperty.setVisibility(View.VISIBLE);
        } else {
            holder.goodText.setVisibility(View.VISIBLE);
            holder.productProperty.setVisibility(View.GONE);
        }
        // Set on every normal bind because bindRefund may have changed this label on a recycled
        // row.
        holder.numMsg.setText(context.getString(R.string.efun_order_num_msg));
    }

    private void bindWin(ViewHolder holder, EfunOrderInfo info) {

        // Win rows always show the prize badge and, at the end, the prize layout, whatever their
        // specialOrder.
        holder.prizeImg.setVisibility(View.VISIBLE);

        switch (info.getSpecialOrder()) {
            case 0:
                holder.winRechargeText.setVisibility(View.GONE);
                if (1 == info.getIsWinGet()) {//已经领取

                    holder.efunGet.setVisibility(View.VISIBLE);
                    holder.promptlyGet.setVisibility(View.GONE);
                    holder.prizeNum.setVisibility(View.INVISIBLE);
                } else {//没有领取
                    // winOffTime is in seconds. Any value above zero runs a countdown; zero or
                    // below is treated as expired.
                    if (info.getWinOffTime() > 0) {//是否超过领取时间  去领取

                        holder.efunGet.setVisibility(View.GONE);
                        holder.promptlyGet.setVisibility(View.VISIBLE);
                        holder.prizeNum.setVisibility(View.VISIBLE);
                        Drawable drawable= context.getResources().getDrawable(R.mipmap.timeicon_gray);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                        holder.prizeNum.setCompoundDrawables(drawable ,null, null, null);//设置到哪个位置，看好这边的设置顺序，
                        // Each bind replaces the timer because the holder may now show a different
                        // order. Example: winOffTime 90 starts a 90000 ms timer that ticks every
                        // 1000 ms, and its ticks store the seconds back into this order, so a
                        // later bind resumes from there.
                        if (holder.winOffTimer == null) {
                            holder.winOffTimer = new WinOffTimer(holder.prizeNum, info.getWinOffTime() * 1000, 1000,info);
                            holder.winOffTimer.start();
                        } else {
                            holder.winOffTimer.cancel();
                            holder.winOffTimer = null;
                            holder.winOffTimer = new WinOffTimer(holder.prizeNum, info.getWinOffTime() * 1000, 1000,info);
                            holder.winOffTimer.start();
                        }
                    } else {//没有领取

                        // The old timer is cancelled so it cannot overwrite the expiry text with a
                        // countdown for another order.
                        if (holder.winOffTimer != null) {
                            holder.winOffTimer.cancel();
                        }
                        // The clock icon set by the countdown branch is removed, so the expiry
                        // text shows without it.
                        holder.prizeNum.setCompoundDrawables(null,null,null,null);
                        holder.promptlyGet.setVisibility(View.GONE);
                        holder.edPromptlyGet.setVisibility(View.VISIBLE);
                        holder.prizeNum.setVisibility(View.VISIBLE);
                        holder.prizeNum.setText("已经超过7天领取限期");

                    }
                }

                // Selection checkboxes are offered only for ordinary win rows (specialOrder 0),
                // never for specialOrder 1.
                if (ishow()) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.itemCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // specialOrder 1 always shows the claimed state, with share and recharge, and
                // starts no countdown, whatever isWinGet or winOffTime say.
                holder.prizeNum.setVisibility(View.INVISIBLE);
                holder.efunGet.setVisibility(View.VISIBLE);
                holder.shareText.setVisibility(View.VISIBLE);
                holder.promptlyGet.setVisibility(View.GONE);
                holder.winRechargeText.setVisibility(View.VISIBLE);
                break;
        }
        if (1 == info.getEfunPlusType()) {
            holder.goodText.setVisibility(View.GONE);
            holder.productProperty.setVisibility(View.VISIBLE);
        } else {
            holder.goodText.setVisibility(View.VISIBLE);
            holder.productProperty.setVisibility(View.GONE);
        }
        holder.prizeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Discount rows. specialOrder 0 shows either the bought summary (orderId set) or the buy
     * countdown with its action. specialOrder 1 starts or ends the countdown, then switches to the
     * bought summary when an orderId exists. Finally discountTime is hidden only when all five
     * conditions checked at the end hold.
     */
    private void bindDiscount(ViewHolder holder, EfunOrderInfo info) {

        switch (info.getSpecialOrder()) {
            case 0:
                holder.buyRechargeText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getOrderId())) {
                    holder.alreadyLayout.setVisibility(View.VISIBLE);
                    // discountVal is expected to be numeric text here, since Double.parseDouble
                    // throws on null or non-numeric input. Example: "85" gives 8.5, shown through
                    // the discount message; "100" gives 10.0, which falls to the bought text.
                    double discount = Double.parseDouble(info.getDiscountVal()) / 10;
                    if (discount < 10) {
                        holder.alreadyDiscountMsg.setText(String.format(context.getString(R.string.efun_order_discount_msg), "" + discount));
                    } else {
                        holder.alreadyDiscountMsg.setText("已购买");
                    }

                } else {
                    holder.discountLayout.setVisibility(View.VISIBLE);
                    // The timer is started before any check on nineOffTime, so this row's
                    // countdown text is refreshed even when the checks below pick no action.
                    bindNineOffTimer(holder, info);

                    if (info.getNineOffTime() > 0) {
                        // hasDiscount "0" offers the go-to-luck action. Any other value offers
                        // buying at the discount shown by the same divide-by-ten rule.
                        if ("0".equals(info.getHasDiscount())) {
                            holder.discountLuck.setText(context.getString(R.string.efun_order_luck_go_msg));
                            holder.discountLuck.setVisibility(View.VISIBLE);
                            holder.buyOver.setVisibility(View.GONE);
                        } else {
                            holder.discountLuck.setVisibility(View.VISIBLE);
                            double dis = Double.parseDouble(info.getDiscountVal()) / 10;
                            // Both tests catch a full price. "100" parses to 10.0, so the fast-buy
                            // text replaces a "10.0" discount tip.
                            if (dis == 10 || "100".equals(info.getDiscountVal())) {
                                holder.discountLuck.setText(context.getString(R.string.str_fast_buy));
                            } else {
                                holder.discountLuck.setText(String.format(context.getString(R.string.efun_order_discount_tips), dis + ""));
                            }
                            holder.buyOver.setVisibility(View.GONE);
                        }
                    } else {
                        // Only exactly zero reaches the expiry layout. A negative nineOffTime
                        // leaves both discountLuck and buyOver hidden from the reset.
                        if (info.getNineOffTime() == 0) {
                            if (holder.discountTimer != null) {
                                holder.discountTimer.cancel();
                                holder.discountTimer = null;
                            }
                            holder.discountTime.setText("已超过24小时期限");
                            holder.discountLayout.setVisibility(View.VISIBLE);
                            holder.discountLuck.setVisibility(View.GONE);
                            holder.buyOver.setVisibility(View.VISIBLE);
                            // An empty discountVal skips this, leaving buyOver visible with
                            // whatever text it last had. A value of 10 or more, for example "100",
                            // ends as the buy-now text.
                            if (!TextUtils.isEmpty(info.getDiscountVal())) {
                                double dis = Double.parseDouble(info.getDiscountVal()) / 10;
                                holder.buyOver.setText(String.format(context.getString(R.string.efun_order_discount_tips), dis + ""));
                                if (dis >= 10) {
                                    holder.buyOver.setText("立即购买");
                                }
                            }
                        }
                    }
                }
                // With selection shown, both hasDiscount cases show the checkboxes and hide
                // buyOver, so the selection check replaces the expired-buy action.
                if (ishow() && !"0".equals(info.getHasDiscount())) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.discountCheck.setVisibility(View.VISIBLE);
                    holder.buyOver.setVisibility(View.GONE);
                } else if (ishow() && "0".equals(info.getHasDiscount())) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.discountCheck.setVisibility(View.VISIBLE);
                    holder.buyOver.setVisibility(View.GONE);
                }

                break;
            // specialOrder 1 discount rows run the countdown while time remains; after it, they
            // show the phone-end text with no recharge link.
            case 1:
                holder.discountLayout.setVisibility(View.VISIBLE);
                if (info.getNineOffTime() > 0) {
                    bindNineOffTimer(holder, info);
                    holder.buyRechargeText.setVisibility(View.VISIBLE);
                } else {
                    if (holder.discountTimer != null) {
                        holder.discountTimer.cancel();
                        holder.discountTimer = null;
                    }
                    holder.discountTime.setText(phoneEndText);
                    holder.buyRechargeText.setVisibility(View.GONE);
                }
                // An existing orderId overrides the countdown view: the discount area is hidden
                // and the bought summary is shown with its own recharge link. The timer started
                // above keeps writing into the hidden discountTime.
                if (!TextUtils.isEmpty(info.getOrderId())) {
                    holder.discountLayout.setVisibility(View.GONE);
                    holder.alreadyLayout.setVisibility(View.VISIBLE);
                    holder.edRechargeText.setVisibility(View.VISIBLE);

                    double discount = Double.parseDouble(info.getDiscountVal()) / 10;

                    if (discount < 10) {

                        holder.alreadyDiscountMsg.setText(String.format(context.getString(R.string.efun_order_discount_msg), "" + discount));
                    } else {
                        holder.alreadyDiscountMsg.setText("已购买");
                    }
                }
                break;
        }

        if (1 == info.getEfunPlusType()) {
            holder.goodText.setVisibility(View.GONE);
            holder.productProperty.setVisibility(View.VISIBLE);
        } else {
            holder.goodText.setVisibility(View.VISIBLE);
            holder.productProperty.setVisibility(View.GONE);
        }

        // discountTime is hidden only for a specialOrder 1 order that is not doing, has status 1,
        // has a discount and is bought. In every other case it is shown, including when its parent
        // layout is hidden.
        if (1 == info.getSpecialOrder() && info.getIsDoing() == 0 && 1 == info.getStatus() && !"0".equals(info.getHasDiscount()) && !TextUtils.isEmpty(info.getOrderId())) {
            holder.discountTime.setVisibility(View.GONE);
        } else {
            holder.discountTime.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Starts or replaces the holder's single discount countdown from the model's seconds, or shows
     * the expired text for the order's specialOrder when no time is left.
     */
    private void bindNineOffTimer(ViewHolder holder, EfunOrderInfo info) {
        if (info.getNineOffTime() > 0) {
            if (holder.discountTimer == null) {
                // nineOffTime is in seconds and the timer writes the remaining time back, so each
                // rebind resumes from the value in the model.
                holder.discountTimer = new DiscountTimer(holder.discountTime, info.getNineOffTime() * 1000, 1000, info.getSpecialOrder());
                // discountInfo must be set before start(), because the constructor does not take
                // it and onTick writes the remaining seconds into it.
                holder.discountTimer.discountInfo = info;
                holder.discountTimer.start();
            } else {
                holder.discountTimer.cancel();
                holder.discountTimer = null;
                holder.discountTimer = new DiscountTimer(holder.discountTime, info.getNineOffTime() * 1000, 1000, info.getSpecialOrder());
                holder.discountTimer.discountInfo = info;
                holder.discountTimer.start();
            }
        } else {
            // With no time left, any timer from the row's previous order is stopped, so it cannot
            // later overwrite the expired text.
            if (holder.discountTimer != null) {
                holder.discountTimer.cancel();
                holder.discountTimer = null;
            }
            // Only specialOrder 0 and 1 get an expired text. Any other value leaves discountTime
            // as it was.
            switch (info.getSpecialOrder()) {
                case 0:
                    holder.discountTime.setText("已超过24小时期限");
                  break;
                case 1:
                    holder.discountTime.setText(phoneEndText);
                    break;

            }
        }
    }

    /**
     * Refund list rows. The wait area is always shown, and its message and count depend on status.
     * Status 1 shows either the waiting text (isDoing 1) or the draw result.
     */
    private void bindRefund(ViewHolder holder, EfunOrderInfo info) {

        if (1 == info.getEfunPlusType()) {
            holder.goodText.setVisibility(View.GONE);
            holder.productProperty.setVisibility(View.VISIBLE);
        } else {
            holder.goodText.setVisibility(View.VISIBLE);
            holder.productProperty.setVisibility(View.GONE);
        }
        holder.waitLayout.setVisibility(View.VISIBLE);
        // The color is reset on every bind because the winning case below turns the message red,
        // and a recycled row would otherwise keep that red.
        holder.waitMsg.setTextColor(ContextCompat.getColor(context, R.color.colorRoutine));
        switch (info.getStatus()) {

            case 0:
                holder.numMsg.setText(context.getString(R.string.efun_order_num_msg));
                holder.waitNum.setText(info.getJoinCount());
                holder.waitMsg.setText(context.getString(R.string.efun_order_wait_msg));

                break;
            case 1:
                if (1 == info.getIsDoing()) {
                    holder.numMsg.setText(context.getString(R.string.efun_order_num_msg));
                    holder.waitNum.setText(info.getJoinCount());
                    holder.waitMsg.setText(context.getString(R.string.efun_order_waint_msg));
                } else {
                    // Shows the join count against the win count through a format string. For a
                    // winner, this is replaced with HTML; for example join 5 and win 1 render as
                    // "5/1" with the 1 in red.
                    holder.waitNum.setText(String.format(context.getString(R.string.efun_order_prize_num_msg), info.getJoinCount(), info.getWinCount()));

                    if (1 == info.getIsWin()) {
                        holder.waitMsg.setTextColor(ContextCompat.getColor(context, R.color.colorcc0000));
                        holder.waitMsg.setText(context.getString(R.string.efun_order_congratulation_prize));
                        String html = info.getJoinCount() + "/<font color='red'>" + info.getWinCount() + "</font>";

                        holder.waitNum.setText(Html.fromHtml(html));
                    } else {
                        holder.waitMsg.setText(R.string.efun_order_no_prize_msg);
                    }

                    holder.numMsg.setText(context.getString(R.string.efun_order_prize_num));
                }
                break;
            case 2:
                holder.numMsg.setText(context.getString(R.string.efun_order_num_msg));
                holder.waitNum.setText(info.getJoinCount());
                // Status 2 shows the cancelled message. Statuses 3 and 4 use fixed texts for
                // refund in progress and refund done, and any other status leaves the wait message
                // and count from the previous row.
                holder.waitMsg.setText(R.string.efun_order_cancel_msg);
                break;
            case 3:
                holder.numMsg.setText(context.getString(R.string.efun_order_num_msg));
                holder.waitMsg.setText("超卖退款中");
                holder.waitNum.setText(info.getJoinCount());
                break;
            case 4:
                holder.numMsg.setText(context.getString(R.string.efun_order_num_msg));
                holder.waitMsg.setText("退款完成");
                holder.waitNum.setText(info.getJoinCount());
                break;
        }
    }

    /**
     * Posts a bare event with code 936 on the default bus. It carries no data, so the receiver has
     * to read the chose flags from the list itself.
     */
    private void postChoseChanged() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.code = 936;
        EventBus eventBus = EventBus.getDefault();


        eventBus.post(messageEvent);
    }


    //取消订单dialog
    private Dialog showCancelDialog(Context context, String title,
                                     String alertText_ok, String alertText_cancal, String cash_text,
                                     String score_text, final String efunOrderId) {
        // Builds a title-less dialog with a transparent window background showing the cash and
        // integral amounts. Confirming sends the cancel request and closes the dialog; the other
        // button only closes it.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window v = dialog.getWindow();
        v.setBackgroundDrawableResource(R.color.transparent);
        // The content is set on the dialog's window, so the views below are looked up through the
        // window.
        v.setContentView(R.layout.alert_dialog_order);

        TextView money = (TextView) v.findViewById(R.id.tv_efun_item_money);
        money.setText(cash_text);

        TextView num = (TextView) v.findViewById(R.id.tv_order_item_num);
        num.setText(score_text);

        TextView ok = (TextView) v.findViewById(R.id.bt_alert_gialog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is asynchronous, so the dialog closes at once without waiting for
                // the server's answer.
                cancelOrder(efunOrderId);

                dialog.dismiss();


            }
        });
        TextView cancal = (TextView) v.findViewById(R.id.bt_alert_gialog_cancal);
        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setText("" + alertText_ok);
        cancal.setText("" + alertText_cancal);
        dialog.show();
        return dialog;
    }



    /**
     * Stops every row's countdown, for the owner's onDestroy, so no timer keeps the rows or posts
     * a reload after the screen is gone.
     */
    public void cancelTimers() {
        // Only cancels, leaving each timer in its holder. A later bind cancels it again and
        // replaces it, and cancelling a finished or cancelled CountDownTimer is allowed.
        for (ViewHolder holder : holders) {
            if (holder.winOffTimer != null) {
                holder.winOffTimer.cancel();
            }
            if (holder.discountTimer != null) {
                holder.discountTimer.cancel();
            }
        }
    }

    /**
     * Read by the win and discount bind routines on each bind, so a change shows only after the
     * list redraws.
     */
    public boolean ishow() {
        return showCheck;
    }

    public void setIshow(boolean ishow) {
        this.showCheck = ishow;
    }

    /**
     * 晒单分享
     */
    public void showShareButton(final String title, final String desc, final String link, final String image_url, final View parent) {
        // The popup is shown only after the image loads, with the bitmap passed in; nothing opens
        // when loading gives no success callback. context must be an Activity for the background
        // dimming casts.
        ImageLoader.getInstance().getBitmapByUrl(context, image_url, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSucceed(Bitmap bitmap) {
                SharePopupWindow menuWindow = new SharePopupWindow(context, desc, link,  title,image_url,bitmap);
                menuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full opacity when the popup closes, undoing the 0.7 dimming
                        // applied once it opens.
                        CommonUtils.backgroundAlpha((Activity) context, 1f);
                    }
                });
                CommonUtils.backgroundAlpha((Activity) context, 0.7f);
            }
        });
    }

    //取消订单
    private void cancelOrder(String efunOrderId) {
        // Sends the session token and the order id as form data.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("efunOrderId", efunOrderId);
        // Cancels a cancel request still running from an earlier confirm before starting the new
        // one, so only the latest one delivers a result here.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        requestTask = RequestHelper.postFormData(context, ApiUrls.EfunOrderUrls.cancelEfunOrderUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {

                // For every result this callback receives, it toasts the server's message and
                // posts code 937, without checking whether the cancel succeeded.
                Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 937;
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(messageEvent);

            }
        });
    }

    /**
     * Views found once per inflated row, plus the two timers. The timers belong to the row view,
     * not to an order, which is why each bind cancels and replaces them.
     */
    class ViewHolder {
        private LinearLayout waitLayout;
        private TextView productName;
        private TextView productProperty;
        private ImageView vipImage;
        private TextView issueText;
        //检查是否选中用
        private CheckBox checkBox;
        //订单条目
        private RelativeLayout itemLayout;
        //取消订单
        private TextView cancelOrderText;
        private CheckBox discountCheck;
        //继续参与
        private TextView continuePlay;
        private ImageView productImage;
        private LinearLayout prizeLayout;
        private TextView waitMsg;
        private LinearLayout goonLayout;
        private TextView waitNum;
        private TextView prizeNum;
        private TextView callOffNum;
        //订单的晒单
        private TextView shareText;
        private TextView goodText;
        //充值中奖
        private TextView winRechargeText;
        //充值已购
        private TextView buyRechargeText;
        private TextView orderRechargeText;
        private TextView alreadyDiscountMsg;
        private TextView alreadyMoney;
        //已购
        private TextView buyAlready;
        private TextView discountMoney;
        //计时器显示文字
        private TextView discountTime;
        private LinearLayout discountLayout;
        private CheckBox itemCheck;
        private TextView promptlyGet;
        private TextView efunGet;
        private TextView prizeImg;
        private LinearLayout alreadyLayout;
        private TextView waitOrderMsg;
        private TextView buyOver;
        private TextView discountLuck;
        private TextView numMsg;
        private TextView edRechargeText;
        private TextView edPromptlyGet;
        /**
         * At most one discount countdown per row. It is created only through bindNineOffTimer, and
         * getView may leave it running on a recycled row until the next bind reaches that path.
         */
        private DiscountTimer discountTimer;
        /**
         * At most one win-claim countdown per row, replaced in bindWin. The expired path cancels
         * it without clearing the field.
         */
        private WinOffTimer winOffTimer;
    }

    /**
     * 中奖领取倒计时触发
     */
    class WinOffTimer extends CountDownTimer {
        TextView textView;
        EfunOrderInfo discountInfo;

        /**
         * Takes the order so each tick can write the remaining seconds back into it, which lets a
         * later bind resume instead of restarting.
         */
        public WinOffTimer(TextView textView, long millisInFuture, long countDownInterval, EfunOrderInfo info) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.discountInfo = info;
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example 89500 ms left stores 89 seconds. The text
            // shows the full milliseconds through TimeUtils.formatDuring.
            discountInfo.setWinOffTime(millisUntilFinished / 1000);
            textView.setText(leftText + TimeUtils.formatDuring(millisUntilFinished));
        }
        @Override
        public void onFinish() {
            // Posts 9968 for orderType 1 and 998 for orderType 3. Other types post nothing when
            // the claim window ends.
            if (1 == orderType) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 9968;
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(messageEvent);

            }
            if (3 == orderType) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 998;
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(messageEvent);

            }
        }
    }

    /**
     * 欧范购买倒计时触发
     */
    class DiscountTimer extends CountDownTimer {
        TextView textView;
        /**
         * Holds the order's specialOrder and picks the expiry text in onFinish: 0 gets the fixed
         * past-deadline text, 1 gets phoneEndText, and other values keep the last tick's text.
         */
        int orderSpacel;
        EfunOrderInfo discountInfo;

        /**
         * discountInfo is not set here. The caller assigns it before start, since the tick and
         * finish callbacks write into it.
         */
        public DiscountTimer(TextView textView, long millisInFuture, long countDownInterval, int orderSpecial) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.orderSpacel = orderSpecial;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stores the seconds left as an int. For example 3599900 ms gives 3599, which is also
            // the value TimeUtils.secondToOrderHDS formats.
            discountInfo.setNineOffTime((int) (millisUntilFinished / 1000));
            textView.setText(leftText + TimeUtils.secondToOrderHDS(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Zero makes the next bind take the expired branch, which shows the past-deadline
            // layout rather than starting a new countdown.
            discountInfo.setNineOffTime(0);
            switch (orderSpacel) {
                case 0:
                    textView.setText("已超过24小时期限");
                    break;
                case 1:
                    textView.setText(phoneEndText);
                    break;

            }
            // orderType 0 and 3 post 998, orderType 1 posts 9968, and types 2 and 4 post nothing
            // when the discount window ends.
            if (orderType == 0) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 998;
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(messageEvent);

            }
            if (1 == orderType) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 9968;
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(messageEvent);

            }
            if (3 == orderType) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 998;
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(messageEvent);

            }
        }
    }
}
