package app.api;

import com.dalveno.generic.response.OrderOfProductsByRetailerResponse;
import com.dalveno.generic.response.RetailerOrderByBrandResponse;
import com.dalveno.generic.response.RetailerOrderByCollectorResponse;
import com.dalveno.generic.response.RetailerOrderByProductResponse;
import com.dalveno.generic.response.RetailerOrderByRetailerResponse;
import com.dalveno.generic.response.RetailerOrderOfCollectorBySkuResponse;

import java.util.List;

/**
 * Retailer order report API
 */
public interface RetailerOrderReportApi {
    /**
     * Method to get retailer order report by product
     *
     * @param fromDate       start date
     * @param toDate         end date
     * @param approveFilter  approval filter
     * @param marketIds      list of markets
     * @param distributorId  distributorId
     * @param userId         retailer id
     * @return {@link RetailerOrderByProductResponse}
     */
    @fd.f_2("f-sales/api/retailer-order-report/app/retailer-order-by-product")
    dd.b_2<RetailerOrderByProductResponse> getRetailerOrderByProduct(
            @fd.t_2("fromDate") String fromDate,
            @fd.t_2("toDate") String toDate,
            @fd.t_2("approveFilter") String approveFilter,
            @fd.t_2("marketIds") List<Long> marketIds,
            @fd.t_2("distributorId") Long distributorId,
            @fd.t_2("retailerId") Long userId);

    /**
     * Download Retailer Order by Retailer as PDF
     *
     * @param fromDate      start date
     * @param toDate        end date
     * @param approveFilter approval filter
     * @param marketIds     list of markets
     * @param distributorId distributorId
     * @param userId        retailer id
     * @return pdf
     **/
    @fd.f_2("f-sales/api/retailer-order-report/app/retailer-order-by-retailer/pdf")
    dd.b_2<lc.f0_2> getRetailerOrderByRetailerPdf(
            @fd.t_2("fromDate") String fromDate,
            @fd.t_2("toDate") String toDate,
            @fd.t_2("approveFilter") String approveFilter,
            @fd.t_2("marketIds") List<Long> marketIds,
            @fd.t_2("distributorId") Long distributorId,
            @fd.t_2("retailerId") Long userId);

    /**
     * Method to get retailer order report by collector
     *
     * @param fromDate      start date
     * @param toDate        end date
     * @param approveFilter approval filter
     * @param marketIds     list of markets
     * @param distributorId distributorId
     * @param userId        retailer id
     * @return {@link RetailerOrderByCollectorResponse}
     */
    @fd.f_2("f-sales/api/retailer-order-report/app/retailer-order-by-collector")
    dd.b_2<RetailerOrderByCollectorResponse> getRetailerOrderByCollector(
            @fd.t_2("fromDate") String fromDate,
            @fd.t_2("toDate") String toDate,
            @fd.t_2("approveFilter") String approveFilter,
            @fd.t_2("marketIds") List<Long> marketIds,
            @fd.t_2("distributorId") Long distributorId,
            @fd.t_2("retailerId") Long userId);

    /**
     * Method to get retailer order report by retailer
     *
     * @param fromDate      start date
     * @param toDate        end date
     * @param approveFilter approval filter
     * @param marketIds     list of markets
     * @param distributorId distributorId
     * @param userId        retailer id
     * @return {@link RetailerOrderByRetailerResponse}
     */
    @fd.f_2("f-sales/api/retailer-order-report/app/retailer-order-by-retailer")
    dd.b_2<RetailerOrderByRetailerResponse> getRetailerOrderByRetailer(
            @fd.t_2("fromDate") String fromDate,
            @fd.t_2("toDate") String toDate,
            @fd.t_2("approveFilter") String approveFilter,
            @fd.t_2("marketIds") List<Long> marketIds,
            @fd.t_2("distributorId") Long distributorId,
            @fd.t_2("retailerId") Long userId);

    /**
     * Method to get retailer order report of a collector by SKU
     *
     * @param fromDate       start date
     * @param toDate         end date
     * @param userId         user id
     * @param approveFilter  approval filter
     * @param marketIds      list of markets
     * @param distributorId  distributorId
     * @param userIdRetailer retailer id
     * @return {@link RetailerOrderOfCollectorBySkuResponse} response
     */
    @fd.f_2("f-sales/api/retailer-order-report/app/retailer-order-of-collector-by-sku")
    dd.b_2<RetailerOrderOfCollectorBySkuResponse> getRetailerOrderOfCollectorBySku(
            @fd.t_2("fromDate") String fromDate,
            @fd.t_2("toDate") String toDate,
            @fd.t_2("userId") Long userId,
            @fd.t_2("approveFilter") String approveFilter,
            @fd.t_2("marketIds") List<Long> marketIds,
            @fd.t_2("distributorId") Long distributorId,
            @fd.t_2("retailerId") Long userIdRetailer);

    /**
     * Method to get order of products by retailer response
     *
     * @param fromDate      start date
     * @param toDate        end date
     * @param approveFilter approval filter
     * @param marketIds     list of markets
     * @param distributorId distributorId
     * @param userId        retailer id
     * @return {@link OrderOfProductsByRetailerResponse}
     */
    @fd.f_2("f-sales/api/retailer-order-report/app/order-of-products-by-retailer")
    dd.b_2<OrderOfProductsByRetailerResponse> getOrderOfProductsByRetailer(
            @fd.t_2("fromDate") String fromDate,
            @fd.t_2("toDate") String toDate,
            @fd.t_2("approveFilter") String approveFilter,
            @fd.t_2("marketIds") List<Long> marketIds,
            @fd.t_2("distributorId") Long distributorId,
            @fd.t_2("retailerId") Long userId);

    /**
     * Method to get retailer order report by brand
     *
     * @param fromDate      start date
     * @param toDate        end date
     * @param approveFilter approval filter
     * @param marketIds     list of markets
     * @param distributorId distributorId
     * @param userId        retailer id
     * @return {@link RetailerOrderByBrandResponse}
     */
    @fd.f_2("f-sales/api/retailer-order-report/app/retailer-order-by-product-brand")
    dd.b_2<RetailerOrderByBrandResponse> getRetailerOrderByBrand(
            @fd.t_2("fromDate") String fromDate,
            @fd.t_2("toDate") String toDate,
            @fd.t_2("approveFilter") String approveFilter,
            @fd.t_2("marketIds") List<Long> marketIds,
            @fd.t_2("distributorId") Long distributorId,
            @fd.t_2("retailerId") Long userId);
}
