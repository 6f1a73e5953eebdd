/*
 * Opens the app's SQLite database through ORMLite, creates its tables on first open, and drops and
 * recreates them when the schema version rises. It also hands out cached Dao objects. The Dao
 * classes reach the single helper through getHelper, then ask getDao for their table's Dao. The
 * GetDatasFormatInfo table is created or dropped only when the application's debugMode flag is on
 * at that moment.
 */
package com.valnotia.efun.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.CategoryBean;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.database.table.EatShopSearchHistoryInfo;
import com.valnotia.efun.database.table.GetDatasFormatInfo;
import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.fragment.home.BrandInfo;
import com.valnotia.efun.fragment.home.GoodShopInfo;
import com.valnotia.efun.fragment.home.MarketInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Dao cache keyed by the entity's simple class name; getDao fills it on a miss and later calls
     * reuse the entry.
     */
    private Map<String , Dao> daos = new HashMap<String, Dao>();

    public DatabaseHelper(Context context) {
        // Fixed file name and schema version 62; opening a file stored under a lower version runs
        // onUpgrade, which discards every row.
        super(context, "efunDB.db", null, 62);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * Exceptions from table creation are logged and swallowed, so a failure part-way leaves the
     * tables made before it and the open still goes on.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        System.out.println("tableInfo has create");
        try {
            TableUtils.createTable(connectionSource, CityTable.class);
            TableUtils.createTable(connectionSource, AdInfo.class);
            TableUtils.createTable(connectionSource, CategoryBean.class);
            TableUtils.createTable(connectionSource, BrandInfo.class);
            TableUtils.createTable(connectionSource, MarketInfo.class);
            TableUtils.createTable(connectionSource, GoodShopInfo.class);
            TableUtils.createTable(connectionSource, EatShopSearchHistoryInfo.class);

            if(BaseApplication.getInstance().debugMode){
                TableUtils.createTable(connectionSource, GetDatasFormatInfo.class);
            }
        } catch (Exception e) {
            Log.e("DatabaseHelper", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Upgrade migrates no data: each table is dropped, with true ignoring errors such as a missing
     * table. The schema is then rebuilt by the inherited one-argument onCreate, which reaches the
     * two-argument version above.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, CityTable.class, true);
            TableUtils.dropTable(connectionSource, AdInfo.class, true);
            TableUtils.dropTable(connectionSource, CategoryBean.class, true);
            TableUtils.dropTable(connectionSource, BrandInfo.class, true);
            TableUtils.dropTable(connectionSource, MarketInfo.class, true);
            TableUtils.dropTable(connectionSource, GoodShopInfo.class, true);
            TableUtils.dropTable(connectionSource, EatShopSearchHistoryInfo.class, true);

            if(BaseApplication.getInstance().debugMode){
                TableUtils.dropTable(connectionSource, GetDatasFormatInfo.class, true);
            }
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            Log.e("DatabaseHelper", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent callers share one Dao per class. Example: the first call with
     * CityTable.class asks ORMLite for the Dao and stores it, and the second call returns the
     * cached instance.
     */
    @Override
    public synchronized Dao getDao(Class c) throws SQLException {
        Dao dao = null;
        String className = c.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(c);
            daos.put(className, dao);
        }
        return dao;
    }

    /**
     * Close the database connections.
     */
    @Override
    public void close() {
        super.close();
        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
    }

    /**
     * Lazily created shared helper instance.
     */
    public static volatile DatabaseHelper instance;

    /**
     * Double-checked locking on the volatile field: only the first call builds the helper, so the
     * context passed then is kept and later contexts are ignored.
     */
    public static DatabaseHelper getHelper(Context appContext) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(appContext);
            }
        }

        return instance;
    }
}
