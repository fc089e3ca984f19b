/*
 * Keeps one SQLite helper for the whole process and builds or upgrades the database by passing
 * each step to a fixed list of per-table migrations. getInstance creates the helper lazily, bound
 * to the application context. onCreate calls create on every migration in array order. onUpgrade
 * calls migrate on each one with the old and new versions, so each table decides for itself which
 * changes apply.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.CreditOptionTable;
import app.db.schema.CustomerDistributorTable;
import app.db.schema.CustomerInfoTable;
import app.db.schema.CustomerTable;
import app.db.schema.DailyShiftTable;
import app.db.schema.DealerTable;
import app.db.schema.DistributorTable;
import app.db.schema.SoltaRexTable;
import app.db.schema.EngagementTable;
import app.db.schema.FileMappingTable;
import app.db.schema.LocationTable;
import app.db.schema.SolnoToTable;
import app.db.schema.MarketTable;
import app.db.schema.OrdersTable;
import app.db.schema.ProductBrandTable;
import app.db.schema.ProductGroupTable;
import app.db.schema.ProductLineTable;
import app.db.schema.ProductTable;
import app.db.schema.SubmittedOrderTable;
import app.db.schema.TransportModeTable;

public class AppSqliteDatabase extends SQLiteOpenHelper {
    /**
     * Shared helper, assigned only inside the synchronized getInstance, so concurrent first calls
     * still build a single instance.
     */
    private static AppSqliteDatabase instance;
    /**
     * Both onCreate and onUpgrade walk this array in order; a table whose migration is not listed
     * here is never created or upgraded.
     */
    private Migration[] migrations = {new DistributorTable(), new SoltaRexTable(), new CustomerTable(),
            new CustomerDistributorTable(), new ProductTable(), new ProductLineTable(),
            new ProductBrandTable(), new ProductGroupTable(), new OrdersTable(), new SubmittedOrderTable(),
            new LocationTable(), new MarketTable(), new DailyShiftTable(), new CreditOptionTable(),
            new FileMappingTable(), new TransportModeTable(), new CustomerInfoTable(),
            new SolnoToTable(), new DealerTable(), new EngagementTable()};

    /**
     * When this differs from the version stored in an existing database, SQLiteOpenHelper calls
     * onUpgrade with the stored value as oldVersion.
     */
    private static final int DB_VERSION = 64;

    public static synchronized AppSqliteDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton never holds on to the caller's
            // Activity or other short-lived context.
            instance = new AppSqliteDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private AppSqliteDatabase(Context context) {
        super(context, "dalveno_db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Migration migration : migrations) {
            migration.create(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Migration migration : migrations) {
            // The same two versions go to every migration, and each one compares them itself;
            // nothing here is specific to a version.
            migration.migrate(db, oldVersion, newVersion);
        }
    }
}
