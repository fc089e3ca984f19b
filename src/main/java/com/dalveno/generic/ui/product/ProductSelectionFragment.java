/*
 * Runs a product picker screen: it turns view-model state into a chip row, a sectioned product
 * list, an empty-state panel and a selection bar, and sends every tap back to the view model. On
 * view creation it binds views and adapters, builds the view model from the fragment arguments,
 * then attaches listeners and LiveData observers, which all rely on the first two steps. Search
 * text flows both ways between the input and the view model, with a flag that stops echo loops.
 * Filter criteria go to a separate activity and come back through onActivityResult, while the host
 * may listen for review requests and read the selection back.
 */
package com.dalveno.generic.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.robiSfa.R;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dashboard.filter.ProductFilter;
import app.model.ProductPriceList;
import app.util2.AppUtils;

/**
 * Product selection screen. Filters, grouping, search and totals are
 * all derived from {@link ProductListViewModel}.
 */
public class ProductSelectionFragment extends Fragment implements
        ProductSelectionAdapter.OnProductActionListener,
        ProductChipAdapter.OnChipClickListener {

    /**
     * Tags the filter activity launch so onActivityResult can tell its result apart from other
     * results the fragment receives.
     */
    private static final int FILTER_REQUEST_CODE = 1001;

    private EditText searchInput;
    private ImageView clearSearchButton;
    private RecyclerView chipsRecycler;
    private RecyclerView productsRecycler;
    private LinearLayout emptyStateLayout;
    private TextView emptyTitle;
    private TextView clearFiltersButton;
    private LinearLayout bottomBar;
    private TextView selectedCountText;
    private TextView selectedSummaryText;
    private TextView reviewOrderButton;

    private ProductListViewModel viewModel;
    private ProductChipAdapter chipsAdapter;
    private ProductSelectionAdapter productsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null when the host activity does not implement the interface, in which case the review
     * button does nothing.
     */
    private ReviewOrderListener reviewOrderListener;
    /**
     * True only while syncSearchText is writing into the input, so afterTextChanged skips
     * forwarding that write.
     */
    private boolean updatingSearchText;

    /**
     * The current search state goes out under "FILTER_DETAILS", the same key onActivityResult
     * reads the edited criteria from.
     */
    private void openFilter() {
        Intent filterIntent = new Intent(requireContext(), ProductListFilterActivity.class);
        filterIntent.putExtra("FILTER_DETAILS", viewModel.getSearchState());
        startActivityForResult(filterIntent, FILTER_REQUEST_CODE);
    }

    private void setupListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s == null ? "" : s.toString();
                // The clear icon follows the text even during a programmatic sync, so it stays
                // correct when the view model changes the search.
                clearSearchButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // User edits, including the empty string from the clear buttons, reach the view
                // model here, but not the echo of syncSearchText.
                if (!updatingSearchText && viewModel != null) {
                    viewModel.setSearchText(text);
                }
            }
        });
        clearSearchButton.setOnClickListener(this::onClearSearchClick);
        clearFiltersButton.setOnClickListener(this::onClearFiltersClick);
        reviewOrderButton.setOnClickListener(this::onReviewOrderClick);
        productsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can request more items; upward scrolls and layout passes
                // with dy of zero are ignored.
                if (dy <= 0 || viewModel == null) {
                    return;
                }
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                int itemCount = productsAdapter.getItemCount();
                // Paging starts within the last five rows: with 40 items, reaching position 35
                // triggers loadMoreItems, and it fires again on every further downward scroll
                // event while still in that range.
                if (lastVisible >= itemCount - 5) {
                    viewModel.loadMoreItems();
                }
            }
        });
    }

    private void setupViewModel() {
        Bundle arguments = getArguments();
        // Defaults used when there are no arguments: select-only off, both flags null, no group,
        // distributor or previous order, and an empty preselected set.
        boolean selectOnly = false;
        Boolean isPrimary = null;
        Boolean forDealerOrder = null;
        ProductGroupDTO productGroup = null;
        DistributorDTO distributorDetails = null;
        Map<Long, Double> initialQuantities = null;
        Set<Long> preselectedProductIds = new HashSet<>();
        if (arguments != null) {
            selectOnly = arguments.getBoolean("SELECT_ONLY", false);
            // containsKey keeps an absent flag as null instead of letting getBoolean turn it into
            // false.
            if (arguments.containsKey("IS_PRIMARY")) {
                isPrimary = arguments.getBoolean("IS_PRIMARY");
            }
            if (arguments.containsKey("FOR_DEALER_ORDER")) {
                forDealerOrder = arguments.getBoolean("FOR_DEALER_ORDER");
            }
            productGroup = (ProductGroupDTO) arguments.getSerializable("PRODUCT_GROUP_KEY");
            distributorDetails = (DistributorDTO) arguments.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            // A previous order supplies both the IDs to preselect (skipping null products and null
            // IDs) and its price map as the starting quantities.
            if (arguments.containsKey("ORDER_DATA_KEY")) {
                ProductPriceList prvOrderData = (ProductPriceList) arguments.getSerializable("ORDER_DATA_KEY");
                if (prvOrderData != null && prvOrderData.getProducts() != null) {
                    for (ProductDTO product : prvOrderData.getProducts()) {
                        if (product != null && product.getId() != null) {
                            preselectedProductIds.add(product.getId());
                        }
                    }
                }
                if (prvOrderData != null) {
                    initialQuantities = prvOrderData.getPrices();
                }
            }
        }
        ProductListViewModel.ProductListViewModelFactory factory =
                new ProductListViewModel.ProductListViewModelFactory(
                        requireActivity().getApplication(),
                        selectOnly,
                        isPrimary,
                        forDealerOrder,
                        productGroup,
                        distributorDetails,
                        preselectedProductIds,
                        initialQuantities
                );
        // The factory is used only when this fragment has no stored instance yet, so arguments
        // read on a later view creation do not replace an existing view model.
        viewModel = new ViewModelProvider(this, factory).get(ProductListViewModel.class);
    }

    private void bindViews(@NonNull View rootView) {
        searchInput = rootView.findViewById(R.id.et_search);
        clearSearchButton = rootView.findViewById(R.id.iv_clear_search);
        chipsRecycler = rootView.findViewById(R.id.rv_chips);
        productsRecycler = rootView.findViewById(R.id.rv_products);
        emptyStateLayout = rootView.findViewById(R.id.ll_empty_state);
        emptyTitle = rootView.findViewById(R.id.tv_empty_title);
        clearFiltersButton = rootView.findViewById(R.id.tv_clear_search_filters);
        bottomBar = rootView.findViewById(R.id.ll_bottom_bar);
        selectedCountText = rootView.findViewById(R.id.tv_selected_count);
        selectedSummaryText = rootView.findViewById(R.id.tv_selected_summary);
        reviewOrderButton = rootView.findViewById(R.id.tv_review_order);

        // Adapters are created here, and observers use them at once, so bindViews must run before
        // observeViewModel.
        chipsAdapter = new ProductChipAdapter(requireContext(), this);
        chipsRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        chipsRecycler.setAdapter(chipsAdapter);

        productsAdapter = new ProductSelectionAdapter(requireContext(), this);
        layoutManager = new LinearLayoutManager(requireContext());
        productsRecycler.setLayoutManager(layoutManager);
        productsRecycler.setAdapter(productsAdapter);
        // The sticky header decoration reads from the same adapter that holds the list items, so
        // headers follow submitItems updates.
        productsRecycler.addItemDecoration(new StickyHeaderDecoration(productsAdapter));
    }

    private void onClearSearchClick(View view) {
        // Clearing the field goes through the text watcher, which sends the empty search to the
        // view model.
        searchInput.setText("");
    }

    private void onClearFiltersClick(View view) {
        // The search is cleared first and passes through the watcher, then reset restores the rest
        // of the view-model state.
        searchInput.setText("");
        if (viewModel != null) {
            viewModel.reset();
        }
    }

    private void onReviewOrderClick(View view) {
        if (reviewOrderListener != null) {
            reviewOrderListener.onReviewOrderRequested();
        }
    }

    private void applyEnteredQuantity(EditText input, ProductDTO product, DialogInterface dialog, int which) {
        // Blank or unparseable input becomes 0, so "abc" or an empty field sets the quantity to
        // zero while "2.5" sets 2.5.
        String value = input.getText() == null ? "" : input.getText().toString().trim();
        double quantity;
        try {
            quantity = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (viewModel != null) {
            viewModel.setQuantity(product, quantity);
        }
    }

    private void updateChips(List<String> groups) {
        // The current selected group is passed along so the highlighted chip survives a change in
        // the group list.
        chipsAdapter.updateItems(groups, viewModel.getSelectedGroupData().getValue());
    }

    private void updateSearchChip(String selectedGroup) {
        chipsAdapter.setSelectedChip(selectedGroup);
    }

    private void updateProducts(List<ProductSelectionAdapter.ListItem> items) {
        productsAdapter.submitItems(items);
    }

    public static ProductSelectionFragment newInstance(Bundle bundle) {
        ProductSelectionFragment fragment = new ProductSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateSelectionBar(ProductListViewModel.SelectionSummary summary) {
        // A null summary or one without a selection hides the bar.
        if (summary == null || !summary.hasSelection) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        bottomBar.setVisibility(View.VISIBLE);
        int count = summary.count;
        // Exactly one item takes the singular string and every other count takes the plural one.
        int textRes = count == 1 ? R.string.op_v2_item_selected : R.string.op_v2_items_selected;
        selectedCountText.setText(getString(textRes, count));
        selectedSummaryText.setText(getString(R.string.op_v2_selection_summary, summary.totalQuantity, summary.totalAmount));
    }

    private void updateEmptyState(Boolean isEmpty) {
        if (AppUtils.isTrue(isEmpty)) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            productsRecycler.setVisibility(View.GONE);
            // The title depends on the live search text: an empty field shows the no-products
            // title, while "soap" shows the no-results title filled with "soap".
            String searchText = searchInput.getText() == null ? "" : searchInput.getText().toString();
            if (searchText.isEmpty()) {
                emptyTitle.setText(getString(R.string.op_v2_no_products_title));
            } else {
                emptyTitle.setText(getString(R.string.op_v2_no_results_title, searchText));
            }
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            productsRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void showQuantityDialog(ProductDTO product, double initialQty) {
        // A null product opens no dialog.
        if (product == null) return;
        Context context = requireContext();

        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Select-all on focus lets the shown quantity be replaced by typing over it.
        input.setText(AppUtils.formatWithPattern(initialQty, "#,##0.##"));
        input.setSelectAllOnFocus(true);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        LinearLayout inputWrapper = new LinearLayout(context);
        // Padding values are raw pixels, not density-scaled.
        inputWrapper.setPadding(64, 32, 64, 16);
        inputWrapper.addView(input);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setPadding(64, 40, 64, 8);

        TextView productNameView = new TextView(context);
        productNameView.setText(product.getName());
        productNameView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        productNameView.setTextSize(18);
        productNameView.setTypeface(null, android.graphics.Typeface.BOLD);
        titleLayout.addView(productNameView);

        // The code line is added only when normalizeText returns a value.
        String skuCode = AppUtils.normalizeText(product.getCode());
        if (skuCode != null) {
            TextView codeView = new TextView(context);
            codeView.setText(skuCode);
            codeView.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
            codeView.setTextSize(13);
            titleLayout.addView(codeView);
        }

        // OK hands the typed text to applyEnteredQuantity, while Cancel has no listener and only
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setCustomTitle(titleLayout)
                .setMessage(R.string.order_product_list_grid_enter_quantity)
                .setView(inputWrapper)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        applyEnteredQuantity(input, product, dialog, which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void observeViewModel() {
        // Every observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is attached anew on the next onViewCreated.
        viewModel.getGroupNamesData().observe(getViewLifecycleOwner(), this::updateChips);
        viewModel.getSelectedGroupData().observe(getViewLifecycleOwner(), this::updateSearchChip);
        viewModel.getItemsData().observe(getViewLifecycleOwner(), this::updateProducts);
        viewModel.getSummaryData().observe(getViewLifecycleOwner(), this::updateSelectionBar);
        viewModel.getEmptyData().observe(getViewLifecycleOwner(), this::updateEmptyState);
        viewModel.getSearchTextData().observe(getViewLifecycleOwner(), this::syncSearchText);
        viewModel.getOrderFlagData().observe(getViewLifecycleOwner(), this::onFilterAvailabilityChanged);
        viewModel.getEditFlagData().observe(getViewLifecycleOwner(), this::onGridAvailabilityChanged);
    }

    private void syncSearchText(String text) {
        String currentText = searchInput.getText() == null ? "" : searchInput.getText().toString();
        String targetText = text == null ? "" : text;
        // Equal text returns early, which avoids moving the caret and a redundant watcher pass.
        if (currentText.equals(targetText)) {
            return;
        }
        // Keep the text watcher from pushing this change back to the view model
        updatingSearchText = true;
        searchInput.setText(targetText);
        // The caret moves to the end of the new text.
        searchInput.setSelection(targetText.length());
        updatingSearchText = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and results without an intent are ignored.
        if (requestCode != FILTER_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            ProductFilter criteria = (ProductFilter) bundle.getSerializable("FILTER_DETAILS");
            // Missing criteria become a default ProductFilter, so any result carrying extras
            // applies some criteria.
            if (criteria == null) {
                criteria = new ProductFilter();
            }
            viewModel.applyCriteria(criteria);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity receives review requests only if it implements ReviewOrderListener.
        if (context instanceof ReviewOrderListener) {
            reviewOrderListener = (ReviewOrderListener) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Search, grid and list items are always hidden, and only the filter item can show,
        // depending on the current order flag.
        inflater.inflate(R.menu.order_product_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) searchMenuItem.setVisible(false);
        MenuItem gridMenuItem = menu.findItem(R.id.action_grid);
        if (gridMenuItem != null) gridMenuItem.setVisible(false);
        MenuItem listMenuItem = menu.findItem(R.id.action_list);
        if (listMenuItem != null) listMenuItem.setVisible(false);
        MenuItem filterMenuItem = menu.findItem(R.id.action_filter);
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(AppUtils.isTrue(viewModel.getOrderFlagData().getValue()));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registers for the options menu so onCreateOptionsMenu and onOptionsItemSelected get
        // called.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_order_product_multiple_selection_v2, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Returning true marks the filter item as handled, and any other item is passed to the
            // superclass.
            openFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Views and adapters come first, then the view model, and only then listeners and
        // observers, which use both.
        setupViewModel();
        setupListeners();
        observeViewModel();
    }

    @Override
    public void onChipClick(String groupName) {
        // Chip taps choose a group, while header taps below toggle a label, each through the view
        // model.
        viewModel.selectGroup(groupName);
    }

    @Override
    public void onHeaderClick(String groupName) {
        viewModel.toggleLabel(groupName);
    }

    @Override
    public void onAddClick(ProductDTO product) {
        // Add, plus and minus all go straight to the view model, and the updated rows and totals
        // come back through the observers.
        viewModel.selectProduct(product);
    }

    @Override
    public void onQuantityClick(ProductDTO product, double quantity) {
        // A quantity tap opens an editable dialog prefilled with the current amount instead of
        // changing it directly.
        showQuantityDialog(product, quantity);
    }

    @Override
    public void onPlusClick(ProductDTO product) {
        viewModel.incrementProduct(product);
    }

    @Override
    public void onMinusClick(ProductDTO product) {
        viewModel.decrementProduct(product);
    }

    private void onFilterAvailabilityChanged(Boolean isVisible) {
        // The flag value is ignored; invalidating the menu makes onCreateOptionsMenu run again,
        // which reads the flag itself.
        requireActivity().invalidateOptionsMenu();
    }

    private void onGridAvailabilityChanged(Boolean isVisible) {
        // Has the same effect as the filter flag: the edit flag only triggers a menu rebuild.
        requireActivity().invalidateOptionsMenu();
    }

    @Nullable
    List<ProductDTO> getSelectedProducts() {
        // Returns null before onViewCreated has created the view model.
        return viewModel != null ? viewModel.getSelectedProducts() : null;
    }

    @Nullable
    Map<Long, Double> getSelectedQuantities() {
        // Quantities come from the view model's modified set, and the result is null before the
        // view model exists.
        return viewModel != null ? viewModel.getModifiedQuantities() : null;
    }

    /**
     * Implemented by the host activity to take over when the review button is pressed.
     */
    public interface ReviewOrderListener {
        void onReviewOrderRequested();
    }
}
