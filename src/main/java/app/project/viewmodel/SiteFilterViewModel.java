/*
 * Holds the filter sheet's editable ReportState and the option lists it offers. The three statuses
 * are fixed in the constructor and turned once into parallel name and display lists in the same
 * order. Territories, areas and regions are LiveData obtained from repositories and a cache built
 * on the application database, so the sheet is updated whenever they deliver. Only the selection
 * can be written, through setSelection.
 */
package app.project.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.ProjectConsultantRepository;
import app.cache.ProjectOwnerTypeCache;
import app.cache.ProjectTypeRepository;

import java.util.ArrayList;
import java.util.List;

import app.permission.ApprovalStatus;

import app.dashboard.filter.ReportState;

import app.model2.Binding;
import app.model2.Link;
import app.model2.LinkedLabelRecord;

import app.util2.BindingLiveData;

public class SiteFilterViewModel extends AndroidViewModel {
  /**
   * Starts with no value; the sheet seeds it on first creation.
   */
  private BindingLiveData<ReportState> selection = new BindingLiveData<>();
  /**
   * This order defines spinner positions and must stay aligned with statusNames and
   * statusDisplayNames.
   */
  private List<ApprovalStatus> statuses = new ArrayList<>();
  private List<String> statusNames;
  private List<String> statusDisplayNames;
  private LiveData<List<Binding>> territories;
  private LiveData<List<Link>> areas;
  private LiveData<List<LinkedLabelRecord>> regions;

  public SiteFilterViewModel(Application application) {
    super(application);
    // populate statuses
    statuses.add(ApprovalStatus.APPROVED);
    statuses.add(ApprovalStatus.PENDING);
    statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
    // Derived once here, so later changes to statuses would not reach these two lists.
    statusNames = ApprovalStatus.getNameList(statuses);
    statusDisplayNames = ApprovalStatus.getDisplayList(statuses);

    // The application must be a DalveNoApplication, or this cast throws.
    DalveNoApplication myApp = (DalveNoApplication)application;
    AppDatabase db = myApp.getDatabase();

    // Each source is fetched once per view model, and the getters return the same LiveData on
    // every call.
    territories = ProjectTypeRepository.getInstance(db).getAll();

    areas = ProjectOwnerTypeCache.getInstance(db).getOwnerTypes();

    regions = ProjectConsultantRepository.getInstance(db).getAll();
  }

  public List<String> getStatusDisplayNames() {
    return statusDisplayNames;
  }

  public List<ApprovalStatus> getStatuses() {
    return statuses;
  }

  public List<String> getStatusNames() {
    return statusNames;
  }

  public LiveData<List<LinkedLabelRecord>> getRegions() {
    return regions;
  }

  public LiveData<ReportState> getSelection() {
    return selection;
  }

  public LiveData<List<Link>> getAreas() {
    return areas;
  }

  public LiveData<List<Binding>> getTerritories() {
    return territories;
  }

  /**
   * LiveData.setValue must be called on the main thread.
   */
  public void setSelection(ReportState value) {
    selection.setValue(value);
  }
}
