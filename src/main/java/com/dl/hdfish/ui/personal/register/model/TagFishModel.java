/*
 * Holds one option as an id and a name, set by the two-argument constructor and read through
 * getters; the no-argument constructor leaves both null.
 */
package com.dl.hdfish.ui.personal.register.model;

/**
 * 一个标签或选项（兴趣标签、鱼种、饵料、钓法、竿长、钓场类型）：id 和名称。
 */
public class TagFishModel {
    private String id;
    private String name;

    public TagFishModel() {
    }

    public TagFishModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
