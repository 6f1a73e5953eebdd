/*
 * Binds the seven CitySelectActivity views: the three lists, their three tab labels and the
 * progress bar. The constructor looks each one up by id in the source view and fails if any is
 * missing or of another type. unbind() sets all seven fields to null and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.valnotia.efun.base;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> implements Unbinder {
  protected T target;

  public CitySelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_city_select_province, "field 'lvProvince'", ListView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city_select_city, "field 'lvCity'", ListView.class);
    target.lvArea = Utils.findRequiredViewAsType(source, R.id.lv_city_select_area, "field 'lvArea'", ListView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_city_select_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city_select_city, "field 'tvCity'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_city_select_area, "field 'tvArea'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvProvince = null;
    target.lvCity = null;
    target.lvArea = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.progressbar = null;

    this.target = null;
  }
}
