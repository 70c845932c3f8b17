// Stand-in for ksoap2-android's PropertyInfo: the name and value that SoapObject.getPropertyInfo
// fills in.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public Object value;
}
