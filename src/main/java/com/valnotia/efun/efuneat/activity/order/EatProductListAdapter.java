/*
 * Supplies ListView rows for a list of EatListProductInfo. The viewType fixed at construction
 * picks one of three row layouts: a plain product row (1), a row with a discount result and a
 * commit button (2), or a compact detail row (3). getView takes the product at the position,
 * reuses the holder kept in the view's tag, fills text and images, and attaches click handlers
 * that start EatOrderDetailAty or WebViewHomeAty. orderStatus, pageMode, hideButton and rowLimit
 * only change what is visible or clickable. getCount calls size() on the list, so the list passed
 * in must not be null.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class EatProductListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as the caller's list object; getCount and getView read it on each call, so its size and
     * contents at draw time decide the rows.
     */
    private List<EatListProductInfo> productList;
    /*
    * 1 列表
    * 3 详情
    * */
    private int viewType;

    /**
     * Compared with 1 in layout 1 to enable the row click, and with 7 in layout 2 to hide the
     * commit button.
     */
    private int orderStatus;

    /**
     * 控制提交按钮与图标的显示
     */
    private int pageMode;

    /**
     * 为1时隐藏提交按钮
     */
    private int hideButton;

    private String imageUrlPrefix;
    /**
     * Set only by the second constructor and 0 otherwise; in layout 3 any value above 2 hides the
     * show image whatever pageMode is.
     */
    private int rowLimit;


    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    private int expire;

    /**
     * Sets hideButton but leaves rowLimit at 0, so the row limit never hides the show image for
     * adapters built this way.
     */
    public EatProductListAdapter(Context context, int viewType, int orderStatus, List<EatListProductInfo> productList, int pageMode, int hideButton) {
        this.context = context;
        this.productList = productList;
        this.viewType = viewType;
        this.orderStatus = orderStatus;
        this.pageMode = pageMode;
        this.hideButton = hideButton;
        imageUrlPrefix = AppConfig.getImageUrl() + "";
    }

    /**
     * Sets rowLimit but leaves hideButton at 0, so hideButton never hides the commit button for
     * adapters built this way.
     */
    public EatProductListAdapter(Context context, int viewType, int orderStatus, int rowLimit, List<EatListProductInfo> productList, int pageMode) {
        this.context = context;
        this.productList = productList;
        this.viewType = viewType;
        this.orderStatus = orderStatus;
        this.pageMode = pageMode;
        this.rowLimit = rowLimit;
        imageUrlPrefix = AppConfig.getImageUrl() + "";
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final EatListProductInfo product = productList.get(i);
        ProductViewHolder holder;
        // viewType never changes after construction, so a recycled view always comes from the same
        // layout and its tag can be cast to ProductViewHolder without a check.
        switch (viewType) {
            case 1:
                if (view == null) {
                    holder = new ProductViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_product_list, null);
                    holder.productImage = (ImageView) view.findViewById(R.id.img_product_eat);
                    holder.nameView = (TextView) view.findViewById(R.id.tv_product_eat_name);
                    holder.skuView = (TextView) view.findViewById(R.id.tv_product_eat_sku);
                    holder.numView = (TextView) view.findViewById(R.id.tv_product_eat_num);
                    holder.moneyView = (TextView) view.findViewById(R.id.tv_product_eat_money);
                    holder.discountView = (TextView) view.findViewById(R.id.tv_discount);
                    view.setTag(holder);
                } else {
                    holder = (ProductViewHolder) view.getTag();
                }
                // With orderStatus 1, each bind replaces the row's listener so it opens the order
                // detail for the product now at this position; with any other status no listener
                // is set here.
                if (1 == orderStatus) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String efunOrderId = product.getEfunOrderId();
                            Intent intent = new Intent(context, EatOrderDetailAty.class);
                            intent.putExtra("efunOrderId", product.getEfunOrderId());
                            context.startActivity(intent);
                        }
                    });
                }

                // 产品信息
                ImageLoader.showImgFit(context, imageUrlPrefix + product.getProImg(), holder.productImage);

                holder.nameView.setText(product.getProName());
                holder.skuView.setText(product.getProProp());
                holder.numView.setText("预付份数:" + product.getCount());
                // total must parse as a double, or Double.valueOf throws NumberFormatException and
                // the row is not drawn.
                holder.moneyView.setText("" + CommonUtils.priceFormat(Double.valueOf(product.getTotal())));

                break;
            case 2:
                if (view == null) {
                    holder = new ProductViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_product_list_wait, null);
                    holder.productImage = (ImageView) view.findViewById(R.id.img_product_eat);
                    holder.nameView = (TextView) view.findViewById(R.id.tv_product_eat_name);
                    holder.skuView = (TextView) view.findViewById(R.id.tv_product_eat_sku);
                    holder.numView = (TextView) view.findViewById(R.id.tv_product_eat_num);
                    holder.moneyView = (TextView) view.findViewById(R.id.tv_product_eat_money);
                    holder.discountView = (TextView) view.findViewById(R.id.tv_discount);
                    holder.bottomLayout = (LinearLayout) view.findViewById(R.id.ll_item_bottom);
                    holder.moneyTipsView = (TextView) view.findViewById(R.id.tv_money_tips);
                    holder.commitView = (TextView) view.findViewById(R.id.tv_eat_commit);
                    view.setTag(holder);
                } else {
                    holder = (ProductViewHolder) view.getTag();
                }
                // A recycled row may carry the previous product's visibility, so the bottom bar is
                // shown and the money view hidden before the discount branches decide again.
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.moneyView.setVisibility(View.INVISIBLE);

                // 产品信息
                ImageLoader.showImgFit(context, imageUrlPrefix + product.getProImg(), holder.productImage);
                holder.skuView.setText(product.getProProp());
                holder.nameView.setText(product.getProName());
                holder.moneyView.setText("¥" + product.getEqPrice());
                // Strike-through is added to the paint's existing flags, keeping the others.
                holder.moneyView.setPaintFlags(holder.moneyView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.numView.setText(product.getDisPrice());

                // Discount "-1" with type 1 shows the no-prize message: numView gets eqPrice, the
                // money view is emptied, and the commit button stays visible only when pageMode is
                // 0. Discount "8" with type 1 takes the else branch instead and shows "幸运8折", the
                // struck-through "¥" plus eqPrice, and disPrice in numView.
                if (product.getDiscount().equals("-1") && product.getDiscountType() == 1) {
                    holder.commitView.setVisibility(View.VISIBLE);
                    holder.discountView.setText(R.string.efun_order_no_prize_msg);
                    holder.discountView.setVisibility(View.VISIBLE);
                    holder.numView.setText(product.getEqPrice());

                    holder.discountView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_30pc));

                    holder.moneyView.setText("");

                    if (pageMode == 0) {
                        holder.commitView.setVisibility(View.VISIBLE);
                    } else {
                        holder.commitView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (product.getDiscountType() == 1) {
                        holder.commitView.setVisibility(View.INVISIBLE);
                        // A discount of "10" hides the struck-through price and the badge and puts
                        // eqPrice alone in numView.
                        if (!"10".equals(product.getDiscount())) {
                            holder.moneyView.setVisibility(View.VISIBLE);
                            holder.discountView.setVisibility(View.VISIBLE);
                            holder.discountView.setText("幸运" + product.getDiscount() + "折");
                            holder.discountView.setBackgroundColor(ContextCompat.getColor(context, R.color.colora6ce37_80));
                        } else {
                            holder.moneyView.setVisibility(View.INVISIBLE);
                            holder.numView.setText(product.getEqPrice());
                            holder.discountView.setVisibility(View.GONE);
                        }
                    } else if (product.getDiscountType() == 2) {
                        holder.discountView.setVisibility(View.VISIBLE);
                        holder.moneyView.setVisibility(View.VISIBLE);
                        holder.numView.setText(product.getPrice());
                        holder.commitView.setVisibility(View.INVISIBLE);
                        holder.discountView.setText(R.string.efun_winning);
                        holder.discountView.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_70pc));
                    }
                }
                // Each bind replaces the commit listener. It opens WebViewHomeAty with the
                // discount URL plus the user's token and this row's detail id as query parameters,
                // so detail id 55 ends the URL with "&discountId=55". It also passes can_back as
                // false.
                holder.commitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebViewHomeAty.class);
                        String param = "?token=" + BaseApplication.getInstance().token
                                + "&discountId=" + product.getEfunOrderDetailId();
                        intent.putExtra("url", EatUrls.EatOrderUrls.efunDiscountForEat + "" + param);
                        intent.putExtra("can_back", false);
                        context.startActivity(intent);
                    }
                });

                // Unlike layout 1, every row in layout 2 opens the order detail on click, whatever
                // orderStatus is.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String efunOrderId = product.getEfunOrderId();
                        Intent intent = new Intent(context, EatOrderDetailAty.class);
                        intent.putExtra("efunOrderId", product.getEfunOrderId());
                        context.startActivity(intent);
                    }
                });

                // These checks run last, so orderStatus 7 or hideButton 1 override any
                // commit-button visibility the discount branches chose.
                if (7 == orderStatus) {
                    holder.commitView.setVisibility(View.INVISIBLE);
                }

                if (1 == hideButton) {
                    holder.commitView.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (view == null) {
                    holder = new ProductViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_eat_product_detail, null);
                    holder.nameView = (TextView) view.findViewById(R.id.tv_detail_name);
                    holder.luckView = (TextView) view.findViewById(R.id.tv_luck_msg);
                    holder.moneyView = (TextView) view.findViewById(R.id.tv_detail_money);
                    holder.showImage = (ImageView) view.findViewById(R.id.img_show);
                    holder.amountView = (TextView) view.findViewById(R.id.tv_num);
                    view.setTag(holder);
                } else {
                    holder = (ProductViewHolder) view.getTag();
                }
                // Name and property are joined with "-" only when the property is non-empty:
                // "Rice" and "Large" give "Rice-Large", while an empty property gives just "Rice".
                holder.amountView.setText(product.getCount() + "份");
                if (TextUtils.isEmpty(product.getProProp())) {
                    holder.nameView.setText(product.getProName());
                } else {
                    holder.nameView.setText(product.getProName() + "-" + product.getProProp());
                }

                // 设置折扣
                if (product.getDiscountType() == 1) {
                    if (!"10".equals(product.getDiscount())) {
                        holder.luckView.setText("幸运" + product.getDiscount() + "折");
                    } else {
                        holder.luckView.setText("赠您" + product.getIntegral() + "积分");
                    }
                    holder.luckView.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary));
                } else if (product.getDiscountType() == 2) {
                    holder.luckView.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    holder.luckView.setText(R.string.efun_winning);
                }

                // discountPay must parse as a double, as total must in layout 1.
                holder.moneyView.setText("¥" + CommonUtils.priceFormat(Double.valueOf(product.getDiscountPay())));

                // The image is hidden first so a recycled row does not keep it; only pageMode 5 or
                // 6 shows it, and a rowLimit above 2 hides it again.
                holder.showImage.setVisibility(View.GONE);
                switch (pageMode) {
                    case 5:
                    case 6:
                        holder.showImage.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                if (rowLimit > 2) {
                    holder.showImage.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Holds the child views of one row; each layout fills only the fields it has, so the fields
     * used by other layouts stay null in that holder.
     */
    class ProductViewHolder {
        ImageView productImage;
        TextView nameView;
        TextView skuView;
        TextView numView;
        TextView moneyView;
        TextView discountView;

        LinearLayout bottomLayout;
        TextView moneyTipsView;
        TextView commitView;
        TextView luckView;
        ImageView showImage;

        TextView amountView;

    }
}
