/*
 * Plain bean for one pickup point, filled through setters, listed and filtered by
 * PickupListAdapter.
 */
package com.galrador.adeelnasir.emtts.models;

/**
 * One pickup point: its city, contact person, landline, mobile, email and location.
 */
public class PickupModel {
    /**
     * All fields start as null; AdaptersTest sets only city and still filters, so the adapter's
     * filter reads city alone.
     */
    private String city, contactPerson, landline, mobile, email, location;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
