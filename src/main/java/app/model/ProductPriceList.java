/*
 * Bundles a product list with a map from Long keys to Double prices. Both are stored and returned
 * by reference, so callers share and can change the same collections.
 */
package app.model;

import com.dalveno.generic.dto.ProductDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductPriceList implements Serializable {

    private List<ProductDTO> products;
    private Map<Long, Double> prices;

    public List<ProductDTO> getProducts() {
        return products;
    }

    public Map<Long, Double> getPrices() {
        return prices;
    }

    public void setProducts(List<ProductDTO> products) {
        this.products = products;
    }

    public void setPrices(Map<Long, Double> prices) {
        this.prices = prices;
    }
}
