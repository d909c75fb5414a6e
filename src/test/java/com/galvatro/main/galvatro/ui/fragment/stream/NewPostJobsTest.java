/*
 * Robolectric tests for writing a post: text with a photo picked from the gallery, a pasted link
 * that a local HTTP server answers with a page to preview, polls built on the poll screen, the
 * unconfirmed-email guard, and input the server refuses. Most tests go through openNewPost, which
 * signs in a confirmed user, launches the main screen and follows the feed's add button. It stores
 * the main controller in the main field so a test can return to the feed afterwards. After
 * sending, each test reads the user's stream back through the API to check what the server stored,
 * including the poll answers and duration.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.new_poll.NewPollFragment;
import com.galvatro.main.galvatro.ui.fragment.new_post.NewPostFragment;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.views.ActionEditText;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A new post with text, a picked photo, a link preview and a poll; the poll made on the new-post screen. */
public class NewPostJobsTest extends FeedTest {

    @Test
    public void aPostWithTextAndAPickedPhotoShowsInTheFeed() throws IOException {
        // Storage and camera permissions are granted before the photo choice so that no permission
        // prompt comes between the choice and the started pick.
        shadowOf(GalvatroApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<? extends Activity> newPost = openNewPost();
        FragmentActivity screen = (FragmentActivity) newPost.get();
        type(screen.findViewById(R.id.postEditText), "Новая машина");
        click(screen.findViewById(R.id.addPhotoButton));
        choose(screen.getString(R.string.word_gallery));
        // The pick is started for a result; the test answers it below through the same shadow with
        // a file URI to a PNG it writes itself.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(GalvatroApp.getInstance().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(png());
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The attachment appears asynchronously, so the test polls for a child tagged image in the
        // attachments container instead of checking at once.
        await("the photo attached", () -> ((LinearLayout) screen.findViewById(R.id.attachmentsContainer)).findViewWithTag("image") != null);

        click(screen.findViewById(R.id.buttonSuccess));
        await("the new-post screen closed", screen::isFinishing);
        // The new-post activity has finished; back returns to the main controller kept by
        // openNewPost so the feed row can be checked.
        back(newPost, main);
        awaitRow(main.get(), "Новая машина");
        assertEquals(View.VISIBLE, row(main.get(), "Новая машина").findViewById(R.id.imageContent).getVisibility());
        // getUserStream reads the stream back from the server, where the post just sent is
        // expected at index 0.
        StreamResultType kept = api().getUserStream(false, "").blockingFirst().getResults().get(0);
        assertEquals("Новая машина", kept.getContent());
        assertNotNull(kept.getImage());
    }

    @Test
    public void aPostWithAPastedLinkAndAPollShowsInTheFeed() throws IOException {
        // The page has a title and a description meta tag for a link preview to read; the title is
        // then looked for in the preview.
        HttpServer site = site("<html><head><title>Статья о машинах</title>"
                + "<meta name=\"description\" content=\"Всё о шинах\"></head><body></body></html>");
        // The server is stopped in finally so its port is released even when an assertion fails.
        try {
            ActivityController<? extends Activity> newPost = openNewPost();
            FragmentActivity screen = (FragmentActivity) newPost.get();

            ActionEditText text = screen.findViewById(R.id.postEditText);
            // The URL uses the port chosen when the server bound to port 0, so it points at this
            // test's server.
            String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/article";
            ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "Смотрите " + url));
            // Pasting through the context-menu handler, rather than setting the text, runs the
            // paste path that detects the link. Afterwards the link is gone from the field and
            // only the text before it, with its trailing space, remains.
            text.onTextContextMenuItem(android.R.id.paste);
            LinearLayout attachments = screen.findViewById(R.id.attachmentsContainer);
            await("the link preview", () -> attachments.findViewWithTag("link") != null);
            assertTrue(texts(attachments).contains("Статья о машинах"));
            assertEquals("Смотрите ", text.getText().toString());

            click(screen.findViewById(R.id.addPollButton));
            awaitScreen(screen, NewPollFragment.class);
            type(screen.findViewById(R.id.pollTitleEditText), "Какие шины?");
            LinearLayout answers = screen.findViewById(R.id.answerContainer);
            // The poll screen starts with one answer field at index 0; addAnswer is clicked after
            // it is filled so that a field at index 1 exists to type into.
            type((EditText) answers.getChildAt(0), "Летние");
            click(screen.findViewById(R.id.addAnswer));
            type((EditText) answers.getChildAt(1), "Зимние");
            click(screen.findViewById(R.id.buttonSuccess));
            awaitScreen(screen, NewPostFragment.class);
            await("the poll attached", () -> ((LinearLayout) screen.findViewById(R.id.attachmentsContainer)).findViewWithTag("poll") != null);

            click(screen.findViewById(R.id.buttonSuccess));
            await("the new-post screen closed", screen::isFinishing);
            back(newPost, main);
            awaitRow(main.get(), "Статья о машинах");
            StreamResultType kept = api().getUserStream(false, "").blockingFirst().getResults().get(0);
            // The field held the text with a trailing space, but the stored content has none.
            assertEquals("Смотрите", kept.getContent());
            assertEquals(url, kept.getLink().getUrl());
            assertEquals("Какие шины?", kept.getPoll().getText());
            assertEquals(2, kept.getPoll().getVariants().size());
            // The duration spinner was never touched, and the stored duration is 86400 seconds,
            // one day.
            assertEquals(86400L, kept.getPoll().getDuration());
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void thePollTakesATitleAndUpToSevenAnswersAndTheChosenDuration() {
        ActivityController<? extends Activity> newPost = openNewPost();
        FragmentActivity screen = (FragmentActivity) newPost.get();
        type(screen.findViewById(R.id.postEditText), "Опрос");
        click(screen.findViewById(R.id.addPollButton));
        awaitScreen(screen, NewPollFragment.class);

        LinearLayout answers = screen.findViewById(R.id.answerContainer);
        View save = screen.findViewById(R.id.buttonSuccess);
        type((EditText) answers.getChildAt(0), "Вариант 1");
        // Save stays disabled while the title is empty, even with an answer typed; typing the
        // title enables it.
        assertFalse(save.isEnabled());
        type(screen.findViewById(R.id.pollTitleEditText), "Лучший месяц для поездки?");
        assertTrue(save.isEnabled());
        click(screen.findViewById(R.id.addAnswer));
        click(screen.findViewById(R.id.addAnswer));
        // The first click adds field 1 because field 0 is filled, and the second adds nothing
        // while field 1 is still empty, so two fields show.
        assertEquals(2, shown(answers));
        // Each pass fills field i, for i from 1 to 6, and asks for the next field; the click after
        // the seventh answer adds nothing, so the visible count stops at seven.
        for (int i = 1; i < 7; i++) {
            type((EditText) answers.getChildAt(i), "Вариант " + (i + 1));
            click(screen.findViewById(R.id.addAnswer));
        }
        assertEquals(7, shown(answers));
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        click(save);
        awaitScreen(screen, NewPostFragment.class);
        await("the poll attached", () -> ((LinearLayout) screen.findViewById(R.id.attachmentsContainer)).findViewWithTag("poll") != null);
        click(screen.findViewById(R.id.buttonSuccess));
        await("the new-post screen closed", screen::isFinishing);

        StreamResultType.PollType poll = api().getUserStream(false, "").blockingFirst().getResults().get(0).getPoll();
        assertEquals(7, poll.getVariants().size());
        assertEquals(3 * 86400L, poll.getDuration());
    }

    @Test
    public void withoutAConfirmedEmailTheFeedAsksForItInsteadOfOpeningTheNewPostScreen() {
        signIn("Борис", "boris@example.com");
        MainActivity activity = launchMain();
        awaitScreen(activity, StreamFragment.class);
        click(activity.findViewById(R.id.addPostButton));
        // Every activity intent the add button queued is drained, and each must have no component,
        // so no new-post screen was launched.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        await("the message", () -> shows(activity, activity.getString(R.string.your_account_not_confirm)
                + " " + activity.getString(R.string.please_confirm_account)));
    }

    @Test
    public void aPostTheServerRefusesShowsTheErrorAndStaysToBeSentAgain() {
        FragmentActivity screen = (FragmentActivity) openNewPost().get();
        View send = screen.findViewById(R.id.buttonSuccess);
        // Send starts disabled on an empty field; typing only spaces enables it, so the click
        // reaches the server. The refusal then shows as a toast, send is enabled again, the screen
        // stays open and the stream stays empty.
        assertFalse(send.isEnabled());
        type(screen.findViewById(R.id.postEditText), "   ");
        click(send);
        await("the error", () -> screen.getString(R.string.error_post_not_add).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isEnabled());
        assertFalse(screen.isFinishing());
        assertTrue(api().getUserStream(false, "").blockingFirst().getResults().isEmpty());
    }

    /**
     * Set by openNewPost and read after the new-post screen closes to go back to the feed; tests
     * that never call openNewPost leave it null.
     */
    private ActivityController<MainActivity> main;

    /** Boris, e-mail confirmed, on the new-post screen that the feed's button opens. */
    private ActivityController<? extends Activity> openNewPost() {
        signIn("Борис", "boris@example.com");
        confirm("boris@example.com");
        main = launch();
        // The test waits until DataStorage reports the confirmation, since without it the add
        // button shows a message instead of opening the new-post screen, as the unconfirmed-email
        // test checks.
        await("the confirmed e-mail", DataStorage::isEmailConfirmed);
        click(main.get().findViewById(R.id.addPostButton));
        ActivityController<? extends Activity> newPost = open(main);
        awaitScreen((FragmentActivity) newPost.get(), NewPostFragment.class);
        return newPost;
    }

    /**
     * Counts only children whose visibility is VISIBLE, so rows kept in the container but hidden
     * are not counted.
     */
    private static int shown(LinearLayout answers) {
        int shown = 0;
        for (int i = 0; i < answers.getChildCount(); i++) if (answers.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    /** A web site that serves one page, as the linked site would. */
    private static HttpServer site(String html) throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 leaves the connection queue at
        // the system default.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under / gets the same page with status 200 and its exact UTF-8 byte length as
        // the content length; close ends each exchange.
        site.createContext("/", exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        return site;
    }
}
