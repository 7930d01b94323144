/*
 * Stand-in for the app's data servers (water-data.example, demo.watersite.example,
 * demo.waterapp.example, demo.watersvc.example, www.waterauthority.example), which can't be had.
 * It answers the app's requests from the records in stubs/data; stubs/hosts points those host
 * names at 127.0.0.1 through -Djdk.net.hosts.file, so it listens on port 80 there.
 */
package waterserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataServer {

    private static HttpServer server;

    private final Path data;

    private DataServer(Path data) {
        this.data = data;
    }

    /** Starts the server once in this JVM, on 127.0.0.1:port, with the records under dataDir. */
    public static synchronized void start(int port, String dataDir) throws IOException {
        if (server != null) {
            return;
        }
        final DataServer handler = new DataServer(Paths.get(dataDir));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/alazls/index.php", exchange -> handler.answer(exchange, handler.query(exchange)));
        server.createContext("/1125/update/", exchange -> handler.file(exchange));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** /alazls/index.php?s=/xml/NAME.html&...: the records that match, one item each. */
    private void answer(HttpExchange exchange, Map<String, String> q) throws IOException {
        String s = q.getOrDefault("s", "");
        StringBuilder xml = new StringBuilder();
        if (s.equals("/xml/waterrequest.html")) {
            for (Map<String, String> r : records("quality.tsv")) {
                if (r.get("type").equals(q.get("type")) && r.get("code").equals(q.get("code"))) {
                    item(xml, r, "name", "xianzhi", "max", "min", "ave", "shuiliang", "start_time", "end_time", "date_time");
                }
            }
        } else if (s.equals("/xml/planrequest.html")) {
            for (Map<String, String> r : records("plans.tsv")) {
                if (r.get("type").equals(q.get("type")) && r.get("code").equals(q.get("code"))) {
                    item(xml, r, "id", "title", "start_time", "end_time");
                }
            }
        } else if (s.equals("/xml/newsrequest.html") || s.equals("/xml/hynewsrequest.html")) {
            String kind = s.substring(5, s.length() - 5);
            for (Map<String, String> r : records("news.tsv")) {
                if (!r.get("kind").equals(kind)) {
                    continue;
                }
                if (q.get("id") == null) {
                    item(xml, r, "id", "title", "create_time");
                } else if (r.get("id").equals(q.get("id"))) {
                    fields(xml, r, "title", "create_time", "content");
                }
            }
        } else if (s.equals("/xml/hyjj.html")) {
            xml.append("<content><![CDATA[").append(read("intro.html")).append("]]></content>");
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>" + xml + "</root>\n";
        send(exchange, 200, "text/xml; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** /1125/update/FILE: the version file and the package that it names. */
    private void file(HttpExchange exchange) throws IOException {
        Path file = data.resolve("update").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, file.toString().endsWith(".xml") ? "text/xml; charset=UTF-8"
                    : "application/vnd.android.package-archive", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void item(StringBuilder xml, Map<String, String> record, String... names) {
        xml.append("<item>");
        fields(xml, record, names);
        xml.append("</item>");
    }

    /** Plain fields are escaped; content is HTML and goes inside CDATA. */
    private void fields(StringBuilder xml, Map<String, String> record, String... names) {
        for (String name : names) {
            String value = record.get(name);
            xml.append('<').append(name).append('>');
            if (name.equals("content")) {
                xml.append("<![CDATA[").append(value).append("]]>");
            } else {
                xml.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            }
            xml.append("</").append(name).append('>');
        }
    }

    /** A tab-separated file whose first line names the columns. */
    private List<Map<String, String>> records(String name) throws IOException {
        List<Map<String, String>> records = new ArrayList<Map<String, String>>();
        String[] header = null;
        for (String line : read(name).split("\n")) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (header == null) {
                header = cells;
                continue;
            }
            Map<String, String> record = new HashMap<String, String>();
            for (int i = 0; i < header.length; i++) {
                record.put(header[i], i < cells.length ? cells[i] : "");
            }
            records.add(record);
        }
        return records;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
