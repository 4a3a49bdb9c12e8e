// Replacement of the transit API (https://transit-api.example/server/), which no machine here can
// reach: a small HTTP server on 127.0.0.1 that answers GET <base>/ongoingWork,
// <base>/lineinfo/{lineId} and <base>/stop/{lineId} from a JSON data file, read at each request.
// Departures are written in the file as minutes from now and answered as epoch milliseconds.
// Run: java transit.TransitServer <data file> [port]; the base is http://127.0.0.1:<port>/server/.
package transit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class TransitServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Path dataFile;

    public TransitServer(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/server/", this::handle);
        server.start();
    }

    /** The base URL that the app's transit.api.url setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/server/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/server/".length()).split("/");
        JsonObject data = GSON.fromJson(Files.readString(dataFile), JsonObject.class);
        JsonObject line = path.length == 2 && data.getAsJsonObject("lines").has(path[1])
                ? data.getAsJsonObject("lines").getAsJsonObject(path[1]) : null;
        String route = exchange.getRequestMethod() + " " + path[0];
        JsonElement body = null;
        if (path.length == 1 && route.equals("GET ongoingWork")) {
            body = data.get("ongoingWork");
        } else if (line != null && route.equals("GET stop")) {
            body = line.get("stops");
        } else if (line != null && route.equals("GET lineinfo")) {
            JsonObject lineinfo = new JsonObject();
            lineinfo.add("status", line.get("status"));
            lineinfo.add("lineAvailability", line.get("lineAvailability"));
            lineinfo.add("locations", line.get("locations"));
            lineinfo.add("waitingtimes", departures(line));
            body = lineinfo;
        }
        byte[] bytes = (body == null ? "{}" : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The line's departures, each time turned from minutes from now into epoch milliseconds. */
    private static JsonElement departures(JsonObject line) {
        long now = System.currentTimeMillis();
        JsonElement departures = line.get("departures").deepCopy();
        for (JsonElement departure : departures.getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> field : departure.getAsJsonObject().entrySet()) {
                if (field.getKey().endsWith("DepartureTime") && !field.getValue().isJsonNull()) {
                    field.setValue(GSON.toJsonTree(now + Math.round(field.getValue().getAsDouble() * 60000)));
                }
            }
        }
        return departures;
    }

    public static void main(String[] args) throws IOException {
        TransitServer server = new TransitServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Transit API replacement at " + server.baseUrl());
    }
}
