/*
 * Plain bean for one contact, filled through setters and bound to a row by ContactListAdapter.
 */
package com.galrador.adeelnasir.emtts.models;

/**
 * One contact of the contact list: name, function (title), address, fax and phone.
 */
public class ContactUsModel {
    /**
     * No value is checked here; AdaptersTest shows the adapter hides a field and its label when it
     * holds a placeholder such as "No Fax Available".
     */
    private String name, title, address, fax, phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
