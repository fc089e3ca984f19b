/*
 * Abstract DAO for Record rows whose queries come from a subclass, plus three concrete helpers
 * built on them. replace deletes by id and then inserts, while count and getByQuery turn a
 * QueryBuilder.Spec into raw SQL for countRaw and getByRawQuery.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.model2.Record;
import app.util.QueryBuilder;

import java.util.List;

public abstract class VisitDao {
    public abstract void deleteById(Long id);

    public abstract void deleteAll();

    // Removes the existing row before inserting its replacement.
    public void replace(Long id, Record visit) {
        deleteById(id);
        insert(visit);
    }

    public abstract LiveData<Record> getById(Long id);

    public abstract LiveData<List<Record>> getFiltered(Boolean firstFlag, Boolean secondFlag, Long firstId, Long secondId, Long thirdId, String text);

    public abstract LiveData<List<Record>> getAll();

    /**
     * toCountParts supplies the SQL text and an argument array, and SimpleSQLiteQuery binds those
     * arguments to the placeholders in order.
     */
    public int count(QueryBuilder.Spec spec) {
        QueryBuilder.QueryParts query = QueryBuilder.toCountParts(spec);
        return countRaw(new SimpleSQLiteQuery(query.sql, query.args));
    }

    protected abstract int countRaw(SupportSQLiteQuery query);

    /**
     * Unlike getAll, this runs once and returns a plain list rather than LiveData.
     */
    public List<Record> getByQuery(QueryBuilder.Spec spec) {
        QueryBuilder.QueryParts query = QueryBuilder.toSelectParts(spec);
        return getByRawQuery(new SimpleSQLiteQuery(query.sql, query.args));
    }

    protected abstract List<Record> getByRawQuery(SupportSQLiteQuery query);

    public abstract void insert(Record visit);

    public abstract void insertAll(List<Record> visits);

    public abstract LiveData<Integer> observeCount();

    public abstract void updateAll(String first, String second);

    public abstract void update(Long id, String first, String second);

    public abstract int updateAndCount(Long id, String first, String second);
}
