/*
 * Backs the brand selection sheet. It exposes the brand list from ProductBrandCache for the
 * application's database, and the sheet's working SelectedItemHolder in a BindingLiveData.
 * setSelection replaces that holder.
 */
package stock;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import app.cache.ProductBrandCache;
import app.model2.DescribedNameRecord;
import app.util2.BindingLiveData;

import java.util.List;

public class SelectionViewModel extends AndroidViewModel {

	private BindingLiveData<SelectedItemHolder> selectionState;
	/**
	 * Taken directly from the cache's getBrands, so its updates come from that LiveData.
	 */
	private LiveData<List<DescribedNameRecord>> items;

	public SelectionViewModel(Application application) {
		super(application);
		this.selectionState = new BindingLiveData<>();
		// The application must be a DalveNoApplication, or this cast throws.
		items = ProductBrandCache.getInstance(((DalveNoApplication) application).getDatabase()).getBrands();
	}

	public LiveData<List<DescribedNameRecord>> getItems() {
		return items;
	}

	public LiveData<SelectedItemHolder> getSelection() {
		return selectionState;
	}

	public void setSelection(SelectedItemHolder selection) {
		selectionState.setValue(selection);
	}
}
