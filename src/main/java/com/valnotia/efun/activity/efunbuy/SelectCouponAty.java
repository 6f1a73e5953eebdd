/*
 * Hosts the coupon-selection fragment for the order ids and amount passed in the intent extras. It
 * also adds a menu action that opens a rules page in the in-app web view.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.utils.FragmentUtils;

public class SelectCouponAty extends BaseAty {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_coupon);
    }

    @Override
    public void init() {
        String orderIds = getIntent().getStringExtra("orderIds");
        // If the amount extra is missing, it reads as 0.
        double amount = getIntent().getDoubleExtra("amount",0);

        FraSelectCoupon fraSelectCoupon = (FraSelectCoupon) getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment manager may already hold the fragment after the activity is recreated, so
        // adding one only when none is found avoids stacking a second copy in the container.
        if (fraSelectCoupon == null) {
            // Create the fragment
            fraSelectCoupon = FraSelectCoupon.newInstance(orderIds,amount);
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fraSelectCoupon, R.id.container);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_root, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Only this menu item is handled here, and every other item goes to the base class.
        if (i == R.id.action_search) {
            Intent intent=new Intent(this, WebViewHomeAty.class);
            intent.putExtra("url", EatUrls.EatOrderUrls.redpackRule);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
