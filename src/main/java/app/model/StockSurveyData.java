/*
 * Serializable pair of maps for a stock survey: string ids grouped under Long group ids, and
 * survey products keyed by code.
 */
package app.model;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StockSurveyData implements Serializable {

    private Map<Long, Set<String>> idsByGroup = new HashMap<>();
    private Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> productsByCode = new HashMap<>();

    public StockSurveyData(Map<Long, Set<String>> idsByGroup, Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> productsByCode) {
        // The constructor replaces the empty maps from the field initializers with the given ones,
        // stored by reference, so a null argument leaves that field null.
        this.productsByCode = productsByCode;
        this.idsByGroup = idsByGroup;
    }

    public Map<Long, Set<String>> getIdsByGroup() {
        return idsByGroup;
    }

    public Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> getProductsByCode() {
        return productsByCode;
    }
}
