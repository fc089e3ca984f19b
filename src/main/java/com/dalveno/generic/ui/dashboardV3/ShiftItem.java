/*
 * Holds one shift's display data in fields that cannot change after construction: id, name, a
 * time-of-day period, formatted check-in and check-out times (null when none matched), and flags
 * for absent and currently checked in. ShiftListBuilder creates these objects.
 */
package com.dalveno.generic.ui.dashboardV3;

public class ShiftItem {

    private final Long id;
    private final String name;
    private final ShiftPeriod period;
    private final String checkIn;
    private final String checkOut;
    private final boolean absent;
    private final boolean checkedIn;

    public ShiftItem(Long id, String name, ShiftPeriod period, String checkIn, String checkOut, boolean absent, boolean checkedIn) {
        this.id = id;
        this.name = name;
        this.period = period;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.absent = absent;
        this.checkedIn = checkedIn;
    }

    public ShiftPeriod getPeriod() {
        return period;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getName() {
        return name;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public Long getId() {
        return id;
    }

    public boolean isAbsent() {
        return absent;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    /**
     * GENERIC is used when the shift's start hour is missing or cannot be read.
     */
    public enum ShiftPeriod {
        MORNING, EVENING, GENERIC
    }
}
