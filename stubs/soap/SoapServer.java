// Replacement for the app's SOAP (.asmx) services, which this machine can't reach: a small HTTP
// server that answers each operation the app calls from the records of data.txt beside it, in the
// dotNet SOAP 1.1 shape Body > XxxResponse > XxxResult. Start it alone with
// `java -cp target/classes soap.SoapServer [port]`; the app reaches it through the soap.server
// setting of the stubs/ HttpTransportSE.
package soap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapServer {
    public static final Path DATA = Paths.get("stubs", "soap", "data.txt");
    private static final int COMPLAINT_FIELDS = 23;

    private final List<String[]> records = new ArrayList<>();
    /** The complaints that AddComplaint stored, each as its fields. */
    public final List<String[]> complaints = new ArrayList<>();
    private final HttpServer http;

    public SoapServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        SoapServer server = new SoapServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, DATA);
        System.out.println("SOAP server on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(exchange.getRequestBody()).getDocumentElement();
            Element operation = firstElement(firstElement(root));
            Map<String, String> values = new HashMap<>();
            for (Element e = firstElement(operation); e != null; e = nextElement(e)) {
                values.put(e.getTagName(), e.getTextContent());
            }
            String name = operation.getTagName().replaceFirst(".*:", "");
            String result = answer(name, values);
            reply = "<" + name + "Response xmlns=\"" + operation.getAttribute("xmlns") + "\"><" + name + "Result>"
                    + result + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(String operation, Map<String, String> values) {
        StringBuilder xml = new StringBuilder();
        switch (operation) {
            case "TrackArticle":
                return track(values.getOrDefault("ArticleId", "").trim());
            case "getGPOsLatLong":
                for (String[] gpo : records("gpo")) {
                    element(xml, "GPOInfo", "Name", gpo[1], "Contact", gpo[2], "Latitude", gpo[3], "Longitude", gpo[4], "Address", gpo[5]);
                }
                return wrap("GPOSInfo", xml);
            case "getGPOsPostalCode":
                for (String[] gpo : records("gpo")) {
                    element(xml, "GPOInfo", "Name", gpo[1], "PostalCode", gpo[6], "Province", gpo[7], "City", gpo[8]);
                }
                return wrap("GPOInfoPostal", xml);
            case "Countries":
                for (String[] country : records("country")) {
                    element(xml, "Country", "Name", country[1]);
                }
                return wrap("Countries", xml);
            case "Cities":
                for (String[] city : records("city")) {
                    element(xml, "City", "Name", city[2], "Id", city[1]);
                }
                return wrap("Cities", xml);
            case "ServicesTariff":
                return tariff(values.get("service"), values.get("weight"), values.get("client"), values.get("country_name"));
            case "ContactUS":
                for (String[] contact : records("contact")) {
                    element(xml, "Contact", "Name", contact[1], "Function", contact[2], "Address", contact[3], "Fax", contact[4], "Telephone", contact[5]);
                }
                return wrap("Contacts", xml);
            case "PickupServices":
                for (String[] pickup : records("pickup")) {
                    element(xml, "LocationDetails", "City", pickup[1], "ContactPerson", pickup[2], "Landline", pickup[3],
                            "Mobile", pickup[4], "Email", pickup[5], "Location", pickup[6]);
                }
                return wrap("Pickups", xml);
            case "GetDistricts":
                for (String[] district : records("district")) {
                    element(xml, "District", "Name", district[2], "ID", district[1]);
                }
                return wrap("Districts", xml);
            case "GetGPO":
                for (String[] office : records("office")) {
                    if (office[2].equals(values.get("DistrictID"))) {
                        element(xml, "Office", "Name", office[3], "ID", office[1]);
                    }
                }
                return wrap("GPO", xml);
            case "AddComplaint":
                String[] fields = values.getOrDefault("Values", "").split(",", -1);
                if (fields.length != COMPLAINT_FIELDS) {
                    throw new IllegalArgumentException("a complaint has " + COMPLAINT_FIELDS + " fields, not " + fields.length);
                }
                complaints.add(fields);
                return element(xml, "Complaint", "ComplaintNo", String.valueOf(complaints.size()), "Status", "Registered").toString();
            default:
                throw new IllegalArgumentException("unknown operation " + operation);
        }
    }

    /** TrackData: the four summary fields, then a Date before each day's routes, then the last update. */
    private String track(String number) {
        String[] article = find("article", number);
        if (article == null) {
            article = new String[]{"article", number, "", "", "Article Not Found"};
        }
        StringBuilder routes = new StringBuilder();
        String day = null;
        for (String[] route : records("route")) {
            if (route[1].equals(article[1])) {
                if (!route[2].equals(day)) {
                    day = route[2];
                    field(routes, "Date", day);
                }
                field(routes, "RString", route[3] + "|" + route[4] + "|" + route[5]);
            }
        }
        StringBuilder xml = new StringBuilder("<TrackData>");
        field(xml, "ArticleTrackingNo", article[1]);
        field(xml, "BookingOffice", article[2]);
        field(xml, "DeliveryOffice", article[3]);
        field(xml, "FinalStatus", article[4]);
        xml.append(routes);
        field(xml, "LastUpdate", day == null ? "" : day);
        return xml.append("</TrackData>").toString();
    }

    /**
     * The charge is a rate a started step of weight (or amount), scaled by the client's rate for
     * the services that take one and, abroad, by the country's. GST is a percentage of the charge,
     * the commission a percentage of the amount.
     */
    private String tariff(String service, String value, String clientCode, String countryName) {
        String[] rate = find("tariff", service);
        if (rate == null) {
            throw new IllegalArgumentException("no tariff for service " + service);
        }
        long quantity = Long.parseLong(value.trim());
        long steps = Math.max(1, (quantity + Long.parseLong(rate[4]) - 1) / Long.parseLong(rate[4]));
        String[] client = rate[6].equals("client") ? find("client", clientCode) : null;
        double charge = steps * Double.parseDouble(rate[3]) * (client == null ? 100 : Double.parseDouble(client[3])) / 100;
        boolean abroad = rate[2].equals("abroad");
        String[] country = null;
        if (abroad) {
            country = find("country", countryName);
            if (country == null) {
                throw new IllegalArgumentException("no rate for country " + countryName);
            }
            charge = charge * Double.parseDouble(country[2]) / 100;
        }
        long tariff = Math.round(charge);
        boolean amount = rate[2].equals("amount");
        long percent = Math.round((amount ? quantity : tariff) * Double.parseDouble(rate[5]) / 100);
        StringBuilder xml = new StringBuilder("<Tariff>");
        field(xml, "Tarrif", String.valueOf(tariff));
        field(xml, "ArticleWeight", amount ? "" : String.valueOf(quantity));
        field(xml, "Total", String.valueOf(tariff + percent + (amount ? quantity : 0)));
        field(xml, amount ? "Commission" : "GST", String.valueOf(percent));
        if (amount) {
            field(xml, "Amount", String.valueOf(quantity));
            field(xml, service + "Charges", String.valueOf(tariff));
        }
        if (abroad) {
            field(xml, "CountryName", country[1]);
        }
        field(xml, "ClientType", client == null ? "" : client[2]);
        return xml.append("</Tariff>").toString();
    }

    private List<String[]> records(String kind) {
        List<String[]> found = new ArrayList<>();
        for (String[] record : records) {
            if (record[0].equals(kind)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The record of that kind whose second field, its key, matches, ignoring case. */
    private String[] find(String kind, String key) {
        for (String[] record : records(kind)) {
            if (record[1].equalsIgnoreCase(key == null ? "" : key.trim())) {
                return record;
            }
        }
        return null;
    }

    private static String wrap(String name, StringBuilder children) {
        return "<" + name + ">" + children + "</" + name + ">";
    }

    /** Appends an element with a child for each non-empty value of the name, value pairs. */
    private static StringBuilder element(StringBuilder xml, String name, String... pairs) {
        xml.append('<').append(name).append('>');
        for (int i = 0; i < pairs.length; i += 2) {
            if (!pairs[i + 1].isEmpty()) {
                field(xml, pairs[i], pairs[i + 1]);
            }
        }
        return xml.append("</").append(name).append('>');
    }

    private static void field(StringBuilder xml, String name, String value) {
        xml.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element firstElement(Node parent) {
        Node child = parent.getFirstChild();
        while (child != null && !(child instanceof Element)) {
            child = child.getNextSibling();
        }
        return (Element) child;
    }

    private static Element nextElement(Node node) {
        Node next = node.getNextSibling();
        while (next != null && !(next instanceof Element)) {
            next = next.getNextSibling();
        }
        return (Element) next;
    }
}
