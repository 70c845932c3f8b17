package com.galrador.adeelnasir.emtts.Controller;

/**
 * One GPO location as LocationServiceHelper reads it: name, contact, latitude, longitude and
 * address.
 */
public class Locations {
    public String lname;
    public String lcontact;
    /**
     * Coordinates are kept as strings; MapsActivity shows only name and address.
     */
    public String lat;
    public String lon;
    public String lAddress;
}
