package com.zalvovio.callernamelocation.MobileNumberLocation.model;

/**
 * One call-log row. CallLogAdapter shows type as the date text, location as the name, date as the
 * duration and name as the call-type label.
 */
public class CallInfo {
    private String number;
    private String type;
    private String location;
    private String date;
    private String name;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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
}
