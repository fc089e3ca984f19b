/*
 * Backs a product picker screen. It loads products through ProductDao on the disk executor, using
 * criteria built from the order mode and the primary and secondary flags. On the main executor it
 * groups the products into group names and labels, then publishes header and product rows, group
 * names, an empty flag and a selection summary through LiveData. Each user action (search text,
 * group choice, label toggle, paging, quantity change) updates the selection or view state and
 * republishes through updateItems and updateSummary. selectedIds decides what is selected, and
 * each mutator keeps quantities, selectedProducts and modifiedIds in step with it.
 */
package com.dalveno.generic.ui.product;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.dao.ProductDao;
import app.executor.ExecutorProvider;
import app.dashboard.filter.ProductFilter;
import app.util2.AppUtils;

/**
 * View model for the product selection list.
 *
 * <p>Owns grouping, search state, paging state, selected ids, and quantity edits.
 */
public class ProductListViewModel extends AndroidViewModel {

    /**
     * Serves both as the first entry of the group list and as the selectedGroup value meaning that
     * every label is shown; rebuildGroups and sortedGroupNames depend on this.
     */
    private static final String DEFAULT_GROUP_NAME = "All";
    /**
     * Fallback name used when a product has no group name or no type name.
     */
    private static final String OTHERS = "Others";
    private static final String EMPTY = "";
    /**
     * Shorter text, after trimming, does not filter at all, so "ab" shows the full list and "abc"
     * starts filtering.
     */
    private static final int MIN_SEARCH_LENGTH = 3;
    /**
     * An expanded label shows pageCount times this many rows. With 450 matches, page 1 shows 200,
     * page 2 shows 400 and page 3 shows all 450.
     */
    private static final int PAGE_SIZE = 200;
    private static final int DEFAULT_PAGE = 1;
    private static final double DOUBLE_ZERO = 0.0;

    private final ExecutorProvider executors = new ExecutorProvider();
    private final boolean orderMode;
    private final Boolean isPrimary;
    private final Boolean isSecondary;
    private final ProductGroupDTO productGroup;
    private final DistributorDTO distributor;
    /**
     * Rebuilt on every load. selectedProducts is checked before this map, so picked products stay
     * resolvable after a filter change drops them from the results.
     */
    private final Map<Long, ProductDTO> productsById = new HashMap<>();
    /**
     * Used only when not searching; toggleLabel keeps at most one label in it.
     */
    private final Set<String> selectedLabels = new HashSet<>();
    /**
     * Used only while searching, and records the labels the user collapsed.
     */
    private final Set<String> deselectedLabels = new HashSet<>();
    /**
     * Pages shown per label; a missing entry means page 1.
     */
    private final Map<String, Integer> pageCounts = new HashMap<>();
    private final Set<Long> selectedIds = new HashSet<>();
    private final Map<Long, ProductDTO> selectedProducts = new HashMap<>();
    /**
     * A missing entry reads as 1 through getQuantity.
     */
    private final Map<Long, Double> quantities = new HashMap<>();
    /**
     * Ids whose quantity was set or changed on this screen; getModifiedQuantities reports only
     * these.
     */
    private final Set<Long> modifiedIds = new HashSet<>();
    private final androidx.lifecycle.MutableLiveData<List<String>> groupNamesData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<String> selectedGroupData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<List<ProductSelectionAdapter.ListItem>> itemsData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<SelectionSummary> summaryData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> emptyData = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    private final androidx.lifecycle.MutableLiveData<String> searchTextData = new androidx.lifecycle.MutableLiveData<>(EMPTY);
    private final androidx.lifecycle.MutableLiveData<Boolean> loadingData = new androidx.lifecycle.MutableLiveData<>(Boolean.TRUE);
    private final androidx.lifecycle.MutableLiveData<Boolean> orderFlagData = new androidx.lifecycle.MutableLiveData<>(Boolean.TRUE);
    private final androidx.lifecycle.MutableLiveData<Boolean> editFlagData = new androidx.lifecycle.MutableLiveData<>(Boolean.TRUE);
    /**
     * Maps a group name to its labels. After a rebuild the first key is "All" with a null value.
     */
    private Map<String, List<String>> typeNamesByGroup;
    /**
     * Maps a label to its products in load order.
     */
    private Map<String, List<ProductDTO>> productsByLabel;
    private List<ProductDTO> products;
    /**
     * Labels shown by the last updateItems, in display order; loadMoreItems walks this list.
     */
    private List<String> visibleGroups = new ArrayList<>();
    private ProductFilter searchState;
    private String selectedGroup = DEFAULT_GROUP_NAME;
    private String searchText = EMPTY;
    private boolean hasProductTypes;
    private boolean loaded;

    public ProductListViewModel(
            Application application,
            boolean orderMode,
            Boolean isPrimary,
            Boolean isSecondary,
            ProductGroupDTO productGroup,
            DistributorDTO distributor,
            Set<Long> selectedIds,
            Map<Long, Double> quantities
    ) {
        super(application);
        this.orderMode = orderMode;
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.productGroup = productGroup;
        this.distributor = distributor;
        // Each non-null id gets a positive quantity. For example, {5: 0.0} becomes 1.0 and {5:
        // 3.0} stays 3.0. selectedProducts stays empty until rebuildGroups finds these ids among
        // the loaded products.
        if (selectedIds != null) {
            this.selectedIds.addAll(selectedIds);
            for (Long id : selectedIds) if (id != null) this.quantities.put(id, resolveQuantity(quantities, id));
        }
        selectedGroupData.setValue(selectedGroup);
        startLoading();
    }

    /**
     * Groups the loaded products by screen label and group name.
     */
    private void rebuildGroups() {
        // Product group + product type -> screen label; product group -> its screen labels.
        typeNamesByGroup = new TreeMap<>(String::compareToIgnoreCase);
        productsByLabel = new LinkedHashMap<>();
        productsById.clear();
        // With no result, only "All" is offered and productsByLabel stays empty, so updateItems
        // shows the empty state.
        if (products == null) {
            typeNamesByGroup = new LinkedHashMap<>();
            typeNamesByGroup.put(DEFAULT_GROUP_NAME, null);
            return;
        }
        // Scanned first so that every label uses one format. If any product has a type name, all
        // labels read "Group - Type", so a product in group "Soap" with no type gets "Soap -
        // Others".
        hasProductTypes = false;
        for (ProductDTO product : products) {
            if (product != null && product.getProductType() != null && AppUtils.hasNonEmptyText(product.getProductType().getProductTypeName())) {
                hasProductTypes = true; break;
            }
        }
        for (ProductDTO product : products) {
            if (product == null) continue;
            String groupName = product.getProductGroup() != null && product.getProductGroup().getName() != null ? product.getProductGroup().getName() : OTHERS;
            String typeName = product.getProductType() != null && product.getProductType().getProductTypeName() != null ? product.getProductType().getProductTypeName() : OTHERS;
            String label = hasProductTypes ? groupName + " - " + typeName : groupName;
            // The lookup ignores case here, so group names that differ only in case share one
            // entry, while their labels stay distinct in productsByLabel.
            List<String> typeNames = typeNamesByGroup.get(groupName);
            if (typeNames == null) typeNames = new ArrayList<>();
            // The contains check keeps each label once per group.
            if (!typeNames.contains(label)) typeNames.add(label);
            typeNamesByGroup.put(groupName, typeNames);
            List<ProductDTO> groupedProducts = productsByLabel.get(label);
            if (groupedProducts == null) groupedProducts = new ArrayList<>();
            groupedProducts.add(product);
            productsByLabel.put(label, groupedProducts);
            if (product.getId() != null) {
                productsById.put(product.getId(), product);
                // Preselected ids get their product objects here, so the summary can price them.
                if (selectedIds.contains(product.getId())) selectedProducts.put(product.getId(), product);
            }
        }
        // The groups are copied into a LinkedHashMap so that "All" comes first and the rest follow
        // in case-insensitive order. Groups "beta" and "Alpha" become All, Alpha, beta.
        try {
            Map<String, List<String>> sortedTypes = new TreeMap<>(String::compareToIgnoreCase);
            sortedTypes.putAll(typeNamesByGroup);
            typeNamesByGroup = new LinkedHashMap<>();
            typeNamesByGroup.put(DEFAULT_GROUP_NAME, null);
            typeNamesByGroup.putAll(sortedTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the given positive quantity, or 1 when none is given.
     */
    private double resolveQuantity(Map<Long, Double> selectedProductQuantities, Long id) {
        Double quantity = selectedProductQuantities == null ? null : selectedProductQuantities.get(id);
        return quantity != null && quantity > DOUBLE_ZERO ? quantity : 1d;
    }

    /**
     * Trims before counting, so "  ab " counts as 2 characters and does not start a search.
     */
    private boolean isSearching() {
        return searchText != null && searchText.trim().length() >= MIN_SEARCH_LENGTH;
    }

    /**
     * While searching, labels are expanded unless collapsed; otherwise only the chosen label is expanded.
     */
    private boolean isGroupSelected(String label, boolean searching) {
        return searching ? !deselectedLabels.contains(label) : selectedLabels.contains(label);
    }

    /**
     * loaded is set before updateItems, so an empty result raises the empty flag instead of
     * leaving it false. setValue needs the main thread, which is why this runs from the main
     * executor.
     */
    private void onGroupsLoaded() {
        loaded = true;
        loadingData.setValue(Boolean.FALSE);
        groupNamesData.setValue(new ArrayList<>(typeNamesByGroup.keySet()));
        updateItems();
        updateSummary();
    }

    private void loadProducts() {
        Context context = getApplication().getApplicationContext();
        ProductDao dao = new ProductDao(context);
        SearchCriteriaDTO criteria = buildCriteria();
        // The filter is created lazily, and productGroup is stamped onto it on every load,
        // including a filter handed in through applyCriteria.
        if (searchState == null) searchState = new ProductFilter();
        searchState.setProductGroup(productGroup);
        // The search runs on the background executor. The maps are rebuilt and published to the UI
        // on the main thread.
        List<ProductDTO> result = dao.search(criteria, searchState);
        executors.getMainThreadExecutor().execute(() -> { products = result; rebuildGroups(); onGroupsLoaded(); });
    }

    private void startLoading() {
        // Raises the loading flag before the search is queued. Each call queues another search,
        // and each finished search replaces products and rebuilds all the maps.
        loadingData.postValue(Boolean.TRUE);
        executors.getDiskIoExecutor().execute(this::loadProducts);
    }

    /**
     * Expects text that is already trimmed and lowercased, and matches it as a substring of the
     * name, code, type name or group name. "sha" matches a product named "Shampoo".
     */
    private boolean matchesSearch(ProductDTO product, String text) {
        if (product == null) return false;
        if (containsIgnoreCase(product.getName(), text)) return true;
        if (containsIgnoreCase(product.getCode(), text)) return true;
        if (product.getProductType() != null && containsIgnoreCase(product.getProductType().getProductTypeName(), text)) return true;
        return product.getProductGroup() != null && containsIgnoreCase(product.getProductGroup().getName(), text);
    }

    /**
     * Sums the quantities of the selected products in the given list.
     */
    private double totalQuantity(List<ProductDTO> products) {
        // Unselected products add nothing, so a header shows the selected quantity within its
        // matched rows only.
        double total = DOUBLE_ZERO;
        for (ProductDTO product : products) {
            if (product != null && product.getId() != null && selectedIds.contains(product.getId())) {
                total += getQuantity(product.getId());
            }
        }
        return total;
    }

    private void updateSummary() {
        // Iterates selectedIds, so products outside the current results still count. An id with no
        // known product adds its quantity but no amount. For example, quantities 2 and 3 at prices
        // 10.5 and 4 give "5" and "33".
        int count = selectedIds.size();
        double quantity = DOUBLE_ZERO;
        double amount = DOUBLE_ZERO;
        for (Long id : selectedIds) {
            ProductDTO product = findProduct(id);
            double selectedQuantity = getQuantity(id);
            quantity += selectedQuantity;
            if (product != null) amount += selectedQuantity * getPrice(product);
        }
        summaryData.postValue(new SelectionSummary(count > 0, count, formatNumber(quantity), formatNumber(amount)));
    }

    private void updateItems() {
        // While searching, labels are expanded unless collapsed; otherwise only the chosen label is expanded.
        List<ProductSelectionAdapter.ListItem> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Before the first load finishes loaded is false, so the empty state is not shown while
        // loading.
        if (productsByLabel == null || productsByLabel.isEmpty()) {
            visibleGroups = names;
            itemsData.postValue(items);
            emptyData.postValue(loaded);
            return;
        }
        String searchTextValue = searchText == null ? EMPTY : searchText.trim().toLowerCase(Locale.ROOT);
        boolean searching = searchTextValue.length() >= MIN_SEARCH_LENGTH;
        // Labels come from the selected group in case-insensitive order. While searching, a label
        // with no matching product is left out, header included.
        for (String name : sortedGroupNames(selectedGroup)) {
            List<ProductDTO> groupProducts = productsByLabel.get(name);
            if (groupProducts == null || groupProducts.isEmpty()) continue;
            List<ProductDTO> matched = groupProducts;
            if (searching) {
                matched = new ArrayList<>();
                for (ProductDTO product : groupProducts) if (matchesSearch(product, searchTextValue)) matched.add(product);
                if (matched.isEmpty()) continue;
            }
            names.add(name);
            boolean selected = isGroupSelected(name, searching);
            // The header count and quantity cover only the matched products, not the whole label.
            items.add(ProductSelectionAdapter.ListItem.createHeader(name, formatGroupLabel(name), matched.size(), selected, totalQuantity(matched)));
            if (!selected) continue;
            // Clamped to the matched size. Page 2 of a label with 350 matches shows 350 rows, not
            // 400.
            int visibleCount = Math.min(getPageCount(name) * PAGE_SIZE, matched.size());
            for (int i = 0; i < visibleCount; i++) items.add(createProductItem(matched.get(i)));
        }
        visibleGroups = names;
        itemsData.postValue(items);
        emptyData.postValue(visibleGroups.isEmpty());
    }

    private ProductDTO findProduct(Long id) {
        // Checked first, so a product picked earlier is found even when the current load does not
        // contain it.
        ProductDTO product = selectedProducts.get(id);
        return product != null ? product : productsById.get(id);
    }

    /**
     * Returns the labels shown for the given group, or all labels for the default group.
     */
    private List<String> sortedGroupNames(String groupName) {
        // "All" or null gives every label. A group name that is not a key gives an empty list, so
        // no rows appear.
        List<String> names = AppUtils.equalsText(DEFAULT_GROUP_NAME, groupName) || groupName == null
                ? new ArrayList<>(productsByLabel.keySet())
                : new ArrayList<>(typeNamesByGroup.get(groupName) == null ? Collections.<String>emptyList() : typeNamesByGroup.get(groupName));
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    /**
     * Picks the unit price for the order type, falling back to trade price and then MRP.
     */
    private double getPrice(ProductDTO product) {
        // Secondary and primary pick the dealer price; secondary without primary picks the
        // retailer price; primary alone picks the trade price; otherwise the retailer price is
        // used. A null or zero price falls back to the trade price, then the MRP, then 0. A
        // retailer price of 0 with a trade price of 12 gives 12.
        Double price = AppUtils.isTrue(isSecondary) ? (AppUtils.isTrue(isPrimary) ? product.getDealerPrice() : product.getRetailerPrice()) : (isPrimary != null && isPrimary ? product.getTradePrice() : product.getRetailerPrice());
        if (price == null || DOUBLE_ZERO == price) price = product.getTradePrice();
        if (price == null || DOUBLE_ZERO == price) price = product.getMaxRetailPrice();
        return price != null ? price : DOUBLE_ZERO;
    }

    /**
     * Filters the same way as updateItems, so loadMoreItems pages against the count actually
     * shown.
     */
    private int countMatches(String groupName, String searchTerm, boolean searching) {
        List<ProductDTO> groupProducts = productsByLabel.get(groupName);
        if (groupProducts == null) return 0;
        if (!searching) return groupProducts.size();
        int count = 0;
        for (ProductDTO product : groupProducts) if (matchesSearch(product, searchTerm)) count++;
        return count;
    }

    private String formatPriceLabel(ProductDTO product) {
        double price = getPrice(product);
        String unit = product.getMeasurementUnitForPack();
        // Uses the default unit string when the pack unit is empty.
        if (AppUtils.isEmpty(unit)) unit = getApplication().getString(R.string.op_v2_unit_default);
        return getApplication().getString(R.string.op_v2_price_format, formatNumber(price), unit);
    }

    private ProductSelectionAdapter.ListItem createProductItem(ProductDTO product) {
        Long id = product.getId();
        boolean selected = id != null && selectedIds.contains(id);
        // Unselected rows show quantity 0, not the default of 1 from getQuantity.
        double quantity = selected ? getQuantity(id) : DOUBLE_ZERO;
        return ProductSelectionAdapter.ListItem.createProduct(product, product.getName(), product.getCode(), formatPriceLabel(product), selected, quantity);
    }

    private SearchCriteriaDTO buildCriteria() {
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Outside order mode, no availability flag is set.
        if (!orderMode) return searchCriteria;
        // Secondary with primary asks for dealer-order products, and secondary alone asks for
        // FenroBex. Otherwise primary true asks for primary-order products limited to the
        // distributor's product lines, primary false asks for FenroBex, and null primary adds no
        // flag.
        if (AppUtils.isTrue(isSecondary)) {
            if (AppUtils.isTrue(isPrimary)) searchCriteria.setAvailableForDealerOrder(Boolean.TRUE);
            else searchCriteria.setAvailableForFenroBex(Boolean.TRUE);
        }
        else if (isPrimary != null) {
            if (isPrimary) {
                searchCriteria.setAvailableForPrimaryOrder(Boolean.TRUE);
                if (distributor != null && AppUtils.isNotEmpty(distributor.getProductLineList())) searchCriteria.setProductLineList(distributor.getProductLineList());
            } else searchCriteria.setAvailableForFenroBex(Boolean.TRUE);
        }
        return searchCriteria;
    }

    /**
     * Lowercases only the value, so callers must pass text that is already lowercased.
     */
    private boolean containsIgnoreCase(String value, String text) { return value != null && value.toLowerCase(Locale.ROOT).contains(text); }

    /**
     * Turns the label separator into a middle dot, so "Soap - Bar" becomes "Soap · Bar".
     */
    private String formatGroupLabel(String groupName) { return groupName == null ? EMPTY : groupName.replace(" - ", " · "); }

    /**
     * Shows up to two decimals and drops trailing zeros, using the default locale's symbols. In an
     * English locale 2.0 gives "2" and 1234.567 gives "1,234.57".
     */
    private String formatNumber(double value) { return new DecimalFormat("#,##0.##").format(value); }

    private double getQuantity(Long id) {
        Double quantity = quantities.get(id);
        return quantity == null ? 1d : quantity;
    }

    private int getPageCount(String groupName) {
        Integer value = pageCounts.get(groupName);
        return value == null ? DEFAULT_PAGE : value;
    }

    /**
     * Returns the selected products, or null when nothing is selected.
     */
    List<ProductDTO> getSelectedProducts() {
        // Returns null rather than an empty list, and drops ids whose product cannot be found.
        if (selectedIds.isEmpty()) return null;
        List<ProductDTO> products = new ArrayList<>();
        for (Long id : selectedIds) { ProductDTO product = findProduct(id); if (product != null) products.add(product); }
        return products;
    }

    /**
     * Returns the quantities of selected products that were changed here.
     */
    Map<Long, Double> getModifiedQuantities() {
        Map<Long, Double> values = new HashMap<>();
        // Only ids that are still selected are reported, at their current quantity.
        for (Long id : selectedIds) if (modifiedIds.contains(id)) values.put(id, getQuantity(id));
        return values;
    }

    LiveData<SelectionSummary> getSummaryData() { return summaryData; }

    /**
     * Shows one more page of the last expanded label that still has hidden items.
     */
    void loadMoreItems() {
        if (visibleGroups == null || visibleGroups.isEmpty()) return;
        String searchTextValue = searchText == null ? EMPTY : searchText.trim().toLowerCase(Locale.ROOT);
        boolean searching = searchTextValue.length() >= MIN_SEARCH_LENGTH;
        // Walks from the bottom, so the lowest expanded label that still has hidden rows grows
        // first, by one page per call.
        for (int i = visibleGroups.size() - 1; i >= 0; i--) {
            String name = visibleGroups.get(i);
            if (!isGroupSelected(name, searching)) continue;
            int matches = countMatches(name, searchTextValue, searching);
            if (getPageCount(name) * PAGE_SIZE < matches) {
                pageCounts.put(name, getPageCount(name) + 1);
                updateItems();
                return;
            }
        }
    }

    void selectProduct(ProductDTO product) {
        // Ignored outside order mode. The quantity is reset to 1 even if the product was already
        // selected.
        if (product == null || product.getId() == null || !orderMode) return;
        selectedIds.add(product.getId());
        selectedProducts.put(product.getId(), product);
        quantities.put(product.getId(), 1d);
        modifiedIds.add(product.getId());
        updateItems();
        updateSummary();
    }

    /**
     * Lowers the quantity by one and deselects the product when it reaches zero.
     */
    void decrementProduct(ProductDTO product) {
        if (product == null || product.getId() == null) return;
        Long id = product.getId();
        // A missing quantity reads as 1, so one decrement takes it to 0 and clears every trace of
        // the id.
        double quantity = getQuantity(id) - 1d;
        if (quantity <= 0d) { selectedIds.remove(id); selectedProducts.remove(id); quantities.remove(id); modifiedIds.remove(id); }
        else { quantities.put(id, quantity); modifiedIds.add(id); }
        updateItems(); updateSummary();
    }

    void applyCriteria(ProductFilter filterCriteria) {
        // Keeps the selection and quantities but resets expansion, paging, search and group before
        // reloading with the new filter.
        searchState = filterCriteria;
        selectedLabels.clear(); deselectedLabels.clear(); pageCounts.clear();
        searchText = EMPTY; selectedGroup = DEFAULT_GROUP_NAME;
        searchTextData.postValue(EMPTY); selectedGroupData.postValue(selectedGroup);
        startLoading();
    }

    void selectGroup(String groupName) {
        if (groupName == null || AppUtils.equalsText(groupName, selectedGroup)) return;
        // Only the view state changes here; the products are not reloaded.
        selectedGroup = groupName; selectedLabels.clear(); deselectedLabels.clear(); pageCounts.clear();
        // Leaving a search clears the text so the new group shows unfiltered.
        if (isSearching()) { searchText = EMPTY; searchTextData.postValue(EMPTY); }
        selectedGroupData.postValue(selectedGroup);
        updateItems();
    }

    void toggleLabel(String label) {
        if (label == null) return;
        // While searching, a tap collapses or re-expands a label, and re-expanding starts it again
        // at page 1. When not searching, only one label is open at a time, and tapping the open
        // label closes it.
        if (isSearching()) {
            if (!deselectedLabels.contains(label)) deselectedLabels.add(label);
            else { deselectedLabels.remove(label); pageCounts.put(label, DEFAULT_PAGE); }
        } else if (selectedLabels.contains(label)) {
            selectedLabels.clear();
        } else {
            selectedLabels.clear();
            selectedLabels.add(label);
            pageCounts.put(label, DEFAULT_PAGE);
        }
        updateItems();
    }

    void incrementProduct(ProductDTO product) {
        if (product == null || product.getId() == null) return;
        // Only the quantity and the modified mark change; selectedIds is left as is.
        quantities.put(product.getId(), getQuantity(product.getId()) + 1d);
        modifiedIds.add(product.getId());
        updateItems(); updateSummary();
    }

    /**
     * Sets the quantity; a value of zero or less deselects the product.
     */
    void setQuantity(ProductDTO product, double value) {
        if (product == null || product.getId() == null) return;
        Long id = product.getId();
        // A positive value also selects the product and stores it in selectedProducts.
        if (value <= 0d) { selectedIds.remove(id); selectedProducts.remove(id); quantities.remove(id); modifiedIds.remove(id); }
        else { selectedIds.add(id); selectedProducts.put(id, product); quantities.put(id, value); modifiedIds.add(id); }
        updateItems(); updateSummary();
    }

    void setSearchText(String text) {
        if (text == null) text = EMPTY;
        // Returns early on unchanged text, so repeated input does not reset paging or collapsed
        // labels.
        if (AppUtils.equalsText(text, searchText)) return;
        searchText = text; pageCounts.clear(); deselectedLabels.clear();
        // Starting a search from a specific group switches to "All" so that matches from every
        // label appear.
        if (isSearching() && !AppUtils.equalsText(DEFAULT_GROUP_NAME, selectedGroup)) { selectedGroup = DEFAULT_GROUP_NAME; selectedLabels.clear(); selectedGroupData.postValue(selectedGroup); }
        searchTextData.postValue(searchText); updateItems();
    }

    /**
     * Clears search, group and filter state and reloads the products.
     */
    void reset() {
        // Unlike applyCriteria, this drops the filter, so loadProducts creates a new one. The
        // selection and quantities are kept.
        searchText = EMPTY; selectedGroup = DEFAULT_GROUP_NAME; searchState = null;
        selectedLabels.clear(); deselectedLabels.clear(); pageCounts.clear();
        searchTextData.postValue(EMPTY); selectedGroupData.postValue(selectedGroup); startLoading();
    }

    LiveData<List<String>> getGroupNamesData() { return groupNamesData; }

    LiveData<Boolean> getEmptyData() { return emptyData; }

    ProductFilter getSearchState() { return searchState; }

    LiveData<Boolean> getOrderFlagData() { return orderFlagData; }

    LiveData<Boolean> getEditFlagData() { return editFlagData; }

    LiveData<List<ProductSelectionAdapter.ListItem>> getItemsData() { return itemsData; }

    LiveData<String> getSearchTextData() { return searchTextData; }

    LiveData<String> getSelectedGroupData() { return selectedGroupData; }

    /**
     * Selection count and totals derived from selectedIds/quantities.
     */
    public static class SelectionSummary {
        public final boolean hasSelection;
        public final int count;
        public final String totalQuantity;
        public final String totalAmount;

        SelectionSummary(boolean hasSelection, int count, String totalQuantity, String totalAmount) {
            this.hasSelection = hasSelection;
            this.count = count;
            this.totalQuantity = totalQuantity;
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Creates ProductListViewModel instances with the given inputs.
     */
    public static class ProductListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final boolean orderMode;
        private final Boolean isPrimary;
        private final Boolean isSecondary;
        private final ProductGroupDTO productGroup;
        private final DistributorDTO distributor;
        /**
         * The view model copies these ids into its own set and reads the quantities only inside
         * its constructor.
         */
        private final Set<Long> selectedIds;
        private final Map<Long, Double> quantities;

        public ProductListViewModelFactory(
                Application application,
                boolean orderMode,
                Boolean isPrimary,
                Boolean isSecondary,
                ProductGroupDTO productGroup,
                DistributorDTO distributor,
                Set<Long> selectedIds,
                Map<Long, Double> quantities
        ) {
            this.application = application;
            this.orderMode = orderMode;
            this.isPrimary = isPrimary;
            this.isSecondary = isSecondary;
            this.productGroup = productGroup;
            this.distributor = distributor;
            this.selectedIds = selectedIds;
            this.quantities = quantities;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Builds this view model whatever class is requested.
            return (T) new ProductListViewModel(
                    application,
                    orderMode,
                    isPrimary,
                    isSecondary,
                    productGroup,
                    distributor,
                    selectedIds,
                    quantities
            );
        }
    }
}
