/*
 * Holds one video sub-category's display name and ids; the grid reads the name and the sub id.
 */
package com.altabex.epic.epicprogramming.model;

public class SubCategory {
    private String name;
    private int subId;
    private int catId;

    public SubCategory(String name, int subId, int catId) {
        this.name = name;
        this.subId = subId;
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public int getSubId() {
        return subId;
    }
}
