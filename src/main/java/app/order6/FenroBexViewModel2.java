/*
 * Keeps the UI state for working with an order: observable customer, single-order and order-list
 * values, a selected id, role-dependent order settings and cached action permissions. Permissions
 * and the campaign module flag are read once in the constructor. Order settings are read only when
 * reloadSettings runs, directly or through setDealer, so until then every settings flag is false.
 * Each role-dependent setting is read from preferences under a key chosen by the distributor and
 * dealer flags. Separately, toFenroBexDto turns a full order DTO into a flatter shape with nested
 * distributor, customer, market, item, product and creator objects.
 */
package app.order6;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import permission.ActionPermission;
import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import java.util.ArrayList;
import java.util.List;

public class FenroBexViewModel2 extends AndroidViewModel {
    /**
     * The three LiveData holders are written only through the post methods and handed out only as
     * read-only LiveData, so observers cannot change them.
     */
    private MutableLiveData<CustomerDTO> customerLiveData;
    private MutableLiveData<OrderBaseDTO> orderLiveData;
    private MutableLiveData<List<? extends OrderBaseDTO>> orderListLiveData;
    /**
     * Comes from module access rather than an action permission; set in loadPermissions.
     */
    private boolean campaignEnabled;
    /**
     * Read only by loadOrderSettings, where it picks the outer branch of every role-dependent key
     * choice.
     */
    private boolean distributor;
    /**
     * Picks the inner branch of each key choice; changed through setDealer, which reloads the
     * settings.
     */
    private boolean dealer;
    /**
     * This flag and the others through applyAdjustment are filled by loadOrderSettings and stay
     * false until reloadSettings or setDealer first runs.
     */
    private boolean transportModeWithPrimaryOrder;
    private boolean assignDistributionPoint;
    private boolean automaticDelivery;
    private boolean fractionalQuantityDisabled;
    private boolean discountInPercentage;
    private boolean paymentCashCreditOption;
    private boolean calculateAdditionalDiscount;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    /**
     * Plain holder, null until setSelectedId is called; no observer is notified when it changes.
     */
    private Long selectedId;
    // permissions
    private boolean editPrimaryOrder;
    /**
     * These flags and editPrimaryOrder are fixed by loadPermissions during construction;
     * reloadSettings does not refresh them.
     */
    private boolean editFenroBex;
    private boolean resetApproval;
    private boolean approveOrder;
    private boolean createGarvoTec;
    private boolean createSecondaryInvoice;
    private boolean viewGarvoTec;
    private boolean viewCustomerInvoice;
    private boolean createDistributorDelivery;
    private boolean createCustomerDelivery;
    private boolean closePrimaryOrder;
    private boolean closeFenroBex;

    /**
     * The LiveData holders start with no value, so observers get nothing until something is
     * posted.
     */
    public FenroBexViewModel2(Application application) {
        super(application);
        customerLiveData = new MutableLiveData<>();
        orderLiveData = new MutableLiveData<>();
        orderListLiveData = new MutableLiveData<>();
        // The application context serves the permission and module lookups and lives as long as
        // the ViewModel.
        Context context = getApplication().getApplicationContext();
        loadPermissions(context);
    }

    /**
     * Each role-dependent flag picks one key from the distributor and dealer pair, then reads that
     * boolean preference. For example, with distributor false and dealer true, the keys are the
     * distributor discount-in-percentage key, the primary-order payment, additional-discount and
     * adjustment keys, and no automatic-delivery key. The dealer flag must already hold its new
     * value when this runs.
     */
    private void loadOrderSettings(Context context) {
        // Role-independent; read the same way for every role.
        fractionalQuantityDisabled = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        // Both non-dealer branches read the customer key, so for a non-dealer the distributor flag
        // does not change discountInPercentage.
        ConfigSetting key1 = null;
        if (distributor) {
            if (dealer) {
                key1 = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                key1 = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (dealer) {
                key1 = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                key1 = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        discountInPercentage = PreferenceAccessor.getBooleanPref(context, key1);
        // As with key1, both non-dealer branches read the secondary-order key.
        ConfigSetting key2 = null;
        if (distributor) {
            if (dealer) {
                key2 = ConfigSetting.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                key2 = ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        } else {
            if (dealer) {
                key2 = ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                key2 = ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        }
        paymentCashCreditOption = PreferenceAccessor.getBooleanPref(context, key2);
        // Role-independent, like fractionalQuantityDisabled.
        transportModeWithPrimaryOrder = PreferenceAccessor.getBooleanPref(context, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
        // Here all four combinations differ: distributor with dealer reads the dealer-order key,
        // distributor alone the retailer-to-dealer key, dealer alone the primary-order key, and
        // neither the secondary-order key. key4 and key5 follow the same pattern.
        ConfigSetting key3 = null;
        if (distributor) {
            if (dealer) {
                key3 = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            } else {
                key3 = ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            }
        } else {
            if (dealer) {
                key3 = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            } else {
                key3 = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            }
        }
        calculateAdditionalDiscount = PreferenceAccessor.getBooleanPref(context, key3);
        ConfigSetting key4 = null;
        if (distributor) {
            if (dealer) {
                key4 = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
            } else {
                key4 = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if (dealer) {
                key4 = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
            } else {
                key4 = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
            }
        }
        applyAdditionalDiscount = PreferenceAccessor.getBooleanPref(context, key4);
        ConfigSetting key5 = null;
        if (distributor) {
            if (dealer) {
                key5 = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
            } else {
                key5 = ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if (dealer) {
                key5 = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
            } else {
                key5 = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
            }
        }
        applyAdjustment = PreferenceAccessor.getBooleanPref(context, key5);
        // Unlike the keys above, only three of the four role combinations name an
        // automatic-delivery setting.
        ConfigSetting key6 = null;
        if (distributor) {
            if (dealer) {
                key6 = ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE;
            } else {
                key6 = ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
            }
        } else {
            if (dealer) {
                // no setting applies here; the lookup gets null
            } else {
                key6 = ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
            }
        }
        automaticDelivery = PreferenceAccessor.getBooleanPref(context, key6);
        // Role-independent; read whatever the role flags are.
        assignDistributionPoint = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ASSIGN_DISTRIBUTION_POINT_DURING_PRIMARY_ORDER);
    }

    /**
     * Each flag is one lookup against the current user's permissions, except campaignEnabled,
     * which checks module access.
     */
    private void loadPermissions(Context context) {
        campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
        editPrimaryOrder = PermissionUtils.hasPermission(context, ActionPermission.EDIT_PRIMARY_ORDER);
        // The FenroBex edit, reset, approve and close flags and createSecondaryInvoice use the
        // SECONDARY_ORDER or SECONDARY_INVOICE TP_NO_DISCOUNT permissions. createGarvoTec and
        // viewGarvoTec use the distributor invoice permissions.
        editFenroBex = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_EDIT_ORDER);
        resetApproval = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_RESET_APPROVAL);
        approveOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_APPROVE_ORDER);
        createGarvoTec = PermissionUtils.hasPermission(context, ActionPermission.CREATE_DISTRIBUTOR_INVOICE);
        createSecondaryInvoice = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_INVOICE_TP_NO_DISCOUNT_CREATE_INVOICE);
        viewGarvoTec = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_INVOICE);
        viewCustomerInvoice = PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER_RETAILER_INVOICE);
        createDistributorDelivery = PermissionUtils.hasPermission(context, ActionPermission.CREATE_DISTRIBUTOR_DELIVERY);
        createCustomerDelivery = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_DELIVERY);
        // close
        closePrimaryOrder = PermissionUtils.hasPermission(context, ActionPermission.CLOSE_PRIMARY_ORDER);
        closeFenroBex = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CLOSE_ORDER);
    }

    public boolean isDealer() {
        return dealer;
    }

    /**
     * These getters return the values from the last loadOrderSettings run, or false if none has
     * run.
     */
    public boolean isAssignDistributionPoint() {
        return assignDistributionPoint;
    }

    public boolean isAutomaticDelivery() {
        return automaticDelivery;
    }

    public boolean isTransportModeWithPrimaryOrder() {
        return transportModeWithPrimaryOrder;
    }

    /**
     * Returns null for null input. Scalar fields are copied directly, and each nested object is
     * built only when its source is non-null, so missing parts stay unset on the result. It reads
     * no ViewModel state.
     */
    public FenroBexDto toFenroBexDto(FenroBexDTO dto) {
        if (dto == null) return null;
        FenroBexDto fenroBexDto = new FenroBexDto();
        fenroBexDto.setId(dto.getId());
        // distributor
        if (dto.getDistributor() != null) {
            FenroBexDto.DistributorDto distributorDto = new FenroBexDto.DistributorDto();
            distributorDto.setId(dto.getDistributor().getId());
            distributorDto.setName(dto.getDistributor().getName());
            distributorDto.setCode(dto.getDistributor().getCode());
            fenroBexDto.setDistributor(distributorDto);
        }
        // customer
        if (dto.getCustomer() != null) {
            FenroBexDto.CustomerDto customerDto = new FenroBexDto.CustomerDto();
            customerDto.setId(dto.getCustomer().getId());
            // Source field names differ: customerName and customerCode become name and code, and
            // market and creator fields are renamed the same way.
            customerDto.setName(dto.getCustomer().getCustomerName());
            customerDto.setCode(dto.getCustomer().getCustomerCode());
            customerDto.setAddress(dto.getCustomer().getAddress());
            fenroBexDto.setCustomer(customerDto);
        }
        // market
        if (dto.getMarket() != null) {
            FenroBexDto.MarketDto marketDto = new FenroBexDto.MarketDto();
            marketDto.setId(dto.getMarket().getId());
            marketDto.setName(dto.getMarket().getMarketName());
            marketDto.setCode(dto.getMarket().getMarketCode());
            fenroBexDto.setMarket(marketDto);
        }
        fenroBexDto.setPaymentType(dto.getPaymentType());
        fenroBexDto.setRemarks(dto.getRemarks());
        // The getIsComplete and getIsApproved values go to setComplete and setApproved.
        fenroBexDto.setComplete(dto.getIsComplete());
        // totals
        fenroBexDto.setSubTotal(dto.getSubTotal());
        fenroBexDto.setVatTotal(dto.getVatTotal());
        fenroBexDto.setDiscountTotal(dto.getDiscountTotal());
        fenroBexDto.setTotalAmount(dto.getTotalAmount());
        // items
        if (dto.getFenroBexDetailList() != null) {
            List<FenroBexDto.FenroBexItemDto> fenroBexItemDtoList = new ArrayList<>();
            for (FenroBexDetailDTO e : dto.getFenroBexDetailList()) {
                FenroBexDto.FenroBexItemDto fenroBexItemDto = new FenroBexDto.FenroBexItemDto();
                fenroBexItemDto.setId(e.getId());
                fenroBexItemDto.setQuantity(e.getQuantity());
                fenroBexItemDto.setPrice(e.getPrice());
                fenroBexItemDto.setDiscount(e.getDiscount());
                fenroBexItemDto.setVat(e.getVat());
                fenroBexItemDto.setSubTotal(e.getSubTotal());
                fenroBexItemDto.setVatTotal(e.getVatTotal());
                fenroBexItemDto.setDiscountTotal(e.getDiscountTotal());
                fenroBexItemDto.setTotalAmount(e.getTotalAmount());
                // product
                if (e.getProduct() != null) {
                    FenroBexDto.FenroBexItemDto.ProductDto productDto = new FenroBexDto.FenroBexItemDto.ProductDto();
                    productDto.setId(e.getProduct().getId());
                    productDto.setName(e.getProduct().getName());
                    productDto.setCode(e.getProduct().getCode());
                    fenroBexItemDto.setProduct(productDto);
                }
                fenroBexItemDtoList.add(fenroBexItemDto);
            }
            fenroBexDto.setItems(fenroBexItemDtoList);
        }
        if (dto.getCreatedBy() != null) {
            FenroBexDto.UserDto userDto = new FenroBexDto.UserDto();
            userDto.setId(dto.getCreatedBy().getId());
            userDto.setName(dto.getCreatedBy().getUserName());
            userDto.setCode(dto.getCreatedBy().getUserCode());
            // The role id is null when the creator has no role, so a missing role does not stop
            // the mapping.
            userDto.setUserRoleId(dto.getCreatedBy().getUserRole() != null ? dto.getCreatedBy().getUserRole().getId() : null);
            fenroBexDto.setOrderCreatedBy(userDto);
        }
        fenroBexDto.setApproved(dto.getIsApproved());
        fenroBexDto.setCreatedAt(dto.getCreatedAt());
        fenroBexDto.setStatus(dto.getStatus());
        // Returns and their total are passed across as they are, with no per-entry mapping like
        // the items get.
        fenroBexDto.setReturnList(dto.getReturnList());
        fenroBexDto.setTotalReturnAmount(dto.getTotalReturnAmount());
        return fenroBexDto;
    }

    /**
     * Re-reads every order setting using the current distributor and dealer values; call it after
     * either changes or after the preferences change.
     */
    public void reloadSettings() {
        Context context = getApplication().getApplicationContext();
        loadOrderSettings(context);
    }

    /**
     * postValue may be called from any thread and delivers on the main thread; if several posts
     * come before delivery, observers see only the last one.
     */
    public void postCustomer(CustomerDTO customer) {
        customerLiveData.postValue(customer);
    }

    public void postOrderList(List<? extends OrderBaseDTO> orderList) {
        orderListLiveData.postValue(orderList);
    }

    public void postOrder(OrderBaseDTO order) {
        orderLiveData.postValue(order);
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * The field is assigned before the reload because loadOrderSettings reads it. The reload runs
     * even when the value is unchanged.
     */
    public void setDealer(boolean dealer) {
        this.dealer = dealer;
        this.reloadSettings();
    }

    public LiveData<CustomerDTO> getCustomerLiveData() {
        return customerLiveData;
    }

    public LiveData<List<? extends OrderBaseDTO>> getOrderListLiveData() {
        return orderListLiveData;
    }

    public LiveData<OrderBaseDTO> getOrderLiveData() {
        return orderLiveData;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    /**
     * The can getters return the permission values cached at construction.
     */
    public boolean canResetApproval() {
        return resetApproval;
    }

    public boolean canClosePrimaryOrder() {
        return closePrimaryOrder;
    }

    public boolean canCloseFenroBex() {
        return closeFenroBex;
    }

    public boolean canCreateDistributorDelivery() {
        return createDistributorDelivery;
    }

    public boolean canCreateGarvoTec() {
        return createGarvoTec;
    }

    public boolean canCreateCustomerDelivery() {
        return createCustomerDelivery;
    }

    public boolean canCreateSecondaryInvoice() {
        return createSecondaryInvoice;
    }

    public boolean canEditPrimaryOrder() {
        return editPrimaryOrder;
    }

    public boolean canApproveOrder() {
        return approveOrder;
    }

    public boolean canEditFenroBex() {
        return editFenroBex;
    }

    /**
     * Reflects campaign module access, not a user permission.
     */
    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    public boolean canViewGarvoTec() {
        return viewGarvoTec;
    }

    public boolean canViewCustomerInvoice() {
        return viewCustomerInvoice;
    }
}
