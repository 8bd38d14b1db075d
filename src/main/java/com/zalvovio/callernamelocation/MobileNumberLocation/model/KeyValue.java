package com.zalvovio.callernamelocation.MobileNumberLocation.model;

/**
 * A city name (key) and its STD code (value).
 */
public class KeyValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
