/*
 * Holds eight string attributes of a post, each read and written through a plain getter and
 * setter, and turns them into one brace-wrapped text through toString. No setter checks or
 * converts its value, so any string, empty or null, is stored as given and read back unchanged.
 */
package com.dl.hdfish.ui.bar.model;

public class BarExtModel {

    private String date;
    private String pond;
    private String bait;
    private String fishtype;
    private String fishingtype;
    private String thickline;
    private String longrod;
    private String brand;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPond() {
        return pond;
    }

    public void setPond(String pond) {
        this.pond = pond;
    }

    public String getBait() {
        return bait;
    }

    public void setBait(String bait) {
        this.bait = bait;
    }

    public String getFishtype() {
        return fishtype;
    }

    public void setFishtype(String fishtype) {
        this.fishtype = fishtype;
    }

    public String getFishingtype() {
        return fishingtype;
    }

    public void setFishingtype(String fishingtype) {
        this.fishingtype = fishingtype;
    }

    public String getThickline() {
        return thickline;
    }

    public void setThickline(String thickline) {
        this.thickline = thickline;
    }

    public String getLongrod() {
        return longrod;
    }

    public void setLongrod(String longrod) {
        this.longrod = longrod;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Builds the text by putting a label before each field in a fixed order, date first and brand
     * last, with a comma after every value including the last. A null field comes out as the word
     * null through Java string concatenation.
     */
    @Override
    public String toString() {
        return "{" +
                "date:" + date + "," +
                "'pond" + pond + "," +
                "'bait" + bait + "," +
                "'fishtype'" + fishtype + "," +
                "'fishingtype'" + fishingtype + "," +
                "'thickline" + thickline + "," +
                "'longrod" + longrod + "," +
                "'brand" + brand + "," +
                "'}";
    }
}
