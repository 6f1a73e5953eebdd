package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ConvenientBanner library: a ViewPager of pages made by holders, with a row of
 * page dots, optional endless looping and a tap listener.
 */
public class ConvenientBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    /** Pages per item in loop mode, so swiping either way has room before the ends. */
    private static final int LOOP_SPAN = 1000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<Object> data = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder> creator;
    private OnItemClickListener clickListener;
    private boolean canLoop = true;
    private int[] dotRes;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        dots.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public <T> ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> items) {
        creator = holderCreator;
        data.clear();
        if (items != null) data.addAll(items);
        pager.setAdapter(new Pages());
        pager.setCurrentItem(looping() ? data.size() * LOOP_SPAN / 2 : 0, false);
        buildDots();
        return this;
    }

    /** Loops endlessly when true (and there is more than one page). */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (creator != null) {
            int page = currentIndex();
            pager.setAdapter(new Pages());
            pager.setCurrentItem(looping() ? data.size() * LOOP_SPAN / 2 + page : page, false);
        }
    }

    /** Dot images: [0] for other pages, [1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorRes) {
        dotRes = pageIndicatorRes;
        buildDots();
        return this;
    }

    /**
     * This stub ignores the align argument and always moves the dots to the right edge. The
     * ConvenientBanner library places them left, centred or right as the value asks, and its
     * PageIndicatorAlign also offers ALIGN_PARENT_LEFT and CENTER_HORIZONTAL.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL, 0);
        lp.addRule(ALIGN_PARENT_RIGHT);
        dots.setLayoutParams(lp);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int currentIndex() {
        return data.isEmpty() ? 0 : pager.getCurrentItem() % data.size();
    }

    private void buildDots() {
        dots.removeAllViews();
        if (dotRes == null || data.size() < 2) return;
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            dots.addView(dot);
        }
        updateDots();
    }

    private void updateDots() {
        int current = currentIndex();
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(dotRes[i == current ? 1 : 0]);
        }
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_SPAN : data.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % data.size();
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, data.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onItemClick(index);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
