/*
 * Supplies the filter sheet with four lookup lists and an observable holder for the filter state
 * being edited. The lists are fetched once in the constructor from singleton caches over the app
 * database and kept as LiveData, so observers get whatever those caches emit. The getter names
 * differ from their sources: channels come from customer types, groups from products, regions from
 * product lines and products from brands. The filter state is put in from outside through
 * setFilterState and read back through getFilterState.
 */
package app.order.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.ProductBrandCache;
import app.cache.ProductLineCache;
import app.cache.CustomerTypeCache;
import app.cache.ProductCache;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.OwnedLabelRecord;
import app.model2.WeightedGroupRecord;
import app.util2.BindingLiveData;

import java.util.List;

public class FilterDataViewModel extends AndroidViewModel {

    /**
     * Holds no value until setFilterState is first called.
     */
    private final BindingLiveData<ZeroInvoicedFilterState> filterStateLive = new BindingLiveData<>();
    private final LiveData<List<OwnedLabelRecord>> channels;
    private final LiveData<List<WeightedGroupRecord>> groups;
    private final LiveData<List<ChildLabelRecord>> regions;
    private  final LiveData<List<DescribedNameRecord>> products;

    public FilterDataViewModel(@NonNull Application application) {
        super(application);
        // The application must be a DalveNoApplication, or this cast throws.
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        channels = CustomerTypeCache.getInstance(db).getCustomerTypes();
        groups = ProductCache.getInstance(db).getProducts();
        regions= ProductLineCache.getInstance(db).getLines();
        products = ProductBrandCache.getInstance(db).getBrands();
    }

    public LiveData<List<OwnedLabelRecord>> getChannels() {
        return channels;
    }

    public LiveData<ZeroInvoicedFilterState> getFilterState() {
        return filterStateLive;
    }

    public LiveData<List<DescribedNameRecord>> getProducts() {
        return products;
    }

    public LiveData<List<ChildLabelRecord>> getRegions() {
        return regions;
    }

    public LiveData<List<WeightedGroupRecord>> getGroups() {
        return groups;
    }

    public void setFilterState(ZeroInvoicedFilterState filterState) {
        filterStateLive.setValue(filterState);
    }
}
