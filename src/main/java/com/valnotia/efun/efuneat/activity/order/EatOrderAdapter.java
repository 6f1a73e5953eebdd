/*
 * Feeds a RecyclerView with two kinds of order rows built from one list of NewFunOrderInfo: rows
 * whose order type is 2 get the payment layout and PayViewHolder, and all others get the eat
 * layout and EatViewHolder. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder first resets a holder's bottom buttons and then shows
 * those listed in the order's button list, because recycled holders keep their earlier visibility.
 * Taps are forwarded to an OnItemClickListener2 with the adapter position, except a tap on a
 * payment row, which opens a detail screen chosen by the order status. The listener must be set
 * before holders are created, since each holder wires its click handlers only in its constructor.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.order.neworderlist.BtnsInfo;
import com.valnotia.efun.efuneat.activity.order.neworderlist.NewFunOrderInfo;
import com.valnotia.efun.efunplus.activity.order.PayCancelDeatilNewAty;
import com.valnotia.efun.efunplus.activity.order.PayFinishDeatilAty;
import com.valnotia.efun.efunplus.activity.order.PayWaitDeatilNewAty;
import com.valnotia.efun.efunplus.activity.order.WaitPublishPlusAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EatOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; changes the caller makes to this list show up only after a
     * notify call on the adapter.
     */
    private List<NewFunOrderInfo> orders;
    /**
     * Read by each holder's constructor; holders built while it is null get no click handlers at
     * all.
     */
    private OnItemClickListener2 onItemClickListener;
    /**
     * Prepended to every shop logo path. It is captured once in the constructor, so a later change
     * to the configured image URL does not reach an existing adapter.
     */
    private String imageUrlPrefix;
    private List<CountDownTimer> countDownTimers;
    /**
     * Returned from getItemViewType and compared in onCreateViewHolder; the two values only need
     * to differ from each other.
     */
    private final int TYPE_PAY = 2;
    private final int TYPE_EAT = 1;

    public EatOrderAdapter(Context context,List<NewFunOrderInfo> orders){
        this.context = context;
        this.orders = orders;
        imageUrlPrefix = AppConfig.getImageUrl()+"";
        countDownTimers = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {

        // Only orderType 2 maps to the payment layout; any other value, including unexpected ones,
        // falls back to the eat layout.
        if (orders.get(position).getOrderType()==2){
            return TYPE_PAY;
        }else {
            return TYPE_EAT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType==TYPE_PAY){
            // Inflating with a null parent leaves the root without layout params, so width
            // MATCH_PARENT and height WRAP_CONTENT are set by hand to make the row span the list.
            View view = LayoutInflater.from(context).inflate(R.layout.item_plus_order_new,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new PayViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_eat_order_new, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new EatViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by the holder's class rather than the view type; the two agree because
        // onCreateViewHolder picks the class from that type.
        if (holder instanceof EatViewHolder){
            bindEatViewHolder((EatViewHolder) holder,orders.get(position),position);
        }else {
            PayViewHolder holder2 = (PayViewHolder) holder;
            // The reset must come before the button loop below, which only ever switches buttons
            // on; without it a recycled holder would keep the buttons of the row it showed before.
            bindPayViewHolder(holder2);
            NewFunOrderInfo info = orders.get(position);
            ImageLoader.showImgFit(this.context, imageUrlPrefix + info.getShopLogo(), holder2.imgPlusShopLogo);//获取商家logo
            holder2.tvPayShopName.setText(info.getShopName());//获取商家名字
            holder2.tvPlusTime.setText(info.getOrderTime()); //获取订单的时间
            holder2.tvPayState.setText(info.getStatusDesc());//不同的状态
            // The order price is converted with Double.valueOf, formatted by
            // CommonUtils.priceFormat and prefixed with the yuan sign.
            holder2.tvPlusMoney.setText("¥"+ CommonUtils.priceFormat(Double.valueOf(info.getOrderPrice())));

            //订单底部状态
            List<BtnsInfo> btns = info.getBtns();
            // A null or empty button list hides the whole bottom bar. Otherwise each entry's type
            // shows one button: 1 cancel, 2 continue, 3 raffle, 4 share (also taking its label
            // from the entry), 6 evaluate. Type 5 and unlisted values show nothing, and duplicate
            // entries just show the same button again.
            if (btns!=null&&btns.size()!=0){
                holder2.layoutPlayBottom.setVisibility(View.VISIBLE);
                for (BtnsInfo btn:btns){
                    switch (btn.getType()){
                        case 1:holder2.tvPlayCancel.setVisibility(View.VISIBLE);
                            break;
                        case 2:holder2.tvPlayContinue.setVisibility(View.VISIBLE);
                            break;
                        case 3:holder2.tvRaffle.setVisibility(View.VISIBLE);
                            break;
                        case 4:holder2.tvPlayShare.setText(btn.getText());
                            holder2.tvPlayShare.setVisibility(View.VISIBLE);
                            break;
                        case 6:holder2.tvPlayEvaluate.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }else {
                holder2.layoutPlayBottom.setVisibility(View.GONE);
            }

        }
    }

    private void bindEatViewHolder(EatViewHolder holder,NewFunOrderInfo info,int position){

        ImageLoader.showImgFit(this.context, imageUrlPrefix + info.getShopLogo(), holder.imgShop);//获取商家logo
        // With two or more products the count is appended after the name. Worked example: the name
        // "ABCDEFGHI" (9 characters) with proCount 3 becomes "ABCDEF...等3件商品", and a 5-character
        // name with proCount 2 keeps the full name before the count suffix.
        if (info.getProCount()>=2){
            holder.tvEatProduct.setText((info.getProName().length()>=7)?(info.getProName().substring(0, 6)+"..."+"等"+info.getProCount()+"件商品"):(info.getProName()+"等" +info.getProCount()+"件商品"));
        }else{
            // A null product name throws inside length(); it is caught here, and the product
            // TextView is cleared.
            try{
                // With fewer than two products only the name is shown, cut to its first six
                // characters plus "..." once it reaches seven characters; a 6-character name
                // passes unchanged.
                holder.tvEatProduct.setText(info.getProName().length()>=7?(info.getProName().substring(0, 6)+"..."):info.getProName());
            }catch (Exception e){
                e.printStackTrace();
                holder.tvEatProduct.setText("");
            }

        }
        holder.tvName.setText(info.getShopName());
        holder.tvEatTime.setText(info.getOrderTime());
        holder.tvState.setText(info.getStatusDesc());
        holder.tvEatMoney.setText("¥"+CommonUtils.priceFormat(Double.valueOf(info.getOrderPrice())));
        // Hides all nine bottom buttons before the loop below re-shows the listed ones, so
        // recycled rows start clean. tvTakenIn and tvNoTakenIn are not mapped to any button type
        // here, so they stay hidden.
        setTextViewUnVisibility(holder);

        //订单底部状态
        List<BtnsInfo> btns = info.getBtns();
        // Button types map as 1 cancel, 2 tvPlayIng, 3 discount, 4 share (with the entry's text),
        // 5 taking code and 6 tvShow; any other type is skipped. An empty or null list hides the
        // bar, and vieEatLine is left as it was.
        if (btns!=null&&btns.size()!=0){
            holder.layoutBottom.setVisibility(View.VISIBLE);
            for (BtnsInfo btn:btns){
                switch (btn.getType()){
                    case 1:holder.tvCancel.setVisibility(View.VISIBLE);
                        break;
                    case 2:holder.tvPlayIng.setVisibility(View.VISIBLE);
                        break;
                    case 3:holder.tvDiscount.setVisibility(View.VISIBLE);
                        break;
                    case 4:holder.tvShare.setVisibility(View.VISIBLE);
                        holder.tvShare.setText(btn.getText());
                        break;
                    case 5:holder.tvTakenCode.setVisibility(View.VISIBLE);
                        break;
                    case 6:holder.tvShow.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }else {
            holder.layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the bottom bar and divider back to visible and hides all five buttons, giving
     * onBindViewHolder a known starting state; layoutTypeItem is not touched.
     */
    private void bindPayViewHolder(PayViewHolder holder){
        //先重置底部按钮的显示状态
        holder.layoutPlayBottom.setVisibility(View.VISIBLE);
        holder.tvPlayShare.setVisibility(View.GONE);
        holder.tvRaffle.setVisibility(View.GONE);
        holder.tvPlayCancel.setVisibility(View.GONE);
        holder.tvPlayContinue.setVisibility(View.GONE);
        holder.tvPlayEvaluate.setVisibility(View.GONE);
        holder.viewPlusLine.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the evaluate button and sets the used-status text; it changes only these two views and
     * leaves every other button as the holder had it.
     */
    public void WaitComment(EatViewHolder holder){
        holder.tvShow.setVisibility(View.VISIBLE);
        holder.tvState.setText(context.getString(R.string.eat_order_aldery_use));
    }

    /**
     * Decides a usable order's buttons in steps, each later step overriding earlier ones. Share
     * follows is_open_666, and the taking-code button needs isCheck 0 and a non-empty code. Then
     * canCancel 1 or shopHasProblem 1 hides both code and share and shows cancel. Example: isCheck
     * 0, code present and canCancel 1 ends with cancel visible and the code hidden. Views not
     * named here keep their prior state.
     */
    public void WaitUse(EatViewHolder holder,EatFunOrderInfo info){
        if (info.getIsClose()==0){
            if (info.getIs_open_666()==0){
                holder.tvShare.setVisibility(View.GONE);
            }else {
                holder.tvShare.setVisibility(View.VISIBLE);
                holder.tvShare.setText(info.getRed_button_word());
            }
            if (info.getIsCheck()==0){
                if (TextUtils.isEmpty(info.getTakingCode())){
                    holder.tvTakenCode.setVisibility(View.GONE);
                }else {
                    holder.tvTakenCode.setVisibility(View.VISIBLE);
                }
            }else {
                holder.tvTakenCode.setVisibility(View.GONE);
            }

            switch (info.getCanCancel()){
                case 0:
                    break;
                case 1:holder.tvTakenCode.setVisibility(View.GONE);
                    holder.tvShare.setVisibility(View.GONE);
                    holder.tvCancel.setVisibility(View.VISIBLE);
                    break;
            }

            if (info.getShopHasProblem()==1){
                holder.tvShare.setVisibility(View.GONE);
                holder.tvTakenCode.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.VISIBLE);
            }
            holder.tvState.setText(context.getString(R.string.eat_order_wait_urse));
        }else {
            holder.tvState.setText("已关闭");
            holder.layoutBottom.setVisibility(View.GONE);
            holder.vieEatLine.setVisibility(View.GONE);
        }

    }

    /**
     * Only expire values 0 and 1 act; any other value changes nothing. An expired order gets the
     * closed text but keeps its buttons as they were.
     */
    public void WaitPayment(EatViewHolder holder,EatFunOrderInfo info){
        switch (info.getExpire()){
            case 1:holder.tvState.setText("已关闭");
                break;
            case 0:holder.tvState.setText(context.getString(R.string.efun_order_wait_msg));
                // When cancellation is not allowed, the continue button shows, unless the shop has
                // a problem, which swaps it for cancel. When cancellation is allowed, the bottom
                // bar, divider and cancel are forced visible. Other canCancel values leave the
                // buttons alone.
                switch (info.getCanCancel()){
                    case 0:holder.tvPlayIng.setVisibility(View.VISIBLE);
                        holder.tvCancel.setVisibility(View.GONE);
                        if (info.getShopHasProblem()==1){
                            holder.tvCancel.setVisibility(View.VISIBLE);
                            holder.tvPlayIng.setVisibility(View.GONE);
                        }
                        break;
                    case 1:holder.layoutBottom.setVisibility(View.VISIBLE);
                        holder.vieEatLine.setVisibility(View.VISIBLE);
                        holder.tvCancel.setVisibility(View.VISIBLE);
                        holder.tvPlayIng.setVisibility(View.GONE);
                        break;

                }
                break;
        }
    }
    /**
     * Chooses the buttons for a revealed order from canCancel, then the status text from expire.
     * The two switches are independent, so an expired order still gets its buttons set.
     */
    public void AlreadyMakeKnomn(EatViewHolder holder,EatFunOrderInfo info){
        switch (info.getCanCancel()){
            case 0:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvBuy.setVisibility(View.VISIBLE);
                // isAllTurnover 1 shows the buy button with the str_product_puy label and hides
                // discount; any other value shows discount instead of buy. A shop problem then
                // overrides both, leaving only cancel.
                if (info.getIsAllTurnover() == 1) {
                    holder.tvBuy.setText(R.string.str_product_puy);
                    holder.tvDiscount.setVisibility(View.GONE);
                } else {
                    holder.tvDiscount.setVisibility(View.VISIBLE);
                    holder.tvBuy.setVisibility(View.GONE);
                }

                if (info.getShopHasProblem()==1){
                    holder.tvCancel.setVisibility(View.VISIBLE);
                    holder.tvPlayIng.setVisibility(View.GONE);
                    holder.tvBuy.setVisibility(View.GONE);
                    holder.tvDiscount.setVisibility(View.GONE);
                }
                break;
            case 1:holder.layoutBottom.setVisibility(View.VISIBLE);
                holder.vieEatLine.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvBuy.setVisibility(View.GONE);
                break;
        }
        // expire 0 gives the revealed text and 1 the closed text; other values keep whatever
        // tvState showed.
        switch (info.getExpire()){
            case 0:holder.tvState.setText("已揭晓");
                break;
            case 1:holder.tvState.setText("已关闭");
                break;
        }
    }

    /**
     * Shared reset used by bindEatViewHolder; it hides buttons only and leaves layoutBottom and
     * vieEatLine untouched.
     */
    public void setTextViewUnVisibility(EatViewHolder holder){
        holder.tvShare.setVisibility(View.GONE);
        holder.tvNoTakenIn.setVisibility(View.GONE);
        holder.tvTakenIn.setVisibility(View.GONE);
        holder.tvDiscount.setVisibility(View.GONE);
        holder.tvShow.setVisibility(View.GONE);
        holder.tvTakenCode.setVisibility(View.GONE);
        holder.tvBuy.setVisibility(View.GONE);
        holder.tvPlayIng.setVisibility(View.GONE);
        holder.tvCancel.setVisibility(View.GONE);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever requested and the other callbacks
        // never index into it.
        return (orders==null?0:orders.size());
    }

    /**
     * Row for payment orders (orderType 2); its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class PayViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_puls_shop)
        ImageView imgPlusShopLogo;
        @BindView(R.id.tv_pluy_shop_name)
        TextView tvPayShopName;
        @BindView(R.id.tv_pluy_order_state_msg)
        TextView tvPayState;
        @BindView(R.id.layout_play_bottom)
        LinearLayout layoutPlayBottom;
        @BindView(R.id.layout_type_item)
        LinearLayout layoutTypeItem;
        @BindView(R.id.play_order_share)
        TextView tvPlayShare;
        @BindView(R.id.tv_play_order_raffle)
        TextView tvRaffle;
        @BindView(R.id.tv_play_order_cancel)
        TextView tvPlayCancel;
        @BindView(R.id.tv_play_order_continue)
        TextView tvPlayContinue;
        @BindView(R.id.tv_play_order_evaluate)
        TextView tvPlayEvaluate;
        @BindView(R.id.item_plus_order)
        LinearLayout layoutPlusOrder;
        @BindView(R.id.tv_plus_time)
        TextView tvPlusTime;
        @BindView(R.id.tv_plus_money)
        TextView tvPlusMoney;
        @BindView(R.id.view_plus_line)
        View viewPlusLine;
        public PayViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // Handlers are attached once per holder, here, and only if a listener exists at this
            // moment; setting a listener later does not reach holders already created. Each
            // callback reads getAdapterPosition at tap time, so it follows the row after moves,
            // and it may be RecyclerView.NO_POSITION while updates are pending.
            if (onItemClickListener!=null){
                tvRaffle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onPacketClick(v,getAdapterPosition());
                    }
                });
                tvPlayCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onPlayCancelClick(v,getAdapterPosition());
                    }
                });
                tvPlayContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onContinuePayClick(v,getAdapterPosition());
                    }
                });
                tvPlayShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment share always reports code 1.
                        onItemClickListener.onPayShareClick(v,getAdapterPosition(),1);
                    }
                });
                tvPayShopName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onPayToShopClick(v,getAdapterPosition());
                    }
                });
                tvPlayEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onPayEvaluateClick(v,getAdapterPosition());
                    }
                });
                layoutPlusOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap during pending adapter changes yields NO_POSITION and is ignored,
                        // since orders.get(-1) would throw.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION){
                            return;
                        }
                        NewFunOrderInfo info = orders.get(position);
                        Intent intent;
                        // Status picks the screen: 0 the waiting-payment detail, 1 the
                        // waiting-draw detail, 2 a web page, -1 the cancelled detail, and any
                        // other value the finished-payment detail. The default label sits before
                        // case -1 but only catches values that no case names. Each native screen
                        // receives the order id as orderBuyId.
                        switch (info.getStatus()){
                            case 0://待付款跳转
                                 intent = new Intent(context, PayWaitDeatilNewAty.class);
                                intent.putExtra("orderBuyId",info.getOrderId());
                                context.startActivity(intent);
                                break;
                            case 1: //待开奖跳转
                                 intent = new Intent(context, WaitPublishPlusAty.class);
                                intent.putExtra("orderBuyId",info.getOrderId());
                                context.startActivity(intent);
                                break;
                            case 2://跳转到网页
                                intent = new Intent(context, WebViewHomeAty.class);
                                // The web page gets the session token from BaseApplication and the
                                // order id as query parameters appended to the discount URL.
                                // can_back false and isShowRefresh true are passed as extras to
                                // WebViewHomeAty.
                                String tokenParams = ("?token=" + BaseApplication.getInstance().token + "&orderBuyId="+info.getOrderId());
                                intent.putExtra("url", ApiUrls.OrderListApi.toEfunDiscountUrl + tokenParams);
                                intent.putExtra("can_back", false);
                                intent.putExtra("isShowRefresh", true);
                                context.startActivity(intent);
                                break;
                            default://其他状态跳转到支付完成
                                 intent = new Intent(context, PayFinishDeatilAty.class);
                                intent.putExtra("orderBuyId",info.getOrderId());
                                context.startActivity(intent);
                                break;
                            case -1://已取消跳转到取消订单详情
                                intent = new Intent(context, PayCancelDeatilNewAty.class);
                                intent.putExtra("orderBuyId",info.getOrderId());
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Row for every order whose type is not 2; it is filled by bindEatViewHolder.
     */
    class EatViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_shop)
        ImageView imgShop;
        @BindView(R.id.tv_eat_shop_name)
        TextView tvName;
        @BindView(R.id.tv_eat_status)
        TextView tvState;
        @BindView(R.id.tv_eat_product)
        TextView tvEatProduct;
        @BindView(R.id.eat_order_share)
        TextView tvShare;
        @BindView(R.id.item_order)
        LinearLayout itemEat;
        @BindView(R.id.tv_eat_order_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_eat_order_taken_in)
        TextView tvTakenIn;
        @BindView(R.id.tv_eat_order_no_taken_in)
        TextView tvNoTakenIn;
        @BindView(R.id.tv_eat_order_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_eat_order_taken_code)
        TextView tvTakenCode;
        @BindView(R.id.tv_eat_order_buy)
        TextView tvBuy;
        @BindView(R.id.tv_eat_order_show)
        TextView tvShow;
        @BindView(R.id.tv_eat_order_buying)
        TextView tvPlayIng;
        @BindView(R.id.ll_bottom_eat)
        LinearLayout layoutBottom;
        @BindView(R.id.vime_line)
        View vieEatLine;
        @BindView(R.id.tv_eat_time)
        TextView tvEatTime;
        @BindView(R.id.tv_eat_money)
        TextView tvEatMoney;

        public EatViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            // Same rule as the payment holder: without a listener at construction these views stay
            // unclickable. Positions are read at tap time and passed through unchecked.
            if (onItemClickListener!=null){
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onCancel(v,getAdapterPosition());
                    }
                });

                tvPlayIng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onContinuePlayClick(v,getAdapterPosition());
                    }
                });

                tvDiscount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onTakeDiscount(v,getAdapterPosition());
                    }
                });

                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The eat share also always reports code 1.
                        onItemClickListener.onShareClick(v,getAdapterPosition(),1);
                    }
                });

                tvTakenCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onTakingCodeClick(v,getAdapterPosition());
                    }
                });

                tvShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onEvaluateClick(v,getAdapterPosition());
                    }
                });
                // A tap on the whole row goes to onItemClick; unlike the payment row, no screen is
                // opened here.
                itemEat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Callbacks receive the tapped view and the holder's adapter position at tap time; the
     * position indexes the list passed to the constructor.
     */
    public interface OnItemClickListener2{
        void onTakeDiscount(View view,int positoin);
        void onCancel(View view, int position);
        void onContinuePlayClick(View view,int position);
        void onShareClick(View view, int position, int code);
        void onPacketClick(View view, int position);
        void onTakingCodeClick(View view,int position);
        void onEvaluateClick(View view,int position);
        void onItemClick(View view,int position);
        void onPlayDiscountClick(View view,int position);
        void onPlayCancelClick(View view, int position);
        void onContinuePayClick(View view, int position);
        void onPayShareClick(View view, int position,int code);
        void onEatBuyClick(View view, int position);
        void onPayEvaluateClick(View view,int position);
        void onBuyClick(View view, int position);
        void onPayToShopClick(View view, int position);
        void onGoToEatShop(View view, int position);
        void onCancelOderClick(View view, int position);
    }
    /**
     * Must be called before the RecyclerView creates its holders, because each holder checks the
     * listener only in its constructor.
     */
    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
