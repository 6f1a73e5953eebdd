/*
 * Wires the activity's annotated view fields. The constructor looks up each id in the source view
 * and assigns it to the matching field on the target, and unbind sets every one of those fields
 * back to null. unbind can run only once: it clears target at the end, so a second call throws.
 */
package com.valnotia.efun.activity.indent.eat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

/**
 * @Description: IndentEfunEatActivity 注解类
 */
public class IndentEfunEatActivity_ViewBinding<T extends IndentEfunEatActivity> implements Unbinder {
    protected T target;

    public IndentEfunEatActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from the quoted description, if the id is missing
        // or the view has another type. The layout must therefore contain all sixteen ids.
        target.submitIndent = Utils.findRequiredViewAsType(source, R.id.btn_cash_submit, "field 'submitIndent'", Button.class);
        target.tvCashText = Utils.findRequiredViewAsType(source, R.id.tv_cash_num_txt, "field 'tvCashText'", TextView.class);
        target.tvIsUserIndentInter = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_isindent, "field 'tvIsUserIndentInter'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'back'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
        // These two rows are bound as plain View because the activity only sets click listeners on
        // them.
        target.rlIntegral = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral'");
        target.rlCash = Utils.findRequiredView(source, R.id.rl_indent_cash, "field 'rlCash'");
        target.productTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_prices, "field 'productTotalCost'", TextView.class);
        target.userCash = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_totalcash, "field 'userCash'", TextView.class);
        target.productIntegral = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_integraldeduction, "field 'productIntegral'", TextView.class);
        target.productCashPayment = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_cashpayment, "field 'productCashPayment'", TextView.class);
        target.userIntegral = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_totalmony, "field 'userIntegral'", TextView.class);
        target.tvWillPay = Utils.findRequiredViewAsType(source, R.id.tv_indent_willpay, "field 'tvWillPay'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_indentaffirm_data, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.submitIndent = null;
        target.tvCashText = null;
        target.tvIsUserIndentInter = null;
        target.back = null;
        target.title = null;
        target.right = null;
        target.drawerlayout = null;
        target.rlIntegral = null;
        target.rlCash = null;
        target.productTotalCost = null;
        target.userCash = null;
        target.productIntegral = null;
        target.productCashPayment = null;
        target.userIntegral = null;
        target.tvWillPay = null;
        target.listView = null;

        // Clearing target last makes any later unbind hit the guard above.
        this.target = null;
    }
}
