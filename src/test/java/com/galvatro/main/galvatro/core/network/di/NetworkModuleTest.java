/*
 * Runs the app's networking against a local JDK HttpServer bound to the host and port of the
 * base_url resource, so calls made through AuthModel and the app's API component reach it
 * unchanged. The one handler answers every path with the status and body fields, so each test sets
 * both before its call. The test registers on the default EventBus and collects every AppEvent,
 * which shows whether a failure made the app log out. failure() runs a blocking call and hands
 * back the RetrofitException it throws, failing the test when the call succeeds.
 */
package com.galvatro.main.galvatro.core.network.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.network.RetrofitException;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.TokenType;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the app gets when its server refuses a request or cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    /**
     * Filled by onEvent during one test; an empty list means no AppEvent was posted.
     */
    private final List<AppEvent> events = new ArrayList<>();
    private HttpServer server;
    /**
     * Read by the handler only when a request arrives, so a test sets status and body before it
     * makes its call; body must not be null then, since the handler calls getBytes on it.
     */
    private int status;
    private String body;

    @Before
    public void startServer() throws Exception {
        // Taking host and port from base_url lets the app's configured clients hit this server
        // without any redirection; the port must be free or create throws.
        URI baseUrl = URI.create(GalvatroApp.getInstance().getString(R.string.base_url));
        server = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), baseUrl.getPort()), 0);
        // The root context matches every path, so any endpoint gets the same status and JSON body.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is declared up front; with an empty body it is 0, which the JDK server
            // takes to mean a chunked reply of any length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Registered after the server is up, and unregistered in stopServer, so events posted
        // after this test do not land in its list.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        // A delay of 0 closes the server at once and frees the port for the next test's server.
        server.stop(0);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        events.add(event);
    }

    @Test
    public void refusedSignInGivesTheFieldErrorsOfTheBody() throws Exception {
        // A 400 with a field-error body is the shape of a refused sign-in.
        status = 400;
        body = "{\"non_field_errors\": [\"Неверный email или пароль\"]}";

        // The blocking call rethrows the Rx error, which failure() catches as a RetrofitException.
        RetrofitException error = failure(() -> new AuthModel().auth("a@b.ru", "wrong").blockingFirst());

        assertEquals(RetrofitException.Kind.HTTP, error.getKind());
        // getErrorBodyAs parses the kept body into the given DTO, here giving a non-field error
        // and no email error.
        TokenType.Error fields = error.getErrorBodyAs(TokenType.Error.class);
        assertEquals("Неверный email или пароль", fields.getNonFieldErrors()[0]);
        assertNull(fields.getEmailError());
        // A 400 posts nothing: unlike the 401 below, it does not log out.
        assertTrue(events.isEmpty());
    }

    @Test
    public void aRefusedSessionTokenLogsOut() {
        // A token is saved first so the request carries a session the server can refuse.
        AuthModel.saveToken("expired");
        status = 401;
        body = "{\"detail\": \"Недопустимый токен.\"}";

        RetrofitException error = failure(() -> GalvatroApp.getInstance().getApplicationComponent().getAPI()
                .getProfile().blockingFirst());

        assertEquals(RetrofitException.Kind.HTTP, error.getKind());
        // getErrorText returns the raw body exactly as the server sent it.
        assertEquals("{\"detail\": \"Недопустимый токен.\"}", error.getErrorText());
        // Exactly one event, LOGOUT, shows that the 401 made the app drop the session.
        assertEquals(1, events.size());
        assertEquals(AppEvent.LOGOUT, events.get(0));
    }

    @Test
    public void anUnreachableServerIsANetworkError() {
        // With the server stopped the connection itself fails, so the error is of kind NETWORK and
        // carries no HTTP status.
        server.stop(0);

        RetrofitException error = failure(() -> GalvatroApp.getInstance().getApplicationComponent().getAPI()
                .getProfile().blockingFirst());

        assertEquals(RetrofitException.Kind.NETWORK, error.getKind());
    }

    /**
     * Only a RetrofitException is caught; any other exception propagates and fails the test by
     * itself.
     */
    private static RetrofitException failure(Runnable call) {
        try {
            call.run();
        } catch (RetrofitException e) {
            return e;
        }
        fail("the call did not fail");
        // fail always throws, so this return is never reached; it only satisfies the compiler.
        return null;
    }
}
