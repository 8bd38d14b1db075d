package com.zalvovio.callernamelocation.MobileNumberLocation.model;

/**
 * One contact: its name, its number and whether it is picked for the block list.
 */
public class SimEntry {
    private String simName;
    private String simNumber;
    private boolean blocked;

    public String getSimName() {
        return simName;
    }

    public void setSimName(String simName) {
        this.simName = simName;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
