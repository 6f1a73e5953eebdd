/*
 * Butter Knife-style binding for EfunOrderRecordAty. The constructor looks up each view by
 * resource id in the source view, casts it to the stated type and stores it in the activity's
 * field. unbind sets the same fields back to null. The activity's fields must stay non-private and
 * assignable from these types, or this class stops compiling.
 */
package com.valnotia.efun.activity.personal.efunorder;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

@SuppressWarnings("unchecked")
public class EfunOrderRecordAty_ViewBinding<T extends EfunOrderRecordAty> extends BaseAty_ViewBinding<T> {

    /**
     * Calls the base binding first, so the fields BaseAty_ViewBinding handles are set before this
     * class's own fields.
     */
    public EfunOrderRecordAty_ViewBinding(T target, View source) {
        super(target, source);
        // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
        // a different type. The quoted "field ..." text names the field in that error. This one
        // binds tv_tis as a LinearLayout.
        target.tvTis = Utils.findRequiredViewAsType(source, R.id.tv_tis, "field 'tvTis'", LinearLayout.class);
        target.llEfunPrizeButton = Utils.findRequiredViewAsType(source,R.id.ll_efun_prize_botton,"field 'llEfunPrizeButton'", LinearLayout.class);
        target.llEfunPrizeAll = Utils.findRequiredViewAsType(source,R.id.ll_efun_order_prize_all_button,"field 'llEfunPrizeAll'", LinearLayout.class);
        target.llEfunOrderMsg = Utils.findRequiredViewAsType(source,R.id.ll_efun_order_dis_msg,"field 'llEfunOrderMsg'", LinearLayout.class);
        // Each id in the layout is bound to exactly one field. Renaming an id in the layout XML
        // requires changing the matching R.id reference here.
        target.tvEfunCombine = Utils.findRequiredViewAsType(source,R.id.tv_efnu_order_main_combine,"field 'tvEfunCombine'", TextView.class);
        target.tvCombineGet = Utils.findRequiredViewAsType(source,R.id.tv_combine_get,"field 'tvCombineGet'", TextView.class);
        target.cbCartAll = Utils.findRequiredViewAsType(source, R.id.cb_cart_all, "field 'cbCartAll'",CheckBox.class);
        target.tvEfunCancel = Utils.findRequiredViewAsType(source,R.id.tv_efun_cancel,"field 'tvEfunCancel'", TextView.class);
        target.tvEfunDis = Utils.findRequiredViewAsType(source,R.id.tv_efun_dis,"field 'tvEfunDis'", TextView.class);
        target.tvCombine = Utils.findRequiredViewAsType(source,R.id.tv_efun_order_combine,"field 'tvCombine'", TextView.class);
        target.llEfonTop = Utils.findRequiredViewAsType(source,R.id.ll_efun_top,"field 'llEfonTop'", LinearLayout.class);
        target.radioButtonAll = Utils.findRequiredViewAsType(source, R.id.rb_efun_all, "field 'radioButtonAll'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_efun_order, "field 'radioGroup'", RadioGroup.class);
        // Third-party pull-to-refresh container, bound by its own class, so the layout has to
        // declare that same class for the cast to succeed.
        target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_my_indent, "field 'refreshCollect'", MaterialRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_efun_order, "field 'listView'", ListView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_indent, "field 'tabLayout'", TabLayout.class);
        // Third-party loading indicator. The class check works the same as for the platform
        // widgets above.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", AVLoadingIndicatorView.class);
        target.tvOrderTip= Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before super.unbind(), so this method still has the
        // activity even if the base clears its own reference.
        T target = this.target;
        super.unbind();

        // Clears every field set in the constructor so the activity no longer holds views after
        // unbind. Any field added to the constructor should also be cleared here.
        target.tvTis = null;
        target.llEfunPrizeButton = null;
        target.llEfunPrizeAll = null;
        target.llEfunOrderMsg = null;
        target.tvEfunCombine = null;
        target.tvCombineGet = null;
        target.cbCartAll = null;
        target.tvEfunCancel = null;
        target.tvEfunDis = null;
        target.tvCombine = null;
        target.llEfonTop = null;
        target.radioButtonAll = null;
        target.radioGroup = null;
        target.refreshCollect = null;
        target.listView = null;
        target.tabLayout = null;
        target.progressbar = null;
        target.tvOrderTip = null;
    }
}
