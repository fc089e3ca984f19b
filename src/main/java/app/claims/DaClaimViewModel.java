package app.claims;

import android.app.Application;
import android.content.Context;

import androidx.databinding.j_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import com.dalveno.generic.dto.microservice.TaDaClaimInfoDto;

import java.util.Calendar;

/**
 * Exposes the claim detail, date, flag and amount as LiveData. The label is exposed as its own j_2
 * type instead.
 */
public class DaClaimViewModel extends AndroidViewModel {

    private final r_2<TaDaClaimInfoDto> detail = new r_2<TaDaClaimInfoDto>();
    private r_2<Calendar> date = new r_2<>();
    private r_2<Boolean> flag = new r_2<>();
    private r_2<Double> amount = new r_2<>();

    /**
     * getLabel hands out this object itself, so callers can change the label directly, unlike the
     * other fields.
     */
    private final j_2<String> label = new j_2<String>();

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

    public j_2<String> getLabel() {
        return label;
    }

    public LiveData<Double> getAmount() {
        return amount;
    }

    public LiveData<TaDaClaimInfoDto> getDetail() {
        return this.detail;
    }

    public void setFlag(Boolean flag) {
        this.flag.l(flag);
    }

    public void setDate(Calendar date) {
        this.date.l(date);
    }

    public void setAmount(Double amount) {
        this.amount.l(amount);
    }

    public void setDetail(TaDaClaimInfoDto detail) {
        this.detail.l(detail);
    }
}
