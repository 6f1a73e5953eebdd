/*
 * Shows a swipeable guide of four full-screen images and records that it was seen. WelcomeActivity
 * opens this screen while the flag stored under eFirstRun plus the version name is unset or true.
 * Both the start button and the back key write false to that same key, so the guide appears once
 * per version name. The start button stays hidden until the pager reaches the last image.
 */
package com.valnotia.efun.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valnotia.efun.R;
import com.valnotia.efun.adapter.RecyclingPagerAdapter;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.SpUtils;

/**
 * 启动引导页
 */
public class FirstLaunchActivity extends FragmentActivity {
    ViewPager viewPager;
    GuidePagerAdapter adapter;
    Button startButton;

    /**
     * The page order and count come from this array; getCount and the last-page check both use its
     * length.
     */
    int[] guideImages = {R.mipmap.welcome1, R.mipmap.welcome2,
            R.mipmap.welcome3, R.mipmap.welcome4};

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_first_launch);

        adapter = new GuidePagerAdapter(this);
        startButton = (Button) findViewById(R.id.bt_first_run);
        viewPager = (ViewPager) findViewById(R.id.pager_firstrun);
        viewPager.setAdapter(adapter);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This key must match the one WelcomeActivity reads, or the guide would open again
                // on every launch of this version.
                SpUtils.putBoolean(getApplicationContext(), "eFirstRun" + DeviceUtils.getVersionName(getApplicationContext()), false);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page. With four images the button
                // therefore shows only once index 3 is reached, and it hides again as soon as the
                // user drags back toward index 2.
                if (position == guideImages.length - 1) {
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also marks the guide as seen, so leaving it early does not bring it back on the
        // next launch.
        SpUtils.putBoolean(getApplicationContext(), "eFirstRun" + DeviceUtils.getVersionName(getApplicationContext()), false);
        super.onBackPressed();
    }

    class GuidePagerAdapter extends RecyclingPagerAdapter {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        public GuidePagerAdapter(Context context) {
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        /**
         * Reuses a recycled view through the holder in its tag, or else makes a plain View sized
         * to fill the parent. In either case the page image is set as that view's background.
         */
        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = new View(FirstLaunchActivity.this);
                view.setLayoutParams(layoutParams);
                holder = new ViewHolder();
                holder.imageView = view;

                view.setTag(holder);
            }

            holder.imageView.setBackgroundResource(guideImages[position]);
            return view;
        }

        private class ViewHolder {
            View imageView;
        }
    }

}
