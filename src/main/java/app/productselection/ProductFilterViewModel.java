/*
 * Holds the product list and the selection mode for the product selection dialog. loadProducts
 * queries ProductCache over the app database and forwards each result into products. hasSelection
 * and filterDate are plain values that the dialog sets from its arguments.
 */
package app.productselection;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.ProductCache;
import app.model2.WeightedGroupRecord;

import java.util.Calendar;
import java.util.List;

public class ProductFilterViewModel extends AndroidViewModel {
    private MediatorLiveData<List<WeightedGroupRecord>> products;
    private AppDatabase database;
    /**
     * True when the dialog allows several checked products; false when one tap picks a single
     * product.
     */
    private boolean hasSelection;
    private Calendar filterDate;

    public ProductFilterViewModel(Application application) {
        super(application);
        products = new MediatorLiveData<>();
        // The application must be a DalveNoApplication, or this cast throws ClassCastException.
        database = ((DalveNoApplication) application).getDatabase();
    }

    public LiveData<List<WeightedGroupRecord>> getProducts() {
        return this.products;
    }

    public boolean getHasSelection() {
        return hasSelection;
    }


    public void loadProducts() {
        ProductCache cache = ProductCache.getInstance(database);
        LiveData<List<WeightedGroupRecord>> list = cache.getInactiveProducts(null, null, null, null, false, null);
        // Sources added here are never removed, so each call adds one more feed; postValue hands
        // each value over to the main thread.
        products.addSource(list, (s) -> products.postValue(s));
    }

    public void setHasSelection(boolean hasSelection) {
        this.hasSelection = hasSelection;
    }

    public void setFilterDate(Calendar filterDate) {
        this.filterDate=filterDate;
    }
}
