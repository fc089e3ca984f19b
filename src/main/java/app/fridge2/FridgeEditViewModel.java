/*
 * Backs a fridge edit form. Brand, model, purchase year, serial and size are ObservableFields for
 * two-way data binding, while the customer and the fridge being edited are LiveData. fillForm
 * copies a FridgeDto into the form fields and falls back to the current calendar year when the
 * purchase year is missing. The photo session record is a plain field with no observers.
 */
package app.fridge2;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeDto;

import app.model.PhotoRecord;

public class FridgeEditViewModel extends AndroidViewModel {

    private MutableLiveData<CustomerDTO> customer = new MutableLiveData();
    private final ObservableField<String> brand = new ObservableField<String>();
    private final ObservableField<String> model = new ObservableField<String>();
    private final ObservableField<Integer> purchaseYear = new ObservableField<Integer>();
    private final ObservableField<String> serial = new ObservableField<String>();
    private final ObservableField<String> size = new ObservableField<String>();
    private final MutableLiveData<FridgeDto> fridge = new MutableLiveData();

    private PhotoRecord session;


    public FridgeEditViewModel(Application application) {
        super(application);
    }

    public ObservableField<String> getBrand() {
        return brand;
    }

    public LiveData<CustomerDTO> getCustomer() {
        return customer;
    }

    public LiveData<FridgeDto> getFridge() {
        return fridge;
    }

    public PhotoRecord getSession() {
        return session;
    }

    public ObservableField<String> getModel() {
        return model;
    }

    public ObservableField<Integer> getPurchaseYear() {
        return purchaseYear;
    }

    public ObservableField<String> getSerial() {
        return serial;
    }

    public ObservableField<String> getSize() {
        return size;
    }

    public void setBrand(String brand) {
        this.brand.set(brand);
    }

    /**
     * The customer and fridge setters post their values, so observers see them only after the main
     * thread dispatches; getValue right after a call can still return the previous value.
     */
    public void setCustomer(CustomerDTO customer) {
        this.customer.postValue(customer);
    }

    public void setFridge(FridgeDto fridge) {
        this.fridge.postValue(fridge);
    }

    public void setSession(PhotoRecord session) {
        this.session = session;
    }

    public void setModel(String model) {
        this.model.set(model);
    }

    public void setPurchaseYear(Integer purchaseYear) {
        this.purchaseYear.set(purchaseYear);
    }

    public void setSerial(String serial) {
        this.serial.set(serial);
    }

    public void setSize(String size) {
        this.size.set(size);
    }

    /**
     * A null fridge clears brand, size and model and sets the purchase year to the current year.
     * Serial is never read or written here, so it keeps whatever value it already had.
     */
    public void fillForm(FridgeDto fridge) {
        String brand = null;
        String size = null;
        String model = null;
        Integer purchaseYear = null;
        if(fridge != null) {
            brand = fridge.getBrand();
            size = fridge.getSize();
            model = fridge.getModel();
            purchaseYear = fridge.getPurchaseYear();
        }
        setBrand(brand);
        setSize(size);
        setModel(model);
        // A missing year from the DTO, or a null fridge, falls back to the year of a
        // default-locale Calendar in the default time zone, so the year field is never left null.
        if(purchaseYear == null) {
            purchaseYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        }
        setPurchaseYear(purchaseYear);
    }




}
