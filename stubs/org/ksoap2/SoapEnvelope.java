// Stand-in for ksoap2-android's SoapEnvelope (no registry here serves ksoap2): only the members
// that the app calls, written from its callers.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public Object bodyOut;
    public Object bodyIn;

    /**
     * The version is ignored, unlike ksoap2.
     */
    public SoapEnvelope(int version) {
    }
}
