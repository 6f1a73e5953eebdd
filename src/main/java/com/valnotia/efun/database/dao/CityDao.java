/*
 * Stores and queries CityTable rows through the shared helper's cached Dao, filtering by code, lv
 * or parent_code. Everything except the list insert runs synchronously on the calling thread.
 * create(List) starts InsertCityTask, which inserts the whole list in one transaction on an
 * AsyncTask worker and logs success on the main thread.
 */
package com.valnotia.efun.database.dao;

import android.content.Context;
import android.os.AsyncTask;

import com.valnotia.efun.database.DatabaseHelper;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.utils.LogUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class CityDao {

    private DatabaseHelper helper;
    private Dao<CityTable, Long> dao;
    private Context context;

    public CityDao(Context context) throws SQLException {
        // Kept for the insert task, which looks up the helper again with this context.
        this.context = context;
        helper = DatabaseHelper.getHelper(context);
        dao = helper.getDao(CityTable.class);
    }

    public int create(CityTable cityTable) throws SQLException {
        return dao.create(cityTable);
    }

    public void create(List<CityTable> cities) throws SQLException {
        // Fire-and-forget: the caller gets no result or exception from the batch, only the log
        // line the task writes.
        new InsertCityTask(cities).execute(new List[0]);
    }

    public List<CityTable> queryForAll() throws SQLException {
        return dao.queryForAll();
    }

    public List<CityTable> queryByCode(int code) throws SQLException {
        return dao.queryBuilder().where().eq("code", code).query();

    }

    public List<CityTable> queryByLv(int lv) throws SQLException {
        return dao.queryBuilder().where().eq("lv", lv).query();
    }

    /**
     * Returns every row whose parent_code equals the argument; none gives an empty list.
     */
    public List<CityTable> queryByParentCode(int parent_code) throws SQLException {
        return dao.queryBuilder().where().eq("parent_code", parent_code).query();
    }

    public int deleteAll() throws SQLException {
        // Two round trips: every row is read, then deleted by object; the return is the Dao's
        // deleted count.
        List<CityTable> items = dao.queryForAll();
        return dao.delete(items);
    }

    class InsertCityTask extends AsyncTask {

        private List<CityTable> cities;

        public InsertCityTask(List<CityTable> cities) {
            this.cities = cities;
        }

        protected Boolean insertAll(List<CityTable>... params) {
            try {
                DatabaseHelper helper = DatabaseHelper.getHelper(context);
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
                // Runs the loop in one transaction on the helper's connection source; if any
                // create throws, the rows inserted earlier in this batch are rolled back and false
                // is returned.
                TransactionManager.callInTransaction(DatabaseHelper.getHelper(context).getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (CityTable city : cities) {
                            dao.create(city);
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
            return insertAll((List<CityTable>[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Only success is logged here; a false result was logged where the insert failed.
            logResult((Boolean) result);
        }

        protected void logResult(Boolean result) {
            // Passes through to AsyncTask's empty onPostExecute, then logs only when the result is
            // true.
            super.onPostExecute(result);
            if (true == result.booleanValue()) {
                LogUtils.log("Insert DataBase Success");
            }
        }
    }
}
