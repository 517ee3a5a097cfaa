/*
 * Replacement for the app's video API (the maker's server, which can't be had here): a small HTTP
 * server that answers the two calls the app makes, filtered from videos.txt beside this file.
 *   POST /api/get_sub_category  form field cat_id -> {"status":"true","sub_category":[{sub_name,sub_id,cat_id}...]}
 *   POST /api/get_videos        form field sub_id -> {"status":"true","videos":[{vid_name,sub_id,vid_id,vid_url}...]}
 * Nothing matching gives {"status":"false"}. Run: java VideoApi.java [port [data file]] (default 8089 videos.txt).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoApi {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Path.of(args.length > 1 ? args[1] : "videos.txt");
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\\|"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // sub-category rows: S|sub_id|cat_id|sub_name
        server.createContext("/api/get_sub_category", exchange -> answer(exchange, "sub_category", rows, "S", 2, "cat_id",
                new String[]{"sub_id", "cat_id", "sub_name"}));
        // video rows: V|vid_id|sub_id|vid_name|vid_url
        server.createContext("/api/get_videos", exchange -> answer(exchange, "videos", rows, "V", 2, "sub_id",
                new String[]{"vid_id", "sub_id", "vid_name", "vid_url"}));
        server.start();
        System.out.println("video API on http://localhost:" + port + "/");
    }

    private static void answer(HttpExchange exchange, String listName, List<String[]> rows, String kind, int keyColumn,
                               String field, String[] columns) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"status\":\"false\"}");
            return;
        }
        String wanted = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get(field);
        StringBuilder items = new StringBuilder();
        for (String[] row : rows) {
            if (row[0].equals(kind) && row[keyColumn].equals(wanted)) {
                items.append(items.length() == 0 ? "" : ",").append('{');
                for (int i = 0; i < columns.length; i++) {
                    String value = row[i + 1];
                    items.append(i == 0 ? "" : ",").append('"').append(columns[i]).append("\":")
                            .append(columns[i].endsWith("_id") ? value : '"' + json(value) + '"');
                }
                items.append('}');
            }
        }
        send(exchange, 200, items.length() == 0 ? "{\"status\":\"false\"}"
                : "{\"status\":\"true\",\"" + listName + "\":[" + items + "]}");
    }

    /** Parses a form body, Volley's trailing '&' included. */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
