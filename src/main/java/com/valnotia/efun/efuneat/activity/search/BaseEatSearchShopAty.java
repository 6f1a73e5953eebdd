/*
 * Base activity for a shop search with tabs. init loads the tab names, builds a hint for each tab
 * and then adds the tabs, and choosing a tab shows its hint in the keyword field and tells an
 * optional listener. The selected tab gives the search type (position + 1), and that type is
 * stored with each keyword by saveOrUpdatasHistoryDatas.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.database.dao.EatShopSearchHistoryDao;
import com.valnotia.efun.database.table.EatShopSearchHistoryInfo;
import com.valnotia.efun.views.XEditText;

import java.sql.SQLException;

public class BaseEatSearchShopAty extends BaseAty {

    @BindView(R.id.et_keyword)
    public XEditText etKeyword;
    @BindView(R.id.tab_search)
    public TabLayout tabSearch;

    public EatShopSearchHistoryDao dbHelper;
    private OnTabLayoutChangeListener tabListener;
    private String[] tabNames, tabHints;

    public BaseEatSearchShopAty() {
    }

    @Override
    public void init() {
        try {
            // If this throws, dbHelper stays null and is created again on the next save.
            dbHelper = new EatShopSearchHistoryDao(context.getApplicationContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        tabNames = getResources().getStringArray(R.array.efuneat_tabs_search);
        // Only the first two hints are set, so the tab array needs at least two entries, and any
        // further tab would get a null hint.
        tabHints = new String[tabNames.length];
        tabHints[0] = getResources().getString(R.string.str_search_search_hint);
        tabHints[1] = getResources().getString(R.string.str_search_search_address_hint);

        initTabs();
        etKeyword.setPattern(new int[]{10, 10});
    }

    private void initTabs() {
        int cnt = tabNames.length;
        // Tab i gets tabNames[i], so a tab's position is also its index into tabHints.
        for (int i = 0; i < cnt; i++) {
            TabLayout.Tab tab = tabSearch.newTab();
            tabSearch.addTab(tab.setText(tabNames[i]));
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not reach it, and a hint first shows only after a tab change.
        tabSearch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception from the listener or from the hint lookup is printed and ignored,
                // so a tab change never crashes the screen.
                try {
                    if (tabListener != null)
                        tabListener.onTabLayoutChange(tabSearch.getSelectedTabPosition());
                    etKeyword.setHint(tabHints[tab.getPosition()]);
                } catch (Exception e) {
                    e.printStackTrace();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_seatch_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return item.getItemId() == R.id.action_search || super.onOptionsItemSelected(item);
    }

    /**
     * 返回 搜索项 中的 tab选中的位置
     */
    public int getTabLayoutSelectPosition() {
        // Falls back to 0 if the lookup throws, for example when tabSearch has not been bound.
        int tabPos = 0;
        try {
            // TabLayout returns -1 when no tab is selected, which getSearchType turns into 0.
            tabPos = tabSearch.getSelectedTabPosition();
        } catch (Exception e) {
        }
        return tabPos;
    }

    /**
     * 保存 或者 更新历史搜索记录
     *
     * @param type 搜索类型
     * @param kdKey 商品名称
     */
    public void saveOrUpdatasHistoryDatas(int type, String kdKey) {
        // A null or empty keyword writes nothing.
        if (TextUtils.isEmpty(kdKey)) return;
        try {
            if (dbHelper == null) {
                dbHelper = new EatShopSearchHistoryDao(context.getApplicationContext());
            }

            // Unlike the in-shop version, the three extra columns are not set here.
            EatShopSearchHistoryInfo data = new EatShopSearchHistoryInfo();
            data.setTpye(type);
            data.setLastestTime(System.currentTimeMillis());
            data.setKeyWord(kdKey);

            // 更新历史搜索记录
            dbHelper.createOrUpdatas(data);

        } catch (SQLException e) {
            // The failure is only printed, and the caller is not told that the keyword was not
            // saved.
            e.printStackTrace();
        }
    }

    public int getSearchType() {
        final int tabPosition = getTabLayoutSelectPosition();
        // Example: the first tab (position 0) gives type 1 and the second gives type 2.
        return tabPosition + 1;
    }

    public interface OnTabLayoutChangeListener {
        /**
         * Receives the zero-based position of the tab that was selected.
         */
        public void onTabLayoutChange(int pos);
    }

    public void setOnTabLayoutChangeListener(OnTabLayoutChangeListener listener) {
        // Only one listener is held, so a new one replaces the old and null turns notification
        // off.
        tabListener = listener;
    }
}
