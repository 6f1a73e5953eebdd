/*
 * Shows a product catalogue screen: a list of top-level categories plus, for the selected one, its
 * subcategories and a brand block. The top list loads on resume while it is empty. Its result
 * selects index 0 and starts the subcategory and brand loads, and tapping a top item starts the
 * same two loads for that item. Each load cancels the earlier task of its kind, fetches JSON in
 * the background, then refills a shared list and adapter on the result. Top categories are written
 * to a local database and the first category's subcategories to preferences; both are read back
 * when the server answers with status "165".
 */
package com.valnotia.efun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.search.SearchActivity;
import com.valnotia.efun.adapter.BrandRootAdapter;
import com.valnotia.efun.adapter.CategoryAdapter;
import com.valnotia.efun.adapter.CategorySecondaryAdapter;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.BrandRootInfo;
import com.valnotia.efun.bean.CategoryBean;
import com.valnotia.efun.bean.CategorySecondary;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.CategoryDao;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFra {

    /**
     * Backing list of topAdapter; it is refilled in place rather than replaced, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<CategoryBean> categories;
    private List<CategorySecondary> secondaryCategories;
    /**
     * Holds at most one entry, because the brand result is a single object that replaces whatever
     * was there.
     */
    private List<BrandRootInfo> brands;
    private CategoryAdapter topAdapter;
    private ListView topListView, secondaryListView, brandListView;
    NestedScrollView secondaryScrollView;
    /**
     * Index of the highlighted top category, set by a tap or by a finished top load; subcategory
     * tasks read it when built and again when their results arrive.
     */
    private int selectedPosition;
    private CategorySecondaryAdapter secondaryAdapter;
    private BrandRootAdapter brandAdapter;

    public static ClassifyFragment getInstance() {
        return new ClassifyFragment();
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so initViews and its listeners run
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classify, null);
            initViews();

        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned; re-adding it while attached would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // categories is created in initViews, which runs first from onCreateView. A failed or
        // empty load leaves it empty, so the next resume retries, while a filled list is not
        // fetched again.
        if (categories.size() < 1)
            loadTopCategories();
    }

    void initViews() {
        secondaryScrollView = (NestedScrollView) $(rootView, R.id.nsv_classify_secondary);
        topListView = (ListView) $(rootView, R.id.lv_category_top);
        secondaryListView = (ListView) $(rootView, R.id.lv_category_secondary);
        brandListView = (ListView) $(rootView, R.id.lv_category_secondary_brand);
        categories = new ArrayList<>();
        secondaryCategories = new ArrayList<>();
        brands = new ArrayList<>();
        topAdapter = new CategoryAdapter(getActivity(), categories);
        topListView.setAdapter(topAdapter);

        topListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before the loads start because SecondaryLoadTask captures it
                // when constructed and both result handlers use it.
                selectedPosition = position;
                topAdapter.setSelectedIndex(position);
                topAdapter.notifyDataSetChanged();
                // Scrolls the subcategory area back to the top so a new category does not open at
                // the old scroll offset.
                secondaryScrollView.scrollTo(0, 0);
                loadSecondaryCategories(categories.get(position).getSortId());
                loadBrands(categories.get(position).getSortId());
            }
        });
        $(rootView, R.id.layout_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    private void loadTopCategories() {
        String url = AppConfig.getServer() + "proSort/topList";
        // The top-level request sends no parameters.
        Map map = new HashMap<String, String>();
        // Only one top-level request runs at a time; the previous task is asked to cancel before a
        // new one starts.
        if (categoryTask != null) {
            categoryTask.cancel(true);
            categoryTask = null;
        }
        categoryTask = new CategoryLoadTask(getActivity());
        categoryTask.execute(url, map);
    }

    private void loadSecondaryCategories(int id) {
        // Old subcategories are cleared and redrawn at once, so the previous category's items do
        // not stay visible while the new request runs.
        secondaryCategories.clear();
        if (secondaryAdapter != null) {

            secondaryAdapter.notifyDataSetChanged();
        }

        String url = AppConfig.getServer() + "proSort/subList";
        Map map = new HashMap<String, String>();
        // For example, a tap on a category whose sort id is 12 sends sortId "12".
        map.put("sortId", String.valueOf(id));
        if (secondaryTask != null) {
            secondaryTask.cancel(true);
            secondaryTask = null;
        }
        secondaryTask = new SecondaryLoadTask(getActivity());
        secondaryTask.execute(url, map);
    }

    private void loadBrands(int id) {
        // Same clear-then-request pattern as loadSecondaryCategories, for the brand list.
        brands.clear();
        if (brandAdapter != null) {


            brandAdapter.notifyDataSetChanged();
        }

        String url = AppConfig.getServer() + "proSort/brandList";
        Map map = new HashMap<String, String>();
        map.put("sortId", String.valueOf(id));
        if (brandTask != null) {
            brandTask.cancel(true);
            brandTask = null;
        }
        brandTask = new BrandLoadTask(getActivity());
        brandTask.execute(url, map);
    }

    private SecondaryLoadTask secondaryTask;
    private CategoryLoadTask categoryTask;
    private BrandLoadTask brandTask;

    public class CategoryLoadTask extends WeakAsyncTask<Object, Integer, List<CategoryBean>, Context> {
        public CategoryLoadTask(Context activity) {
            super(activity);
        }

        @Override
        protected List<CategoryBean> runInBackground(Context activity, Object... params) {
            List<CategoryBean> data = null;
            try {
                // params[0] is the URL and params[1] the form map, matching the order passed to
                // execute.
                String result = HttpUtil.postFormData(getActivity(), (String) params[0], (Map) params[1]);
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Status "0" returns fresh data, which replaces every stored row; status "165"
                // reads all stored rows instead. Any other status, or any exception, returns null
                // and leaves the screen unchanged.
                if ("0".equals(jsonResult.getStatus())) {
                    // The data field is turned back into JSON and parsed again so it becomes a
                    // typed CategoryBean list.
                    data = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), CategoryBean.class);
                    CategoryDao categoryDao = new CategoryDao(getActivity().getApplicationContext());
                    categoryDao.deleteAll();
                    categoryDao.create(data);
                } else if ("165".equals(jsonResult.getStatus())) {
                    CategoryDao categoryDao = new CategoryDao(getActivity().getApplicationContext());
                    data = categoryDao.queryForAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void handleResult(Context activity, List<CategoryBean> data) {
            super.handleResult(activity, data);
            if (data != null) {
                try {
                    categories.clear();
                    categories.addAll(data);
                    topAdapter.notifyDataSetChanged();
                    // Selecting index 0 and loading its children right away means the screen never
                    // shows a top list with nothing selected.
                    if (categories.size() > 0) {
                        selectedPosition = 0;
                        topAdapter.setSelectedIndex(selectedPosition);
                        loadSecondaryCategories(categories.get(selectedPosition).getSortId());
                        loadBrands(categories.get(selectedPosition).getSortId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Clearing the field means a later loadTopCategories finds no task to cancel.
            categoryTask = null;
        }
    }

    public class SecondaryLoadTask extends WeakAsyncTask<Object, Integer, List<CategorySecondary>, Context> {
        /**
         * Field initialisers run during construction, so this keeps the index that was selected
         * when the task was created, even if the user taps again before it finishes.
         */
        private final int position = selectedPosition;

        public SecondaryLoadTask(Context activity) {
            super(activity);
        }

        @Override
        protected List<CategorySecondary> runInBackground(Context activity, Object... params) {
            List<CategorySecondary> data = null;
            try {
                String result = HttpUtil.getByMap(getActivity(), params[0].toString(), (Map) params[1]);
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    data = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), CategorySecondary.class);
                    // Only the first top category (index 0) has its subcategories saved under
                    // "categoryFirst", and only that one can fall back to them on status "165".
                    // Other categories get null and keep the empty list.
                    if (position == 0) {
                        SpUtils.putString(getActivity(), "categoryFirst", JSON.toJSONString(jsonResult.getData()));
                    }
                } else if (position == 0 && "165".equals(jsonResult.getStatus())) {
                    data = JSON.parseArray(SpUtils.getString(getActivity(), "categoryFirst"), CategorySecondary.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return data;
        }

        @Override
        protected void handleResult(Context activity, List<CategorySecondary> data) {
            super.handleResult(activity, data);
            if (data != null) {
                try {
                    secondaryCategories.clear();
                    secondaryCategories.addAll(data);
                    // Attaches the loaded subcategories to whichever category is selected when the
                    // result arrives.
                    categories.get(selectedPosition).setChildren(secondaryCategories);
                    // A new adapter is built for each result; the height is adjusted after
                    // setAdapter so the measurement sees the new rows.
                    secondaryAdapter = new CategorySecondaryAdapter(getActivity(), secondaryCategories);
                    secondaryListView.setAdapter(secondaryAdapter);
                    ListViewHeightUtils.setListViewHeightAdd(secondaryListView);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public class BrandLoadTask extends WeakAsyncTask<Object, Integer, BrandRootInfo, Context> {
        public BrandLoadTask(Context activity) {
            super(activity);
        }

        @Override
        protected BrandRootInfo runInBackground(Context activity, Object... params) {
            BrandRootInfo data = null;
            try {
                String result = HttpUtil.getByMap(getActivity(), params[0].toString(), (Map) params[1]);
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Only status "0" yields a brand block; there is no stored fallback, so any other
                // status or error leaves the cleared list empty.
                if ("0".equals(jsonResult.getStatus())) {
                    data = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), BrandRootInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void handleResult(Context activity, BrandRootInfo data) {
            super.handleResult(activity, data);
            if (data != null) {
                try {

                    brands.clear();
                    brands.add(data);
                    categories.get(selectedPosition).setChildren(secondaryCategories);
                    brandAdapter = new BrandRootAdapter(getActivity(), brands);
                    brandListView.setAdapter(brandAdapter);
                    ListViewHeightUtils.setListViewHeightBasedOnChildren(brandListView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            brandTask = null;
        }
    }
}
