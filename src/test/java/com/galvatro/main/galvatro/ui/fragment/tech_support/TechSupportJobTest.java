/*
 * Robolectric tests for the tech-support screen, reached from the user's own profile. They send a
 * message with an image returned through an ACTION_PICK result, try a text too short to send, and
 * then send text without a file. What left the app is read from server.feedbacks(), whose entries
 * carry text and file fields. The list is counted to show that nothing was sent or that exactly
 * one message was.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.more.Gallery;
import com.galvatro.main.galvatro.ui.fragment.more.ProfileScreenTest;

import org.junit.Test;

import java.util.Map;

/** Writing to tech support: text, optionally an image; too short a text is refused on the screen. */
public class TechSupportJobTest extends ProfileScreenTest {

    @Test
    public void aMessageWithThePickedImageReachesTechSupport() throws Exception {
        shadowOf(GalvatroApp.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonActivity support = openTechSupport();
        click(support.findViewById(R.id.feedAttachButton));
        Intent pick = shadowOf(support).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Gallery.picture(Color.RED) supplies the URI returned as the pick result, so the message
        // carries an image.
        shadowOf(support).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.picture(Color.RED)));

        type((EditText) support.findViewById(R.id.supportEditText), "Не приходят уведомления");
        click(support.findViewById(R.id.sendButton));
        await("the message", () -> server.feedbacks().size() == 1);
        Map<String, Object> sent = server.feedbacks().get(0);
        assertEquals("Не приходят уведомления", sent.get("text"));
        assertNotNull(sent.get("file"));
        // The screen is expected to close only after the server has received the message.
        await("the screen to close", support::isFinishing);
    }

    @Test
    public void aTooShortMessageIsNotSentAndTextAloneIsSentWithoutAFile() {
        CommonActivity support = openTechSupport();
        type((EditText) support.findViewById(R.id.supportEditText), "Ой");
        click(support.findViewById(R.id.sendButton));
        // The short text is refused on the screen with a snackbar and no request is sent; the same
        // screen then sends a longer text.
        assertEquals(support.getString(R.string.feedback_short_text_warn), snackbar(support));
        assertEquals(0, server.feedbacks().size());

        type((EditText) support.findViewById(R.id.supportEditText), "Как сменить номер?");
        click(support.findViewById(R.id.sendButton));
        await("the message", () -> server.feedbacks().size() == 1);
        // No image was picked in this test, so the received message has no file value.
        assertNull(server.feedbacks().get(0).get("file"));
    }

    private CommonActivity openTechSupport() {
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        tap(text(main, main.getString(R.string.feedback_toolbar_title)));
        // next takes the CommonActivity that the profile's support item started, which must host
        // TechSupportFragment.
        CommonActivity support = next(main, CommonActivity.class);
        awaitScreen(support, TechSupportFragment.class);
        return support;
    }
}
