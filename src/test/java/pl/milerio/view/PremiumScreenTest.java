/*
 * Tests PremiumActivity, login, purchase and the success screen against the API server from
 * AppTestCase, whose served data a test can change through api.data(). showOffer builds the offer
 * and waits for its content, and getAccess clicks get-access and returns the Intent that click
 * started. What get-access opens depends on login state and the offer's subscription flag. A paid
 * purchase posts one BuyPremiumEvent, stores a valid premium and opens the success screen.
 */
package pl.milerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStandIn;

import events.BuyPremiumEvent;

import pl.milerio.AppTestCase;
import pl.milerio.R;
import pl.milerio.view.login.LoginActivity;
import pl.milerio.view.premium.BuyPremiumSuccessfulActivity;
import pl.milerio.view.premium.PremiumActivity;
import pl.milerio.view.purchase.PurchaseActivity;

public class PremiumScreenTest extends AppTestCase {

    /**
     * Counted by onBuyPremium, only while this test is registered on EventBus.
     */
    private int purchaseEvents;

    private PremiumActivity showOffer() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        settle(() -> activity.findViewById(R.id.scroll_view).isShown());
        return activity;
    }

    private Intent getAccess() {
        PremiumActivity activity = showOffer();
        click(activity.findViewById(R.id.bt_get_access));
        // getNextStartedActivity takes the recorded Intent off the shadow's queue, so the result
        // is the Intent this click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheOfferFromTheApi() {
        PremiumActivity activity = showOffer();
        LinearLayout rows = activity.findViewById(R.id.ll_description);
        assertEquals(3, rows.getChildCount());
        assertEquals("Offline lessons", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_text)).getText().toString());
        assertFalse(activity.findViewById(R.id.cl_loading).isShown());
        assertTrue(activity.findViewById(R.id.bt_close).isShown());
        assertEquals("Get * Premium and learn without limits", ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Only €10.00 a month instead of €20.00", ((TextView) activity.findViewById(R.id.btn_premium_secondary)).getText().toString());
    }

    @Test
    public void unreachableApiShowsTheErrorPanelUntilTryAgainLoads() throws Exception {
        api.stop();
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        settle(() -> activity.findViewById(R.id.cl_error).isShown());
        assertEquals(activity.getString(R.string.error_loading), ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());

        // Reassigning api makes the base class's stopApi stop this new server.
        api = new ApiStandIn();
        app.getPreferences().setApiBaseUrl(api.baseUrl());
        click(activity.findViewById(R.id.bt_try_again));
        settle(() -> activity.findViewById(R.id.scroll_view).isShown());
        assertFalse(activity.findViewById(R.id.cl_error).isShown());
    }

    @Test
    public void getAccessOpensLoginPurchaseOrSubscriptions() throws Exception {
        assertEquals(LoginActivity.class.getName(), getAccess().getComponent().getClassName());

        assertTrue(logIn("anna@example.com", "secret1"));
        Intent purchase = getAccess();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertTrue(purchase.hasExtra("EXTRA_PRODUCT"));

        // Edits the served JSON in place, so later fetches see subscription set to true.
        api.data().getAsJsonObject("premium").addProperty("subscription", true);
        Thread.sleep(1100); // the offer stays cached for a second
        Intent subscriptions = getAccess();
        assertEquals(Intent.ACTION_VIEW, subscriptions.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", subscriptions.getDataString());
    }

    @Test
    public void loginStoresTheTokenOnlyForTheRightPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText("anna@example.com");
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong");
        click(activity.findViewById(R.id.bt_login));
        TextView error = activity.findViewById(R.id.tv_login_error);
        settle(() -> error.length() > 0);
        assertEquals("Wrong login or password", error.getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(app.getUserSettings().isLoggedIn());

        assertTrue(logIn("anna@example.com", "secret1"));
        assertTrue(app.getUserSettings().isLoggedIn());
        BuyPremiumSuccessfulActivity success = Robolectric.buildActivity(BuyPremiumSuccessfulActivity.class).setup().get();
        TextView title = success.findViewById(R.id.tvTtitle1);
        settle(() -> title.length() > 0);
        assertEquals("Welcome to Premium, Anna Kowalska!", title.getText().toString());
        ImageView avatar = success.findViewById(R.id.ivAvatar);
        // The wait ends only once a BitmapDrawable is set, meaning the avatar image load has
        // completed.
        settle(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void unpaidPurchaseStoresNothing() {
        assertTrue(logIn("anna@example.com", "secret1"));
        // The get-access Intent starts the purchase screen, so it carries the product extra.
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, getAccess()).setup().get();
        assertTrue(purchase.isFinishing());
        assertEquals(purchase.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast());
        assertNull(app.getUserSettings().getPremium());
    }

    @Subscribe
    public void onBuyPremium(BuyPremiumEvent event) {
        purchaseEvents++;
    }

    @Test
    public void paidPurchaseStoresThePremiumAndOpensTheSuccessScreen() {
        assertTrue(logIn("anna@example.com", "secret1"));
        Intent intent = getAccess();
        // Registered before the purchase screen is built so the event is not missed, and
        // unregistered before the assertions.
        EventBus.getDefault().register(this);
        BillingClient.payNextPurchaseForTest();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        settle(purchase::isFinishing);
        EventBus.getDefault().unregister(this);

        assertEquals(1, purchaseEvents);
        assertTrue(app.getUserSettings().getPremium().isValid());
        assertEquals(BuyPremiumSuccessfulActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());
        // After the purchase, a fresh offer screen shows the count-down view.
        PremiumActivity offer = showOffer();
        assertTrue(offer.findViewById(R.id.count_down_view).isShown());
    }
}
