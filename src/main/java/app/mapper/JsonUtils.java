package app.mapper;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDistributorDTO;
import com.dalveno.generic.dto.CustomerMarketDTO;
import com.dalveno.generic.dto.CustomerProductBrandDTO;
import com.dalveno.generic.dto.CustomerProductLineDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.dto.microservice.RetailerDto;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Converts between the retailer service's JSON objects and the app's customer DTO.
 */
public class JsonUtils {

    /**
     * One customer per retailer, with its id, names, contact, place, its markets (id and name) and its distributors
     * (id, name and code). Never returns null.
     */
    public static List<CustomerDTO> toCustomerList(List<MyRetailerListDto> retailers) {
        List<CustomerDTO> customers = new ArrayList<>();
        if (retailers == null) return customers;
        for (MyRetailerListDto retailer : retailers) {
            if (retailer == null) continue;
            CustomerDTO customer = new CustomerDTO();
            customer.setId(retailer.getId());
            // The stream is asked for approved retailers only (approveFilter=APPROVED).
            customer.setIsApproved(true);
            customer.setCustomerName(retailer.getName()).setCustomerCode(retailer.getCode())
                    .setOwnerName(retailer.getOwnerName()).setMobile(retailer.getMobile()).setAddress(retailer.getAddress())
                    .setLatitude(retailer.getLatitude()).setLongitude(retailer.getLongitude())
                    .setCustomerType(retailer.getCustomerType());
            List<MarketDTO> markets = new ArrayList<>();
            if (retailer.getMarkets() != null) {
                for (MyRetailerListDto.MarketRefDto ref : retailer.getMarkets()) {
                    if (ref == null) continue;
                    MarketDTO market = new MarketDTO();
                    market.setId(ref.getId());
                    market.setMarketName(ref.getName());
                    markets.add(market);
                }
            }
            customer.setMarketList(markets);
            List<DistributorDTO> distributors = new ArrayList<>();
            if (retailer.getDistributors() != null) {
                for (MyRetailerListDto.DistributorRefDto ref : retailer.getDistributors()) {
                    if (ref == null) continue;
                    DistributorDTO distributor = new DistributorDTO();
                    distributor.setId(ref.getId());
                    distributor.setName(ref.getName());
                    distributor.setCode(ref.getCode());
                    distributors.add(distributor);
                }
            }
            customer.setDistributorList(distributors);
            customers.add(customer);
        }
        return customers;
    }

    /** The retailer service's request body for a new customer. */
    public static RetailerDto toJson(CustomerDTO customer) {
        if (customer == null) return null;
        RetailerDto dto = new RetailerDto();
        dto.setName(customer.getCustomerName());
        dto.setCode(customer.getCustomerCode());
        dto.setPhone(customer.getCustomerPhone());
        dto.setMobile(customer.getMobile());
        dto.setEmail(customer.getEmail());
        dto.setOwnerName(customer.getOwnerName());
        dto.setOwnerPhone(customer.getOwnerPhone());
        dto.setAddress(customer.getAddress());
        dto.setLatitude(customer.getLatitude());
        dto.setLongitude(customer.getLongitude());
        dto.setImage(customer.getUploadedImage());
        dto.setTradeLicense(customer.getUploadedTradeLicenceImage());
        dto.setCreditLimit(customer.getCreditLimit());
        if (customer.getCheckCredit() != null) dto.setCheckCreditLimit(customer.getCheckCredit());
        dto.setPaymentNumber(customer.getPaymentNumber());
        dto.setPaymentType(customer.getPaymentType());
        dto.setShopSpecialAreaNote(customer.getShopSpecialAreaNote());
        if (customer.getCustomerType() != null) dto.setRetailerTypeId(customer.getCustomerType().getId());
        dto.setMarketIds(ids(customer.getCustomerMarketList(), CustomerMarketDTO::getMarket));
        dto.setDistributorIds(ids(customer.getCustomerDistributorList(), CustomerDistributorDTO::getDistributor));
        dto.setProductBrandIds(ids(customer.getCustomerProductBrandList(), CustomerProductBrandDTO::getProductBrand));
        dto.setProductLineIds(ids(customer.getCustomerProductLineList(), CustomerProductLineDTO::getProductLine));
        return dto;
    }

    /** Ids of the items the request form links the customer to; links it marks deleted are left out. */
    private static <L extends BaseEntityDTO> List<Long> ids(List<L> links, Function<L, ? extends BaseEntityDTO> linked) {
        List<Long> ids = new ArrayList<>();
        if (links == null) return ids;
        for (L link : links) {
            BaseEntityDTO item = link != null && !Boolean.TRUE.equals(link.getDeleted()) ? linked.apply(link) : null;
            if (item != null && item.getId() != null) ids.add(item.getId());
        }
        return ids;
    }
}
