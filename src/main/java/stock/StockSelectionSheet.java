/*
 * A bottom sheet for choosing one product brand. It loads a copy of the activity-shared selection
 * into its own SelectionViewModel, so edits stay local until Done. Done writes the working
 * selection back to the shared ActionViewModel and sets busy to true; Cancel only dismisses.
 * Tapping the empty image opens a single-choice FilterDialogFragment over the brand list, and
 * tapping the selected image clears the choice.
 */
package stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.binding.BaseDoneSheetBinding;
import app.filter.FilterDialogFragment;
import app.mapper.ProductBrandMapper;
import app.model.IdentifiedEntity;
import app.model2.DescribedNameRecord;
import app.util2.AppUtils;

public class StockSelectionSheet extends BottomSheetDialogFragment {

	private BaseDoneSheetBinding binding;
	private SelectionViewModel selectionViewModel;
	private ActionViewModel sharedViewModel;

	private static void onItemsChanged(List<DescribedNameRecord> items) {
	}

	public static StockSelectionSheet newInstance() {
		return new StockSelectionSheet();
	}

	/**
	 * Only the first picked entry is used, mapped to a brand model. The holder is then set into
	 * the view model again so observers get it, even when it was created fresh in openPicker. An
	 * empty pick changes nothing.
	 */
	private void applySelection(SelectedItemHolder target, List<?> selection, int scope) {
		if (AppUtils.isNotEmpty(selection)) {
			target.setSelected(ProductBrandMapper.toProductBrandModel((IdentifiedEntity) selection.get(0)));
			selectionViewModel.setSelection(target);
		}
	}

	private void showPicker(String key, boolean singleSelection,
							List<IdentifiedEntity> items,
							List<IdentifiedEntity> selections,
							FilterDialogFragment.OnFilterSelectedListener callback) {
		// Uses the child fragment manager so the picker belongs to this sheet.
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		FilterDialogFragment picker = FilterDialogFragment.newInstance(items, selections,
				singleSelection);
		picker.show(fragmentTransaction, key);
		picker.setListener(callback);
	}

	private void observeOptions() {
		observeData(selectionViewModel.getItems());
	}

	private void observeData(LiveData<List<DescribedNameRecord>> features) {
		features.observe(getViewLifecycleOwner(), StockSelectionSheet::onItemsChanged);
	}

	private void onCancel(View view) {
		dismiss();
	}

	private void onConfirm(View view) {
		// The working holder becomes the shared selection; if nothing was picked and the shared
		// one was null, null is written back.
		sharedViewModel.setSelection(selectionViewModel.getSelection().getValue());
		sharedViewModel.setBusy(true);
		dismiss();
	}

	private void onPickClicked(View view) {
		openPicker();
	}

	private void onClearClicked(View view) {
		clearSelection();
	}

	private void openPicker() {
		SelectedItemHolder current = selectionViewModel.getSelection().getValue();
		List<DescribedNameRecord> available = selectionViewModel.getItems().getValue();

		// With no current holder a new one is created. The picker gets no preselected entries,
		// since null is passed for selections.
		SelectedItemHolder selection = (current == null) ? new SelectedItemHolder() : current;
		SelectedItemHolder target = selection;

		showPicker("product", true,
				ProductBrandMapper.toIdNamePairs(available),
				null,
				(list, scope) -> applySelection(target, list, scope));
	}

	private void clearSelection() {
		SelectedItemHolder selection = selectionViewModel.getSelection().getValue();
		// Clears the record inside the existing holder rather than replacing it, so bound views
		// are notified through setSelected.
		if (selection != null) {
			selection.setSelected(null);
		}
	}

	private void bindClicks() {
		binding.btnCancel.setOnClickListener(v -> onCancel(v));
		binding.btnDone.setOnClickListener(v -> onConfirm(v));
		binding.ivEmpty.setOnClickListener(v -> onPickClicked(v));
		binding.ivSelected.setOnClickListener(v -> onClearClicked(v));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The working model is scoped to this fragment and the shared model to the activity, so
		// the shared one lives longer than the sheet.
		selectionViewModel = new ViewModelProvider(this).get(SelectionViewModel.class);
		sharedViewModel = new ViewModelProvider(requireActivity()).get(ActionViewModel.class);

		binding.setBrandViewModel(selectionViewModel);
		// Without a lifecycle owner, LiveData used in the layout's bindings would not refresh the
		// views.
		binding.setLifecycleOwner(this);

		// Copying keeps the sheet's edits off the shared holder, so Cancel leaves the shared
		// selection unchanged.
		selectionViewModel.setSelection(SelectedItemHolder.copy(sharedViewModel.getSelection()));

		bindClicks();
		observeOptions();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// binding must be set here, because onActivityCreated runs after onCreateView and uses it.
		binding = BaseDoneSheetBinding.inflate(inflater);
		return binding.getRoot();
	}
}
