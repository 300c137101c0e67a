/*
 * Checks MainActivity's first run against the API server from AppTestCase. The language spinner
 * fills with four entries. Picking the second entry and the intermediate level stores the language
 * pair and the level, after which the premium offer appears with three description rows.
 * SubscriptionOfferActivity is built separately to check the accent image for the stored pair.
 */
package pl.milerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.milerio.AppTestCase;
import pl.milerio.R;
import pl.milerio.view.main.MainActivity;
import pl.milerio.view.promo.SubscriptionOfferActivity;

public class MainActivityTest extends AppTestCase {

    @Test
    public void firstRunOnboardsThenShowsThePremiumOffer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinnerMyLanguage);
        // The spinner holding four entries is the signal that loading has finished, and the
        // progress bar must be gone by then.
        settle(() -> spinner.getCount() == 4);
        assertTrue(spinner.isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        // Index 1 is the entry that produces es=en in the stored pair below.
        spinner.setSelection(1);
        click(activity.findViewById(R.id.btIntermediateLevel));

        assertEquals("es=en", app.getLanguageSettings().getLanguagePair());
        assertEquals("intermediate", app.getLanguageSettings().getLevel());
        // Built after the choice, so its accent image must be the es drawable, matched by resource
        // id.
        SubscriptionOfferActivity offer = Robolectric.buildActivity(SubscriptionOfferActivity.class).setup().get();
        assertEquals(R.drawable.lang_accent_es,
                shadowOf(((ImageView) offer.findViewById(R.id.iv_lang_accent)).getDrawable()).getCreatedFromResId());
        // scroll_view can be missing until the offer layout is in place, hence the null check
        // inside the wait.
        settle(() -> activity.findViewById(R.id.scroll_view) != null && activity.findViewById(R.id.scroll_view).isShown());
        LinearLayout rows = activity.findViewById(R.id.ll_description);
        assertEquals(3, rows.getChildCount());
        assertEquals("All courses unlocked", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
    }
}
