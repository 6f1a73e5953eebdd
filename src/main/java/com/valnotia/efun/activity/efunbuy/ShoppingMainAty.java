/*
 * Hosts two tab fragments in one container and switches between them from a RadioGroup. Checking a
 * radio button fires the listener, which swaps the fragment. Each fragment is built on first use
 * and reused after that.
 */
package com.valnotia.efun.activity.efunbuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.fragment.CartFragment;
import com.valnotia.efun.fragment.ClassifyFragment;

/**
 * Efun购 mall: a goods-category tab and a shopping-cart tab. Extra "actin_type" 1 opens on the
 * cart (push link efun://shopcart, buy-card page); otherwise it opens on the categories.
 */
public class ShoppingMainAty extends BaseActivity {
    private RadioGroup radioGroup;
    private Fragment classifyFragment;
    private Fragment cartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_shopping_main);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // The listener is attached before this call, so checking the starting button also shows
        // its fragment. An extra of 1 picks the cart; any other value, or no extra, picks the
        // categories.
        radioGroup.check(getIntent().getIntExtra("actin_type", 0) == 1 ? R.id.rb_2 : R.id.rb_1);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    private void showTab(int checkedId) {
        Fragment fragment;
        if (checkedId == R.id.rb_2) {
            if (cartFragment == null) {
                cartFragment = CartFragment.getInstance();
            }
            fragment = cartFragment;
        } else {
            if (classifyFragment == null) {
                classifyFragment = ClassifyFragment.getInstance();
            }
            fragment = classifyFragment;
        }
        // replace takes the other fragment out of the container. commitAllowingStateLoss keeps the
        // commit from throwing when it runs after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}
