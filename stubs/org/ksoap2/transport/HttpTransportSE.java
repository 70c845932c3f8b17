// Stand-in for ksoap2-android's HttpTransportSE: POSTs the envelope's SoapObject as a SOAP 1.1
// request and parses the reply into SoapObjects. The system property soap.server (for example
// http://127.0.0.1:8089) sends every call to that server instead of the URL's host, keeping the
// path; unset, the URL is used as written.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        URL target = new URL(url);
        // Redirecting through the soap.server property belongs to this stub alone; ksoap2's
        // HttpTransportSE connects to the URL it was built with.
        String server = System.getProperty("soap.server");
        if (server != null && !server.isEmpty()) {
            target = new URL(server + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request((SoapObject) envelope.bodyOut).getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            if (status >= 400 && in == null) {
                throw new IOException("HTTP " + status);
            }
            envelope.bodyIn = null;
            Element response = firstElement(body(in));
            if (response == null || "Fault".equals(response.getLocalName())) {
                throw new IOException("SOAP fault: " + (response == null ? "empty body" : response.getTextContent()));
            }
            envelope.bodyIn = toObject(response);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static Element body(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        Element body = (Element) root.getElementsByTagNameNS(root.getNamespaceURI(), "Body").item(0);
        if (body == null) {
            throw new IOException("no SOAP Body in the reply");
        }
        return body;
    }

    private static String request(SoapObject request) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        xml.append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            request.getPropertyInfo(i, info);
            // Every value is written as escaped text from String.valueOf, so a nested SoapObject
            // becomes its toString text, where ksoap2 writes nested elements.
            xml.append('<').append(info.name).append('>')
                    .append(escape(String.valueOf(info.value)))
                    .append("</").append(info.name).append('>');
        }
        xml.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        return null;
    }

    /** An element with child elements becomes a SoapObject; one with only text becomes its text. */
    private static Object toObject(Element element) {
        Element child = firstElement(element);
        if (child == null) {
            // A text-only element becomes a plain String here, where ksoap2 gives a SoapPrimitive
            // holding that text.
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (; child != null; child = nextElement(child)) {
            object.addProperty(child.getLocalName(), toObject(child));
        }
        return object;
    }

    private static Element nextElement(Node node) {
        for (Node next = node.getNextSibling(); next != null; next = next.getNextSibling()) {
            if (next instanceof Element) {
                return (Element) next;
            }
        }
        return null;
    }
}
