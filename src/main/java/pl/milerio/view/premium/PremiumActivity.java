/*
 * Opens the full premium offer screen in the shared single-container layout. It sets the title and
 * back button, then adds a PremiumFragment in standalone mode the first time the activity is
 * created.
 */
package pl.milerio.view.premium;

import resources.styleable.BaseActivity;
import resources.styleable.BaseIntentBuilder;

import android.content.Context;
import android.os.Bundle;

import pl.milerio.R;

public class PremiumActivity extends BaseActivity {

    public static class IntentBuilder extends BaseIntentBuilder {
        public IntentBuilder(Context context) {
            super(context, PremiumActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_boilerplate;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTitle(R.string.premium_page_short_title);
        showBackButton(true);

        // Skipped on recreation because the fragment manager restores the fragment itself.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    PremiumFragment.newInstance(true),
                    PremiumFragment.class.getSimpleName()).commit();
    }

}
