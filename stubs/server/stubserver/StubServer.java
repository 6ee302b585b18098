/*
 * Stand-in for the outside servers that the app calls, for tests on this machine: the ten search
 * sources of SearchActivity (A to J) and the DoH servers of DohDnsResolver. One small HTTPS server
 * on 127.0.0.1, ports 443 and 7965, serving with the key pair that the build makes (the test JVM's
 * trust store). Rows come from stubs/catalogue.tsv, searched by the keyword each request carries
 * and paged as the app pages; DoH answers come from stubs/zone.tsv.
 */
package stubserver;

import com.jalsaren.qiye.sear.Rc4;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Each search site by host name: its source, the path that carries keyword and page number, and one row of its page (hash, name, size, heat). */
    private static final String[][] SITES = {
        {"xccl90.xyz", "F", "/search/kw-(.+)-requests-(\\d+)\\.html",
            "<h3><a href=\"/hash/%1$s.html\" target=\"_blank\" style=\"word-break: break-all;\">%2$s</a></h3>\n<p>文件大小:\n<b class=\"cpill yellow-pill\">%3$s</b></p>\n"},
        {"www.sokk61.buzz", "G", "/search/(.+)/page-(\\d+)\\.html",
            "<h4><a href=\"/hash/%1$s.html\"><span class=\"label\">BT</span>%2$s</a></h4>\n<p>文件大小：%3$s 创建时间：2024-05-01</p>\n"},
        {"www.691047.xyz", "H", "/main-search-kw-(.+)-(\\d+)\\.html",
            "<a title=\"%2$s\" href=\"/hash/%1$s.html\">%2$s</a>\n<p>文件大小：<b>%3$s</b> <span>热度：<b>%4$s</b></span></p>\n"},
        {"www.cihusou02.xyz", "I", "/search/(.+)_click_(\\d+)\\.html",
            "<h5 class=\"item-title\"><a class=\"pb\" href=\"/%1$s.html\" target=\"_blank\">%2$s</a></h5>\n"},
        {"btsow.pics", "J", "/search/(.+)/page/(\\d+)",
            "<a href=\"https://btsow.pics/detail/hash/%1$s\" title=\"%2$s\">%2$s</a>\n<div>Size:%3$s / Date:2024-05-01</div>\n"},
    };
    /** One row of book3.php, the page of sources B to E. */
    private static final String BOOK3_ROW =
            "<li class=\"list-group-item\">%2$s\n<br> 大小:%3$s <a href=\"magnet:?xt=urn:btih:%1$s\">磁力链接</a></li>\n";
    private static final int PAGE = 5;

    private static List<String[]> catalogue;
    private static List<String[]> zone;

    /** Starts the server once for the whole JVM (test classes may sit in several class loaders). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stubserver.started") != null) {
            return;
        }
        catalogue = table("stubs/catalogue.tsv");
        zone = table("stubs/zone.tsv");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        for (int port : new int[]{443, 7965}) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 64);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", StubServer::answer);
            server.start();
        }
        System.setProperty("stubserver.started", "true");
    }

    private static List<String[]> table(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        Map<String, String> query = query(uri.getRawQuery());
        StringBuilder body = new StringBuilder();
        String type = "text/html; charset=utf-8";
        int status = 200;
        if (path.equals("/resolve")) {
            type = "application/dns-json";
            body.append(resolve(query.get("name")));
        } else if (path.equals("/b3.php")) {
            for (String[] row : rows("A", new Rc4().decrypt(query.get("q")), Integer.parseInt(query.get("p")) - 1)) {
                body.append("//").append(new Rc4().encrypt(row[1])).append('|').append(new Rc4().encrypt(row[0])).append("//\n");
            }
        } else if (path.equals("/book3.php")) {
            String source = exchange.getLocalAddress().getPort() == 7965 ? "B"
                    : host.endsWith(".baidu.com") ? "E" : "2".equals(query.get("td")) ? "D" : "C";
            for (String[] row : rows(source, new Rc4().decrypt(query.get("q")), Integer.parseInt(query.get("p")) - 1)) {
                body.append(String.format(BOOK3_ROW, (Object[]) row));
            }
        } else {
            status = 404;
            for (String[] site : SITES) {
                Matcher m = Pattern.compile(site[2]).matcher(path);
                if (site[0].equals(host) && m.matches()) {
                    status = 200;
                    for (String[] row : rows(site[1], m.group(1), (Integer.parseInt(m.group(2)) - 1) * PAGE)) {
                        body.append(String.format(site[3], (Object[]) row));
                    }
                }
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The page of a source's rows whose name holds the keyword, starting at the given row. */
    private static List<String[]> rows(String source, String keyword, int from) {
        List<String[]> hits = new ArrayList<>();
        for (String[] row : catalogue) {
            if (row[4].contains(source) && row[1].toLowerCase().contains(keyword.toLowerCase())) {
                hits.add(row);
            }
        }
        return hits.subList(Math.min(from, hits.size()), Math.min(from + PAGE, hits.size()));
    }

    /** A DoH JSON answer, compact as the public servers write it, an alias followed by its target's records; NXDOMAIN for a name outside the zone. */
    private static String resolve(String name) {
        StringBuilder answers = new StringBuilder();
        for (String[] record : zone) {
            // The type asked for is never read. Every record of the name comes back, whereas
            // public servers answer only the requested type.
            if (record[0].equalsIgnoreCase(name)) {
                answers.append(answers.length() == 0 ? "" : ",")
                        .append("{\"name\":\"").append(name).append(".\",\"type\":").append(record[1].equals("CNAME") ? 5 : 1)
                        .append(",\"TTL\":600,\"data\":\"").append(record[2]).append("\"}");
                if (record[1].equals("CNAME")) {
                    name = record[2].substring(0, record[2].length() - 1);
                }
            }
        }
        // Only Status and Answer are written; public DoH servers also send flags such as TC and RD
        // and a Question section.
        return answers.length() == 0 ? "{\"Status\":3}" : "{\"Status\":0,\"Answer\":[" + answers + "]}";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }
}
