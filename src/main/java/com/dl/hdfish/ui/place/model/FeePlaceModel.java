/*
 * Holds three string values, free, freename and id, which the constructor sets together and which
 * can each be read or replaced through its own getter and setter, with no checks or conversions on
 * the way in or out.
 */
package com.dl.hdfish.ui.place.model;

public class FeePlaceModel {
    private String free;
    private String freename;
    private String id;

    public FeePlaceModel(String free, String freename, String id) {
        this.free = free;
        this.freename = freename;
        this.id = id;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getFreename() {
        return freename;
    }

    public void setFreename(String freename) {
        this.freename = freename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
