/*
 * Hosts UnlockProFragment in the shared single-container layout and sets up the system bars
 * without a toolbar.
 */
package pl.milerio.view.promo;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;

import resources.styleable.BaseActivity;
import resources.styleable.BaseIntentBuilder;

import pl.milerio.R;
import pl.milerio.utils.UiUtils;

public class UnlockProActivity extends BaseActivity {
    public static class IntentBuilder extends BaseIntentBuilder {
        public IntentBuilder(Context context) {
            super(context, UnlockProActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_boilerplate;
    }

    @Override
    public void initActivity(final Bundle savedInstanceState) {
        // The container stops fitting system windows, so content can reach under the bars; the
        // fragment adds its own status bar space.
        findViewById(R.id.fragment_container).setFitsSystemWindows(false);
        UiUtils.setupSystemBars(this, false, true);
        // Skipped on re-creation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            UnlockProFragment fragment = UnlockProFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returns true without adding items, so no options are offered.
        return true;
    }
}
