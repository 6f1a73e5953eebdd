/*
 * Keeps a per-type search history of keywords, with each row stamped with a last-used time.
 * createOrUpdatas is the upsert path: it looks up existing rows by keyword and type, then either
 * refreshes the newest match and deletes the rest, or inserts a new row. Queries by type or
 * keyword sort newest first and pass through returnKeepDatas, which deletes rows beyond the tenth,
 * so reading also prunes the table. Every method that touches the Dao catches and prints its
 * exceptions instead of passing them on; queries return null on failure.
 */
package com.valnotia.efun.database.dao;

import android.content.Context;
import android.os.AsyncTask;

import com.valnotia.efun.database.DatabaseHelper;
import com.valnotia.efun.database.table.EatShopSearchHistoryInfo;
import com.valnotia.efun.utils.LogUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class EatShopSearchHistoryDao {

    private DatabaseHelper helper;
    private Dao<EatShopSearchHistoryInfo, Long> dao;
    private Context context;

    public EatShopSearchHistoryDao(Context context) throws SQLException {
        this.context = context;
        helper = DatabaseHelper.getHelper(context);
        dao = helper.getDao(EatShopSearchHistoryInfo.class);
    }

    /**
     * Upsert keyed by keyword and type. Example: three stored rows for one keyword and type come
     * back newest first. The first gets the current time and the incoming type and s1 to s3 values
     * and is updated, and the other two are deleted. With no match the incoming object itself is
     * inserted. A null info does nothing.
     */
    public void createOrUpdatas(EatShopSearchHistoryInfo info) throws SQLException {
        try {
            if (info != null) {
                // The lookup has already pruned the match to ten rows, so at most nine duplicates
                // reach the delete below.
                List<EatShopSearchHistoryInfo> datas = queryByKeyWord(info.getKeyWord(), info.getTpye());
                if (datas != null && datas.size() > 0) {
                    EatShopSearchHistoryInfo infoReal = datas.get(0);
                    infoReal.setLastestTime(System.currentTimeMillis());
                    infoReal.setTpye(info.getTpye());
                    infoReal.setS1(info.getS1());
                    infoReal.setS2(info.getS2());
                    infoReal.setS3(info.getS3());

                    List<EatShopSearchHistoryInfo> list = new ArrayList<>();
                    // Index 0 is the row being kept, so only later indexes are collected for
                    // deletion.
                    for (int i = 0; i < datas.size(); i++) {
                        if (i > 0) {
                            list.add(datas.get(i));
                        }
                    }
                    delete(list);

                    update(infoReal);
                } else {
                    dao.create(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void create(List<EatShopSearchHistoryInfo> infos) throws SQLException {
        try {
            // Returns at once; the batch runs on an AsyncTask worker, so only errors from starting
            // the task are caught here.
            new InsertEatShopTask(infos).execute(new List[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(EatShopSearchHistoryInfo info) {
        try {
            dao.update(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByType(int type) {
        try {
            // queryByType first trims the type to its ten newest rows, then those ten are deleted,
            // so the type ends with no rows.
            dao.delete(queryByType(type));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(EatShopSearchHistoryInfo info) {
        try {
            dao.delete(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(List<EatShopSearchHistoryInfo> infos) {
        try {
            dao.delete(infos);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<EatShopSearchHistoryInfo> queryForAll() throws SQLException {
        List<EatShopSearchHistoryInfo> datas = null;
        try {
            // Newest first by lastestTime and not trimmed, unlike the two queries below.
            datas = dao.queryBuilder().orderBy("lastestTime", false).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    public List<EatShopSearchHistoryInfo> queryByType(int type) throws SQLException {
        List<EatShopSearchHistoryInfo> datas = null;
        try {
            datas = returnKeepDatas(dao.queryBuilder().orderBy("lastestTime", false).where().eq("type", type).query());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    public List<EatShopSearchHistoryInfo> queryByKeyWord(String keyWord, int type) throws SQLException {
        List<EatShopSearchHistoryInfo> datas = null;
        try {
            // Both conditions must hold; the result is newest first and cut to ten rows, with the
            // extras deleted from the table.
            datas = returnKeepDatas(dao.queryBuilder().orderBy("lastestTime", false).where().eq("keyWord", keyWord).and().eq("type", type).query());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    public void deleteAll() throws SQLException {
        try {
            List<EatShopSearchHistoryInfo> items = dao.queryForAll();
            dao.delete(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts all histories in one transaction. One failure rolls back the batch, prints the error
     * and yields a false result.
     */
    class InsertEatShopTask extends AsyncTask {

        private List<EatShopSearchHistoryInfo> histories;

        public InsertEatShopTask(List<EatShopSearchHistoryInfo> histories) {
            this.histories = histories;
        }

        protected Boolean insertAll(List<EatShopSearchHistoryInfo>... params) {
            try {
                DatabaseHelper helper = DatabaseHelper.getHelper(context);
                AndroidDatabaseConnection conn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
                TransactionManager.callInTransaction(DatabaseHelper.getHelper(context).getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (EatShopSearchHistoryInfo history : histories) {
                            dao.create(history);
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
            return insertAll((List<EatShopSearchHistoryInfo>[]) params);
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

    //仅保留最近的10条搜索数据
    public List<EatShopSearchHistoryInfo> returnKeepDatas(List<EatShopSearchHistoryInfo> datas) {
        // The threshold is ten or more, but a list of exactly ten has nothing past index 9 and so
        // deletes nothing. Example: 12 rows sorted newest first keep indexes 0 to 9 and delete the
        // two oldest; the caller gets the ten kept rows.
        if (datas != null && datas.size() >= 10) {
            List<EatShopSearchHistoryInfo> outDatas = new ArrayList<>();
            List<EatShopSearchHistoryInfo> inDatas = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (i >= 10) {
                    outDatas.add(datas.get(i));
                } else {
                    inDatas.add(datas.get(i));
                }
            }
            delete(outDatas);
            datas = inDatas;
        }
        return datas;

    }
}
