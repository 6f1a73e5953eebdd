/*
 * Shows the saved search keywords for the selected tab as clickable tags and opens
 * EatSearchShopAty for a typed or tapped keyword. onResume and every tab switch load that tab's
 * rows from dbHelper into the tag cloud. A keyboard search action, the search menu item and a tag
 * tap all end in searchKeyword, which saves the keyword under the current tab before starting the
 * search screen. The delete button removes the current tab's rows, and a MessageEvent with code
 * 6107 closes the screen.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.database.dao.EatShopSearchHistoryDao;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.TagCloudView;

import java.sql.SQLException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 搜索历史界面
 *
 */

public class EatSearchShopHistoryAty extends BaseEatSearchShopAty implements BaseEatSearchShopAty.OnTabLayoutChangeListener, TagCloudView.OnEatShopHistoryTagClickListener {
    @BindView(R.id.tag_history)
    TagCloudView tagHistory;
    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    @BindView(R.id.bt_delete_history)
    ImageView btDeleteHistory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_search_history);//设置布局
        // Subscribes this activity so onMainEventBus receives posted MessageEvents on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Only code 6107 is acted on, and it finishes this activity; every other code is ignored.
        switch (event.code) {
            case 6107:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // History is reloaded on every resume, so coming back from a search shows the keyword that
        // searchKeyword just saved.
        super.onResume();
        //历史数据
        loadHistory(getTabLayoutSelectPosition());
        //键盘
        openKeyBroad(etKeyword);

    }

    @Override
    public void init() {
        super.init();
        /**数据库类**/
        try {
            // If the DAO cannot be built, the exception is only printed and dbHelper keeps its
            // previous value; loadHistory's own catch then absorbs any failing query.
            dbHelper = new EatShopSearchHistoryDao(getApplicationContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Routes tab switches to onTabLayoutChange so the history shown always matches the
        // selected tab.
        setOnTabLayoutChangeListener(this);

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://去搜索关键字商品
                        initTabs();
                        break;
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after initTabs.
                return false;
            }
        });
    }



    /**
     * 加载历史记录
     *
     * @param tab
     */

    private void loadHistory(int tab) {
        try {
            // The tab index is passed as the history type, so each tab keeps its own keyword list;
            // any failure is printed and the tags already shown stay as they are.
            showHistory(dbHelper.queryByType(tab));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 历史记录
     *
     * @param lists
     */
    private void showHistory(List<com.valnotia.efun.database.table.EatShopSearchHistoryInfo> lists) {
        // A null or empty list hides the whole history block rather than showing an empty tag
        // cloud.
        if (lists != null && lists.size() > 0) {
            linHistory.setVisibility(View.VISIBLE);
            //设置Tag
            tagHistory.setEatShopHistoryTags(lists);
            // The listener is set again on each non-empty load and sends tag taps to onTagClick.
            tagHistory.setOnEatShopHistoryTagClickListener(this);
        } else {
            linHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the keyword under the selected tab, then opens EatSearchShopAty with the search type
     * and the keyword as extras.
     */
    private void searchKeyword(String keyWord) {
        // An empty keyword, for example from a tag whose keyword is "", neither saves anything nor
        // navigates.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        //保存历史记录
        saveOrUpdatasHistoryDatas(getTabLayoutSelectPosition(), keyWord);

        //去搜索
        Intent goSearchIntent = new Intent(EatSearchShopHistoryAty.this, EatSearchShopAty.class);
        try {
            goSearchIntent.putExtra("search_type", getSearchType());
            goSearchIntent.putExtra("search_keyword", keyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(goSearchIntent);
    }

    private void initTabs() {
        // Trimming turns input such as "   " into "", which shows the prompt toast instead of
        // searching.
        String keyword = etKeyword.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            searchKeyword(keyword);
            // The box is cleared after the search starts, so returning to this screen shows an
            // empty field.
            etKeyword.setText("");//清空数据
        } else {
            CommonUtils.showToast(context, getString(R.string.input_search_content_frist));
        }
    }

    //点击事件
    @OnClick({R.id.bt_delete_history})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_delete_history://清除历史记录
                // The tab is read first so that only that tab's rows are deleted.
                int curTabLayoutSelectPosition = getTabLayoutSelectPosition();
                try {
                    // The DAO is created here as well, in case init could not create it.
                    if (dbHelper == null)
                        dbHelper = new EatShopSearchHistoryDao(context.getApplicationContext());
                    dbHelper.deleteByType(curTabLayoutSelectPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The block is hidden without querying again, even when the delete threw.
                showHistory(null);
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search menu item runs the same path as the keyboard search action.
        if (item.getItemId() == R.id.action_search) {
            initTabs();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTabLayoutChange(int i) {
        loadHistory(i);
    }

    @Override
    public void onTagClick(int i, com.valnotia.efun.database.table.EatShopSearchHistoryInfo tag) {
        // A null tag is ignored; otherwise its keyword takes the same save-and-search path as
        // typed input.
        if (tag != null) {
            searchKeyword(tag.getKeyWord());
        }
    }


}
