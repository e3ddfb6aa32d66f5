/*
 * Stand-in for Zendesk's server, which can't be had here. It listens on this machine at the
 * address the app's zendesk_url setting names and keeps the tickets the support form sends
 * (subject, description, additional information and requester), numbering them as it takes them.
 * Tests (and the README's start command) start it with ZendeskServerStandIn.start().
 */
package standin.zendesk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ZendeskServerStandIn {

    public static final int PORT = 13372;
    private static ZendeskServerStandIn running;

    private final HttpServer server;
    /** The tickets received, oldest first. */
    public final List<JsonObject> tickets = new ArrayList<>();

    private ZendeskServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/api/v2/requests.json", this::handle);
        server.start();
    }

    /** Starts the server, or clears the running one's tickets. */
    public static synchronized ZendeskServerStandIn start() throws IOException {
        if (running == null) {
            running = new ZendeskServerStandIn();
        }
        synchronized (running) {
            running.tickets.clear();
        }
        return running;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status;
        String reply;
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject ticket = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            tickets.add(ticket);
            status = 201;
            reply = "{\"request\":{\"id\":" + tickets.size() + "}}";
        } else {
            status = 405;
            reply = "{}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
