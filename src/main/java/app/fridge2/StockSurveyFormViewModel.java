/*
 * Collects a stock survey form: the customer, photo session, remark and quantity text, plus two
 * maps that accumulate picked items. applyResult merges a StockSurveyData into those maps, then
 * posts saved=true so observers refresh. Selections are keyed by a Long with sets of string codes,
 * and products are keyed by variant code. removeItems drops codes from both maps and posts
 * saved=true again. The getters return the maps themselves, so callers see, and can change, the
 * same instances.
 */
package app.fridge2;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.StockSurveyData;
import app.model.PhotoRecord;

public class StockSurveyFormViewModel extends AndroidViewModel {

    private MutableLiveData<CustomerDTO> customer = new MutableLiveData();
    private PhotoRecord session;
    private final ObservableField<String> remark = new ObservableField<String>();
    private final ObservableField<String> quantityText = new ObservableField<>();

    /**
     * Only grows by union through mergeSelections and shrinks through removeItems; it is never
     * replaced after the constructor.
     */
    private Map<Long, Set<String>> selections;

    private MutableLiveData<Boolean> saved = new MutableLiveData<>();

    private MutableLiveData<StockSurveyData> result = new MutableLiveData<>();
    private Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> products = new HashMap<>();

    public StockSurveyFormViewModel(Application application) {
        super(application);
        selections = new HashMap<>();
    }

    public ObservableField<String> getRemark() {
        return remark;
    }

    public LiveData<CustomerDTO> getCustomer() {
        return customer;
    }

    public PhotoRecord getSession() {
        return session;
    }

    public Map<Long, Set<String>> getSelections() {
        return selections;
    }

    public ObservableField<String> getQuantityText() {
        return quantityText;
    }

    /**
     * Null, empty or unparsable text all give null rather than an exception; for example "2.5"
     * gives 2.5 and "2,5" gives null.
     */
    public Double getQuantity() {
        String text = quantityText.get();
        if (text == null) return null;

        try {
            return text.isEmpty() ? null : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    public void setCustomer(CustomerDTO customer) {
        this.customer.postValue(customer);
    }

    public void setSession(PhotoRecord session) {
        this.session = session;
    }

    public LiveData<StockSurveyData> getResult() {
        return result;
    }

    public void setResult(StockSurveyData result) {
        this.result.postValue(result);
    }

    public Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> getProducts() {
        return products;
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public void setSaved(Boolean saved) {
        this.saved.postValue(saved);
    }

    public FridgeStockSurveyRequestDto.StockSurveyProduct getProduct(String variantCode) {
        return products.get(variantCode);
    }

    public void applyResult(StockSurveyData result) {
        // A null result leaves both maps untouched and posts no saved value.
        if (result == null) return;

        mergeSelections(result.getIdsByGroup());   // Map<Long, Set<String>>
        mergeProducts(result.getProductsByCode()); // Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct>
        setSaved(true);
    }

    private void mergeSelections(Map<Long, Set<String>> newSelections) {
        if (newSelections == null) return;

        // New codes are added to the key's existing set, for example existing {A} plus new {A, B}
        // gives {A, B}. A null set for a key is skipped and leaves that key's entry as it was.
        for (Long variantCode : newSelections.keySet()) {
            Set<String> newSet = newSelections.get(variantCode);
            if (newSet == null) continue;

            Set<String> existingSet = selections.get(variantCode);
            if (existingSet == null) existingSet = new HashSet<>();

            existingSet.addAll(newSet);
            selections.put(variantCode, existingSet);
        }
    }

    private void mergeProducts(Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> newProducts) {
        if (newProducts == null) return;
        // Entries are replaced per code, not merged field by field; a null value in the new map is
        // stored as null under its code.
        for (String variantCode : newProducts.keySet()) {
            FridgeStockSurveyRequestDto.StockSurveyProduct newProduct = newProducts.get(variantCode);
            // Overwrite existing entries with the new data
            products.put(variantCode, newProduct);
        }
    }

    /**
     * Each listed code is removed from products and from every set in selections. A key whose set
     * becomes empty stays in the map with an empty set. saved=true is posted even when the list is
     * null or nothing matched.
     */
    public void removeItems(List<String> selectedItems) {
        // ✅ Remove from products map
        if (products != null && selectedItems != null) {
            for (String variantCode : selectedItems) {
                if (variantCode != null) {
                    products.remove(variantCode);
                }
            }
        }

        // ✅ Also remove from selections map
        if (selections != null && selectedItems != null && !selectedItems.isEmpty()) {
            // Copying the codes into a HashSet makes each membership check constant time while
            // walking every selection set.
            Set<String> toRemove = new HashSet<>(selectedItems);

            for (Set<String> variantSet : selections.values()) {
                if (variantSet == null) continue;

                // Remove each selected item from this variant's set
                Iterator<String> iterator = variantSet.iterator();

                while (iterator.hasNext()) {
                    String item = iterator.next();

                    if (toRemove.contains(item)) {
                        // Removing through the iterator lets the set shrink while it is being
                        // walked; calling variantSet.remove inside this loop would make the next
                        // iteration throw ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
        }

        // ✅ Notify observers
        setSaved(true);
    }

}
