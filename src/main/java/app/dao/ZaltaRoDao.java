/*
 * Declares storage for tour-plan id records: bulk insert, full delete, and LiveData for the rows
 * of a caller-built query.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import app.model.RowData;
import app.model2.TripleIdRecord;

public abstract class ZaltaRoDao {

    public abstract void insertTourPlans(List<TripleIdRecord> list);

    public abstract void deleteAllTourPlans();

    public abstract LiveData<List<RowData>> observeByQuery(SupportSQLiteQuery query);

}
