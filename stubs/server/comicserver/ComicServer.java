/*
 * Stands in for the comic API server, which can't be had: serves the series in series.json and the
 * cover PNGs in covers/ beside it, on 127.0.0.1 only.
 * Run from the project root: java stubs/server/comicserver/ComicServer.java [port]   (default 8080)
 * Tests: HttpServer s = ComicServer.start(0, dataDir); s.getAddress().getPort(); s.stop(0).
 */
package comicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ComicServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern UPDATED_AT = Pattern.compile("\"updatedAt\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern DESCRIPTION = Pattern.compile("(\"description\"\\s*:\\s*)\"(?:[^\"\\\\]|\\\\.)*\"");
    private static final Pattern ONE = Pattern.compile("/api/v1/series/([^/]+)(/thumbnail)?");

    private ComicServer() {}

    /** Starts serving dataDir's series.json and covers/ on 127.0.0.1:port (0 = a free port). */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        // The data file holds one series object per line inside the array.
        List<String> series = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve("series.json"), StandardCharsets.UTF_8)) {
            line = line.strip();
            if (line.startsWith("{")) series.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange, series, dataDir);
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, List<String> series, Path dataDir) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "GET");
            send(exchange, 405, JSON, "{\"error\":\"method not allowed\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Matcher one = ONE.matcher(path);
        String found = one.matches() ? find(series, one.group(1)) : null;
        boolean thumbnail = found != null && one.group(2) != null;
        Path cover = thumbnail ? dataDir.resolve("covers").resolve(one.group(1) + ".png") : null;
        if (path.equals("/api/v1/series")) {
            sendJson(exchange, summaries(series));
        } else if (path.equals("/api/v1/series/latest")) {
            List<String> latest = summaries(series);
            latest.sort(Comparator.comparing((String s) -> field(UPDATED_AT, s)).reversed());
            sendJson(exchange, latest);
        } else if (found != null && !thumbnail) {
            send(exchange, 200, JSON, found.getBytes(StandardCharsets.UTF_8));
        } else if (thumbnail && Files.isRegularFile(cover)) {
            send(exchange, 200, "image/png", Files.readAllBytes(cover));
        } else {
            send(exchange, 404, JSON, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The series as the list calls give them: description blanked (the app fills it from the detail call). */
    private static List<String> summaries(List<String> series) {
        List<String> out = new ArrayList<>();
        for (String s : series) out.add(DESCRIPTION.matcher(s).replaceFirst("$1\"\""));
        return out;
    }

    private static String find(List<String> series, String id) {
        for (String s : series) if (id.equals(field(ID, s))) return s;
        return null;
    }

    private static String field(Pattern pattern, String line) {
        Matcher m = pattern.matcher(line);
        return m.find() ? m.group(1) : "";
    }

    private static void sendJson(HttpExchange exchange, List<String> objects) throws IOException {
        send(exchange, 200, JSON, ("[\n" + String.join(",\n", objects) + "\n]").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Path.of("stubs/server/comicserver"));
        System.out.println("Comic server: http://127.0.0.1:" + server.getAddress().getPort());
    }
}
