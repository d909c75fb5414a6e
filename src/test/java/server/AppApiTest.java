package server;

import static org.junit.Assert.assertEquals;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.data.remote.GalvatroApiService;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.models.dto.StreamType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

/** The app's own GalvatroApiService, built by its Dagger component, against the backend stand-in at base_url. */
@RunWith(RobolectricTestRunner.class)
public class AppApiTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(URI.create(GalvatroApp.getInstance().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signUpSignInPostAndListIt() {
        AuthModel auth = GalvatroApp.getInstance().getApplicationComponent().getAuthModel();
        GalvatroApiService api = GalvatroApp.getInstance().getApplicationComponent().getAPI();

        ProfileType signedUp = auth.register("Иван", "ivan@example.com", "secret12").blockingFirst();
        AuthModel.saveToken(auth.auth("ivan@example.com", "secret12").blockingFirst().getKey());
        assertEquals(signedUp.getId(), api.getProfile().blockingFirst().getId());

        StreamResultType post = GalvatroApp.getInstance().getApplicationComponent().getStreamModel()
                .addPoll("Всем привет", null, null).blockingFirst();
        StreamType feed = api.getUserStream(false, (String) null).blockingFirst();
        assertEquals(post.getId(), feed.getResults().get(0).getId());
        assertEquals("Всем привет", feed.getResults().get(0).getContent());
        assertEquals(signedUp.getId(), feed.getResults().get(0).getUser().getId());
    }
}
