/*
 * This is the payload of CustomerDalleVikDetailsResponse. Gson fills its single DalleVikDTO field
 * from the JSON key "ReturnedProducts" and leaves it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DalleVikDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerDalleVikDetailsResponseData {

    @SerializedName("ReturnedProducts")
    private DalleVikDTO returnedProducts;

    public DalleVikDTO getReturnedProducts() {
        return returnedProducts;
    }

    public void setReturnedProducts(DalleVikDTO returnedProducts) {
        this.returnedProducts = returnedProducts;
    }
}
