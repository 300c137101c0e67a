/*
 * Activity base for screens with their own layout. onCreate inflates the layout before calling
 * initActivity, so subclasses can look up views there. setupToolbar has to run before
 * showBackButton for the arrow to land on the layout's toolbar. Up navigation then finishes the
 * activity. Feature tracking only writes a log line tagged with the concrete class's simple name.
 */
package resources.styleable;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import contract.TrackableActivity;

import pl.milerio.R;

/**
 * Sets the content view from getLayoutId() and hands over to initActivity.
 */
public abstract class BaseActivity extends AppCompatActivity implements TrackableActivity {

    public abstract int getLayoutId();

    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initActivity(savedInstanceState);
    }

    /**
     * Makes the layout's toolbar the action bar; a layout without one keeps the theme's bar.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public void showBackButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        // With no action bar, whether from the theme or set by setupToolbar, the call does
        // nothing.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen instead of starting a parent activity, and true marks the event as
        // handled.
        finish();
        return true;
    }

    @Override
    public void onFeatureOpened(String feature) {
        Log.i(getClass().getSimpleName(), "Feature opened: " + feature);
    }
}
