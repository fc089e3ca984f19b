/*
 * Converts a server FenroBexDto into a Site held in LiveData, then builds a CustomerInvoiceDTO or
 * FenroBexDTO from that Site. Both builders take their lines from a separate orderItems list.
 * loadOrder maps the customer, market, distributor and items through the to* helpers and posts the
 * Site. The builders read lines from orderItems, not from the Site's details, so setOrderItems
 * must be called first for any lines to be included. Each builder drops null and zero-quantity
 * lines and attaches the campaign list given to setCampaigns.
 */
package app.order5;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import app.support.ModuleUtils;

import app.permission.FeatureModule;

import app.util2.AppUtils;

import app.model.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a FenroBexDto into a SalesOrder with line items. It builds invoice and secondary
 * order DTOs from the current LiveData values.
 */
public class FenroBexViewModel extends AndroidViewModel {

    private final ObservableField<String> message = new ObservableField<>();
    private MutableLiveData<List<OrderDetailsBaseDTO>> orderItems = new MutableLiveData<>();
    private MutableLiveData<Site> order = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    /**
     * The same list object goes into every invoice and FenroBexDTO that is built; it stays null
     * until setCampaigns is called.
     */
    private List<CampaignDTO> campaigns;
    /**
     * Read once at construction from module access for FeatureModule.CAMPAIGN and not refreshed
     * afterwards.
     */
    private boolean campaignEnabled;


    public FenroBexViewModel(Application application) {
        super(application);
        loadCampaignFlag(application.getApplicationContext());
    }

    /**
     * Spreads the total discount over the quantity to get a per-unit price. For example, price
     * 100, discount 30 and quantity 3 give 100 - 30/3 = 90. A null or non-positive price or
     * quantity, or a null discount, returns the price unchanged, including null.
     */
    private Double discountedPrice(Double price , Double discount , Double qty) {
        Double discountedPrice = price;
        if(price != null && price > 0.0 && discount != null && qty != null && qty > 0.0) {
            discountedPrice -= discount / qty;
        }
        return discountedPrice;
    }

    /**
     * Returns null for a null item. The retailer price is set to the item's undiscounted price.
     */
    private ProductDTO toProduct(FenroBexDto.FenroBexItemDto item) {
        ProductDTO product = null;
        if(item != null) {
            product = new ProductDTO();
            FenroBexDto.FenroBexItemDto.ProductDto productDto = item.getProduct();
            product.setId(productDto.getId());
            product.setCode(productDto.getCode());
            product.setName(productDto.getName());
            product.setRetailerPrice(item.getPrice());
        }
        return product;
    }

    private void loadCampaignFlag(Context context) {
        this.campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns = campaigns;
    }

    public ObservableField<String> getMessage() {
        return message;
    }

    /**
     * Like the other to* helpers, maps a null input to null and otherwise copies the id, name and
     * code into the local DTO.
     */
    public CustomerDTO toCustomer(FenroBexDto.CustomerDto customerDto) {
        CustomerDTO customer = null;
        if(customerDto != null) {
            customer = new CustomerDTO();
            customer.setId(customerDto.getId());
            customer.setCustomerName(customerDto.getName());
            customer.setCustomerCode(customerDto.getCode());
        }
        return customer;
    }

    /**
     * Returns null until a Site has been set. Otherwise the invoice carries the Site id and the
     * lines from orderItems, which may be an empty list.
     */
    public CustomerInvoiceDTO buildCustomerInvoice() {
        CustomerInvoiceDTO customerInvoice = null;
        Site order = getOrder().getValue();
        if(order != null) {
            customerInvoice = new CustomerInvoiceDTO();
            customerInvoice.setFenroBexId(order.getId());
            List<CustomerInvoiceDetailsDTO> invoiceDetails = new ArrayList<>();
            List<OrderDetailsBaseDTO> orderDetails = getOrderItems().getValue();
            if(AppUtils.isNotEmpty(orderDetails)) {
                for(OrderDetailsBaseDTO od : orderDetails) {
                    // Skips null lines and lines whose quantity AppUtils.isDoubleEqual treats as
                    // 0.0, so untouched items are not invoiced.
                    if(od != null && !AppUtils.isDoubleEqual(od.getQuantity(), 0.0)) {
                        CustomerInvoiceDetailsDTO invoiceDetail = new CustomerInvoiceDetailsDTO(od);
                        // Clears whatever id the detail received from its constructor.
                        invoiceDetail.setId(null);
                        invoiceDetails.add(invoiceDetail);
                    }
                }
            }
            customerInvoice.setCustomerInvoiceDetailList(invoiceDetails);
            customerInvoice.setAppliedCampaignList(this.campaigns);
        }
        return customerInvoice;
    }

    public DistributorDTO toDistributor(FenroBexDto.DistributorDto distributorDto) {
        DistributorDTO distributor = null;
        if(distributorDto != null) {
            distributor = new DistributorDTO();
            distributor.setId(distributorDto.getId());
            distributor.setName(distributorDto.getName());
            distributor.setCode(distributorDto.getCode());
        }
        return distributor;
    }
    public LiveData<Boolean> getSaveResult() {
        return this.saveResult;
    }

    /**
     * Returns null, not an empty list, when the dto is null or has no items. Each item becomes one
     * detail, whose offer price comes from discountedPrice.
     */
    public List<OrderDetailsBaseDTO> toOrderDetails(FenroBexDto orderDto) {
        List<OrderDetailsBaseDTO> details = null;
        if(orderDto != null && AppUtils.isNotEmpty(orderDto.getItems())) {
            details = new ArrayList<>();
            for(FenroBexDto.FenroBexItemDto item : orderDto.getItems()) {
                OrderDetailsBaseDTO dto = new OrderDetailsBaseDTO();
                dto.setProduct(toProduct(item));
                dto.setQuantity(item.getQuantity());
                dto.setSubTotal(item.getSubTotal());
                dto.setOfferPrice(discountedPrice(item.getPrice(), item.getDiscountTotal(), item.getQuantity()));
                details.add(dto);
            }
        }
        return details;
    }

    public MarketDTO toMarket(FenroBexDto.MarketDto marketDto) {
        MarketDTO market = null;
        if(marketDto != null) {
            market = new MarketDTO();
            market.setId(marketDto.getId());
            market.setMarketName(marketDto.getName());
            market.setMarketCode(marketDto.getCode());
        }
        return market;
    }

    public LiveData<Site> getOrder() {
        return this.order;
    }

    public LiveData<List<OrderDetailsBaseDTO>> getOrderItems() {
        return orderItems;
    }

    /**
     * Returns null until a Site has been set. Customer, distributor and return items come from the
     * Site, and the lines come from orderItems.
     */
    public FenroBexDTO buildFenroBex() {
        FenroBexDTO fenroBex = null;
        Site order = getOrder().getValue();
        if(order != null) {
            fenroBex = new FenroBexDTO();
            fenroBex.setCustomer(order.getCustomer());
            fenroBex.setDistributor(order.getDistributor());
            List<FenroBexDetailDTO> orderDetails = new ArrayList<>();
            List<OrderDetailsBaseDTO> baseDetails = getOrderItems().getValue();
            if(AppUtils.isNotEmpty(baseDetails)) {
                for(OrderDetailsBaseDTO od : baseDetails) {
                    // Applies the same null and zero-quantity filter as buildCustomerInvoice.
                    // Unlike there, the detail ids are left as they were built.
                    if(od != null && !AppUtils.isDoubleEqual(od.getQuantity(), 0.0)) {
                        // CustomerInvoiceDetailsDTO instances are stored as secondary order
                        // details, so the type must stay assignable to FenroBexDetailDTO.
                        CustomerInvoiceDetailsDTO invoiceDetail = new CustomerInvoiceDetailsDTO(od);
                        orderDetails.add(invoiceDetail);
                    }
                }
            }
            fenroBex.setFenroBexDetailList(orderDetails);
            fenroBex.setAppliedCampaignList(this.campaigns);
            // Location is always sent as 0.0, 0.0.
            fenroBex.setLatitude(0.0);
            fenroBex.setLongitude(0.0);
            fenroBex.setReturnList(order.getReturnItems());
        }
        return fenroBex;
    }

    public List<CampaignDTO> getCampaigns() {
        return campaigns;
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    /**
     * A null dto still posts an empty Site instead of leaving the previous one. The Site always
     * starts unapproved. Its reference holds the creation time and its remark holds the creator's
     * name.
     */
    public void loadOrder(FenroBexDto dto) {
        Site order = new Site();
        if(dto != null) {
            order.setId(dto.getId());
            List<OrderDetailsBaseDTO> details = toOrderDetails(dto);
            order.setDetails(details);
            order.setApproved(Boolean.FALSE);
            order.setReference(dto.getCreatedAt());
            MarketDTO market = toMarket(dto.getMarket());
            order.setMarket(market);
            CustomerDTO customer = toCustomer(dto.getCustomer());
            order.setCustomer(customer);
            order.setRemark(dto.getOrderCreatedBy().getName());
            DistributorDTO distributor = toDistributor(dto.getDistributor());
            order.setDistributor(distributor);
            order.setReturnItems(dto.getReturnList());
        }
        // postValue delivers the Site later on the main thread, so getOrder().getValue() read
        // straight after this call, for example by a builder, may still return the previous Site.
        setOrder(order);
    }

    public void setSaveResult(Boolean saveResult) {
        // Posts asynchronously, so it may be called from a background thread.
        this.saveResult.postValue(saveResult);
    }

    public void setOrder(Site order) {
        this.order.postValue(order);
    }

    public void setOrderItems(List<OrderDetailsBaseDTO> orderItems) {
        // setValue updates at once but must run on the main thread, unlike the postValue setters.
        this.orderItems.setValue(orderItems);
    }
}
