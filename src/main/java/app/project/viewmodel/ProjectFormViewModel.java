/*
 * Keeps form state for a project screen: an observable error message, plus plain holders for the
 * project record and its coordinates. Only the error notifies observers, through setValue, which
 * needs the main thread. The record, latitude and longitude stay null until set and must be read
 * back explicitly.
 */
package app.project.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model2.Record;

public class ProjectFormViewModel extends ViewModel {

    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    private Record project;
    private Double latitude;
    private Double longitude;

    public LiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Record getProject() {
        return project;
    }

    public void setErrorMessage(String errorMsg) {
        this.errorLiveData.setValue(errorMsg);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setProject(Record project) {
        this.project = project;
    }
}
