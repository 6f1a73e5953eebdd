/*
 * Lets the user pick a location from AMap POI search results, with a tips list shown over the
 * result list while typing. A search runs around the current location when the text is empty, by
 * keyword in the current city otherwise, or within 5000 m of a chosen tip. The result list pages
 * through pageNum and pageCount: a refresh loads page 1 and load-more appends the next page.
 * selectedTip decides which search pull-to-refresh repeats. Tapping a result stores it in the
 * application and shared preferences, posts event 985 and closes the screen.
 */
package com.valnotia.efun.efuneat.activity.location;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.utils.AMapLocationConverter;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.XEditText;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationSearchAty extends BaseAty implements AMap.CancelableCallback, Inputtips.InputtipsListener {

    @BindView(R.id.et_keyword) XEditText mEtKeyword;
    @BindView(R.id.lv_address) ListView mLvAddress;
    @BindView(R.id.lv_search_address) ListView mLvSearchAddress;
    @BindView(R.id.refresh_layout) MaterialRefreshLayout mRefreshLayout;

    private MyAdapter poiAdapter;
    private PoiSearch poiSearch;
    /**
     * Latest query sent. A reply whose query is not equal to it is ignored, so a slow reply to an
     * older search cannot overwrite newer results.
     */
    PoiSearch.Query query;
    private PoiResult poiResult;
    /**
     * The same list object backs poiAdapter. It is cleared on refresh and appended to on
     * load-more.
     */
    private List<PoiItem> poiItems;
    private View emptyView;

    private AMapLocation currentLocation;
    private MySearchAdapter tipAdapter;

    /**
     * When set, refresh and load-more search around this tip's point instead of the typed text.
     */
    private Tip selectedTip;

    private ObjectAnimator showAnimator, hideAnimator;

    /**
     * Page asked for last. It is 1 after any refresh; before any search it is 0.
     */
    int pageNum = 0;

    /**
     * Page total from the last accepted reply. While it is 0, any load-more stops at once, because
     * pageNum becomes 1 and 1 > 0.
     */
    int pageCount = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_location_search);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, so events 987 reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_seatch_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The toolbar search drops any chosen tip so the typed text decides the search, then
            // reloads page 1 with the loading dialog.
            try {
                closeSoftKeybord(mEtKeyword);
                hideSearchList(false);
                selectedTip = null;
                searchWithInput(true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();
        // The keyboard is opened on the keyword field each time the screen comes to the front.
        openKeyBroad(mEtKeyword);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (poiSearch != null) {
            poiSearch = null;
        }
        // The animators hold the tips list, so they are cancelled and released with the screen.
        if (showAnimator != null){
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null){
            hideAnimator.cancel();
            hideAnimator = null;
        }
    }

    @Override
    public void init() {
        poiItems = new ArrayList<>();
        poiAdapter = new MyAdapter(poiItems);
        // The empty view is added to the list's parent, because ListView only toggles an empty
        // view's visibility and does not place it. It shows while poiAdapter has no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_eat_search_no_datas_tips, null);
        ((ViewGroup) mLvAddress.getParent()).addView(emptyView);
        mLvAddress.setEmptyView(emptyView);
        mLvAddress.setAdapter(poiAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    AMapLocation location = AMapLocationConverter.changeToAMapLocation(poiAdapter.getItem(position));
                    // If the POI cannot be converted, nothing is stored and the screen stays open.
                    if (location != null) {
                        BaseApplication.getInstance().location = location;
                        SpUtils.putString(getApplicationContext(), "sp_location_info", JSON.toJSONString(BaseApplication.getInstance().location));
                        EventBus.getDefault().post(new MessageEvent(985));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mEtKeyword.setPattern(new int[] { 10, 10 });
        mEtKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEtKeyword.getText().toString().trim())) {
                    // Tapping the field brings back the tips list only if it holds non-blank text.
                    showSearchList(true);
                }
            }
        });
        tipAdapter = new MySearchAdapter();
        mLvSearchAddress.setAdapter(tipAdapter);
        mLvSearchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    closeSoftKeybord(mEtKeyword);
                    selectedTip = tipAdapter.getItem(position);
                    hideSearchList(false);
                    // Searching around the tip is a refresh with the loading dialog, so the list
                    // restarts at page 1.
                    searchAroundTip(true, true, selectedTip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRefreshLayout.setLoadMore(true);
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The other indicator is stopped first so only one of pull-to-refresh and
                // load-more is running. The search repeats without the dialog.
                mRefreshLayout.finishRefreshLoadMore();
                if (selectedTip != null) {
                    searchAroundTip(false, true, selectedTip);
                } else {
                    searchWithInput(false, true);
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mRefreshLayout.finishRefresh();
                if (selectedTip != null) {
                    searchAroundTip(false, false, selectedTip);
                } else {
                    searchWithInput(false, false);
                }
            }
        });
        // The location is copied only if the application already has one. Otherwise it arrives
        // later through event 987.
        if (BaseApplication.getInstance().location != null) {
            loadCurrentLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent){
        // Only code 987 is handled. It takes a fresh snapshot of the application's location.
        switch (messageEvent.code){
            case 987:
                loadCurrentLocation();
                break;
            default:
                break;
        }
    }

    private void loadCurrentLocation() {
        // Snapshot used by later searches for the city name and the nearby centre. It is not
        // updated unless event 987 arrives.
        this.currentLocation = BaseApplication.getInstance().location;
    }

    private void hideSearchList(boolean animation) {
        if (mLvSearchAddress.getVisibility() == View.VISIBLE) {
            // The list becomes GONE at once and the fade then runs on the hidden view. The
            // animator is built on first use and reused.
            mLvSearchAddress.setVisibility(View.GONE);
            if (hideAnimator == null) {
                hideAnimator = ObjectAnimator.ofFloat(mLvSearchAddress, "alpha", 1.0f, 0.0f);
                hideAnimator.setDuration(300);
            }
            hideAnimator.start();
        }
    }

    private void showSearchList(boolean animation) {
        if (mLvSearchAddress.getVisibility() != View.VISIBLE) {
            if (hideAnimator != null) {
                // A fade-out still running is cancelled so it cannot keep lowering alpha after the
                // list is shown.
                hideAnimator.cancel();
            }
            mLvSearchAddress.setVisibility(View.VISIBLE);
            if (animation) {
                if (showAnimator == null) {
                    showAnimator = ObjectAnimator.ofFloat(mLvSearchAddress, "alpha", 0.0f, 1.0f);
                    showAnimator.setDuration(300);
                }
                showAnimator.start();
            } else {
                // Without animation, alpha is forced to 1 in case an earlier fade left it lower.
                mLvSearchAddress.setAlpha(1.0f);
            }
        }
    }

    private void searchWithInput(boolean showLoading, boolean refresh) {
        // Trimmed text decides the search. For example, "  " counts as empty and runs the nearby
        // search.
        if (TextUtils.isEmpty(mEtKeyword.getText().toString().trim())) {
            searchNearby(showLoading, refresh);
        } else {
            searchByKeyword(showLoading, refresh, mEtKeyword.getText().toString().trim());
        }
    }

    protected void searchNearby(boolean showLoading, boolean refresh) {
        // Without a current location, the centre falls back to latitude 0, longitude 0.
        LatLng nearbyTarget = new LatLng(currentLocation == null ? 0 :currentLocation.getLatitude(),
                currentLocation == null ? 0 :currentLocation.getLongitude());
        doPoiSearch(showLoading, refresh, "", new LatLonPoint(nearbyTarget.latitude, nearbyTarget.longitude));
    }

    protected void searchByKeyword(boolean showLoading, boolean refresh, String keywords) {
        // No point is passed, so no bound is set and the search is limited only by the city name.
        doPoiSearch(showLoading, refresh, keywords, null);
    }

    protected void searchAroundTip(boolean showLoading, boolean refresh, Tip tip) {
        // A null tip starts no search, so no indicator or dialog is touched.
        if (tip != null) {
            doPoiSearch(showLoading, refresh, "", tip.getPoint());
        }
    }

    protected void doPoiSearch(final boolean showLoading, final boolean refresh, String keyword, LatLonPoint point) {
        try {
            // Example with pageCount 3: a refresh sets pageNum to 1. Load-more raises it to 2 and
            // then 3, and the next one makes it 4, which turns load-more off and returns before
            // any request. pageNum stays above pageCount until the next refresh sets it back to 1.
            if (refresh) {
                pageNum = 1;
                mRefreshLayout.setLoadMore(true);
            } else {
                pageNum++;
                if (pageNum > pageCount) {
                    mRefreshLayout.setLoadMore(false);
                    mRefreshLayout.finishRefreshLoadMore();
                    return;
                } else {
                    mRefreshLayout.setLoadMore(true);
                }
            }
            if (showLoading) {
                loadingDialog.show();
            }
            // With no current location, the city is an empty string.
            String city = currentLocation == null ? "" : currentLocation.getCity();
            // The query is stored in the field before the request, so the reply check compares
            // against the latest search.
            query = new PoiSearch.Query(keyword, "", city);
            query.setPageSize(30);// 设置每页最多返回多少条poiitem
            query.setPageNum(pageNum);
            poiSearch = new PoiSearch(LocationSearchAty.this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rcode) {
                    // The dialog is dismissed only by searches that showed it.
                    if (showLoading) {
                        loadingDialog.dismiss();
                    }
                    // The refresh indicator is finished for every reply.
                    if (refresh) {
                        mRefreshLayout.finishRefreshing();
                    } else {
                        mRefreshLayout.finishRefreshLoadMore();
                    }
                    // Only rcode 1000 changes the list. Any other code leaves the list as it was.
                    if (rcode == 1000) {
                        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                            // PoiResult carries the query it answered. Equality with the field
                            // filters out replies to superseded searches.
                            if (poiResult.getQuery().equals(query)) {// 是否是同一条
                                LocationSearchAty.this.poiResult = poiResult;
                                // pageCount is refreshed from every accepted reply, so load-more
                                // limits follow the latest result set.
                                pageCount = LocationSearchAty.this.poiResult.getPageCount();
                                // On a refresh the old rows are cleared, so page 1 replaces them.
                                // On load-more the new page is appended below.
                                if (refresh) {
                                    mRefreshLayout.finishRefreshing();
                                    if (poiItems != null) {
                                        poiItems.clear();// 清空
                                    }
                                } else {
                                    mRefreshLayout.finishRefreshLoadMore();
                                }
                                poiItems.addAll(LocationSearchAty.this.poiResult.getPois());
                                if (poiAdapter != null) {
                                    // The list passed is the adapter's own, so this mainly
                                    // triggers notifyDataSetChanged.
                                    poiAdapter.setList(poiItems);
                                }
                                if (refresh) {
                                    // Only a refresh jumps back to the top. Load-more keeps the
                                    // scroll position.
                                    mLvAddress.smoothScrollToPosition(0);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            if (point != null) {
                // The search is limited to 5000 metres around the point, whether that is the
                // current location or a tip.
                poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));
            }
            // Bounds，第一个参数表示周边搜索的中心点，第二个参数表示周边搜索范围，单位为米
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // An empty or null tips list hides the overlay instead of showing stale tips.
        if (list != null && list.size() > 0 && tipAdapter != null) {
            try {
                // The trimmed text is passed so rows can highlight the typed part.
                tipAdapter.setList(list, mEtKeyword.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback keeps the adapter's previous userInput, so highlighting may use
                // older text.
                tipAdapter.setList(list);
            }
            showSearchList(true);
        } else {
            hideSearchList(false);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tips list. Only a second press leaves the screen.
        if (mLvSearchAddress != null && mLvSearchAddress.getVisibility() == View.VISIBLE) {
            hideSearchList(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows input tips. Each tip's name has the first occurrence of userInput coloured.
     */
    static class MySearchAdapter extends BaseAdapter {
        private List<Tip> tips;
        private String userInput = "";

        /**
         * userInput is left unchanged here.
         */
        public void setList(List<Tip> list) {
            tips = list;
            notifyDataSetChanged();
        }

        public void setList(List<Tip> list, String userInput) {
            this.userInput = userInput;
            tips = list;
            notifyDataSetChanged();
        }

        public void setUserInput(String userInput) {
            this.userInput = userInput;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty. getItem and getView, however, expect the list to be
            // set.
            return tips == null ? 0 : tips.size();
        }

        @Override
        public Tip getItem(int i) {
            return tips.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0. Clicks use the position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final MySearchAdapter.ViewHolder holder;
            Tip item = tips.get(i);
            // New rows get a ViewHolder stored as the view tag, and recycled rows reuse it.
            if (view == null) {
                final Context context = viewGroup.getContext();
                view = LayoutInflater.from(context).inflate(R.layout.item_location_search_tips, viewGroup, false);
                holder = new MySearchAdapter.ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MySearchAdapter.ViewHolder) view.getTag();
            }
            String name = item.getName();
            String address = item.getAddress();
            if (TextUtils.isEmpty(userInput)) {
                holder.mTvName.setText(name);
            } else {
                try {
                    // Colouring applies only when the name is non-null and contains userInput.
                    if (!(name == null || !name.contains(userInput))) {
                        int index = name.indexOf(userInput);
                        int length = userInput.length();
                        // Example: name "Central Park" and input "Park" give index 8 and length 4.
                        // The text becomes "Central " + "<font color=#333333>Park</font>" + "",
                        // parsed by Html.fromHtml.
                        Spanned spanned = Html.fromHtml(name.substring(0, index) + "<font color=#333333>" + name.substring(index, index + length) + "</font>" + name.substring(index + length, name.length()));
                        holder.mTvName.setText(spanned);
                    } else {
                        holder.mTvName.setText(name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the substring or HTML step throws, the plain name is shown instead.
                    holder.mTvName.setText(name);
                }
            }
            holder.mTvAddress.setText(address);
            return view;
        }

        static class ViewHolder {
            @BindView(R.id.tv_name) TextView mTvName;
            @BindView(R.id.tv_address) TextView mTvAddress;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Shows POI results from the list shared with the activity, with the title as name and the
     * snippet as address.
     */
    static class MyAdapter extends BaseAdapter {

        private List<PoiItem> items;

        MyAdapter(List<PoiItem> items) {
            this.items = items;
        }

        public void setList(List<PoiItem> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public PoiItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // Rows are recycled through the tag as in MySearchAdapter.
            PoiItem item = items.get(i);
            if (view == null) {
                final Context context = viewGroup.getContext();
                view = LayoutInflater.from(context).inflate(R.layout.item_location_search, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String name = item.getTitle();
            String address = item.getSnippet();
            holder.mTvName.setText(name);
            holder.mTvAddress.setText(address);
            return view;
        }

        static class ViewHolder {
            @BindView(R.id.tv_name) TextView mTvName;
            @BindView(R.id.tv_address) TextView mTvAddress;

            /**
             * ButterKnife.bind fills both text fields from the row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
