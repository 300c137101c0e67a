/*
 * A single test run as a command: it starts one app activity against the API server that
 * AppTestCase starts, logging in first if asked, then shows what the screen holds. It waits until
 * no new requests arrive, prints every visible non-empty text, and writes a PNG of the window
 * under target.
 */
package pl.milerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import pl.milerio.view.main.MainActivity;

/**
 * The README's start command: the app against the API stand-in. -Dactivity names the activity
 * (MainActivity by default), -Dlogin=email:password logs in first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestCase {

    @Test
    public void launch() throws Exception {
        String login = System.getProperty("login");
        if (login != null) {
            // The split stops at the first colon, so a password may contain colons. A value with
            // no colon throws ArrayIndexOutOfBoundsException.
            System.out.println("Logged in: " + logIn(login.split(":", 2)[0], login.split(":", 2)[1]));
        }
        // A class that is not an Activity fails here with ClassCastException from asSubclass.
        Class<? extends Activity> activityClass = Class.forName(System.getProperty("activity", MainActivity.class.getName()))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        int requests = -1;
        // Each round records the request count, runs the looper for 100 ms of clock time and
        // sleeps 100 ms of real time. quiet goes up when the round brought no request and falls
        // back to 0 when one arrived. The loop ends after ten quiet rounds in a row, about two
        // seconds at least.
        for (int quiet = 0; quiet < 10; quiet = api.requestCount() == requests ? quiet + 1 : 0) {
            requests = api.requestCount();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activityClass.getSimpleName() + ", title: " + activity.getTitle());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. Drawing onto a Canvas relies on the
        // class's native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        String file = "target/" + activityClass.getSimpleName() + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== picture: " + file);
    }

    /**
     * Depth-first walk. isShown is false when the view or any ancestor is hidden, so a hidden
     * group's whole subtree is skipped. Buttons and EditTexts are TextViews, so their text prints
     * as well.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
