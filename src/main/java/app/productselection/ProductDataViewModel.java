/*
 * Supplies product data for a product selection screen: four lookup lists read once from cache
 * singletons over the app database, and a product list that is requeried each time a filter is
 * applied. products is a MediatorLiveData that forwards only the query from the latest applyFilter
 * call. filterState holds the current ProductSelection separately, and setFilter does not requery.
 */
package app.productselection;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.ProductBrandCache;
import app.cache.ProductCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;
import app.dashboard.filter.ProductSelection;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;
import app.util2.BindingLiveData;

import java.util.List;

public class ProductDataViewModel extends AndroidViewModel {

    /**
     * Exposed through getGroups and fed only by applyFilter.
     */
    private MediatorLiveData<List<WeightedGroupRecord>> products;
    private LiveData<List<WeightedGroupRecord>> productsSource;
    private ProductCache repository;
    private LiveData<List<DescribedNameRecord>> groups;
    private LiveData<List<SlottedLabelRecord>> brands;
    private LiveData<List<ChildLabelRecord>> units;
    private LiveData<List<ParentLabelRecord>> taxes;
    private BindingLiveData<ProductSelection> filterState;

    public ProductDataViewModel(Application application) {
        super(application);
        products = new MediatorLiveData<>();
        // The application must be a DalveNoApplication, or this cast throws ClassCastException.
        DalveNoApplication app = (DalveNoApplication) this.getApplication();
        AppDatabase database = app.getDatabase();
        this.repository = ProductCache.getInstance(database);
        ProductBrandCache cachedRepository = ProductBrandCache.getInstance(database);
        // Each getter returns the list wired here: getBrands gives ProductBrandCache.getBrands,
        // getUnits gives ProductGroupCache.getGroups, getTaxes gives ProductLineCache.getLines and
        // getTaxesList gives ProductTypeRepository.getAll.
        this.groups = cachedRepository.getBrands();
        ProductGroupCache cachedRepository2 = ProductGroupCache.getInstance(database);
        this.brands = cachedRepository2.getGroups();
        ProductLineCache cachedRepository3 = ProductLineCache.getInstance(database);
        this.units = cachedRepository3.getLines();
        ProductTypeRepository cachedRepository4 = ProductTypeRepository.getInstance(database);
        this.taxes = cachedRepository4.getAll();
        this.filterState=new BindingLiveData<>();
    }

    public BindingLiveData<ProductSelection> getFilterState() {
        return filterState;
    }

    public LiveData<List<WeightedGroupRecord>> getGroups() {
        return products;
    }

    public LiveData<List<DescribedNameRecord>> getBrands() {
        return this.groups;
    }

    public LiveData<List<SlottedLabelRecord>> getUnits() {
        return this.brands;
    }

    public LiveData<List<ChildLabelRecord>> getTaxes() {
        return this.units;
    }

    public LiveData<List<ParentLabelRecord>> getTaxesList() {
        return this.taxes;
    }

    public void applyFilter(ProductSelection state) {
        // A null state, or a missing item, leaves that id null in the query. parent comes from the
        // first item's parent id; hierarchy, group and taxes come from the owner ids of the
        // second, third and fourth items. They are passed in the order hierarchy, parent, group,
        // taxes.
        Long hierarchy=null,parent=null,group=null,taxes=null;
        if(state!=null){
            parent=state.getFirstItem()!=null?state.getFirstItem().getParentId():null;
            group=state.getThirdItem()!=null?state.getThirdItem().getOwnerId():null;
            hierarchy=state.getSecondItem()!=null?state.getSecondItem().getOwnerId():null;
            taxes=state.getFourthItem()!=null?state.getFourthItem().getOwnerId():null;
        }
        LiveData<List<WeightedGroupRecord>> list=this.repository.getProductsByHierarchy(hierarchy,parent,group,taxes);
        // Every call replaces the previous source with the new one.
        if(this.productsSource!=null){
            // Removing the old source stops an earlier query from still pushing its results into
            // products after a newer filter.
            this.products.removeSource(this.productsSource);
        }
        this.productsSource=list;
        // The source observer runs on the main thread, so setValue can forward each emission
        // directly.
        this.products.addSource(list, (s) -> this.products.setValue(s));
    }

    /**
     * Only records the selection in filterState; products change only when applyFilter is called.
     */
    public void setFilter(ProductSelection state){
        filterState.setValue(state);
    }
}
