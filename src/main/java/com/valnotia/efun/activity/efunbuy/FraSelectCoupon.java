/*
 * Shows two lists of coupons for one order, filled by two form posts that run side by side and may
 * finish in either order. Both posts send the user token with the orderIds and amount read from
 * the fragment arguments, so the fragment has to be built through newInstance. Each response
 * replaces only its own list and refreshes only its own adapter. Only the usable list takes taps,
 * and a tap marks the row, hands the choice to the activity through EventBus and then closes the
 * activity.
 */
package com.valnotia.efun.activity.efunbuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupon picker of SelectCouponAty: the coupons usable for the order (orderIds, amount) and,
 * below, greyed, those that are not. Tapping a usable coupon posts event 160 with its couponId
 * (-1 when the already chosen one is tapped, to use none) and closes the screen.
 */
public class FraSelectCoupon extends Fragment {
    private String orderIds;
    private double amount;
    private final List<CouponInfo> canUseList = new ArrayList<>();
    private final List<CouponInfo> canNotUseList = new ArrayList<>();
    private CouponSelectAdapter canUseAdapter;
    private CouponSelectAdapter canNotUseAdapter;
    private View tvCanNotUse;

    /**
     * Both values go into the arguments bundle, so onCreateView can read them back, also after the
     * system recreates the fragment.
     */
    public static FraSelectCoupon newInstance(String orderIds, double amount) {
        FraSelectCoupon fragment = new FraSelectCoupon();
        Bundle args = new Bundle();
        args.putString("orderIds", orderIds);
        args.putDouble("amount", amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_select_coupon, container, false);
        orderIds = getArguments().getString("orderIds");
        amount = getArguments().getDouble("amount");
        tvCanNotUse = view.findViewById(R.id.tv_tips);

        RecyclerView canUseView = (RecyclerView) view.findViewById(R.id.recycler);
        canUseView.setNestedScrollingEnabled(false);
        canUseView.setLayoutManager(new LinearLayoutManager(getActivity()));
        canUseAdapter = new CouponSelectAdapter(getActivity(), canUseList, 1);
        canUseAdapter.setOnItemClickListener(new CouponSelectAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // Tapping the row that is already chosen turns it off. With row 2 selected, a tap
                // on row 2 gives couponId -1 and clears the mark, while a tap on row 0 gives row
                // 0's couponId and marks row 0.
                int couponId = position == canUseAdapter.getSelectedPos() ? -1 : canUseList.get(position).getCouponId();
                canUseAdapter.setSelectedPos(couponId == -1 ? -1 : position);
                canUseAdapter.notifyDataSetChanged();
                // The activity closes right after this post, so the event carries the choice out
                // of the screen; the subscriber must listen for code 160.
                EventBus.getDefault().post(new MessageEvent(null, 160, couponId));
                getActivity().finish();
            }
        });
        canUseView.setAdapter(canUseAdapter);

        RecyclerView canNotUseView = (RecyclerView) view.findViewById(R.id.recycler_tab);
        canNotUseView.setNestedScrollingEnabled(false);
        canNotUseView.setLayoutManager(new LinearLayoutManager(getActivity()));
        canNotUseAdapter = new CouponSelectAdapter(getActivity(), canNotUseList, 2);
        canNotUseView.setAdapter(canNotUseAdapter);

        // Both requests start only after the adapters exist, because each callback writes into an
        // adapter.
        loadCoupons(ApiUrls.OrderUrls.canUseCouponUserListUrl, true);
        loadCoupons(ApiUrls.OrderUrls.canNotUseCouponUserListUrl, false);
        return view;
    }

    private void loadCoupons(String url, final boolean canUse) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderIds", orderIds);
        map.put("amount", amount);
        RequestHelper.postFormData(getActivity(), url, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // A response that arrives after the fragment has left its activity, or whose
                // status is not "0", is dropped and leaves the list as it was.
                if (!isAdded() || !"0".equals(result.getStatus())) {
                    return;
                }
                // The data is written back to JSON text and parsed again to turn the generic
                // result into CouponInfo objects; a null parse keeps the old list.
                List<CouponInfo> list = JSON.parseArray(JSON.toJSONString(result.getData()), CouponInfo.class);
                if (list == null) {
                    return;
                }
                if (canUse) {
                    canUseList.clear();
                    canUseList.addAll(list);
                    // If the server marks several coupons as checked, the loop leaves the last of
                    // them selected.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChecked()) {
                            canUseAdapter.setSelectedPos(i);
                        }
                    }
                    canUseAdapter.notifyDataSetChanged();
                } else {
                    canNotUseList.clear();
                    canNotUseList.addAll(list);
                    // The heading over the unusable coupons is hidden when that list comes back
                    // empty.
                    tvCanNotUse.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    canNotUseAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
