package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;

public class BackendServerTest {

    private final BackendServer server = start();
    private final OkHttpClient http = new OkHttpClient();
    private int status;

    private static BackendServer start() {
        try {
            return BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, RequestBody body) throws Exception {
        if (body == null && method.equals("POST")) body = form();
        Request.Builder request = new Request.Builder().url(server.url() + path).method(method, body);
        if (token != null) request.header("Authorization", "Token " + token);
        try (Response response = http.newCall(request.build()).execute()) {
            status = response.code();
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static RequestBody form(String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        return form.build();
    }

    /** Signs up and in; returns the token. */
    private String account(String name, String email) throws Exception {
        call("POST", "auth/signup/", null, form("name", name, "email", email, "password", "secret12"));
        assertEquals(200, status);
        return call("POST", "auth/signin/", null, form("email", email, "password", "secret12")).get("key").getAsString();
    }

    @Test
    public void signUpSignInPostAndListIt() throws Exception {
        JsonObject signedUp = call("POST", "auth/signup/", null, form("name", "Иван", "email", "ivan@example.com", "password", "secret12"));
        String token = call("POST", "auth/signin/", null, form("email", "ivan@example.com", "password", "secret12")).get("key").getAsString();

        JsonObject refused = call("GET", "users/profile/", null, null);
        assertEquals(401, status);
        assertTrue(refused.has("detail"));
        JsonObject profile = call("GET", "users/profile/", token, null);
        assertEquals(200, status);
        assertEquals(signedUp.get("id"), profile.get("id"));
        assertEquals("ivan@example.com", profile.get("email").getAsString());

        RequestBody post = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", null, RequestBody.create(okhttp3.MediaType.parse("text/plain"), "Всем привет"))
                .build();
        String postId = call("POST", "posts/", token, post).get("id").getAsString();
        JsonObject feed = call("GET", "posts/?from_my_country=false", token, null);
        JsonObject listed = feed.getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(postId, listed.get("id").getAsString());
        assertEquals("Всем привет", listed.get("content").getAsString());
        assertEquals(profile.get("id"), listed.getAsJsonObject("user").get("id"));
    }

    @Test
    public void rulesTheJobsRestOn() throws Exception {
        String anna = account("Анна", "anna@example.com");
        String oleg = account("Олег", "oleg@example.com");
        int annaId = call("GET", "users/profile/", anna, null).get("id").getAsInt();
        int olegId = call("GET", "users/profile/", oleg, null).get("id").getAsInt();

        JsonObject wrong = call("POST", "auth/signin/", null, form("email", "anna@example.com", "password", "wrong-one"));
        assertEquals(400, status);
        assertTrue(wrong.has("non_field_errors"));
        JsonObject taken = call("POST", "auth/signup/", null, form("name", "Аня", "email", "ANNA@example.com", "password", "secret12"));
        assertEquals(400, status);
        assertTrue(taken.has("email"));

        JsonObject gift = call("POST", "gifts/send/", anna, form("gift", "33", "to_user", String.valueOf(olegId)));
        assertEquals(400, status);
        assertTrue(gift.has("detail"));
        assertEquals(0, call("GET", "gifts/received/user/" + olegId + "/", oleg, null).get("count").getAsInt());

        assertFalse(call("POST", "users/" + olegId + "/like/", anna, null).get("is_sympathy").getAsBoolean());
        assertTrue(call("POST", "users/" + annaId + "/like/", oleg, null).get("is_sympathy").getAsBoolean());
        assertTrue(call("GET", "users/" + olegId, anna, null).get("is_sympathy").getAsBoolean());
    }
}
