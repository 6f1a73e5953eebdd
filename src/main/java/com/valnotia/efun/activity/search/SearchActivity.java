/*
 * Lets the user pick a search target and routes a keyword to goods lists, store lists, a store
 * page, a web page or the shop search screen. In mode 0 it fetches hot words, server-side history
 * for a logged-in token and, as the text changes, suggestions; each comes through a WeakAsyncTask
 * whose handleResult adds to a list shown by a tag cloud or the suggestion adapter. In mode 1 it
 * keeps local keyword history in a database per tab and submits to EatSearchShopAty with the tab
 * as search type. searchMode, changed only by the EventBus message with code 546, decides which
 * layouts show and which path the search button, keyboard action and text watcher take. initData
 * must create suggestList and suggestAdapter before any text change, and fromActivity decides
 * whether a goods or store search opens a new list screen or returns the keyword as a result.
 */
package com.valnotia.efun.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.store.StoreListActivity;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.adapter.SearchTipsAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.SearchHistoryInfo;
import com.valnotia.efun.bean.SearchHotwordsBean;
import com.valnotia.efun.bean.SearchSuggestBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.EatShopSearchHistoryDao;
import com.valnotia.efun.database.table.EatShopSearchHistoryInfo;
import com.valnotia.efun.efuneat.activity.search.EatSearchShopAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.LogUtils;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.views.TagCloudView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索item(搜索条）
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the hot words filled by HotWordsTask; taps go to the hot-word listener set in
     * initListeners.
     */
    @BindView(R.id.tag_cloud_view_hot)
    TagCloudView tagCloudViewHot;
    /**
     * Server-side history tags for a logged-in user in mode 0, filled by HistoryTask and emptied
     * by clearHistory.
     */
    @BindView(R.id.tag_cloud_view_history)
    TagCloudView tagCloudViewHistory;
    /**
     * The one input for both modes: in mode 0 its text drives suggestions, in mode 1 it is saved
     * to local history on submit.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Submits the current text through onClick, taking the same steps as the keyboard search
     * action.
     */
    @BindView(R.id.tv_tab_right)
    TextView tvSearch;
    @BindView(R.id.bt_delete_history)
    ImageView btDeleteHistory;
    @BindView(R.id.bt_search_login)
    Button btLogin;
    /**
     * Holds the server history; hidden in mode 1 and whenever no token is set.
     */
    @BindView(R.id.lin_search_history)
    LinearLayout layoutHistory;
    /**
     * Wraps the local per-tab history; showHistory makes it INVISIBLE rather than GONE when empty,
     * so it keeps its space.
     */
    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    @BindView(R.id.tag_history)
    TagCloudView tagHistory;
    /**
     * Tabs built from the string array; the selected index is the stored history type and, plus
     * one, the search_type passed on.
     */
    @BindView(R.id.tab_search)
    TabLayout tabSearch;
    /**
     * Shows the current mode label and opens SearchMenu as a dropdown when tapped.
     */
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    /**
     * Visible only in mode 0.
     */
    @BindView(R.id.layout_search_hot)
    LinearLayout layoutHotWorld;
    /**
     * Visible only in mode 1.
     */
    @BindView(R.id.layout_eat_tag)
    LinearLayout layoutEatTag;
    /**
     * Cleared by loadData and refilled by HotWordsTask; the task appends, so the clear must come
     * first.
     */
    private List<SearchHotwordsBean> hotWords;
    private List<SearchHistoryInfo> historyList;
    /**
     * layoutTag holds the tag areas and layoutKey the suggestion rows; in mode 0 empty text shows
     * the first and any text the second.
     */
    @BindView(R.id.layout_search_tag_search)
    LinearLayout layoutTag;
    @BindView(R.id.layout_search_key_search)
    LinearLayout layoutKey;
    @BindView(R.id.lv_search_search_tips)
    ListView lvSearchTips;
    /**
     * Rows offering a store or goods search for the typed text, filled from storeHint and
     * goodHint.
     */
    @BindView(R.id.tv_search_tips_store)
    TextView tvSearchTipsStore;
    @BindView(R.id.tv_search_tips_good)
    TextView tvSearchTipsGood;
    /**
     * The adapter is built over this instance in initData, so the code only changes it in place
     * and then calls notifyDataSetChanged.
     */
    private List<SearchSuggestBean> suggestList;
    private SearchTipsAdapter suggestAdapter;
    /**
     * Set only by a server history tag tap, just before leaving the screen.
     */
    private String selectedKeyWord;    //选中历史标签关键字
    /**
     * From the searchToActivity extra; when empty, searchGoods and searchStore open a new list,
     * while the known caller names make them return a result or reroute.
     */
    private String fromActivity;    //跳转来源activity
    /**
     * Format strings, each filled by String.format with the typed text.
     */
    private String storeHint, goodHint;
    /**
     * 0 for goods and store search, 1 for shop search; set only in updateSearchMode and read by
     * the text watcher, the submit paths and loadData.
     */
    private int searchMode = 0;
    /**
     * Built on the first tap of tvSearchType and reused after that.
     */
    private SearchMenu searchMenu;
    /**
     * Stays null if the constructor in onCreate throws; the submit and delete paths build it again
     * when null, while loadHistory relies on its catch.
     */
    public EatShopSearchHistoryDao historyDao;
    /**
     * True only between a local history tap and openEatSearch, which sends it as isHistory and
     * then resets it.
     */
    private boolean fromHistory;
    /**
     * One entry per tab, read in onCreate.
     */
    private String[] tabTitles;
    /**
     * Follows the selected tab, 0 or 1, and is stored as the type of each saved keyword; keeps 0
     * until a tab selection is reported.
     */
    private int tabType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_searchitem);
        // Registers for the MessageEvent posts handled by onMainEventBus on the main thread.
        EventBus.getDefault().register(this);
        // Read first so that any search started later already knows its caller.
        readIntentKeyword();
        // Must be read before initTabs, which adds one tab per entry.
        tabTitles = getResources().getStringArray(R.array.efuneat_tabs_search);
        initTabs();
        try {
            // Uses the application context, so the DAO does not hold this screen; a SQLException
            // is only printed and leaves historyDao null.
            historyDao = new EatShopSearchHistoryDao(context.getApplicationContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void initTabs() {
        // The listener is attached only after the tabs are added, so the first tab is shown with
        // tabType still at its initial 0.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabSearch.newTab();
            tabSearch.addTab(tab.setText(tabTitles[i]));
        }
        tabSearch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 and 1 set tabType, reload that type's local history and change the
                // hint; any other position changes nothing. Reselecting a tab does not reload.
                switch (tab.getPosition()) {
                    case 0:
                        tabType = 0;
                        loadHistory(0);
                        etSearch.setHint(R.string.str_search_search_hint);
                        break;
                    case 1:
                        tabType = 1;
                        loadHistory(1);
                        etSearch.setHint(R.string.str_search_eat_address_mst);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadHistory(int type) {
        // A query failure, or a null historyDao, ends in the catch and leaves the shown history as
        // it was.
        try {
            showHistory(historyDao.queryByType(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input hides the local history block. Otherwise it sets the tags and installs a
     * new click listener on each call. A tap sets fromHistory so that openEatSearch sends
     * isHistory true.
     */
    private void showHistory(List<EatShopSearchHistoryInfo> eatShopSearchHistory) {
        if (eatShopSearchHistory != null && eatShopSearchHistory.size() > 0) {
            linHistory.setVisibility(View.VISIBLE);
            tagHistory.setEatShopHistoryTags(eatShopSearchHistory);
            tagHistory.setOnEatShopHistoryTagClickListener(new TagCloudView.OnEatShopHistoryTagClickListener() {
                @Override
                public void onTagClick(int index, EatShopSearchHistoryInfo eatShopSearchHistoryInfo) {
                    // A null entry is ignored, so fromHistory stays false.
                    if (eatShopSearchHistoryInfo != null) {
                        fromHistory = true;
                        openEatSearch(eatShopSearchHistoryInfo.getKeyWord());
                    }
                }
            });
        } else {
            linHistory.setVisibility(View.INVISIBLE);
        }
    }

    //读取前一个界面查询的关键字
    private void readIntentKeyword() {
        // Reads only the searchToActivity extra, which is null when the caller sent none.
        fromActivity = getIntent().getStringExtra("searchToActivity");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 546:
                // An empty tag keeps the current label, though updateSearchMode then sets its own
                // label for modes 0 and 1.
                if (!TextUtils.isEmpty(messageEvent.tag)) {
                    tvSearchType.setText(messageEvent.tag);
                }
                // Hidden first; updateSearchMode shows it again in mode 0 when no token is set.
                btLogin.setVisibility(View.GONE);
                updateSearchMode((int) messageEvent.data);
                // Reloads the local history of type 0, the first tab, whatever tab is selected.
                loadHistory(0);
                break;
            case 319:
                finish();
                break;
            case 6107:
                finish();
                break;
        }
    }

    /**
     * Mode 0 shows hot words and either server history or the login button, depending on the
     * token, hides the shop tags, then refreshes the suggestion area for the current text as the
     * text watcher would. Mode 1 hides hot words and history and shows the shop tags. Any other
     * value changes nothing.
     */
    private void updateSearchMode(int mode) {
        switch (mode){
            case 0:
                etSearch.setHint(R.string.str_search_search_bar_title);
                layoutHotWorld.setVisibility(View.VISIBLE);
                // A non-empty token means logged in. The same test in loadData decides whether
                // server history is fetched.
                if (!TextUtils.isEmpty(BaseApplication.getInstance().token)) {
                    layoutHistory.setVisibility(View.VISIBLE);
                    btLogin.setVisibility(View.GONE);
                } else {
                    btLogin.setVisibility(View.VISIBLE);
                    layoutHistory.setVisibility(View.GONE);
                }
                layoutEatTag.setVisibility(View.GONE);
                // Assigned before the checks below, so they take the mode 0 branches.
                searchMode = 0;
                tvSearchType.setText(R.string.search_top_msg_1);
                // With text, for example "tea", both tip rows are formatted with "tea" and a
                // suggestion request is sent with key=tea. With empty text the tag area is shown
                // instead.
                if (etSearch.getText().toString().length() > 0 && searchMode == 0) {
                    // Old suggestions are dropped at once, so no rows for the earlier text stay
                    // while the new request runs.
                    suggestList.clear();
                    suggestAdapter.notifyDataSetChanged();
                    layoutTag.setVisibility(View.GONE);
                    layoutKey.setVisibility(View.VISIBLE);
                    tvSearchTipsStore.setText(String.format(storeHint, etSearch.getText().toString()));
                    tvSearchTipsGood.setText(String.format(goodHint, etSearch.getText().toString()));
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", String.valueOf(etSearch.getText().toString()));
                    String url = AppConfig.getServer() + "search/suggest";
                    new SuggestTask(this).execute(url, map);
                } else if (etSearch.getText().toString().length() == 0 && searchMode == 0) {
                    layoutKey.setVisibility(View.GONE);
                    layoutTag.setVisibility(View.VISIBLE);
                } else if (etSearch.getText().toString().length() > 0 && searchMode == 1) {
                    layoutKey.setVisibility(View.GONE);
                }
                break;
            case 1:
                etSearch.setHint(R.string.str_search_search_hint);
                // Assigned before the checks below, which then follow mode 1.
                searchMode = 1;
                tvSearchType.setText(R.string.search_top_msg_2);
                layoutHotWorld.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.GONE);
                layoutEatTag.setVisibility(View.VISIBLE);

                if (etSearch.getText().toString().length() > 0 && searchMode == 0) {
                    suggestList.clear();
                    suggestAdapter.notifyDataSetChanged();
                    layoutTag.setVisibility(View.GONE);
                    layoutKey.setVisibility(View.VISIBLE);
                    tvSearchTipsStore.setText(String.format(storeHint, etSearch.getText().toString()));
                    tvSearchTipsGood.setText(String.format(goodHint, etSearch.getText().toString()));
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", String.valueOf(etSearch.getText().toString()));
                    String url = AppConfig.getServer() + "search/suggest";
                    new SuggestTask(this).execute(url, map);
                } else if (etSearch.getText().toString().length() == 0 && searchMode == 0) {
                    layoutKey.setVisibility(View.GONE);
                    layoutTag.setVisibility(View.VISIBLE);
                } else if (etSearch.getText().toString().length() > 0 && searchMode == 1) {
                    layoutKey.setVisibility(View.GONE);
                    layoutTag.setVisibility(View.VISIBLE);
                }
                break;
            default:break;
        }
    }

    @Override
    protected void initData() {
        // The hint formats must be loaded before any text change formats them.
        storeHint = getString(R.string.str_search_store);
        goodHint = getString(R.string.str_search_good);
        hotWords = new ArrayList<>();
        historyList = new ArrayList<>();
        suggestList = new ArrayList<>();
        // The ListView reads suggestList through this adapter, so the item click handler can index
        // suggestList directly.
        suggestAdapter = new SearchTipsAdapter(this, suggestList);
        lvSearchTips.setAdapter(suggestAdapter);
    }

    @Override
    protected void initListeners() {
        btDeleteHistory.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearchTipsGood.setOnClickListener(this);
        tvSearchTipsStore.setOnClickListener(this);
        // jump_type 1 opens type_info as a web URL. jump_type 2 routes by location_to: 1 searches
        // goods, 3 searches stores, 4 opens a store page with STORE_ID, and any other opens a
        // goods detail. Other jump types are ignored.
        TagCloudView.OnTagClickListener tagClickListenerHot = new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, SearchHotwordsBean mHotWord) {
                if (1 == mHotWord.getJump_type()) {
                    Intent intent = new Intent(SearchActivity.this, WebViewHomeAty.class);
                    intent.putExtra("url", mHotWord.getType_info());
                    startActivity(intent);
                } else if (2 == mHotWord.getJump_type()) {
                    switch (mHotWord.getLocation_to()) {
                        case 1:
                            searchGoods(mHotWord.getType_info());
                            break;
                        case 3:
                            searchStore(mHotWord.getType_info());
                            break;
                        case 4:
                            Intent intent = new Intent(SearchActivity.this, StoreMainActivity.class);
                            intent.putExtra("STORE_ID", mHotWord.getType_info());
                            startActivity(intent);
                            break;
                        default:
                            Intent intent2 = new Intent(SearchActivity.this, EfunGoodsAty.class);
                            try {
                                // If type_info is not an integer the parse throws before either
                                // extra is set, and the detail screen still opens without them.
                                intent2.putExtra("PRODUCT_ID", Integer.parseInt(mHotWord.getType_info()));
                                intent2.putExtra("TURN_FROM", "搜索");
                            } catch (Exception e) {}
                            startActivity(intent2);
                            break;
                    }
                }
            }
        };

        TagCloudView.OnHistoryTagClickListener tagClickListenerHistory = new TagCloudView.OnHistoryTagClickListener() {
            @Override
            public void onTagClick(int index, SearchHistoryInfo info) {
                // Type "1" opens the goods list and "2" the store list, both with isHistory true
                // and this screen closed. Any other type does nothing.
                selectedKeyWord = info.getKeyWord();
                switch (info.getType()) {
                    case "1":
                        startActivity(new Intent(SearchActivity.this, GoodsListActivity.class).putExtra("keyWord", selectedKeyWord).putExtra("isHistory", true));
                        finish();
                        // Called right after startActivity and finish so that the slide animation
                        // applies to this change of screen.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                    case "2":
                        startActivity(new Intent(SearchActivity.this, StoreListActivity.class).putExtra("keyWord", selectedKeyWord).putExtra("isHistory", true));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;
                }
            }
        };

        tagCloudViewHot.setOnTagClickListener(tagClickListenerHot);
        tagCloudViewHistory.setOnHistoryTagClickListener(tagClickListenerHistory);
        //文字改变监听，请求联想数据
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change in mode 0 empties the old rows, fills the tip rows and
                // starts a new SuggestTask. Empty text in mode 0 brings back the tag area.
                if (s.length() > 0 && searchMode == 0) {
                    suggestList.clear();
                    suggestAdapter.notifyDataSetChanged();
                    layoutTag.setVisibility(View.GONE);
                    layoutKey.setVisibility(View.VISIBLE);
                    // Typing "tea" gives both tip rows their format with "tea" in place.
                    tvSearchTipsStore.setText(String.format(storeHint, s));
                    tvSearchTipsGood.setText(String.format(goodHint, s));
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", String.valueOf(s));
                    String url = AppConfig.getServer() + "search/suggest";
                    new SuggestTask(SearchActivity.this).execute(url, map);
                } else if (s.length() == 0 && searchMode == 0) {
                    layoutKey.setVisibility(View.GONE);
                    layoutTag.setVisibility(View.VISIBLE);
                } else if (s.length() > 0 && searchMode == 1) {
                    // In mode 1, suggestion rows stay hidden and the tag area is left as it is.
                    layoutKey.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Runs for the keyboard search action or the Enter key. result becomes true for
                // both key down and up, so the key is consumed, but only ACTION_UP submits, so one
                // press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    result = true;
                    // the IME's search action arrives without a key event
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // Mode 0 sends any non-empty text, untrimmed, to the goods search.
                            // Mode 1 needs text that is non-blank after trimming.
                            if (searchMode == 0) {
                                if (etSearch.getText().toString().length() > 0) {
                                    searchGoods(etSearch.getText().toString());
                                } else {
                                    CommonUtils.showToast(context, getString(R.string.input_search_content_frist));
                                }
                            } else {
                                // Saved with tabType and the current time before openEatSearch
                                // closes the screen.
                                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                                    try {
                                        if (historyDao == null) {
                                            historyDao = new EatShopSearchHistoryDao(context.getApplicationContext());
                                        }
                                        EatShopSearchHistoryInfo eatShopSearchHistoryInfo = new EatShopSearchHistoryInfo();
                                        eatShopSearchHistoryInfo.setTpye(tabType);
                                        eatShopSearchHistoryInfo.setLastestTime(System.currentTimeMillis());
                                        eatShopSearchHistoryInfo.setKeyWord(etSearch.getText().toString());
                                        historyDao.createOrUpdatas(eatShopSearchHistoryInfo);
                                    } catch (SQLException e) {
                                        // A save failure is only printed; the search below still
                                        // opens.
                                        e.printStackTrace();
                                    }
                                }
                                // Blank text shows a toast and stays on this screen.
                                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                                    CommonUtils.showToast(context, getString(R.string.input_search_content_frist));
                                } else {
                                    openEatSearch(etSearch.getText().toString());
                                }
                            }
                            break;
                    }
                }
                return result;
            }
        });
        // The handlers for this and the two buttons below are in onClick: submit, clear server
        // history, and close.
        tvSearch.setOnClickListener(this);
        $(R.id.bt_search_delete_history).setOnClickListener(this);
        $(R.id.tv_tab_back).setOnClickListener(this);

        lvSearchTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts a MessageEvent with code 840 and data true before leaving. Type "1"
                // searches goods and "2" stores with the tip text; "3" calls filterBySort and "4"
                // filterByBrand with the condition; any other type searches goods.
                SearchSuggestBean bean = suggestList.get(position);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 840;
                messageEvent.data = true;
                EventBus.getDefault().post(messageEvent);
                switch (bean.getType()) {
                    case "1":
                        //商品
                        searchGoods(bean.getTips());
                        break;
                    case "2":
                        //店铺
                        searchStore(bean.getTips());
                        break;
                    case "3":
                        //分类
                        filterBySort(bean.getCondition());
                        break;
                    case "4":
                        //品牌
                        filterByBrand(bean.getCondition());
                        break;
                    default:
                        searchGoods(bean.getTips());
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on each return to this screen, so loadData clears the lists before the tasks append
        // again.
        super.onResume();
        loadData();
        // Reloads the local history of the tab now selected, which onMainEventBus may have set to
        // type 0.
        loadHistory(getTabLayoutSelectPosition());
    }

    private void searchStore(String keyword) {
        // With no caller it opens the store list and closes. From "GoodsListActvity" it posts code
        // 837 first and then opens the store list. From "StoreListActivity" it returns the keyword
        // to the caller instead. Any other caller name opens the store list.
        if (StringUtils.isEmpty(fromActivity)) {
            startActivity(new Intent(SearchActivity.this, StoreListActivity.class).putExtra("keyWord", keyword));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            switch (fromActivity) {
                case "GoodsListActvity":
                    MessageEvent me = new MessageEvent();
                    me.code = 837;
                    EventBus.getDefault().post(me);
                    startActivity(new Intent(SearchActivity.this, StoreListActivity.class).putExtra("keyWord", keyword));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                case "StoreListActivity":
                    Intent intent = getIntent();
                    // Only the keyWord extra is added to the caller's intent before it goes back
                    // as the result.
                    intent.putExtra("keyWord", keyword);
                    // The calling intent is returned with its original
                    // extras plus the new keyword.
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                default:
                    startActivity(new Intent(SearchActivity.this, StoreListActivity.class).putExtra("keyWord", keyword));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
            }
        }
    }

    private void searchGoods(String keyword) {
        // The mirror of searchStore: from "GoodsListActvity" the keyword goes back as the result,
        // and from "StoreListActivity" any StoreListActivity.instance is finished before the goods
        // list opens.
        if (StringUtils.isEmpty(fromActivity)) {
            startActivity(new Intent(SearchActivity.this, GoodsListActivity.class).putExtra("keyWord", keyword));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            switch (fromActivity) {
                case "GoodsListActvity":
                    Intent intent = getIntent();
                    intent.putExtra("keyWord", keyword);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                case "StoreListActivity":
                    // Only a non-null instance is finished, so arriving here without a live store
                    // list is allowed.
                    if (StoreListActivity.instance != null) {
                        StoreListActivity.instance.finish();
                    }
                    startActivity(new Intent(SearchActivity.this, GoodsListActivity.class).putExtra("keyWord", keyword));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                default:
                    startActivity(new Intent(SearchActivity.this, GoodsListActivity.class).putExtra("keyWord", keyword));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
            }
        }
    }


    /**
     * Opens the goods list with a brandName extra and no keyWord, whatever the caller.
     */
    private void filterByBrand(String filterId) {
        startActivity(new Intent(SearchActivity.this, GoodsListActivity.class).putExtra("brandName", filterId));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Same as filterByBrand but with a sortID extra.
     */
    private void filterBySort(String filterId) {
        startActivity(new Intent(SearchActivity.this, GoodsListActivity.class).putExtra("sortID", filterId));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void loadData() {
        // Cleared here because HotWordsTask and HistoryTask append to these lists.
        hotWords.clear();
        historyList.clear();
        //热词
        String url = AppConfig.getServer() + "search/hotWords";
        // Hot words are fetched with no parameters; the null second argument is never read by
        // HotWordsTask.
        new HotWordsTask(this).execute(url, null);
        //历史搜索词
        String token = BaseApplication.getInstance().token;
        // Server history needs both a token and mode 0. Otherwise the history block is hidden and
        // the login button shows only in mode 0, with its click listener set just on this branch.
        if (!TextUtils.isEmpty(token) && searchMode == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            String url1 = AppConfig.getServer() + "search/historyWords";
            new HistoryTask(this).execute(url1, map);
            layoutHistory.setVisibility(View.VISIBLE);
            btLogin.setVisibility(View.GONE);
        } else {
            layoutHistory.setVisibility(View.GONE);
            if (searchMode == 0) {
                btLogin.setVisibility(View.VISIBLE);
            }
            btLogin.setOnClickListener(this);
        }
    }

    public int getTabLayoutSelectPosition() {
        // Falls back to 0, the first tab, if the call throws.
        int position = 0;
        try {
            position = tabSearch.getSelectedTabPosition();
        } catch (Exception e) {
        }
        return position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.tv_tab_right:
                // The same two-mode submit as the keyboard action: goods search for mode 0, and
                // save then shop search for mode 1.
                if (searchMode == 0) {
                    if (etSearch.getText().toString().length() > 0) {
                        searchGoods(etSearch.getText().toString());
                    } else {
                        CommonUtils.showToast(context, getString(R.string.input_search_content_frist));
                    }
                } else {
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        try {
                            if (historyDao == null) {
                                historyDao = new EatShopSearchHistoryDao(context.getApplicationContext());
                            }
                            EatShopSearchHistoryInfo eatShopSearchHistoryInfo = new EatShopSearchHistoryInfo();
                            eatShopSearchHistoryInfo.setTpye(tabType);
                            eatShopSearchHistoryInfo.setLastestTime(System.currentTimeMillis());
                            eatShopSearchHistoryInfo.setKeyWord(etSearch.getText().toString());
                            historyDao.createOrUpdatas(eatShopSearchHistoryInfo);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        CommonUtils.showToast(context, getString(R.string.input_search_content_frist));
                    } else {
                        openEatSearch(etSearch.getText().toString());
                    }
                }
                break;
            case R.id.tv_search_type:
                if (searchMenu == null) {
                    searchMenu = new SearchMenu(SearchActivity.this);
                }
                // Drops the menu under the label, shifted 10 pixels to the left.
                searchMenu.showAsDropDown(tvSearchType, -10, 0);
                break;
            case R.id.bt_search_delete_history:
                // Clears the server history, as opposed to bt_delete_history below, which clears
                // the local history.
                clearHistory();
                break;
            case R.id.bt_delete_history:
                // Deletes the local history of the type matching the selected tab, then hides the
                // block by passing null to showHistory.
                int position = getTabLayoutSelectPosition();
                try {
                    if (historyDao == null) {
                        historyDao = new EatShopSearchHistoryDao(context.getApplicationContext());
                    }
                    historyDao.deleteByType(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showHistory((List<EatShopSearchHistoryInfo>) null);
                break;
            case R.id.bt_search_login:
                startActivity(new Intent(SearchActivity.this, LoginActivity.class));       //跳转至登录界面
                break;
            case R.id.tv_search_tips_store:
                //店铺
                searchStore(etSearch.getText().toString());
                break;
            case R.id.tv_search_tips_good:
                //商品
                searchGoods(etSearch.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * search_type is the tab position plus one, and isHistory carries fromHistory, which is reset
     * after the start so that a later typed search sends false. This screen closes afterwards.
     */
    private void openEatSearch(String keyWord) {
        Intent intent = new Intent(SearchActivity.this, EatSearchShopAty.class);
        try {
            intent.putExtra("search_type", getSearchType());
            intent.putExtra("search_keyword", keyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("isHistory", fromHistory);
        startActivity(intent);
        fromHistory = false;
        finish();
    }

    public int getSearchType() {
        // The first tab gives 1 and the second 2.
        return getTabLayoutSelectPosition() + 1;
    }

    //历史搜索词请求
    public class HistoryTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public HistoryTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context word, Object... params) {
            String result = "";
            try {
                // params[0] is the URL and params[1] the map holding the token.
                String url = params[0].toString();
                Map<String, Object> map = (Map<String, Object>) params[1];
                // Any request failure is printed and leaves result as the empty string.
                result = HttpUtil.getByMap(SearchActivity.this, url, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context word, String result) {
            super.handleResult(word, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // The data is serialized again and parsed as a list of SearchHistoryInfo; it
                    // is appended, so callers clear historyList first.
                    historyList.addAll(JSON.parseArray(JSON.toJSONString(jsonResult.getData()), SearchHistoryInfo.class));
                    tagCloudViewHistory.setHistoryTags(historyList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when the view and list exist. With a token it asks the server to delete; in every
     * case it empties the list and the tags at once, without waiting for a reply.
     */
    void clearHistory() {
        if (tagCloudViewHistory != null && historyList != null) {
            String token = BaseApplication.getInstance().token;
            if (!TextUtils.isEmpty(token)) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                String url = AppConfig.getServer() + "search/deleteHistoryWords";
                new HistoryTask(this).execute(url, map);
            }
            if (historyList != null) {
                historyList.clear();
            }
            tagCloudViewHistory.setHistoryTags(historyList);
        }
    }

    //获取热词
    public class HotWordsTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public HotWordsTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context word, Object... params) {
            String result = "";
            try {
                String url = params[0].toString();
                result = HttpUtil.getByMap(SearchActivity.this, url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context word, String result) {
            super.handleResult(word, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    hotWords.addAll(JSON.parseArray(JSON.toJSONString(jsonResult.getData()), SearchHotwordsBean.class));
                    tagCloudViewHot.setTags(hotWords);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取联想数据
     *
     */
    public class SuggestTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SuggestTask(Context context) {
            super(context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected String runInBackground(Context word, Object... params) {
            Object url = params[0];
            String result = "";
            try {
                Map<String, Object> map = (Map<String, Object>) params[1];
                result = HttpUtil.getByMap(SearchActivity.this, params[0].toString(), map);
                // Logs the URL after the request returns or fails.
                LogUtils.println(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context word, String result) {
            super.handleResult(word, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // A status "0" response replaces the contents in place. Any other status
                    // leaves the list as the text watcher cleared it.
                    suggestList.clear();
                    suggestList.addAll(JSON.parseArray(JSON.toJSONString(jsonResult.getData()), SearchSuggestBean.class));
                    // Needed after each in-place change so that the ListView and the indexes used
                    // in the item click stay in step.
                    suggestAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
