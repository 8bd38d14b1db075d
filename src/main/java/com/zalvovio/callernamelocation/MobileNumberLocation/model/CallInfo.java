/*
 * Holds one call-log row as five mutable String fields, each behind a plain getter and setter.
 * Date and duration stay as text, so any parsing or formatting belongs to the code that fills or
 * reads the object.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.model;

/**
 * One call-log row: number, date text, cached name, duration in seconds and call-type label.
 */
public class CallInfo {
    /**
     * Each field stays null until its setter runs, and no setter checks or converts its value.
     */
    private String number;
    private String date;
    private String name;
    private String duration;
    private String callType;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
