/*
 * Holds a place name and two phone strings, set once in the constructor and only read back through
 * getters.
 */
package com.jalberex.surmaur.adapters;

/**
 * One place with up to two phone numbers; a missing number is null.
 */
public class ReachDetailModel {

    private String name, phone1, phone2;

    public ReachDetailModel(String name, String phone1, String phone2) {
        this.name = name;
        this.phone1 = phone1;
        this.phone2 = phone2;
    }

    public String getName() {
        return name;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }
}
