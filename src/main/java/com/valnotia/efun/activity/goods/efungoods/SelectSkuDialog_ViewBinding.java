/*
 * Connects each annotated view field of SelectSkuDialog to the view with the same id under a root
 * view, and clears those fields again on unbind.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SelectSkuDialog_ViewBinding<T extends SelectSkuDialog>
        implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a second unbind finds it null and throws
     * IllegalStateException.
     */
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing from the root or the view has another
     * type, naming the field in its message, so the layout must hold every listed id.
     */
    public SelectSkuDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.imgSku = Utils.findRequiredViewAsType(source, R.id.img_sku, "field 'imgSku'", ImageView.class);
        target.tvSkuPriceDlg = Utils.findRequiredViewAsType(source, R.id.tv_sku_price_dlg, "field 'tvSkuPriceDlg'", TextView.class);
        target.tvSkuCountDlg = Utils.findRequiredViewAsType(source, R.id.tv_sku_count_dlg, "field 'tvSkuCountDlg'", TextView.class);
        target.tvSkuPropsDlg = Utils.findRequiredViewAsType(source, R.id.tv_sku_props_dlg, "field 'tvSkuPropsDlg'", TextView.class);
        target.lvProperties = Utils.findRequiredViewAsType(source, R.id.lv_properties, "field 'lvProperties'", ListView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.btBuyDlg = Utils.findRequiredViewAsType(source, R.id.bt_buy_dlg, "field 'btBuyDlg'", TextView.class);
        target.btBuyNoJoinTips = Utils.findRequiredViewAsType(source, R.id.bt_buy_no_join_tips, "field 'btBuyNoJoinTips'", TextView.class);
        target.btAddCart = Utils.findRequiredViewAsType(source, R.id.bt_add_cart, "field 'btAddCart'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvEqPriceDlg = Utils.findRequiredViewAsType(source, R.id.tv_eq_price_dlg, "field 'tvEqPriceDlg'", TextView.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
        target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'tvNumOne'", TextView.class);
        target.linCartCount = Utils.findRequiredViewAsType(source, R.id.lin_cart_count, "field 'linCartCount'", LinearLayout.class);
        target.tvCountTips = Utils.findRequiredViewAsType(source, R.id.tv_count_tips, "field 'tvCountTips'", TextView.class);
    }

    /**
     * Nulls the same fields assigned in the constructor, so the dialog must not touch its views
     * after this call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgSku = null;
        target.tvSkuPriceDlg = null;
        target.tvSkuCountDlg = null;
        target.tvSkuPropsDlg = null;
        target.lvProperties = null;
        target.tvSub = null;
        target.tvNum = null;
        target.tvAdd = null;
        target.btBuyDlg = null;
        target.btBuyNoJoinTips = null;
        target.btAddCart = null;
        target.imgClose = null;
        target.tvEqPriceDlg = null;
        target.linContent = null;
        target.tvNumOne = null;
        target.linCartCount = null;
        target.tvCountTips = null;

        this.target = null;
    }
}
