/*
 * Shows a searchable product list in a dialog and returns the chosen products to a FilterListener
 * as a Checklist. A Checklist passed to newInstance sets the selection mode and the ids already
 * chosen. onActivityCreated builds the adapter from them, observes the view model's products and
 * starts loading. Each loaded list is indexed by owner id in products, counted and handed to the
 * adapter. Confirming looks the selected ids up in that map and sends the result before
 * dismissing.
 */
package app.productselection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SearchChipBinding;
import app.model.Checklist;
import app.model2.WeightedGroupRecord;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductSelectionDialog extends DialogFragment {

    public interface FilterListener {
        void onFilterApplied(Checklist data);
    }

    private SearchChipBinding binding;
    private Context context;
    private FilterListener listener;
    private ProductFilterViewModel viewModel;
    private ProductSelectionAdapter adapter;
    /**
     * Shared with the adapter through setSelectedIds, and replaced by the set that each selection
     * callback reports.
     */
    private Set<Long> selectedIds;
    /**
     * Maps owner id to product and is filled from every loaded list, so confirm can turn ids back
     * into records; entries are added or overwritten, never removed.
     */
    private Map<Long,WeightedGroupRecord> products=new HashMap<>();

    private void onCancelClicked(View view){
        this.dismiss();
    }

    private void onConfirmClicked(View view){
        this.confirm();
    }

    /**
     * A false flag comes from a single-mode row tap, so the dialog confirms at once; in multi mode
     * the set is only stored until the confirm chip is pressed.
     */
    private void onSelectionChanged(boolean selectable, Set ids){
        this.selectedIds=ids;
        if(!selectable){
            this.confirm();
        }
    }

    private void onProductsLoaded(List<WeightedGroupRecord> products) {
        cacheProducts(products);
        updateCount(products);
    }

    private void cacheProducts(List<WeightedGroupRecord> products) {
        if(AppUtils.isNotEmpty(products)){
            for(WeightedGroupRecord product:products){
                this.products.put(product.getOwnerId(),product);
            }
        }
    }

    private void restoreSelection(Checklist data){
        if(data==null){
            return;
        }
        if(data.getItems()==null){
            return;
        }
        // Builds a new set from the owner ids of the passed items. With no Checklist or no items,
        // selectedIds stays null and the adapter gets an empty set.
        selectedIds=new HashSet<>();
        for(WeightedGroupRecord item:data.getItems()){
            selectedIds.add(item.getOwnerId());
        }
    }

    public static ProductSelectionDialog newInstance(Checklist data) {
        ProductSelectionDialog fragment = new ProductSelectionDialog();

        // Pass DTO via Bundle
        Bundle args = new Bundle();
        // Stored under "DATA", the key that readArguments looks for.
        args.putSerializable("DATA", data);
        fragment.setArguments(args);

        return fragment;
    }

    // =========================== List ===========================

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The mode is read from the view model at this point, so readArguments must have set
        // hasSelection first.
        adapter = new ProductSelectionAdapter(context,viewModel.getHasSelection(),(selectable,ids)->onSelectionChanged(selectable,ids));
        adapter.setSelectedIds(selectedIds);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        setupList();
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    // =========================== Data Loading ===========================

    private void observeProducts() {
        LiveData<List<WeightedGroupRecord>> data = this.viewModel.getProducts();
        this.observeData(data);
    }

    private void observeData(LiveData<List<WeightedGroupRecord>> data) {
        data.observe(getViewLifecycleOwner(), (to)->this.onProductsLoaded(to));
    }

    private void updateCount(List<WeightedGroupRecord> products){
        // The count shows the full loaded list, not the filtered rows; a null list skips the count
        // text but still reaches the adapter, which treats it as empty.
        if (products != null) {
            binding.textView.setText(UiHelper.formatResource(context, R.string.total_products_tv, products.size()));
        }
        if(this.adapter!=null){
            this.adapter.setAllProducts(products);
        }
    }

    /**
     * Returns null when nothing is selected; otherwise items follow the set's iteration order, and
     * ids with no loaded product are skipped.
     */
    private List<WeightedGroupRecord> collectSelected() {
        List<WeightedGroupRecord> items=null;
        if(AppUtils.isNotEmpty(selectedIds)){
            items=new ArrayList<>();
            for(Long id:selectedIds){
                WeightedGroupRecord item=this.products.get(id);
                if(item!=null){
                    items.add(item);
                }
            }
        }
        return items;
    }

    private void confirm() {
        Checklist data = new Checklist();
        data.setSelected(this.viewModel.getHasSelection());
        data.setItems(collectSelected());
        // listener is used without a null check, so setListener must be called before any confirm.
        listener.onFilterApplied(data);
        dismiss();
    }

    private void readArguments(){
        Bundle args = getArguments();
        if (args != null) {
            // When FILTER_DATE is absent, a null date is passed on to the view model.
            Calendar filterDate=(Calendar) args.getSerializable("FILTER_DATE");
            this.viewModel.setFilterDate(filterDate);
            if (args.containsKey("DATA")) {
                Checklist data = (Checklist) args.getSerializable("DATA");
                if (data != null) {
                    this.viewModel.setHasSelection(data.isSelected());
                    restoreSelection(data);
                }
            }
        }
    }

    protected void setupListeners() {
        binding.chip2.setOnClickListener(v->onCancelClicked(v));
        binding.chip.setOnClickListener(v->onConfirmClicked(v));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProductFilterViewModel.class);
        binding.setItem(viewModel);

        // Expanding and then clearing focus shows the search field open without giving it input
        // focus.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                if(adapter!=null){
                    // Each keystroke reruns the adapter's filter over its full product list.
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

        });

        // Order matters: the arguments set the mode and selection before the adapter is built from
        // them, and the observer is in place before loadProducts starts the query.
        readArguments();
        setupRecyclerView();
        observeProducts();
        setupListeners();
        this.viewModel.loadProducts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    // =========================== Lifecycle ===========================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_selection_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window!=null) {
                // Requested here, before the fragment's view becomes the dialog content, because
                // window features cannot be requested after content is set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        return binding.getRoot();
    }

}
