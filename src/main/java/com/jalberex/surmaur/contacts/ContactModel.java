/*
 * Holds a contact's name, email and phone, fixed at construction and read only through its three
 * getters.
 */
package com.jalberex.surmaur.contacts;

/**
 * One contact: a name, an email and a phone, either of the last two possibly absent.
 */
public class ContactModel {

    private String name, email, phone;

    public ContactModel(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
