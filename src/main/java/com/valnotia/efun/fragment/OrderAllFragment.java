/*
 * Order overview screen: links to the order lists, with count badges and an optional ad image.
 * onCreateView inflates the layout once, caches it, binds the annotated views and attaches
 * listeners that open the order activities. onResume starts a CornerMarkLoader that posts the
 * user's token to the order-count endpoint. On success, the loader draws two counts as badges and
 * shows or hides the ad. A fresh binding is made on every onCreateView and released in
 * onDestroyView, so the view fields are usable only between those calls.
 */
package com.valnotia.efun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CornerMark;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.fragment.home.AdClickListener;
import com.valnotia.efun.utils.BadgeUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderAllFragment extends BaseFra {

  @BindView(R.id.img_ing) ImageView imgIng;
  @BindView(R.id.img_close) ImageView imgColse;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_efun_order) TextView tvEfunOrder;
  @BindView(R.id.layou_efun_order_ing) LinearLayout layoutEfunOrderIng;
  @BindView(R.id.layout_efun_announced) LinearLayout layoutEfunAnnounced;
  @BindView(R.id.tv_efun_order_record) TextView tvEfunOrderRecord;
  @BindView(R.id.tv_eat_order) TextView tvEatOrder;
  @BindView(R.id.iv_ad) ImageView mIvAd;
  /**
   * Cached across view recreations so the same tree is reused; it is detached from any old parent
   * before being returned.
   */
  View rootView;
  /**
   * Holds the binding from the first inflate only; onDestroyView releases the later binding kept
   * in unbinder.
   */
  Unbinder initialUnbinder;
  Unbinder unbinder;

  public static OrderAllFragment getInstance(){

    return new OrderAllFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflation happens only the first time; later calls reuse the same tree, so state already set
    // on its views carries over.
    if(rootView == null) {

      rootView = inflater.inflate(R.layout.fragment_order_all, null);
      initialUnbinder = ButterKnife.bind(this, rootView);

    }

    // The cached tree can still belong to an earlier container, and a view with a parent cannot be
    // returned and attached again.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }

    // the cached view was unbound in onDestroyView, so bind again before touching the views
    unbinder = ButterKnife.bind(this, rootView);

    // Title and a transparent navigation icon are applied on every creation, since this runs after
    // each rebinding.
    tvTitle.setText(R.string.home_oreder_all_msg);
    toolbar.setNavigationIcon(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.transparent)));

    // Listeners are set again on each creation; setting them replaces the earlier listener on the
    // same views.
    setClickListeners();


    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Counts are reloaded on every resume, so the badges refresh when the user comes back from an
    // order screen.
    loadOrderCounts();
  }

  /**
   * All listeners share one final Intent; each click sets the target class and writes its extra on
   * that same object before starting the activity.
   */
  void setClickListeners(){
    final Intent intent=new Intent();
    tvEfunOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        intent.setClass(getActivity(), MyIndentActivity.class);
        intent.putExtra("ORDER_STATUS",-1);
        startActivity(intent);
      }
    });
    layoutEfunOrderIng.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        intent.setClass(getActivity(), EfunOrderRecordAty.class);
        // The three record entries open the same activity and differ only in the EFUN_ORDER_TYPE
        // value: 0 here, 1 and 2 below.
        intent.putExtra("EFUN_ORDER_TYPE",0);
        startActivity(intent);
      }
    });
    layoutEfunAnnounced.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        intent.setClass(getActivity(), EfunOrderRecordAty.class);
        intent.putExtra("EFUN_ORDER_TYPE",1);
        startActivity(intent);
      }
    });

    tvEfunOrderRecord.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        intent.setClass(getActivity(), EfunOrderRecordAty.class);
        intent.putExtra("EFUN_ORDER_TYPE",2);
        startActivity(intent);
      }
    });

    tvEatOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The event goes to the default EventBus before the eat screen is started.
        EventBus.getDefault().post(new MessageEvent(6107));

        intent.setClass(getActivity(), EfunEatMainAty.class);//跳转到eat这个fragmentactivity
        intent.putExtra("turnTo", 1);
        startActivity(intent);
      }
    });



  }


  /**
   * The url and the parameter map are passed as two varargs in that order; runInBackground reads
   * them back as params[0] and params[1].
   */
  private void loadOrderCounts(){
    String url = AppConfig.getServer() + "userOrder/orderNumsOfStatus";
    Map params = new HashMap();
    params.put("token", BaseApplication.getInstance().token);
    new CornerMarkLoader(getActivity()).execute(url,params);

  }

  /**
   * Releases the binding made in the latest onCreateView, leaving the view fields null until the
   * next one binds them again.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();

  }

  /**
   * Fetches order counts off the main thread; the Context goes through WeakAsyncTask, while the
   * result is written into this fragment's view fields.
   */
  public class CornerMarkLoader extends WeakAsyncTask<Object, Integer, CornerMark, Context> {
    public CornerMarkLoader(Context target) {
      super(target);
    }

    /**
     * Returns counts only when the response status is the string "0"; any other status, or an
     * exception while posting or parsing, yields null.
     */
    @Override
    protected CornerMark runInBackground(Context target, Object... params) {

      try {

        String data = HttpUtil.postFormData(getActivity(), (String)params[0], (Map)params[1]);

        JsonResult result = JSON.parseObject(data, JsonResult.class);

        if("0".equals(result.getStatus())) {

          // The data part arrives as an untyped object, so it is written back to JSON text and
          // parsed again as a CornerMark.
          return JSON.parseObject(JSON.toJSONString(result.getData()), CornerMark.class);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void handleResult(Context target, CornerMark result) {
      super.handleResult(target, result);
      // A null result leaves the badges and ad as they were.
      if(result != null){
        try {
          // Counts are turned into strings for the badges; for example, a doing count of 3 is
          // shown as "3".
          BadgeUtils.show(imgIng, ""+result.getDoingCount(),getActivity(),0,0);
          BadgeUtils.show(imgColse, ""+result.getAnnounceCount(),getActivity());

          // The ad appears only when an ad exists and its image path is non-empty. The path is
          // appended to the image base url, and the view gets an AdClickListener built from that
          // ad. Otherwise the view is set to GONE so it takes no space.
          if(result.getAd() != null && !TextUtils.isEmpty(result.getAd().getImgPath())) {
            mIvAd.setVisibility(View.VISIBLE);
            ImageLoader.showImg(getActivity(), AppConfig.getImageUrl() + result.getAd().getImgPath(), mIvAd);

            mIvAd.setOnClickListener(new AdClickListener(getActivity(), result.getAd()));


          }else{
            mIvAd.setVisibility(View.GONE);
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    }

  }



}
