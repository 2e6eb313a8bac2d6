// Stand-in for the app's server (the addresses in utils/PathUtils): a small working replacement on the JDK's HTTP
// server. It keeps what the app sends in memory for the life of the process and answers every call in the reply
// envelope {"code":1,"msg":...,"data":...}; reference lists come from data.json beside it. Run it with
// java -cp <classes> server.StubServer (port: system property iteacher.port, default 8089); the app reaches it
// through -Diteacher.server=http://127.0.0.1:<port>, which is also the base of the uploaded files it serves.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** A call's answer: the data of the envelope, or a Fail for an error reply. */
    interface Handler {
        Object on(Call call);
    }

    /** Thrown by a handler: the reply carries code 0 and this message, which the app shows. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A handler's answer sent as it is, outside the envelope: a plain HTML page for a web view. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Map<String, Handler> routes = new HashMap<>();
    final Store store = new Store();
    final Data data = new Data();
    final Path uploads;
    private final HttpServer http;
    /** The server last started; tests alone reach it to play a payment host's word that an order was paid. */
    static StubServer running;

    private StubServer(int port) throws IOException {
        uploads = Files.createTempDirectory("iteacher-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        Accounts.register(this);
        Jobs.register(this);
        Community.register(this);
        Study.register(this);
        Questions.register(this);
        Wallet.register(this);
        Messages.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free one); calls are answered one at a time. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(Integer.getInteger("iteacher.port", 8089));
        System.out.println("iteacher server stand-in at " + server.baseUrl());
    }

    /** The address the app is pointed at; the iteacher.server property wins when set. */
    public String baseUrl() {
        return System.getProperty("iteacher.server", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** A call whose reply carries no data. */
    void act(String path, java.util.function.Consumer<Call> action) {
        on(path, c -> {
            action.accept(c);
            return null;
        });
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Path file = uploads.resolve(path.substring(7)).normalize();
                byte[] body = file.startsWith(uploads) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                reply(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
                return;
            }
            Handler handler = routes.get(path.toLowerCase());
            JsonObject envelope = new JsonObject();
            if (handler == null) {
                reply(exchange, 404, ("no such call " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Call call = new Call(this, exchange.getRequestHeaders().getFirst("Content-Type"), read(exchange.getRequestBody()),
                        exchange.getRequestURI().getRawQuery());
                Object answer = handler.on(call);
                if (answer instanceof Page) {
                    byte[] html = ((Page) answer).html.getBytes(StandardCharsets.UTF_8);
                    log(path + " -> page");
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    exchange.sendResponseHeaders(200, html.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(html);
                    }
                    return;
                }
                JsonElement data = gson.toJsonTree(answer);
                envelope.addProperty("code", 1);
                envelope.addProperty("msg", "成功");
                envelope.add("data", data);
            } catch (Fail fail) {
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", fail.getMessage());
            }
            log(path + " -> " + envelope.get("code") + " " + envelope.get("msg").getAsString());
            reply(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 && !exchange.getRequestURI().getPath().startsWith("/files/")
                ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields of an x-www-form-urlencoded body or query string. */
    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
