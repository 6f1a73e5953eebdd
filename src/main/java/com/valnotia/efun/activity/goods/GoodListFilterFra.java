/*
 * Builds a goods-list filter screen: a grid of toggle options plus sort, brand, colour and price
 * labels, each label opening a full-screen popup that is built on first use from the GoodsFilter
 * passed to setFillterData. Popup choices update their label and write a key into the shared
 * params map. The confirm button adds the grid's dash-separated code under "ti" and posts the map
 * on the EventBus; the back button posts an event with no data. setFillterData must be called
 * before a label is tapped, because each popup reads its rows only once, when it is first built.
 * Clear resets labels, popup selections and param values but leaves the grid toggles as they are.
 */
package com.valnotia.efun.activity.goods;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.AbsoluteGridViewH;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodListFilterFra extends BaseFra implements View.OnClickListener {

    private TextView backView;
    private TextView titleView;
    private TextView rightView;

    private AbsoluteGridViewH gridView;

    private TextView sortView;
    private TextView brandView;
    private TextView colorView;
    private TextView priceView;
    private TextView cleanView;

    /**
     * Source of the popup rows; while it is null, onClick opens no popup.
     */
    private GoodsFilter filterData;
    private FilterOriginAdapter filterAdapter;
    private List<FilterOrigin> filterItems;
    private String[] filterNames;

    /**
     * 品牌列表
     */
    private List<String> brandNames = new ArrayList<>();
    private ListView brandList;
    /**
     * Chosen brands keyed by their row position in brandNames, so tapping the same row again finds
     * and removes its entry; capped at five entries by the row click handler.
     */
    private Map<Integer, String> selectedBrands;
    private BrandFilterAdapter brandAdapter;
    private PopupWindow brandPopup;

    /**
     * 颜色
     */
    private PopupWindow colorPopup;
    private ListView colorList;
    private List<String> colors = new ArrayList<>();
    private BrandAdapter colorAdapter;

    /**
     * 价格
     */
    private PopupWindow pricePopup;
    private List<String> prices = new ArrayList<>();
    private ListView priceList;
    private BrandAdapter priceAdapter;

    /**
     * 排序
     */
    private List<SortItem> sortItems;
    private SortItem selectedSort;
    private SortPopupWindow sortPopup;

    /**
     * Filter values posted on confirm; "brand", "color", "price" and "cat" are written by the
     * popups and resetFilters, "ti" and "sort" by the confirm handler.
     */
    private Map<String, Object> params = new HashMap<>();

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and its listeners are kept across view recreation, so widget state and
        // popup selections survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_good_list_filter, null);
            initViews();
            initFilterList();
        }
        // A view can have only one parent, so the kept view is detached from the container it was
        // last added to before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    public void setFillterData(GoodsFilter filterData) {
        this.filterData = filterData;
    }

    protected void initViews() {
        backView = (TextView) rootView.findViewById(R.id.tv_tab_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_title);
        rightView = (TextView) rootView.findViewById(R.id.tv_tab_right);

        gridView = (AbsoluteGridViewH) $(rootView, R.id.absgv_good_filter);
        sortView = (TextView) $(rootView, R.id.tv_good_filter_sort);
        brandView = (TextView) $(rootView, R.id.tv_good_filter_brand);
        colorView = (TextView) $(rootView, R.id.tv_good_filter_color);
        priceView = (TextView) $(rootView, R.id.tv_good_filter_price);
        cleanView = (TextView) $(rootView, R.id.tv_clean_selection);

        sortView.setOnClickListener(this);
        brandView.setOnClickListener(this);
        colorView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        cleanView.setOnClickListener(this);

        titleView.setText(getResources().getString(R.string.str_goods_list_title_bar_filter));
        rightView.setText("\u786e\u5b9a");

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and confirm post the same event type and differ only in code, 838 here and
                // 839 on confirm; only confirm attaches data.
                MessageEvent m = new MessageEvent();
                m.code = 838;
                EventBus.getDefault().post(m);
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same params map is posted on every confirm. "sort" is set from the current
                // sort choice, and removed when there is none. The popups
                // write the other keys as each choice is made.
                String code = buildFilterCode();
                params.put("ti", code);
                if (null != selectedSort) {
                    params.put("sort", selectedSort.getId());
                } else {
                    params.remove("sort");
                }
                MessageEvent m = new MessageEvent();
                m.code = 839;
                m.data = params;
                EventBus.getDefault().post(m);
            }
        });
    }

    /**
     * Builds the brand popup once, then reuses it, so brandNames and selectedBrands persist
     * between openings; a multi-select list with a limit of five.
     */
    public void showBrandPopWindow() {

        if (brandPopup == null) {
            // The list reference comes straight from filterData, so row positions index into that
            // list.
            brandNames = filterData.getBrand_name();

            selectedBrands = new HashMap<>();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_good_list_brand, null);
            brandList = (ListView) $(view, R.id.lv_goods_list_brand_pop);

            ((TextView) $(view, R.id.tv_tab_title)).setText(getText(R.string.brand));
            ((TextView) $(view, R.id.tv_tab_right)).setText(getText(R.string.str_indent_ok));

            // Both the back text and the surrounding area close the popup without writing params,
            // leaving any toggled rows selected for the next opening.
            View.OnClickListener cancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brandPopup.dismiss();
                }
            };
            $(view, R.id.tv_tab_back).setOnClickListener(cancel);
            $(view, R.id.lin_pop).setOnClickListener(cancel);
            $(view, R.id.tv_tab_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder sb = new StringBuilder();
                    int i = 0;
                    // Joins the selected names with "||" in the map's iteration order; for two
                    // brands A and B this gives "A||B", with no separator after the last.
                    for (Map.Entry<Integer, String> entry : selectedBrands.entrySet()) {
                        i++;
                        sb.append(entry.getValue());
                        if (i < selectedBrands.size()) {
                            sb.append("||");
                        }
                        // The label is set inside the loop, so with nothing selected the label
                        // keeps its old text while "brand" is still set to "".
                        brandView.setText(sb.toString());
                        brandView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                    }
                    params.put("brand", sb.toString());
                    brandPopup.dismiss();
                }
            });
            // The "all" row empties the selection and records an empty brand value instead of
            // joining names.
            $(view, R.id.tv_good_filter_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 清除之前所选
                    brandView.setText(getText(R.string.all));
                    brandView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                    selectedBrands.clear();
                    brandAdapter.setSelectedBrand(selectedBrands);
                    params.put("brand", "");
                    brandPopup.dismiss();
                }
            });
            brandAdapter = new BrandFilterAdapter(getActivity(), brandNames);
            brandList.setAdapter(brandAdapter);
            brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tapped row that is already selected is removed; otherwise it is added only
                    // while fewer than five are held, so the sixth tap shows a toast and returns
                    // without refreshing the list.
                    if (selectedBrands.get(position) != null) {
                        selectedBrands.remove(position);
                    } else {
                        if (selectedBrands.size() < 5) {
                            selectedBrands.put(position, brandNames.get(position));
                        } else {
                            CommonUtils.showToast(getActivity(), R.string.no_morethan_five);
                            return;
                        }
                    }
                    brandAdapter.setSelectedBrand(selectedBrands);
                    brandAdapter.notifyDataSetChanged();
                }
            });

            // Full-screen popup; the transparent ColorDrawable lets the content behind show
            // through, and focusable plus outside-touchable let taps outside and the back key
            // close it.
            brandPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            // 设置PopupWindow的背景
            brandPopup.setBackgroundDrawable(new ColorDrawable(0));
            brandPopup.setOutsideTouchable(true);
            brandPopup.setFocusable(true);
        }
        // Refreshes the rows each time the popup is shown, so selection marks match
        // selectedBrands, including after resetFilters cleared it.
        brandAdapter.notifyDataSetChanged();
        brandPopup.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    /**
     * Builds the sort popup once from filterData.getSort(); the chosen item is kept in
     * selectedSort and its id is written under "cat".
     */
    public void showSortPopWindow() {
        if (sortPopup == null) {
            sortItems = filterData.getSort();
            SortPopupWindow.ItemSelectListener listener = new SortPopupWindow.ItemSelectListener() {
                @Override
                public void onSelect(SortItem item) {
                    // A null item stands for the "all" choice: the stored sort is cleared and
                    // "cat" becomes an empty string, so the confirm handler then removes "sort".
                    if (null == item) {
                        sortView.setText(getText(R.string.all));
                        sortView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                        selectedSort = null;
                        params.put("cat", "");
                        sortPopup.dismissReal();
                    } else {
                        selectedSort = item;
                        sortView.setText(item.getName());
                        // The same item id goes to "cat" here and to "sort" on confirm.
                        params.put("cat", item.getId());
                        sortView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                        sortPopup.dismissReal();
                    }
                }

            };
            sortPopup = new SortPopupWindow(getActivity(), sortItems, listener);
        }
        // After the block above sortPopup is always set, so this check always passes.
        if (sortPopup != null) {
            sortPopup.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * Single-choice colour popup sharing the brand popup's layout with a different title; the
     * adapter keeps the selected position, -1 meaning none.
     */
    public void showColorPopWindow() {

        if (colorPopup == null) {
            // The colour rows come from filterData when the popup is first created.
            colors = filterData.getColor();

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_good_list_brand, null);
            colorList = (ListView) $(view, R.id.lv_goods_list_brand_pop);

            ((TextView) $(view, R.id.tv_tab_title)).setText(getText(R.string.str_goods_chose_color));
            ((TextView) $(view, R.id.tv_tab_right)).setText(getText(R.string.str_indent_ok));

            View.OnClickListener cancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorPopup.dismiss();
                }
            };
            $(view, R.id.tv_tab_back).setOnClickListener(cancel);
            $(view, R.id.lin_pop).setOnClickListener(cancel);
            $(view, R.id.tv_tab_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm writes "color" only when a row is selected; with -1 the label and
                    // param keep their previous values.
                    if (-1 != colorAdapter.getSelectedPosition()) {
                        colorView.setText(colors.get(colorAdapter.getSelectedPosition()));
                        colorView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                        params.put("color", colors.get(colorAdapter.getSelectedPosition()));
                    }
                    colorPopup.dismiss();
                }
            });
            colorAdapter = new BrandAdapter(getActivity(), colors);
            // A tap only marks the row; nothing is written to params until confirm.
            colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    colorAdapter.setSelectedPosition(position);
                    colorAdapter.notifyDataSetChanged();
                }
            });
            // The "all" row sets "color" to "" and resets the adapter to -1, so a later confirm
            // without a new tap leaves that empty value.
            $(view, R.id.tv_good_filter_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorView.setText(getText(R.string.all));
                    params.put("color", "");
                    colorAdapter.setSelectedPosition(-1);
                    colorView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                    colorPopup.dismiss();
                }
            });

            colorList.setAdapter(colorAdapter);

            colorPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            // 设置PopupWindow的背景
            colorPopup.setBackgroundDrawable(new ColorDrawable(0));
            colorPopup.setOutsideTouchable(true);
            colorPopup.setFocusable(true);
        }
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
        colorPopup.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    /**
     * Single-choice price popup built like the colour one; the price text itself is stored under
     * "price".
     */
    public void showPricePopWindow() {

        if (pricePopup == null) {
            prices = filterData.getPrice();

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_good_list_brand, null);
            priceList = (ListView) $(view, R.id.lv_goods_list_brand_pop);

            ((TextView) $(view, R.id.tv_tab_title)).setText(getText(R.string.str_goods_list_filter_price));
            ((TextView) $(view, R.id.tv_tab_right)).setText(getText(R.string.str_indent_ok));

            View.OnClickListener cancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pricePopup.dismiss();
                }
            };
            $(view, R.id.tv_tab_back).setOnClickListener(cancel);
            $(view, R.id.lin_pop).setOnClickListener(cancel);
            $(view, R.id.tv_tab_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with colour, nothing changes when no row is marked.
                    if (-1 != priceAdapter.getSelectedPosition()) {
                        priceView.setText(prices.get(priceAdapter.getSelectedPosition()));
                        priceView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                        params.put("price", prices.get(priceAdapter.getSelectedPosition()));
                    }
                    pricePopup.dismiss();
                }
            });
            priceAdapter = new BrandAdapter(getActivity(), prices);
            priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    priceAdapter.setSelectedPosition(position);
                    priceAdapter.notifyDataSetChanged();
                }
            });
            $(view, R.id.tv_good_filter_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceView.setText(getText(R.string.all));
                    params.put("price", "");
                    priceAdapter.setSelectedPosition(-1);
                    priceView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
                    pricePopup.dismiss();
                }
            });

            priceList.setAdapter(priceAdapter);

            pricePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            // 设置PopupWindow的背景
            pricePopup.setBackgroundDrawable(new ColorDrawable(0));
            pricePopup.setOutsideTouchable(true);
            pricePopup.setFocusable(true);
        }
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }

        pricePopup.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    /**
     * Creates one unselected FilterOrigin per name in the good_filter array; list order fixes the
     * code order in buildFilterCode.
     */
    private void initFilterList() {
        filterItems = new ArrayList<>();
        filterNames = getResources().getStringArray(R.array.good_filter);
        for (int i = 0; i < filterNames.length; i++) {
            FilterOrigin filterOrigin = new FilterOrigin();
            filterOrigin.setName(filterNames[i]);
            filterItems.add(filterOrigin);
        }
        filterAdapter = new FilterOriginAdapter(filterItems, getActivity());
        gridView.setAdapter(filterAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Entry 0 acts as an exclusive choice: selecting it clears every other entry, and
                // selecting any other entry clears it. Tapping a selected entry just deselects it,
                // so none may end up selected.
                FilterOrigin filterOrigin = filterItems.get(position);
                if (filterOrigin.isSelect()) {
                    filterOrigin.setSelect(false);
                } else {
                    if (position == 0) {
                        clearSelectedItems();
                    } else {
                        filterItems.get(0).setSelect(false);
                    }
                    filterOrigin.setSelect(true);
                }

                filterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deselects every entry, entry 0 included; the caller selects the tapped entry afterwards.
     */
    private void clearSelectedItems() {
        for (int i = 0; i < filterItems.size(); i++) {

            filterItems.get(i).setSelect(false);
        }
    }

    /**
     * Encodes the grid for the "ti" param. If entry 0 is selected the fixed string "0-0-0-0-0" is
     * returned; otherwise each remaining entry gives "1" when selected or "0", joined with "-".
     * For six entries with the third and fifth selected, the five remaining ones give "0-1-0-1-0".
     * An empty array gives "".
     */
    private String buildFilterCode() {

        List<FilterOrigin> items = new ArrayList<>();
        // Entry 0 is dropped from a copy so that filterItems keeps all its entries.
        items.addAll(filterItems);
        if (items.size() > 0) {
            FilterOrigin item0 = items.get(0);
            items.remove(0);
            if (item0.isSelect()) {
                return "0-0-0-0-0";
            }
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                sb.append("1");
            } else {
                sb.append("0");
            }

            if (i < items.size() - 1) {
                sb.append("-");
            }
        }
        return sb.toString();
    }

    /**
     * Puts all four labels back to "all" and blanks their params. The muted colorAuxiliary colour
     * marks an untouched label, while popup choices use colorMain. Adapter selections are reset
     * only for popups already built; the grid toggles and "ti" are not touched.
     */
    private void resetFilters() {
        //重置排序
        sortView.setText(getText(R.string.all));
        sortView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAuxiliary));
        selectedSort = null;
        params.put("cat", "");

        // 重置品牌
        brandView.setText(getText(R.string.all));
        brandView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAuxiliary));
        // selectedBrands and the adapters stay null until their popup has first been shown.
        if (selectedBrands != null) {
            selectedBrands.clear();
        }
        if (brandAdapter != null) {
            brandAdapter.setSelectedBrand(selectedBrands);
        }
        params.put("brand", "");

        // 重置价格
        priceView.setText(getText(R.string.all));
        params.put("price", "");
        if (priceAdapter != null) {
            priceAdapter.setSelectedPosition(-1);
        }
        priceView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAuxiliary));
        // 重置颜色
        colorView.setText(getText(R.string.all));
        params.put("color", "");
        if (colorAdapter != null) {
            colorAdapter.setSelectedPosition(-1);
        }
        colorView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAuxiliary));
    }


    /**
     * Label taps open their popup only once filter data has been set; clearing works at any time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_good_filter_sort:
                if (filterData != null) {
                    showSortPopWindow();
                }
                break;
            case R.id.tv_good_filter_brand:
                if (filterData != null) {
                    showBrandPopWindow();
                }
                break;
            case R.id.tv_good_filter_color:
                if (filterData != null) {
                    showColorPopWindow();
                }
                break;
            case R.id.tv_good_filter_price:
                if (filterData != null) {
                    showPricePopWindow();
                }
                break;
            case R.id.tv_clean_selection:
                resetFilters();
                break;
        }
    }
}
