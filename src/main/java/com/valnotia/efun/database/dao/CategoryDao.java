/*
 * Reads and writes CategoryBean rows through the shared DatabaseHelper's cached Dao. Single
 * inserts, filtered queries and delete-all run on the caller's thread. A list insert is handed to
 * InsertCategoryTask, which writes every item in one transaction on an AsyncTask worker and logs
 * the outcome on the main thread.
 */
package com.valnotia.efun.database.dao;

import android.content.Context;
import android.os.AsyncTask;

import com.valnotia.efun.bean.CategoryBean;
import com.valnotia.efun.database.DatabaseHelper;
import com.valnotia.efun.utils.LogUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoryDao {

    private Context context;
    private DatabaseHelper helper;
    private Dao<CategoryBean, Long> dao;

    /**
     * Uses the process-wide helper, so this Dao is the same instance every other CategoryDao
     * receives.
     */
    public CategoryDao(Context context) throws SQLException {
        helper = DatabaseHelper.getHelper(context);
        dao = helper.getDao(CategoryBean.class);
    }

    public int create(CategoryBean categoryBean) throws SQLException {
        return dao.create(categoryBean);
    }

    public void create(List<CategoryBean> categories) throws SQLException {
        // Returns before any row is written; the empty array passed to execute is ignored, since
        // the task reads the list it was built with.
        new InsertCategoryTask(categories).execute(new List[0]);
    }

    public List<CategoryBean> queryForAll() throws SQLException {
        return dao.queryForAll();
    }

    public List<CategoryBean> queryByCode(int code) throws SQLException{
        // Each filter is a single equality test on the named column; no match yields an empty
        // list.
        return dao.queryBuilder().where().eq("code", code).query();
    }

    public List<CategoryBean> queryByLv(int lv) throws SQLException{
        return dao.queryBuilder().where().eq("lv", lv).query();
    }

    public List<CategoryBean> queryByParentCode(int parent_code) throws SQLException {
        return dao.queryBuilder().where().eq("parent_code", parent_code).query();
    }

    public int deleteAll() throws SQLException{
        // Loads every row first and then deletes them by the returned objects; the count is what
        // the Dao reports deleted.
        List<CategoryBean> items = dao.queryForAll();
        return dao.delete(items);
    }

    class InsertCategoryTask extends AsyncTask {

        private List<CategoryBean> categories;

        public InsertCategoryTask(List<CategoryBean> categories) {
            this.categories = categories;
        }

        protected Boolean insertAll(List<CategoryBean>... params) {
            try {
                DatabaseHelper helper = DatabaseHelper.getHelper(context);
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
                // callInTransaction commits only if the loop finishes; an exception from any
                // create rolls back the whole batch and is caught below.
                TransactionManager.callInTransaction(DatabaseHelper.getHelper(context).getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (CategoryBean category : categories) {
                            dao.create(category);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                LogUtils.log("Insert DataBase Failed: " + e);
                return false;
            }
            return true;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the worker thread; the Boolean returned here becomes the argument of
            // onPostExecute.
            return insertAll((List<CategoryBean>[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // A false result was already logged where the insert failed.
            logResult((Boolean) result);
        }

        protected void logResult(Boolean result) {
            super.onPostExecute(result);
            if (true == result.booleanValue()) {
                LogUtils.log("Insert DataBase Success");
            }
        }
    }
}
