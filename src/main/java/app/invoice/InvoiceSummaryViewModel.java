/*
 * Activity-shared view model that groups invoices and product summaries into SalesContext lists
 * for the summary tabs, and builds those tabs. Two flags pick one of four views: retailerMode with
 * dealerMode groups by dealer, retailerMode alone by retailer-to-dealer customer, dealerMode alone
 * by distributor, and neither by customer. Setting either flag recomputes the product-summary
 * permission and rebuilds the tabs, while setInvoices or loadInvoices regroup invoices through
 * buildSummaries and loadProductSummaries fills the product list. Results reach fragments through
 * LiveData set with postValue, so these methods can run off the main thread.
 */
package app.invoice;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.support.ProductUtils;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.ActionPermission;
import app.permission.PackagingType;

import app.model.SalesContext;

import app.dashboard.filter.CustomerReportFilter;

import app.dao.ProductDao;

import app.util2.PrefStore;
import app.util2.AppUtils;

import app.model.FragmentTab;

public class InvoiceSummaryViewModel extends AndroidViewModel {

    /**
     * Compared only with 1 and 2 in buildTabs, where either value, together with the product
     * permission, adds a product tab.
     */
    private int reportType;

    /**
     * Combined with dealerMode, it selects the grouping, the tab, the permission and the JSON type
     * used by the rest of the class.
     */
    private boolean retailerMode;

    private boolean dealerMode;

    /**
     * Recomputed by updateProductSummaryFlag from the permission that matches the current mode
     * flags.
     */
    private boolean productSummaryEnabled;

    private final MutableLiveData<List<SalesContext>> distributorSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<SalesContext>> dealerSummaries = new MutableLiveData<>();
    /**
     * Carries whichever customer grouping buildSummaries picks for the current mode.
     */
    private final MutableLiveData<List<SalesContext>> summaries = new MutableLiveData<>();

    private final MutableLiveData<List<SalesContext>> productSummaries = new MutableLiveData<>();

    /**
     * Only stored and returned here; callers supply it.
     */
    private CustomerReportFilter repository;

    /**
     * buildTabs replaces this with a new list, so a list fetched earlier keeps the old tabs.
     */
    private List<FragmentTab> tabs;

    /**
     * The last list set or loaded; buildSummaries regroups all of it on each call.
     */
    private List<OrderBaseDTO> invoices;

    public InvoiceSummaryViewModel(Application application) {
        super(application);
        // At this point both mode flags and the product flag are false and reportType is 0, so the
        // first tab list holds a single customer tab until a mode setter calls refresh.
        buildTabs(application.getApplicationContext());
    }

    /**
     * Regroups into fresh maps keyed by party id, counting invoices and summing totals per party,
     * then posts all three lists. Only the map for the current mode gets entries, so the others
     * post as empty lists and switching mode before regrouping clears the other tabs. HashMap
     * iteration means rows come out in no fixed order.
     */
    private void buildSummaries() {
        Map<Long, SalesContext> distributorSummaries = new HashMap<>();
        Map<Long, SalesContext> dealerSummaries = new HashMap<>();
        Map<Long, SalesContext> retailerDealerSummaries = new HashMap<>();
        Map<Long, SalesContext> summaries = new HashMap<>();
        if (AppUtils.isNotEmpty(invoices)) {
            for (OrderBaseDTO dto : invoices) {
                if (dto == null) continue;
                try {
                    if (retailerMode) {
                        if (dealerMode) {
                            // Invoices of any other type keep the null key, which HashMap accepts,
                            // so they merge into one row with no dealer.
                            Long dealerId = null;
                            if (dto instanceof DealerInvoiceDTO) {
                                dealerId = ((DealerInvoiceDTO) dto).getDealer().getId();
                            }
                            /* Process dealer summary */
                            SalesContext context = dealerSummaries.get(dealerId);
                            if (context == null) {
                                context = new SalesContext();
                                if (dto instanceof DealerInvoiceDTO) {
                                    context.setDealer(((DealerInvoiceDTO) dto).getDealer());
                                }
                            }
                            // Quantity counts invoices, not items: three invoices for one dealer
                            // totalling 100, 50 and 25 give quantity 3 and amount 175.
                            context.setQuantity(context.getQuantity() + 1);
                            context.setAmount(context.getAmount() + dto.getTotalAmount());
                            dealerSummaries.put(dealerId, context);
                        } else {
                            Long customerId = null;
                            if (dto instanceof RetailerToDealerInvoiceDTO) {
                                // Same pattern as the dealer branch, keyed by the customer of
                                // retailer-to-dealer invoices, with other types under the null
                                // key.
                                customerId = ((RetailerToDealerInvoiceDTO) dto).getCustomer().getId();
                            }
                            /* Process customer summary */
                            SalesContext context = retailerDealerSummaries.get(customerId);
                            if (context == null) {
                                context = new SalesContext();
                                if (dto instanceof RetailerToDealerInvoiceDTO) {
                                    context.setCustomer(((RetailerToDealerInvoiceDTO) dto).getCustomer());
                                }
                            }
                            context.setQuantity(context.getQuantity() + 1);
                            context.setAmount(context.getAmount() + dto.getTotalAmount());
                            retailerDealerSummaries.put(customerId, context);
                        }
                    } else {
                        if (dealerMode) {
            /* Process distributor summary */
                            Long distributorId = dto.getDistributor().getId();
                            // This branch does no type check, so any invoice whose distributor is
                            // null throws, and the catch skips it.
                            SalesContext context = distributorSummaries.get(distributorId);
                            if (context == null) {
                                context = new SalesContext();
                                context.setDistributor(dto.getDistributor());
                            }
                            context.setQuantity(context.getQuantity() + 1);
                            context.setAmount(context.getAmount() + dto.getTotalAmount());
                            distributorSummaries.put(distributorId, context);
                        } else {
                            Long customerId = null;
                            if (dto instanceof CustomerInvoiceDTO) {
                                customerId = ((CustomerInvoiceDTO) dto).getCustomer().getId();
                            }
                            /* Process customer summary */
                            SalesContext context = summaries.get(customerId);
                            if (context == null) {
                                context = new SalesContext();
                                if (dto instanceof CustomerInvoiceDTO) {
                                    context.setCustomer(((CustomerInvoiceDTO) dto).getCustomer());
                                }
                            }
                            context.setQuantity(context.getQuantity() + 1);
                            context.setAmount(context.getAmount() + dto.getTotalAmount());
                            summaries.put(customerId, context);
                        }
                    }
                } catch (Exception exp) {
                    // An invoice that throws, for example one whose party is null, is logged and
                    // left out while the remaining invoices still count.
                    exp.printStackTrace();
                }
            }
        }
        // Each ArrayList copies the map values, so the posted lists do not change with the maps.
        this.setDistributorSummaries(new ArrayList<>(distributorSummaries.values()));
        this.setDealerSummaries(new ArrayList<>(dealerSummaries.values()));
        // summaries carries the retailer-to-dealer grouping when only retailerMode is set, and the
        // customer grouping otherwise, which stays empty in both dealer modes.
        this.setSummaries(
                retailerMode && !dealerMode
                ? new ArrayList<>(retailerDealerSummaries.values())
                : new ArrayList<>(summaries.values()));
    }

    /**
     * Builds an optional product tab first, then exactly one party tab chosen by the mode flags.
     */
    private void buildTabs(Context context) {
        this.tabs = new ArrayList<>();
        // The product tab is added only when reportType is 1 or 2 and the product-summary
        // permission was granted.
        if ((this.reportType == 1
                && this.productSummaryEnabled)
                || (this.reportType == 2
                && this.productSummaryEnabled)
        ) {
            // Each rebuild creates new fragment instances for the tabs.
            FragmentTab productTab = new FragmentTab(
                    context.getResources().getString(R.string.product),
                    new ProductSummaryFragment()
            );
            this.tabs.add(productTab);
        }
        // Example: both flags true give a Dealer tab, dealerMode alone a Distributor tab, and
        // retailerMode alone or neither flag a Customer tab.
        FragmentTab fourthTab;
        if (retailerMode) {
            fourthTab = dealerMode
                    ? new FragmentTab(context.getResources().getString(R.string.dealer), new DealerSummaryFragment())
                    : new FragmentTab(context.getResources().getString(R.string.customer), new CustomerSummaryFragment());
        } else {
            fourthTab = dealerMode
                    ? new FragmentTab(context.getResources().getString(R.string.distributor), new DistributorSummaryFragment())
                    : new FragmentTab(context.getResources().getString(R.string.customer), new CustomerSummaryFragment());
        }
        this.tabs.add(fourthTab);
    }

    /**
     * Picks the one permission that matches the four-way mode and stores whether PermissionUtils
     * grants it.
     */
    private void updateProductSummaryFlag(Context context) {
        ActionPermission permission = null;
        if (retailerMode) {
            permission = dealerMode ? ActionPermission.DEALER_INVOICED_PRODUCT_SUMMARY
                    : ActionPermission.RETAILER_TO_DEALER_INVOICED_PRODUCT_SUMMARY;
        } else {
            permission = dealerMode ? ActionPermission.DISTRIBUTOR_INVOICED_PRODUCT_SUMMARY
                    : ActionPermission.CUSTOMER_INVOICED_PRODUCT_SUMMARY;
        }
        this.productSummaryEnabled = PermissionUtils.hasPermission(context, permission);
    }

    private void refresh() {
        // Must run before buildTabs, which reads the flag when deciding on the product tab.
        updateProductSummaryFlag(this.getApplication().getApplicationContext());
        buildTabs(this.getApplication().getApplicationContext());
    }

    public void setDealerSummaries(List<SalesContext> dealerSummaries) {
        // postValue delivers on the main thread later, and if two lists are posted before delivery
        // only the last one arrives.
        this.dealerSummaries.postValue(dealerSummaries);
    }

    public void setDistributorSummaries(List<SalesContext> distributorSummaries) {
        this.distributorSummaries.postValue(distributorSummaries);
    }

    public void setProductSummaries(List<SalesContext> productSummaries) {
        this.productSummaries.postValue(productSummaries);
    }

    public void setDealerMode(boolean dealerMode) {
        // Changing the mode does not regroup invoices; call setInvoices or loadInvoices afterwards
        // to refresh the lists.
        this.dealerMode = dealerMode;
        refresh();
    }

    public void setInvoices(List<OrderBaseDTO> invoices) {
        this.invoices = invoices;
        // Groups at once with the current mode flags, so set the modes first.
        buildSummaries();
    }

    public void setReportType(int reportType) {
        // Does not rebuild the tabs; the new type takes effect only when a later mode setter calls
        // refresh.
        this.reportType = reportType;
    }

    /**
     * Turns each non-null product summary into a SalesContext row, preferring the locally stored
     * product record and choosing which measure counts as the quantity.
     */
    public void loadProductSummaries(List<OrderedProductSummaryDTO> summaries) {
        List<SalesContext> productSummaries = new ArrayList<>();
        // Created on each call from the application context.
        ProductDao productDao = new ProductDao(this.getApplication().getApplicationContext());
        if (AppUtils.isNotEmpty(summaries)) {
            for (OrderedProductSummaryDTO dto : summaries) {
                if (dto == null) continue;
                SalesContext context = new SalesContext();
                context.setProduct(dto.getProduct());
                ProductDTO product = null;
                if (dto.getProduct() != null) {
                    // A local record, when found, replaces the DTO's product. Otherwise the DTO's
                    // product stays and also decides the order quantity type.
                    product = productDao.findById(dto.getProduct().getId());
                }
                if (product != null) {
                    context.setProduct(product);
                } else {
                    product = dto.getProduct();
                }
                // The quantity type depends on the product and both mode flags, so the modes
                // should be set before loading.
                String quantityType = ProductUtils.getOrderQuantityType(product, dealerMode, retailerMode);
                double quantity;
                // Example: a UNIT type picks dto.getUnit(), PACK picks dto.getPack(), and a type
                // that matches none of VOLUME, UNIT or PACK falls back to dto.getQuantity().
                if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName())) {
                    quantity = dto.getVolume();
                } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
                    quantity = dto.getUnit();
                }
                else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
                    quantity = dto.getPack();
                }
                else {
                    quantity = dto.getQuantity();
                }
                context.setQuantity(quantity);
                // The amount comes straight from the DTO, whichever measure was chosen for the
                // quantity.
                context.setAmount(dto.getAmount());
                productSummaries.add(context);
            }
        }
        // Posts even an empty list, which clears the product tab's rows.
        this.setProductSummaries(productSummaries);
    }

    /**
     * Reads the stored invoice JSON, parses it with the DTO list type for the current mode, and
     * regroups the result.
     */
    public void loadInvoices() {
        Gson gson = new Gson();
        String listText;
        TypeToken<?> type;
        if (retailerMode) {
            if (dealerMode) {
                // Every branch reads the same preference key and only the target type differs, so
                // the stored JSON must match the mode set at load time.
                listText = PrefStore.getString(this.getApplication().getApplicationContext(), "INVOICE_LIST", null);
                // Anonymous TypeToken subclasses keep the full generic list type, so Gson builds
                // elements of the chosen DTO class.
                type = new TypeToken<ArrayList<DealerInvoiceDTO>>() {
                };
            } else {
                listText = PrefStore.getString(this.getApplication().getApplicationContext(), "INVOICE_LIST", null);
                type = new TypeToken<ArrayList<RetailerToDealerInvoiceDTO>>() {
                };
            }
        } else {
            if (dealerMode) {
                listText = PrefStore.getString(this.getApplication().getApplicationContext(), "INVOICE_LIST", null);
                type = new TypeToken<ArrayList<GarvoTecDTO>>() {
                };
            } else {
                listText = PrefStore.getString(this.getApplication().getApplicationContext(), "INVOICE_LIST", null);
                type = new TypeToken<ArrayList<CustomerInvoiceDTO>>() {
                };
            }
        }
        // Gson returns null when no JSON is stored under the key.
        this.invoices = gson.fromJson(listText, type.getType());
        buildSummaries();
    }

    public CustomerReportFilter getRepository() {
        return repository;
    }

    public LiveData<List<SalesContext>> getSummaries() {
        return this.summaries;
    }

    public LiveData<List<SalesContext>> getDealerSummaries() {
        return this.dealerSummaries;
    }

    public LiveData<List<SalesContext>> getDistributorSummaries() {
        return this.distributorSummaries;
    }

    public LiveData<List<SalesContext>> getProductSummaries() {
        return this.productSummaries;
    }

    public List<FragmentTab> getTabs() {
        return tabs;
    }

    public int getReportType() {
        return reportType;
    }

    public boolean isRetailerMode() {
        return retailerMode;
    }

    public boolean isProductSummaryEnabled() {
        return productSummaryEnabled;
    }

    public boolean isDealerMode() {
        return dealerMode;
    }

    public void setRetailerMode(boolean retailerMode) {
        // Like setDealerMode, this recomputes the permission flag and rebuilds the tabs but leaves
        // the summary lists unchanged.
        this.retailerMode = retailerMode;
        refresh();
    }

    public void setRepository(CustomerReportFilter repository) {
        this.repository = repository;
    }

    public void setSummaries(List<SalesContext> summaries) {
        this.summaries.postValue(summaries);
    }
}
