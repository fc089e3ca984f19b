/*
 * Loads products for an order screen off the main thread, groups them by product group and type,
 * and publishes a flat list of header and product rows through LiveData. loadData runs the
 * database search on the disk executor and hands the result to the main thread. There buildGroups
 * fills groupToTypes and typeToProducts, and rebuildItems turns them into rows. Search text, the
 * selected group, the expanded and excluded type sets and the per-type page counts form shared
 * state: each user action edits it and then calls rebuildItems. Filter changes reload from the
 * database instead. An expanded type shows its rows in pages of PAGE_SIZE, and loadMore adds
 * pages.
 */
package com.dalveno.generic.ui.product;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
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

import app.util2.AppUtils;

import app.dashboard.filter.ProductFilter;

import app.executor.ExecutorProvider;

public class ProductViewModel extends AndroidViewModel {

  private static final String ALL = "All";
  private static final String EMPTY = "";
  private static final String OTHERS = "Others";
  /**
   * An expanded type shows pages * PAGE_SIZE rows at most, so 2 pages show up to 400.
   */
  private static final int PAGE_SIZE = 200;

  private final ExecutorProvider executor;
  private List<ProductDTO> products;

  private ProductFilter productFilter;
  private final boolean orderEnabled;
  private final Boolean dealerFlag;
  private final Boolean retailerFlag;
  private final ProductGroupDTO productGroup;
  private final DistributorDTO distributor;

  /**
   * Keys are "group - type" when any product has a type name, and the group name alone otherwise.
   * Order follows the first product seen for each key.
   */
  private Map<String, List<ProductDTO>> typeToProducts;
  private List<String> visibleTypes;

  private String selectedGroup = ALL;
  private String searchText = EMPTY;

  /**
   * Outside search this holds at most one type, because toggleType clears it before adding.
   */
  private final Set<String> expandedTypes = new HashSet<>();
  /**
   * During search every type is open except the ones the user has collapsed, which are listed
   * here.
   */
  private final Set<String> excludedTypes = new HashSet<>();
  /**
   * A missing entry means one page.
   */
  private final Map<String, Integer> pageCounts = new HashMap<>();

  private Map<String, List<String>> groupToTypes;
  /**
   * Stays false until the first load finishes, so an empty map seen before that is not reported as
   * an empty result.
   */
  private boolean loaded;
  private boolean hasTypes;
  private final MutableLiveData<List<String>> typeNamesData = new MutableLiveData<>();
  private final MutableLiveData<String> selectedGroupData = new MutableLiveData<>();
  private final MutableLiveData<List<ProductListAdapter.ProductListItem>> itemsData =
      new MutableLiveData<>();
  private final MutableLiveData<Boolean> emptyData = new MutableLiveData<>(false);
  private final MutableLiveData<String> searchTextData = new MutableLiveData<>(EMPTY);
  private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>(true);

  public ProductViewModel(
      Application application,
      boolean orderEnabled,
      Boolean dealerFlag,
      Boolean retailerFlag,
      ProductGroupDTO productGroup,
      DistributorDTO distributor) {
    super(application);
    executor = new ExecutorProvider();
    this.visibleTypes = new ArrayList<>();
    this.orderEnabled = orderEnabled;
    this.dealerFlag = dealerFlag;
    this.retailerFlag = retailerFlag;
    this.productGroup = productGroup;
    this.distributor = distributor;
    // LiveData.setValue must run on the main thread, so the model has to be built there.
    selectedGroupData.setValue(selectedGroup);
    loadData();
  }

  /**
   * Runs on the main thread, after loadProducts. The group names come with "All" first. loaded is
   * set before rebuildItems so that a load with no products reports empty as true.
   */
  private void onDataLoaded() {
    loaded = true;
    loadingData.setValue(false);
    typeNamesData.setValue(new ArrayList<>(groupToTypes.keySet()));
    rebuildItems();
  }

  /**
   * Runs on the disk executor. Only the search runs there; grouping and the publish step run on
   * the main thread.
   */
  private void loadProducts() {
    Context context = getApplication().getApplicationContext();
    ProductDao productDao = new ProductDao(context);
    SearchCriteriaDTO searchCriteria = buildSearchCriteria();
    // Keeps the current filter or creates a default one, and passes the model's product group to
    // it before every search.
    if (productFilter == null) {
      productFilter = new ProductFilter();
    }
    productFilter.setProductGroup(productGroup);
    List<ProductDTO> result = productDao.search(searchCriteria, productFilter);
    // The fields are assigned on the main thread, so rebuildItems and the user actions, which also
    // run there, never read them halfway through an update.
    executor.getMainThreadExecutor().execute(() -> {
      products = result;
      buildGroups();
      onDataLoaded();
    });
  }

  private void loadData() {
    loadingData.postValue(true);
    executor.getDiskIoExecutor().execute(this::loadProducts);
  }

  /**
   * A case-insensitive substring match on name, code, type name or group name. searchValue must
   * already be lower-cased with Locale.ROOT, because only the source side is lowered here.
   */
  private boolean matchesSearch(ProductDTO p, String searchValue) {
    if (p == null) return false;
    if (containsIgnoreCase(p.getName(), searchValue)) return true;
    if (containsIgnoreCase(p.getCode(), searchValue)) return true;
    if (p.getProductType() != null
        && containsIgnoreCase(p.getProductType().getProductTypeName(), searchValue)) return true;
    return p.getProductGroup() != null
        && containsIgnoreCase(p.getProductGroup().getName(), searchValue);
  }

  private void rebuildItems() {
    List<ProductListAdapter.ProductListItem> list = new ArrayList<>();
    List<String> newVisibleTypes = new ArrayList<>();
    // Covers the time before the first load and loads with no products. emptyData reports loaded,
    // so the empty state appears only after a load has finished.
    if (typeToProducts == null || typeToProducts.isEmpty()) {
      visibleTypes = newVisibleTypes;
      itemsData.postValue(list);
      emptyData.postValue(loaded);
      return;
    }
    // Search applies only from three trimmed characters: "ab" shows everything and "abc" filters.
    String searchValue = searchText == null ? EMPTY : searchText.trim().toLowerCase(Locale.ROOT);
    boolean searchActive = searchValue.length() >= 3;
    List<String> typeNames = getVisibleTypes(selectedGroup);
    for (String type : typeNames) {
      List<ProductDTO> productList = typeToProducts.get(type);
      if (productList == null || productList.isEmpty()) continue;
      List<ProductDTO> filteredList = productList;
      if (searchActive) {
        filteredList = new ArrayList<>();
        for (ProductDTO product : productList) {
          if (matchesSearch(product, searchValue)) {
            filteredList.add(product);
          }
        }
        if (filteredList.isEmpty()) continue;
      }
      newVisibleTypes.add(type);
      // The header count is the filtered total, not the number of rows paged in so far.
      boolean expanded = isTypeExpanded(type, searchActive);
      String headerLabel = formatTypeLabel(type);
      list.add(
          ProductListAdapter.ProductListItem.createHeader(
              type, headerLabel, filteredList.size(), expanded));
      if (!expanded) continue;
      int pages = getPageCount(type);
      // With 450 matches, 1 page shows 200 rows, 2 pages show 400 and 3 pages show 450.
      int limit = Math.min(pages * PAGE_SIZE, filteredList.size());
      for (int i = 0; i < limit; i++) {
        list.add(createProductItem(filteredList.get(i)));
      }
    }
    // Records only the types that produced a header, for loadMore to scan.
    visibleTypes = newVisibleTypes;
    itemsData.postValue(list);
    emptyData.postValue(newVisibleTypes.isEmpty());
  }

  /**
   * "All" or null selects every type, and an unknown group gives an empty list. The result is
   * sorted case-insensitively whatever order the map has.
   */
  private List<String> getVisibleTypes(String group) {
    List<String> result;
    if (AppUtils.equalsText(ALL, group) || group == null) {
      result = new ArrayList<>(typeToProducts.keySet());
    } else {
      List<String> types = groupToTypes.get(group);
      result = types != null ? new ArrayList<>(types) : new ArrayList<>();
    }
    Collections.sort(result, String.CASE_INSENSITIVE_ORDER);
    return result;
  }

  /**
   * With retailer and dealer set, the dealer price is used; with retailer only, the retailer
   * price; with dealer only, the trade price; otherwise the retailer price. A missing or zero rate
   * falls back to the trade price, then the maximum retail price, then 0. For example, with
   * retailer set, dealer false, retailer price 0 and trade price 12.5, the result is 12.5.
   */
  private double getUnitPrice(ProductDTO product) {
    Double rate = null;
    if (AppUtils.isTrue(retailerFlag)) {
      if (AppUtils.isTrue(dealerFlag)) {
        rate = product.getDealerPrice();
      } else {
        rate = product.getRetailerPrice();
      }
    } else if (dealerFlag != null && dealerFlag) {
      rate = product.getTradePrice();
    } else {
      rate = product.getRetailerPrice();
    }
    if (rate == null || rate == 0) {
      rate = product.getTradePrice();
    }
    if (rate == null || rate == 0) {
      rate = product.getMaxRetailPrice();
    }
    return rate != null ? rate : 0;
  }

  /**
   * Uses the same filtering as rebuildItems, so loadMore compares the loaded capacity with the
   * count the header shows.
   */
  private int countMatching(String type, String searchValue, boolean searchActive) {
    List<ProductDTO> productList = typeToProducts.get(type);
    if (productList == null) return 0;
    if (!searchActive) return productList.size();
    int count = 0;
    for (ProductDTO product : productList) {
      if (matchesSearch(product, searchValue)) count++;
    }
    return count;
  }

  /**
   * A price of 1234.5 becomes "1,234.5" together with the pack unit, or the default unit string
   * when the pack unit is empty.
   */
  private String getPriceText(ProductDTO product) {
    double price = getUnitPrice(product);
    String measurementUnit = product.getMeasurementUnitForPack();
    if (AppUtils.isEmpty(measurementUnit)) {
      measurementUnit = getApplication().getString(R.string.op_v2_unit_default);
    }
    return getApplication().getString(R.string.op_v2_price_format, formatPrice(price), measurementUnit);
  }

  private ProductListAdapter.ProductListItem createProductItem(ProductDTO product) {
    String productName = product.getName();
    return ProductListAdapter.ProductListItem.createProduct(
        product,
        productName,
        product.getCode(),
        getPriceText(product));
  }

  /**
   * No criteria are set when ordering is disabled. With retailer and dealer set, products
   * available for dealer orders are searched; with retailer only, or dealer false,
   * setAvailableForFenroBex is used; with dealer true, products available for primary orders,
   * limited to the distributor's product lines when it has any. A null dealerFlag without retailer
   * sets no criteria.
   */
  private SearchCriteriaDTO buildSearchCriteria() {
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    if (!orderEnabled) return searchCriteria;
    if (AppUtils.isTrue(retailerFlag)) {
      if (AppUtils.isTrue(dealerFlag)) {
        searchCriteria.setAvailableForDealerOrder(true);
      } else {
        searchCriteria.setAvailableForFenroBex(true);
      }
    } else if (dealerFlag == null) {
      // no filters
    } else if (dealerFlag) {
      searchCriteria.setAvailableForPrimaryOrder(true);
      if (distributor != null && AppUtils.isNotEmpty(distributor.getProductLineList())) {
        searchCriteria.setProductLineList(distributor.getProductLineList());
      }
    } else {
      searchCriteria.setAvailableForFenroBex(true);
    }
    return searchCriteria;
  }

  private boolean containsIgnoreCase(String source, String value) {
    return source != null && source.toLowerCase(Locale.ROOT).contains(value);
  }

  /**
   * Headers show the " - " separator that buildGroups puts into the keys as a middle dot, while
   * the keys themselves keep their text.
   */
  private String formatTypeLabel(String type) {
    if (type == null) {
      return EMPTY;
    }
    return type.replace(" - ", " · ");
  }

  private String formatPrice(double price) {
    return new DecimalFormat("#,##0.##").format(price);
  }

  private int getPageCount(String type) {
    Integer count = pageCounts.get(type);
    return count == null ? 1 : count;
  }

  /**
   * A product with no group name goes under "Others". hasTypes applies to the whole list: once any
   * product has a non-empty type name, every key takes the form "group - type", and a product with
   * no type in group "Drinks" is keyed "Drinks - Others".
   */
  private void buildGroups() {
    // The case-insensitive TreeMap merges group names that differ only in case into one key.
    groupToTypes = new TreeMap<>(String::compareToIgnoreCase);
    typeToProducts = new LinkedHashMap<>();

    // Null products leave only "All" and an empty type map, so rebuildItems reports empty.
    if (products == null) {
      groupToTypes = new LinkedHashMap<>();
      groupToTypes.put(ALL, null);
      return;
    }

    hasTypes = false;
    for (ProductDTO p : products) {
      if (p != null
          && p.getProductType() != null
          && AppUtils.hasNonEmptyText(p.getProductType().getProductTypeName())) {
        hasTypes = true;
        break;
      }
    }

    for (ProductDTO p : products) {
      if (p == null) continue;

      String groupName =
          p.getProductGroup() != null && p.getProductGroup().getName() != null
              ? p.getProductGroup().getName()
              : OTHERS;

      String typeNameOnly = OTHERS;

      if (p.getProductType() != null && p.getProductType().getProductTypeName() != null) {
        typeNameOnly = p.getProductType().getProductTypeName();
      }

      String typeName = hasTypes ? groupName + " - " + typeNameOnly : groupName;

      List<String> types = groupToTypes.get(groupName);
      if (types == null) {
        types = new ArrayList<>();
      }
      if (!types.contains(typeName)) {
        types.add(typeName);
      }
      groupToTypes.put(groupName, types);

      List<ProductDTO> pl = typeToProducts.get(typeName);
      if (pl == null) {
        pl = new ArrayList<>();
      }
      pl.add(p);
      typeToProducts.put(typeName, pl);
    }

    // Copies the sorted groups into an insertion-ordered map so that "All", with a null value,
    // comes first.
    try {
      Map<String, List<String>> sorted = new TreeMap<>(String::compareToIgnoreCase);
      sorted.putAll(this.groupToTypes);
      groupToTypes = new LinkedHashMap<>();
      groupToTypes.put(ALL, null);
      groupToTypes.putAll(sorted);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean isSearchActive() {
    return searchText != null && searchText.trim().length() >= 3;
  }

  /**
   * During search every type is open unless excluded. Outside search only types in expandedTypes
   * are open.
   */
  private boolean isTypeExpanded(String type, boolean searchActive) {
    if (searchActive) {
      return !excludedTypes.contains(type);
    }
    return expandedTypes.contains(type);
  }

  /**
   * Scans the visible types from last to first and adds one page to the first expanded type that
   * has more matches than it has loaded, then rebuilds. Each call adds at most one page.
   */
  void loadMore() {
    if (visibleTypes == null || visibleTypes.isEmpty()) return;
    // Calculate search state ONCE before the loop
    String searchValue = searchText == null ? EMPTY : searchText.trim().toLowerCase(Locale.ROOT);
    boolean searchActive = searchValue.length() >= 3;
    for (int i = this.visibleTypes.size() - 1; i >= 0; i--) {
      String type = this.visibleTypes.get(i);
      if (!isTypeExpanded(type, searchActive)) continue;
      int totalCount = countMatching(type, searchValue, searchActive);
      int loadedCount = getPageCount(type) * PAGE_SIZE;
      if (loadedCount < totalCount) {
        pageCounts.put(type, getPageCount(type) + 1);
        rebuildItems();
        return;
      }
    }
  }

  /**
   * Resets all view state and reloads from the database with the new filter.
   */
  void applyFilter(ProductFilter filter) {
    productFilter = filter;
    expandedTypes.clear();
    excludedTypes.clear();
    pageCounts.clear();
    searchText = EMPTY;
    selectedGroup = ALL;
    searchTextData.postValue(EMPTY);
    selectedGroupData.postValue(selectedGroup);
    loadData();
  }

  void selectGroup(String group) {
    // A null group or the group already selected is ignored. Switching groups collapses every type
    // and ends any active search, keeping the rule from setSearchText that a search runs only
    // under "All".
    if (group == null || AppUtils.equalsText(group, selectedGroup)) return;
    this.selectedGroup = group;
    expandedTypes.clear();
    excludedTypes.clear();
    pageCounts.clear();
    if (isSearchActive()) {
      searchText = EMPTY;
      searchTextData.postValue(EMPTY);
    }
    selectedGroupData.postValue(selectedGroup);
    rebuildItems();
  }

  /**
   * During search a tap toggles exclusion, and reopening a type starts it again at page 1. Outside
   * search the tap works as an accordion: opening one type closes the others, and tapping the open
   * type closes all.
   */
  void toggleType(String type) {
    if (type == null) return;
    if (isSearchActive()) {
      if (!excludedTypes.contains(type)) {
        excludedTypes.add(type);
      } else {
        excludedTypes.remove(type);
        pageCounts.put(type, 1);
      }
    } else {
      if (expandedTypes.contains(type)) {
        expandedTypes.clear();
      } else {
        expandedTypes.clear();
        expandedTypes.add(type);
        pageCounts.put(type, 1);
      }
    }
    rebuildItems();
  }

  /**
   * Text equal to the current text is ignored. Any change resets pages and exclusions. Reaching
   * three characters while a group is selected switches to "All" and collapses types. Otherwise
   * expandedTypes is kept, so clearing a search under "All" brings back the type that was open
   * before.
   */
  void setSearchText(String text) {
    if (text == null) text = EMPTY;
    if (AppUtils.equalsText(text, this.searchText)) return;
    this.searchText = text;
    pageCounts.clear();
    excludedTypes.clear();
    if (isSearchActive() && !AppUtils.equalsText(ALL, selectedGroup)) {
      selectedGroup = ALL;
      expandedTypes.clear();
      selectedGroupData.postValue(selectedGroup);
    }
    searchTextData.postValue(this.searchText);
    rebuildItems();
  }

  /**
   * Works like applyFilter but drops the filter, so loadProducts creates a default one.
   */
  void clearFilters() {
    searchText = EMPTY;
    selectedGroup = ALL;
    productFilter = null;
    expandedTypes.clear();
    excludedTypes.clear();
    pageCounts.clear();
    searchTextData.postValue(EMPTY);
    selectedGroupData.postValue(selectedGroup);
    loadData();
  }

  LiveData<List<String>> getTypeNames() {
    return typeNamesData;
  }

  LiveData<Boolean> getEmpty() {
    return emptyData;
  }

  ProductFilter getFilter() {
    return productFilter;
  }

  LiveData<List<ProductListAdapter.ProductListItem>> getItems() {
    return itemsData;
  }

  LiveData<String> getSearchText() {
    return searchTextData;
  }

  LiveData<String> getSelectedGroup() {
    return selectedGroupData;
  }

  /**
   * Each create call builds a new ProductViewModel from the stored arguments, and that model
   * starts its first load in its constructor.
   */
  public static class ProductViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final boolean orderEnabled;
    private final Boolean dealerFlag;
    private final Boolean retailerFlag;
    private final ProductGroupDTO productGroup;
    private final DistributorDTO distributor;

    public ProductViewModelFactory(
        Application application,
        boolean orderEnabled,
        Boolean dealerFlag,
        Boolean retailerFlag,
        ProductGroupDTO productGroup,
        DistributorDTO distributor) {
      this.application = application;
      this.orderEnabled = orderEnabled;
      this.dealerFlag = dealerFlag;
      this.retailerFlag = retailerFlag;
      this.productGroup = productGroup;
      this.distributor = distributor;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)
          new ProductViewModel(
              application,
              orderEnabled,
              dealerFlag,
              retailerFlag,
              productGroup,
              distributor);
    }
  }
}
