// Stand-in for ksoap2-android's SoapSerializationEnvelope: holds the request object, and after
// HttpTransportSE.call the parsed reply, whose result element getResponse gives.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the response element: the operation's Result. */
    public Object getResponse() {
        // Only the first property is returned; ksoap2 gives all of them when there are several.
        return bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0
                ? ((SoapObject) bodyIn).getProperty(0) : null;
    }
}
