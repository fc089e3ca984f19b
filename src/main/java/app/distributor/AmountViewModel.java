/*
 * Holds an amount two separate ways: a bindable ObservableField that postAmount updates, and a
 * plain field that setAmount writes and getAmount reads, so setting one leaves the other
 * unchanged. It also exposes a LiveData list of ScoredTitleRecord from VisitTypeCache, which is
 * assigned only when loadEntities runs.
 */
package app.distributor;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.VisitTypeCache;

import java.util.List;

import app.model2.ScoredTitleRecord;

public class AmountViewModel extends AndroidViewModel {
    private ObservableField<Double> amountData = new ObservableField<>();
    private Double amount;
    private AppDatabase database;
    private LiveData<List<ScoredTitleRecord>> entities;

    public AmountViewModel(Application app) {
        super(app);
        // Throws ClassCastException if the application is not a DalveNoApplication.
        DalveNoApplication application = (DalveNoApplication) app;
        database = application.getDatabase();
    }

    public ObservableField<Double> getAmountData() {
        return amountData;
    }

    public Double getAmount() {
        return amount;
    }

    public LiveData<List<ScoredTitleRecord>> getEntities() {
        return entities;
    }

    /**
     * Must run before getEntities, which returns null until then; each call replaces the
     * reference, so observers of an earlier LiveData stay on that old object.
     */
    public void loadEntities() {
        entities = VisitTypeCache.getInstance(database).getAllVisitTypes();
    }

    public void postAmount(Double amount) {
        amountData.set(amount);
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
