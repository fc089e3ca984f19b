/*
 * Declares Room operations on the appLog table: inserting a DatedLabelRecord with
 * replace-on-conflict, reading all rows oldest first by timeOfLog, and deleting rows either before
 * a cutoff Calendar or by id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model2.DatedLabelRecord;

import java.util.Calendar;
import java.util.List;

@Dao
public abstract class AppLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(DatedLabelRecord model);

    @Query("SELECT * FROM appLog ORDER BY timeOfLog ASC")
    public abstract List<DatedLabelRecord> getAll();

    @Query("DELETE FROM appLog WHERE timeOfLog < :date2")
    public abstract void deleteOlderThan(Calendar date2);

    @Query("DELETE FROM appLog WHERE id IN(:ids)")
    public abstract void deleteByIds(List<Long> ids);
}
