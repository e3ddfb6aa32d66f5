/*
 * Stand-in for the Segment analytics server, which can't be had here. It listens on this machine
 * at the address the app's segment_endpoint setting names, answers the SDK's request for its
 * project settings, and accepts the batches the SDK uploads, keeping every call it received
 * (track, identify, screen ...) with the write key it came with. Tests (and the README's start
 * command) start it with SegmentEndpointStandIn.start().
 */
package standin.segment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class SegmentEndpointStandIn {

    public static final int PORT = 13371;
    private static SegmentEndpointStandIn running;

    private final HttpServer server;
    /** Every call received, oldest first, each with its "writeKey" added. */
    public final List<JsonObject> calls = new ArrayList<>();

    private SegmentEndpointStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server, or clears the running one's calls. */
    public static synchronized SegmentEndpointStandIn start() throws IOException {
        if (running == null) {
            running = new SegmentEndpointStandIn();
        }
        synchronized (running) {
            running.calls.clear();
        }
        return running;
    }

    /** The calls received of a type ("track", "identify" ...), or named so for a track. */
    public synchronized List<JsonObject> calls(String typeOrEvent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject call : calls) {
            if (typeOrEvent.equals(call.get("type").getAsString())
                    || (call.has("event") && typeOrEvent.equals(call.get("event").getAsString()))) {
                found.add(call);
            }
        }
        return found;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod()) && path.endsWith("/settings")) {
            reply = "{\"integrations\":{\"Segment.io\":{\"apiKey\":\"stand-in\"}},\"plan\":{\"track\":{}}}"
                    .getBytes(StandardCharsets.UTF_8);
        } else if ("POST".equals(exchange.getRequestMethod())) {
            // The key comes as the user of a basic authorization.
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String key = authorization == null ? "" : new String(Base64.getDecoder()
                    .decode(authorization.substring("Basic ".length())), StandardCharsets.UTF_8).replaceAll(":$", "");
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            JsonElement batch = new JsonParser().parse(new InputStreamReader(body, StandardCharsets.UTF_8));
            if (batch.isJsonObject() && batch.getAsJsonObject().has("batch")) {
                for (JsonElement call : batch.getAsJsonObject().getAsJsonArray("batch")) {
                    JsonObject kept = call.getAsJsonObject();
                    kept.addProperty("writeKey", key);
                    calls.add(kept);
                }
            } else {
                status = 400;
            }
        } else {
            status = 404;
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
