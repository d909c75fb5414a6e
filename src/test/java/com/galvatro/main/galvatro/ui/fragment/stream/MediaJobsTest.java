/*
 * Robolectric tests that drive the media parts of feed rows. They cover a post with an image file,
 * a post with a plain link, a post with a video link, and a plain post whose comment button,
 * author photo and new-people strip each open another screen. Each test creates content through
 * the stream model or the inherited helpers under one account, then signs in as a second account,
 * launches the main screen and waits for the row by its text before clicking. Outcomes are checked
 * through started intents, the latest dialog, fragment arguments and a file written to the public
 * pictures folder.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.new_post.LinkAttachType;
import com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A post's media (image viewer, saving the image, link, video) and what a post opens. */
public class MediaJobsTest extends FeedTest {

    @Test
    public void theImageOpensFullScreenAndIsSavedToThePicturesFolder() throws IOException {
        signIn("Анна", "anna@example.com");
        // The image is written into the app cache first because addPoll takes a File; png()
        // supplies the bytes, so the row later has a real picture to show and to save.
        File file = new File(GalvatroApp.getInstance().getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        // blockingFirst waits for the post to be created before the account switch and the feed
        // load that follow.
        component().getStreamModel().addPoll("Моя машина", null, file).blockingFirst();
        signIn("Борис", "boris@example.com");
        // Storage permission is granted up front so that saving from the long-press menu is not
        // held up by a permission request.
        shadowOf(GalvatroApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = launchMain();
        awaitRow(activity, "Моя машина");
        View image = row(activity, "Моя машина").findViewById(R.id.imageContent);
        assertEquals(View.VISIBLE, image.getVisibility());

        // A plain click is expected to open a full-screen viewer as a dialog; dismissing it makes
        // the long-press menu that follows the latest dialog.
        click(image);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        image.performLongClick();
        // idle lets the long-click menu appear before choose looks for the save item.
        idle();
        choose(activity.getString(R.string.main_stream_save_image));
        await("the saved message", () -> shows(activity, activity.getString(R.string.alert_image_saved)));
        // One non-empty file in the app's folder under the public pictures directory shows that
        // exactly one save wrote image bytes; listFiles gives null if the folder was never made,
        // so a missing save fails here too.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GalvatroFiles").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void aLinkOpensInTheBrowserAndAVideoInThePlayer() {
        signIn("Анна", "anna@example.com");
        // The first link has no fifth argument, while the second passes an embed address there;
        // which view the row offers, contentLink or videoContainer, is expected to follow from
        // that.
        component().getStreamModel().addPoll("Почитайте", new LinkAttachType("Статья", "https://example.com/article",
                "О машинах", null, null), null).blockingFirst();
        component().getStreamModel().addPoll("Посмотрите", new LinkAttachType("Видео", "https://youtu.be/Ab12Cd34",
                "", null, "https://www.youtube.com/embed/Ab12Cd34"), null).blockingFirst();
        signIn("Борис", "boris@example.com");
        MainActivity activity = launchMain();
        awaitRow(activity, "Почитайте");

        click(row(activity, "Почитайте").findViewById(R.id.contentLink));
        // getNextStartedActivity takes the intent the click queued, so each check reads the intent
        // of its own click.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/article", browser.getDataString());

        click(row(activity, "Посмотрите").findViewById(R.id.videoContainer));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), player.getComponent().getClassName());
        // The player receives only the id part of the video link as its videoId extra.
        assertEquals("Ab12Cd34", player.getStringExtra("videoId"));
    }

    @Test
    public void aPostOpensItsCommentsItsAuthorAndTheStripANewPerson() {
        // personWithPhoto returns the author's id, which the two profile checks compare with the
        // user_id argument.
        int anna = personWithPhoto("Анна", "anna@example.com").getId();
        String id = post("Запись Анны").getId();
        signIn("Борис", "boris@example.com");
        ActivityController<MainActivity> main = launch();
        MainActivity activity = main.get();
        awaitRow(activity, "Запись Анны");

        click(row(activity, "Запись Анны").findViewById(R.id.commentView));
        // open(main) gives the controller of the activity the click started; back returns to main
        // so the next click runs on the same feed.
        ActivityController<? extends Activity> comments = open(main);
        awaitScreen((FragmentActivity) comments.get(), CommentsFragment.class);
        assertEquals(id, screen((FragmentActivity) comments.get()).requireArguments().getString("id_post"));
        await("the post above its comments", () -> shows(comments.get(), "Запись Анны"));
        back(comments, main);

        click(row(activity, "Запись Анны").findViewById(R.id.userPhotoImageView));
        ActivityController<? extends Activity> author = open(main);
        awaitScreen((FragmentActivity) author.get(), UserLikeFragment.class);
        // The author's photo and the first item of the new-people strip must both open the profile
        // fragment with the author's id; the strip's child 0 is expected to be that author.
        assertEquals(anna, screen((FragmentActivity) author.get()).requireArguments().getSerializable("user_id"));
        back(author, main);

        RecyclerView strip = activity.findViewById(R.id.new_people_recycler);
        click(strip.getChildAt(0));
        ActivityController<? extends Activity> person = open(main);
        awaitScreen((FragmentActivity) person.get(), UserLikeFragment.class);
        assertEquals(anna, screen((FragmentActivity) person.get()).requireArguments().getSerializable("user_id"));
    }
}
