/*
 * Base activity for searching inside a shop. init opens the search-history DAO and sets up the
 * keyword field, and subclasses call saveOrUpdatasHistoryDatas to record each keyword with its
 * type and the current time. init reads etKeyword, so the view binding must already have run when
 * it is called.
 */
package com.valnotia.efun.efuneat.activity.search;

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

public class BaseEatSearchInShopAty extends BaseAty {

    @BindView(R.id.et_keyword)
    public XEditText etKeyword;

    public EatShopSearchHistoryDao dbHelper;

    public BaseEatSearchInShopAty() {
    }

    @Override
    public void init() {
        // If the DAO constructor throws, dbHelper stays null and saveOrUpdatasHistoryDatas tries
        // to create it again on the next save.
        try {
            dbHelper = new EatShopSearchHistoryDao(context.getApplicationContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        etKeyword.setPattern(new int[]{10, 10});
        etKeyword.setHint(R.string.input_which_product_you_search);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_seatch_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item is reported as handled without doing anything here, so a subclass has to
        // override this to act on it; other items go to the superclass.
        return item.getItemId() == R.id.action_search || super.onOptionsItemSelected(item);
    }


    /**
     * 保存 或者 更新历史搜索记录
     *
     * @param type       搜索类型
     * @param searchText 商品名称
     */
    public void saveOrUpdatasHistoryDatas(int type, String searchText) {
        // A null or empty keyword writes nothing.
        if (TextUtils.isEmpty(searchText)) return;
        try {
            if (dbHelper == null) {
                dbHelper = new EatShopSearchHistoryDao(context.getApplicationContext());
            }

            EatShopSearchHistoryInfo data = new EatShopSearchHistoryInfo();
            data.setTpye(type);
            // Stamped with the current time, so saving the same keyword again refreshes its time.
            data.setLastestTime(System.currentTimeMillis());
            data.setKeyWord(searchText);
            // The three extra columns are written as empty strings here, while the shop search
            // activity leaves them unset.
            data.setS1("");
            data.setS2("");
            data.setS3("");

            // 更新历史搜索记录
            dbHelper.createOrUpdatas(data);

        } catch (SQLException e) {
            // The failure is only printed, and the caller is not told that the keyword was not
            // saved.
            e.printStackTrace();
        }
    }

}
