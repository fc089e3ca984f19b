/*
 * Pairs the response of an add call with the Site it concerns, so a caller gets the reply and the
 * order together.
 */
package app.model;

import com.dalveno.generic.response.BaseAddResponse;

public class SaveResult {

    private BaseAddResponse response;
    private Site order;

    public BaseAddResponse getResponse() {
        return response;
    }

    public Site getOrder() {
        return order;
    }

    public void setResponse(BaseAddResponse response) {
        this.response = response;
    }

    public void setOrder(Site order) {
        this.order = order;
    }
}
