package pl.milerio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStandIn;

import pl.milerio.base.MilerioApplication;
import pl.milerio.view.login.LoginActivity;

/**
 * Starts the API stand-in and points the API base-URL setting at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public abstract class AppTestCase {

    protected ApiStandIn api;
    protected MilerioApplication app;

    @Before
    public void startApi() throws Exception {
        app = MilerioApplication.getInstance();
        api = new ApiStandIn();
        app.getPreferences().setApiBaseUrl(api.baseUrl());
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
    }

    /**
     * Runs the main looper, where background requests deliver, until done holds. The clock moves
     * on with real time, so delayed work (Picasso's batches) runs too.
     */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A click, then the looper, which lets the next debounced click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen; true when it closed logged in. */
    public static boolean logIn(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(login);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.bt_login));
        settle(() -> activity.isFinishing() || activity.<android.widget.TextView>findViewById(R.id.tv_login_error).length() > 0);
        return activity.isFinishing();
    }
}
