/*
 * Declares the movement endpoints under one hrws path prefix. Submit, approve, list and cancel
 * each post their own request object as the body, while the is-on-move check is a GET with no
 * parameters. Submit and cancel both reply with BaseMicroServiceAddResponse, and approve and list
 * each have a response type of their own.
 */
package app.api;

import com.dalveno.generic.dto.MovementApproveRequest;
import com.dalveno.generic.dto.MovementCancelRequest;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.MovementSubmitRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.IsOnMoveResponse;
import com.dalveno.generic.response.MovementApproveResponse;
import com.dalveno.generic.response.MovementListResponse;

/**
 * This Interface provides API endpoints related to Movement
 */
public interface MovementApi {
    @retrofit2.http.POST("hrws/api/movement/submit")
    retrofit2.Call<BaseMicroServiceAddResponse> submitMovement(@retrofit2.http.Body MovementSubmitRequest request);

    @retrofit2.http.POST("hrws/api/movement/approve")
    retrofit2.Call<MovementApproveResponse> approveMovement(@retrofit2.http.Body MovementApproveRequest request);

    @retrofit2.http.POST("hrws/api/movement/list")
    retrofit2.Call<MovementListResponse> listMovements(@retrofit2.http.Body MovementListRequest request);

    @retrofit2.http.POST("hrws/api/movement/cancel")
    retrofit2.Call<BaseMicroServiceAddResponse> cancelMovement(@retrofit2.http.Body MovementCancelRequest request);

    @retrofit2.http.GET("hrws/api/movement/today/is-on-move")
    retrofit2.Call<IsOnMoveResponse> isOnMove();
}
