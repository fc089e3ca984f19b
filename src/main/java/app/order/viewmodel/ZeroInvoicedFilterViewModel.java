/*
 * Tracks keyword, product and group choices for a search form and decides whether searching is
 * allowed. A product or group counts as valid when none is chosen or when its id has been
 * resolved. updateCanSearch publishes the combined result through canSearch, and disableSearch
 * forces it to false. The setters only store values, so callers must call updateCanSearch
 * afterwards for canSearch to change. The distributors list comes from the customer-type cache,
 * read once in the constructor.
 */
package app.order.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import app.cache.CustomerTypeCache;
import app.model.PhotoRecord;
import app.model2.OwnedLabelRecord;

import java.util.List;

public class ZeroInvoicedFilterViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> canSearch=new MutableLiveData<>();
    private LiveData<List<OwnedLabelRecord>> distributors;

    private String keyword;
    private PhotoRecord product;
    private PhotoRecord group;

    private Long productId;
    private Long groupId;

    public ZeroInvoicedFilterViewModel(@NonNull Application application) {
        super(application);
        // The application must be a DalveNoApplication, or this cast throws while the view model
        // is being created.
        distributors= CustomerTypeCache.getInstance(((DalveNoApplication) application).getDatabase()).getCustomerTypes();
    }

    public LiveData<List<OwnedLabelRecord>> getDistributors() {
        return distributors;
    }

    public LiveData<Boolean> getCanSearch() {
        return canSearch;
    }

    public String getKeyword() {
        return keyword;
    }

    public PhotoRecord getProduct() {
        return product;
    }

    public PhotoRecord getGroup() {
        return group;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void disableSearch() {
        // postValue lets these methods run off the main thread. Observers see the value on a later
        // main-loop pass, and quick successive posts deliver only the last one.
        canSearch.postValue(Boolean.FALSE);
    }
    public void updateCanSearch(){
        // Example: a product that is set while productId is still null gives false; clearing the
        // product or setting productId makes this half true.
        boolean canProduct=product==null||productId!=null;
        boolean canGroup=group==null||groupId!=null;
        canSearch.postValue(canProduct&&canGroup);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setProduct(PhotoRecord product) {
        this.product = product;
    }

    public void setGroup(PhotoRecord group) {
        this.group = group;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
