package app.mapper;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.dto.microservice.RetailerDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the retailer service's JSON objects and the app's customer DTO.
 */
public class JsonUtils {

    /** One customer per retailer, with its id and its markets (by id). Never returns null. */
    public static List<CustomerDTO> toCustomerList(List<MyRetailerListDto> retailers) {
        List<CustomerDTO> customers = new ArrayList<>();
        if (retailers == null) return customers;
        for (MyRetailerListDto retailer : retailers) {
            if (retailer == null) continue;
            CustomerDTO customer = new CustomerDTO();
            customer.setId(retailer.getId());
            List<MarketDTO> markets = new ArrayList<>();
            if (retailer.getMarkets() != null) {
                for (MyRetailerListDto.MarketRefDto ref : retailer.getMarkets()) {
                    if (ref == null) continue;
                    MarketDTO market = new MarketDTO();
                    market.setId(ref.getId());
                    markets.add(market);
                }
            }
            customer.setMarketList(markets);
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
        dto.setMarketIds(ids(customer.getMarketList()));
        dto.setDistributorIds(ids(customer.getDistributorList()));
        dto.setProductBrandIds(ids(customer.getProductBrandList()));
        dto.setProductLineIds(ids(customer.getProductLineList()));
        return dto;
    }

    private static List<Long> ids(List<? extends BaseEntityDTO> items) {
        List<Long> ids = new ArrayList<>();
        if (items == null) return ids;
        for (BaseEntityDTO item : items) {
            if (item != null && item.getId() != null) ids.add(item.getId());
        }
        return ids;
    }
}
