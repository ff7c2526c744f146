// Stand-in for the two servers the app posts to and that can't be had here: the district's
// grievance server (POST /grievance) and the push service's send endpoint (POST /fcm/send).
// It runs on the JDK's own HTTP server on this machine, checks what it is sent, keeps what it
// accepts (GET on either path reads it back, as JSON) and answers with a number it gives.
package com.jalberex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class StandInServer {

    /** Accepted grievances; the reference number of each is its place in this list plus one. */
    public final List<JSONObject> grievances = new ArrayList<>();
    /** Accepted push messages' data, by the topic they were sent to. */
    public final Map<String, List<JSONObject>> messages = new LinkedHashMap<>();
    private int messageCount;
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/grievance", this::grievance);
        server.createContext("/fcm/send", this::push);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void grievance(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            answer(exchange, 200, new JSONArray(grievances).toString());
            return;
        }
        JSONObject grievance = body(exchange);
        if (grievance == null || grievance.optString("Name").trim().isEmpty()
                || grievance.optString("Description").trim().isEmpty()) {
            answer(exchange, 400, "A grievance needs a JSON body with a Name and a Description");
            return;
        }
        grievances.add(grievance);
        answer(exchange, 200, "{\"ReferenceNo\":" + grievances.size() + "}");
    }

    private synchronized void push(HttpExchange exchange) throws IOException {
        // Reading the sent messages back by GET belongs to this stub only; the push service's send
        // endpoint offers no such read.
        if (exchange.getRequestMethod().equals("GET")) {
            answer(exchange, 200, new JSONObject(messages).toString());
            return;
        }
        // Any Authorization value is accepted here, while the real send endpoint rejects a key it
        // does not recognise.
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            answer(exchange, 401, "Missing Authorization key");
            return;
        }
        JSONObject message = body(exchange);
        if (message == null || message.optString("to").isEmpty() || message.optJSONObject("data") == null) {
            answer(exchange, 400, "A message needs a JSON body with to and data");
            return;
        }
        messages.computeIfAbsent(message.optString("to"), topic -> new ArrayList<>()).add(message.optJSONObject("data"));
        answer(exchange, 200, "{\"message_id\":" + ++messageCount + "}");
    }

    /** The request's body as a JSON object, or null when it is not one. */
    private static JSONObject body(HttpExchange exchange) {
        try (Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
        } catch (Exception e) {
            return null;
        }
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in servers on http://localhost:" + server.port() + "/grievance and /fcm/send");
    }
}
