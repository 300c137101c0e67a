/*
 * Hosts the post-purchase success screen in the shared single-container layout. It configures the
 * system bars, sets the premium title with a back button, and adds BuyPremiumSuccessfulFragment on
 * first creation only.
 */
package pl.milerio.view.premium;

import resources.styleable.BaseActivity;
import resources.styleable.BaseIntentBuilder;

import android.content.Context;
import android.os.Bundle;

import pl.milerio.R;
import pl.milerio.utils.UiUtils;

public class BuyPremiumSuccessfulActivity extends BaseActivity {

    /**
     * Builds intents that open this activity.
     */
    public static class IntentBuilder extends BaseIntentBuilder {
        public IntentBuilder(Context context) {
            super(context, BuyPremiumSuccessfulActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_boilerplate;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        UiUtils.setupSystemBars(this, false, true);

        setTitle(R.string.premium_page_short_title);
        showBackButton(true);

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    BuyPremiumSuccessfulFragment.newInstance(),
                    BuyPremiumSuccessfulFragment.class.getSimpleName()).commit();
    }

}
