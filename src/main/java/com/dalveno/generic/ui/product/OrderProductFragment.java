/*
 * Shows a searchable, chip-filtered, paged product list driven by a ProductViewModel, and hands a
 * tapped product to the host activity. onViewCreated runs a fixed order: find views and build
 * adapters, build the view model from the arguments, attach listeners, then observe LiveData. Both
 * listeners and observers reach into the adapters and the view model, so that order matters. User
 * input (typed text, chip taps, header taps, the filter screen's result) flows into the view
 * model, and its LiveData flows back into the chips, the product rows, the empty state and the
 * search box. The suppressTextWatcher flag is shared by syncSearchText and the text watcher so
 * that text copied in from the view model is not sent straight back to it.
 */
package com.dalveno.generic.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.dashboard.filter.ProductFilter;
import app.util2.AppUtils;

/**
 * Acts as the callback target for both adapters: product rows and group headers call
 * onProductClick and onTypeHeaderClick, and chips call onChipClick.
 */
public class OrderProductFragment extends Fragment implements ProductListAdapter.ProductListListener, ProductChipAdapter.OnChipClickListener {

    private EditText searchInput;
    private ImageView clearSearchButton;
    private RecyclerView chipsRecycler;
    private RecyclerView productsRecycler;
    private LinearLayout emptyStateLayout;
    private TextView emptyTitleView;
    private TextView clearFiltersView;
    private ProductChipAdapter chipAdapter;
    private ProductListAdapter productAdapter;
    private LinearLayoutManager productLayoutManager;
    private ProductViewModel viewModel;

    /**
     * Set only when the host context implements ProductSelectionListener; otherwise it stays null
     * and product taps are silently ignored.
     */
    private ProductSelectionListener listener;

    /**
     * True only while syncSearchText writes into the search box, so the watcher does not echo the
     * view model's own value back to it.
     */
    private boolean suppressTextWatcher;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ProductSelectionListener) {
            listener = (ProductSelectionListener) context;
        }
    }

    /**
     * Sends the current filter under "FILTER_DETAILS"; the edited filter returns in
     * onActivityResult, which matches the same request code 1001.
     */
    private void openFilterScreen() {
        Intent intent = new Intent(
                requireContext(),
                ProductListFilterActivity.class
        );
        intent.putExtra("FILTER_DETAILS", viewModel.getFilter());

        startActivityForResult(intent, 1001);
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
                String text = (s == null) ? "" : s.toString();
                // The clear button is updated even while the watcher is suppressed, so text set
                // from the view model also shows or hides it.
                clearSearchButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);

                if (!suppressTextWatcher && viewModel != null) {
                    viewModel.setSearchText(text);
                }
            }
        });

        clearSearchButton.setOnClickListener(this::clearSearch);

        clearFiltersView.setOnClickListener(this::clearAllFilters);

        productsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Upward and purely horizontal scrolls never trigger paging.
                if (dy <= 0) return;   // only when scrolling DOWN

                if (viewModel == null) return;

                int lastVisible =
                        productLayoutManager.findLastVisibleItemPosition();

                // Example: with 40 rows, the check passes once the last visible position reaches
                // 35. It passes again on every further downward scroll event, so loadMore can be
                // called many times in a row.
                int total =
                        productAdapter.getItemCount();

                // load the next page once the last five items come into view
                if (lastVisible >= total - 5){
                    viewModel.loadMore();
                }

            }
        });
    }

    private void setupViewModel() {
        Bundle arguments = getArguments();
        boolean selectOnly = false;
        Boolean isPrimary = null;
        Boolean forDealerOrder = null;
        ProductGroupDTO productFilter = null;
        DistributorDTO distributorFilter = null;
        if (arguments != null) {
            selectOnly = arguments.getBoolean("SELECT_ONLY", false);
            // A missing key leaves the value null rather than false, so the factory can tell "not
            // given" apart from an explicit false.
            isPrimary = arguments.containsKey("IS_PRIMARY")
                    ? arguments.getBoolean("IS_PRIMARY")
                    : null;
            forDealerOrder = arguments.containsKey("FOR_DEALER_ORDER")
                    ? arguments.getBoolean("FOR_DEALER_ORDER")
                    : null;
            // A value stored under these keys with a different type makes the cast throw
            // ClassCastException.
            productFilter = (ProductGroupDTO) arguments.getSerializable(
                    "PRODUCT_GROUP_KEY"
            );
            distributorFilter = (DistributorDTO) arguments.getSerializable(
                    "DISTRIBUTOR_DETAILS_KEY"
            );
        }

        ProductViewModel.ProductViewModelFactory factory =
                new ProductViewModel.ProductViewModelFactory(
                        requireActivity().getApplication(),
                        selectOnly,
                        isPrimary,
                        forDealerOrder,
                        productFilter,
                        distributorFilter
                );

        // The provider is scoped to this fragment, and the factory is used only when no instance
        // exists yet, so the arguments matter only on first creation.
        viewModel = new ViewModelProvider(this, factory).get(ProductViewModel.class);
    }

    private void initViews(View view) {
        searchInput = view.findViewById(R.id.et_search);
        clearSearchButton = view.findViewById(R.id.iv_clear_search);
        chipsRecycler = view.findViewById(R.id.rv_chips);
        productsRecycler = view.findViewById(R.id.rv_products);
        emptyStateLayout = view.findViewById(R.id.ll_empty_state);
        emptyTitleView = view.findViewById(R.id.tv_empty_title);
        clearFiltersView = view.findViewById(R.id.tv_clear_search_filters);

        chipAdapter = new ProductChipAdapter(requireContext(), this);
        chipsRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        chipsRecycler.setAdapter(chipAdapter);
        productAdapter = new com.dalveno.generic.ui.product.ProductListAdapter(requireContext(), this);
        productLayoutManager =new LinearLayoutManager(requireContext());
        productsRecycler.setLayoutManager(productLayoutManager);
        productsRecycler.setAdapter(productAdapter);
        // The adapter doubles as the decoration's StickyHeaderCallback, so the pinned header reads
        // the same rows as the list.
        productsRecycler.addItemDecoration(new StickyHeaderDecoration(productAdapter));
    }

    private void clearSearch(View v) {
        // Clearing the text fires the watcher, which sends an empty search text to the view model.
        searchInput.setText("");
    }

    private void clearAllFilters(View v) {
        // The search text is cleared first, through the watcher, and clearFilters runs after it.
        searchInput.setText("");
        if (viewModel != null) {
            viewModel.clearFilters();
        }
    }

    private void onChipsChanged(List<String> typeNames) {
        // The currently selected group is passed so the chip stays highlighted after the chip list
        // is rebuilt; it is null before any selection.
        chipAdapter.updateItems(typeNames, viewModel.getSelectedGroup().getValue());
    }

    /**
     * The value received is the view model's selected group, which is matched to a chip.
     */
    private void onSearchTermChanged(String groupName) {
        chipAdapter.setSelectedChip(groupName);
    }

    private void onProductsChanged(List<ProductListAdapter.ProductListItem> items) {
        productAdapter.updateItems(items);
    }

    public static OrderProductFragment newInstance(Bundle args) {

        OrderProductFragment fragment = new OrderProductFragment();

        fragment.setArguments(args);

        return fragment;
    }

    private void updateEmptyState(Boolean isEmpty) {
        if (AppUtils.isTrue(isEmpty)) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            productsRecycler.setVisibility(View.GONE);
            // Example: with "abc" typed, the title becomes the no-results string formatted with
            // "abc"; with an empty box, the plain no-products title is used.
            String typedText = (searchInput.getText() == null) ? "" : searchInput.getText().toString();
            if (typedText.isEmpty()) {
                emptyTitleView.setText(getString(R.string.op_v2_no_products_title));
            } else {
                emptyTitleView.setText(getString(R.string.op_v2_no_results_title, typedText));
            }
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            productsRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void observeViewModel() {
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and are added again for a new view.
        viewModel.getTypeNames().observe(getViewLifecycleOwner(), this::onChipsChanged);
        viewModel.getSelectedGroup().observe(getViewLifecycleOwner(), this::onSearchTermChanged);
        viewModel.getItems().observe(getViewLifecycleOwner(), this::onProductsChanged);
        viewModel.getEmpty().observe(getViewLifecycleOwner(), this::updateEmptyState);
        viewModel.getSearchText().observe(getViewLifecycleOwner(), this::syncSearchText);
    }

    /**
     * Example: if the view model holds "milk" and the box holds "mil", the box is set to "milk"
     * and the cursor moves to the end. If both already hold "milk", nothing is written, which
     * keeps the user's cursor where it is.
     */
    private void syncSearchText(String serverValue) {
        String local =
                searchInput.getText() == null
                        ? ""
                        : searchInput.getText().toString();

        String remote = serverValue == null ? "" : serverValue;

        if (!local.equals(remote)) {
            suppressTextWatcher = true;

            searchInput.setText(remote);
            searchInput.setSelection(remote.length());

            suppressTextWatcher = false;
        }
    }

    @Override
    public void onTypeHeaderClick(String typeCode) {
        viewModel.toggleType(typeCode);
    }

    @Override
    public void onProductClick(ProductDTO product) {
        if (listener != null) {
            listener.onProductSelected(product);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other requests, cancelled results and results without data are passed over without
        // changing the filter.
        if (requestCode == 1001
                && resultCode == Activity.RESULT_OK
                && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ProductFilter filter =
                        (ProductFilter) bundle.getSerializable(
                                "FILTER_DETAILS"
                        );

                // Apply updated filter immediately
                if (filter == null) filter = new ProductFilter();
                // A result with no filter extra applies a new default ProductFilter rather than
                // keeping the previous one.
                viewModel.applyFilter(filter);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected would
        // not be invoked.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_order_product, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The inflated search action is hidden; typed search goes through the fragment's own
        // search box.
        if (searchItem != null) searchItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            openFilterScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because the listeners and observers use the views and adapters
        // it creates, and setupViewModel must run before observeViewModel.
        initViews(view);
        setupViewModel();
        setupListeners();
        observeViewModel();
    }

    @Override
    public void onChipClick(String BY) {
        viewModel.selectGroup(BY);
    }

    /**
     * Implemented by the hosting activity to receive the product chosen in the list.
     */
    public interface ProductSelectionListener {
        void onProductSelected(ProductDTO product);
    }
}
