/*
 * Gives Room-style access to the customer_markets table: bulk insert of TripleIdRecord rows, a
 * full-table delete, and a LiveData view over any caller-supplied query that returns market rows.
 * The constructor builds a prepared insert adapter and a shared, reusable delete statement once.
 * Each write runs in its own database transaction. observeByQuery hands its reading callable to
 * the invalidation tracker, which reruns it whenever markets or customer_markets changes. Each
 * result row is mapped into a RowData by column name.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.RowData;
import app.model2.TripleIdRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CustomerMarketDao extends ZaltaRoDao {
    private final RoomDatabase database;
    /**
     * Holds the compiled INSERT OR REPLACE statement, reused for every call to insertTourPlans.
     */
    private final EntityInsertionAdapter<TripleIdRecord> insertionAdapter;
    /**
     * Shared DELETE statement; each use must acquire it and release it afterwards so later calls
     * can reuse it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public CustomerMarketDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<TripleIdRecord>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing key or unique value
                // overwrites the old row instead of failing the batch.
                return "INSERT OR REPLACE INTO `customer_markets` (`__id`,`customerId`,`marketId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TripleIdRecord item) {
                // Parameters bind by position: firstId goes to __id, secondId to customerId and
                // thirdId to marketId. A null id is bound as SQL NULL instead of being unboxed,
                // which would throw.
                if (item.getFirstId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, item.getFirstId());
                }
                if (item.getSecondId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, item.getSecondId());
                }
                if (item.getThirdId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, item.getThirdId());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM customer_markets";
            }
        };
    }

    @Override
    public void deleteAllTourPlans() {
        // Room's guard that throws if this blocking call is made while a suspending transaction
        // holds the database.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, after the transaction ends, so the shared statement is returned
            // even when the delete throws.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public LiveData<List<RowData>> observeByQuery(final SupportSQLiteQuery query) {
        // Listing both tables makes the LiveData recompute when either one changes; the true flag
        // tells Room the callable runs inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"markets", "customer_markets"}, true, new Callable<List<RowData>>() {
            @Override
            public List<RowData> call() {
                database.beginTransaction();
                List<RowData> list;
                try {
                    // The query comes from the caller, so the columns are not known in advance;
                    // each index below is -1 when its column is absent from the result.
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        int customerCountIndex = CursorUtil.getColumnIndex(cursor, "customerCount");
                        int marketIdIndex = CursorUtil.getColumnIndex(cursor, "marketId");
                        int marketCodeIndex = CursorUtil.getColumnIndex(cursor, "marketCode");
                        int marketNameIndex = CursorUtil.getColumnIndex(cursor, "marketName");
                        int solnoToNameIndex = CursorUtil.getColumnIndex(cursor, "solnoToName");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            RowData row = new RowData();
                            // Example: a query selecting only marketId and marketName fills id and
                            // name, and leaves rank, code and label as a new RowData has them. A
                            // NULL customerCount becomes a null rank instead of a number.
                            if (customerCountIndex != -1) {
                                row.setRank(cursor.isNull(customerCountIndex) ? null : Integer.valueOf(cursor.getInt(customerCountIndex)));
                            }
                            if (marketIdIndex != -1) {
                                row.setId(cursor.isNull(marketIdIndex) ? null : Long.valueOf(cursor.getLong(marketIdIndex)));
                            }
                            if (marketCodeIndex != -1) {
                                row.setCode(cursor.getString(marketCodeIndex));
                            }
                            if (marketNameIndex != -1) {
                                row.setName(cursor.getString(marketNameIndex));
                            }
                            if (solnoToNameIndex != -1) {
                                row.setLabel(cursor.getString(solnoToNameIndex));
                            }
                            list.add(row);
                        }
                        // Marked successful only after every row is read; if an exception skips
                        // this line, endTransaction rolls the transaction back.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                // An empty result yields an empty list, never null.
                return list;
            }
        });
    }

    @Override
    public void insertTourPlans(List<TripleIdRecord> items) {
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so either every item is written or, on failure,
        // none are.
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
