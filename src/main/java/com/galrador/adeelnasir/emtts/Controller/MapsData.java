/*
 * Holds a GPO name and code as plain strings; MapListViewAdapter shows both for each row and
 * filters on the name.
 */
package com.galrador.adeelnasir.emtts.Controller;

public class MapsData {
    private String gpoCode, gpoName;

    public String getGpoName() {
        return this.gpoName;
    }
    public void setGpoName(String gpoName) {
        this.gpoName = gpoName;
    }
    public String getGpoCode() {
        return this.gpoCode;
    }
    public void setGpoCode(String gpoCode) {
        this.gpoCode = gpoCode;
    }
    public MapsData(String gpoName, String gpoCode) {
        super();
        this.gpoName = gpoName;
        this.gpoCode = gpoCode;
    }
}
