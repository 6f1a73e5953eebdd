/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh RecyclerView and routes each row's
 * buttons to payment, cancellation, evaluation, sharing and shop pages. onResume (when logged in),
 * pull-to-refresh, successful cancels and event 933 each clear orderList and call reloadOrders.
 * reloadOrders posts pageNo with a page size of 20 and appends the parsed page to the same list
 * that EatOrderAdapter renders. Several row actions first ask the server whether the shop is still
 * valid through checkShopStatus or checkPlusStatus, then branch in a listener on whether the
 * returned status is "0". Each request kind keeps its task in its own field, while the ButterKnife
 * binding and EventBus registration follow onCreateView and onDestroyView.
 */
package com.valnotia.efun.efuneat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.ActivityResultEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.efuneat.activity.order.EatEvaluateAty;
import com.valnotia.efun.efuneat.activity.order.EatFunOrderInfo;
import com.valnotia.efun.efuneat.activity.order.EatOrderAdapter;
import com.valnotia.efun.efuneat.activity.order.EatProductDeatilAty;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.efuneat.activity.order.neworder.ObligationsAty;
import com.valnotia.efun.efuneat.activity.order.neworderlist.NewFunOrderInfo;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.order.EfunPlusEvaluateAty;
import com.valnotia.efun.efunplus.activity.order.WaitPublishPlusAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.SelectPayWayPopup;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatOrderfra extends BaseFra {

    /**
     * Mirrors getUserVisibleHint and is updated on every setUserVisibleHint call.
     */
    protected boolean userVisible;
    View rootView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_indent_null)
    ImageView imgIndentNull;
    @BindView(R.id.tv_indent_null)
    TextView tvIndentNull;
    @BindView(R.id.tv_buy_tips)
    TextView tvBuyTips;
    @BindView(R.id.bt_indent_to_see)
    Button btIndentToSee;
    @BindView(R.id.rel_myindent_null)
    RelativeLayout relMyindentNull;
    @BindView(R.id.rv_eat_order)
    RecyclerView rvEatOrder;
    @BindView(R.id.refresh_collect)
    MaterialRefreshLayout refreshCollect;
    @BindView(R.id.iv_personal_obligation)
    ImageView ivPersonalObligation;
    @BindView(R.id.iv_personal_shipments)
    ImageView ivPersonalShipments;
    @BindView(R.id.iv_personal_take)
    ImageView ivPersonalTake;
    @BindView(R.id.iv_personal_evaluate)
    ImageView ivPersonalEvaluate;
    @BindView(R.id.iv_personal_reimburse)
    ImageView ivPersonalReimburse;
    /**
     * The page that loadOrders requests, starting at 1. Refreshes and cancels reset it to 1,
     * load-more raises it, and it is stepped back when a response has no parsable data.
     */
    private int pageNo = 1;
    /**
     * The adapter holds this same list instance, so the list must be changed in place with clear
     * and addAll and followed by notifyDataSetChanged, never reassigned.
     */
    private List<NewFunOrderInfo> orderList = new ArrayList<>();
    private EatOrderAdapter orderAdapter;
    /**
     * There is one field per request kind. Each method cancels and drops the task in its field
     * before starting a new one, so at most one request of a kind is tracked at a time.
     */
    private PostRequestTask orderListCall;
    private PostRequestTask luckOrderCall;
    private PostRequestTask cancelOrderCall;
    private PostRequestTask checkShopCall;
    private PostRequestTask payCancelCall;
    private PostRequestTask shopMainCall;
    private PostRequestTask checkPlusCall;
    /**
     * These are the full and simple payment popups built by showPay and showPayPop; each call
     * replaces the previous instance.
     */
    private SelectPayWayPopup payPopup;
    private SelectPayWayPopup payPopupSimple;
    /**
     * The confirm dialogs share this field. Their button listeners dismiss the dialog through it,
     * so it must still point at the dialog that is showing.
     */
    public Dialog dialog;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    /**
     * Set from extendParas.adType on each order list response.
     */
    boolean adFlag = false;
    private int scrollPosition = 0;
    Unbinder unbinder;

    /**
     * Creates the fragment with the turnFrom argument that onCreateView reads. A value of 1 keeps
     * the toolbar visible; any other value hides it.
     */
    public static EatOrderfra getInstance(int turnFrom) {
        EatOrderfra eatOrderfra = new EatOrderfra();
        Bundle bundle = new Bundle();
        bundle.putInt("turnFrom", turnFrom);
        eatOrderfra.setArguments(bundle);
        return eatOrderfra;
    }

    @Override
    public void onResume() {

        super.onResume();
        // The list is loaded (again) each time the tab comes back, e.g. after paying or evaluating.
        if (CommonUtils.isLogin()) {
            // Starting from page 1 with an empty list keeps the reload from appending onto rows
            // already shown.
            pageNo = 1;
            orderList.clear();
            reloadOrders();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation. initViews runs only on the first inflate, so
        // the adapter and listeners are not set up twice. Views are bound and the subscriber is
        // registered each time the view is created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_eat_order, null);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        EventBus.getDefault().register(this);
        // Reads the argument stored by getInstance. A missing key gives -1, which hides the
        // toolbar like any value other than 1.
        int turnFrom = getArguments().getInt("turnFrom", -1);
        if (turnFrom != 1) {
            toolbar.setVisibility(View.GONE);
        }
        tvTitle.setText("订单列表");
        // The navigation icon is a transparent drawable, so the icon area draws nothing.
        toolbar.setNavigationIcon(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.transparent)));
        // Because rootView is reused, it may still be attached to an earlier container. Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }


    /**
     * Each order tile sends a logged-out user to LoginActivity. When logged in, the all, sent, get
     * and comment tiles open MyIndentActivity with ORDER_STATUS -1, 1, 2 and 3. The needpay and
     * return tiles open EfunOrderRecordAty instead, with EFUN_ORDER_TYPE 0 and 1.
     */
    @OnClick({R.id.lin_personal_order_all, R.id.lin_personal_order_needpay, R.id.lin_personal_order_return, R.id.lin_personal_order_sent, R.id.lin_personal_order_get, R.id.lin_personal_order_comment})
    public void onClickView(View view) {
        // The intent is built once up front; the needpay and return branches change its target
        // with setClass instead of making a new intent.
        Intent i = new Intent(getActivity(), MyIndentActivity.class);
        switch (view.getId()) {
            case R.id.lin_personal_order_all:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    i.putExtra("ORDER_STATUS", -1);
                    startActivity(i);
                }
                break;
            case R.id.lin_personal_order_needpay:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    i.setClass(getActivity(), EfunOrderRecordAty.class);
                    i.putExtra("EFUN_ORDER_TYPE", 0);
                    startActivity(i);
                }
                break;
            case R.id.lin_personal_order_return:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    i.setClass(getActivity(), EfunOrderRecordAty.class);
                    i.putExtra("EFUN_ORDER_TYPE", 1);
                    startActivity(i);
                }
                break;
            case R.id.lin_personal_order_sent:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    i.putExtra("ORDER_STATUS", 1);
                    startActivity(i);
                }
                break;
            case R.id.lin_personal_order_get:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    i.putExtra("ORDER_STATUS", 2);
                    startActivity(i);
                }
                break;
            case R.id.lin_personal_order_comment:
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    i.putExtra("ORDER_STATUS", 3);
                    startActivity(i);
                }
                break;
        }
    }


    /**
     * Runs once per fragment instance, on the first inflate. It wires the empty-state button, the
     * refresh layout, and the adapter with its per-row action listener.
     */
    private void initViews() {


        // With nested scrolling disabled, the list does not dispatch its scrolling to
        // nested-scrolling parents.
        rvEatOrder.setNestedScrollingEnabled(false);
        btIndentToSee = (Button) rootView.findViewById(R.id.bt_indent_to_see);
        // When logged in, the empty-state button opens EfunEatMainAty with a slide animation;
        // otherwise it opens LoginActivity.
        btIndentToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), EfunEatMainAty.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        // The wave is enabled but drawn in a fully transparent colour.
        refreshCollect.setWaveShow(true);
        refreshCollect.setWaveColor(Color.parseColor("#00000000"));
        refreshCollect.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts at page 1 on an empty list. It also turns load-more
                // back on, because reaching a last page turns it off.
                pageNo = 1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                reloadOrders();
                refreshCollect.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the next page. loadOrders appends that page and steps pageNo
                // back if the response has no data.
                pageNo++;
                reloadOrders();
            }
        });


        orderAdapter = new EatOrderAdapter(getActivity(), orderList);
        rvEatOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEatOrder.addItemDecoration(
                new DividerItemDecoration.DividerBuilder(getActivity())
                        .sizeResId(R.dimen.dimen20px)
                        .colorResId(R.color.colorf6f6f6)
                        .build()
        );

        rvEatOrder.setAdapter(orderAdapter);
        // Every callback reads its order from orderList by the position the adapter passes in.
        orderAdapter.setOnItemClickListener(new EatOrderAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Statuses -2, -1, 0, 3 and 4 open ObligationsAty with the order id. Statuses 1
                // and 2 open a web page whose URL is efunProductListForOrder followed by the order
                // id. Any other status does nothing.
                switch (orderList.get(position).getStatus()) {
                    case -2:
                    case -1:
                    case 0:
                    case 3:
                    case 4:
                        Intent intent = new Intent(getActivity(), ObligationsAty.class);
                        intent.putExtra("OrderId", orderList.get(position).getOrderId());
                        startActivity(intent);
                        break;
                    case 1:
                    case 2:
                        intent = new Intent(getActivity(), WebViewHomeAty.class);
                        intent.putExtra("isShowRefresh", true);
                        intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + orderList.get(position).getOrderId());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onPlayDiscountClick(View view, int position) {

            }

            @Override
            public void onCancelOderClick(View view, final int position) {
                // Asks for confirmation. Only the confirm button calls cancelOrder, and both
                // buttons dismiss the shared dialog first.
                dialog = CommonUtils.getAlertEatDialog(getActivity(), R.string.order_cancel_tips, R.string
                        .confirm, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        cancelOrder(orderList.get(position).getOrderId());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onTakingCodeClick(View view, int position) {
                // Always passes code type 2, so the dialog shows the HTML form with the order's
                // taking code.
                showSelfPickCodeDialog(orderList.get(position).getTakingCode(), 2, orderList.get(position).getShopType());
            }

            @Override
            public void onBuyClick(View view, int position) {

            }

            @Override
            public void onEvaluateClick(View view, final int position) {
                // The evaluate page opens only when the shop check returns "0". For any other
                // status, checkShopStatus has already shown the server message, and the list is
                // then cleared and reloaded at whatever page pageNo currently holds.
                checkShopStatus(orderList.get(position).getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object obj) {
                        if ("0".equals((String) obj)) {
                            Intent intent = new Intent(getActivity(), EatEvaluateAty.class);
                            // The order goes in as a Serializable extra, so the cast requires
                            // NewFunOrderInfo to be serializable.
                            intent.putExtra("evalutate", (Serializable) orderList.get(position));
                            startActivity(intent);
                        } else {
                            orderList.clear();
                            orderAdapter.notifyDataSetChanged();
                            reloadOrders();
                        }
                    }
                });
            }

            @Override
            public void onContinuePlayClick(View view, final int position) {
                checkShopStatus(orderList.get(position).getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object obj) {
                        if ("0".equals((String) obj)) {
                            // Status "0" opens the simple payment popup for this single order.
                            showPayPop(orderList.get(position), -1);
                        } else {
                            orderList.clear();
                            orderAdapter.notifyDataSetChanged();
                            reloadOrders();
                        }
                    }
                });
            }

            @Override
            public void onEatBuyClick(View view, int position) {
                // Only a non-"0" status acts here, by clearing and reloading the list.
                checkShopStatus(orderList.get(position).getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object obj) {
                        if (!"0".equals((String) obj)) {
                            orderList.clear();
                            orderAdapter.notifyDataSetChanged();
                            reloadOrders();
                        }
                    }
                });
            }

            @Override
            public void onGoToEatShop(View view, int position) {
                // A non-"0" status adds a shop-invalid toast on top of the server message that
                // checkShopStatus already showed.
                checkShopStatus(orderList.get(position).getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object obj) {
                        if (!"0".equals((String) obj)) {
                            CommonUtils.showToast(getActivity(), "店铺已失效");
                        }
                    }
                });
            }

            @Override
            public void onShareClick(View view, final int position, final int shareType) {
                try {
                    // Only shareType 1 does anything. On status "0", an empty WeChat name on the
                    // member stored in BaseApplication.dataMap shows showAlerHongbaoDialog;
                    // otherwise the order's team coupon URL opens in the web view. Status "11"
                    // reloads the list by calling onResume again.
                    checkShopStatus(orderList.get(position).getShopId(), 0, new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object obj) {
                            if ("0".equals((String) obj)) {
                                if (shareType == 1) {
                                    // Any exception from the member lookup chain is printed and
                                    // the tap ends there.
                                    try {
                                        if (TextUtils.isEmpty(((Member) BaseApplication.getInstance().dataMap.get("member")).getUser().getWechatName())) {
                                            CommonUtils.showAlerHongbaoDialog(getActivity());
                                        } else {
                                            Intent intent = new Intent(getActivity(), WebViewHomeAty.class);
                                            intent.putExtra("url", orderList.get(position).getTeamCouponUrl());
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("11".equals((String) obj)) {
                                onResume();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(View view, final int position) {
                // The prompt depends on status: 3 uses order_cancel_tips_2 and any other status
                // uses order_cancel_tips_3. Confirm calls cancelOrder.
                dialog = CommonUtils.getAlertEatDialog(getActivity(), orderList.get(position).getStatus() == 3 ? R.string.order_cancel_tips_2 : R.string.order_cancel_tips_3, R.string
                        .confirm, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        cancelOrder(orderList.get(position).getOrderId());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onTakeDiscount(View view, int position) {
                // Opens the same product web page as tapping a row with status 1 or 2.
                Intent i = new Intent(getActivity(), WebViewHomeAty.class);
                i.putExtra("isShowRefresh", true);
                i.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + orderList.get(position).getOrderId());
                startActivity(i);
            }

            @Override
            public void onPacketClick(View view, int position) {
                Intent intent = new Intent(getActivity(), WaitPublishPlusAty.class);
                intent.putExtra("orderBuyId", orderList.get(position).getOrderId());
                startActivity(intent);
            }

            @Override
            public void onPlayCancelClick(View view, final int position) {
                // Confirm calls payCancelOrder, which goes to the plus order cancel endpoint
                // rather than cancelInvalidOrder.
                dialog = CommonUtils.getAlertEatDialog(getActivity(), R.string.order_cancel_tips, R.string
                        .confirm, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        payCancelOrder(orderList.get(position).getOrderId());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onContinuePayClick(View view, final int position) {
                // Runs the plus-shop check with isSell false. On "0" it opens the full payment
                // popup with a one-element order id array; otherwise it adds the shop-invalid
                // toast.
                checkPlusStatus(orderList.get(position).getShopId(), false, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object obj) {
                        if ("0".equals((String) obj)) {
                            String[] orders = new String[]{orderList.get(position).getOrderId()};
                            showPay(orderList.get(position), orders);
                        } else {
                            CommonUtils.showToast(getActivity(), "店铺已失效");
                        }
                    }
                });

            }

            @Override
            public void onPayShareClick(View view, int position, int shareType) {
                // Same share flow as onShareClick with shareType 1, but with no shop check first.
                if (shareType == 1) {
                    try {
                        if (TextUtils.isEmpty(((Member) BaseApplication.getInstance().dataMap.get("member")).getUser().getWechatName())) {
                            CommonUtils.showAlerHongbaoDialog(getActivity());
                        } else {
                            Intent intent = new Intent(getActivity(), WebViewHomeAty.class);
                            intent.putExtra("url", orderList.get(position).getTeamCouponUrl());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPayToShopClick(View view, final int position) {
                // After a "0" plus-shop check, openShopMain fetches the shop type to choose
                // between the plain and plus shop pages.
                checkPlusStatus(orderList.get(position).getShopId(), false, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object obj) {
                        if ("0".equals((String) obj)) {
                            openShopMain(orderList.get(position));
                        } else {
                            CommonUtils.showToast(getActivity(), "店铺已失效");
                        }
                    }
                });

            }

            @Override
            public void onPayEvaluateClick(View view, int position) {
                Intent intents = new Intent(getActivity(), EfunPlusEvaluateAty.class);
                intents.putExtra("orderBuyId", orderList.get(position).getOrderId());
                startActivity(intents);
            }
        });
    }


    /**
     * Builds the full payment popup with type 9. Cash and points are passed as empty strings
     * unless above zero, and the points value is divided by 100 before formatting.
     */
    public void showPay(NewFunOrderInfo order, String[] orderId) {
        payPopup = new SelectPayWayPopup(
                getActivity(),
                CommonUtils.priceFormat(order.getCost()),
                order.getCash() > 0 ? CommonUtils.priceFormat(order.getCash()) : "",
                order.getUseIntegral() > 0 ? CommonUtils.priceFormat(order.getUseIntegral() / 100) : "",
                orderId, 9, order.getOpenPayWay(), CommonUtils.priceFormat(order.getOrderPrice()), order.getShopName()
        );
        // On dismiss, the window returns to full opacity and events 6107 and 6404 are posted to
        // any subscribers.
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(getActivity(), 1f);
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(6404));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // The popup is anchored at lin_main of this fragment's view; the local rootView shadows
        // the field.
        View rootView = this.rootView.findViewById(R.id.lin_main);
        payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to 0.6 while the popup is up; both popups restore 1.0 in their
        // dismiss listeners.
        CommonUtils.backgroundAlpha(getActivity(), 0.6f);
    }


    /**
     * Shows or hides the list and switches load-more with it, so an empty list cannot start
     * paging.
     */
    private void setListVisible(boolean isVisible) {
        if (isVisible) {
            rvEatOrder.setVisibility(View.VISIBLE);
            refreshCollect.setLoadMore(true);
        } else {
            rvEatOrder.setVisibility(View.GONE);
            refreshCollect.setLoadMore(false);
        }
    }

    /**
     * Builds the simple popup with only the cost, the order id and type 4. Its dismiss listener
     * only restores opacity and posts no events.
     */
    public void showPayPop(NewFunOrderInfo order, int tag) {
        String[] orderId = new String[]{order.getOrderId()};
        payPopupSimple = new SelectPayWayPopup(
                getActivity(),
                CommonUtils.priceFormat(order.getCost()),
                orderId,
                4
        );
        payPopupSimple.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(getActivity(), 1f);
            }
        });
        View rootView = this.rootView.findViewById(R.id.lin_main);
        payPopupSimple.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(getActivity(), 0.6f);
    }

    /**
     * codeType 2 builds HTML with the label and the code in two font colours, the code in bold.
     * Any other value gives a plain self-pick code label.
     */
    private void showSelfPickCodeDialog(String code, int codeType, int shopType) {
        String htmlCode = "自提码：" + code;
        if (codeType == 2) {
            htmlCode = "<font color=\"#333333\">" + "验证码：" + "</font>" +
                    "<font color=\"#ff2f40\"> <strong>" + code + "</strong></font>";
        }
        // This local dialog is shown directly and never stored in the dialog field.
        Dialog dialog = CommonUtils.showAlerEattDialogOneBt(getActivity(), htmlCode, shopType);
        dialog.show();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 设置用户可见性
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 933:
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                reloadOrders();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ActivityResultEvent event) {
        switch (event.code) {
        }
    }


    /**
     * Fetches shop info and routes by its type; for example, type 3 opens EfunPlusShopAty and type
     * 2 opens EatShopMainAty. A non-"0" status only closes the loading dialog.
     */
    private void openShopMain(NewFunOrderInfo order) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", order.getShopId());
        if (shopMainCall != null) {
            shopMainCall.cancel(true);
            shopMainCall = null;
        }
        shopMainCall = RequestHelper.postFormData(getActivity(), EatUrls.EatCartUrls.shopInfo, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if ("0".equals(jsonResult.getStatus())) {
                    // shop types above 2 open the plus shop page
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(jsonResult.getData()));
                    int type = jsonObject.getIntValue("type");
                    if (2 < type) {
                        openPlusShop(order.getShopId());
                    } else {
                        Intent intent = new Intent(getActivity(), EatShopMainAty.class);
                        intent.putExtra("SHOP_ID", order.getShopId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void openPlusShop(String shopId) {
        Intent intent = new Intent(getActivity(), EfunPlusShopAty.class);
        intent.putExtra("SHOP_ID", shopId);
        startActivity(intent);
    }

    /**
     * Claims using the order's pack id and the login token. Any status except "2" opens the
     * product detail for that pack, and the server message is toasted in every case.
     */
    public void luckOrder(final EatFunOrderInfo orderInfo) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("efunPickId", orderInfo.getPackId());
        if (luckOrderCall != null) {
            luckOrderCall.cancel(true);
            luckOrderCall = null;
        }
        luckOrderCall = RequestHelper.postFormData(getActivity(), EatUrls.EatOrderUrls.claimPrize, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (!jsonResult.getStatus().equals("2")) {
                    Intent intent = new Intent(getActivity(), EatProductDeatilAty.class);
                    intent.putExtra("packId", orderInfo.getPackId());
                    startActivity(intent);
                }
                CommonUtils.showToast(getActivity(), jsonResult.getMsg());
            }
        });

    }

    /**
     * On "0", a success toast is shown and the list restarts at page 1. Otherwise the server
     * message is shown and the list is kept.
     */
    public void cancelOrder(String orderId) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        if (cancelOrderCall != null) {
            cancelOrderCall.cancel(true);
            cancelOrderCall = null;
        }
        cancelOrderCall = RequestHelper.postFormData(getActivity(), EatUrls.EatOrderUrls.cancelInvalidOrder, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    CommonUtils.showToast(getActivity(), "取消成功");
                    pageNo = 1;
                    orderList.clear();
                    orderAdapter.notifyDataSetChanged();
                    reloadOrders();
                } else
                    CommonUtils.showToast(getActivity(), jsonResult.getMsg());
            }
        });

    }

    /**
     * Posts the shop id with isSell as an int. A non-"0" status shows the server message, then the
     * listener, if set, receives the raw status string so the caller can branch on it.
     */
    public void checkShopStatus(String shopId, int status, final ObjectDatasListener listener) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", status);
        if (checkShopCall != null) {
            checkShopCall.cancel(true);
            checkShopCall = null;
        }
        checkShopCall = RequestHelper.postFormData(getActivity(), EatUrls.EatOrderUrls.checkShopStatus, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(getActivity(), jsonResult.getMsg());
                }
                if (listener != null) {
                    listener.onObjectDatas(jsonResult.getStatus());
                }
            }
        });
    }

    /**
     * Same contract as checkShopStatus, but sent to the plus order API with isSell as a boolean.
     */
    public void checkPlusStatus(String shopId, boolean status, final ObjectDatasListener listener) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", status);
        if (checkPlusCall != null) {
            checkPlusCall.cancel(true);
            checkPlusCall = null;
        }
        checkPlusCall = RequestHelper.postFormData(getActivity(), ApiUrls.OrderListApi.checkShopStatusUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(getActivity(), jsonResult.getMsg());
                }
                if (listener != null) {
                    listener.onObjectDatas(jsonResult.getStatus());
                }
            }
        });
    }

    /**
     * Every reload in this class goes through here, so the loading dialog is shown for each one.
     */
    private void reloadOrders() {
        loadOrders(true);
    }

    /**
     * Requests page pageNo with 20 rows and the login token, and appends the result to orderList.
     * isLoading only controls the loading dialog.
     */
    private void loadOrders(final boolean isLoading) {
        if (isLoading)
            loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("token", BaseApplication.getInstance().token);
        if (orderListCall != null) {
            orderListCall.cancel(true);
            orderListCall = null;
        }
        orderListCall = RequestHelper.postFormData(getActivity(), ApiUrls.OrderListApi.orderBuyListUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (isLoading)
                    loadingDialog.dismiss();
                // Both refresh indicators are stopped, whichever gesture started the load.
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                // The response data is round-tripped through JSON to map it onto GetResult.
                GetResult result = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                if (result == null) {
                    // With no data, the page step is undone so the next load-more asks for the
                    // same page. For example, pageNo 3 falls back to 2 and the next load-more
                    // requests 3 again; page 1 stays 1.
                    if (pageNo > 1)
                        pageNo--;
                    return;
                }
                // Reaching the last page turns off load-more. It is turned on again only by a
                // refresh or by setListVisible(true) for a page that is not the last.
                if (result.isLastPage()) {
                    refreshCollect.setLoadMore(false);
                }
                // New rows are appended, so any caller that wants a fresh list clears orderList
                // first.
                orderList.addAll(JSON.parseArray(JSON.toJSONString(result.getList()), NewFunOrderInfo.class));
                orderAdapter.notifyDataSetChanged();
                // If the list is still empty after appending, the list and its load-more are
                // hidden and the empty-state block is shown.
                if (orderList.size() <= 0) {
                    setListVisible(false);
                    relMyindentNull.setVisibility(View.VISIBLE);
                    tvIndentNull.setText(getText(R.string.indent_list_null_tips));
                    tvBuyTips.setVisibility(View.VISIBLE);
                    btIndentToSee.setText(getText(R.string.go_and_see));
                } else {
                    // setListVisible(true) turns load-more on, so the last-page check is repeated
                    // here to turn it back off.
                    setListVisible(true);
                    if (result.isLastPage()) {
                        refreshCollect.setLoadMore(false);
                    }
                    relMyindentNull.setVisibility(View.GONE);
                    // Event 6400 carries the first order in the list to other subscribers.
                    MessageEvent messageEvent = new MessageEvent(6400);
                    messageEvent.data = orderList.get(0);
                    EventBus.getDefault().post(messageEvent);
                }

                // extendParas is read from the raw response data, not from GetResult.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(jsonResult.getData())).getJSONObject("extendParas");
                adFlag = jsonObject.getBoolean("adType");
                // scrollPosition is never changed in this class, so a first-page load scrolls
                // back to the top.
                if (pageNo == 1) {
                    rvEatOrder.scrollToPosition(scrollPosition);
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters the subscriber registered in onCreateView and releases the ButterKnife
        // binding. This keeps register and unregister paired, since EventBus rejects a second
        // register of the same subscriber; rootView itself is kept for the next onCreateView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Cancels through the plus order API using orderBuyId and the token. Success reloads from page
     * 1; failure shows the server message.
     */
    public void payCancelOrder(String orderId) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderBuyId", orderId);
        params.put("token", BaseApplication.getInstance().token);
        if (payCancelCall != null) {
            payCancelCall.cancel(true);
            payCancelCall = null;
        }
        payCancelCall = RequestHelper.postFormData(getActivity(), ApiUrls.OrderListApi.cancelOrderBuyUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    CommonUtils.showToast(getActivity(), "取消成功");
                    pageNo = 1;
                    orderList.clear();
                    orderAdapter.notifyDataSetChanged();
                    reloadOrders();
                } else
                    CommonUtils.showToast(getActivity(), jsonResult.getMsg());
            }
        });
    }

}
