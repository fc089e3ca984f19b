/*
 * Microservice reply model whose "data" object is read directly into one CustomerInvoiceListDTO,
 * with no list wrapper in between. The class also implements Serializable.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerInvoiceDetailsResponse extends BaseMicroServiceResponse implements Serializable{
    @SerializedName("data")
    private CustomerInvoiceListDTO mData;

    public CustomerInvoiceListDTO getData() {
        return mData;
    }




    public void setData(CustomerInvoiceListDTO data) {
        this.mData = data;
    }





}
