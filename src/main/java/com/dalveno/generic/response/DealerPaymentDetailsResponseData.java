/*
 * Holds one DealerPaymentDTO under the key "DealerPayment" in both libraries: Gson through the
 * field annotation, Jackson through the getter annotation. Unknown keys are ignored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerPaymentDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealerPaymentDetailsResponseData {

    /**
     * The field name never appears in JSON; Gson uses only the annotated key.
     */
    @SerializedName("DealerPayment")
    private DealerPaymentDTO mDealerPaymentDTO;

    @JsonProperty("DealerPayment")
    public DealerPaymentDTO getDealerPaymentDTO() {
        return mDealerPaymentDTO;
    }

    public void setDealerPaymentDTO(DealerPaymentDTO dealerPaymentDTO) {
        this.mDealerPaymentDTO = dealerPaymentDTO;
    }
}
