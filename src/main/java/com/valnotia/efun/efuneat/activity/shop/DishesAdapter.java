/*
 * Shows a shop's dishes as an expandable list. Each DishSortInfo in sortList is a group header
 * showing its sort name, and each Dishinfo in that group's product list is a child row.
 * onBindChildViewHolder decides how a row looks and which controls it offers from the dish's
 * status, hot status, hot-sell flag and SKU code, and it wires the click handlers. Those handlers
 * start the login or dish-detail screens, post EventBus events, or call updateCart, which sends a
 * cart change to the server and updates the row's views when it succeeds. One LoadingDialog is
 * shared by every row's requests.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.BadgeView;
import com.valnotia.efun.views.dialog.LoadingDialog;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishesAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<DishesAdapter.GroupViewHolder, DishesAdapter.ChildViewHolder> {
    /**
     * Used to inflate rows, resolve colours, start screens, show toasts and create each row's
     * badge.
     */
    private Activity activity;
    private String shopId;
    private String shopNo;
    private List<DishSortInfo> sortList;
    private LayoutInflater inflater;
    private String imageUrl;
    /**
     * One dialog for the whole adapter. A row shows it before an add or subtract request, and
     * updateCart's callback dismisses it.
     */
    private LoadingDialog loadingDialog;

    public DishesAdapter(Activity activity, List<DishSortInfo> sortList, String shopId, String shopNo) {
        // With stable ids, the list takes item identity from getGroupId (the sort id) and
        // getChildId (the product id), not from positions.
        setHasStableIds(true);
        this.activity = activity;
        this.sortList = sortList;
        this.shopId = shopId;
        this.shopNo = shopNo;
        imageUrl = AppConfig.getImageUrl();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public int getGroupCount() {
        // A null list is treated as empty.
        if (sortList == null) return 0;
        return sortList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // groupPosition must be below getGroupCount. A group whose product list is null has no
        // children.
        List<Dishinfo> list = sortList.get(groupPosition).getProList();
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Any failure, such as an out-of-range index, yields a new empty DishSortInfo instead of null,
     * so binding code never has to check for null.
     */
    public DishSortInfo getGroup(int groupPosition) {
        DishSortInfo info;
        try {
            info = sortList.get(groupPosition);
        } catch (Exception ex) {
            ex.printStackTrace();
            info = new DishSortInfo();
        }
        return info;
    }

    /**
     * Same fallback as getGroup: a missing list or bad index gives an empty Dishinfo. Unlike the
     * other lookups, this one prints nothing.
     */
    public Dishinfo getChild(int groupPosition, int childPosition) {
        Dishinfo tmp;
        try {
            tmp = sortList.get(groupPosition).getProList().get(childPosition);
        } catch (Exception ex) {
            tmp = new Dishinfo();
        }
        return tmp;
    }

    @Override
    public long getGroupId(int groupPosition) {
        long tmp;
        try {
            // A failed lookup returns 0, so every failed lookup shares one id.
            tmp = sortList.get(groupPosition).getSortId();
        } catch (Exception ex) {
            ex.printStackTrace();
            tmp = 0;
        }
        return tmp;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        long tmp;
        try {
            // Child ids are product ids. If a product appeared twice, its rows would share an id.
            tmp = sortList.get(groupPosition).getProList().get(childPosition).getProId();
        } catch (Exception ex) {
            ex.printStackTrace();
            tmp = 0;
        }
        return tmp;
    }

    @Override
    public DishesAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attach=false lets the row use the parent's layout params without
        // being added to the parent yet.
        View view = inflater.inflate(R.layout.item_dish_sort, viewGroup, false);
        return new GroupViewHolder(view);
    }

    @Override
    public DishesAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_dish, viewGroup, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(DishesAdapter.GroupViewHolder groupViewHolder, int groupPosition, int viewType) {
        DishSortInfo sort = getGroup(groupPosition);
        // getGroup never returns null, so a bad position shows the empty sort's name instead of
        // crashing.
        groupViewHolder.tvSort.setText(sort.getSortName());
    }

    @Override
    public void onBindChildViewHolder(DishesAdapter.ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        // getChild falls back to an empty Dishinfo. The handlers below capture this exact object,
        // so they act on the dish that was bound, not on whatever sits at the position later.
        final Dishinfo dish = getChild(groupPosition, childPosition);
        holder.tvDishName.setText(dish.getProName());
        holder.tvPrice.setText(CommonUtils.priceFormat(dish.getPrice()));
        // Rows are recycled, so every optional view is reset first. The branches below then only
        // have to turn on what the current dish needs.
        holder.badge.hide(false);
        holder.btRush.setVisibility(View.GONE);
        holder.imgTag.setVisibility(View.GONE);
        holder.tvCartNumTag.setVisibility(View.GONE);
        holder.tvSalesTime.setText("");
        holder.tvSalesTime.setVisibility(View.GONE);
        // hot items (status 1, 3, 4) show the special price over the struck-through market price
        if (dish.getHotStatus() == 3 || dish.getHotStatus() == 4 || dish.getHotStatus() == 1) {
            // This replaces the priceFormat text set just above. The regular price moves to
            // tvPriceMarket with a "¥" prefix and a strike-through flag.
            holder.tvPrice.setText(CommonUtils.doubleFormat(dish.getSpecialPrice()));
            holder.tvPriceMarket.setText("¥" + CommonUtils.doubleFormat(dish.getPrice()));
            holder.tvPriceMarket.getPaint().setFlags(holder.tvPriceMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgTag.setVisibility(View.VISIBLE);
            // Hot status 4 gets label01 and 3 gets label02. Status 1 reaches the else branch, so
            // its tag is hidden again.
            if (dish.getHotStatus() == 4) {
                holder.imgTag.setImageResource(R.mipmap.label01);
            } else if (dish.getHotStatus() == 3) {
                holder.imgTag.setImageResource(R.mipmap.label02);
            } else {
                holder.imgTag.setVisibility(View.GONE);
            }
            // Hot rows get an image background and light text colours. The else branch restores
            // the plain colours so that a recycled row does not keep them.
            holder.itemView.setBackgroundResource(R.mipmap.sale_cell_bg);
            holder.tvDishName.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.tvPrice.setTextColor(Color.parseColor("#FFF21F"));
            holder.tvRmb.setTextColor(Color.parseColor("#FFF21F"));
            holder.tvSalesTime.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.tvPriceMarket.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.tvDishName.setTextColor(ContextCompat.getColor(activity, R.color.colorRoutine));
            holder.tvRmb.setTextColor(ContextCompat.getColor(activity, R.color.colorFF2F40));
            holder.tvPrice.setTextColor(ContextCompat.getColor(activity, R.color.colorFF2F40));
            holder.tvSalesTime.setTextColor(ContextCompat.getColor(activity, R.color.colorAuxiliary));
            holder.tvPriceMarket.setTextColor(ContextCompat.getColor(activity, R.color.colorSecondary));
            holder.tvPrice.setText(CommonUtils.doubleFormat(dish.getPrice()));
            // Clearing the market price matters when the row last showed a hot dish. The
            // strike-through flag set there is not cleared here.
            holder.tvPriceMarket.setText("");
            holder.imgTag.setVisibility(View.GONE);
        }
        // The image address is the configured base URL, then the dish's proImg value, then the
        // fixed size and quality suffix.
        ImageLoader.showImgLong(activity, AppConfig.imageUrl + dish.getProImg() + "140x110q70.webp",
                holder.imgDish, R.mipmap.yze_food_pub);
        // Any status other than 1 hides every cart control and shows only the sold-out label,
        // whatever the hot status is.
        if (dish.getStatus() != 1) {
            holder.tvNum.setVisibility(View.GONE);
            holder.btAdd.setVisibility(View.GONE);
            holder.btSub.setVisibility(View.GONE);
            holder.tvSelectModel.setVisibility(View.GONE);
            holder.tvUp.setVisibility(View.GONE);
            holder.tvSalesOut.setVisibility(View.VISIBLE);
        } else {
            holder.tvSalesOut.setVisibility(View.GONE);
            // In-stock hot dishes never get the +/- buttons. A hotIsSell of 0 shows the sale start
            // time, and any other value shows the rush button.
            if (dish.getHotStatus() == 3 || dish.getHotStatus() == 4 || dish.getHotStatus() == 1) {
                holder.tvNum.setVisibility(View.GONE);
                holder.btAdd.setVisibility(View.GONE);
                holder.btSub.setVisibility(View.GONE);
                holder.tvSelectModel.setVisibility(View.GONE);
                holder.tvUp.setVisibility(View.GONE);
                if (dish.getHotIsSell() == 0) {
                    holder.btRush.setVisibility(View.GONE);
                    holder.tvSalesTime.setVisibility(View.VISIBLE);
                    holder.tvSalesTime.setText(dish.getSaleStartTime());
                } else {
                    holder.btRush.setVisibility(View.VISIBLE);
                    holder.tvSalesTime.setVisibility(View.GONE);
                    // The tag shows how many are already in the cart. For example, cartNum 2
                    // displays "2", and 0 hides the tag.
                    if (dish.getCartNum() > 0) {
                        holder.tvCartNumTag.setVisibility(View.VISIBLE);
                        holder.tvCartNumTag.setText("" + dish.getCartNum());
                    } else holder.tvCartNumTag.setVisibility(View.GONE);
                    // A final copy is needed so the anonymous click listener can pass the tag view
                    // to updateCart as the view that receives the new count.
                    final TextView cartNumTag = holder.tvCartNumTag;
                    holder.btRush.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A package dish (is_package 1) needs a logged-in user and may be in
                            // the cart only once. Instead of calling updateCart, it posts event
                            // 6706 carrying proId as data and skuCode as tag.
                            if (dish.getIs_package() == 1) {
                                if (!CommonUtils.isLogin()) {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                } else {
                                    if (dish.getCartNum() > 0) {
                                        CommonUtils.showToast(activity, "套餐一次只能购买一份");
                                    } else {
                                        MessageEvent event = new MessageEvent(6706);
                                        event.data = dish.getProId();
                                        event.tag = dish.getSkuCode();
                                        EventBus.getDefault().post(event);
                                    }
                                }
                            } else {
                                if (CommonUtils.isLogin()) {
                                    // Passing null as subView tells updateCart there is no minus
                                    // button to show or hide. No loading dialog is shown on this
                                    // path, although the callback still dismisses it.
                                    updateCart(1, groupPosition, childPosition, cartNumTag, null);
                                } else
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }
                    });
                }
            } else {
                // items with several SKUs open the model picker instead of the +/- buttons
                if (!dish.getSkuCode().equals("notOnlyOne")) {
                    // Any skuCode other than "notOnlyOne" gets inline + and - buttons. The count
                    // and minus button start from the dish's cartNum.
                    holder.tvNum.setVisibility(View.VISIBLE);
                    holder.btAdd.setVisibility(View.VISIBLE);
                    holder.btSub.setVisibility(View.VISIBLE);
                    holder.tvUp.setVisibility(View.GONE);
                    holder.tvSelectModel.setVisibility(View.GONE);
                    final TextView numView = holder.tvNum;
                    final ImageView subView = holder.btSub;
                    // The minus button appears only when something is already in the cart. For
                    // example, cartNum 0 hides it and leaves the count blank.
                    if (dish.getCartNum() > 0) {
                        numView.setText(dish.getCartNum() + "");
                        subView.setVisibility(View.VISIBLE);
                    } else {
                        subView.setVisibility(View.GONE);
                        numView.setText("");
                    }
                    holder.btAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Package dishes follow the same once-only rule and 6706 event as the
                            // rush button.
                            if (dish.getIs_package() == 1) {
                                if (!CommonUtils.isLogin()) {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                } else {
                                    if (dish.getCartNum() > 0) {
                                        CommonUtils.showToast(activity, "套餐一次只能购买一份");
                                    } else {
                                        MessageEvent event = new MessageEvent(6706);
                                        event.data = dish.getProId();
                                        event.tag = dish.getSkuCode();
                                        EventBus.getDefault().post(event);
                                    }
                                }
                            } else {
                                if (CommonUtils.isLogin()) {
                                    // The dialog is shown before the request, and updateCart's
                                    // callback dismisses it whether the server accepts the change
                                    // or not.
                                    loadingDialog.show();
                                    updateCart(1, groupPosition, childPosition, numView, subView);
                                } else
                                    activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("shopNo", shopNo));
                            }

                        }
                    });
                    // Type 2 asks the server to subtract one. There is no package check here.
                    holder.btSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CommonUtils.isLogin()) {
                                loadingDialog.show();
                                updateCart(2, groupPosition, childPosition, numView, subView);
                            } else
                                activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("shopNo", shopNo));
                        }
                    });
                } else {
                    // Multi-SKU dishes swap the +/- controls for the model picker and tvUp.
                    holder.tvNum.setVisibility(View.GONE);
                    holder.btAdd.setVisibility(View.GONE);
                    holder.btSub.setVisibility(View.GONE);
                    holder.tvSelectModel.setVisibility(View.VISIBLE);
                    holder.tvUp.setVisibility(View.VISIBLE);
                    holder.tvSelectModel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Event 6206 carries only the product id. Choosing a model happens
                            // wherever that event is received.
                            MessageEvent event = new MessageEvent(6206);
                            event.data = dish.getProId();
                            EventBus.getDefault().post(event);
                        }
                    });
                    // Here the cart count goes on the badge attached to linBt, not in tvNum.
                    if (dish.getCartNum() > 0) {
                        holder.badge.setText(dish.getCartNum() + "");
                        holder.badge.show();
                    } else {
                        holder.badge.hide(false);
                    }
                }
            }
        }
        // Tapping anywhere else on the row opens DishDetialsAty with the product id, shop id, shop
        // number and package flag. This listener is set on every row, including sold-out ones.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DishDetialsAty.class);
                intent.putExtra("proId", dish.getProId());
                intent.putExtra("SHOP_ID", shopId);
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("IS_PACKAGE", dish.getIs_package());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * type is 1 to add or 2 to subtract, always by one unit (proNum 1). The row is found by its
     * sort and product indices. numView receives the new count, and subView is the minus button or
     * null.
     */
    private void updateCart(final int type, final int sortIndex, final int proIndex, final TextView numView, final ImageView subView) {
        Dishinfo dish = getChild(sortIndex, proIndex);
        Map<String, Object> param = new HashMap<>();
        param.put("skuCode", dish.getSkuCode());
        param.put("type", type);
        param.put("proNum", 1);
        param.put("orderShopId", shopId);
        // The token is read from the application when the request is built, so the request uses
        // whatever token is current at that moment.
        param.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(activity, EatUrls.EatCartUrls.addSubForEat, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (result.getStatus().equals("0")) {
                    // When the response arrives, the dish is looked up again by its indices. The
                    // new count comes from the dish's stored cartNum plus or minus one, and this
                    // method does not write it back. For example, cartNum 2 with type 2 displays
                    // 1.
                    Dishinfo dish = getChild(sortIndex, proIndex);
                    int cartNum = 0;
                    if (type == 1) {
                        cartNum = dish.getCartNum() + 1;
                    } else {
                        cartNum = dish.getCartNum() - 1;
                    }
                    numView.setText(cartNum + "");
                    numView.setVisibility(View.VISIBLE);
                    // With a count of 0 the minus button is hidden, matching the initial binding
                    // rule. The rush path passes null, so this step is skipped there.
                    if (subView != null) {
                        if (cartNum > 0) {
                            subView.setVisibility(View.VISIBLE);
                        } else {
                            subView.setVisibility(View.GONE);
                        }
                    }

                    // A sticky event 6204 carrying the type and product id tells other subscribers
                    // about the change. Because it is sticky, subscribers that register later
                    // still receive the last one.
                    CartEventInfo info = new CartEventInfo();
                    info.setType(type);
                    info.setProId(dish.getProId());
                    MessageEvent event = new MessageEvent();
                    event.code = 6204;
                    event.data = info;
                    EventBus.getDefault().postSticky(event);
                } else {
                    // Status "1" or "5" also posts event 990 before the server's message is shown.
                    // Any other failure only shows the message.
                    if ("1".equals(result.getStatus()) || "5".equals(result.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent(990));
                    }
                    CommonUtils.showToast(activity, result.getMsg());
                }
                // This runs on both success and failure, so the dialog shown by the +/- handlers
                // is always closed.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder groupViewHolder, int groupPosition, int x, int y, boolean expand) {
        // Returning false for every request keeps the groups from being expanded or collapsed
        // through their header views.
        return false;
    }

    /**
     * The header holder. Its single TextView is filled by ButterKnife from item_dish_sort.
     */
    class GroupViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        @BindView(R.id.tv_sort)
        TextView tvSort;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ChildViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        /**
         * This field hides the inherited itemView but is set to the same row view, so both names
         * refer to the same view.
         */
        View itemView;
        @BindView(R.id.img_dish)
        RoundedImageView imgDish;
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_up)
        TextView tvUp;
        @BindView(R.id.tv_price_market)
        TextView tvPriceMarket;
        @BindView(R.id.bt_sub)
        ImageView btSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.bt_add)
        ImageView btAdd;
        @BindView(R.id.tv_select_model)
        TextView tvSelectModel;
        @BindView(R.id.tv_sales_out)
        TextView tvSalesOut;
        @BindView(R.id.lin_bt)
        LinearLayout linBt;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.bt_rush)
        TextView btRush;
        @BindView(R.id.tv_cart_num_tag)
        TextView tvCartNumTag;
        @BindView(R.id.tv_sales_time)
        TextView tvSalesTime;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        /**
         * This badge is not bound from the layout. The constructor creates it and attaches it to
         * linBt.
         */
        BadgeView badge;

        public ChildViewHolder(View parent) {
            super(parent);
            ButterKnife.bind(this, parent);
            itemView = parent;
            // Inner holders can use the adapter's activity, so the badge gets the same context as
            // the rest of the row.
            badge = new BadgeView(activity, linBt);
            badge.setBadgeMargin(1, 1);
            badge.setGravity(Gravity.RIGHT | Gravity.TOP);
            badge.setBadgeBackgroundColor(Color.parseColor("#FF9900"));
            badge.setTextSize(8);
        }
    }
}
