// Stand-in for the vSphere Client's session service: answers the clone-ticket request that the
// plug-in server makes to check a session. Not part of the product.
package standin.vsphere;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

/**
 * Answers POST /vcenter/session/clone-ticket: 200 with a fresh random ticket when the
 * vmware-api-session-id header holds one of the accepted tokens, 401 otherwise.
 */
public class SessionServiceStandIn {

    /**
     * Arguments: port, then the accepted session tokens.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: SessionServiceStandIn <port> <token>...");
            System.exit(2);
        }
        String[] tokens = new String[args.length - 1];
        System.arraycopy(args, 1, tokens, 0, tokens.length);
        HttpServer server = start(Integer.parseInt(args[0]), tokens);
        System.out.println("Session service stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the service on 127.0.0.1 at the given port (0 = any free port) and returns it
     * running; the caller stops it.
     */
    public static HttpServer start(int port, String... tokens) throws IOException {
        Set<String> accepted = Set.of(tokens);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/vcenter/session/clone-ticket", exchange -> {
            try (exchange) {
                exchange.getRequestBody().readAllBytes();
                String token = exchange.getRequestHeaders().getFirst("vmware-api-session-id");
                if (!"POST".equals(exchange.getRequestMethod()) || token == null || !accepted.contains(token)) {
                    exchange.sendResponseHeaders(401, -1);
                    return;
                }
                reply(exchange, "{\"session_clone_ticket\":\"" + UUID.randomUUID() + "\"}");
            }
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
