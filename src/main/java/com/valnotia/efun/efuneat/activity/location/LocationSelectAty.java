/*
 * Reads the location that BaseApplication.getInstance().location holds and writes it into a single
 * TextView. The tv_ok button only starts a new fix; the label is redrawn later, when the
 * application's result event arrives. The EventBus subscription runs from onCreate to onDestroy,
 * so events from LocationSearchAty and from the application reach this screen even while another
 * screen is on top of it.
 */
package com.valnotia.efun.efuneat.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Location chooser opened from the eat and nearby home screens. It shows the current location,
 * re-locates on request (the application posts 987 with the result) and opens LocationSearchAty
 * to pick an address; a pick there posts 985 and this screen closes too.
 */
public class LocationSelectAty extends BaseAty implements View.OnClickListener {
    private TextView tvLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_location_select);
        // The activity registers here and unregisters in onDestroy; without the registration
        // neither the close event nor the location event would reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        tvLocation = (TextView) findViewById(R.id.tv_location);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        showLocation();
    }

    /**
     * Prefers the POI name. It falls back to the full address when the name is null or empty, and
     * blanks the label while no location exists yet.
     */
    private void showLocation() {
        AMapLocation location = BaseApplication.getInstance().location;
        if (location == null) {
            tvLocation.setText("");
        } else if (location.getPoiName() != null && location.getPoiName().length() > 0) {
            tvLocation.setText(location.getPoiName());
        } else {
            tvLocation.setText(location.getAddress());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(this, LocationSearchAty.class));
                break;
            case R.id.tv_ok:
                // This placeholder text stays until the location event calls showLocation again.
                tvLocation.setText("定位中...");
                BaseApplication.getInstance().startLocation();
                break;
        }
    }

    /**
     * The handler runs on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 985:
                finish();
                break;
            case 987:
                showLocation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
