/*
 * Connects JoinSucceedAty's annotated fields to views under the given root and routes four of them
 * to onViewClick; unbind undoes each step. Each clickable view is looked up, cast to TextView,
 * assigned to the target and kept in a private field, because unbind needs that exact view to
 * detach its listener. The goods list, the two countdown views and the out-of-stock layout are
 * only looked up and cast. A missing or wrongly typed id makes the lookup throw, so the layout
 * must keep every one of these ids.
 */
package com.valnotia.efun.activity.efunjoin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class JoinSucceedAty_ViewBinding<T extends JoinSucceedAty> extends BaseAty_ViewBinding<T> {

    /**
     * Kept only so unbind can remove the listeners; the target's own fields are cleared
     * separately.
     */
    private View myEqlView;
    private View moreEqlView;
    private View overStockTipsView;
    private View btRecordView;

    public JoinSucceedAty_ViewBinding(final T target, View view) {
        super(target, view);

        // The description string goes into the error message when the id is missing.
        View myEqlButton = Utils.findRequiredView(view, R.id.tv_my_eql, "field 'tvMyEql' and method 'onViewClick'");
        target.tvMyEql = Utils.castView(myEqlButton, R.id.tv_my_eql, "field 'tvMyEql'", TextView.class);
        this.myEqlView = myEqlButton;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
        // record pages; each click still arrives at the single onViewClick switch.
        myEqlButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View moreEqlButton = Utils.findRequiredView(view, R.id.tv_more_eql, "field 'tvMoreEql' and method 'onViewClick'");
        target.tvMoreEql = Utils.castView(moreEqlButton, R.id.tv_more_eql, "field 'tvMoreEql'", TextView.class);
        this.moreEqlView = moreEqlButton;
        moreEqlButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.lvGoods = Utils.findRequiredViewAsType(view, R.id.lv_goods, "field 'lvGoods'", ListView.class);
        target.tvLotteryTimeMin = Utils.findRequiredViewAsType(view, R.id.tv_lottery_time_min, "field 'tvLotteryTimeMin'", TextView.class);
        target.tvLotteryTimeSecond = Utils.findRequiredViewAsType(view, R.id.tv_lottery_time_second, "field 'tvLotteryTimeSecond'", TextView.class);
        View overStockButton = Utils.findRequiredView(view, R.id.tv_over_stock_tips, "field 'tvOverStockTips' and method 'onViewClick'");
        target.tvOverStockTips = Utils.castView(overStockButton, R.id.tv_over_stock_tips, "field 'tvOverStockTips'", TextView.class);
        this.overStockTipsView = overStockButton;
        overStockButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View recordButton = Utils.findRequiredView(view, R.id.bt_record, "field 'btRecord' and method 'onViewClick'");
        target.btRecord = Utils.castView(recordButton, R.id.bt_record, "field 'btRecord'", TextView.class);
        this.btRecordView = recordButton;
        recordButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.linOverStock = Utils.findRequiredViewAsType(view, R.id.lin_over_stock, "field 'linOverStock'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before the base unbind, then uses it to null each bound
        // field, and afterwards detaches the four click listeners.
        T target = this.target;

        super.unbind();
        target.tvMyEql = null;
        target.tvMoreEql = null;
        target.lvGoods = null;
        target.tvLotteryTimeMin = null;
        target.tvLotteryTimeSecond = null;
        target.tvOverStockTips = null;
        target.btRecord = null;
        target.linOverStock = null;

        // Clearing listeners means views that outlive this binding no longer hold a path back to
        // the activity.
        this.myEqlView.setOnClickListener(null);
        this.myEqlView = null;
        this.moreEqlView.setOnClickListener(null);
        this.moreEqlView = null;
        this.overStockTipsView.setOnClickListener(null);
        this.overStockTipsView = null;
        this.btRecordView.setOnClickListener(null);
        this.btRecordView = null;
    }
}
