/*
 * Turns order data into SalesQuery totals grouped by distributor, dealer, customer, order creator
 * and product, publishes them through LiveData, and decides which summary tabs the screen shows.
 * The dealer, primary and combined setters each call refresh, which reloads permission flags,
 * rebuilds the tab list, reloads discount and VAT settings and, for order type 1, summarizes
 * orders read from OrderStore. Order lists passed to setOrderList or read by loadCachedOrders are
 * summarized by summarizeOrders. In combined mode those totals add into two maps that keep growing
 * across calls until clearCombined empties them. setOrderType does not refresh, so it must be
 * called before the mode setters for the tabs and summaries to use it.
 */
package app.order3;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.cache.SubordinateRepository;
import app.dao.CustomerDao;
import app.dao.DealerDao;
import app.dao.DistributorDao;
import app.dao.OrderStore;
import app.dao.ProductDao;
import app.dashboard.filter.SalesFilter;
import app.mapper.UserMapper;
import app.model.FragmentTab;
import app.model.Site;
import app.model.SalesQuery;
import app.model2.Account;
import app.permission.ConfigSetting;
import app.permission.OrganizationCode;
import app.permission.PackagingType;
import permission.ActionPermission;
import app.support.OrderNotificationHelper;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.ProductUtils;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.PrefStore;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerOrderByBrandDto;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByProductDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends AndroidViewModel so the DAOs, preferences and string resources below can use the
 * application context rather than an activity.
 */
public class OrderSummaryViewModel extends AndroidViewModel {

    /**
     * Shared repository built on the application database; only its account list is used, through
     * observeCustomers.
     */
    private final SubordinateRepository repository;
    /**
     * Mirrors the repository's account list; addMissingCustomers reads its current value, so no
     * placeholders are added before the repository has delivered a list.
     */
    private final MediatorLiveData<List<Account>> customers = new MediatorLiveData<>();

    /**
     * These four are written with setValue, so their setters must run on the main thread, unlike
     * the postValue setters for the combined and retailer-order lists.
     */
    private final MutableLiveData<List<SalesQuery>> customerSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<SalesQuery>> distributorSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<SalesQuery>> dealerSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<SalesQuery>> productSummaries = new MutableLiveData<>();

    /**
     * Written with postValue, so summarizeOrders can post to it twice in one call and observers
     * may only receive the later list.
     */
    private final MutableLiveData<List<SalesQuery>> combinedSummaryList = new MutableLiveData<>();

    /**
     * Filled only through the public setters below; no method in this class derives these lists.
     */
    private final MutableLiveData<List<RetailerOrderByRetailerDto>> retailerOrdersByRetailer = new MutableLiveData<>();
    private final MutableLiveData<List<RetailerOrderByProductDto>> retailerOrdersByProduct = new MutableLiveData<>();
    private final MutableLiveData<List<RetailerOrderByBrandDto>> retailerOrdersByBrand = new MutableLiveData<>();
    private final MutableLiveData<List<RetailerOrderByCollectorDto>> retailerOrdersByCollector = new MutableLiveData<>();


    /**
     * Replaced by setOrderList or loadCachedOrders and read only by summarizeOrders.
     */
    private List<OrderBaseDTO> orderList;

    private List<FragmentTab> tabs;
    private boolean dealerMode;
    private boolean primary;
    private boolean combined;
    private int orderType;

    /**
     * Replaced on each summarizeOrderDetails run with the orders read for the current primary and
     * dealerMode.
     */
    private List<Site> orders;
    /**
     * Built by setCustomersById; while it is null, addMissingCustomers adds no placeholders at
     * all.
     */
    private Map<Long, Account> customersById;

    /**
     * Running combined-mode totals keyed by customer id; each summarizeOrders call merges into it,
     * and only clearCombined empties it.
     */
    private Map<Long, SalesQuery> combinedSummaries = new HashMap<>();
    /**
     * The matching running totals keyed by order creator id, fed by accumulateSummary results.
     */
    private Map<Long, SalesQuery> combinedOrderSummaries = new HashMap<>();


    /**
     * setSelectedIds stores the caller's list instance and getSelectedIds returns it, so both
     * sides share one list.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    private SalesFilter filter;
    /**
     * Feature flags set by loadFeatureFlags and read by buildTabs; they stay false until the first
     * refresh.
     */
    private boolean orderedProductSummary;
    private boolean retailerProductSummary;
    private boolean retailerSalesPerformance;
    private boolean dashOrderCard;
    /**
     * Pricing options from loadDiscountSettings, passed to OrderNotificationHelper when
     * summarizeOrderDetails computes each order line's total.
     */
    private boolean discountPercentage;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean subTotalWithDiscount;
    private boolean showVolumeWithAmount;




    /**
     * buildTabs runs here before any mode setter, with primary and dealerMode false, orderType 0
     * and dashOrderCard false, so the first tab list holds only the customer tab backed by
     * OrderSummaryByCustomerFragment.
     */
    public OrderSummaryViewModel(Application application) {
        super(application);
        DalveNoApplication app = (DalveNoApplication) getApplication();
        repository = SubordinateRepository.getInstance(app.getDatabase());
        observeCustomers();
        buildTabs(application.getApplicationContext());
    }

    public boolean isDealerMode() {
        return dealerMode;
    }

    public boolean isDashOrderCard() {
        return dashOrderCard;
    }

    /**
     * The ordered-product permission depends on the mode: dealer primary, retailer-to-dealer, or
     * primary; non-dealer secondary passes null.
     */
    private void loadFeatureFlags(Context context){
        ActionPermission flaggedPermission;
        if (dealerMode) {
            flaggedPermission = primary ? ActionPermission.DEALER_ORDER_ORDERED_PRODUCT_SUMMARY : ActionPermission.RETAILER_TO_DEALER_ORDER_ORDERED_PRODUCT_SUMMARY;
        }else{
            flaggedPermission = primary ? ActionPermission.PRIMARY_ORDER_ORDERED_PRODUCT_SUMMARY : null;
        }
        // orderedProductSummary requires combined to be off and retailerProductSummary requires it
        // on, so at most one of the two is true.
        orderedProductSummary = PermissionUtils.hasPermission(context, flaggedPermission) && !combined;
        retailerProductSummary = PermissionUtils.hasPermission(context, ActionPermission.PRODUCT_SUMMARY_OF_RETAILER_ORDER_COMBINED) && combined;
        retailerSalesPerformance = !primary && PermissionUtils.hasPermission(context, ActionPermission.REPORT_RETAILER_SALES_PERFORMANCE);
        // Either of the two dashboard card permissions turns on dashOrderCard, which switches
        // buildTabs to the user, product-summary, brand and retailer tabs.
        dashOrderCard = PermissionUtils.hasAnyPermission(context, ActionPermission.APP_DASH_ORDER_CARD, ActionPermission.APP_DASH_VISIT_AND_ORDER_CARD);
    }

    public boolean isOrderedProductSummary() {
        return orderedProductSummary;
    }

    public boolean isRetailerProductSummary() {
        return retailerProductSummary;
    }

    public boolean isCombined() {
        return combined;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isShowVolumeWithAmount() {
        return showVolumeWithAmount;
    }

    /**
     * Forwards each list the repository emits into customers; the mediator only receives values
     * while it has an active observer.
     */
    public void observeCustomers() {
        customers.addSource(repository.getList(), this.customers::setValue);
    }

    /**
     * Summarizes orders stored on the device, not orderList. Per order, the entity summary counts
     * orders in amount and sums freight in quantity; per order line, the product summary sums line
     * quantity in amount and the computed line total in quantity. Example: two primary dealer
     * orders for dealer 7 with freight 10 and 5 give amount 2 and quantity 15.
     */
    private void summarizeOrderDetails() {
        // order
        OrderStore store = new OrderStore(getApplication().getApplicationContext());
        // Reads with the current primary and dealerMode, which refresh has already set before
        // calling here.
        orders = store.getOrders(primary, dealerMode);

        DistributorDao distributorDao = new DistributorDao(getApplication().getApplicationContext());
        CustomerDao customerDao = new CustomerDao(getApplication().getApplicationContext());
        DealerDao dealerDao = new DealerDao(getApplication().getApplicationContext());
        ProductDao productDao = new ProductDao(getApplication().getApplicationContext());

        Map<Long, SalesQuery> distributorSummaries = new HashMap<>();
        Map<Long, SalesQuery> dealerSummaries = new HashMap<>();
        Map<Long, SalesQuery> retailerSummaries = new HashMap<>();
        Map<Long, SalesQuery> customerSummaries = new HashMap<>();
        Map<Long, SalesQuery> productSummaries = new HashMap<>();
        if (AppUtils.isNotEmpty(orders)) {
            for (Site order : orders) {
                if (order == null) {
                    continue;
                }
                // An exception within one order, such as a null dealer or customer reference, is
                // printed and skips the rest of that order; an entity total already put stays
                // counted.
                try {
                    if (dealerMode) {
                        if (primary) {
                            Long dealerId = order.getDealer().getId();
                            SalesQuery summary = dealerSummaries.get(dealerId);
                            if (summary == null) {
                                summary = new SalesQuery();
                                // The DAO lookup runs only when an id's summary is first created,
                                // not for every order.
                                summary.setDealer(dealerDao.getById(dealerId));
                            }

                            // amount here is an order count, not money: each order adds 1.
                            summary.setAmount(summary.getAmount() + 1);
                            summary.setQuantity(summary.getQuantity() + order.getFreight());
                            dealerSummaries.put(dealerId, summary);
                        } else {
                            Long customerId = order.getCustomer().getId();
                            SalesQuery summary = customerSummaries.get(customerId);
                            if (summary == null) {
                                summary = new SalesQuery();
                                summary.setCustomer(customerDao.findById(customerId));
                            }

                            summary.setAmount(summary.getAmount() + 1);
                            summary.setQuantity(summary.getQuantity() + order.getFreight());
                            customerSummaries.put(customerId, summary);
                        }
                    } else {
                        if (primary) {
                            Long distributorId = order.getDistributor().getId();
                            SalesQuery summary = distributorSummaries.get(distributorId);
                            if (summary == null) {
                                summary = new SalesQuery();
                                summary.setDistributor(distributorDao.getById(distributorId));
                            }
                            summary.setAmount(summary.getAmount() + 1);
                            summary.setQuantity(summary.getQuantity() + order.getFreight());
                            distributorSummaries.put(distributorId, summary);
                        } else {
                            Long customerId = order.getCustomer().getId();
                            SalesQuery summary = customerSummaries.get(customerId);
                            if (summary == null) {
                                summary = new SalesQuery();
                                summary.setCustomer(customerDao.findById(customerId));
                            }
                            summary.setAmount(summary.getAmount() + 1);
                            summary.setQuantity(summary.getQuantity() + order.getFreight());
                            customerSummaries.put(customerId, summary);
                        }
                    }
                    // products
                    List<OrderDetailsBaseDTO> orderDetailList = order.getDetails();
                    if (AppUtils.isNotEmpty(orderDetailList)) {
                        for (OrderDetailsBaseDTO orderDetail : orderDetailList) {
                            if (orderDetail != null) {
                                Long productId = orderDetail.getProduct().getId();
                                // Replaces the line's product with the local DAO copy in place, so
                                // the order detail itself changes and the product summary keeps
                                // that copy.
                                orderDetail.setProduct(productDao.findById(productId));
                                SalesQuery summary = productSummaries.get(productId);
                                if (summary == null) {
                                    summary = new SalesQuery();
                                    summary.setProduct(orderDetail.getProduct());
                                }
                                // A null line quantity adds nothing to amount, but the line total
                                // below is still added.
                                if (orderDetail.getQuantity() != null){
                                    summary.setAmount(summary.getAmount() + orderDetail.getQuantity());
                                }
                                // The total depends on the mode and on the four pricing flags, so
                                // loadDiscountSettings must have run first.
                                summary.setQuantity(summary.getQuantity() + OrderNotificationHelper.getOrderTotalAmount(orderDetail, primary,
                                                dealerMode, discountPercentage, vatOnDeclaredPrice, vatOnDiscountedPrice, subTotalWithDiscount));
                                productSummaries.put(productId, summary);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // order amount summary
        setCustomerSummaries(new ArrayList<>(distributorSummaries.values()));
        // The maps are routed across setter names: distributor totals went to
        // setCustomerSummaries, dealer totals go to setDistributorSummaries and customer totals to
        // setDealerSummaries.
        setDistributorSummaries(new ArrayList<>(dealerSummaries.values()));
        setDealerSummaries(new ArrayList<>(customerSummaries.values()));
        // order volume summary
        setProductSummaries(new ArrayList<>(productSummaries.values()));
    }

    /**
     * Each mode setter calls refresh at once, so setting three modes in a row reloads flags, tabs
     * and settings three times.
     */
    public void setDealerMode(boolean dealerMode) {
        this.dealerMode = dealerMode;
        refresh();
    }

    public void setCombined(boolean combined) {
        this.combined = combined;
        refresh();
    }

    public void setFilter(SalesFilter filter) {
        this.filter = filter;
    }

    public void setDealerSummaries(List<SalesQuery> items) {
        dealerSummaries.setValue(items);
    }

    public void setDistributorSummaries(List<SalesQuery> items) {
        distributorSummaries.setValue(items);
    }

    public void setCustomerSummaries(List<SalesQuery> items) {
        customerSummaries.setValue(items);
    }

    public void setProductSummaries(List<SalesQuery> items) {
        productSummaries.setValue(items);
    }

    /**
     * Uses postValue, so it may be called off the main thread; observers receive the list on the
     * main thread later.
     */
    public void setCombinedSummaries(List<SalesQuery> items) {
        combinedSummaryList.postValue(items);
    }


    public void setPrimary(boolean primary) {
        this.primary = primary;
        refresh();
    }

    /**
     * Adds empty summaries for accounts whose getUserId value is not a key of customersSummary.
     * These keys come from accumulateSummary, which keys by creator id.
     */
    private void addMissingCustomers(Map<Long, SalesQuery> customersSummary) {
        List<Long> ids = new ArrayList<>();
        List<SalesQuery> newCustomers = new ArrayList<>();
        // iterate over all customers
        if (AppUtils.isNotEmpty(customers.getValue())) {
            // Looks up each account's user id; a null user id matches the null creator key that
            // accumulateSummary uses for orders with no creator.
            for (Account customer : customers.getValue()) {
                if (customer != null) {
                    if (customersSummary != null) {
                        SalesQuery query = customersSummary.get(customer.getUserId());
                        if (query == null) {
                            ids.add(customer.getUserId());
                        }
                    }
                }
            }
        }
        // build empty summaries for customers without orders
        if (AppUtils.isNotEmpty(ids)) {
            // A placeholder is added per missing id whenever customersById exists, even when that
            // id is absent from it; that placeholder then has no period set.
            for (Long id : ids) {
                if (customersById != null) {
                    SalesQuery summary = new SalesQuery();
                    Account customer = customersById.get(id);
                    if (customer != null) {
                        summary.setPeriod(customer);
                    }
                    newCustomers.add(summary);
                }
            }
        }
        // With no placeholders, the list summarizeOrders posted just before stands unchanged.
        if (newCustomers.size() > 0) {
            // The posted list holds the given summaries followed by the placeholders.
            List<SalesQuery> list = new ArrayList<>(customersSummary.values());
            list.addAll(newCustomers);
            setCombinedSummaries(list);
        }
    }

    public void setSelectedIds(ArrayList<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * These retailer-order setters use postValue and may be called from a background thread.
     */
    public void setRetailerOrdersByBrand(List<RetailerOrderByBrandDto> retailerOrdersByBrand) {
        this.retailerOrdersByBrand.postValue(retailerOrdersByBrand);
    }

    public void setRetailerOrdersByCollector(List<RetailerOrderByCollectorDto> retailerOrdersByCollector) {
        this.retailerOrdersByCollector.postValue(retailerOrdersByCollector);
    }

    public void setRetailerOrdersByProduct(List<RetailerOrderByProductDto> retailerOrdersByProduct) {
        this.retailerOrdersByProduct.postValue(retailerOrdersByProduct);
    }

    public void setRetailerOrdersByRetailer(List<RetailerOrderByRetailerDto> retailerOrdersByRetailer) {
        this.retailerOrdersByRetailer.postValue(retailerOrdersByRetailer);
    }

    /**
     * Summarizes at once with the current primary and dealerMode, so set those modes first or the
     * list is grouped under the other branch.
     */
    public void setOrderList(List<OrderBaseDTO> orderList) {
        this.orderList = orderList;
        summarizeOrders(primary, dealerMode);
    }

    /**
     * Only stores the value; buildTabs and the order type 1 path in refresh read it on the next
     * refresh.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Null or empty input keeps the previous map. Accounts with a null getUserId are skipped,
     * and for a duplicate key the later account wins.
     */
    public void setCustomersById(List<Account> items) {
        if (AppUtils.isNotEmpty(items)) {
            customersById = new HashMap<>();
            for (Account item : items) {
                if (item != null && item.getUserId() != null) {
                    customersById.put(item.getUserId(), item);
                }
            }
        }
    }

    /**
     * Primary orders are grouped by distributor; others by customer and, through
     * accumulateSummary, by creator. In each group amount counts orders and quantity sums
     * getTotalAmount. Example: secondary orders with totals 40 and 60 for customer 3, both created
     * by user 9, give customer 3 amount 2 and quantity 100, and creator 9 the same counts.
     */
    public void summarizeOrders(boolean primary, boolean dealerMode) {
        Map<Long, SalesQuery> distributorSummaries = new HashMap<>();
        Map<Long, SalesQuery> customerSummaries = new HashMap<>();
        Map<Long, SalesQuery> dealerSummaries = new HashMap<>();

        if (AppUtils.isNotEmpty(orderList)) {
            for (OrderBaseDTO order : orderList) {
                if (order == null) {
                    continue;
                }
                try {
                    if (primary) {
                        // A null distributor throws here and the catch below skips that order.
                        Long distributorId = order.getDistributor().getId();
                        SalesQuery summary = distributorSummaries.get(distributorId);
                        if (summary == null) {
                            summary = new SalesQuery();
                            summary.setDistributor(order.getDistributor());
                        }
                        summary.setAmount(summary.getAmount() + 1);
                        summary.setQuantity(summary.getQuantity() + order.getTotalAmount());
                        distributorSummaries.put(distributorId, summary);
                    } else {
                        // Orders that are not FenroBexDTO keep a null id, so they all share
                        // the HashMap's null key and a summary with no customer.
                        Long customerId = null;
                        if (order instanceof FenroBexDTO) {
                            customerId = ((FenroBexDTO) order).getCustomer().getId();
                        }
                        SalesQuery summary = customerSummaries.get(customerId);
                        if (summary == null) {
                            summary = new SalesQuery();
                            if (order instanceof FenroBexDTO) {
                                summary.setCustomer(((FenroBexDTO) order).getCustomer());
                            }
                        }
                        // A FenroBexDTO whose getCustomer returns null throws above, so that order
                        // adds to no summary.
                        summary.setAmount(summary.getAmount() + 1);
                        summary.setQuantity(summary.getQuantity() + order.getTotalAmount());
                        customerSummaries.put(customerId, summary);
                        // add to combined summary list
                        accumulateSummary(dealerSummaries, order);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The distributor map is published to the customer summaries LiveData, and the customer
        // map goes to setDealerSummaries below.
        setCustomerSummaries(new ArrayList<>(distributorSummaries.values()));
        // for combined summary
        if (combined) {
            customerSummaries = mergeSummaries(customerSummaries, combinedSummaries);
            dealerSummaries = mergeSummaries(dealerSummaries, combinedOrderSummaries);
        }
        setDealerSummaries(new ArrayList<>(customerSummaries.values()));


        // Posted first without placeholders; addMissingCustomers may post a longer list right
        // after.
        setCombinedSummaries(new ArrayList<>(dealerSummaries.values()));
        // add missing customers
        addMissingCustomers(dealerSummaries);
    }

    /**
     * Builds product summaries from per-product totals supplied by the caller, not from order
     * lines. amount takes the measure that matches the product's order quantity type and quantity
     * takes the money amount.
     */
    public void summarizeProducts(List<OrderedProductSummaryDTO> orderedProductSummaries) {
        ProductDao productDao = new ProductDao(getApplication().getApplicationContext());
        List<SalesQuery> summaries = new ArrayList<>();
        if (AppUtils.isNotEmpty(orderedProductSummaries)) {
            for (OrderedProductSummaryDTO item : orderedProductSummaries) {
                if (item != null) {
                    SalesQuery summary = new SalesQuery();
                    summary.setProduct(item.getProduct());
                    // Stays null when the item has no product or the DAO finds none; the summary
                    // then keeps the item's own product and null is passed on to
                    // getOrderQuantityType.
                    ProductDTO product = null;
                    if (item.getProduct() != null) {
                        product = productDao.findById(item.getProduct().getId());
                    }
                    if (product != null) {
                        summary.setProduct(product);
                    }

                    String quantityType = ProductUtils.getOrderQuantityType(product, primary, dealerMode);
                    // Example: a quantity type equal to VOLUME's name takes getVolume, UNIT takes
                    // getUnit, PACK takes getPack, and any other value falls back to getQuantity.
                    summary.setAmount(AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName()) ? item.getVolume() : (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName()) ? item.getUnit() : (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName()) ? item.getPack() : item.getQuantity())));
                    summary.setQuantity(item.getAmount());
                    summaries.add(summary);
                }
            }
        }

        // Replaces any list set by summarizeOrderDetails; whichever runs last is what observers
        // see.
        setProductSummaries(summaries);
    }

    public LiveData<List<Account>> getCustomers() {
        return customers;
    }

    public SalesFilter getFilter() {
        return filter;
    }

    public LiveData<List<SalesQuery>> getDealerSummaries() {
        return dealerSummaries;
    }

    public LiveData<List<SalesQuery>> getDistributorSummaries() {
        return distributorSummaries;
    }

    public LiveData<List<SalesQuery>> getCustomerSummaries() {
        return customerSummaries;
    }

    public LiveData<List<SalesQuery>> getProductSummaries() {
        return productSummaries;
    }

    public LiveData<List<SalesQuery>> getCombinedSummaries() {
        return combinedSummaryList;
    }

    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public LiveData<List<RetailerOrderByBrandDto>> getRetailerOrdersByBrand() {
        return retailerOrdersByBrand;
    }

    public LiveData<List<RetailerOrderByCollectorDto>> getRetailerOrdersByCollector() {
        return retailerOrdersByCollector;
    }

    public LiveData<List<RetailerOrderByProductDto>> getRetailerOrdersByProduct() {
        return retailerOrdersByProduct;
    }

    public LiveData<List<RetailerOrderByRetailerDto>> getRetailerOrdersByRetailer() {
        return retailerOrdersByRetailer;
    }

    public List<FragmentTab> getTabs() {
        return tabs;
    }

    /**
     * Both branches read the same preference key and differ only in element type: primary decodes
     * PrimaryOrderDTO and secondary FenroBexDTO, the type summarizeOrders needs to find each
     * order's customer. The current primary flag therefore decides how the cached list is read.
     */
    public void loadCachedOrders() {
        Gson gson = new Gson();
        String json;
        TypeToken listOfOrderType;
        if (primary) {
            json = PrefStore.getString(getApplication().getApplicationContext(), "ORDER_LIST", null);
            listOfOrderType = new TypeToken<ArrayList<PrimaryOrderDTO>>() {
            };
        } else {
            json = PrefStore.getString(getApplication().getApplicationContext(), "ORDER_LIST", null);
            listOfOrderType = new TypeToken<ArrayList<FenroBexDTO>>() {
            };
        }
        // Gson returns null for a null string, so a missing preference leaves orderList null.
        orderList = gson.fromJson(json, listOfOrderType.getType());
        summarizeOrders(primary, dealerMode);
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * summarizeOrders only adds to these maps, so they must be cleared before starting a new
     * combined run or old totals carry over.
     */
    public void clearCombined() {
        combinedSummaries.clear();
        combinedOrderSummaries.clear();
    }

    /**
     * Per creator: ids gathers distinct customer ids in a set, level adds item counts, amount
     * counts orders and quantity sums totals. Example: two orders by creator 9 for customer 4 with
     * item counts 3 and 2 and totals 50 and 30 give ids {4}, level 5, amount 2, quantity 80.
     */
    private void accumulateSummary(Map<Long, SalesQuery> accumulator, OrderBaseDTO order) {
        if (order == null) {
            return;
        }
        try {
            // Orders with no creator all share the null key in the HashMap.
            Long id = order.getCreatedBy() == null ? null : order.getCreatedBy().getId();
            SalesQuery item = accumulator.get(id);
            if (item == null) {
                item = new SalesQuery();
                item.setPeriod(UserMapper.toUserModel(order.getCreatedBy()));
            }
            if (item.getIds() == null) {
                item.setIds(new HashSet<>());
            }
            // Only these two order types add customer ids and item counts, and only when the
            // customer is set; any order still adds to amount and quantity.
            if (order instanceof FenroBexDTO) {
                if (((FenroBexDTO) order).getCustomer() != null) {
                    item.getIds().add(((FenroBexDTO) order).getCustomer().getId());
                    item.setLevel(item.getLevel() + ((FenroBexDTO) order).getItemCount());
                }
            } else if (order instanceof RetailerToDealerOrderDTO) {
                if (((RetailerToDealerOrderDTO) order).getCustomer() != null) {
                    item.getIds().add(((RetailerToDealerOrderDTO) order).getCustomer().getId());
                    item.setLevel(item.getLevel() + ((RetailerToDealerOrderDTO) order).getItemCount());
                }
            }
            item.setAmount(item.getAmount() + 1);
            item.setQuantity(item.getQuantity() + order.getTotalAmount());
            accumulator.put(id, item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds each source entry into target and returns target itself. An id missing from target gets
     * the source object by reference, so later merges change that same object. target must be
     * non-null whenever source has entries.
     */
    public Map<Long, SalesQuery> mergeSummaries(Map<Long, SalesQuery> source, Map<Long, SalesQuery> target) {
        if (source != null) {
            Set<Long> set = source.keySet();
            for (Long id : set) {
                SalesQuery entry = target.get(id);
                SalesQuery value = source.get(id);

                if (entry == null) {
                    target.put(id, value);
                    continue;
                }
                if (value != null) {
                    entry.setAmount(entry.getAmount() + value.getAmount());
                    entry.setQuantity(entry.getQuantity() + value.getQuantity());
                    if (value.getIds() != null && entry.getIds() != null) {
                        entry.getIds().addAll(value.getIds());
                    }
                    // Customer ids are joined only when both sides already have a set, but level
                    // is always summed.
                    entry.setLevel(entry.getLevel() + value.getLevel());
                }
            }
        }
        return target;
    }

    /**
     * Rebuilds the list from primary, orderType, dealerMode and the flags set by loadFeatureFlags,
     * in the order user, product, product summary, brand, then one entity tab. Example: secondary,
     * non-dealer, orderType 2, dashOrderCard true, a user with subordinates and
     * orderedProductSummary false gives user, product (ProductSummaryFragment), brand and customer
     * tabs.
     */
    private void buildTabs(Context context){
        tabs = new ArrayList<>();
        if (!primary) {
            // Add user tab
            if ((orderType == 2 || orderType == 3) && dashOrderCard) {
                if (UserSession.hasSubordinate(context)){
                    FragmentTab collectorTab = new FragmentTab(
                            context.getResources().getString(R.string.user),
                            new OrderSummaryByCollectorFragment()
                    );
                    tabs.add(collectorTab);
                }
            }
        }
        // Add product tab
        if ((primary && orderType == 1)
                || (orderType == 2 && orderedProductSummary)
                || (orderType == 3 && orderedProductSummary)
                || (orderType == 3 && retailerProductSummary)) {
            FragmentTab productTab = new FragmentTab(
                    context.getResources().getString(R.string.product),
                    new OrderSummaryByProductFragment()
            );
            tabs.add(productTab);
        }

        if ((!primary && orderType == 1)
                || (!primary && (orderType == 2 || orderType == 3) && dashOrderCard)) {
            FragmentTab productTab = new FragmentTab(
                    context.getResources().getString(R.string.product),
                    new ProductSummaryFragment()
            );
            tabs.add(productTab);
        }
        // Add brand/category tab
        if ((!primary && orderType == 1)
                || (!primary && (orderType == 2 || orderType == 3) && dashOrderCard)) {
            String tabLabel;
            // The label switches to the category title only when the organization code matches the
            // one code checked here.
            if (OrganizationCode.isOrgCodeMatched(context, OrganizationCode.AKIJ_FLOUR)) {
                tabLabel = context.getResources().getString(R.string.product_category_title);
            }else{
                tabLabel = context.getResources().getString(R.string.product_brand_title);
            }
            FragmentTab brandTab = new FragmentTab(
                    tabLabel,
                    new BrandSummaryFragment()
            );
            tabs.add(brandTab);
        }

        // Every branch below assigns a tab, so the list always ends with exactly one entity tab.
        FragmentTab fragmentTab = null;
        if (dealerMode) {
            if (primary) {
                // Add "Dealer Tab"
                fragmentTab = new FragmentTab(
                        context.getResources().getString(R.string.dealer),
                        new DealerSummaryFragment()
                );
            }else {
                // Add "Customer Tab"
                fragmentTab = new FragmentTab(
                        context.getResources().getString(R.string.customer),
                        new OrderSummaryByCustomerFragment()
                );
            }
        }else{
            if (primary) {
                // Add "Distributor Tab"
                fragmentTab = new FragmentTab(
                        context.getResources().getString(R.string.distributor),
                        new DistributorSummaryFragment()
                );
            }else {
                if (dashOrderCard) {
                    OrderSummaryByRetailerFragment orderSummaryByRetailerFragment;
                    // Order types 2 and 3 pass different keys to newInstance; any other type uses
                    // the no-argument constructor.
                    if (orderType == 2) {
                        orderSummaryByRetailerFragment = OrderSummaryByRetailerFragment.newInstance("customer_summary");
                    }else if (orderType == 3) {
                        orderSummaryByRetailerFragment = OrderSummaryByRetailerFragment.newInstance("customer_summary_from_dashboard");
                    }else {
                        orderSummaryByRetailerFragment = new OrderSummaryByRetailerFragment();
                    }
                    Log.d("asds", "OrderSummaryByRetailerFragment");
                    fragmentTab = new FragmentTab(
                            context.getResources().getString(R.string.customer),
                            orderSummaryByRetailerFragment
                    );
                } else {
                    // Add "Customer Tab"
                    fragmentTab = new FragmentTab(
                            context.getResources().getString(R.string.customer),
                            new OrderSummaryByCustomerFragment()
                    );
                }
            }
        }
        tabs.add(fragmentTab);
    }

    /**
     * Order matters: flags load before buildTabs reads them, and pricing settings load before
     * summarizeOrderDetails uses them in line totals. Only order type 1 reads stored orders here;
     * other types are summarized through setOrderList or loadCachedOrders.
     */
    private void refresh() {
        loadFeatureFlags(getApplication().getApplicationContext());
        buildTabs(getApplication().getApplicationContext());
        loadDiscountSettings();
        if (orderType == 1) {
            summarizeOrderDetails();
        }
    }

    /**
     * Secondary orders read the customer discount setting whether or not dealerMode is on, while
     * the VAT keys follow all four combinations of dealerMode and primary.
     */
    private void loadDiscountSettings(){
        Context context = getApplication().getApplicationContext();
        ConfigSetting discountSetting;
        if (dealerMode){
            if (primary) {
                discountSetting = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            }else{
                discountSetting = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }else{
            if (primary) {
                discountSetting = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                discountSetting = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        discountPercentage = PreferenceAccessor.getBooleanPref(context, discountSetting);
        vatOnDeclaredPrice = PreferenceAccessor.getBooleanPref(context,
                dealerMode
                        ? primary ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                        : primary ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
        );
        vatOnDiscountedPrice = PreferenceAccessor.getBooleanPref(context,
                dealerMode
                        ? primary ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                        : primary ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
        );
        subTotalWithDiscount = PreferenceAccessor.getBooleanPref(context, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        // Always read from the secondary-order key, whatever the current mode.
        showVolumeWithAmount = PreferenceAccessor.getBooleanPref(context, ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }
}
