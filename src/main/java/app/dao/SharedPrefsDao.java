package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.LabelUrlRecord;

import java.util.List;

/**
 * DAO for the notification table; NotificationDaoImpl supplies the SQL.
 */
public abstract class SharedPrefsDao {
    public abstract void insert(LabelUrlRecord model);

    public abstract void clear();

    public abstract LiveData<List<LabelUrlRecord>> getAll();
}
