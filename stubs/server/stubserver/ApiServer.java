/*
 * Stand-in for the site's API server, which can't be had here. It answers the update check from
 * the release description release.properties (versionCode, file) in its folder, and serves that
 * file, so the versionFileUrl it answers points back at itself. It listens on 127.0.0.1 only.
 * Run alone: java stubs/server/stubserver/ApiServer.java stubs/server/release 8080
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class ApiServer {

    public static HttpServer start(Path releaseDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/app/version", exchange -> {
            Properties release = new Properties();
            try (Reader in = Files.newBufferedReader(releaseDir.resolve("release.properties"))) {
                release.load(in);
            }
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + release.getProperty("file");
            String body = "{\"resultCode\":\"0\",\"resultMsg\":\"\",\"data\":{\"versionCode\":"
                    + Integer.parseInt(release.getProperty("versionCode").trim())
                    + ",\"versionFileUrl\":\"" + url + "\"}}";
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            // the last path segment only, so no request reaches outside the release folder
            Path file = releaseDir.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/server/release"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("API server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
