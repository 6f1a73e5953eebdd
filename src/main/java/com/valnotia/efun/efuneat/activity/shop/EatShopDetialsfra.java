/*
 * Shows a shop's details: service hours, address, a tappable phone number, a grid of service
 * icons, licence images and shop photos, all from one form POST keyed by the shop id in the
 * fragment arguments. onCreateView inflates and binds only the first time. initView then sets the
 * photo label from a stored preference, configures the pull layout and starts the request. The
 * response is converted to ShopInformationInfo, and bindShopInfo fills the views and adapters.
 * Pull gestures only post MessageEvent codes on the default EventBus; this page itself does not
 * reload on a pull.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.photo.PicassoPhotoActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.StringUtils;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EatShopDetialsfra extends BaseFra {

    /**
     * Cached root; views are bound and initialised only on the first onCreateView, and later calls
     * return this view.
     */
    View rootView;
    @BindView(R.id.img_tang)
    ImageView imgTang;
    @BindView(R.id.tv_eat_img_msg)
    TextView tvImgMsg;
    @BindView(R.id.list_shop_img)
    RecyclerView listImg;
    @BindView(R.id.list_shop_pic)
    RecyclerView listPic;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.list_service)
    RecyclerView listService;
    @BindView(R.id.tv_fra_detials_time)
    TextView tvTime;
    @BindView(R.id.tv_fra_detials_address)
    TextView tvAddress;
    @BindView(R.id.tv_fra_detials_moble)
    TextView tvMobile;

    private String shopId;
    private PostRequestTask shopRequest;

    private ShopInformationInfo shopInfo;
    private ShopPicAdapter picAdapter;
    private EatServiceAdapter serviceAdapter;
    private ShopImageAdapter2 imgAdapter;
    /**
     * Licence image URLs shown in listImg and passed to the photo viewer; bindShopInfo appends to
     * it. It is created as an ArrayList, so the cast for the intent extra holds.
     */
    private List<String> imgUrls = new ArrayList<>();
    private String imageUrl;

    /**
     * Stores the shop id under "SHOP_ID", where initView reads it back.
     */
    public static EatShopDetialsfra getInstance(String shopId) {
        EatShopDetialsfra fra = new EatShopDetialsfra();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_ID", shopId);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_eatshop_detials, null);
            ButterKnife.bind(this, rootView);
            imageUrl = AppConfig.getImageUrl() + "";
            initView();
        }
        // Detached from its old container because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        try {
            shopId = getArguments().getString("SHOP_ID");
        } catch (Exception e) {
        }
        // A stored value of 0 shows the first label with imgTang visible. Any other value shows
        // the second label and hides imgTang while keeping its space, since INVISIBLE is used
        // rather than GONE.
        int pilotSectors = SpUtils.getInt(getActivity(), "pilot_sectors");
        if (pilotSectors == 0) {
            tvImgMsg.setText("堂食相片");
            imgTang.setVisibility(View.VISIBLE);
        } else {
            tvImgMsg.setText("商家相册");
            imgTang.setVisibility(View.INVISIBLE);
        }
        // Transparent colours, no wave and a zero header height keep the pull indicator out of
        // sight. Load-more is enabled so the bottom pull reaches onRefreshLoadMore.
        final int color = ContextCompat.getColor(getActivity(), R.color.transparent);
        refreshLayout.setWaveShow(false);
        refreshLayout.setWaveColor(color);
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setProgressColors(new int[]{color});
        refreshLayout.setShowProgressBg(false);
        refreshLayout.setLoadMore(true);
        // pull gestures are forwarded to the host page as events
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Every state is finished immediately, so the pull never shows as running; the
                // gesture only posts code 6104.
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                MessageEvent msg = new MessageEvent();
                msg.code = 6104;
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                // Unlike the comment page, a bottom pull loads nothing here; it only posts 6105.
                MessageEvent msg = new MessageEvent();
                msg.code = 6105;
                EventBus.getDefault().post(msg);
            }
        });

        loadShopInfo();
    }

    /**
     * Requires shopInfo to be set; it is called only from the response callback after a non-null
     * parse. Nothing is bound when getShop() returns null.
     */
    private void bindShopInfo() {
        ShopInfo shop = shopInfo.getShop();
        if (shop != null) {
            //营业时间
            tvTime.setText(shop.getEat_service_time());
            tvAddress.setText(shop.getAddress());
            tvMobile.setText(shop.getService_tel());
            // The listener reads the number from the same shop object at tap time. An empty number
            // makes the tap do nothing; otherwise the dialer opens with the number filled in,
            // which needs no call permission.
            tvMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(shop.getService_tel())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + shop.getService_tel()));
                        startActivity(intent);
                    }
                }
            });

            //服务
            if (StringUtils.isNotEmpty(shop.getSpecial_service())) {
                // The service string is split by StringUtils.spltStr, empty parts are skipped, and
                // each remaining part is parsed as an integer code. A non-numeric part therefore
                // throws NumberFormatException out of bindShopInfo. The codes fill a four-column
                // vertical grid.
                List<String> spltServices = StringUtils.spltStr(shopInfo.getShop().getSpecial_service());
                List<Integer> integers = new ArrayList<Integer>();
                for (int i = 0; i < spltServices.size(); i++) {
                    if (!TextUtils.isEmpty(spltServices.get(i)))
                        integers.add(Integer.valueOf(spltServices.get(i)));
                }
                serviceAdapter = new EatServiceAdapter(getActivity(), integers);
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
                listService.setLayoutManager(layoutManager);
                listService.setAdapter(serviceAdapter);
            }

            // Business licence first, then catering licence, with empty URLs skipped. One call
            // adds 0 to 2 entries, and tap positions follow this order.
            if (!TextUtils.isEmpty(shopInfo.getBusinessLicense())) {
                imgUrls.add(shopInfo.getBusinessLicense());

            }
            if (!TextUtils.isEmpty(shopInfo.getCateringServiceLicense())) {
                imgUrls.add(shopInfo.getCateringServiceLicense());
            }

            imgAdapter = new ShopImageAdapter2(getActivity(), imgUrls);
            LinearLayoutManager managerImg = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listImg.setLayoutManager(managerImg);
            listImg.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new ShopImageAdapter2.OnItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    // The viewer receives the whole licence list and the tapped index, so tapping
                    // the second item opens it at index 1.
                    Intent intent = new Intent(getActivity(), PicassoPhotoActivity.class);
                    intent.putStringArrayListExtra("URL", (ArrayList<String>) imgUrls);
                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);
                }
            });
            // The click handler below rebuilds the big-image URL list from getRealisticImgs() on
            // every tap, in the same order as the list given to the adapter.
            picAdapter = new ShopPicAdapter(getActivity(), shopInfo.getRealisticImgs());

            picAdapter.setOnItemClickListener(new ShopPicAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    List<String> imgUrl = new ArrayList<String>();
                    for (int i = 0; i < shopInfo.getRealisticImgs().size(); i++) {
                        imgUrl.add(shopInfo.getRealisticImgs().get(i).getBig_path());
                    }
                    Intent intent = new Intent(getActivity(), PicassoPhotoActivity.class);
                    intent.putStringArrayListExtra("URL", (ArrayList<String>) imgUrl);
                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);
                }
            });
            LinearLayoutManager managerPic = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listPic.setLayoutManager(managerPic);
            listPic.setAdapter(picAdapter);
        }
    }

    private void loadShopInfo() {
        // loadingDialog comes from the base fragment. It is shown before the request and dismissed
        // in the callback whatever the response status.
        loadingDialog.show();
        Map<String, Object> bizMap = new HashMap<String, Object>();
        bizMap.put("token", BaseApplication.getInstance().token);
        bizMap.put("shopId", shopId);
        // Any earlier request is cancelled before the new one is stored.
        if (shopRequest != null) {
            shopRequest.cancel(true);
            shopRequest = null;
        }
        shopRequest = RequestHelper.postFormData(getActivity(), EatUrls.EatCartUrls.shopInformation, bizMap, new ResultCallback() {
            @Override
            public void onCallback(JsonResult response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The generic data is serialised back to JSON and parsed into ShopInformationInfo.
                // Binding depends only on whether the parse yields an object.
                shopInfo = JSON.parseObject(JSON.toJSONString(response.getData()), ShopInformationInfo.class);
                if (shopInfo != null) {
                    bindShopInfo();
                }
            }
        });
    }

}
