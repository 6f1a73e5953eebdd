/*
 * Shows short text tags, either hot words or one of two kinds of search history, in either a
 * wrapping multi-line layout or a single line. In single-line mode, extra tags are cut off and a
 * "more" label and an arrow icon are shown. setTags, setHistoryTags and setEatShopHistoryTags
 * replace all children with inflated TextViews tagged 1 and wired to their own listener. onMeasure
 * measures them, in single-line mode replaces the arrow and "more" views, and then positions
 * children by calling layout directly, so onLayout does nothing. Tag value 1 is how the layout
 * code tells tag views from the extra views, which have no tag. The height the layout pass reaches
 * becomes the measured height unless the parent gives an exact height.
 */
package com.valnotia.efun.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.SearchHistoryInfo;
import com.valnotia.efun.bean.SearchHotwordsBean;
import com.valnotia.efun.database.table.EatShopSearchHistoryInfo;

import java.util.List;

/**
 * 功能 {
 * 1、两种布局——多行布局，单行布局
 * 2、多行可无限换行
 * 3、单行布局超出范围会裁剪，并出现特殊样式的view，表示可以扩展，点击回调给外部接口
 * }
 */

public class TagCloudView extends ViewGroup {

    private static final String TAG = TagCloudView.class.getSimpleName();
    /**
     * Kept so singleLine() can rebuild the hot-word tags after the mode changes.
     */
    private List<SearchHotwordsBean> searchHotwords;
    private List<SearchHistoryInfo> searchHistory;
    private List<EatShopSearchHistoryInfo> eatShopSearchHistory;
    // Tag间横向间距，像素
    private int tagSpacing;
    // Tag纵向间距，像素
    private int tagVerticalSpacing;
    // 默认Tag背景
    private int tagBackground;
    // 默认Tag字体大小，像素
    private int tagTextSize;
    // 默认Tag字体颜色
    private int tagTextColor;
    // Tag内边距，像素
    private int tagPadding;
    // 为false且单行显示时拦截子View的触摸事件
    private boolean interceptTouch;
    // 单行显示中，右侧展开更多的Icon
    private int moreIcon;
    // 是否单行显示，设置为true表示单行显示，为false表示多行显示
    private boolean singleLine;
    // 单行显示中，是否显示右侧展开更多箭头,true为显示
    private boolean showArrow;
    // 单行显示中，是否显示展开更多文字,true为显示
    private boolean showMore;
    // 单行显示中，展开更多的文字
    private String moreText;
    // 测量后宽度
    private int measuredWidth;
    // 测量后高度
    private int measuredHeight;
    // 默认Tag布局
    private int tagLayout;

    private LayoutInflater inflater;
    /**
     * Each setter notifies only its own listener; the "more" view reports through
     * onTagClickListener.
     */
    private OnTagClickListener onTagClickListener;
    private OnHistoryTagClickListener historyTagClickListener;
    private OnEatShopHistoryTagClickListener eatShopHistoryTagClickListener;

    // 单行布局时有意义的属性
    private ImageView arrowView = null; /* 展开或收起全部按钮图标（即iconView）*/
    /**
     * Stays 0 until an arrow is measured, so the width checks reserve no room when showArrow is
     * false.
     */
    private int arrowWidth; /* 展开或收起全部按钮图标宽度 */
    private int arrowHeight; /* 展开或收起全部按钮图标高度 */
    /**
     * Set to 0 by layoutSingleLine when every tag fits, so the fit test no longer reserves room
     * for the label.
     */
    private int moreWidth = 0; /* 提示View的宽度 */
    private int moreHeight = 0; /* 提示View的高度 */
    private TextView moreView = null; /* 用于提示可展开的View */

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);

        // The fallbacks are plain pixel values, not dp.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyleAttr, defStyleAttr);
        tagTextSize = ta.getDimensionPixelSize(R.styleable.TagCloudView_tcvFontSize, 24);
        tagTextColor = ta.getColor(R.styleable.TagCloudView_tcvColor, Color.WHITE);
        tagBackground = ta.getResourceId(R.styleable.TagCloudView_tcvBackground, R.drawable.selector_cloud_tag);
        tagSpacing = ta.getDimensionPixelSize(R.styleable.TagCloudView_tcvDistance, 6);
        tagPadding = ta.getDimensionPixelSize(R.styleable.TagCloudView_tcvPadding, 8);
        tagVerticalSpacing = ta.getDimensionPixelSize(R.styleable.TagCloudView_tcvLineSpacing, 5);
        interceptTouch = ta.getBoolean(R.styleable.TagCloudView_tcvTouchIntercept, true);
        moreIcon = ta.getResourceId(R.styleable.TagCloudView_tcvTextMoreIcon, R.mipmap.ic_comm_det_qianwang_btn);
        singleLine = ta.getBoolean(R.styleable.TagCloudView_tcvSingleLine, false);
        showArrow = ta.getBoolean(R.styleable.TagCloudView_tcvTailWithArrow, true);
        showMore = ta.getBoolean(R.styleable.TagCloudView_tcvTailMore, true);
        // May be null; addExtraViews then shows " … " instead.
        moreText = ta.getString(R.styleable.TagCloudView_tcvTextMore);
        tagLayout = ta.getResourceId(R.styleable.TagCloudView_tcvViewLayout, R.layout.item_tag);
        ta.recycle();

    }

    public TagCloudView(Context context) {
        // Passes null attributes and defStyleAttr 0, so the fallback values read in the
        // three-argument constructor apply.
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Parsed as (!interceptTouch && singleLine) || super: only a single-line view with
        // interception turned off claims the touches; with the default true it falls back to
        // ViewGroup.
        return !interceptTouch && singleLine || super.onInterceptTouchEvent(ev);
    }

    /**
     * Empty because layoutSingleLine and layoutMultiLine already call layout on each child during
     * onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // These fields hold the spec sizes. measuredWidth is the row limit for both layouts, and
        // the field measuredHeight is used only when the height mode is EXACTLY.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Local starting top that shadows the field. With no children the layout methods return it
        // plus tagSpacing, e.g. 5 + 6 = 11 px with the fallback values.
        int measuredHeight = tagVerticalSpacing;

        // 测量子View实际尺寸
        measureChildren(widthMeasureSpec, heightMeasureSpec);


        // In single-line mode every measure pass replaces the arrow and "more" view of the last pass.
        addExtraViews(widthMeasureSpec, heightMeasureSpec);

        //单行布局——布局方式
        if (singleLine) {
            // The returned value is the bottom of the placed rows plus tagSpacing, and it becomes
            // the height unless the height is exact.
            measuredHeight = layoutSingleLine(0, measuredHeight);
        } else {//多行布局——布局方式
            measuredHeight = layoutMultiLine(0, measuredHeight);
        }

        //设置父view尺寸
        setMeasuredDimension(measuredWidth, heightMode == MeasureSpec.EXACTLY ? TagCloudView.this.measuredHeight : measuredHeight);
    }

    /**
     * 添加额外的View 如默认样式的提示view、箭头等
     */
    private void addExtraViews(int widthMeasureSpec, int heightMeasureSpec) {
        // Multi-line mode adds no extra views, so its layout sees only tag views.
        if (singleLine) {
            // 移除上次测量添加的箭头和提示View（只有标签View的tag为1）
            for (int i = getChildCount() - 1; i >= 0; i--) {
                // Only the arrow and "more" views lack a tag. Iterating backwards keeps the
                // removals from shifting children not yet visited.
                if (getChildAt(i).getTag() == null) {
                    // The in-layout variants change children during measurement without requesting
                    // another layout pass.
                    removeViewInLayout(getChildAt(i));
                }
            }
            //添加单行布局展开或收起全部按钮图标（即iconView）
            if (showArrow) {

                // A new arrow is built on every measure, so arrowWidth and arrowHeight always
                // match the current icon.
                arrowView = new ImageView(getContext());
                arrowView.setImageResource(moreIcon);
                arrowView.setLayoutParams(new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // 测量后即可获取真实尺寸
                measureChild(arrowView, widthMeasureSpec, heightMeasureSpec);
                arrowWidth = arrowView.getMeasuredWidth();
                arrowHeight = arrowView.getMeasuredHeight();
                addViewInLayout(arrowView, -1, arrowView.getLayoutParams());
            }

            //添加默认view
            if (showMore) {

                // 添加提示可展开View
                moreView = (TextView) inflater.inflate(tagLayout, null);
                // 如果使用默认布局
                if (tagLayout == R.layout.item_tag) {
                    // Only the default tag layout gets the styled background, size and colour; a
                    // custom layout keeps its own styling.
                    moreView.setBackgroundResource(tagBackground);
                    moreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
                    moreView.setTextColor(tagTextColor);
                }
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                moreView.setLayoutParams(params);
                moreView.setText((null == moreText || moreText.equals(""))?" … ":moreText);
                // 测量后即可获取真实尺寸
                measureChild(moreView, widthMeasureSpec, heightMeasureSpec);
                moreHeight = moreView.getMeasuredHeight();
                moreWidth = moreView.getMeasuredWidth();
                // Appended after the arrow, so the extra views always follow all tag views in
                // child order.
                addViewInLayout(moreView, -1, params);
                // Reports position -1 and a null word, which sets it apart from tag clicks, which
                // report 0 with their word.
                moreView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(-1, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * 单行布局
     */
    private int layoutSingleLine(int paddingLeft, int paddingTop) {
        // The cursor starts after one leading gap.
        paddingLeft += tagSpacing;
        //标签总宽度能放下时不显示提示可展开的View
        if (getTextTotalWidth() < measuredWidth-arrowWidth) {
            moreView = null;
            moreWidth = 0;
        }

        View tagView;
        int tWidth;
        int tHeight;
        for (int i = 0; i < getChildCount(); i++) {
            tagView = getChildAt(i);
            tWidth = tagView.getMeasuredWidth();
            tHeight = tagView.getMeasuredHeight();


            // The first child sets the single row: its height plus tagSpacing is the bottom edge
            // that later tags align to.
            if (i == 0) {
                paddingLeft += tWidth;
                paddingTop = tHeight + tagSpacing;
            } else {
                // The cursor also advances for the arrow and "more" view before the tag check
                // below skips them.
                paddingLeft += tagPadding + tWidth;
            }


            /*只有标签View的tag为1，箭头和提示View需跳过*/
            if (tagView.getTag() == null || (((int) tagView.getTag()) != 1)) {
                continue;
            }
            //如果当前的paddingLeft + tagPadding + tagSpacing（左右两边）+ moreView.width + arrowView.width
            if (paddingLeft + tagPadding + tagSpacing +tagSpacing+ moreWidth + arrowWidth < measuredWidth) {

                // Tags are shifted right by tagVerticalSpacing, the same shift used for the "more"
                // view below.
                tagView.layout(
                        paddingLeft - tWidth + tagVerticalSpacing,
                        paddingTop - tHeight,
                        paddingLeft + tagVerticalSpacing,
                        paddingTop);

            } else { //超出可用宽度
                //退回至上个可显示view的结束点
                paddingLeft -= tagSpacing + tWidth;
                // The first tag that does not fit ends the pass; it and every later tag keep no
                // position. The cursor has been moved back to the end of the last placed tag.
                break;
            }

        }
        // Placed right after the last shown tag and bottom-aligned with the row.
        if (moreView != null) {
            /* 根据实际的宽度{@paddingLeft}，来布局moreView，使其与标签在一行 */
            moreView.layout(
                    paddingLeft + tagSpacing + tagVerticalSpacing,
                    paddingTop - moreHeight,
                    paddingLeft + tagSpacing +tagVerticalSpacing + moreWidth,
                    paddingTop);
        }


        /* 纵向居中 */
        int viewHeight = paddingTop + tagSpacing;
        // The arrow sits tagSpacing from the right edge and is vertically centred: a row height of
        // 60 and an arrow height of 30 give top 15.
        if (arrowView != null) {
            arrowView.layout(
                    measuredWidth - arrowWidth - tagSpacing,
                    (viewHeight - arrowHeight) / 2,
                    measuredWidth - tagSpacing,
                    (viewHeight - arrowHeight) / 2 + arrowHeight);
        }
        // Always a single row, so the height is the row bottom plus tagSpacing.
        return paddingTop + tagSpacing;

    }

    /**
     * The cursor advances by spacing plus width for each child; when a child overflows, it moves
     * to a new row.
     */
    private int layoutMultiLine(int paddingLeft, int paddingTop) {
        View tagView;
        int tWidth;
        int tHeight;
        for (int i = 0; i < getChildCount(); i++) {
            tagView = getChildAt(i);
            tWidth = tagView.getMeasuredWidth();
            tHeight = tagView.getMeasuredHeight();
            paddingLeft += tagSpacing + tWidth;

            if (i == 0) {
                // The first child's height sets the first row's bottom. Each wrap adds
                // tagVerticalSpacing plus the wrapping child's height.
                paddingTop = tHeight + tagSpacing;
            }

            // Example with width 400: cursor 330 plus 6 + 60 gives 396, and 396 + 8 + 6 = 410 >
            // 400, so this child starts a new row and the cursor becomes 66.
            if (paddingLeft + tagPadding + tagSpacing > measuredWidth) {
                paddingLeft = tagSpacing + tWidth;
                paddingTop += tagVerticalSpacing + tHeight;


                // A wrapped child starts at tagPadding + tagSpacing on the new row.
                tagView.layout(
                        tagPadding + tagSpacing,
                        paddingTop - tHeight,
                        tagPadding + tagSpacing + tWidth,
                        paddingTop);

            } else {//当前行放得下


                // A child that fits ends at the cursor, shifted right by tagPadding.
                tagView.layout(
                        paddingLeft - tWidth + tagPadding,
                        paddingTop - tHeight,
                        paddingLeft + tagPadding,
                        paddingTop);
            }

        }
        // Bottom of the last row plus tagSpacing.
        return paddingTop + tagSpacing;

    }

    /**
     * 获取单行布局时textView的总宽度
     */
    private int getTextTotalWidth(){
        // Returns 0 with no children. Otherwise it sums each tag's width plus one tagSpacing and
        // adds 2 × tagPadding once, e.g. (100 + 6) + (120 + 6) + 16 = 248.
        int sum = 0;
        if (getChildCount()!=0){
            int childWidth;
            //每个view加上间隔，两侧再加上内边距
            for (int i = 0;i < getChildCount();i++){
                final View tagView = getChildAt(i);
                if (tagView.getTag() == null || (((int) tagView.getTag()) != 1)) {
                    continue;
                }
                childWidth = tagView.getMeasuredWidth();
                sum +=     childWidth + tagSpacing;
            }
            sum += 2*tagPadding;
        }
        return sum;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }


    public void setTags(List<SearchHotwordsBean> tags) {
        searchHotwords = tags;
        // Clears the old tags together with any arrow or "more" view; addExtraViews adds those
        // back on the next measure.
        removeAllViews();
        // A null or empty list leaves the view with no tags.
        if((searchHotwords != null) && (searchHotwords.size() > 0)) {
            for (int i = 0; i < searchHotwords.size(); i++) {
                final SearchHotwordsBean hotword = searchHotwords.get(i);
                TextView tagView = (TextView) inflater.inflate(tagLayout, null);
                // Tag 1 is what the single-line checks use to recognise tag views.
                tagView.setTag(1);
                tagView.setText(hotword.getName());
                tagView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (onTagClickListener != null) {
                            // The position reported is always 0, not the word's index; -1 is
                            // reserved for the "more" view.
                            onTagClickListener.onTagClick(0,hotword);
                        }
                    }
                });
                addView(tagView);
            }
        }


        // addView has already requested a new layout, so measurement and placement follow.
        postInvalidate();
    }
    //历史数组
    public void setHistoryTags(List<SearchHistoryInfo> tags){
        // Same steps as setTags, but shows keywords and notifies historyTagClickListener.
        searchHistory = tags;
        removeAllViews();
        if (((searchHistory != null) && (searchHistory.size() > 0))) {
            for (int i = 0; i < searchHistory.size(); i++) {
                final SearchHistoryInfo history = searchHistory.get(i);
                TextView tagView = (TextView) inflater.inflate(tagLayout, null);
                tagView.setTag(1);
                tagView.setText(history.getKeyWord());
                tagView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (historyTagClickListener != null) {
                            historyTagClickListener.onTagClick(0,history);
                        }
                    }
                });
                addView(tagView);
            }
        }
        postInvalidate();
    }
    //商圈 历史数组
    public void setEatShopHistoryTags(List<EatShopSearchHistoryInfo> tags){
        // Same steps as setHistoryTags, but notifies eatShopHistoryTagClickListener.
        eatShopSearchHistory = tags;
        removeAllViews();
        if (((eatShopSearchHistory != null) && (eatShopSearchHistory.size() > 0))) {
            for (int i = 0; i < eatShopSearchHistory.size(); i++) {
                final EatShopSearchHistoryInfo history = eatShopSearchHistory.get(i);
                TextView tagView = (TextView) inflater.inflate(tagLayout, null);
                tagView.setTag(1);
                tagView.setText(history.getKeyWord());
                tagView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (eatShopHistoryTagClickListener != null) {
                            eatShopHistoryTagClickListener.onTagClick(0,history);
                        }
                    }
                });
                addView(tagView);
            }
        }
        postInvalidate();
    }

    public void singleLine(boolean is) {
        singleLine = is;
        // Always rebuilds from the stored hot words, so history tags shown through the other
        // setters are replaced, or cleared if no hot words were set.
        setTags(searchHotwords);
    }

    /**
     * 点击展开更多和搜索具体关键字的接口
     */
    public interface OnTagClickListener {
        /**
         * position is -1 with a null word for the "more" view, and 0 with the word for a tag.
         */
        void onTagClick(int position, SearchHotwordsBean searchHotwordsBean);
    }

    public interface OnHistoryTagClickListener {
        void onTagClick(int position, SearchHistoryInfo searchHistoryInfo);
    }

    //商圈 历史
    public interface OnEatShopHistoryTagClickListener {
        void onTagClick(int position, EatShopSearchHistoryInfo searchHistoryInfo);
    }

    /**
     * The listener is read when a click happens, so it can be set before or after the tags.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {

        this.onTagClickListener = onTagClickListener;
    }

    public void setOnHistoryTagClickListener(OnHistoryTagClickListener onTagClickItener) {

        this.historyTagClickListener = onTagClickItener;
    }

    public void setOnEatShopHistoryTagClickListener(OnEatShopHistoryTagClickListener onTagClickItener) {

        this.eatShopHistoryTagClickListener = onTagClickItener;
    }


}
