/*
 * Stores GetDatasFormatInfo records and serves them highest id first, capped at thirty. The helper
 * and Dao are fetched lazily through getDao, which every data method calls, and getContext falls
 * back to the BaseApplication instance when no context was given. Inserting a list and deleting
 * the overflow past thirty each run in an AsyncTask, so those calls return before the table
 * changes. DatabaseHelper creates this table only when debugMode is on.
 */
package com.valnotia.efun.database.dao;

import android.content.Context;
import android.os.AsyncTask;

import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.database.DatabaseHelper;
import com.valnotia.efun.database.table.GetDatasFormatInfo;
import com.valnotia.efun.utils.LogUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GetDatasFormatDao {

    private DatabaseHelper helper;
    private Dao<GetDatasFormatInfo, Long> dao;
    private Context context;

    public GetDatasFormatDao(Context context) throws SQLException {
        this.context = context;
        // Fetches the Dao eagerly; a failure there is printed and leaves the field null, and later
        // getDao calls try again.
        getDao();
    }

    private Context getContext() {
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        return context;
    }

    private Dao<GetDatasFormatInfo, Long> getDao() {
        if (helper == null) {
            // Passes the application context, which getHelper keeps if this call is the one that
            // creates the helper.
            helper = DatabaseHelper.getHelper(getContext().getApplicationContext());
        }
        if (dao == null) {
            try {
                dao = helper.getDao(GetDatasFormatInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    public int create(GetDatasFormatInfo info) throws SQLException {
        return getDao().create(info);
    }

    public void create(List<GetDatasFormatInfo> infos) throws SQLException {
        new InsertGetDatasTask(infos).execute(new List[0]);
    }

    public List<GetDatasFormatInfo> queryForAll() throws SQLException {
        return getDao().queryForAll();
    }

    public List<GetDatasFormatInfo> queryByUrl(String url) throws SQLException {
        return getDao().queryBuilder().where().eq("url", url).query();
    }

    public GetDatasFormatInfo queryById(int id) throws SQLException {
        // Takes the first match; an id with no row makes get(0) throw IndexOutOfBoundsException.
        return getDao().queryBuilder().where().eq("id", id).query().get(0);
    }

    public int deleteAll() throws SQLException {
        List<GetDatasFormatInfo> items = queryForAll();
        return getDao().delete(items);
    }

    //获取数据的时侯，只保留最新的30条，其余的删除
    public List<GetDatasFormatInfo> getDatasAndDeleteOverDatas() throws SQLException {
        List<GetDatasFormatInfo> datas = new ArrayList<>();
        try {
            // Descending id order puts the highest ids first, which is what the cut below keeps.
            datas.addAll(getDao().queryBuilder().orderBy("id", false).query());
        }catch (Exception e){
            e.printStackTrace();
            // If the read fails, every row is deleted, since the delete builder carries no where
            // clause, and an empty list is returned.
            getDao().deleteBuilder().delete();
        }
        // Example: 34 rows return the 30 highest ids and hand the other 4 to DeleteGetDatasTask;
        // 30 rows or fewer pass through untouched.
        if (datas != null && datas.size() > 30) {
            List<GetDatasFormatInfo> outDatas = new ArrayList<>();
            List<GetDatasFormatInfo> inDatas = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (i >= 30) {
                    outDatas.add(datas.get(i));
                } else {
                    inDatas.add(datas.get(i));
                }
            }
            new DeleteGetDatasTask(outDatas).execute(new List[0]);
            datas = inDatas;
        }
        return datas;
    }

    /**
     * Deletes one id per statement, so a failure on one row is printed and the loop goes on to the
     * next.
     */
    private void deleteByIds(List<GetDatasFormatInfo> datas) {
        DeleteBuilder<GetDatasFormatInfo, Long> builder = getDao().deleteBuilder();
        for (GetDatasFormatInfo info : datas) {
            try {
                builder.where().in("id", Integer.valueOf(info.getId()));
                builder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteByID(int id) {
        DeleteBuilder<GetDatasFormatInfo, Long> builder = getDao().deleteBuilder();
        try {
            // An in clause with a single value acts as an id equality test; no matching row
            // deletes nothing.
            builder.where().in("id", Integer.valueOf(id));
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    class InsertGetDatasTask extends AsyncTask {

        private List<GetDatasFormatInfo> records;

        public InsertGetDatasTask(List<GetDatasFormatInfo> records) {
            this.records = records;
        }

        protected Boolean insertRecords(List<GetDatasFormatInfo>... params) {
            try {
                DatabaseHelper helper = DatabaseHelper.getHelper(getContext());
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
                // Inserts go through the outer create, which uses the same lazily fetched Dao,
                // inside one transaction, so one failed record rolls back the batch and yields
                // false.
                TransactionManager.callInTransaction(DatabaseHelper.getHelper(getContext()).getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (GetDatasFormatInfo record : records) {
                            create(record);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return insertRecords((List<GetDatasFormatInfo>[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            logResult((Boolean) result);
        }

        protected void logResult(Boolean result) {
            super.onPostExecute(result);
            if (true == result.booleanValue()) {
                LogUtils.log("Insert DataBase Success");
            }
        }
    }

    class DeleteGetDatasTask extends AsyncTask {

        private List<GetDatasFormatInfo> records;

        public DeleteGetDatasTask(List<GetDatasFormatInfo> records) {
            this.records = records;
        }

        protected Boolean deleteRecords(List<GetDatasFormatInfo>... params) {
            try {
                // deleteByIds prints its own SQLExceptions, so false comes back only for other
                // exceptions, and the result is never logged.
                deleteByIds(records);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return deleteRecords((List<GetDatasFormatInfo>[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            logResult((Boolean) result);
        }

        protected void logResult(Boolean result) {
            super.onPostExecute(result);
        }
    }
}
