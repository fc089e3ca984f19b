/*
 * Abstract store for TaggedLabelRecord lists whose one concrete method, replaceAll, calls
 * deleteAll and then insert, built only from the abstract members.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.TaggedLabelRecord;

import java.util.List;

public abstract class BrareZaDocumentTypeBaseDao {
  public abstract void insert(final List<TaggedLabelRecord> list);

  public abstract LiveData<List<TaggedLabelRecord>> getAll();

  public abstract void deleteAll();

  public void replaceAll(final List<TaggedLabelRecord> list) {
    deleteAll();
    insert(list);
  }
}
