/*
 * Builds and hands out one process-wide Room database stored under the name fmcg-db, exposing a
 * DAO getter for each group of tables. getInstance creates it at most once behind double-checked
 * locking, then checks whether a database file already exists and records that in a LiveData flag.
 * The builder wires a contiguous chain of explicit migrations from version 21 to 39. It drops and
 * recreates the schema for versions 14 to 20 and for any upgrade path it cannot build, and the
 * shared callback reacts to such a rebuild by setting a testing preference through the last
 * context passed to getInstance.
 */
package com.dalveno.generic.database;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

import app.dao.AppLogDao;
import app.dao.CustomerTypeBaseDao;
import app.dao.DistributionCenterDao;
import app.dao.ItemDao;
import app.dao.DistributorBaseDao;
import app.dao.OrderDao;
import app.dao.OrderDetailsDao;
import app.dao.ValmeFenDao;
import app.dao.ProductGroupDao;
import app.dao.ProductLineDao;
import app.dao.ProductTypeDao;
import app.dao.BrareZaDocumentTypeBaseDao;
import app.dao.ProjectStatusDao;
import app.dao.RecordDao;
import app.dao.ReportDao;
import app.dao.RouteDao;
import app.dao.SharedPrefsDao;
import app.dao.SiteDao;
import app.dao.SiteOwnerTypeDao;
import app.dao.SiteProductLineBaseDao;
import app.dao.SiteTypeBaseDao;
import app.dao.TaskDao;
import app.dao.ZaltaRoDao;
import app.dao.SolteTorDao;
import app.dao.TourTypeDao;
import app.dao.VisitDao;
import app.dao.VisitDao2;
import app.dao.VisitStatusBaseDao;
import app.dao.VisitTypeDao;

import app.executor.ExecutorProvider;
import app.market.db.MarketDao;
import app.support.AppPrefs;

import migrations.AddCreatedByCodeToSites;
import migrations.CreateOrderTypeAndDistributionCenterTables;
import migrations.CreateSitesIdIndex;
import migrations.Migration21To22;
import migrations.Migration22To23;
import migrations.Migration23To24;
import migrations.Migration24To25;
import migrations.Migration25To26;
import migrations.Migration26To27;
import migrations.Migration27To28;
import migrations.Migration28To29;
import migrations.Migration29To30;
import migrations.Migration30To31;
import migrations.Migration31To32;
import migrations.Migration32To33;
import migrations.Migration33To34;
import migrations.Migration34To35;
import migrations.Migration35To36;

/**
 * Room generates the concrete subclass, which implements every abstract DAO getter below; callers
 * obtain the instance through getInstance.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that sees a non-null value in the unsynchronized first check also sees
     * a fully built database.
     */
    private static volatile AppDatabase instance;
    /**
     * Overwritten on every getInstance call, after the database is built, with the context passed
     * there rather than its application context; the destructive-migration callback reads it.
     */
    private static Context appContext;

    /**
     * Set to true through postValue, which delivers it on the main thread, when
     * checkLegacyDatabase finds the file; nothing here ever posts false.
     */
    private final MutableLiveData<Boolean> databaseExists = new MutableLiveData<>();

    public abstract DistributionCenterDao getDistributionCenterDao();

    public abstract DistributorBaseDao getDistributorBaseDao();
    public abstract AppLogDao getAppLogDao();
    public abstract MarketDao getMarketDao();
    public abstract SiteProductLineBaseDao getSiteProductLineBaseDao();
    public abstract SharedPrefsDao getSharedPrefsDao();
    public abstract ValmeFenDao getValmeFenDao();
    public abstract SiteDao getSiteDao();
    public abstract ProductGroupDao getProductGroupDao();
    public abstract ProductLineDao getProductLineDao();
    public abstract ProductTypeDao getProductTypeDao();
    public abstract OrderDao getOrderDao();
    public abstract BrareZaDocumentTypeBaseDao getBrareZaDocumentTypeBaseDao();
    public abstract ProjectStatusDao getProjectStatusDao();
    public abstract ReportDao getReportDao();
    public abstract VisitDao getVisitDao();
    public abstract OrderDetailsDao getOrderDetailsDao();
    public abstract SiteOwnerTypeDao getSiteOwnerTypeDao();
    public abstract VisitDao2 getVisitDao2();
    public abstract SiteTypeBaseDao getSiteTypeBaseDao();
    public abstract SolteTorDao getSolteTorDao();
    public abstract TourTypeDao getTourTypeDao();

    public abstract ItemDao getItemDao();

    public abstract TaskDao getTaskDao();
    public abstract VisitStatusBaseDao getVisitStatusBaseDao();
    public abstract VisitTypeDao getVisitTypeDao();

    public abstract RouteDao getRouteDao();

    public abstract ZaltaRoDao getZaltaRoDao();
    public abstract CustomerTypeBaseDao getCustomerTypeBaseDao();
    public abstract RecordDao getRecordDao();

    private static final RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
        }

        // Room calls this after it wipes and recreates the tables because no migration covered the
        // upgrade, for example when it opens a version 17 file.
        @Override
        public void onDestructiveMigration(SupportSQLiteDatabase db) {
            AppPrefs.setTesting(appContext, true);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    public static AppDatabase getInstance(Context context, ExecutorProvider executorProvider) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(context, executorProvider);
                    // Runs once, right after the first build, and is given the application context
                    // rather than the caller's context.
                    instance.checkLegacyDatabase(context.getApplicationContext());
                }
            }
        }
        appContext = context;
        return instance;
    }

    private void markDatabaseExists() {
        databaseExists.postValue(true);
    }

    private void checkLegacyDatabase(Context context) {
        // Uses the same name as the builder, so this checks the file that Room opens.
        File dbFile = context.getDatabasePath("fmcg-db");
        if (dbFile.exists()) {
            markDatabaseExists();
        }
    }

    private static AppDatabase buildDatabase(Context context, ExecutorProvider executorProvider) {
        // Explicit migrations take precedence over the destructive fallback: a version 25 file is
        // carried from 25 to 26 and on up to 39 one step at a time, and each migration gets its
        // start and end versions as constructor arguments. Versions 14 to 20 are recreated
        // instead, and any other starting version with no complete chain, such as 10, is also
        // recreated by the trailing fallback.
        return Room.databaseBuilder(context, AppDatabase.class, "fmcg-db")
                .fallbackToDestructiveMigrationFrom(14, 15, 16, 17, 18, 19, 20)
                .addCallback(callback)
                .addMigrations(new Migration21To22(21, 22),
                        new Migration22To23(22, 23),
                        new Migration23To24(23, 24),
                        new Migration24To25(24, 25),
                        new Migration25To26(25, 26),
                        new Migration26To27(26, 27),
                        new Migration27To28(27, 28),
                        new Migration28To29(28, 29),
                        new Migration29To30(29, 30),
                        new Migration30To31(30, 31),
                        new Migration31To32(31, 32),
                        new Migration32To33(32, 33),
                        new Migration33To34(33, 34),
                        new Migration34To35(34, 35),
                        new Migration35To36(35, 36),
                        new AddCreatedByCodeToSites(36, 37),
                        new CreateOrderTypeAndDistributionCenterTables(37, 38),
                        new CreateSitesIdIndex(38, 39))
                .fallbackToDestructiveMigration()
                .build();
    }
}
