/*
 * Shows a swipeable, zoomable gallery of remote images and lets the user save the one on screen.
 * onCreate reads a list of relative image paths and a start index from the intent. It hands the
 * list to an inner pager adapter that builds one PhotoView per page, then moves to the start
 * index. A page listener keeps currentPosition and the "n/total" counter in step with the pager. A
 * long press on any photo shows the save panel, whose buttons are handled by onViewClicked. The
 * pager's locked flag is written in onSaveInstanceState and read back in onCreate, so it survives
 * recreation.
 */
package com.valnotia.efun.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.AppPaths;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.photoview.HackyViewPager;
import com.valnotia.efun.views.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 图片浏览
 */
public class PicassoPhotoActivity extends Activity {
    private HackyViewPager viewPager;
    private ArrayList<String> imageUrls;
    /**
     * Prefix joined to each relative path from the list to form the full image URL, both for
     * showing a page and for saving it.
     */
    private String imageBaseUrl = AppConfig.getImageUrl();
    private int position = 0;
    @BindView(R.id.lin_save)
    LinearLayout linSave;
    @BindView(R.id.tv_photoview_current)
    TextView tvPhotoviewCurrent;
    /**
     * Index of the page last reported by the scroll callback; the save button downloads the image
     * at this index of imageUrls.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_photoview);
        ButterKnife.bind(this);
        imageUrls = getIntent().getStringArrayListExtra("URL");
        position = getIntent().getIntExtra("position", 0);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_photoview);
        // The adapter holds a reference to the same list, so the pages, the counter and the save
        // button all use the same indices.
        viewPager.setAdapter(new PhotoPagerAdapter(this, imageUrls));
        // Only present on recreation; a fresh launch keeps the pager's default lock state.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            viewPager.setLocked(isLocked);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                if (null != imageUrls) {
                    // Positions start at zero, so position 2 of five URLs shows "3/5".
                    tvPhotoviewCurrent.setText((position + 1) + "/" + imageUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // An index from the intent outside 0..size-1 is ignored, and the pager stays on its first
        // page.
        if (position >= 0 && position < imageUrls.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save_image, R.id.img_close, R.id.lin_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                linSave.setVisibility(View.GONE);
                break;
            case R.id.tv_save_image:
                linSave.setVisibility(View.GONE);
                //下载图片，稍后提示保存成功
                ImageLoader.getInstance().downloadImg(this, imageBaseUrl + imageUrls.get(currentPosition), AppPaths.getSDPath() + "/efun/image/" + System.currentTimeMillis() + ".jpg");
                // The toast is posted on the panel's view after a fixed 1888 ms, separately from
                // the download call.
                linSave.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(getApplicationContext(), "保存成功");
                    }
                }, 1888);
                break;
            case R.id.img_close:
                finish();
                break;
            // Tapping the panel itself hides it, the same as the cancel button.
            case R.id.lin_save:
                linSave.setVisibility(View.GONE);
                break;
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {
        private ArrayList<String> imageUrls;
        private Context context;

        public PhotoPagerAdapter(Context context, ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public int getCount() {
            return (imageUrls != null) ? imageUrls.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            ImageLoader.showImgBig(context, imageBaseUrl + imageUrls.get(position), photoView);

            // Returning false leaves the long press unconsumed; the save panel becomes visible for
            // whichever page was pressed.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    linSave.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            // A single tap on any photo closes the whole screen.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Each page is added to the container and returned as its own key; isViewFromObject
            // compares keys by identity, and destroyItem removes the view again.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

    private boolean hasViewPager() {
        return viewPager != null && viewPager instanceof HackyViewPager;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The lock flag is saved only once the pager has been created.
        if (hasViewPager()) {
            outState.putBoolean("isLocked", viewPager.isLocked());
        }
        super.onSaveInstanceState(outState);
    }

}
