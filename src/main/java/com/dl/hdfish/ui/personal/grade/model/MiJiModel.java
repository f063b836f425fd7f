/*
 * Plain data holder with five String fields, read and written only through getters and setters.
 * MyGradePresenter receives a list of these from the network and passes it to
 * GradeView.setMijiData.
 */
package com.dl.hdfish.ui.personal.grade.model;

public class MiJiModel {
    /**
     * Every field starts as null and no setter checks or parses its value, so readers must handle
     * null text.
     */
    private String id;
    private String add;
    private String to_name;
    private String to_type;
    private String to_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public String getTo_type() {
        return to_type;
    }

    public void setTo_type(String to_type) {
        this.to_type = to_type;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }
}
