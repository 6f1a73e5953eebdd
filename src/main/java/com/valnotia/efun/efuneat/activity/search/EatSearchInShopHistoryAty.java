/*
 * Shows the saved in-shop search history (records of type 2) as a tag cloud and launches the
 * result screen for a typed keyword or a tapped tag. Each search is saved to history before
 * EatSearchInShopAty opens with the shop id and keyword. History is reloaded on every resume, so
 * keywords saved on the result screen appear when the user comes back. The delete button removes
 * all type 2 records and hides the panel. Bus code 6107 closes this screen.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.content.Intent;
import android.os.Bundle;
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
import com.valnotia.efun.database.table.EatShopSearchHistoryInfo;
import com.valnotia.efun.views.TagCloudView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描  述：饿货/商品搜索界面
 */
public class EatSearchInShopHistoryAty extends BaseEatSearchInShopAty  implements TagCloudView.OnEatShopHistoryTagClickListener{


  @BindView(R.id.bt_delete_history)
  ImageView btDeleteHistory;
  @BindView(R.id.tag_history)
  TagCloudView tagHistory;
  @BindView(R.id.lin_history)
  LinearLayout linHistory;

  /**
   * Used only to forward to the result screen.
   */
  private String shopId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    setContentView(R.layout.aty_eat_search_history_in_shop);
    try {
      shopId = getIntent().getStringExtra("shopId");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainEventBus(MessageEvent messageEvent) {
    switch (messageEvent.code) {
      case 6107:
        finish();
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The history is reloaded on every resume, not just once, so the list stays current after
    // returning from a search.
    loadHistory();
    openKeyBroad(etKeyword);
  }

  @Override
  public void init() {
    super.init();
    etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchFromInput();
        }
        return false;
      }
    });
  }

  /**
   * 加載历史
   */
  private void loadHistory() {
    try {
      // Type 2 is the same type both screens pass to saveOrUpdatasHistoryDatas. Failures are
      // caught below and leave the panel as it was.
      List<EatShopSearchHistoryInfo> historysList = dbHelper.queryByType(2);
      showHistory(historysList);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 显示历史
   */
  private void showHistory(List<EatShopSearchHistoryInfo> historysList) {
    // A null or empty list hides the whole history section.
    if (historysList != null && historysList.size() > 0) {
      linHistory.setVisibility(View.VISIBLE);
      tagHistory.setEatShopHistoryTags(historysList);
      tagHistory.setOnEatShopHistoryTagClickListener(EatSearchInShopHistoryAty.this);
    } else {
      linHistory.setVisibility(View.GONE);
    }
  }

  /**
   * 搜索
   */
  private void startSearch(String key) {
    // 保存更新历史数据库
    saveOrUpdatasHistoryDatas(2, key);
    Intent intent = new Intent(EatSearchInShopHistoryAty.this, EatSearchInShopAty.class);
    try {
      intent.putExtra("shopId", shopId);
      intent.putExtra("search_keyword", key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    startActivity(intent);
  }

  /**
   * 搜索
   */
  private void searchFromInput() {
    String key = etKeyword.getText().toString().trim();
    // Input that is blank after trimming does nothing.
    if (key.length() == 0) {
      return;
    }
    startSearch(key);
    // The box is cleared only after launching, so it is empty when the user returns.
    etKeyword.setText("");
  }

  @OnClick({R.id.bt_delete_history})
  public void onClickView(View v) {
    switch (v.getId()) {
      case R.id.bt_delete_history:
        try {
          // If dbHelper is still null, it is created here from the application context before the
          // delete.
          if (dbHelper == null) {
            dbHelper = new EatShopSearchHistoryDao(context.getApplicationContext());
          }
          dbHelper.deleteByType(2);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The panel is hidden even if the delete threw.
        showHistory(null);
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean isSearchClicked = false;
    if (item.getItemId() == R.id.action_search) {
      isSearchClicked = true;
      searchFromInput();
    } else {
      isSearchClicked = super.onOptionsItemSelected(item);
    }
    return isSearchClicked;
  }

  @Override
  public void onTagClick(int position, EatShopSearchHistoryInfo searchHistoryInfo) {
    // A null record is ignored.
    if (null != searchHistoryInfo) {
      startSearch(searchHistoryInfo.getKeyWord());
    }
  }
}
