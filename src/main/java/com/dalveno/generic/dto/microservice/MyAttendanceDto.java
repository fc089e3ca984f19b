/*
 * Holds one attendance record and the shift it belongs to. There are no @SerializedName
 * annotations, so Gson uses the Java field names themselves as JSON keys. Renaming a field changes
 * the key it reads.
 */
package com.dalveno.generic.dto.microservice;

public class MyAttendanceDto {
  private String attendanceType;
  /**
   * Kept as the raw String from the source and never parsed here.
   */
  private String attendedAt;
  private Long id;
  private Boolean isApproved;
  private DailyShiftDto shift;

  public String getAttendanceType() {
    return attendanceType;
  }

  public String getAttendedAt() {
    return attendedAt;
  }

  public Long getId() {
    return id;
  }

  public DailyShiftDto getShift() {
    return shift;
  }

  /**
   * Returns the boxed value, which may be null. Unboxing it directly in a condition would throw
   * NullPointerException.
   */
  public Boolean isApproved() {
    return isApproved;
  }

  public void setApproved(Boolean isApproved) {
    this.isApproved = isApproved;
  }

  public void setAttendanceType(String attendanceType) {
    this.attendanceType = attendanceType;
  }

  public void setAttendedAt(String attendedAt) {
    this.attendedAt = attendedAt;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setShift(DailyShiftDto shift) {
    this.shift = shift;
  }

  /**
   * Describes a daily shift. startTime and endTime are plain Strings, so no time format is
   * checked.
   */
  public static class DailyShiftDto {
    private String endTime;
    private Long id;
    private Boolean isActive;
    private String name;
    private String startTime;

    public String getEndTime() {
      return endTime;
    }

    public Long getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getStartTime() {
      return startTime;
    }

    /**
     * Boxed like isApproved, so callers must allow for null.
     */
    public Boolean isActive() {
      return isActive;
    }

    public void setActive(Boolean isActive) {
      this.isActive = isActive;
    }

    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setStartTime(String startTime) {
      this.startTime = startTime;
    }
  }
}
