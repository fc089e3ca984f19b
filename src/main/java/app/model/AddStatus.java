/*
 * Pairs a success flag with the response of an add call; the flag starts false and the response
 * null until the setters run.
 */
package app.model;

import com.dalveno.generic.response.BaseAddResponse;

public class AddStatus {

    private boolean success;
    private BaseAddResponse response;

    public BaseAddResponse getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResponse(BaseAddResponse response) {
        this.response = response;
    }
}
