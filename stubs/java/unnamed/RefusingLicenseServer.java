// A stand-in for the licence server, which is not rebuilt: it listens on this machine and refuses
// every call (activate, validate, deactivate) with 503 {"error":"unavailable"}, so no key or token
// is ever issued. Run: java unnamed.RefusingLicenseServer [port], 47781 by default (the port of
// the license_server setting).
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class RefusingLicenseServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 47781;

    private final HttpServer server;

    public RefusingLicenseServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", RefusingLicenseServer::refuse);
        server.start();
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        byte[] body = "{\"error\":\"unavailable\"}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(503, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new RefusingLicenseServer(port);
        System.out.println("Licence server stand-in refusing every call on 127.0.0.1:" + port);
    }
}
