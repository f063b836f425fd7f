/*
 * Read-only group of fee options: a group name plus its child FeePlaceModel entries; both getters
 * return null if unset.
 */
package com.dl.hdfish.ui.place.model;

import java.util.List;

/**
 * 一组收费方式：组名和其下的选项。
 */
public class PlaceFeeModel {
    private String name;
    private List<FeePlaceModel> child;

    public String getName() {
        return name;
    }

    public List<FeePlaceModel> getChild() {
        return child;
    }
}
