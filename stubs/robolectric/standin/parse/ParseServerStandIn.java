/*
 * Stand-in for the Parse server, the app's sign-in service, which can't be had here. It listens
 * on this machine at the address the app's parse_server_url setting names and keeps its users in
 * memory: it signs users up, logs them in, finds users by their fields, takes password-reset
 * requests and saves a changed user, answering in the Parse REST format the SDK reads. Tests (and
 * the README's start command) start it with ParseServerStandIn.start().
 */
package standin.parse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class ParseServerStandIn {

    public static final int PORT = 13370;
    private static ParseServerStandIn running;

    private final HttpServer server;
    /** Users by objectId; each holds its fields, its password and its session. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The emails password resets were asked for, in order. */
    public final List<String> passwordResets = new ArrayList<>();

    private ParseServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/parse/", this::handle);
        server.start();
    }

    /** Starts the server, or clears the running one's users. */
    public static synchronized ParseServerStandIn start() throws IOException {
        if (running == null) {
            running = new ParseServerStandIn();
        }
        running.users.clear();
        running.passwordResets.clear();
        return running;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        if (body != null && body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                params.add(field.getKey(), field.getValue());
            }
        }
        String method = params.has("_method") ? params.remove("_method").getAsString() : exchange.getRequestMethod();
        String path = URI.create(exchange.getRequestURI().getPath()).getPath().substring("/parse/".length());
        // The application id and key headers are never read, while Parse Server refuses a request
        // that lacks the application id.
        String session = exchange.getRequestHeaders().getFirst("X-Parse-Session-Token");

        JsonObject reply;
        int status = 200;
        boolean userClass = path.equals("users") || path.equals("classes/_User");
        if (userClass && method.equals("POST")) {
            // Sign-up needs no password here, where Parse Server rejects a user without one (code
            // 201).
            String username = params.get("username").getAsString();
            if (findBy("username", username) != null) {
                status = 400;
                reply = error(202, "Account already exists for this username.");
            } else {
                JsonObject user = params.deepCopy();
                // The objectId is the first ten characters of a random UUID, so it carries a
                // hyphen, unlike Parse's alphanumeric ids.
                String id = UUID.randomUUID().toString().substring(0, 10);
                user.addProperty("objectId", id);
                user.addProperty("createdAt", now());
                user.addProperty("updatedAt", now());
                user.addProperty("sessionToken", "r:" + UUID.randomUUID());
                users.put(id, user);
                status = 201;
                reply = new JsonObject();
                for (String key : new String[]{"objectId", "createdAt", "sessionToken"}) reply.add(key, user.get(key));
            }
        } else if (path.equals("login")) {
            JsonObject user = findBy("username", params.get("username").getAsString());
            if (user == null || !user.get("password").getAsString().equals(params.get("password").getAsString())) {
                status = 404;
                reply = error(101, "Invalid username/password.");
            } else {
                // Each login replaces the user's single session token, so an older token stops
                // working, whereas Parse Server keeps a separate session for each login.
                user.addProperty("sessionToken", "r:" + UUID.randomUUID());
                reply = publicView(user, true);
            }
        } else if (path.equals("users/me")) {
            JsonObject user = findBy("sessionToken", session);
            status = user == null ? 400 : 200;
            reply = user == null ? error(209, "Invalid session token") : publicView(user, true);
        } else if (userClass && method.equals("GET")) {
            JsonObject where = params.has("where") ? parseObject(params.get("where")) : new JsonObject();
            List<JsonElement> results = new ArrayList<>();
            for (JsonObject user : users.values()) {
                boolean matches = true;
                for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
                    // Only exact equality is matched: an operator such as $in or $regex is
                    // compared as a literal object and so fails against a plain field, and limit,
                    // skip and order are ignored.
                    matches &= condition.getValue().equals(user.get(condition.getKey()));
                }
                if (matches) results.add(publicView(user, false));
            }
            reply = new JsonObject();
            reply.add("results", new Gson().toJsonTree(results));
        } else if (path.equals("requestPasswordReset")) {
            String email = params.get("email").getAsString();
            if (findBy("email", email) == null) {
                status = 400;
                reply = error(205, "No user found with email " + email + ".");
            } else {
                // The reset is only recorded; no mail is sent, as Parse Server would send.
                passwordResets.add(email);
                reply = new JsonObject();
            }
        } else if ((path.startsWith("users/") || path.startsWith("classes/_User/")) && method.equals("PUT")) {
            JsonObject user = users.get(path.substring(path.lastIndexOf('/') + 1));
            if (user == null || !user.get("sessionToken").getAsString().equals(session)) {
                status = 400;
                reply = error(206, "Must be logged in as this user to change it.");
            } else {
                // Fields are stored as sent, so an __op such as Increment or Delete is kept as an
                // object rather than applied.
                for (Map.Entry<String, JsonElement> field : params.entrySet()) user.add(field.getKey(), field.getValue());
                user.addProperty("updatedAt", now());
                reply = new JsonObject();
                reply.add("updatedAt", user.get("updatedAt"));
            }
        } else {
            status = 404;
            reply = error(119, "Not handled by the stand-in: " + method + " " + path);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public JsonObject findBy(String field, String value) {
        for (JsonObject user : users.values()) {
            if (value != null && user.has(field) && value.equals(user.get(field).getAsString())) return user;
        }
        return null;
    }

    private static JsonObject parseObject(JsonElement where) {
        return where.isJsonObject() ? where.getAsJsonObject() : new JsonParser().parse(where.getAsString()).getAsJsonObject();
    }

    private static JsonObject publicView(JsonObject user, boolean withSession) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        if (!withSession) view.remove("sessionToken");
        return view;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", message);
        return error;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
