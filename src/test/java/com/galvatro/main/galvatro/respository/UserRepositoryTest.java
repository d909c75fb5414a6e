/*
 * Checks that UserRepository fetches the own profile over HTTP and keeps it in the Room database.
 * A JDK HttpServer at the base_url host and port records each request's method, URI and
 * Authorization header, then answers every path with the fixed PROFILE JSON. The test saves a
 * session token, makes the blocking call, and checks the recorded request, the parsed ProfileType
 * and the UserEntity read back from the app's UserDao by id 42.
 */
package com.galvatro.main.galvatro.respository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.sun.net.httpserver.HttpServer;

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
 * The own profile is asked for the way the screens ask for it, from an HTTP server at the address
 * of the base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    /**
     * Nests an avatar and a vehicle with a region, so one reply covers nested parsing; its id 42
     * is the key the stored row is looked up by.
     */
    private static final String PROFILE = "{\"id\": 42, \"name\": \"Иван\", \"age\": 30, \"is_email_confirmed\": true,"
            + " \"avatar\": {\"id\": 3, \"original\": \"http://127.0.0.1/a.jpg\", \"size_300\": \"http://127.0.0.1/a300.jpg\"},"
            + " \"vehicles\": [{\"id\": 1, \"brand\": \"Lada\", \"number\": \"А123ВС\", \"type\": \"Автомобиль\","
            + " \"region\": {\"id\": 1, \"name\": \"Россия\", \"code\": \"RUS\", \"full_code\": \"77 RUS\"}}]}";

    /**
     * One string per request, "METHOD URI AUTHORIZATION", for example "GET /users/profile/ Token
     * abc123".
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        URI baseUrl = URI.create(GalvatroApp.getInstance().getString(R.string.base_url));
        server = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), baseUrl.getPort()), 0);
        server.createContext("/", exchange -> {
            // getFirst gives null when the header is absent, which the concatenation records as
            // the text null.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = PROFILE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Started before each test and stopped with a delay of 0 after it, so the port is free for
        // the next test.
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void ownProfileComesFromTheServerWithTheSessionTokenAndIsKept() {
        AuthModel.saveToken("abc123");

        ProfileType profile = new UserRepository().getMyProfileFromApi().blockingFirst();

        // The saved token abc123 is sent with the "Token " prefix in the Authorization header.
        assertEquals("GET /users/profile/ Token abc123", requests.get(0));
        assertEquals(42, profile.getId());
        assertEquals("Иван", profile.getName());
        assertEquals("77 RUS", profile.getVehicles()[0].getRegion().getFullCode());
        // isMe is true on the parsed profile, marking it as the signed-in user's own.
        assertTrue(profile.isMe());
        UserEntity kept = GalvatroApp.getInstance().getApplicationComponent().getDatabase().getUserDao()
                .getUserById(42).blockingGet();
        assertTrue(kept.isMe());
        // The stored number joins brand, vehicle number and the region's full code with single
        // spaces: "Lada", "А123ВС" and "77 RUS".
        assertEquals("Lada А123ВС 77 RUS", kept.getNumber());
        // The stored avatar is the size_300 link, not the original one.
        assertEquals("http://127.0.0.1/a300.jpg", kept.getAvatarUrl());
    }
}
