/*
 * Reads and writes Account rows in the users table on top of ItemDao. The constructor builds one
 * insertion adapter and one shared delete statement, which insertAll and deleteAll reuse on every
 * call. Each query method binds its parameters once and hands a Callable to the invalidation
 * tracker, which re-runs the query after writes to users. Every row read goes through toUser, and
 * the column order bind() writes must match the columns toUser reads. replaceAll wraps the
 * inherited super.replaceAll in an outer transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.Account;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the `users` table. Every read returns LiveData built from a Callable that re-runs the
 * same bound query. Every write wraps its work in try/finally so that endTransaction() always follows beginTransaction().
 */
public final class UserDao extends ItemDao {
    /**
     * Shared by every method: its transactions guard the writes, and its invalidation tracker
     * drives the LiveData reads.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor; insertAll uses it to bind and insert each Account through the
     * 13-column statement.
     */
    private final EntityInsertionAdapter<Account> insertAdapter;

    /**
     * Compiled DELETE that deleteAll borrows with acquire() and hands back with release(), so
     * calls reuse one statement.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Only builds the adapter and the delete statement; no SQL runs until a method is called.
     */
    public UserDao(final RoomDatabase database) {
        this.database = database;
        // Room compiles createQuery() once and calls bind() for each Account passed to insert.
        this.insertAdapter = new EntityInsertionAdapter<Account>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a stored row that clashes on a key instead of
                // failing. The 13 placeholders must stay in step with the 13 positions bound in
                // bind() below.
                return "INSERT OR REPLACE INTO `users` (`__id`,`id`,`name`,`code`,`designation`,`userRoleId`,`userRoleName`,`solnoToId`,`rank`,`marketList`,`allMarketIdList`,`image`,`fieldOperationRole`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                          final Account value) {
                // Positions follow the INSERT column list: 1 is `__id`, 2 `id`, 3 `name`, and so
                // on up to 13 `fieldOperationRole`. A null getter result takes the bindNull path and
                // never reaches bindLong or bindString. Keep this order matched with toUser.
                if (value.getCustomerId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getCustomerId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getUserId());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getUserCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserCode());
                }
                if (value.getDesignation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDesignation());
                }
                if (value.getUserRoleId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUserRoleId());
                }
                if (value.getUserRoleName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserRoleName());
                }
                if (value.getSolnoToId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSolnoToId());
                }
                if (value.getRank() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getRank());
                }
                if (value.getMarketNames() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMarketNames());
                }
                if (value.getAllMarketIds() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAllMarketIds());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImage());
                }
                if (value.getFieldOperationRole() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFieldOperationRole());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and no placeholders, so every row of users is removed and
                // nothing is bound.
                return "DELETE FROM users";
            }
        };
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement from acquire() is handed back through release(stmt) in the finally block, even when
        // executeUpdateDelete() throws. setTransactionSuccessful() is reached only after executeUpdateDelete() returns.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        // The transaction starts after acquire(), so the finally block must both end it and
        // release the statement.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    @Override
    public void replaceAll(final List<Account> items) {
        // super.replaceAll runs between beginTransaction() and endTransaction(). If it throws, setTransactionSuccessful() is skipped but endTransaction() still
        // runs.
        database.beginTransaction();
        try {
            super.replaceAll(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
    @Override
    public LiveData<List<Account>> getAll() {
        final String _sql = "SELECT * FROM users";
        // Zero bind arguments because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches only the users table, so the Callable re-runs after any write to it.
        // The false flag runs the query outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                // The same bound statement is reused on every re-run, and the cursor is closed in
                // finally even if toUser throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getCount() sizes the list up front, and the loop then maps each row through
                    // toUser in cursor order.
                    final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Account _item;
                        _item = toUser(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the query to Room's statement pool once the Callable is garbage collected,
            // so the bindings stay valid for every re-run until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Account>> getByFilter(final Integer rank, final Long userRoleId,
                                               final String marketId) {
        // rank > NULL is never true, so a null rank returns no rows. A null userRoleId drops the
        // role condition. marketId must be a whole item of allMarketIdList ("3,12,40"), with % and
        // _ inside it acting as wildcards. An empty marketId matches every non-null list, and a null
        // marketId matches nothing.
        final String _sql = "SELECT * FROM users WHERE rank > ? AND (? IS NULL OR userRoleId = ?) AND (',' || allMarketIdList || ',') LIKE ('%' || ? || '%') ORDER BY name ASC";
        // Four slots: rank, userRoleId twice, and the wrapped marketId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Binding NULL here is what makes a null rank give an empty result, as the comparison rank
        // > NULL is never true.
        if (rank == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, rank);
        }
        // userRoleId is bound twice: once for the IS NULL check, once for the comparison
        if (userRoleId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, userRoleId);
        }
        if (userRoleId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, userRoleId);
        }
        if (marketId == null) {
            _statement.bindNull(4);
        } else {
            // The commas make the match whole-item only. For marketId "12" the bound value is
            // ",12,". A stored "3,12,40" becomes ",3,12,40,", which contains it, while "3,120"
            // becomes ",3,120," and does not match.
            _statement.bindString(4, marketId.isEmpty() ? "" : "," + marketId + ",");
        }
        // Re-runs on users changes with the parameters bound once above; the result is sorted by
        // name from the SQL's ORDER BY.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Account _item;
                        _item = toUser(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> countById(final Long id) {
        // Counts rows whose id differs from the given one. For stored ids 1, 2, 3 and id 2 the
        // result is 2. Rows with a NULL id are not counted, and a null argument gives 0 because id
        // != NULL is never true.
        final String _sql = "SELECT COUNT (*) FROM users WHERE id!=?";
        // One bind argument for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields exactly one non-null row even on an empty table, so the
                    // value read here is a number, 0 when nothing matches.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Account>> getAllOrdered() {
        // Returns every user that shares the highest rank, so ties all come back. The SQL has no
        // ORDER BY, so their order is not fixed. An empty table or all-NULL ranks makes MAX return
        // NULL, which matches no row.
        final String _sql = "SELECT * FROM users WHERE rank = (SELECT MAX(rank) FROM users)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                // Each re-run opens a fresh cursor on the same statement, and finally closes it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Account _item;
                        _item = toUser(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Account>> getByName(final String name) {
        // Equality on the fieldOperationRole column. A null argument binds NULL, and = NULL is
        // never true, so it returns no rows.
        final String _sql = "SELECT * FROM users WHERE fieldOperationRole = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // Rows come back in no set order, since the query has no ORDER BY.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Account _item;
                        _item = toUser(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<Account> rows) {
        // Conflicting keys replace stored rows instead of aborting the batch. setTransactionSuccessful() is reached only
        // if insert(rows) returns without throwing.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each Account in rows goes through bind() and the INSERT OR REPLACE statement inside
            // the one transaction, so the batch commits together.
            insertAdapter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private Account toUser(final Cursor cursor) {
        // getColumnIndex returns -1 for a column the cursor lacks, and each -1 skips its setter
        // below, leaving that field as a new Account holds it.
        final int __idIndex = cursor.getColumnIndex("__id");
        final int idIndex = cursor.getColumnIndex("id");
        final int nameIndex = cursor.getColumnIndex("name");
        final int codeIndex = cursor.getColumnIndex("code");
        final int designationIndex = cursor.getColumnIndex("designation");
        final int userRoleIdIndex = cursor.getColumnIndex("userRoleId");
        final int userRoleNameIndex = cursor.getColumnIndex("userRoleName");
        final int solnoToIdIndex = cursor.getColumnIndex("solnoToId");
        final int rankIndex = cursor.getColumnIndex("rank");
        final int marketListIndex = cursor.getColumnIndex("marketList");
        final int allMarketIdListIndex = cursor.getColumnIndex("allMarketIdList");
        final int imageIndex = cursor.getColumnIndex("image");
        final int fieldOperationRoleIndex = cursor.getColumnIndex("fieldOperationRole");

        final Account item = new Account();
        if (__idIndex != -1) {
            // The isNull check keeps a stored NULL as null instead of the value getLong would give
            // for it.
            item.setCustomerId(cursor.isNull(__idIndex) ? null : cursor.getLong(__idIndex));
        }

        if (idIndex != -1) {
            item.setUserId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
        }
        if (nameIndex != -1) {
            // getString returns null for a NULL column, so text fields need no isNull check.
            item.setUserName(cursor.getString(nameIndex));
        }
        if (codeIndex != -1) {
            item.setUserCode(cursor.getString(codeIndex));
        }
        if (designationIndex != -1) {
            item.setDesignation(cursor.getString(designationIndex));
        }
        if (userRoleIdIndex != -1) {
            item.setUserRoleId(cursor.isNull(userRoleIdIndex) ? null : cursor.getLong(userRoleIdIndex));
        }
        if (userRoleNameIndex != -1) {
            item.setUserRoleName(cursor.getString(userRoleNameIndex));
        }
        if (solnoToIdIndex != -1) {
            item.setSolnoToId(cursor.isNull(solnoToIdIndex) ? null : cursor.getLong(solnoToIdIndex));
        }
        if (rankIndex != -1) {
            // rank is read as an int, matching the Integer rank parameter of getByFilter, while
            // the id-like columns are read as longs.
            item.setRank(cursor.isNull(rankIndex) ? null : cursor.getInt(rankIndex));
        }
        if (marketListIndex != -1) {
            item.setMarketNames(cursor.getString(marketListIndex));
        }
        if (allMarketIdListIndex != -1) {
            item.setAllMarketIds(cursor.getString(allMarketIdListIndex));
        }
        if (imageIndex != -1) {
            item.setImage(cursor.getString(imageIndex));
        }
        if (fieldOperationRoleIndex != -1) {
            item.setFieldOperationRole(cursor.getString(fieldOperationRoleIndex));
        }

        // Every column present in the cursor has been copied, so SELECT * queries fill all 13
        // fields.
        return item;
    }


}
