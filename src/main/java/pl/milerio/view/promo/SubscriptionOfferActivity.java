/*
 * Hosts SubscriptionOfferFragment in a single-container layout, passes it whether the promo is
 * enabled, and counts a back press as closing the offer.
 */
package pl.milerio.view.promo;

import android.content.Context;
import android.os.Bundle;

import resources.styleable.BaseActivity;
import resources.styleable.BaseIntentBuilder;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;
import pl.milerio.utils.UiUtils;

public class SubscriptionOfferActivity extends BaseActivity {
    public static class IntentBuilder extends BaseIntentBuilder {
        public IntentBuilder(Context context, boolean enablePromo) {
            super(context, SubscriptionOfferActivity.class);
            // Stored under the same key initActivity reads; the one-argument builder leaves it
            // out, which reads as false there.
            putExtra("PARAM_EXTRA_ENABLE_PROMO", enablePromo);
        }

        public IntentBuilder(Context context) {
            super(context, SubscriptionOfferActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        // Reads the count, adds one and writes it back; this is the same count the fragment's
        // close buttons raise.
        MilerioApplication.getInstance().getPreferences().setOfferCloseCount(MilerioApplication.getInstance().getPreferences().getOfferCloseCount() + 1);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_boilerplate;
    }

    @Override
    public void initActivity(final Bundle savedInstanceState) {
        UiUtils.setupSystemBars(this, false, false);
        setupToolbar();
        // After re-creation the fragment manager restores the existing fragment, so adding one
        // here again would stack a second copy.
        if (savedInstanceState == null) {
            boolean enablePromo = getIntent().getBooleanExtra("PARAM_EXTRA_ENABLE_PROMO", false);
            SubscriptionOfferFragment fragment = SubscriptionOfferFragment.newInstance(enablePromo);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
