/*
 * Holds GPO name, code, related GPO and related province in public fields, which the getters and
 * setters also read and write, so callers can use either way. It has only the implicit no-argument
 * constructor, so every field starts null until it is set.
 */
package com.galrador.adeelnasir.emtts.Controller;

public class PostData {
    public String gpoCode;
    public String gpoName;
    public String relatedGpo;
    public String relatedProvince;

    public String getGpoName() {
        return gpoName;
    }

    public void setGpoName(String gpoName) {
        this.gpoName = gpoName;
    }

    public String getGpoCode() {
        return gpoCode;
    }

    public void setGpoCode(String gpoCode) {
        this.gpoCode = gpoCode;
    }

    public String getRelatedGpo() {
        return relatedGpo;
    }

    public void setRelatedGpo(String relatedGpo) {
        this.relatedGpo = relatedGpo;
    }

    public String getRelatedProvince() {
        return relatedProvince;
    }

    public void setRelatedProvince(String relatedProvince) {
        this.relatedProvince = relatedProvince;
    }
}
