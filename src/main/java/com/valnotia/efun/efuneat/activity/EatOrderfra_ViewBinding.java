/*
 * Connects an EatOrderfra to its inflated view hierarchy. The constructor looks up fifteen views
 * by id and stores them in the target's fields. It then attaches click listeners to six
 * order-status containers, and all six forward to target.onClickView. The binding keeps its own
 * references to those containers so that unbind can detach their listeners later. unbind may run
 * only once, and afterwards the target's view fields are null, so the fragment must not touch
 * them.
 */
package com.valnotia.efun.efuneat.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class EatOrderfra_ViewBinding<T extends EatOrderfra> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this container; the same holds for the five
   * View fields below.
   */
  private View viewNeedPay;

  private View viewReturn;

  private View viewSent;

  private View viewGet;

  private View viewComment;

  private View viewAll;

  public EatOrderfra_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException that names the quoted field if the id is absent
    // from source, so a layout missing any of these ids fails at bind time rather than on first
    // use.
    target.ivPersonalObligation = Utils.findRequiredViewAsType(source, R.id.iv_personal_obligation, "field 'ivPersonalObligation'", ImageView.class);
    target.ivPersonalReimburse = Utils.findRequiredViewAsType(source, R.id.iv_personal_reimburse, "field 'ivPersonalReimburse'", ImageView.class);
    target.ivPersonalShipments = Utils.findRequiredViewAsType(source, R.id.iv_personal_shipments, "field 'ivPersonalShipments'", ImageView.class);
    target.ivPersonalTake = Utils.findRequiredViewAsType(source, R.id.iv_personal_take, "field 'ivPersonalTake'", ImageView.class);
    target.ivPersonalEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_personal_evaluate, "field 'ivPersonalEvaluate'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvEatOrder = Utils.findRequiredViewAsType(source, R.id.rv_eat_order, "field 'rvEatOrder'", RecyclerView.class);
    target.imgIndentNull = Utils.findRequiredViewAsType(source, R.id.img_indent_null, "field 'imgIndentNull'", ImageView.class);
    target.tvIndentNull = Utils.findRequiredViewAsType(source, R.id.tv_indent_null, "field 'tvIndentNull'", TextView.class);
    target.tvBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_buy_tips, "field 'tvBuyTips'", TextView.class);
    target.btIndentToSee = Utils.findRequiredViewAsType(source, R.id.bt_indent_to_see, "field 'btIndentToSee'", Button.class);
    target.relMyindentNull = Utils.findRequiredViewAsType(source, R.id.rel_myindent_null, "field 'relMyindentNull'", RelativeLayout.class);
    target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_collect, "field 'refreshCollect'", MaterialRefreshLayout.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    // The quoted method name appears only in the error raised for a missing id; the found view is
    // stored in viewNeedPay for unbind.
    view = Utils.findRequiredView(source, R.id.lin_personal_order_needpay, "method 'onClickView'");
    viewNeedPay = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so one quick double tap does not reach onClickView twice; all six containers
    // share onClickView, which must tell them apart by the clicked view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_personal_order_return, "method 'onClickView'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_personal_order_sent, "method 'onClickView'");
    viewSent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_personal_order_get, "method 'onClickView'");
    viewGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_personal_order_comment, "method 'onClickView'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_personal_order_all, "method 'onClickView'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the field writes below use the same reference.
    T target = this.target;
    // A second call fails here instead of with a NullPointerException on the already nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPersonalObligation = null;
    target.ivPersonalReimburse = null;
    target.ivPersonalShipments = null;
    target.ivPersonalTake = null;
    target.ivPersonalEvaluate = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rvEatOrder = null;
    target.imgIndentNull = null;
    target.tvIndentNull = null;
    target.tvBuyTips = null;
    target.btIndentToSee = null;
    target.relMyindentNull = null;
    target.refreshCollect = null;
    target.linMain = null;

    // Removing the listeners releases the anonymous classes, which capture target, so these views
    // no longer keep the fragment reachable.
    viewNeedPay.setOnClickListener(null);
    viewNeedPay = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewSent.setOnClickListener(null);
    viewSent = null;
    viewGet.setOnClickListener(null);
    viewGet = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewAll.setOnClickListener(null);
    viewAll = null;

    // Cleared last so the check at the top rejects any later call.
    this.target = null;
  }
}
