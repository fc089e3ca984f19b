/*
 * Holds one claim's detail, date, flag and amount as LiveData. Each is written through a setter
 * that uses postValue, so the setters can be called from a background thread and observers receive
 * the value later on the main thread. If a setter runs again before that delivery, observers see
 * only the newer value. The label has no setter: callers change it through the ObservableField
 * that getLabel returns, and that change reaches bound views at once.
 */
package app.claims;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.TaDaClaimInfoDto;

import java.util.Calendar;

/**
 * Exposes the claim detail, date, flag and amount as LiveData. The label is exposed as its own ObservableField
 * type instead.
 */
public class DaClaimViewModel extends AndroidViewModel {

    private final MutableLiveData<TaDaClaimInfoDto> detail = new MutableLiveData<TaDaClaimInfoDto>();
    private MutableLiveData<Calendar> date = new MutableLiveData<>();
    private MutableLiveData<Boolean> flag = new MutableLiveData<>();
    private MutableLiveData<Double> amount = new MutableLiveData<>();

    private final ObservableField<String> label = new ObservableField<String>();

    public DaClaimViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        initContext(context);
    }

    private void initContext(Context context) {
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public LiveData<Calendar> getDate() {
        return date;
    }

    /**
     * Returns the field itself, so calling set on the returned object is the only way the label
     * changes.
     */
    public ObservableField<String> getLabel() {
        return label;
    }

    public LiveData<Double> getAmount() {
        return amount;
    }

    public LiveData<TaDaClaimInfoDto> getDetail() {
        return this.detail;
    }

    public void setFlag(Boolean flag) {
        this.flag.postValue(flag);
    }

    public void setDate(Calendar date) {
        this.date.postValue(date);
    }

    public void setAmount(Double amount) {
        this.amount.postValue(amount);
    }

    public void setDetail(TaDaClaimInfoDto detail) {
        this.detail.postValue(detail);
    }
}
