/*
 * Holds the dialog's inputs (the collector, the per-product order list and the visit flag) as one
 * Serializable object. This lets OrderSkuDialogFragment put it in its arguments Bundle with
 * putSerializable and read it back under the same key. A field stays null if its setter is never
 * called.
 */
package app.order3;

import com.dalveno.generic.dto.RetailerOrderOfCollectorBySkuDTO;
import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;

import java.io.Serializable;
import java.util.List;

public class OrderSummaryArguments implements Serializable {

    private RetailerOrderByCollectorDto.UserRefDto collector;
    private List<RetailerOrderOfCollectorBySkuDTO> ordersBySku;
    private boolean visitEnabled;

    public List<RetailerOrderOfCollectorBySkuDTO> getOrdersBySku() {
        return ordersBySku;
    }

    public RetailerOrderByCollectorDto.UserRefDto getCollector() {
        return collector;
    }

    public boolean isVisitEnabled() {
        return visitEnabled;
    }

    public void setOrdersBySku(List<RetailerOrderOfCollectorBySkuDTO> ordersBySku) {
        this.ordersBySku = ordersBySku;
    }

    public void setVisitEnabled(boolean visitEnabled) {
        this.visitEnabled = visitEnabled;
    }

    public void setCollector(RetailerOrderByCollectorDto.UserRefDto collector) {
        this.collector = collector;
    }
}
