/*
 * Tests the gift screens against the test server with two accounts: one is registered as the
 * recipient, then the other signs up and becomes the session. openCatalogFor opens the recipient's
 * gifts in a CommonActivity through the router's key, as their profile does, then moves on to the
 * catalog, so each test starts from the packs list. Coins come from earnFreeCoin or the server's
 * credit call, and a priced gift with too low a balance opens the buy-coins dialog. The last test
 * shows the recipient their own profile and checks that its gift row counts each gift once, even
 * after a profile update.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.GiftCatalogFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails.GiftCatalogDetailsFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.send_gift.SendGiftFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts.UserGiftsFragment;
import com.galvatro.main.galvatro.ui.fragment.more.ProfileScreenTest;
import com.galvatro.main.galvatro.ui.fragment.purchase.dialog.BuyCoinDialogFragment;
import com.galvatro.main.galvatro.utils.DataStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The gift catalog, sending a gift, a user's gifts (another's and mine). */
public class GiftJobsTest extends ProfileScreenTest {

    @Test
    public void theCatalogShowsThePacksAndAPacksGridAndAGiftOpensSending() {
        // register returns the recipient's profile without making it the session; signUp then
        // makes the sender the active user.
        ProfileType boris = component().getAuthModel().register("Борис", "boris@example.com", PASSWORD).blockingFirst();
        signUp("Анна", "anna@example.com");
        CommonActivity gifts = openCatalogFor(launch(), boris.getId());
        text(gifts, "Для водителя");
        text(gifts, "Дорога");
        RecyclerView packs = gifts.findViewById(R.id.recyclerView);
        // The pack's "show all" control is found inside the list item that contains the pack's
        // title.
        tap(packs.findContainingItemView(text(gifts, "Романтика")).findViewById(R.id.showAll));
        awaitScreen(gifts, GiftCatalogDetailsFragment.class);
        text(gifts, "2 монеты");
        tap(text(gifts, "10 монет"));
        awaitScreen(gifts, SendGiftFragment.class);
        text(gifts, "Борис");
        text(gifts, "10 монет");
    }

    @Test
    public void aGiftIsSentForCoinsAndShowsInTheRecipientsGifts() throws Exception {
        ProfileType boris = component().getAuthModel().register("Борис", "boris@example.com", PASSWORD).blockingFirst();
        signUp("Анна", "anna@example.com");
        // The free coin exactly covers the 1-coin gift, so the balance reads 1 before sending and
        // 0 after.
        earnFreeCoin();
        CommonActivity gifts = openCatalogFor(launch(), boris.getId());
        tap(text(gifts, "1 монета"));
        awaitScreen(gifts, SendGiftFragment.class);
        text(gifts, "Ваш баланс: 1");
        type((EditText) gifts.findViewById(R.id.letterEditText), "С днём автомобилиста!");
        click(gifts.findViewById(R.id.sendGiftButton));

        awaitScreen(gifts, UserGiftsFragment.class);
        text(gifts, "Анна");
        text(gifts, "С днём автомобилиста!");
        assertEquals(0, myProfile().getCoinsBalance());
    }

    @Test
    public void withTooFewCoinsTheBuyCoinsDialogOpensAndNothingIsSent() {
        ProfileType boris = component().getAuthModel().register("Борис", "boris@example.com", PASSWORD).blockingFirst();
        signUp("Анна", "anna@example.com");
        CommonActivity gifts = openCatalogFor(launch(), boris.getId());
        tap(text(gifts, "3 монеты"));
        text(gifts, "Ваш баланс: 0");
        // the price counts once the gift has loaded
        await("the gift's price", () -> ((TextView) gifts.findViewById(R.id.costTextView)).getText().length() > 0);
        click(gifts.findViewById(R.id.sendGiftButton));
        // The dialog is awaited by its "coin_dialog" fragment tag.
        await("the buy-coins dialog", () -> gifts.getSupportFragmentManager().findFragmentByTag("coin_dialog") instanceof BuyCoinDialogFragment);
        // The recipient's gift list stays empty, so the refused send reached the server with
        // nothing.
        assertTrue(component().getAPI().getUserGifts(boris.getId()).blockingFirst().getResults().isEmpty());
    }

    @Test
    public void myGiftsListTheGiftsIReceivedWithTheirSender() throws Exception {
        ProfileType anna = component().getAuthModel().register("Анна", "anna@example.com", PASSWORD).blockingFirst();
        signUp("Борис", "boris@example.com");
        earnFreeCoin();
        // The first gift uses the free coin; the server credits one more coin before the second
        // one is sent.
        component().getAPI().sendGiftWithComment(11, anna.getId(), "Хорошей дороги").blockingFirst();
        server.credit("boris@example.com", 1);
        component().getAPI().sendGiftWithComment(11, anna.getId(), "И ещё один").blockingFirst();
        // The session moves to the recipient by saving a fresh token and their profile id before
        // the app is launched.
        AuthModel.saveToken(component().getAuthModel().auth("anna@example.com", PASSWORD).blockingFirst().getKey());
        DataStorage.saveProfileId(anna.getId());

        MainActivity main = launch();
        openMyProfile(main);
        // the profile is drawn again when its gifts arrive and on every update: the row shows each gift once
        ViewGroup received = view(main, R.id.giftContainer);
        // shown counts only the visible children, so the wait ends once exactly two gifts are on
        // display.
        await("the two gifts", () -> shown(received) == 2);
        // A profile update redraws the profile; the gift row is looked up again afterwards, and it
        // must still show 2, not 4.
        EventBus.getDefault().post(AppEvent.UPDATE_PROFILE);
        settle();
        assertEquals(2, shown(view(main, R.id.giftContainer)));
        tap(view(main, R.id.giftContainer));
        CommonActivity mine = next(main, CommonActivity.class);
        awaitScreen(mine, UserGiftsFragment.class);
        text(mine, "Борис");
        text(mine, "Хорошей дороги");
    }

    private static int shown(ViewGroup row) {
        // Hidden children are not counted, so a row with three children, one of them GONE, gives
        // 2.
        int shown = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    /** Another user's gifts, opened by the router's key as their profile does, then its "send a gift" button. */
    private static CommonActivity openCatalogFor(MainActivity main, int userId) {
        // The same keys the profile passes: the recipient's id, and false so the screen shows
        // another user's gifts.
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        args.putBoolean("is_my_gifts", false);
        GalvatroApp.getInstance().getRouter().navigateTo("UserGiftsFragment", args);
        CommonActivity gifts = next(main, CommonActivity.class);
        awaitScreen(gifts, UserGiftsFragment.class);
        // The send-gift button is found by its string resource text.
        tap(text(gifts, gifts.getString(R.string.send_gift_button)));
        awaitScreen(gifts, GiftCatalogFragment.class);
        return gifts;
    }
}
