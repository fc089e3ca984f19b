/*
 * Serializable bean holding four independent product selections: line, brand, group and type. Each
 * setter stores its argument as given and each getter returns it, so a null field leaves that
 * level unset.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProductTypeDTO;

import java.io.Serializable;

public class ProductFilter implements Serializable {



    /**
     * Setting one level never clears or checks the others, so the held brand need not match the
     * held line; serialization needs every DTO held here to be serializable.
     */
    private ProductLineDTO productLine;
    private ProductBrandDTO productBrand;
    private ProductGroupDTO productGroup;
    private ProductTypeDTO productType;

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public ProductGroupDTO getProductGroup() {
        return productGroup;
    }

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public ProductTypeDTO getProductType() {
        return productType;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.productBrand = productBrand;
    }

    public void setProductGroup(ProductGroupDTO productGroup) {
        this.productGroup = productGroup;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.productLine = productLine;
    }

    public void setProductType(ProductTypeDTO productType) {
        this.productType = productType;
    }
}
