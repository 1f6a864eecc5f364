package resourceserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for LikeActivity's resource server: page P (from 1) of N JSON lines of a data file, read
 * at each request; 500 when it cannot be read. Args: port, file.
 */
public class ResourceServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/tag/getTagResourceList/", exchange -> {
            String query = "&" + exchange.getRequestURI().getRawQuery();
            int pageSize = param(query, "pageSize", 10);
            int status = 200;
            String body;
            try {
                body = "{\"code\":0,\"data\":[" + Files.readAllLines(data).stream().filter(line -> !line.isBlank())
                        .skip((param(query, "page", 1) - 1L) * pageSize).limit(pageSize).collect(Collectors.joining(",")) + "]}";
            } catch (IOException e) {
                status = 500;
                body = "{\"code\":500,\"message\":\"no data\"}";
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static int param(String query, String name, int otherwise) {
        Matcher matcher = Pattern.compile("&" + name + "=([1-9]\\d{0,8})").matcher(query);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : otherwise;
    }
}
