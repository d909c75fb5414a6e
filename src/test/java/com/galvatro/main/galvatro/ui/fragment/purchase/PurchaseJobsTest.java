/*
 * Opens the purchase screens from the profile and through the router, and checks what shows and
 * what is stored when no store is reachable. The subscription test follows the classic profile
 * type to PurchaseFragment in a CommonActivity, then checks that the benefits pager holds five
 * slides and advances by itself, and that the price-less week button leaves everything
 * unsubscribed. The other tests check the second-chance countdown, the coin balance with its
 * free-coins timer, and that launch resets the in-memory unlimited flag from the server's profile.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.persistance.InMemoryStorage;
import com.galvatro.main.galvatro.persistance.InMemoryStorageKt;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.more.ProfileScreenTest;
import com.galvatro.main.galvatro.views.PayButton;

import org.junit.Test;

import java.time.Duration;

/**
 * The subscription screen, buying coins, the subscription sync at start. There is no store here: the
 * billing library never connects, so no price shows and nothing is ever bought.
 */
public class PurchaseJobsTest extends ProfileScreenTest {

    @Test
    public void theSubscriptionScreenSlidesItsBenefitsAndBuysNothingWithoutAStore() {
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        // Tapping the classic profile type label opens the subscription screen in its own
        // CommonActivity.
        tap(text(main, main.getString(R.string.profile_type_classic)));
        CommonActivity purchase = next(main, CommonActivity.class);
        awaitScreen(purchase, PurchaseFragment.class);
        ViewPager slides = purchase.findViewById(R.id.purchaseViewPager);
        await("the five slides", () -> slides.getAdapter() != null && slides.getAdapter().getCount() == 5);
        // The first slide's text is free_likes and do_unlim_likes joined by a newline.
        text(purchase, purchase.getString(R.string.free_likes) + "\n" + purchase.getString(R.string.do_unlim_likes));
        // After 3 seconds of clock time the pager has moved from slide 0 to slide 1 by itself.
        later(Duration.ofSeconds(3));
        assertEquals(1, slides.getCurrentItem());

        PayButton week = purchase.findViewById(R.id.weekButton);
        // Without a billing connection no price has been loaded, so the button's cost text is
        // empty.
        assertEquals("", week.getCostText());
        click(week);
        settle();
        assertFalse(purchase.isFinishing());
        // The click neither closes the screen nor sets the unlimited flag or the server's
        // subscription.
        assertFalse(InMemoryStorageKt.isUnlim(component().inMemoryStorage()));
        assertFalse(myProfile().isSubscribeIsValid());
    }

    @Test
    public void theSecondChanceModeCountsDownToMidnight() {
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        Bundle mode = new Bundle();
        // Mode 1 goes straight into the arguments, and the screen is reached through the router
        // rather than from a refused like.
        mode.putInt(PurchaseFragment.PURCHASE_SCREEN_MODE, 1);
        GalvatroApp.getInstance().getRouter().navigateTo("PurchaseFragment", mode);
        CommonActivity purchase = next(main, CommonActivity.class);
        awaitScreen(purchase, PurchaseFragment.class);
        TextView slide = view(purchase, R.id.contentTextView);
        // The text starts with free_likes_throught, a space, an HH:MM:SS time and a newline; (?s)
        // lets the rest run over several lines.
        await("the countdown", () -> slide.getText().toString().matches(
                purchase.getString(R.string.free_likes_throught) + " \\d\\d:\\d\\d:\\d\\d\\n(?s).*"));
    }

    @Test
    public void buyCoinsShowsTheBalanceAndTheFreeCoinsCountdownAndBuysNothing() throws Exception {
        signUp("Анна", "anna@example.com");
        earnFreeCoin();
        MainActivity main = launch();
        openMyProfile(main);
        // The coins label is coins_text followed by the balance, 1 after the free coin earned
        // above.
        tap(text(main, main.getString(R.string.coins_text) + 1));
        TextView balance = view(main, R.id.balanceTextView);
        await("the balance", () -> "1".contentEquals(balance.getText()));
        TextView timer = view(main, R.id.timerCoinTextView);
        // The pattern allows only seconds left on the timer, 00:00:ss; the assert's message is the
        // actual text.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("Бесплатные монеты через 00:00:\\d\\d"));

        click(view(main, R.id.oneCoinButton));
        settle();
        assertTrue(balance.isShown());
        // The one-coin button buys nothing: the balance stays shown and the server still reports 1
        // coin.
        assertEquals(1, myProfile().getCoinsBalance());
    }

    @Test
    public void atStartTheUnlimitedFlagFollowsTheServersProfile() {
        signUp("Анна", "anna@example.com");
        InMemoryStorage storage = component().inMemoryStorage();
        // The flag is set to true before launch so that the await can see the start-up sync turn
        // it back to false.
        InMemoryStorageKt.setUnlim(storage, true);
        launch();
        await("the flag of the server's profile", () -> !InMemoryStorageKt.isUnlim(storage));
    }
}
