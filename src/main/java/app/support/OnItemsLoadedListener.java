/*
 * Callback for delivering a loaded list of UserRecord objects to the requester.
 */
package app.support;

import java.util.List;

import app.model.UserRecord;

public interface OnItemsLoadedListener {
    void onItemsLoaded(List<UserRecord> userList);
}
