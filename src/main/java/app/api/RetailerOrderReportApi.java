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
    @retrofit2.http.GET("f-sales/api/retailer-order-report/app/retailer-order-by-product")
    retrofit2.Call<RetailerOrderByProductResponse> getRetailerOrderByProduct(
            @retrofit2.http.Query("fromDate") String fromDate,
            @retrofit2.http.Query("toDate") String toDate,
            @retrofit2.http.Query("approveFilter") String approveFilter,
            @retrofit2.http.Query("marketIds") List<Long> marketIds,
            @retrofit2.http.Query("distributorId") Long distributorId,
            @retrofit2.http.Query("retailerId") Long userId);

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
    @retrofit2.http.GET("f-sales/api/retailer-order-report/app/retailer-order-by-retailer/pdf")
    retrofit2.Call<okhttp3.ResponseBody> getRetailerOrderByRetailerPdf(
            @retrofit2.http.Query("fromDate") String fromDate,
            @retrofit2.http.Query("toDate") String toDate,
            @retrofit2.http.Query("approveFilter") String approveFilter,
            @retrofit2.http.Query("marketIds") List<Long> marketIds,
            @retrofit2.http.Query("distributorId") Long distributorId,
            @retrofit2.http.Query("retailerId") Long userId);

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
    @retrofit2.http.GET("f-sales/api/retailer-order-report/app/retailer-order-by-collector")
    retrofit2.Call<RetailerOrderByCollectorResponse> getRetailerOrderByCollector(
            @retrofit2.http.Query("fromDate") String fromDate,
            @retrofit2.http.Query("toDate") String toDate,
            @retrofit2.http.Query("approveFilter") String approveFilter,
            @retrofit2.http.Query("marketIds") List<Long> marketIds,
            @retrofit2.http.Query("distributorId") Long distributorId,
            @retrofit2.http.Query("retailerId") Long userId);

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
    @retrofit2.http.GET("f-sales/api/retailer-order-report/app/retailer-order-by-retailer")
    retrofit2.Call<RetailerOrderByRetailerResponse> getRetailerOrderByRetailer(
            @retrofit2.http.Query("fromDate") String fromDate,
            @retrofit2.http.Query("toDate") String toDate,
            @retrofit2.http.Query("approveFilter") String approveFilter,
            @retrofit2.http.Query("marketIds") List<Long> marketIds,
            @retrofit2.http.Query("distributorId") Long distributorId,
            @retrofit2.http.Query("retailerId") Long userId);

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
    @retrofit2.http.GET("f-sales/api/retailer-order-report/app/retailer-order-of-collector-by-sku")
    retrofit2.Call<RetailerOrderOfCollectorBySkuResponse> getRetailerOrderOfCollectorBySku(
            @retrofit2.http.Query("fromDate") String fromDate,
            @retrofit2.http.Query("toDate") String toDate,
            @retrofit2.http.Query("userId") Long userId,
            @retrofit2.http.Query("approveFilter") String approveFilter,
            @retrofit2.http.Query("marketIds") List<Long> marketIds,
            @retrofit2.http.Query("distributorId") Long distributorId,
            @retrofit2.http.Query("retailerId") Long userIdRetailer);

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
    @retrofit2.http.GET("f-sales/api/retailer-order-report/app/order-of-products-by-retailer")
    retrofit2.Call<OrderOfProductsByRetailerResponse> getOrderOfProductsByRetailer(
            @retrofit2.http.Query("fromDate") String fromDate,
            @retrofit2.http.Query("toDate") String toDate,
            @retrofit2.http.Query("approveFilter") String approveFilter,
            @retrofit2.http.Query("marketIds") List<Long> marketIds,
            @retrofit2.http.Query("distributorId") Long distributorId,
            @retrofit2.http.Query("retailerId") Long userId);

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
    @retrofit2.http.GET("f-sales/api/retailer-order-report/app/retailer-order-by-product-brand")
    retrofit2.Call<RetailerOrderByBrandResponse> getRetailerOrderByBrand(
            @retrofit2.http.Query("fromDate") String fromDate,
            @retrofit2.http.Query("toDate") String toDate,
            @retrofit2.http.Query("approveFilter") String approveFilter,
            @retrofit2.http.Query("marketIds") List<Long> marketIds,
            @retrofit2.http.Query("distributorId") Long distributorId,
            @retrofit2.http.Query("retailerId") Long userId);
}
