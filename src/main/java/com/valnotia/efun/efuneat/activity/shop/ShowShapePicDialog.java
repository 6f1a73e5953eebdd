/*
 * Full-screen popup that pages through a list of images, with a "current/total" counter and a
 * close button. The constructor stores the URLs and a starting position, then initView inflates
 * the layout, binds the views, builds one ImageView per URL up front and hands them to a
 * ViewPager. The starting position is 1-based: it is shown as is in the counter and reduced by one
 * for the pager.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShowShapePicDialog extends PopupWindow {

    private View contentView;
    private Context context;
    /**
     * Filled once in initView with one view per URL, in URL order, so its indices match imageUrls.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_mun)
    TextView tvNum;
    private List<String> imageUrls;

    private int position;
    private String imageUrlPrefix;
    public ShowShapePicDialog(Context context, List<String> imageUrls, int
            position) {
        super(context);
        this.context = context;
        this.imageUrls = imageUrls;
        this.position = position;

        // initView must run after imageUrls and position are stored, because it reads both.
        initView();
    }

    private void initView() {
        // 图片地址前缀
        imageUrlPrefix = "" + AppConfig.getImageUrl();

        contentView = LayoutInflater.from(context).inflate(R.layout.show_img_dialog, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Binding must come before any use of imgClose, tvNum or viewPager below, which stay null
        // until then.
        ButterKnife.bind(this, contentView);

        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView img = new ImageView(context);
            ImageLoader.showImg(context, imageUrlPrefix + imageUrls.get(i), img);
            imageViews.add(img);
        }
        // With position 3 and five images this shows "3/5", the same 1-based form that
        // onPageSelected uses.
        tvNum.setText(position + "/" + imageViews.size());
        imgClose.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewPager.setAdapter(new ShapePicPagerAdapter(context, imageViews));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager indices start at 0, so index 2 shows as "3/…"; imageUrls and imageViews
                // always have the same size.
                tvNum.setText(position + 1 + "/" + imageUrls.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter so the pager has pages to move to; position 3 selects index 2.
        viewPager.setCurrentItem(position-1);

    }


    /**
     * Hands out the prebuilt ImageViews by index; destroyItem removes nothing, so pages that
     * scroll away remain children of the container.
     */
    public class ShapePicPagerAdapter extends PagerAdapter {

        private Context context;
        private List<ImageView> images;

        public ShapePicPagerAdapter(Context context, List<ImageView> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its view itself, so an identity check is all the pager needs.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can still sit in a container from an earlier call, and a View that already
            // has a parent cannot be added again, so it is detached first.
            if (images.get(position).getParent() != null) {
                ViewGroup vp = (ViewGroup) images.get(position).getParent();
                vp.removeView(images.get(position));
            }
            container.addView(images.get(position));
            return images.get(position);
        }
    }


}
