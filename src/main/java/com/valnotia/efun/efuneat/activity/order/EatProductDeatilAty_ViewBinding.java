/*
 * Binds the order-detail activity's views to its fields. The constructor first lets the base
 * binding attach its own views. It then looks up each view by its layout id in source and stores
 * it, cast to TextView, LinearLayout or ListView, in the matching package-visible field of target.
 * unbind() lets the base class clear its part first, then sets each field assigned here back to
 * null, so the activity stops referencing the view tree. The activity can rely on these fields
 * only between construction and unbind().
 */
package com.valnotia.efun.efuneat.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * T lets a binding for a subclass of the activity extend this class and chain to it, the same way
 * this class chains to BaseAty_ViewBinding.
 */
public class EatProductDeatilAty_ViewBinding<T extends EatProductDeatilAty> extends BaseAty_ViewBinding<T> {

    /**
     * source must contain every id looked up below, because each lookup is required. A missing id,
     * or a view that is not of the requested type, throws an IllegalStateException whose message
     * names the field from the quoted description, and binding stops at that field.
     */
    public EatProductDeatilAty_ViewBinding(T target, View source) {
        // Runs before any lookup here, so the base views are bound first and a failure there
        // happens before these fields are touched.
        super(target, source);

        // Each line writes straight into the activity's field, so these fields cannot be private
        // and their declared types must match the classes passed here.
        target.tvSaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_save_msg, "field 'tvSaveMsg'", TextView.class);
        target.tvWarmMsg = Utils.findRequiredViewAsType(source, R.id.tv_warm_msg, "field 'tvWarmMsg'", TextView.class);
        target.tvCodeMsg = Utils.findRequiredViewAsType(source, R.id.tv_code_msg, "field 'tvCodeMsg'", TextView.class);
        // These containers are bound as LinearLayout; changing one of them in the layout to
        // another ViewGroup type makes this cast fail when binding.
        target.layoutWaitHongBao = Utils.findRequiredViewAsType(source, R.id.layout_wait_hong_bao, "field 'layoutWaitHongBao'", LinearLayout.class);
        target.layoutSaveMoneyModel = Utils.findRequiredViewAsType(source, R.id.layout_save_money_model, "field 'layoutSaveMoneyModel'", LinearLayout.class);
        target.layoutHongBao = Utils.findRequiredViewAsType(source, R.id.layout_hong_bao, "field 'layoutHongBao'", LinearLayout.class);
        target.tvWaitReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_return_money, "field 'tvWaitReturnMoney'", TextView.class);
        target.tvWaitReturnIntegral = Utils.findRequiredViewAsType(source, R.id.tv_wait_return_integral, "field 'tvWaitReturnIntegral'", TextView.class);
        target.layoutModelThree = Utils.findRequiredViewAsType(source, R.id.layout_model_three, "field 'layoutModelThree'", LinearLayout.class);
        target.tvReadBag = Utils.findRequiredViewAsType(source, R.id.tv_read_bag, "field 'tvReadBag'", TextView.class);
        target.layoutModelTwo = Utils.findRequiredViewAsType(source, R.id.layout_model_two, "field 'layoutModelTwo'", LinearLayout.class);
        // The field and id names differ here (tvWainUseIntegral reads tv_wait_use_integral), so
        // renaming either side means editing this line.
        target.tvWainUseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_wait_use_integral, "field 'tvWainUseIntegral'", TextView.class);
        target.tvWaitUseDeduction = Utils.findRequiredViewAsType(source, R.id.tv_wait_use_deduction, "field 'tvWaitUseDeduction'", TextView.class);
        target.tvWaitUseRed = Utils.findRequiredViewAsType(source, R.id.tv_wait_use_red, "field 'tvWaitUseRed'", TextView.class);
        target.tvWaitUseLine = Utils.findRequiredViewAsType(source, R.id.tv_wait_use_line, "field 'tvWaitUseLine'", TextView.class);
        target.layoutWaitUse = Utils.findRequiredViewAsType(source, R.id.layout_wait_use, "field 'layoutWaitUse'", LinearLayout.class);
        target.layoutDetailHit = Utils.findRequiredViewAsType(source, R.id.layout_detail_hit, "field 'layoutDetailHit'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // Ids do not always follow the field name, e.g. tvSaveMoney reads tv_eat_save_money and
        // tvCancel reads tv_product_cancel, so search by id, not field name, when changing the
        // layout.
        target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_eat_save_money, "field 'tvSaveMoney'", TextView.class);
        target.layoutModelOne = Utils.findRequiredViewAsType(source, R.id.layout_model_one, "field 'layoutModelOne'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_product_cancel, "field 'tvCancel'", TextView.class);
        target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.layout_product_cancel, "field 'layoutCancel'", LinearLayout.class);
        // tvOrderShare and tvShareOrder are two separate views bound from different ids
        // (eat_order_share and tv_share_order), so updating one does not affect the other.
        target.tvOrderShare = Utils.findRequiredViewAsType(source, R.id.eat_order_share, "field 'tvOrderShare'", TextView.class);
        target.tvOneMoney = Utils.findRequiredViewAsType(source, R.id.tv_one_money, "field 'tvOneMoney'", TextView.class);
        target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_go_back_money, "field 'tvBackMoney'", TextView.class);
        // The ids here must stay spelled exactly as in the layout (tv_order_colse_time,
        // layout_order_colse_all), since lookup is by generated resource id.
        target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_colse_time, "field 'tvCloseTime'", TextView.class);
        target.layoutColseALL = Utils.findRequiredViewAsType(source, R.id.layout_order_colse_all, "field 'layoutColseALL'", LinearLayout.class);
        target.layoutNoCode = Utils.findRequiredViewAsType(source, R.id.layout_out_no_code, "field 'layoutNoCode'", LinearLayout.class);
        target.layoutHaveCode = Utils.findRequiredViewAsType(source, R.id.layout_out_have_code, "field 'layoutHaveCode'", LinearLayout.class);
        target.layoutOutAllCode = Utils.findRequiredViewAsType(source, R.id.layout_out_all_code, "field 'layoutOutAllCode'", LinearLayout.class);
        target.tvValueTime = Utils.findRequiredViewAsType(source, R.id.tv_order_value_time, "field 'tvValueTime'", TextView.class);
        target.tvOrderZing = Utils.findRequiredViewAsType(source, R.id.tv_order_zing, "field 'tvOrderZing'", TextView.class);
        target.tvOrderAgain = Utils.findRequiredViewAsType(source, R.id.tv_order_again, "field 'tvOrderAgain'", TextView.class);
        target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
        // The ll-prefixed fields are LinearLayout containers, like the layout-prefixed ones, and
        // follow the same required-lookup rule.
        target.llProReal = Utils.findRequiredViewAsType(source, R.id.ll_product_real, "field 'llProReal'", LinearLayout.class);
        target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'tvOldMoney'", TextView.class);
        target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_product_old, "field 'llOld'", LinearLayout.class);
        target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
        target.tvShareOrder = Utils.findRequiredViewAsType(source, R.id.tv_share_order, "field 'tvShareOrder'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_eat_code, "field 'tvCode'", TextView.class);
        target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_product_play, "field 'tvPlay'", TextView.class);
        target.tvColse = Utils.findRequiredViewAsType(source, R.id.tv_order_colse, "field 'tvColse'", TextView.class);
        target.llBottomT = Utils.findRequiredViewAsType(source, R.id.ll_order_bottom_t, "field 'llBottomT'", LinearLayout.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // llProductBottom reads layout_product_bottom, another case where the field prefix and the
        // id prefix differ.
        target.llProductBottom = Utils.findRequiredViewAsType(source, R.id.layout_product_bottom, "field 'llProductBottom'", LinearLayout.class);
        target.tvUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tvUseMoney'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvDisPay = Utils.findRequiredViewAsType(source, R.id.tv_discount_pay, "field 'tvDisPay'", TextView.class);
        target.tvPrepay = Utils.findRequiredViewAsType(source, R.id.tv_total_prepay, "field 'tvPrepay'", TextView.class);
        target.tvProMoney = Utils.findRequiredViewAsType(source, R.id.tv_pruduct_money, "field 'tvProMoney'", TextView.class);
        target.tvStatusMs = Utils.findRequiredViewAsType(source, R.id.tv_use_status_msg, "field 'tvStatusMs'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_use_status, "field 'tvStatus'", TextView.class);
        // listView is the only ListView here; if lv_product becomes a widget that is not a
        // ListView, the failure shows at bind time, not when the list is first used.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the nulling below reaches the
        // activity captured at bind time, whatever the base unbind does with its own reference.
        T target = this.target;

        super.unbind();

        // Each field bound in the constructor is cleared here in the same order. A field added
        // there needs a matching line here, or the activity keeps holding that view after unbind.
        target.tvSaveMsg = null;
        target.tvWarmMsg = null;
        target.tvCodeMsg = null;
        target.layoutWaitHongBao = null;
        target.layoutSaveMoneyModel = null;
        target.layoutHongBao = null;
        target.tvWaitReturnMoney = null;
        target.tvWaitReturnIntegral = null;
        target.layoutModelThree = null;
        target.tvReadBag = null;
        target.layoutModelTwo = null;
        target.tvWainUseIntegral = null;
        target.tvWaitUseDeduction = null;
        target.tvWaitUseRed = null;
        target.tvWaitUseLine = null;
        target.layoutWaitUse = null;
        target.layoutDetailHit = null;
        target.tvHint = null;
        target.tvSaveMoney = null;
        target.layoutModelOne = null;
        target.tvCancel = null;
        target.layoutCancel = null;
        target.tvOrderShare = null;
        target.tvOneMoney = null;
        target.tvBackMoney = null;
        target.tvCloseTime = null;
        target.layoutColseALL = null;
        target.layoutNoCode = null;
        target.layoutHaveCode = null;
        target.layoutOutAllCode = null;
        target.tvValueTime = null;
        target.tvOrderZing = null;
        target.tvOrderAgain = null;
        target.tvRealMoney = null;
        target.llProReal = null;
        target.tvOldMoney = null;
        target.llOld = null;
        target.tvNeedMoney = null;
        target.tvShareOrder = null;
        target.tvShopName = null;
        target.tvCode = null;
        target.layoutCode = null;
        target.tvPlay = null;
        target.tvColse = null;
        target.llBottomT = null;
        target.tvOrderTime = null;
        target.tvOrderNo = null;
        target.llProductBottom = null;
        target.tvUseMoney = null;
        target.tvIntegral = null;
        target.tvDisPay = null;
        target.tvPrepay = null;
        target.tvProMoney = null;
        target.tvStatusMs = null;
        target.tvStatus = null;
        // Last of the cleared fields; once this runs, any code in the activity that still reads
        // these fields sees null.
        target.listView = null;
    }
}
