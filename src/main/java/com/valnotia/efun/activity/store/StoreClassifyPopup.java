/*
 * Walks the user down a three-level category tree in a full-screen popup, showing one list at a
 * time. level records which list is visible, and selectedFirst and selectedSecond record earlier
 * choices so the level-two and level-three click handlers can index back into categories. Only a
 * level-three click reports a choice, as a SortMessage with id and name, to the listener. The
 * overridden dismiss steps back one level per call, while dismissReal resets to level one and
 * closes.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.adapter.ClassifyAdapter;
import com.valnotia.efun.adapter.SubClassifyAdapter;
import com.valnotia.efun.adapter.StoreClassifyAdapter;
import com.valnotia.efun.bean.SortMessage;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;

import java.util.List;

/**
 * 类描述:选择分类
 */
public class StoreClassifyPopup extends PopupWindow {

    private ClassifyAdapter categoryAdapter;
    private List<StoreSortBean> categories;
    private Context context;
    private OnItemSelectListener listener;
    private View contentView;
    private ListView levelOneList;
    private ListView levelTwoList;
    private ListView levelThreeList;
    /**
     * Indices into categories and its second level; each holds a real choice only after the
     * matching level-one or level-two row has been clicked.
     */
    private int selectedFirst = 0;
    private int selectedSecond = 0;
    /**
     * Always 1, 2 or 3, matching the visible list; goBack and dismissReal use it to decide what to
     * show next.
     */
    private int level = 1;

    public StoreClassifyPopup(Context context, final List<StoreSortBean> categories,
                              OnItemSelectListener listener) {
        super(context);
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        init();
    }

    public void init() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.activity_store_classify, null);

        ((TextView) $(contentView, R.id.tv_tab_title))
                .setText(context.getText(R.string.goods_sort));
        $(contentView, R.id.tv_tab_right).setVisibility(View.GONE);


        levelOneList = $(contentView, R.id.lv_goods_list_sort_one);
        levelTwoList = $(contentView, R.id.lv_goods_list_sort_two);
        levelThreeList = $(contentView, R.id.lv_goods_list_sort_three);

        categoryAdapter = new ClassifyAdapter(context, categories, listener);
        levelOneList.setAdapter(categoryAdapter);

        // Run after the adapter is set so the list height covers every row; the same call follows
        // each later adapter change.
        ListViewHeightUtils.setListViewHeightBasedOnChildren(levelOneList);

        levelOneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Drills down only when the category has a non-empty second level; otherwise the
                // level and selection stay unchanged and a toast is shown.
                if (categories.get(position).getSecondLevel() != null && categories.
                        get(position).getSecondLevel().size() > 0) {
                    level = 2;
                    levelOneList.setVisibility(View.GONE);
                    levelThreeList.setVisibility(View.GONE);
                    levelTwoList.setVisibility(View.VISIBLE);
                    // Kept for the level-two and level-three handlers, which look up children
                    // through this index.
                    selectedFirst = position;
                    levelTwoList.setAdapter(new SubClassifyAdapter(context,
                            categories.get(position).getSecondLevel(), listener));
                    ListViewHeightUtils.setListViewHeightBasedOnChildren(levelTwoList);
                } else {
                    CommonUtils.showToast(context, context.getString(R.string.str_store_sort_no_more));
                }
            }
        });

        levelTwoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (categories.get(selectedFirst).getSecondLevel().get(position).getThirdLvevl() != null && categories.
                        get(selectedFirst).getSecondLevel().get(position).getThirdLvevl().size() > 0) {
                    level = 3;
                    levelOneList.setVisibility(View.GONE);
                    levelTwoList.setVisibility(View.GONE);
                    levelThreeList.setVisibility(View.VISIBLE);
                    selectedSecond = position;
                    levelThreeList.setAdapter(new StoreClassifyAdapter(context,
                            categories.get(selectedFirst).getSecondLevel().get(position).
                                    getThirdLvevl(), listener));
                    ListViewHeightUtils.setListViewHeightBasedOnChildren(levelThreeList);
                } else {
                    CommonUtils.showToast(context, context.getString(R.string.str_store_sort_no_more));
                }
            }
        });

        levelThreeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                SortMessage message = new SortMessage();
                // Resolves the path chosen so far; for example selectedFirst 1, selectedSecond 0
                // and position 2 read the third-level entry 2 under second-level entry 0 of
                // category 1.
                StoreThirdSortBean sortBean = categories.get(selectedFirst).getSecondLevel().get(selectedSecond).getThirdLvevl().get(position);
                message.setId(String.valueOf(sortBean.getSortId()));
                message.setName(sortBean.getSortName());
                // The popup is not closed here; it stays on level three after reporting the
                // choice.
                listener.onSelect(message);
            }
        });

        // The title's back button and the lin_pop area both step back one level rather than
        // closing outright.
        $(contentView, R.id.tv_tab_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                });
        $(contentView, R.id.lin_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                });

        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        // With a background set, focusable and outside-touchable let a back press or an outside
        // touch reach dismiss, which this class overrides to step back a level.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

    }

    /**
     * At level three the level-two list keeps its last adapter, so stepping back returns to the
     * same entries; only at level one is the window really closed.
     */
    private void goBack() {
        if (level == 3) {
            level = 2;
            levelOneList.setVisibility(View.GONE);
            levelThreeList.setVisibility(View.GONE);
            levelTwoList.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            level = 1;
            levelOneList.setVisibility(View.VISIBLE);
            levelThreeList.setVisibility(View.GONE);
            levelTwoList.setVisibility(View.GONE);
        } else {
            super.dismiss();
        }
    }
    /**
     * Every dismiss, including those from back presses and outside touches, closes only when
     * already on level one; from level three it takes three calls.
     */
    @Override
    public void dismiss(){
        goBack();
    }

    /**
     * Resets to level one before closing so the next time the popup is shown it starts at the top
     * list.
     */
    public void dismissReal(){
        level = 1;
        levelOneList.setVisibility(View.VISIBLE);
        levelThreeList.setVisibility(View.GONE);
        levelTwoList.setVisibility(View.GONE);
        super.dismiss();
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; a wrong type fails with
     * ClassCastException only where the result is used.
     */
    public <T extends View> T $(View view, int id) {
        return (T) view.findViewById(id);
    }

    public interface OnItemSelectListener {
        void onSelect(SortMessage sort);
    }

    public OnItemSelectListener getItemSelectListener() {
        return listener;
    }

    /**
     * Only affects handlers and adapters created after the change; the level-one adapter built in
     * init keeps the listener object it was given.
     */
    public void setItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }


}
