/*
 * Holds one order's data. This covers the distributor, dealer, customer, market and product group;
 * approval and delivery flags; line details, return items and campaigns; discounts, freight,
 * weight, volume, address and transport mode; an order date and sequence; and ids linking a
 * return, an invoice and a target. Every field is set and read through its own accessor, with no
 * validation or cross-checks. The copy constructor gives the new Site its own details and
 * campaigns lists but shares the DTOs and the order-date Calendar with the source. SaveResult
 * carries a Site as its order.
 */
package app.model;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Site implements Serializable {

    private Long id;
    private String code;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    private MarketDTO market;
    private ProductGroupDTO productGroup;
    /**
     * Boxed Booleans allow a third state: null means no value was stored. Unboxing it in a
     * condition then throws NullPointerException.
     */
    private Boolean approved;
    private Boolean delivered;
    private List<OrderDetailsBaseDTO> details;
    /**
     * Kept by reference when set, and null in a Site made by the copy constructor until
     * setReturnItems runs.
     */
    private List<OrderReturnItemDto> returnItems;
    private List<CampaignDTO> campaigns;
    /**
     * Only these two start at 0.0, so a new Site reads zero discounts while freight, weight and
     * volume read null until set.
     */
    private Double discount = 0d, extraDiscount = 0d;
    private Double freight;
    private String remark, reference;
    private Double weight;
    private Double volume;
    private String address;
    private TransportModeDTO transportMode;
    /**
     * Calendar is mutable and is stored without cloning, so changing it in place changes every
     * Site holding the same object.
     */
    private Calendar orderDate;
    private Long sequence;
    private Long returnId;
    private CreditOptionDTO creditOption;
    private String note;
    private String summary;
    private String description;
    private Long invoiceId;
    private Long targetId;

    /**
     * Field initialisers still run, so discount and extraDiscount are 0.0 and every other field is
     * null.
     */
    public Site() {
    }

    // Copies everything except the return items
    public Site(Site o) {
        this();
        // A null source is accepted and yields the same blank Site as the no-argument constructor.
        if (o != null) {
            this.id = o.id;
            this.code = o.code;
            // DTOs are copied by reference, so editing a shared dealer or distributor object shows
            // in both Sites.
            this.distributor = o.distributor;
            this.dealer = o.dealer;
            // Reading through the getter means a subclass override of getCustomer decides the
            // copied value, unlike the direct field reads around it; getDescription and
            // getInvoiceId below work the same way.
            this.customer = o.getCustomer();
            this.market = o.market;
            this.productGroup = o.productGroup;
            this.approved = o.approved;
            this.delivered = o.delivered;
            // The details and campaigns lists are new, so adding or removing items leaves the
            // source alone, but their elements are shared. A list the source never set stays null.
            this.details = o.details == null ? null : new ArrayList<>(o.details);
            this.campaigns = o.campaigns == null ? null : new ArrayList<>(o.campaigns);
            // Copied as is, so a source holding null discounts passes null on rather than the 0.0
            // default.
            this.discount = o.discount;
            this.extraDiscount = o.extraDiscount;
            this.freight = o.freight;
            this.remark = o.remark;
            this.reference = o.reference;
            this.weight = o.weight;
            this.volume = o.volume;
            this.address = o.address;
            this.transportMode = o.transportMode;
            // Same Calendar object, not a clone: calling add on the copy's order date also moves
            // the source's date.
            this.orderDate = o.orderDate;
            this.sequence = o.sequence;
            this.returnId = o.returnId;
            this.creditOption = o.creditOption;
            this.note = o.note;
            this.summary = o.summary;
            this.description = o.getDescription();
            this.invoiceId = o.getInvoiceId();
            this.targetId = o.targetId;
        }
    }

    public String getSummary() {
        return summary;
    }

    public Double getFreight() {
        return freight;
    }

    public TransportModeDTO getTransportMode() {
        return transportMode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Accepts null, which replaces the 0.0 default, so callers doing arithmetic on getDiscount
     * must handle null.
     */
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setExtraDiscount(Double extraDiscount) {
        this.extraDiscount = extraDiscount;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns = campaigns;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreditOption(CreditOptionDTO creditOption) {
        this.creditOption = creditOption;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public void setOrderDate(Calendar orderDate) {
        this.orderDate = orderDate;
    }

    public void setReturnId(Long returnId) {
        this.returnId = returnId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setDelivered(Boolean delivered) {
        this.delivered = delivered;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setProductGroup(ProductGroupDTO productGroup) {
        this.productGroup = productGroup;
    }

    /**
     * Keeps the caller's list, so items the caller adds later show through getDetails; null is
     * accepted.
     */
    public void setDetails(List<OrderDetailsBaseDTO> details) {
        this.details = details;
    }

    public void setReturnItems(List<OrderReturnItemDto> returnItems) {
        this.returnItems = returnItems;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public void setTransportMode(TransportModeDTO transportMode) {
        this.transportMode = transportMode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getExtraDiscount() {
        return extraDiscount;
    }

    /**
     * Returns the live list, so changes made through it affect this Site but not a copy made
     * earlier.
     */
    public List<CampaignDTO> getCampaigns() {
        return campaigns;
    }

    public String getNote() {
        return note;
    }

    public String getReference() {
        return reference;
    }

    public String getRemark() {
        return remark;
    }

    public CreditOptionDTO getCreditOption() {
        return creditOption;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public Calendar getOrderDate() {
        return orderDate;
    }

    public Long getReturnId() {
        return returnId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    /**
     * Returns the boxed value; using it directly as a condition throws when nothing was stored.
     */
    public Boolean getDelivered() {
        return delivered;
    }

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getVolume() {
        return volume;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public String getAddress() {
        return address;
    }

    public Boolean getApproved() {
        return approved;
    }

    public Long getSequence() {
        return sequence;
    }

    public ProductGroupDTO getProductGroup() {
        return productGroup;
    }

    /**
     * Returns the live list. A copy built earlier does not see items added here afterwards, though
     * it shares the element objects.
     */
    public List<OrderDetailsBaseDTO> getDetails() {
        return details;
    }

    /**
     * Returns the stored list or null; for a Site built by the copy constructor it stays null
     * until set.
     */
    public List<OrderReturnItemDto> getReturnItems() {
        return returnItems;
    }
}
