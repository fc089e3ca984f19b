/*
 * Shows a dialog with a search box over a four-column grid of items, keeps a list of chosen items
 * matched by key, and hands that list to a registered listener. newInstance packs the item list,
 * the preselected list and the single-selection flag into one serializable holder in the
 * arguments. onActivityCreated unpacks them with loadArguments and only then builds the adapter,
 * so the lists are ready when the grid is created. The adapter reports each tap to
 * adapterListener, which edits selectedItems (the same list passed to the adapter). In
 * single-selection mode every tap prunes the list, notifies the listener and closes the dialog.
 */
package com.dalveno.generic.ui.productOrderGridView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ProductOrderGridDialogFragmentBinding;
import app.model.AttendanceReport;
import app.model.IdentifiedEntity;
import app.order.product.FilterViewModel;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class ProductOrderGridDialogFragment extends DialogFragment {
    private FilterViewModel viewModel;
    private ProductOrderGridDialogFragmentBinding binding;
    private Context context;
    private OnSelectionConfirmedListener listener;
    /**
     * items is the full grid content; after loadArguments neither this nor selectedItems is null.
     */
    private List<IdentifiedEntity> items;
    private List<IdentifiedEntity> selectedItems;
    private int selectionMode;
    private boolean singleSelection;
    private ProductBrandAdapter adapter;
    private ProductBrandAdapter.ItemSelectListener adapterListener = new ProductBrandAdapter.ItemSelectListener() {
        // Linear search comparing keys with AppUtils.isLongEqual and skipping null entries; a null
        // item or list gives -1, as does no match.
        private int indexOfSelected(IdentifiedEntity item) {
            if (item == null || selectedItems == null)
                return -1;
            for (int i = 0; i < selectedItems.size(); i++) {
                IdentifiedEntity simpleNamedDTO = selectedItems.get(i);
                if (simpleNamedDTO == null) continue;
                if (AppUtils.isLongEqual(item.getKey(), simpleNamedDTO.getKey())) {
                    return i;
                }
            }
            return -1;
        }

        // Selecting adds the item if its key is absent, or clears the enabled flag of the entry
        // already listed. Deselecting removes the listed entry and re-enables it when it has a
        // key.
        @Override
        public void onItemSelected(IdentifiedEntity item, Boolean isSelected) {
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            int selectedIndex = indexOfSelected(item);
            if (isSelected) {
                if (selectedIndex == -1) {
                    selectedItems.add(item);
                } else {
                    IdentifiedEntity selected = selectedItems.get(selectedIndex);
                    if (selected == null) {
                        selected = item;
                        selectedItems.set(selectedIndex, selected);
                    }
                    // The existing entry is kept rather than adding a duplicate with the same key;
                    // a null slot is first filled with the tapped item.
                    selected.setEnabled(null);
                }
            } else {
                if (selectedIndex != -1) {
                    IdentifiedEntity selected = selectedItems.get(selectedIndex);
                    if (selected != null && selected.getKey() != null) {
                        selectedItems.remove(selectedIndex);
                        selected.setEnabled(true);
                    } else {
                        selectedItems.remove(selectedIndex);
                    }
                    // Reset so that in single-selection mode no entry is kept as the current one;
                    // every entry without a server id is then dropped.
                    selectedIndex = -1;
                }
            }
            if (singleSelection) {
                // keep only the current item; other items from the server stay but get re-enabled
                if (AppUtils.isNotEmpty(selectedItems)) {
                    // Worked example: the list is [A with server id, B without], and the user
                    // selects new item C. C is appended at index 2, so selectedIndex becomes 2.
                    // The loop removes B and re-enables A, which leaves [A, C].
                    selectedIndex = isSelected && selectedIndex == -1 ? selectedItems.size()-1 : selectedIndex;
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        if (i != selectedIndex) {
                            IdentifiedEntity selected = selectedItems.get(i);
                            if (selected == null || selected.getServerId() == null) {
                                selectedItems.remove(i);
                            } else {
                                selected.setEnabled(true);
                            }
                        }
                    }
                }
                // In single-selection mode each tap, select or deselect, ends the dialog.
                notifySelectionAndDismiss();
            }
        }
    };

    /**
     * The AttendanceReport is only a carrier: present holds the items, absent holds the selection,
     * and closed holds the single-selection flag. The "FRAGMENT_DATA_HOLDER" key must match
     * loadArguments.
     */
    public static ProductOrderGridDialogFragment newInstance(List<IdentifiedEntity> itemList, List<IdentifiedEntity> selectedItems, boolean singleSelection) {
        ProductOrderGridDialogFragment f = new ProductOrderGridDialogFragment();

        Bundle args = new Bundle();
        AttendanceReport dto = new AttendanceReport();
        dto.setPresent(itemList);
        dto.setAbsent(selectedItems);
        dto.setClosed(singleSelection);
        args.putSerializable("FRAGMENT_DATA_HOLDER", dto);
        f.setArguments(args);

        return f;
    }

    private void setupRecyclerView() {
        // A four-span grid laid out vertically, so four items per row.
        final LinearLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Needs items and selectedItems from loadArguments; building the adapter earlier would
        // pass null lists.
        adapter = new ProductBrandAdapter(context, adapterListener, items, selectedItems);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The listener receives selectedItems and selectionMode as its additional data; with no
     * listener set the dialog still closes.
     */
    private void notifySelectionAndDismiss() {
        if (listener != null) {
            listener.onSelectionConfirmed(selectedItems, selectionMode);
        }
        dismiss();
    }

    public interface OnSelectionConfirmedListener {
        void onSelectionConfirmed(List<IdentifiedEntity> selectedItems, int additionalData);
    }

    /**
     * The listener lives only in this field, not in the arguments, so it must be set on each
     * instance before taps arrive.
     */
    public void setSelectionListener(OnSelectionConfirmedListener listener) {
        this.listener = listener;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            AttendanceReport dto = (AttendanceReport) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (dto != null) {
                items = dto.getPresent();
                if (dto.getAbsent() != null) {
                    // A copy, so that taps do not change the caller's list.
                    selectedItems = new ArrayList<>(dto.getAbsent());
                }
                singleSelection = dto.isClosed();
            }
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
    }

    private void setupSearchView() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The search listener is installed before the adapter exists, so queries typed
                // before setupRecyclerView are ignored.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        // The search field is expanded and its focus then cleared, so it shows open without
        // raising the keyboard.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus(); // to hide keyboard
        setupSearchView();
        // loadArguments must run before setupRecyclerView, which reads the loaded lists.
        loadArguments();
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_order_grid_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A window feature must be requested before the dialog content is set, which is
                // why this happens here while the view is being created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // In onStart the dialog window exists, so it can be stretched to full width while its
            // height follows the content.
            final int width = WindowManager.LayoutParams.MATCH_PARENT;
            final int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
