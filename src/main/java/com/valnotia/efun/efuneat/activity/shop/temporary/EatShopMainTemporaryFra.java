/*
 * Shows one shop's detail page inside a host activity. The shop id comes from the fragment
 * arguments. On each resume with a non-empty id, the fragment runs a shop check, then the detail
 * request, then the nearby-shops request, and each step starts only after the previous one
 * succeeds. The parsed detail is held in shopDetail, which fills the header, rating, address,
 * services, comments and image count, and is also posted on EventBus. The call, services and
 * navigation actions do nothing until shopDetail is set. Scrolling posts EventBus events as the
 * page crosses set offsets, and all requests are cancelled when the view is destroyed.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.services.core.LatLonPoint;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.navigation.NavigationRouteActivity;
import com.valnotia.efun.adapter.decoration.GridSpacingItemDecoration;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseFragment;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.EatShopCommentAdapterNew;
import com.valnotia.efun.efuneat.activity.shop.EatShopCommentListAty;
import com.valnotia.efun.efuneat.activity.shop.EfunEatPhotoAty;
import com.valnotia.efun.efuneat.activity.shop.ShopInfo2;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopNearByShopadapter;
import com.valnotia.efun.efunplus.activity.shop.ShopInfo;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ShopHelper;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration2;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.StickyScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EatShopMainTemporaryFra extends BaseFragment {
    @BindView(R.id.bt_call)
    ImageView btCall;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.tv_biz_time)
    TextView tvBizTime;
    @BindView(R.id.lin_view_shop)
    LinearLayout linViewShop;
    @BindView(R.id.lin_body)
    LinearLayout linBody;
    @BindView(R.id.obscroll)
    StickyScrollView obscroll;
    /**
     * Inflated once and kept for the fragment's lifetime, so a re-created view reuses the same
     * hierarchy and the same ButterKnife bindings.
     */
    private View rootView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycler_image)
    RecyclerView recyclerImage;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_nearby_business_title)
    TextView tvNearbyBusinessTitle;
    @BindView(R.id.recycler_nearby_business)
    RecyclerView recyclerNearByBusiness;
    @BindView(R.id.tv_nearby_business_bt)
    TextView tvNearbyBusinessBt;
    /**
     * Read from the "SHOP_ID" argument in initView; while it is null or empty, checkShopAndLoad
     * and both loaders send nothing.
     */
    private String shopId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rating_bar)
    ProperRatingBar ratingBar;
    @BindView(R.id.tv_footSort)
    TextView mTvFootSort;
    /**
     * The detail and nearby loaders cancel their own previous task before replacing it, and
     * onDestroyView cancels all four tasks held here.
     */
    private PostRequestTask shopTask;
    private PostRequestTask pendingTask;
    private PostRequestTask nearbyTask;
    private PostRequestTask extraTask;
    /**
     * Null until the detail request returns status "0"; the call, services and navigation handlers
     * and the scroll title event all check it first.
     */
    private ShopInfo2 shopDetail;
    private float maxOffset;
    private int highlightColor;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_order_tips)
    TextView mTvOrderTips;
    @BindView(R.id.ll_goto_buy)
    LinearLayout mLlGotoBuy;
    /**
     * Rebuilt on every detail load, replacing the previous comment adapter.
     */
    private EatShopCommentAdapterNew commentAdapter;
    private EfunPlusShopNearByShopadapter nearbyAdapter;

    /**
     * Stores the id in the argument bundle under "SHOP_ID", the key initView reads back; build the
     * fragment through this rather than the constructor so that initView finds the id.
     */
    public static EatShopMainTemporaryFra NewInstans(String id){
        EatShopMainTemporaryFra shopMain = new EatShopMainTemporaryFra();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_ID", id);
        shopMain.setArguments(bundle);
        return shopMain;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only on the first call; later calls reuse the cached hierarchy and
        // bindings.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fra_eat_shop_main_temporary, null);
            ButterKnife.bind(this, rootView);
        }
        // A reused rootView can still be attached to the previous container, and Android throws
        // when a view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the shop check and the full reload each time the fragment resumes, so the page
        // is refreshed whenever it comes back to the foreground.
        checkShopAndLoad();
    }

    @Override
    protected void initView() {
        // Expects the bundle set by NewInstans; shopId stays as read here for all later requests.
        shopId = getArguments().getString("SHOP_ID");
        maxOffset = getResources().getDimensionPixelOffset(R.dimen.dimen400px);
        // Vertical scrolling is turned off for the comment list and the nearby grid so that they
        // lay out at full height and the outer StickyScrollView does all of the vertical
        // scrolling.
        recyclerComment.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerComment.addItemDecoration(new DividerItemDecoration.DividerBuilder(getActivity())
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.low_gray_bg)
                .build());
        highlightColor = ContextCompat.getColor(getActivity(), R.color.colora6ce37);
        nearbyAdapter = new EfunPlusShopNearByShopadapter(getActivity());
        recyclerNearByBusiness.setAdapter(nearbyAdapter);
        // Two-column grid; the spacing decoration is given the same span count of 2, so both must
        // change together.
        recyclerNearByBusiness.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerNearByBusiness.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen18px), 2));
        // The 70 and 50 thresholds leave a gap, so a position between them keeps the last posted
        // state instead of flipping on every small move. titleShown starts true, so 1054 is posted
        // first, and only once shopDetail exists.
        obscroll.setScrollViewListener(new StickyScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Show the shop title once scrolled past the header, hide it again near the top
                if(y > 70 && titleShown && shopDetail != null) {
                    MessageEvent events = new MessageEvent(1054);
                    events.tag = shopDetail.getShopName();
                    EventBus.getDefault().post(events);
                    titleShown = false;
                } else if(y < 50 && !titleShown) {
                    MessageEvent events = new MessageEvent(1055);
                    EventBus.getDefault().post(events);
                    titleShown = true;

                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Horizontal image strip; the transparent dimen12px divider only adds a gap between
        // images.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerImage.setLayoutManager(manager);
        recyclerImage.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(getActivity())
                .sizeResId(R.dimen.dimen12px)
                .colorResId(R.color.transparent)
                .build());
    }

    @OnClick({R.id.tv_address, R.id.bt_nav, R.id.tv_pay, R.id.tv_all_comment, R.id.recycler_image, R.id.lin_shop_device, R.id.bt_call, R.id.tv_nearby_business_bt, R.id.tv_order})
    public void onViewClicked(View view) {
        // tv_address and bt_nav share one case, so both open the route screen.
        switch (view.getId()) {
            case R.id.tv_address:
            case R.id.bt_nav:
                navigateToShop();
                break;
            case R.id.tv_pay:
                Intent intent = new Intent(getActivity(), EfunPlusPayAty.class);
                // SHOP_TYPE 2 matches the type passed to ShopHelper.checkShopPro; WAITER_ID is
                // sent empty.
                intent.putExtra("SHOP_ID", "" + shopId);
                intent.putExtra("SHOP_TYPE", 2);
                intent.putExtra("WAITER_ID", "");
                startActivity(intent);
                break;
            case R.id.tv_all_comment:
                startActivity(new Intent(getActivity(), EatShopCommentListAty.class).putExtra("shopId", shopId));
                break;
            case R.id.recycler_image:
                getActivity().startActivity(new Intent(getActivity(),EfunEatPhotoAty.class).putExtra("SHOP_ID", shopId));
                break;
            case R.id.lin_shop_device:
                // Taps that arrive before the detail has loaded are ignored.
                if (shopDetail == null) {
                    break;
                }
                ShopDevicePopup shopDevicePopup = new ShopDevicePopup(getActivity(), shopDetail);
                shopDevicePopup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.bt_call:
                if (shopDetail == null) {
                    break;
                }
                // The dialog takes a list, but only the single service number from the detail is
                // offered.
                List<String> phoneList = new ArrayList<>();
                phoneList.add(shopDetail.getServiceTel());
                CallNumberDialog callNumberDialog = new CallNumberDialog(getActivity(), phoneList);
                callNumberDialog.show();
                break;
            case R.id.tv_nearby_business_bt:
                // Posts two events in this order; whatever handles them lives outside this
                // fragment.
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(105));
                break;
        }
    }

    /**
     * Cancels any earlier detail request, then posts shopId plus the app's last known coordinates
     * when a location exists. On status "0" the detail is parsed and rendered, and only then is
     * the nearby request started. Any other status shows the server message and closes the host
     * activity.
     */
    private void loadShopDetail() {
        if (!TextUtils.isEmpty(shopId)) {
            if (shopTask != null) {
                shopTask.cancel(true);
                shopTask = null;
            }
            Map<String, Object> values = new HashMap<>();
            values.put("shopId", shopId);
            if (BaseApplication.getInstance().location != null) {
                values.put("longitude", BaseApplication.getInstance().location.getLongitude());
                values.put("latitude", BaseApplication.getInstance().location.getLatitude());
            }
            shopTask = RequestHelper.postFormData(getActivity(), EatUrls.EatCartUrls.shopEatIndex, values, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    if ("0".equals(result.getStatus())) {
                        // getData() returns an untyped parsed object, so it is turned back into
                        // JSON text and parsed again to get a typed ShopInfo2.
                        String data = String.valueOf(JSON.toJSON(result.getData()));
                        shopDetail = JSON.parseObject(data, ShopInfo2.class);
                        showShopDetail(shopDetail);
                        loadNearbyShops();
                    } else {
                        CommonUtils.showToast(getActivity().getApplicationContext(), result.getMsg());
                        getActivity().finish();
                    }
                }
            });
        }
    }

    private void showShopDetail(ShopInfo2 shopInfo) {
        if (shopInfo != null) {
            recyclerImage.setAdapter(new ShopImageAdapter(getActivity(), shopInfo.getShopImage(), shopId));

            tvName.setText(shopInfo.getShopName());
            // Hands the whole ShopInfo2 to EventBus listeners as event 1052 so that other
            // components receive the same detail.
            MessageEvent events = new MessageEvent("", 1052, shopInfo);
            EventBus.getDefault().post(events);
            // Splits the rating into whole stars plus one half star for any fraction: 3.5 and 3.2
            // both give 3 stars and a half star, and 4.0 gives 4 stars with no half star.
            int intPart = (int) shopInfo.getStar();
            int halfStar = 0;
            if (shopInfo.getStar() > intPart) {
                halfStar = 1;
            }
            ratingBar.setRating(intPart, halfStar);
            mTvFootSort.setText(shopInfo.getFootSort());
            // A pilotSectors value of 0 picks the first label pair; any other value picks the
            // second.
            if(shopInfo.getPilotSectors()==0){
                mTvOrder.setText("点餐");
                mTvOrderTips.setText("幸运折扣下单");
            }else{
                mTvOrder.setText("买单");
                mTvOrderTips.setText("幸运1折起");
            }
            if (shopInfo.getProductCount() > 0) {
                mLlGotoBuy.setVisibility(View.GONE);
            } else {
                mLlGotoBuy.setVisibility(View.GONE);
            }
            tvAddress.setText(shopInfo.getOnly_address());
            // A distance of 1 or more is shown in km through doubleFormat; below that it is
            // converted to metres and truncated, so 0.3456 is shown as 345 m.
            if (shopInfo.getDistance() >= 1) {
                tvDistance.setText("距离" + CommonUtils.doubleFormat(shopInfo.getDistance()) + "km");
            } else {
                tvDistance.setText("距离" + (int) (shopInfo.getDistance() * 1000) + "m");
            }
            tvBizTime.setText(shopInfo.getEatServiceTime());
            if (shopInfo.getSpecialServiceList() != null) {
                StringBuilder sb = new StringBuilder();
                int index = 0;
                // Lists at most five services, each prefixed with a bullet and joined without
                // spaces; index is incremented before the check, so the fifth item is still
                // appended before the break.
                for (ShopInfo2.ServiceItem item : shopInfo.getSpecialServiceList()) {
                    index++;
                    sb.append("•").append(item.getServiceName());
                    if (index >= 5) {
                        break;
                    }
                }

                tvDevice.setText(sb.toString());
            }
            // With no comments, both the header and the all-comments link are hidden; otherwise
            // the header shows, and the link shows only when commentCount is greater than 2.
            if (shopInfo.getCommentList() == null || shopInfo.getCommentList().isEmpty()) {
                tvCommentCount.setVisibility(View.GONE);
                tvAllComment.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
                if (shopInfo.getCommentCount() <= 2) {
                    tvAllComment.setVisibility(View.GONE);
                } else {
                    tvAllComment.setVisibility(View.VISIBLE);
                }
            }
            try {
                tvCommentCount.setText("用户评价");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A new adapter is built on every load, replacing the previous one.
            commentAdapter = new EatShopCommentAdapterNew(getActivity(), shopInfo.getCommentList());
            recyclerComment.setAdapter(commentAdapter);
            // Counts only the otherImg list of the shop images.
            tvImageCount.setText("共"+shopInfo.getShopImage().getOtherImg().size()+"张");
        }
    }

    /**
     * Runs ShopHelper.checkShopPro with type 2 before any loading. A passed check starts
     * loadShopDetail, and a failed one closes the host activity; onStart does nothing.
     */
    private void checkShopAndLoad() {
        if(!TextUtils.isEmpty(shopId)) {
            ShopHelper.checkShopPro(getActivity(), 2, shopId, new ShopHelper.ShopProCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd(boolean isSuccess) {
                    if (isSuccess) {
                        loadShopDetail();
                    } else {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    private void loadNearbyShops() {
        if(!TextUtils.isEmpty(shopId)) {
            if(nearbyTask != null) {
                nearbyTask.cancel(true);
                nearbyTask = null;
            }
            Map<String, Object> values = new HashMap<>();
            values.put("shopId", shopId);
            if(BaseApplication.getInstance().location != null) {
                values.put("longitude", BaseApplication.getInstance().location.getLongitude());
                values.put("latitude", BaseApplication.getInstance().location.getLatitude());
            }

            // Same request pattern as the detail load: cancel the previous nearby task, then send
            // shopId with the optional coordinates.
            nearbyTask = RequestHelper.postFormData(getActivity(), ApiUrls.ShopApi.nearbyShopUrl, values, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    if("0".equals(result.getStatus())) {
                        // The TypeReference keeps the generic PageResult<ShopInfo> type for
                        // fastjson, which a plain class literal would lose.
                        PageResult<ShopInfo> pageResult = JSON.parseObject(JSON.toJSONString(result.getData()), new TypeReference<PageResult<ShopInfo>>(){});
                        if(pageResult != null && pageResult.getList() != null && pageResult.getList().size() > 0) {
                            // 需要这个接口返回数据后再显示该布局
                            setNearbyVisible(true);
                            if(nearbyAdapter != null) {
                                nearbyAdapter.setList(pageResult.getList());
                            }
                        } else {
                            // An empty page, a missing list or a non-zero status all hide the
                            // whole nearby section.
                            setNearbyVisible(false);
                        }
                    } else {
                        setNearbyVisible(false);
                    }
                }
            });
        }
    }

    /**
     * The title, grid and more button are always shown or hidden together.
     */
    private void setNearbyVisible(boolean visible) {
        if(visible) {
            tvNearbyBusinessTitle.setVisibility(View.VISIBLE);
            recyclerNearByBusiness.setVisibility(View.VISIBLE);
            tvNearbyBusinessBt.setVisibility(View.VISIBLE);
        } else {
            tvNearbyBusinessTitle.setVisibility(View.GONE);
            recyclerNearByBusiness.setVisibility(View.GONE);
            tvNearbyBusinessBt.setVisibility(View.GONE);
        }
    }
    /**
     * True while the scroll listener may post 1054; it is cleared after posting 1054 and set again
     * after posting 1055.
     */
    private boolean titleShown = true;

    private void navigateToShop() {
        // Coordinates arrive as strings; a null or unparsable value throws inside the try and is
        // only printed, so the tap does nothing. LatLonPoint takes latitude first.
        if(shopDetail != null) {
            try {
                startActivity(new Intent(getActivity(), NavigationRouteActivity.class)
                        .putExtra("shopName", shopDetail.getShopName())
                        .putExtra("shopAddress", shopDetail.getAddress())
                        .putExtra("cityName", shopDetail.getCity_name())
                        .putExtra("endPoint", new LatLonPoint(Double.parseDouble(shopDetail.getLatitude()), Double.parseDouble(shopDetail.getLongitude()))));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels and drops each outstanding request. rootView is kept, so onCreateView can reuse
        // it.
        super.onDestroyView();
        if(shopTask != null) {
            shopTask.cancel(true);
            shopTask = null;
        }
        if(pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        if(nearbyTask != null) {
            nearbyTask.cancel(true);
            nearbyTask = null;
        }
        if(extraTask != null) {
            extraTask.cancel(true);
            extraTask = null;
        }
    }
}
