/*
 * Holds the state of a single demand's detail screen: site, expected date, detail lines, demand,
 * image list, a member slot list and save availability. loadDemand unpacks a BrareZaDTO into these
 * fields, choosing for each detail line the demand and sale figures that match its product's
 * packaging type. Permissions are read once in the constructor. updateSaveState combines them with
 * whether the demand already has an id to choose between create and edit. The product list comes
 * straight from the cached repository as LiveData.
 */
package app.selralia;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.BrareZaDetailDTO;
import com.dalveno.generic.dto.BrareZaImageDTO;

import app.support.PermissionUtils;

import app.cache.BrareZaDocumentTypeRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permission.ActionPermission;

import app.permission.PackagingType;

import app.model.PhotoRecord;

import app.model2.TaggedLabelRecord;
import app.model2.Record;

import app.util2.AppUtils;
import app.util2.DateUtils;

public class BrareZaDetailViewModel extends AndroidViewModel {
    private final MutableLiveData<Record> site;
    private final MutableLiveData<Calendar> expectedDate;
    private final MutableLiveData<List<BrareZaDetailDTO>> detailList;
    private final MutableLiveData<BrareZaDTO> demand;
    private final MutableLiveData<Boolean> saveEnabled;
    /**
     * Taken from the repository once in the constructor and never replaced.
     */
    private final LiveData<List<TaggedLabelRecord>> productList;
    /**
     * Slot list sized by resetMembers and filled by setMember. It stays null until resetMembers or
     * setMembers is called.
     */
    private List<PhotoRecord> members;
    private List<BrareZaImageDTO> imageList;
    private boolean canCreate;
    /**
     * Null until updateSaveState runs, so a caller reading getCreateEnabled earlier gets null
     * rather than false.
     */
    private Boolean createEnabled;
    private boolean canEdit;
    /**
     * Like createEnabled, this is null before the first updateSaveState call.
     */
    private Boolean editEnabled;


    public BrareZaDetailViewModel(@NonNull Application application) {
        super(application);
        site = new MutableLiveData<>();
        detailList = new MutableLiveData<>();
        expectedDate = new MutableLiveData<>();
        demand = new MutableLiveData<>();
        saveEnabled = new MutableLiveData<>();
        loadPermissions(application.getApplicationContext());
        // The cast requires the Application to be a DalveNoApplication; any other type throws
        // ClassCastException when the model is created.
        productList = BrareZaDocumentTypeRepository.getInstance(((DalveNoApplication) application).getDatabase()).getAll();
    }

    private void loadPermissions(Context context) {
        this.canCreate = PermissionUtils.hasPermission(context, ActionPermission.CREATE_PROJECT_DEMAND);
        this.canEdit = PermissionUtils.hasPermission(context, ActionPermission.CREATE_PROJECT_DEMAND);
    }

    public List<BrareZaImageDTO> getImageList() {
        return imageList;
    }

    public LiveData<List<BrareZaDetailDTO>> getDetailList() {
        return detailList;
    }

    public LiveData<Calendar> getExpectedDate() {
        return expectedDate;
    }


    public List<PhotoRecord> getMembers() {
        return members;
    }

    public LiveData<Record> getSite() {
        return site;
    }

    public LiveData<BrareZaDTO> getDemand() {
        return demand;
    }

    public LiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public LiveData<List<TaggedLabelRecord>> getProductList() {
        return productList;
    }

    public Boolean getCreateEnabled() {
        return createEnabled;
    }

    public Boolean getEditEnabled() {
        return editEnabled;
    }

    /**
     * Builds a list of size null entries, so setMember can later fill any index from 0 to size -
     * 1; ArrayList.set would reject those indexes on an empty list. A size of zero or less gives
     * an empty list.
     */
    public void resetMembers(int size) {
        List<PhotoRecord> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(null);
        }
        setMembers(list);
    }

    /**
     * A null demand leaves every field as it was. Detail lines are changed in place: each one gets
     * quantity and saleQuantity from the demand and sale pair that matches its product's
     * distributor order quantity. The date, detail list and image list are set afterwards, and the
     * first two are posted to the main thread.
     */
    public void loadDemand(BrareZaDTO demand) {
        if (demand == null)
            return;
        // date
        this.setExpectedDate(DateUtils.parseIsoDate(demand.getExpectedDate()));
        // details
        List<BrareZaDetailDTO> detailDTOs = demand.getDetailList();
        if (AppUtils.isNotEmpty(detailDTOs)) {
            for (BrareZaDetailDTO detail : detailDTOs) {
                if (detail == null)
                    continue;

                Double quantity;
                Double saleQuantity;
                String distributorOrderQuantity = null;
                ProductDTO product = detail.getProduct();
                if (product != null) {
                    distributorOrderQuantity = product.getDistributorOrderQuantity();
                }
                // For example, a product whose distributor order quantity equals the UNIT name,
                // ignoring case, takes demandInUnit and saleInUnit. A null product or an unknown
                // packaging name falls through to 0.0 for both.
                if (AppUtils.equalsIgnoreCase(distributorOrderQuantity, PackagingType.VOLUME.getName())) {
                    quantity = detail.getDemandInVolume();
                    saleQuantity = detail.getSaleInVolume();
                } else if (AppUtils.equalsIgnoreCase(distributorOrderQuantity, PackagingType.UNIT.getName())) {
                    quantity = detail.getDemandInUnit();
                    saleQuantity = detail.getSaleInUnit();
                } else if (AppUtils.equalsIgnoreCase(distributorOrderQuantity, PackagingType.PACK.getName())) {
                    quantity = detail.getDemandInPack();
                    saleQuantity = detail.getSaleInPack();
                } else {
                    quantity = 0d;
                    saleQuantity = 0d;
                }
                detail.setQuantity(quantity);
                detail.setSaleQuantity(saleQuantity);
            }
        }
        // Posted even when the list is null or empty, so observers also see the empty state.
        this.setDetailList(detailDTOs);
        // images
        this.setImageList(demand.getImageList());
    }

    /**
     * Uses setValue, so it must be called on the main thread, and observers get the value at once;
     * updateSaveState goes through here.
     */
    public void setSaveEnabled(Boolean value) {
        this.saveEnabled.setValue(value);
    }

    /**
     * Create needs the create permission plus no demand or a demand without an id; edit needs the
     * edit permission plus a demand with an id. For example, with both permissions and an id of 5,
     * createEnabled is false, editEnabled is true and save is enabled. Without the edit
     * permission, the same demand disables save.
     */
    public void updateSaveState(BrareZaDTO demand) {
        this.createEnabled = canCreate && (demand == null || demand.getId() == null);
        this.editEnabled = canEdit && demand != null && demand.getId() != null;
        setSaveEnabled(createEnabled || editEnabled);
    }

    public void setMembers(List<PhotoRecord> members) {
        this.members = members;
    }

    public void setImageList(List<BrareZaImageDTO> imageList) {
        this.imageList = imageList;
    }

    /**
     * postValue hands the value to the main thread asynchronously, so getDemand().getValue() right
     * after this call can still return the previous demand.
     */
    public void setDemand(BrareZaDTO demand) {
        this.demand.postValue(demand);
    }

    public void setDetailList(List<BrareZaDetailDTO> list) {
        this.detailList.postValue(list);
    }

    public void setExpectedDate(Calendar value) {
        this.expectedDate.postValue(value);
    }

    public void setSite(Record site) {
        this.site.setValue(site);
    }

    /**
     * An out-of-range index, or a members list that was never set, throws inside the try; the
     * exception is caught and the list stays unchanged.
     */
    public void setMember(PhotoRecord member, int index) {
        try {
            this.members.set(index, member);
        } catch (Exception e) {
            // silently muffle
        }
    }
}
