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
    /**
     * Submit and cancel share BaseMicroServiceAddResponse. Approve and list have their own
     * response types.
     */
    @fd.o_2("hrws/api/movement/submit")
    dd.b_2<BaseMicroServiceAddResponse> submitMovement(@fd.a_2 MovementSubmitRequest request);

    @fd.o_2("hrws/api/movement/approve")
    dd.b_2<MovementApproveResponse> approveMovement(@fd.a_2 MovementApproveRequest request);

    @fd.o_2("hrws/api/movement/list")
    dd.b_2<MovementListResponse> listMovements(@fd.a_2 MovementListRequest request);

    @fd.o_2("hrws/api/movement/cancel")
    dd.b_2<BaseMicroServiceAddResponse> cancelMovement(@fd.a_2 MovementCancelRequest request);

    /**
     * Takes no argument, so nothing in the call picks the user or the day.
     */
    @fd.f_2("hrws/api/movement/today/is-on-move")
    dd.b_2<IsOnMoveResponse> isOnMove();
}
