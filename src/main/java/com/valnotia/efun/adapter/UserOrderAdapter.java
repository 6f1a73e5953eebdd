/*
 * Binds a list of UserOrder objects to list rows, one row per order. Each row shows its own
 * product sub-list, a status label and a set of action buttons chosen from order status, delivery
 * type, channel and other flags. getView first hides every optional control, then turns on only
 * what the current status case needs, so a recycled row never keeps controls from the order it
 * showed before. Clicks open another activity, open a confirmation dialog whose OK button opens an
 * activity or posts a MessageEvent on the default EventBus, or post an event at once.
 * Pending-payment rows run an OrderCountDownTimer stored in the row's ViewHolder, and all holders
 * are kept so the owner can stop every timer with cancelTimers.
 */
package com.valnotia.efun.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentAty;
import com.valnotia.efun.activity.goods.GoodsCommentActivity;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.indent.IndentDetialsAty;
import com.valnotia.efun.activity.personal.indent.IndentLogisticsAty;
import com.valnotia.efun.activity.personal.indent.LogisticsAty;
import com.valnotia.efun.activity.personal.indent.RefundAty;
import com.valnotia.efun.activity.personal.indent.ReturnAty;
import com.valnotia.efun.activity.personal.indent.SentBackAty;
import com.valnotia.efun.activity.personal.indent.indent_detail.VipCardDetailAty;
import com.valnotia.efun.activity.personal.indent.indent_detail.VipDetailAty;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.bean.NormalOrderProduct;
import com.valnotia.efun.bean.UserOrder;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户订单
 */
public class UserOrderAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, resolve strings and start every activity this adapter opens, so it has
     * to be a context that can start activities.
     */
    private Context context;

    /**
     * Held by reference, not copied: changes the owner makes show after notifyDataSetChanged, and
     * checkbox clicks write the selection flag back into these same order objects.
     */
    private List<UserOrder> orders;

    /**
     * Reassigned on every bind from one of two format strings, chosen by whether the order is
     * special, so it only holds the format of the last row bound.
     */
    private String totalFormat;

    /**
     * Prefix put before the remaining time on each countdown tick; resolved once in the
     * constructor.
     */
    private String leftText;

    /**
     * Text the countdown leaves in place once the payment time has run out.
     */
    private String payEndText;

    /**
     * Label written on the take-code button for pending-receipt orders with delivery type 2.
     */
    private String takeNoText;

    /**
     * Indexed directly by order status; a status below 0 or at or past the array length skips the
     * status label entirely.
     */
    private String[] statusNames;

    /**
     * Starts at 0 as an int field and is set by the owner; it is only compared with 0, in the
     * pending-payment case, to decide whether a selection checkbox is shown.
     */
    private int currentMainStatus;

    /**
     * Every holder built, so cancelTimers can reach the timers of rows no longer on screen too.
     */
    private List<ViewHolder> holders = new ArrayList<>();

    /**
     * Resolves the fixed texts once so getView and the timers do not look them up per row; the
     * total format is not loaded here because it depends on each order.
     */
    public UserOrderAdapter(List<UserOrder> orders, Context context) {
        this.orders = orders;
        this.context = context;
        this.leftText = context.getString(R.string.left);
        this.payEndText = context.getString(R.string.pay_time_end);
        this.takeNoText = context.getResources().getString(R.string.take_no);
        this.statusNames = context.getResources().getStringArray(R.array.order_status);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so ids are not stable when the list changes order.
        return position;
    }

    /**
     * Listeners are reattached on every call and capture this call's order, status and product
     * list, replacing those left by any earlier order on a recycled view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so every listener created below refers to the order bound in this call.
        final UserOrder order = orders.get(position);
        final ViewHolder holder;
        final List<NormalOrderProduct> proList;
        // Only a fresh inflation builds a holder. The row is inflated with a null parent, and the
        // holder is stored as the view's tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_userorder_list, null);
            holder = new ViewHolder();
            // Registered only here, on inflation, so each holder appears once and the list grows
            // with the number of row views created, not with the number of binds.
            holders.add(holder);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_userorder_item);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_userorder_item_shopname);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_userorder_item_type);
            holder.totalText = (TextView) convertView.findViewById(R.id.tv_userorder_item_total);
            holder.payTimeText = (TextView) convertView.findViewById(R.id.tv_userorder_item_paytime);
            holder.itemListView = (ListView) convertView.findViewById(R.id.abslv_userorder_item);
            holder.oversellText = (TextView) convertView.findViewById(R.id.tv_userorder_item_oversell);
            holder.applyReturnButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_apply_retun);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_cancel);
            holder.takeButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_take);
            holder.lookCommentsButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_look_comments);
            holder.commentButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_comment);
            holder.logisticsButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_logistics);
            holder.sentBackButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_sent_back);
            holder.payButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_pay);
            holder.takeNoButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_takeNo);
            holder.refundListButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_refund_list);
            holder.hongbaoButton = (TextView) convertView.findViewById(R.id.btn_userorder_item_hongbao);
            holder.buttonContainer = (LinearLayout) convertView.findViewById(R.id.lin_userorder_item_bt_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The label is set on every bind, but whether the button is visible is decided later by
        // the status switch.
        holder.hongbaoButton.setText(order.getRed_button_word());
        // 设置订单信息
        holder.shopNameText.setText(order.getTargetName());
        // For target type 4 no listener is attached. A listener left from an earlier order on a
        // recycled row stays attached, but marking the view not clickable keeps taps from reaching
        // it.
        if (4 == order.getTargetType()) {
            holder.shopNameText.setClickable(false);
        } else {
            holder.shopNameText.setClickable(true);
            holder.shopNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StoreMainActivity.class);
                    // The store page receives the order's target id under the STORE_ID key.
                    intent.putExtra("STORE_ID", order.getTargetId());
                    context.startActivity(intent);
                }
            });
        }

        // 运费是否显示
        int deliveryType = order.getDeliveryType();
        // Special orders use a format with two arguments and no freight; others add the formatted
        // freight as a third. In both, channels 3 and 5 show the consign total instead of the
        // total price. For example, channel 5 with count 2 formats (2, priceFormat(consignTotal)).
        if (1 == order.getSpecialOrder()) {
            totalFormat = context.getString(R.string.order_total_special);
            holder.totalText.setText(String.format(totalFormat, order.getOrderCount(),
                    (order.getOrderChannel() == 3 || order.getOrderChannel() == 5 ? CommonUtils.priceFormat(order.getConsignTotal()) : CommonUtils.priceFormat(order.getTotalPrice()))));
        } else {
            totalFormat = context.getString(R.string.order_total);
            holder.totalText.setText(String.format(totalFormat, order.getOrderCount(),
                    (order.getOrderChannel() == 3 || order.getOrderChannel() == 5 ? CommonUtils.priceFormat(order.getConsignTotal()) : CommonUtils.priceFormat(order.getTotalPrice())), CommonUtils.priceFormat(order.getFreight())));
        }
        // Kept final so the look-comments listener can read the first product later.
        proList = order.getProList();

        // A new product adapter is built on each bind, carrying the direct-buy, VIP, channel and
        // consign-total values the product rows need.
        final UserOrderitemAdapter adapter = new UserOrderitemAdapter(proList, order.getIsDirectBuy(), context, order.getIsVip(), order.getOrderChannel(), order.getConsignTotal());
        holder.itemListView.setAdapter(adapter);
        // Final because the detail-navigation listener picks its extras from it after the bind.
        final int status = order.getOrderStatus();
        // 设置订单状态显示
        if (status >= 0 && status < statusNames.length) {
            // A VIP value of 3 overrides the status name with a fixed completed-purchase text,
            // whatever the status is.
            if (order.getIsVip() == 3) {
                holder.statusText.setText("购买完成");
            } else {
                // Status 8 shows a fixed refunded text only when the trade status is 4 or 5. For
                // example, status 8 with trade status 3 still shows statusNames[8].
                if (status == 8) {
                    if (order.getTradeStatus() == 4 || order.getTradeStatus() == 5) {
                        holder.statusText.setText("已退款");
                    } else {
                        holder.statusText.setText(statusNames[status]);
                    }
                } else {
                    holder.statusText.setText(statusNames[status]);
                }
            }
        }

        // 跳转详情
        holder.itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> viewGroup, View view, int position, long id) {
                Intent intent;
                switch (order.getIsVip()) {
                    //VIP卡专用订单详情
                    case 1:
                        intent = new Intent(context, VipDetailAty.class);
                        // 售后状态按退货单跳转
                        if (status <= 4 || status == 8) {
                            intent.putExtra("orderId", order.getOrderId());
                            intent.putExtra("orderNo", order.getOrderId());
                            intent.putExtra("orderType", 1);
                        } else {
                            intent.putExtra("orderId", order.getReturnId());
                            intent.putExtra("orderNo", order.getOrderId());
                            intent.putExtra("orderType", 2);
                        }
                        context.startActivity(intent);
                        break;
                    // VIP-card purchase orders pass only the order id, with no order type or
                    // channel.
                    case 3:// 购买VIP卡
                        intent = new Intent(context, VipCardDetailAty.class);
                        intent.putExtra("orderId", order.getOrderId());
                        context.startActivity(intent);
                        break;
                    // Every other VIP value opens the general detail page with the same id rule,
                    // plus channel and direct-buy flags.
                    default:
                        intent = new Intent(context, IndentDetialsAty.class);
                        if (status <= 4 || status == 8) {
                            intent.putExtra("orderId", order.getOrderId());
                            intent.putExtra("orderNo", order.getOrderId());
                            intent.putExtra("orderType", 1);
                        } else {
                            intent.putExtra("orderId", order.getReturnId());
                            intent.putExtra("orderNo", order.getOrderId());
                            intent.putExtra("orderType", 2);
                        }
                        intent.putExtra("orderChannel", order.getOrderChannel());
                        intent.putExtra("DirectBuy", order.getIsDirectBuy());
                        context.startActivity(intent);
                        break;
                }

            }
        });

        // Attached on every bind, but the button only becomes visible in the pending-receipt case;
        // the tap goes through the receipt confirmation dialog.
        holder.takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceiptDialog(order);

            }
        });

        // 改变控件高度
        ListViewHeightUtils.setListViewHeightBasedOnChildren(holder.itemListView);

        // 设置订单操作信息
        holder.oversellText.setVisibility(View.GONE);
        // Reset step: all optional controls are hidden and the container is shown before the
        // switch turns on what the status needs; without it a reused row would keep another
        // order's buttons.
        holder.payTimeText.setVisibility(View.GONE);
        // Stops a countdown left from the order this holder showed before. Otherwise it would keep
        // writing that order's remaining time into payTimeText.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        holder.applyReturnButton.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.takeButton.setVisibility(View.GONE);
        holder.commentButton.setVisibility(View.GONE);
        holder.lookCommentsButton.setVisibility(View.GONE);
        holder.sentBackButton.setVisibility(View.GONE);
        holder.logisticsButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        holder.refundListButton.setVisibility(View.GONE);
        holder.takeNoButton.setVisibility(View.GONE);
        holder.hongbaoButton.setVisibility(View.GONE);
        // The container starts visible; some cases hide it again, and the red-packet flag in
        // status 1 can show it once more.
        holder.buttonContainer.setVisibility(View.VISIBLE);

        // 领红包跳转
        holder.hongbaoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the member's WeChat name is empty an alert is shown instead of the page. Any
                // exception while reading the member or starting the page is caught and only
                // printed, so the tap then does nothing.
                try {
                    String nikName = ((Member) BaseApplication.getInstance().dataMap.get("member")).getUser().getWechatName();
                    if (TextUtils.isEmpty(nikName)) {
                        CommonUtils.showAlerHongbaoDialog(context);
                    } else {
                        Intent intent = new Intent(context, WebViewHomeAty.class);
                        // The page URL is built from the server base, this order's id and the
                        // application's token.
                        intent.putExtra("url", AppConfig.serverUrl + "activity/teamCoupon?orderId="
                                + order.getOrderId() + "&token=" + BaseApplication.getInstance().token);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each case turns on the controls for one status. Statuses 5, 6, 8 and any others without
        // a case fall to default, which hides the whole button row.
        switch (status) {
            case 0:// 待付款
                holder.cancelButton.setVisibility(View.VISIBLE);
                // The checkbox appears only when the owner's main status is 0 and the order is not
                // special; other pending rows get only cancel and pay.
                if (currentMainStatus == 0) {
                    if (order.getSpecialOrder() == 0) {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        // The checked state comes from the model before the listener is set, so a
                        // recycled checkbox shows this order's selection.
                        holder.checkBox.setChecked(order.isSelect());
                        holder.checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the selection flag in the shared list, then posts a
                                // MessageEvent with code 336 and no other fields, leaving the
                                // reaction to its subscriber.
                                if (order.isSelect()) {
                                    orders.get(position).setSelect(false);
                                } else {
                                    orders.get(position).setSelect(true);
                                }
                                MessageEvent event = new MessageEvent();
                                event.code = 336;
                                EventBus.getDefault().post(event);
                            }
                        });
                    }
                }
                // Pay and cancel are shown for every pending-payment order, special or not.
                holder.payButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog(order.getOrderId());
                    }
                });

                holder.payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts code 334 with the formatted amount and a one-element array holding
                        // the order id. Channels 3 and 5 send the consign cost, others the cost.
                        EventBus.getDefault().post(new MessageEvent((order.getOrderChannel() == 3 || order.getOrderChannel() == 5 ? ("" + CommonUtils.priceFormat(order.getConsignCost())) : ("" + CommonUtils.priceFormat(order.getCost()))), 334, new String[]{order.getOrderId()}));
                    }
                });

                // The remaining time is shown only when payTillTime is positive; zero or a
                // negative value leaves the text hidden.
                if (order.getPayTillTime() > 0) {
                    holder.payTimeText.setVisibility(View.VISIBLE);
                    if (holder.countDownTimer == null) {
                        // Seconds become milliseconds with one-second ticks. For example, 120
                        // gives 120000 ms, and the first tick writes leftText followed by about
                        // 120 seconds in TimeUtils' format.
                        holder.countDownTimer = new OrderCountDownTimer(holder.payTimeText, order.getPayTillTime() * 1000, 1000);
                        holder.countDownTimer.start();
                    } else {
                        holder.countDownTimer.cancel();
                        holder.countDownTimer = null;
                        holder.countDownTimer = new OrderCountDownTimer(holder.payTimeText, order.getPayTillTime() * 1000, 1000);
                        holder.countDownTimer.start();
                    }
                }
                break;
            case 1:// 待发货
                // Delivery type 2 gets a take-code button. Otherwise refund is offered unless
                // hasWin is 2, which hides the whole button row.
                if (2 == deliveryType) {
                    holder.takeNoButton.setVisibility(View.VISIBLE);
                    holder.takeNoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the plus type so the dialog can switch to its
                            // verification-code wording.
                            showTakingCodeDialog(order.getTakingCode(), order.getEfunPlusType());
                        }
                    });
                } else if (order.getHasWin() != 2) {
                    // 渠道3、5的订单不可退款
                    if (order.getOrderChannel() == 3 || order.getOrderChannel() == 5) {
                        holder.refundListButton.setVisibility(View.GONE);
                    } else {
                        holder.refundListButton.setVisibility(View.VISIBLE);
                        holder.refundListButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 申请退款
                                showRefundDialog(order);
                            }
                        });
                    }
                } else {
                    holder.buttonContainer.setVisibility(View.GONE);
                }
                // An oversold order hides the take-code button, shows the oversell text and
                // reapplies the refund rule. For example, delivery 2, channel 1 and hasWin 0 end
                // with the oversell text and the refund button.
                if (order.getIsOverSell() == 1) {
                    holder.takeNoButton.setVisibility(View.GONE);
                    holder.oversellText.setVisibility(View.VISIBLE);
                    if (order.getHasWin() != 2) {
                        if (order.getOrderChannel() == 3 || order.getOrderChannel() == 5) {
                            holder.refundListButton.setVisibility(View.GONE);
                        } else {
                            holder.refundListButton.setVisibility(View.VISIBLE);
                            holder.refundListButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 申请退款
                                    showRefundDialog(order);
                                }
                            });
                        }
                    } else {
                        holder.buttonContainer.setVisibility(View.GONE);
                    }
                }
                // The red-packet flag also makes the container visible again, so a row hidden by
                // hasWin 2 still shows this one button.
                if (order.getIs_open_666() == 1) {
                    holder.hongbaoButton.setVisibility(View.VISIBLE);
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 2:// 待收货
                if (order.getIs_open_666() == 1) {
                    holder.hongbaoButton.setVisibility(View.VISIBLE);
                }
                // For delivery type 2 the take-code text is set even when the button stays hidden
                // for oversell. hasWin 2 hides refund and return but leaves the container, and the
                // red packet, shown.
                if (2 == deliveryType) {
                    holder.takeNoButton.setText(takeNoText);
                    if (order.getIsOverSell() == 1) {
                        holder.oversellText.setVisibility(View.VISIBLE);
                    } else {
                        holder.takeNoButton.setVisibility(View.VISIBLE);
                        holder.takeNoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTakingCodeDialog(order.getTakingCode(), order.getEfunPlusType());
                            }
                        });
                    }
                    if (order.getHasWin() != 2) {
                        if (order.getOrderChannel() == 3 || order.getOrderChannel() == 5) {
                            holder.refundListButton.setVisibility(View.GONE);
                        } else {
                            holder.refundListButton.setVisibility(View.VISIBLE);
                            holder.refundListButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 申请退款
                                    showRefundDialog(order);
                                }
                            });
                        }
                    } else {
                        holder.refundListButton.setVisibility(View.GONE);
                        holder.applyReturnButton.setVisibility(View.GONE);
                    }
                } else {
                    // Plus type 2 gets only the take-code button: no logistics, confirm-receipt or
                    // return button is shown for it.
                    if (order.getEfunPlusType() == 2) {
                        holder.takeNoButton.setVisibility(View.VISIBLE);
                        holder.takeNoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTakingCodeDialog(order.getTakingCode(), order.getEfunPlusType());
                            }
                        });
                        holder.takeNoButton.setText(takeNoText);
                    } else if (5 == deliveryType) {
                        // Delivery type 5 shows the take-code button only when a code exists, and
                        // otherwise behaves like ordinary delivery: logistics, confirm receipt and
                        // the return rule.
                        if (!TextUtils.isEmpty(order.getTakingCode())) {
                            holder.takeNoButton.setVisibility(View.VISIBLE);
                            holder.takeNoButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTakingCodeDialog(order.getTakingCode(), order.getEfunPlusType());
                                }
                            });
                            holder.takeNoButton.setText(takeNoText);
                        }
                        holder.logisticsButton.setVisibility(View.VISIBLE);
                        holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // 按快递ID选择物流页面
                                if (order.getExpressId() >= 65) {
                                    intent.setClass(context, LogisticsAty.class);
                                } else {
                                    intent.setClass(context, IndentLogisticsAty.class);
                                }
                                intent.putExtra("orderId", order.getOrderId());
                                context.startActivity(intent);
                            }
                        });
                        // Its listener was attached above the reset, so this visibility is all
                        // that is needed here.
                        holder.takeButton.setVisibility(View.VISIBLE);
                        if (order.getHasWin() != 2) {
                            // 渠道3、5的订单不可退货
                            if (order.getOrderChannel() == 3 || order.getOrderChannel() == 5) {
                                holder.applyReturnButton.setVisibility(View.GONE);
                            } else {
                                holder.applyReturnButton.setVisibility(View.VISIBLE);
                                holder.applyReturnButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 申请退货
                                        showReturnDialog(order);
                                    }
                                });
                            }
                        } else {
                            holder.refundListButton.setVisibility(View.GONE);
                            holder.applyReturnButton.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other delivery type gets confirm receipt, logistics and, unless
                        // hasWin is 2 or the channel is 3 or 5, a return button.
                        holder.takeButton.setVisibility(View.VISIBLE);
                        holder.logisticsButton.setVisibility(View.VISIBLE);
                        holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // 按快递ID选择物流页面
                                if (order.getExpressId() >= 65) {
                                    intent.setClass(context, LogisticsAty.class);
                                } else {
                                    intent.setClass(context, IndentLogisticsAty.class);
                                }
                                intent.putExtra("orderId", order.getOrderId());
                                context.startActivity(intent);
                            }
                        });
                        if (order.getHasWin() != 2) {
                            // 渠道3、5的订单不可退货
                            if (order.getOrderChannel() == 3 || order.getOrderChannel() == 5) {
                                holder.applyReturnButton.setVisibility(View.GONE);
                            } else {
                                holder.applyReturnButton.setVisibility(View.VISIBLE);
                                holder.applyReturnButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 申请退货
                                        showReturnDialog(order);
                                    }
                                });
                            }
                        } else {
                            holder.refundListButton.setVisibility(View.GONE);
                            holder.applyReturnButton.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 3:// 待评价

                // Logistics needs showLogisticsBtn equal to 1 and delivery type 1 or 5. For
                // example, delivery type 2 with the flag set still hides it.
                if ((deliveryType == 1 && order.getShowLogisticsBtn() == 1) || (deliveryType == 5 && order.getShowLogisticsBtn() == 1)) {
                    holder.logisticsButton.setVisibility(View.VISIBLE);
                    holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // 按快递ID选择物流页面
                            if (order.getExpressId() >= 65) {
                                intent.setClass(context, LogisticsAty.class);
                            } else {
                                intent.setClass(context, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", order.getOrderId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.logisticsButton.setVisibility(View.GONE);
                }

                // Every order in this status gets the comment button, whatever its delivery type.
                holder.commentButton.setVisibility(View.VISIBLE);
                holder.commentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommentAty.class);
                        intent.putExtra("orderId", order.getOrderId());
                        intent.putExtra("DirectBuy", order.getIsDirectBuy());
                        context.startActivity(intent);
                    }
                });
                if (order.getIs_open_666() == 1) {
                    holder.hongbaoButton.setVisibility(View.VISIBLE);
                }
                break;
            case 4:// 已完成
                if ((deliveryType == 1 && order.getShowLogisticsBtn() == 1) || (deliveryType == 5 && order.getShowLogisticsBtn() == 1)) {
                    holder.logisticsButton.setVisibility(View.VISIBLE);
                    holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // 按快递ID选择物流页面
                            if (order.getExpressId() >= 65) {
                                intent.setClass(context, LogisticsAty.class);
                            } else {
                                intent.setClass(context, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", order.getOrderId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.logisticsButton.setVisibility(View.GONE);
                }

                // VIP-card purchases hide the look-comments button; its listener is still attached
                // below.
                if (order.getIsVip() == 3) {
                    holder.lookCommentsButton.setVisibility(View.GONE);
                } else {
                    holder.lookCommentsButton.setVisibility(View.VISIBLE);
                }

                holder.lookCommentsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first product's comments are opened; a null or empty product
                        // list makes the tap do nothing.
                        if (proList != null && proList.size() > 0) {
                            Intent intent = new Intent(context, GoodsCommentActivity.class);
                            intent.putExtra("proId", proList.get(0).getProId());
                            context.startActivity(intent);
                        }
                    }
                });

                if (order.getIs_open_666() == 1) {
                    holder.hongbaoButton.setVisibility(View.VISIBLE);
                }

                break;
            case 7:// 寄回
                // Return status 1 offers the send-back page, 2 offers logistics, and any other
                // value shows no button while the container stays visible.
                if (1 == order.getReturnStatus()) {
                    // 待寄回
                    holder.sentBackButton.setVisibility(View.VISIBLE);
                    holder.sentBackButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 寄回
                            Intent intent = new Intent(context, SentBackAty.class);
                            // The send-back page receives the return id, while the logistics
                            // button in the next branch passes the order id.
                            intent.putExtra("orderId", order.getReturnId());
                            context.startActivity(intent);
                        }
                    });
                } else if (2 == order.getReturnStatus()) {
                    // 已寄回
                    holder.logisticsButton.setVisibility(View.VISIBLE);
                    holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // 按快递ID选择物流页面
                            if (order.getExpressId() >= 65) {
                                intent.setClass(context, LogisticsAty.class);
                            } else {
                                intent.setClass(context, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", order.getOrderId());
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            // No action buttons for these statuses, so the whole row of buttons is removed from
            // layout.
            default:
                holder.buttonContainer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Stops every row's countdown, for the owner's onDestroy, so no timer keeps the rows after the
     * screen is gone.
     */
    public void cancelTimers() {
        // Timers are only cancelled and stay referenced by their holders; the next bind of that
        // holder cancels again before replacing it.
        for (ViewHolder holder : holders) {
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
        }
    }

    public int getCurrentMainStatus() {
        return currentMainStatus;
    }

    /**
     * Does not refresh the list, so rows already on screen keep their checkbox state until they
     * are bound again.
     */
    public void setCurrentMainStatus(int currentStatus) {
        this.currentMainStatus = currentStatus;
    }

    /**
     * OK posts a MessageEvent with code 333 carrying the order id, then closes the dialog; the
     * cancel button's behavior is left to CommonUtils.
     */
    private void showCancelDialog(final String orderId) {
        final Dialog dialog = CommonUtils.getAlertDialog(context, R.string.order_cancel_tips, R.string.str_indent_ok, R.string.str_register_dialog_cancel, null, null);
        dialog.getWindow().findViewById(R.id.bt_alert_gialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("", 333, orderId));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示提货码
     *
     * @param code
     */
    private void showTakingCodeDialog(String code, int efunPlusType) {
        // The plain text shows the self-pick code. Plus type 2 replaces it with markup that colors
        // the code red and adds a tip about showing it to the partner merchant.
        String tipsText = "自提码：" + code;
        if (efunPlusType == 2) {
            tipsText = "验证码：" + "<font color=\"#FF0000\">" + code + "</font><br/>" +
                    "提示：请向一折吃合作商家出示验证码，用以确认消费。";
        }
        Dialog dialog = CommonUtils.showAlertDialogOneBt(context, "", tipsText, context.getString(R.string.str_indent_ok), null);
        dialog.show();
    }

    /**
     * 显示收货的弹框
     *
     * @param order
     */
    private void showReceiptDialog(final UserOrder order) {
        // OK posts code 335 with the whole order object, not just its id, then closes the dialog.
        final Dialog dialog = CommonUtils.getAlertDialog(context, R.string.order_status_tips_get, R.string.receip_confirm, R.string.str_register_dialog_cancel, null, null);
        dialog.getWindow().findViewById(R.id.bt_alert_gialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("", 335, order));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示申请退款的弹框
     *
     * @param order
     */
    private void showRefundDialog(final UserOrder order) {
        // OK opens the refund page with the order id and direct-buy flag, then closes the dialog.
        final Dialog dialog = CommonUtils.getTitleAlertDialog(context, context.getString(R.string.refund_need_know), context.getString(R.string.refund_tips), context.getString(R.string.confirm_refund), context.getString(R.string.cancel_refund), null, null);
        dialog.getWindow().findViewById(R.id.bt_alert_gialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundAty.class);
                intent.putExtra("orderId", order.getOrderId());
                intent.putExtra("DirectBuy", order.getIsDirectBuy());
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示申请退货的弹框
     *
     * @param order
     */
    private void showReturnDialog(final UserOrder order) {
        // Same flow as the refund dialog, but its texts and OK button lead to the return page.
        final Dialog dialog = CommonUtils.getTitleAlertDialog(context, context.getString(R.string.return_need_know), context.getString(R.string.return_tips), context.getString(R.string.confirm_return), context.getString(R.string.cancel_return), null, null);
        dialog.getWindow().findViewById(R.id.bt_alert_gialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReturnAty.class);
                intent.putExtra("orderId", order.getOrderId());
                intent.putExtra("DirectBuy", order.getIsDirectBuy());
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Not static, so it reads the adapter's leftText and payEndText. Each instance writes into the
     * one TextView it was given.
     */
    class OrderCountDownTimer extends CountDownTimer {

        TextView timerText;

        public OrderCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.timerText = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates to whole seconds: 59999 ms becomes 59 before TimeUtils
            // formats it.
            timerText.setText(leftText + TimeUtils.secondToOrderHDS(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Replaces the last tick's text; the view stays visible with this message.
            timerText.setText(payEndText);
        }

    }

    /**
     * One instance per inflated row, kept as that view's tag and in holders; its fields are looked
     * up once and reused on every bind.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView shopNameText;// 店铺名称
        TextView statusText;// 订单状态
        TextView totalText;// 合计
        TextView payTimeText;// 支付剩余时间
        ListView itemListView;
        TextView oversellText;// 超卖退款文字
        TextView applyReturnButton;// 申请退货按钮
        TextView refundListButton;// 申请退款按钮
        TextView cancelButton;// 取消订单按钮
        TextView takeButton;// 确认收货按钮
        TextView commentButton;// 评价按钮
        TextView lookCommentsButton;// 查看评论按钮
        TextView sentBackButton;// 寄回按钮
        TextView logisticsButton;// 物流信息按钮
        TextView payButton;// 支付按钮
        TextView takeNoButton;// 自提码按钮
        TextView hongbaoButton;// 领红包按钮
        LinearLayout buttonContainer;// 存放订单操作按钮的布局
        /**
         * Set only for pending-payment orders with a positive pay time, and cleared at the start
         * of every bind.
         */
        OrderCountDownTimer countDownTimer;
    }

}
