/*
 * Connects the activity's @BindView fields to the views of its layout and releases them again. The
 * constructor looks up each id in the source view, checks that it is the declared TextView or
 * ImageView, and stores it in the matching field of target. unbind reverses this by nulling the
 * same fields and dropping the target reference, so a second unbind fails. The ids and field names
 * here must stay in step with the annotations in StoreIntroduceActivity.
 */
package com.valnotia.efun.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

/**
 * The type parameter lets the same binding fill the fields of StoreIntroduceActivity or of a
 * subclass.
 */
public class StoreIntroduceActivity_ViewBinding<T extends StoreIntroduceActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; it is null after unbind.
   */
  protected T target;

  public StoreIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error. A layout change therefore shows up
    // at bind time rather than as a later NullPointerException.
    target.tvResponsibilityMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_responsibility_msg, "field 'tvResponsibilityMsg'", TextView.class);
    target.tvCommunicationMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_communication_msg, "field 'tvCommunicationMsg'", TextView.class);
    target.tvCertificationMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_return_certification_msg, "field 'tvCertificationMsg'", TextView.class);
    target.tvPeishiMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_peishi_msg, "field 'tvPeishiMsg'", TextView.class);
    target.tvNameMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_real_name_msg, "field 'tvNameMsg'", TextView.class);
    target.tvShopCollect = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_collect, "field 'tvShopCollect'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvShare'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_shop_name, "field 'tvShopName'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_pro_count, "field 'tvProductCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvGoodRating = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_good_rating, "field 'tvGoodRating'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_area, "field 'tvArea'", TextView.class);
    target.tvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_open_date, "field 'tvOpenDate'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvResponsibility = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_responsibility, "field 'tvResponsibility'", TextView.class);
    target.tvPeishi = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_peishi, "field 'tvPeishi'", TextView.class);
    target.tvCommunication = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_communication, "field 'tvCommunication'", TextView.class);
    target.tvReturnCertification = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_return_certification, "field 'tvReturnCertification'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_real_name, "field 'tvRealName'", TextView.class);
    // The shop logo is the only ImageView; every other binding expects a TextView.
    target.iVShopView = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'iVShopView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call: target is cleared at the end, so unbind can succeed only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the views be collected along with the layout even if the activity
    // object lives on. Any code touching these fields afterwards sees null.
    target.tvResponsibilityMsg = null;
    target.tvCommunicationMsg = null;
    target.tvCertificationMsg = null;
    target.tvPeishiMsg = null;
    target.tvNameMsg = null;
    target.tvShopCollect = null;
    target.tvShare = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvShopName = null;
    target.tvProductCount = null;
    target.tvFollowCount = null;
    target.tvGoodRating = null;
    target.tvIntroduce = null;
    target.tvArea = null;
    target.tvOpenDate = null;
    target.tvServiceTime = null;
    target.tvResponsibility = null;
    target.tvPeishi = null;
    target.tvCommunication = null;
    target.tvReturnCertification = null;
    target.tvRealName = null;
    target.iVShopView = null;

    // Marks this binding as spent for the guard at the top of unbind.
    this.target = null;
  }
}
