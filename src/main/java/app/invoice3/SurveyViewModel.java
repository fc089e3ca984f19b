package app.invoice3;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;

import app.model.Site;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the sales order an invoice is made from, its line items and the comment typed on the
 * invoice screen. The comment is two-way bound and is published again as the invoice remarks.
 */
public class SurveyViewModel extends AndroidViewModel {

    private final ObservableField<String> comment = new ObservableField<>();
    private final MutableLiveData<String> remarks = new MutableLiveData<>();
    private final MutableLiveData<Site> order = new MutableLiveData<>();
    private final MutableLiveData<List<OrderDetailsBaseDTO>> orderDetails = new MutableLiveData<>();

    public SurveyViewModel(@NonNull Application application) {
        super(application);
        comment.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                remarks.setValue(comment.get());
            }
        });
    }

    public ObservableField<String> getComment() {
        return comment;
    }

    public LiveData<String> getRemarks() {
        return remarks;
    }

    public LiveData<Site> getOrder() {
        return order;
    }

    public void setOrder(Site order) {
        this.order.setValue(order);
    }

    public LiveData<List<OrderDetailsBaseDTO>> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails.setValue(orderDetails);
    }

    /**
     * Null lines and lines with zero quantity are left out, so the list may be empty but is never
     * null.
     */
    public List<InvoiceAddRequestDto.ItemDto> buildRequestItems(List<OrderDetailsBaseDTO> details) {
        List<InvoiceAddRequestDto.ItemDto> items = new ArrayList<>();
        if (AppUtils.isNotEmpty(details)) {
            for (OrderDetailsBaseDTO od : details) {
                if (od != null && !AppUtils.isDoubleEqual(od.getQuantity(), 0.0)) {
                    InvoiceAddRequestDto.ItemDto item = new InvoiceAddRequestDto.ItemDto();
                    item.setProductId(od.getProduct() != null ? od.getProduct().getId() : null);
                    item.setQuantity(od.getQuantity());
                    // the unit discount, as the order request sends it
                    item.setDiscount(od.getProduct() != null && od.getProduct().getRetailerPrice() != null
                            && od.getOfferPrice() != null
                            ? od.getProduct().getRetailerPrice() - od.getOfferPrice() : null);
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Publishes the secondary order as a sales order, an empty one when dto is null.
     */
    public void setFenroBex(FenroBexDto dto) {
        Site order = new Site();
        if (dto != null) {
            order.setId(dto.getId());
            order.setDetails(toOrderDetails(dto));
            order.setApproved(Boolean.FALSE);
            // The reference field holds the order's creation time.
            order.setReference(dto.getCreatedAt());
            order.setMarket(toMarket(dto.getMarket()));
            order.setCustomer(toCustomer(dto.getCustomer()));
            order.setRemark(dto.getOrderCreatedBy() != null ? dto.getOrderCreatedBy().getName() : null);
            order.setDistributor(toDistributor(dto.getDistributor()));
            order.setReturnItems(dto.getReturnList());
        }
        setOrder(order);
    }

    private List<OrderDetailsBaseDTO> toOrderDetails(FenroBexDto dto) {
        List<OrderDetailsBaseDTO> details = null;
        if (AppUtils.isNotEmpty(dto.getItems())) {
            details = new ArrayList<>();
            for (FenroBexDto.FenroBexItemDto item : dto.getItems()) {
                OrderDetailsBaseDTO od = new OrderDetailsBaseDTO();
                od.setProduct(toProduct(item));
                od.setQuantity(item.getQuantity());
                od.setSubTotal(item.getSubTotal());
                // The offer price is the per-unit price after the line's discount.
                Double price = item.getPrice();
                Double offerPrice = price;
                if (price != null && price > 0.0 && item.getDiscountTotal() != null
                        && item.getQuantity() != null && item.getQuantity() > 0.0) {
                    offerPrice -= item.getDiscountTotal() / item.getQuantity();
                }
                od.setOfferPrice(offerPrice);
                details.add(od);
            }
        }
        return details;
    }

    private ProductDTO toProduct(FenroBexDto.FenroBexItemDto item) {
        ProductDTO product = null;
        if (item != null && item.getProduct() != null) {
            product = new ProductDTO();
            product.setId(item.getProduct().getId());
            product.setCode(item.getProduct().getCode());
            product.setName(item.getProduct().getName());
            product.setRetailerPrice(item.getPrice());
        }
        return product;
    }

    private MarketDTO toMarket(FenroBexDto.MarketDto marketDto) {
        MarketDTO market = null;
        if (marketDto != null) {
            market = new MarketDTO();
            market.setId(marketDto.getId());
            market.setMarketName(marketDto.getName());
            market.setMarketCode(marketDto.getCode());
        }
        return market;
    }

    private CustomerDTO toCustomer(FenroBexDto.CustomerDto customerDto) {
        CustomerDTO customer = null;
        if (customerDto != null) {
            customer = new CustomerDTO();
            customer.setId(customerDto.getId());
            customer.setCustomerName(customerDto.getName());
            customer.setCustomerCode(customerDto.getCode());
        }
        return customer;
    }

    private DistributorDTO toDistributor(FenroBexDto.DistributorDto distributorDto) {
        DistributorDTO distributor = null;
        if (distributorDto != null) {
            distributor = new DistributorDTO();
            distributor.setId(distributorDto.getId());
            distributor.setName(distributorDto.getName());
            distributor.setCode(distributorDto.getCode());
        }
        return distributor;
    }
}
