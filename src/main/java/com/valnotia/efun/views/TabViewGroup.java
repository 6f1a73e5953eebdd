/*
 * Stacks a TabLayout above one two-column grid per recommendation bean, makes itself as tall as
 * all of them, and scrolls its own content by vertical drag. setListData stores the list and calls
 * setTabLayout, which adds the tabs and then calls setViewList to add the grids. onMeasure adds up
 * the children's full heights, onLayout places them top to bottom from y = 0, and onTouchEvent
 * scrolls within the part that overflows the visible area. Each setListData call adds children
 * without removing earlier ones.
 */
package com.valnotia.efun.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.valnotia.efun.adapter.PublicProductAdapter;
import com.valnotia.efun.bean.PublicRecommendBean;
import com.valnotia.efun.utils.LogUtils;

import java.util.List;

public class TabViewGroup extends ViewGroup {
    /**
     * Holds the Y of the previous event rather than of the first touch, so each MOVE scrolls by
     * the distance since the last event.
     */
    float lastMotionY=0;//上次触摸事件Y轴坐标
    private TabLayout tabLayout;
    private Scroller scroller;
    private List<PublicRecommendBean> listData;

    public TabViewGroup(Context context) {
        super(context, null);
    }
    public TabViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller=new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width=getMeasuredWidth();
        int count=getChildCount();
        // The incoming top is discarded because children are positioned in this view's own
        // coordinates, starting at 0.
        t=0;
        for(int i=0;i<count;i++){//循环布局所有子view
            View childView=getChildAt(i);
            int cWidth=childView.getMeasuredWidth();
            int cHeight=childView.getMeasuredHeight();
            // Every child is left-aligned at its measured width and starts where the previous
            // child ended.
            childView.layout(0, t,
                    0+cWidth, t+cHeight);
            t+=cHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View childView;
        int height=0;
        for(int i=0;i<getChildCount();i++){//循环测量所有view
            childView=getChildAt(i);
            // The height spec is unspecified, so each child reports its full desired height
            // instead of being limited by this view's height.
            childView.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height+=childView.getMeasuredHeight();
        }
        // The exact total replaces the parent's height, e.g. tabs 100 + grids 600 + 800 = 1500 px,
        // so this view can be taller than what is shown; onTouchEvent scrolls over that
        // difference.
        height=MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,height);
    }

    public void setListData(List<PublicRecommendBean> bean){
        listData = bean;
        // Tabs are added before the grids, so the TabLayout is child 0 and the grids follow in
        // list order.
        setTabLayout(bean);
    }

    private void setTabLayout(List<PublicRecommendBean> listData){
        tabLayout = new TabLayout(getContext());
        // In fixed mode all tabs share the width instead of scrolling sideways.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (PublicRecommendBean bean : listData){
            tabLayout.addTab(tabLayout.newTab().setText(bean.getSortName()));
        }
        addView(tabLayout);
        setViewList(listData);
    }
    public void setViewList(List<PublicRecommendBean> listData){
        for (PublicRecommendBean bean : listData){
            //默认视图
            AbsoluteGridView gridView = new AbsoluteGridView(getContext());
            // Each grid gets an adapter built from its own bean.
            gridView.setNumColumns(2);

            gridView.setAdapter(new PublicProductAdapter(getContext(),bean));
            addView(gridView);
        }
        //invalidate 可以进行新的draw方法
        invalidate();
        // Needed so onMeasure runs again and the new children add to the total height.
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y=event.getY();//获取相对控件的Y坐标
        switch(event.getAction()){//判断触摸的状态
            case MotionEvent.ACTION_DOWN://按下状态时
                LogUtils.logE("ACTION_DOWN="+lastMotionY);
                lastMotionY=y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up (Y decreases), which scrolls toward lower
                // content.
                int dy=(int)(lastMotionY-y);//计算滑动的距离
                Rect visible=new Rect();
                getLocalVisibleRect(visible);//父布局裁掉的部分不算可见
                // How far the content reaches past the visible part, e.g. 1500 measured and 600
                // visible gives 900; 0 if everything is visible.
                int maxY=Math.max(0,getMeasuredHeight()-visible.height());
                // Keeps getScrollY within 0..maxY: at scrollY 850 with maxY 900, a dy of 100 is
                // cut to 50, and at scrollY 0 no upward scroll is allowed.
                dy=Math.max(-getScrollY(),Math.min(dy,maxY-getScrollY()));
                lastMotionY=y;//重置lastMotionY值
                LogUtils.logE("mLastMotionY="+ lastMotionY);
                scrollBy(0, dy);//滚动界面
                break;
        }
        // Returning true even for ACTION_DOWN is what makes the later MOVE events arrive here.
        return true;//自己处理触摸事件
    }

    /**
     * 打印每个子View在屏幕上的Y坐标
     */
    public void getChildPosition(){
        int count = getChildCount();
        View child;
        int[] position;
        for (int i = 0;i<count;i++){
            child = getChildAt(i);
            position = new int[2];
            child.getLocationOnScreen(position);
            LogUtils.logE("Child"+i+"="+position[1]);
        }
    }

}
