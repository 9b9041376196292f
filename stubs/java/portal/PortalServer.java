/*
 * Stand-in for the news portal (portal.example, news-site.example, dev.news-portal.example), which
 * cannot be had here. It serves the files under stubs/data by path, whatever the host, and answers
 * /mobile/get_data.php from stubs/data/posts.json. The app reaches it through a proxy setting.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {
    public static final int PAGE_SIZE = 10;

    /** Each request's path, with id and start for get_data.php, for the tests to read. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final File root;

    public PortalServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (path.equals("/mobile/get_data.php")) {
            Map<String, String> params = params(exchange);
            requests.add(path + " id=" + params.get("id") + " start=" + params.get("start"));
            body = page(params.get("id"), Integer.parseInt(params.getOrDefault("start", "0")));
        } else {
            requests.add(path);
            File file = new File(root, path);
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The query's and the form body's parameters together.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * The category's posts (id "recent": all posts, newest first) from offset start, PAGE_SIZE at
     * most; past the end an empty array.
     */
    private byte[] page(String id, int start) throws IOException {
        String json = new String(Files.readAllBytes(new File(root, "posts.json").toPath()), StandardCharsets.UTF_8);
        List<JsonElement> posts = new ArrayList<>();
        for (JsonElement post : new JsonParser().parse(json).getAsJsonArray()) {
            if ("recent".equals(id) || post.getAsJsonObject().get("category").getAsString().equals(id)) {
                posts.add(post);
            }
        }
        if ("recent".equals(id)) {
            posts.sort((a, b) -> b.getAsJsonObject().get("post_date").getAsString()
                    .compareTo(a.getAsJsonObject().get("post_date").getAsString()));
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < posts.size() && i < start + PAGE_SIZE; i++) {
            page.add(posts.get(i));
        }
        return new Gson().toJson(page).getBytes(StandardCharsets.UTF_8);
    }
}
