/*
 * Tests profile photos on the edit screen: adding a picture from the gallery, making one the
 * avatar, deleting one, and the limit of five. Native graphics mode is used for these tests, and
 * the camera and storage permissions are granted before each one. addPhoto feeds a picture back as
 * the gallery app's result. upload puts photos straight through UserModel with no screen involved,
 * so a test can fill the account before or while the edit screen is open.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.more.Gallery;
import com.galvatro.main.galvatro.ui.fragment.more.ProfileScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Profile photos: add a picked image, make one the avatar, delete one; at most five, the stand-in's refusal shown. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotosJobTest extends ProfileScreenTest {

    @Before
    public void grantPermissions() {
        // The permissions are granted up front, so choosing the gallery proceeds without a
        // permission prompt.
        shadowOf(GalvatroApp.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void pickedPhotosAreAddedMadeTheAvatarAndDeleted() throws Exception {
        signUp("Анна", "anna@example.com");
        CommonActivity edit = openEditProfile();
        addPhoto(edit, Gallery.picture(Color.RED));
        // Each upload is awaited before the next, so the photos keep their order and index 1 is
        // the blue picture.
        await("the first photo", () -> myProfile().getPhotos().size() == 1);
        addPhoto(edit, Gallery.picture(Color.BLUE));
        await("the second photo", () -> myProfile().getPhotos().size() == 2);
        int second = myProfile().getPhotos().get(1).getId();

        // Item 1 of the second photo's dialog makes that photo the avatar.
        chooseForPhoto(edit, R.id.avatar2, 1);
        await("the new avatar", () -> myProfile().getAvatar().getId() == second);
        // Item 0 on the first photo deletes it, leaving only the second photo.
        chooseForPhoto(edit, R.id.avatar1, 0);
        await("one photo left", () -> myProfile().getPhotos().size() == 1);
        assertEquals(second, myProfile().getPhotos().get(0).getId());
    }

    @Test
    public void aSixthPhotoIsRefusedByTheServerAndFiveHideTheAddButton() throws Exception {
        signUp("Анна", "anna@example.com");
        // Four photos are stored before the screen opens, so it shows the add button.
        for (int i = 0; i < 4; i++) upload(Color.GRAY);
        CommonActivity edit = openEditProfile();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.addPhotoBtn).getVisibility());
        // The fifth photo is added behind the open screen, so that screen still offers the add
        // button and the next add reaches the server's limit.
        upload(Color.BLACK);

        addPhoto(edit, Gallery.picture(Color.RED));
        // The snackbar shows the server's refusal, and the count stays at five.
        assertEquals("Можно загрузить не более 5 фотографий.", snackbar(edit));
        assertEquals(5, myProfile().getPhotos().size());

        // A newly opened screen sees all five photos, so it hides the add button and fills the
        // fifth slot.
        CommonActivity again = openEditProfile();
        assertEquals(View.GONE, again.findViewById(R.id.addPhotoBtn).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.avatar5).getVisibility());
    }

    private static CommonActivity openEditProfile() {
        MainActivity main = launch();
        openMyProfile(main);
        shadowOf(main).clickMenuItem(R.id.editProfile);
        CommonActivity edit = next(main, CommonActivity.class);
        await("the form", () -> edit.findViewById(R.id.mainContent).getVisibility() == View.VISIBLE);
        return edit;
    }

    /** The add button, the gallery chosen in the dialog, and the gallery app's answer. */
    private static void addPhoto(Activity edit, Uri picked) {
        click(edit.findViewById(R.id.addPhotoBtn));
        tap(text(edit, edit.getString(R.string.word_gallery)));
        // The gallery choice must start an ACTION_PICK for a result.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the picked URI back to the screen as a gallery app's answer would.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
    }

    /** A tap on a photo, then the item of the actions dialog (0 delete, 1 make it the avatar). */
    private static void chooseForPhoto(Activity edit, int photo, int item) {
        click(edit.findViewById(photo));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item's index is passed as both position and id.
        items.performItemClick(items.getChildAt(item), item, item);
        settle();
    }

    private static void upload(int color) throws Exception {
        Uri picture = Gallery.picture(color);
        // The file path is the URI path with its leading "/images" cut off.
        new UserModel().editProfile(new File(picture.getPath().substring("/images".length()))).blockingFirst();
    }
}
