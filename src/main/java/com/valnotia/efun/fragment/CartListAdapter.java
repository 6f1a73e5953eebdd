/*
 * Binds a two-level shopping cart list. Each group is a FragmentCart, which is one merchant's cart
 * with its own selection flag, and each child is a CartProduct with a quantity, prices, a status
 * and a flag. Group and child clicks change these flags directly on the model list passed to the
 * constructor. They keep a group's flag in step with its children, post a change event, and call
 * notifyDataSetChanged so every row rebinds from the model. The plus and minus buttons send the
 * new quantity to the server and write it into the model only when the reply reports success. Edit
 * mode, set from outside through setEdit, widens which products the group checkbox may select.
 */
package com.valnotia.efun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.CartProduct;
import com.valnotia.efun.bean.FragmentCart;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartListAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, so flag and count changes made here are seen by whoever owns the list;
     * getGroupCount treats a null list as empty.
     */
    private List<FragmentCart> groups;
    private Context context;
    /**
     * Read at click time by the group checkbox and by setCartChecked. When true, products with a
     * non-zero status can be selected as well.
     */
    private boolean editMode = false;
    /**
     * Resolved once; each product image is loaded from this prefix plus the product's SKU image
     * path.
     */
    private String imageUrl = AppConfig.getImageUrl();
    /**
     * One dialog is shared by the plus and minus buttons. It is shown before each request and
     * dismissed first thing in the callback, whatever the status.
     */
    private LoadingDialog loadingDialog;
    //state
    private String shelvesText;
    private String noStockText;
    private String freezeText;
    /**
     * Format string with one argument, filled with the maximum allowed quantity when the server
     * refuses an increase.
     */
    private String beyondTipsText;
    private String soldOutText;

    /**
     * Resolves the status texts once here so that getChildView does not look them up on every
     * bind.
     */
    public CartListAdapter(List<FragmentCart> groups, Context context) {
        this.groups = groups;
        this.context = context;
        this.loadingDialog = new LoadingDialog(context);

        shelvesText = context.getString(R.string.product_status_shelves);
        noStockText = context.getString(R.string.product_status_no_stack);
        freezeText = context.getString(R.string.product_status_freeze);
        beyondTipsText = context.getString(R.string.good_beyond_tips);
        soldOutText = context.getString(R.string.sold_out);
    }

    public void setEdit(boolean isEdit) {
        // Only stores the flag and redraws nothing; the caller must refresh the list for rows to
        // reflect it.
        editMode = isEdit;
    }

    public boolean isEdit() {
        return editMode;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose product list is null reports no children.
        List<CartProduct> children = groups.get(groupPosition).getProductList();
        return children == null ? 0 : children.size();
    }

    @Override
    public FragmentCart getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CartProduct getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getProductList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot match items across data
        // changes by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupHolder;
        final FragmentCart cart = groups.get(groupPosition);
        // Standard recycling: the holder is created once per inflated view and kept in its tag, so
        // later binds skip the findViewById calls.
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cartlist, null);
            groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_cart_father);
            groupHolder.shopNameText = (TextView) convertView.findViewById(R.id.tv_cart_shopname);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        groupHolder.checkBox.setChecked(cart.isFlag());
        groupHolder.checkBox.setTag(groupPosition);//设置标记数据

        groupHolder.shopNameText.setText(cart.getMerchantName());
        // Cart types 2 and 4 get no store link. The listener is cleared explicitly because a
        // recycled view may still carry one from an earlier group.
        if (2 == cart.getCartType() || 4 == cart.getCartType()) {
            groupHolder.shopNameText.setOnClickListener(null);
        } else {
            groupHolder.shopNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent storeIntent = new Intent(context, StoreMainActivity.class);
                    storeIntent.putExtra("STORE_ID", cart.getMerchantId());
                    context.startActivity(storeIntent);
                }
            });
        }

        // Three cases. If not in edit mode and any product has a non-zero status, the group flag
        // is forced false and the children are left alone. Otherwise, if every child is already
        // flagged, all are cleared. Otherwise, all selectable children are flagged. Example: three
        // status-0 products with two flagged go to the last branch, and all three become flagged.
        groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用来判断点击checkbox更改之前的状态再赋予该状态相反的值
                if (editMode == false && isCartAllSelectable(groups.get(groupPosition)) == false) {
                    //不满足 所有财品可以选择
                    groups.get(groupPosition).setFlag(false);
                } else if (true == isCartAllChecked(groups.get(groupPosition))) {
                    setCartChecked(groups.get(groupPosition), false);
                } else {
                    setCartChecked(groups.get(groupPosition), true);
                }
                // Rebinding overwrites the checkbox's own toggled state with the model flag, which
                // matters in the first branch, where the box toggled visually but the flag stayed
                // false.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 获取数据资源
        final CartProduct product = getChild(groupPosition, childPosition);
        if (product.getCartCount() > 0) {
            product.setCartCount(product.getCartCount());
        }
        final ChildViewHolder childHolder;

        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_nomol, null);
            childHolder.itemCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            childHolder.container = convertView.findViewById(R.id.lin_cart_item_cb);
            childHolder.productImage = (ImageView) convertView.findViewById(R.id.imageView6);
            childHolder.productName = (TextView) convertView.findViewById(R.id.textView15);
            childHolder.propertiesText = (TextView) convertView.findViewById(R.id.textView16);
            childHolder.priceText = (TextView) convertView.findViewById(R.id.tv_cart_nomal_price);
            childHolder.beyondTipsText = (TextView) convertView.findViewById(R.id.tv_cart_beyond_tips);
            childHolder.originalPriceText = (TextView) convertView.findViewById(R.id.textView18);
            childHolder.statusText = (TextView) convertView.findViewById(R.id.tv_cart_item_status);
            childHolder.similarText = (TextView) convertView.findViewById(R.id.tv_cart_item_similar);
            childHolder.numEditLayout = convertView.findViewById(R.id.lin_num_edit);
            childHolder.minusButton = (ImageView) childHolder.numEditLayout.findViewById(R.id.iv_subtract);
            childHolder.plusButton = (ImageView) childHolder.numEditLayout.findViewById(R.id.iv_add);
            childHolder.numEdit = (EditText) childHolder.numEditLayout.findViewById(R.id.et_num);
            childHolder.vipIcon = (ImageView) convertView.findViewById(R.id.img_vip);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // Final copy of the holder, so the network callbacks below can update the row's views.
        final ChildViewHolder childViewHolder = childHolder;
        // Sends count plus one with cartId and the session token. The model and the shown number
        // change only after the server accepts.
        childHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = product.getCartCount() + 1;
                if (count == product.getCartCount()) return;
                //update
                loadingDialog.show();
                Map<String, Object> params = new HashMap<>();
                params.put("cartId", product.getCartId());
                params.put("cartCount", count);
                params.put("token", BaseApplication.getInstance().token);
                String url = AppConfig.getServer() + "efunCart/updateCount";
                RequestHelper.postFormData(context, url, params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult jsonResult) {
                        loadingDialog.dismiss();
                        // Status "0" means accepted. Status "3" returns the maximum in data; it is
                        // stored on the product with the beyond flag so that later binds can show
                        // the tip again. Any other status only shows the server message.
                        if ("0".equals(jsonResult.getStatus())) {
                            childViewHolder.numEdit.setText(String.valueOf(count));
                            product.setCartCount(count);
                            postCartChanged();
                        } else if ("3".equals(jsonResult.getStatus())) {//购物车最多加入数量
                            childViewHolder.beyondTipsText.setText(String.format(beyondTipsText, jsonResult.getData()));
                            childViewHolder.beyondTipsText.setVisibility(View.VISIBLE);
                            product.setBeyond(true);
                            product.setMaxNum(jsonResult.getData().toString());
                        } else {
                            CommonUtils.showToast(context, jsonResult.getMsg());
                        }
                    }
                });
            }
        });
        // Same request as plus, but it never goes below 1. For example, count 1 gives 0, which
        // returns before any request is made.
        childHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = product.getCartCount() - 1;
                if (count < 1) return;
                //update
                loadingDialog.show();
                Map<String, Object> params = new HashMap<>();
                params.put("cartId", product.getCartId());
                params.put("cartCount", count);
                params.put("token", BaseApplication.getInstance().token);
                String url = AppConfig.getServer() + "efunCart/updateCount";
                RequestHelper.postFormData(context, url, params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult jsonResult) {
                        loadingDialog.dismiss();
                        if ("0".equals(jsonResult.getStatus())) {
                            childViewHolder.numEdit.setText(String.valueOf(count));
                            product.setCartCount(count);
                            postCartChanged();
                        } else {
                            CommonUtils.showToast(context, jsonResult.getMsg());
                        }
                    }
                });
            }
        });

        // Restored from the model on every bind because the tip view may come from a recycled row.
        if (product.isBeyond()) {
            childHolder.beyondTipsText.setVisibility(View.VISIBLE);
            childHolder.beyondTipsText.setText(String.format(beyondTipsText, product.getMaxNum()));
        } else {
            childHolder.beyondTipsText.setVisibility(View.GONE);
        }
        // The VIP icon appears only for order channel 1.
        if (product.getOrderChannel() == 1) {
            childHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            childHolder.vipIcon.setVisibility(View.GONE);
        }

        childHolder.numEdit.setText("" + product.getCartCount());
        childHolder.priceText.setText(CommonUtils.priceFormat(product.getEqPrice()));
        childHolder.originalPriceText.setText("¥" + CommonUtils.priceFormat(product.getSkuPrice()));
        // Strike-through is OR-ed onto the existing paint flags so the other text flags are kept.
        childHolder.originalPriceText.setPaintFlags(childHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Status 0 shows the quantity editor and no label. Statuses 1, 2, 4 and 3 hide the editor
        // and show the shelves, freeze, no-stock and sold-out texts in that order. Any other value
        // changes neither view.
        int status = product.getStatus();
        if (status == 0) {
            childHolder.statusText.setVisibility(View.GONE);
            childHolder.numEditLayout.setVisibility(View.VISIBLE);
        } else if (1 == status) {
            childHolder.statusText.setVisibility(View.VISIBLE);
            childHolder.numEditLayout.setVisibility(View.GONE);
            childHolder.statusText.setText(shelvesText);
        } else if (2 == status) {
            childHolder.statusText.setVisibility(View.VISIBLE);
            childHolder.numEditLayout.setVisibility(View.GONE);
            childHolder.statusText.setText(freezeText);
        } else if (4 == status) {
            //无库存
            childHolder.statusText.setVisibility(View.VISIBLE);
            childHolder.numEditLayout.setVisibility(View.GONE);
            childHolder.statusText.setText(noStockText);
        } else if (3 == status) {
            //已售罄
            childHolder.statusText.setVisibility(View.VISIBLE);
            childHolder.numEditLayout.setVisibility(View.GONE);
            childHolder.statusText.setText(soldOutText);
        }

        childHolder.propertiesText.setText(product.getProperties());
        childHolder.productName.setText(product.getProductName());

        // Selection depends on the product's own edit flag or status 0, not on the adapter's
        // editMode. A click toggles the product flag and sets the group flag only when all of its
        // children are flagged. Example: A is flagged and B is not; clicking B flags it, and the
        // group becomes flagged.
        if (product.isEdit() || status == 0) {
            childHolder.container.setClickable(true);
            childHolder.itemCheckBox.setChecked(product.isFlag());
            childHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.isFlag()) {
                        product.setFlag(false);
                    } else {
                        product.setFlag(true);
                    }
                    FragmentCart group = getGroup(groupPosition);
                    if (isCartAllChecked(group)) {
                        group.setFlag(true);
                    } else {
                        group.setFlag(false);
                    }
                    postCartChanged();
                    notifyDataSetChanged();
                }
            });
        } else {
            // A product that cannot be selected always shows as unchecked, whatever its stored
            // flag.
            childHolder.container.setClickable(false);
            childHolder.itemCheckBox.setChecked(false);
        }
        ImageLoader.showImg(context, imageUrl + product.getSkuImg(), childHolder.productImage);

        // 为项目设置监听器
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent productIntent = new Intent();
                if (product.getIsEfun() == 1) {
                    String url = AppConfig.getServer() + "efun/efunDetail?productId=" + product.getProductId();
                    productIntent.setClass(context, WebViewHomeAty.class);
                    productIntent.putExtra("url", url);
                } else {
                    productIntent.setClass(context, EfunGoodsAty.class);
                    productIntent.putExtra("PRODUCT_ID", product.getProductId());
                    productIntent.putExtra("TURN_FROM", "购物车");
                }
                context.startActivity(productIntent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list's own child click handling out of the way; the row
        // listener above handles clicks.
        return false;
    }

    //所有子项是否被选中
    private boolean isCartAllChecked(FragmentCart cart) {
        // An empty product list returns true because the loop never runs.
        for (int i = 0; i < cart.getProductList().size(); i++) {
            if (!cart.getProductList().get(i).isFlag()) {
                return false;
            }
        }
        return true;
    }

    //所有商品是否可选
    private boolean isCartAllSelectable(FragmentCart cart) {
        // True only when every product has status 0, and also true for an empty list.
        for (int i = 0; i < cart.getProductList().size(); i++) {
            if (cart.getProductList().get(i).getStatus() != 0) {
                return false;
            }
        }
        return true;
    }

    //选中购物车
    private void setCartChecked(FragmentCart cart, boolean isFlag) {
        // The group flag is set unconditionally, but outside edit mode only status-0 children
        // follow. A flagged group can therefore still hold unflagged children with other statuses.
        cart.setFlag(isFlag);
        List<CartProduct> products = cart.getProductList();
        for (int i = 0; i < products.size(); i++) {
            //编辑 未失效商品 选择
            if (isEdit() || products.get(i).getStatus() == 0) {
                products.get(i).setFlag(isFlag);
            }
        }
        // Posts the event but does not redraw; the group click handler calls notifyDataSetChanged
        // itself.
        postCartChanged();
    }

    //发送事件 购物车已改变
    private void postCartChanged() {
        // Every selection or quantity change in this adapter reaches the rest of the app through
        // this event, posted with code 933 on the default EventBus.
        MessageEvent event = new MessageEvent();
        event.code = 933;
        EventBus.getDefault().post(event);
    }

    /**
     * Holds the group row's views in the convertView tag.
     */
    class GroupViewHolder {
        TextView shopNameText;
        CheckBox checkBox;
    }

    /**
     * Holds the child row's views; the three quantity controls are looked up inside numEditLayout.
     */
    class ChildViewHolder {

        CheckBox itemCheckBox;
        View container;
        ImageView productImage;
        TextView productName;
        TextView propertiesText;
        TextView beyondTipsText;
        TextView priceText;
        TextView originalPriceText;
        TextView statusText;
        TextView similarText;
        View numEditLayout;
        ImageView minusButton;
        ImageView plusButton;
        EditText numEdit;

        ImageView vipIcon;
    }

}
