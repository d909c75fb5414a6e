/*
 * Stand-in for the app's backend: the server behind data.remote.GalvatroApiService, which can't be had.
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that keeps its state in memory (Store)
 * and answers each endpoint the app calls in the JSON shapes of the app's DTO classes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Handles one request; returns the JSON body (Map, List, ...) or a Media to send as a file. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer other than 200: its status and JSON body. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Req.segments(path).toArray(new String[0]);
            this.open = open;
            this.handler = handler;
        }

        List<String> match(List<String> seg) {
            if (seg.size() != pattern.length) return null;
            List<String> params = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("{}")) params.add(seg.get(i));
                else if (!pattern[i].equals(seg.get(i))) return null;
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        Auth.routes(this);
        Users.routes(this);
        Posts.routes(this);
        Chats.routes(this);
        Alerts.routes(this);
        Gifts.routes(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /**
     * Starts the server on the given port of 127.0.0.1 (0 for any free port). A port that another run on this
     * machine holds is waited for, up to two minutes.
     */
    public static BackendServer start(int port) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                BackendServer server = new BackendServer(port);
                server.http.start();
                return server;
            } catch (java.net.BindException e) {
                if (attempt >= 1200) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** The base URL, ending in "/". */
    public String url() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The e-mails the server would have sent (to, subject, link), oldest first. */
    public List<Map<String, Object>> mails() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** The messages sent to tech support (user, text, type, file), oldest first. */
    public List<Map<String, Object>> feedbacks() {
        synchronized (store) {
            return new ArrayList<>(store.feedbacks);
        }
    }

    /** Sets one value of the server's configuration (e.g. session_duration in seconds), as its admin would. */
    public void config(String key, int value) {
        synchronized (store) {
            store.data.getAsJsonObject("config").addProperty(key, value);
        }
    }

    /** Credits coins to the user with this e-mail, as a coin purchase that the store confirmed would (no store runs here). */
    public void credit(String email, int coins) {
        synchronized (store) {
            store.userByEmail(email).coins += coins;
        }
    }

    /** Registers an endpoint that needs a valid token. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Registers an endpoint open to anyone. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Req r = new Req(exchange, store);
            Route found = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                List<String> params = route.match(r.seg);
                if (params == null) continue;
                pathKnown = true;
                if (route.method.equals(r.method)) {
                    found = route;
                    r.params = params;
                    break;
                }
            }
            if (found == null) {
                throw pathKnown ? new Fail(405, Store.detail("Метод \"" + r.method + "\" не разрешен."))
                        : new Fail(404, Store.detail("Не найдено."));
            }
            synchronized (store) {
                r.user = store.userByToken(r.token);
                if (r.user == null && !found.open) {
                    throw new Fail(401, Store.detail(r.token == null
                            ? "Учетные данные не были предоставлены." : "Недопустимый токен."));
                }
                if (r.user != null) r.user.seen = System.currentTimeMillis();
                body = found.handler.handle(r);
            }
        } catch (Fail fail) {
            status = fail.status;
            body = fail.body;
        } catch (NumberFormatException | IllegalStateException | com.google.gson.JsonParseException e) {
            status = 400;
            body = Store.detail("Неверный запрос: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = Store.detail("Ошибка сервера: " + e);
        }
        byte[] bytes;
        String type;
        if (body instanceof Store.Media) {
            bytes = ((Store.Media) body).bytes;
            type = ((Store.Media) body).type;
        } else {
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (status == 401) exchange.getResponseHeaders().set("WWW-Authenticate", "Token");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A one-key map, for short answers. */
    static Map<String, Object> map(String key, Object value) {
        return Store.obj(key, value);
    }
}
