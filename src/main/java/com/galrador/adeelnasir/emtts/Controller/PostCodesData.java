/*
 * Holds one post code row: GPO name, GPO code, related GPO and related province, set through the
 * constructor or the setters. ListViewAdapter shows all four fields and filters on getGpoName.
 */
package com.galrador.adeelnasir.emtts.Controller;

public class PostCodesData {
    private String gpoCode, gpoName, relatedGpo, relatedProvince;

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

    public String getRelatedGpo() {
        return this.relatedGpo;
    }

    public void setRelatedGpo(String relatedGpo) {
        this.relatedGpo = relatedGpo;
    }

    public String getRelatedProvince() {
        return this.relatedProvince;
    }

    public void setRelatedProvince(String relatedProvince) {
        this.relatedProvince = relatedProvince;
    }

    /**
     * The constructor takes the name before the code, the reverse of the field declaration order.
     */
    public PostCodesData(String gpoName,String gpoCode, String relatedGpo, String relatedProvince){
        super();
        this.gpoName = gpoName;
        this.gpoCode = gpoCode;
        this.relatedGpo = relatedGpo;
        this.relatedProvince = relatedProvince;
    }
}
