/*
 * Stand-in for the app's server, which can't be had here. It answers the host check (GET /) and
 * serves, at the update path (GET /update), the update description read from the JSON file named
 * on the command line, each time it is asked.
 *
 * Run: java stubs/server/stubserver/AppServer.java PORT FILE
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AppServer {

    /** Starts the server on localhost:{@code port} (0 for a free port). */
    public static HttpServer start(int port, Path updateFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            boolean root = exchange.getRequestURI().getPath().equals("/");
            send(exchange, root ? 200 : 404, root ? "ok" : "not found", "text/plain");
        });
        server.createContext("/update", exchange ->
                send(exchange, 200, Files.readString(updateFile), "application/json"));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("listening on http://localhost:" + server.getAddress().getPort());
    }
}
