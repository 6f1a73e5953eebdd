/*
 * Full-screen popup showing a shop's business hours and its special services as a four-column
 * grid. It accepts either of two shop models: each constructor records which one through mode, and
 * initView reads hours and services from that model, converting services from the second model
 * into the first model's item type so one ShopDeviceAdapter serves both. The services heading is
 * hidden when there are no services, and the close icon dismisses the popup.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.activity.shop.ShopInfo2;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopDevicePopup extends PopupWindow {
    private Context context;
    private View contentView;
    private ShopInfo2 shopDetail;
    private EfunPlusShopInfo shopInfo;
    /**
     * Each constructor sets this before calling initView, which branches on it; only the matching
     * shop field is non-null.
     */
    private int mode = 0;//0:shopDetail   1:shopInfo

    TextView serviceTimeText;//营业时间
    TextView deviceText;
    ImageView closeButton;
    RecyclerView recycler;

    public ShopDevicePopup(Context context, ShopInfo2 shopDetail) {
        super(context);
        this.context = context;
        this.shopDetail = shopDetail;
        mode = 0;
        initView();
    }

    public ShopDevicePopup(Context context, EfunPlusShopInfo shopInfo) {
        super(context);
        this.context = context;
        this.shopInfo = shopInfo;
        mode = 1;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_shop_device, null);
        setContentView(contentView);
        // A transparent background lets outside touches and the Back key dismiss the popup on
        // older Android releases, which ignore them without one.
        setBackgroundDrawable(new ColorDrawable(0));
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        serviceTimeText = (TextView) contentView.findViewById(R.id.tv_biz_time);
        deviceText = (TextView) contentView.findViewById(R.id.tv_shop_device);
        closeButton = (ImageView) contentView.findViewById(R.id.img_pop_dismiss);
        recycler = (RecyclerView) contentView.findViewById(R.id.recycler);

        // Four cells per row; for example, six services fill one full row and two cells of a
        // second.
        recycler.setLayoutManager(new GridLayoutManager(context, 4));

        // Starts as a new empty list so the conversion branch can append to it; the first branch
        // replaces it with the model's own list instead.
        List<ShopInfo2.ServiceItem> list = new ArrayList<>();

        if(mode == 0) {
            serviceTimeText.setText(shopDetail.getEatServiceTime());
            list = shopDetail.getSpecialServiceList();
        }else{
            serviceTimeText.setText(shopInfo.getEatServiceTime());

            // Only the icon and name are copied into each new item, keeping the source order;
            // three services give a list of three items.
            for(EfunPlusShopInfo.ShopService service : shopInfo.getSpecialServiceList()){
                ShopInfo2.ServiceItem serviceItem = new ShopInfo2.ServiceItem();
                serviceItem.setServiceIcon(service.getServiceIcon());
                serviceItem.setServiceName(service.getServiceName());
                list.add(serviceItem);
            }
        }

        recycler.setAdapter(new ShopDeviceAdapter(context, list));

        if(list.isEmpty()){
            // INVISIBLE rather than GONE keeps the heading's space, so the layout does not shift
            // when there are no services.
            deviceText.setVisibility(View.INVISIBLE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
