/*
 * Receives the UserRecord that FilePicker builds for a picked, copied file.
 */
package app.support;

import app.model.UserRecord;

public interface FilePickCallback {

    void onFileSelected(UserRecord item);

}
