/*
 * Tests the subscription offer and unlock-pro screens against the API server from AppTestCase.
 * showOffer builds SubscriptionOfferActivity with or without promo and waits for the price line.
 * The tests check the monthly and yearly texts, that every way of closing adds to a counter in
 * preferences, and how an unpaid or paid purchase ends, using
 * BillingClient.payNextPurchaseForTest. UnlockProActivity's colored promo text, its watch-ad
 * result and its buy button are checked on separate instances.
 */
package pl.milerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import pl.milerio.AppTestCase;
import pl.milerio.R;
import pl.milerio.view.premium.PremiumActivity;
import pl.milerio.view.promo.SubscriptionOfferActivity;
import pl.milerio.view.promo.UnlockProActivity;

public class OfferScreensTest extends AppTestCase {

    private SubscriptionOfferActivity showOffer(boolean promo) {
        // The IntentBuilder carries the promo flag. tv_info stays empty until prices arrive, so
        // its length ends the wait.
        SubscriptionOfferActivity activity = Robolectric.buildActivity(SubscriptionOfferActivity.class,
                new SubscriptionOfferActivity.IntentBuilder(app, promo)).setup().get();
        TextView info = activity.findViewById(R.id.tv_info);
        settle(() -> info.length() > 0);
        return activity;
    }

    @Test
    public void subscriptionOfferShowsTheApiPriceWithAndWithoutPromo() {
        // Without promo the line shows the monthly price, and with promo the yearly price.
        assertEquals("Then €9.99 per month. Cancel any time.",
                ((TextView) showOffer(false).findViewById(R.id.tv_info)).getText().toString());
        assertEquals("Then €59.99 per year. Cancel any time.",
                ((TextView) showOffer(true).findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void closeNotNowAndBackEachCountAClose() {
        // Three activities are closed three ways: the close button, the ll_close row and back. The
        // preferences counter reaches 3, so it adds up across instances rather than per activity.
        SubscriptionOfferActivity activity = showOffer(false);
        click(activity.findViewById(R.id.bt_close));
        assertTrue(activity.isFinishing());
        click(showOffer(false).findViewById(R.id.ll_close));
        showOffer(false).onBackPressed();
        assertEquals(3, app.getPreferences().getOfferCloseCount());
    }

    @Test
    public void unpaidSubscriptionShowsTheErrorToast() {
        // payNextPurchaseForTest is not called here, so the purchase fails: the error toast shows
        // and the screen stays open.
        SubscriptionOfferActivity activity = showOffer(false);
        click(activity.findViewById(R.id.bt_buy));
        assertEquals(activity.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidSubscriptionStoresThePremiumAndCloses() {
        // Logged in, with the next purchase marked paid, the screen finishes by itself, shows the
        // success toast, and the stored premium reads valid.
        assertTrue(logIn("anna@example.com", "secret1"));
        SubscriptionOfferActivity activity = showOffer(true);
        BillingClient.payNextPurchaseForTest();
        click(activity.findViewById(R.id.bt_buy));
        settle(activity::isFinishing);
        assertEquals(activity.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue(app.getUserSettings().getPremium().isValid());
    }

    @Test
    public void unlockProWatchAdEndsOkAndBuyOpensPremium() {
        UnlockProActivity activity = Robolectric.buildActivity(UnlockProActivity.class).setup().get();
        Spanned promo = (Spanned) ((TextView) activity.findViewById(R.id.tv_promo)).getText();
        assertEquals("Unlock this lesson for free", promo.toString());
        // The span starts at index 18, the length of Unlock this lesson, which is the space before
        // for free.
        assertEquals("Unlock this lesson".length(), promo.getSpanStart(promo.getSpans(0, promo.length(), ForegroundColorSpan.class)[0]));

        // The ad-load-failed toast shows, yet the screen still finishes with RESULT_OK.
        click(activity.findViewById(R.id.bt_unlock));
        assertEquals(activity.getString(R.string.ad_load_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A new instance is needed because the first one has finished. Buy starts PremiumActivity
        // and closes this screen.
        UnlockProActivity second = Robolectric.buildActivity(UnlockProActivity.class).setup().get();
        click(second.findViewById(R.id.bt_buy));
        assertEquals(PremiumActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
