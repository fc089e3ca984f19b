/*
 * Converts attendance records from the microservice DTOs into UserAttendanceDTO objects, either
 * one record or a whole list at a time. Each list method loops and hands every element to the
 * matching single-record method, so both levels follow the same null rule: null in gives null out,
 * with no exception. AttendanceListDto records carry location, note, image, status, shift and
 * attendee. MyAttendanceDto records carry only id, time, approval, type and shift, so their
 * conversion fills a smaller set of fields.
 */
package app.model;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;

import java.util.ArrayList;
import java.util.List;

public class AttendanceMapper {

    /**
     * Some field names differ between the two sides: attendedAt goes into createdAt, approved into
     * isApproved and imageUrl into selfieImage.
     */
    public static UserAttendanceDTO toUserAttendance(AttendanceListDto param) {
        UserAttendanceDTO result = null;
        if (param != null) {
            result = new UserAttendanceDTO();
            result.setId(param.getId());
            result.setLatitude(param.getLatitude());
            result.setLongitude(param.getLongitude());
            result.setAttendanceType(param.getAttendanceType());
            result.setCreatedAt(param.getAttendedAt());
            result.setIsApproved(param.getApproved());
            result.setForwarded(param.getForwarded());
            result.setNote(param.getNote());
            result.setSelfieImage(param.getImageUrl());

            result.setStatus(param.getStatus());

            // Shift
            if (param.getShift() != null) {
                // Builds a new DailyShiftDTO rather than reusing the source shift; when the source
                // has no shift, the result's shift is left unset.
                DailyShiftDTO shift = new DailyShiftDTO();
                shift.setId(param.getShift().getId());
                shift.setName(param.getShift().getName());
                shift.setStartTime(param.getShift().getStartTime());
                shift.setEndTime(param.getShift().getEndTime());
                result.setShift(shift);
            }

            // Creator
            AttendanceListDto.UserRefDto creator = param.getAttendee();
            // The attendee becomes createdBy, with name mapped to userName and code to userCode.
            // The role is attached only when the attendee has one; otherwise the user has no role
            // set.
            if (creator != null) {
                UserDTO createdBy = new UserDTO();
                createdBy.setId(creator.getId());
                createdBy.setUserName(creator.getName());
                createdBy.setUserCode(creator.getCode());

                if (creator.getRole() != null) {
                    AttendanceListDto.RoleRefDto createdByRole = creator.getRole();
                    UserRoleDTO userRole = new UserRoleDTO();
                    userRole.setId(createdByRole.getId());
                    userRole.setUserRoleName(createdByRole.getName());
                    createdBy.setUserRole(userRole);
                }
                result.setCreatedBy(createdBy);
            }
        }
        return result;
    }

    public static List<UserAttendanceDTO> toUserAttendanceList(List<AttendanceListDto> params) {
        List<UserAttendanceDTO> results = null;
        if (params != null) {
            results = new ArrayList<>();
            // A null element yields a null entry at the same index, because toUserAttendance
            // returns null for it, so the output always matches the input in size and order.
            for (AttendanceListDto param : params) {
                results.add(toUserAttendance(param));
            }
        }
        return results;
    }

    public static List<UserAttendanceDTO> toUserAttendanceListFromMy(List<MyAttendanceDto> params) {
        List<UserAttendanceDTO> results = null;
        if (params != null) {
            results = new ArrayList<>();
            for (MyAttendanceDto param : params) {
                results.add(toUserAttendanceFromMy(param));
            }
        }
        return results;
    }

    /**
     * Unlike toUserAttendance, this reads approval through isApproved() and leaves location, note,
     * image, status and createdBy unset, so consumers of these results must not rely on those
     * fields.
     */
    public static UserAttendanceDTO toUserAttendanceFromMy(MyAttendanceDto param) {
        UserAttendanceDTO result = null;
        if (param != null) {
            result = new UserAttendanceDTO();
            result.setId(param.getId());
            result.setCreatedAt(param.getAttendedAt());
            result.setIsApproved(param.isApproved());
            result.setAttendanceType(param.getAttendanceType());
            // Shift
            if (param.getShift() != null) {
                DailyShiftDTO shift = new DailyShiftDTO();
                shift.setId(param.getShift().getId());
                shift.setName(param.getShift().getName());
                shift.setStartTime(param.getShift().getStartTime());
                shift.setEndTime(param.getShift().getEndTime());
                result.setShift(shift);
            }
        }
        return result;
    }
}
