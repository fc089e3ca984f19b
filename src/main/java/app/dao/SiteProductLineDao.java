/*
 * Gives Room access to the site_product_lines table, storing Assignment records per site. The
 * constructor builds a prepared INSERT OR REPLACE adapter and two shared DELETE statements, one
 * for the whole table and one filtered by siteId. Each write runs in its own transaction, and
 * replaceForCustomer wraps the inherited replace sequence in an outer one. observeForCustomer
 * returns LiveData that Room reruns on every change to site_product_lines, converting each row
 * with convertCursorRow.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.Assignment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SiteProductLineDao extends VisitDao2 {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Assignment> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Shared statement for deleting one site's rows; its single parameter is rebound on every use.
     */
    private final SharedSQLiteStatement deleteForCustomerStatement;

    public SiteProductLineDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Assignment>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `site_product_lines` (`__id`,`id`,`siteId`,`productLineId`,`productLineName`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Assignment item) {
                // Positional binding: groupId to __id, startTime to id, ownerId to siteId, endTime
                // to productLineId and label to productLineName.
                if (item.getGroupId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, item.getGroupId());
                }
                if (item.getStartTime() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, item.getStartTime());
                }
                if (item.getOwnerId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, item.getOwnerId());
                }
                if (item.getEndTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, item.getEndTime());
                }
                if (item.getLabel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getLabel());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_product_lines";
            }
        };
        deleteForCustomerStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_product_lines WHERE siteId = ?";
            }
        };
    }

    /**
     * reads the current cursor row, skipping columns missing from the result
     */
    private Assignment convertCursorRow(Cursor cursor) {
        // Inverse of bind: each column fills the same Assignment field it was written from, so a
        // round trip keeps each value in its field.
        int localIdIndex = cursor.getColumnIndex("__id");
        int idIndex = cursor.getColumnIndex("id");
        int siteIdIndex = cursor.getColumnIndex("siteId");
        int productLineIdIndex = cursor.getColumnIndex("productLineId");
        int productLineNameIndex = cursor.getColumnIndex("productLineName");
        Assignment item = new Assignment();
        if (localIdIndex != -1) {
            item.setGroupId(cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex)));
        }
        if (idIndex != -1) {
            // isNull is checked first so a NULL column stays null instead of becoming a number
            // from getLong.
            item.setStartTime(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        }
        if (siteIdIndex != -1) {
            item.setOwnerId(cursor.isNull(siteIdIndex) ? null : Long.valueOf(cursor.getLong(siteIdIndex)));
        }
        if (productLineIdIndex != -1) {
            item.setEndTime(cursor.isNull(productLineIdIndex) ? null : Long.valueOf(cursor.getLong(productLineIdIndex)));
        }
        if (productLineNameIndex != -1) {
            item.setLabel(cursor.getString(productLineNameIndex));
        }
        return item;
    }

    @Override
    public void deleteForCustomer(Long siteId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteForCustomerStatement.acquire();
        // A null siteId binds NULL, and siteId = NULL is never true in SQL, so nothing is deleted.
        // Rows whose siteId is NULL cannot be removed through this method.
        if (siteId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, siteId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, after the transaction ends, so the statement can be reused even
            // when the delete throws.
            deleteForCustomerStatement.release(statement);
        }
    }

    @Override
    public void replaceForCustomer(Long siteId, List<Assignment> items) {
        // The outer transaction makes the inherited steps commit as one. Their own transactions
        // nest inside it, and a failure in any step rolls back all of them.
        database.beginTransaction();
        try {
            super.replaceForCustomer(siteId, items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Assignment>> observeForCustomer(Long siteId) {
        // Bound before the LiveData is built, so every recompute reuses the same siteId. Example:
        // siteId 7 delivers only rows whose siteId is 7.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM site_product_lines WHERE siteId = ?", 1);
        // As with deletion, a null siteId matches no rows, and the LiveData delivers an empty
        // list.
        if (siteId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, siteId);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"site_product_lines"}, false, new Callable<List<Assignment>>() {
            @Override
            public List<Assignment> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<Assignment> list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(convertCursorRow(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // Returns the pooled, bound query only once the callable is garbage collected,
                // because each recompute needs it.
                query.release();
            }
        });
    }

    @Override
    public void insertVisits(List<Assignment> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items go in one transaction; conflicting rows are replaced instead of rejected.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
