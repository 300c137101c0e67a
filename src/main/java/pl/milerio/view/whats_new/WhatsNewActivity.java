/*
 * Screen that shows the activity_whats_new layout under the whats_new_title title, with an up
 * arrow. Layout and title come from BaseActivity's getLayoutId and initActivity hooks, and
 * WhatsNewIntent builds the intent that opens it.
 */
package pl.milerio.view.whats_new;

import resources.styleable.BaseIntentBuilder;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import pl.milerio.R;
import pl.milerio.utils.UiUtils;

import resources.styleable.BaseActivity;

public class WhatsNewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UiUtils.setupSystemBars(this, false, true);
		ActionBar actionBar = this.getSupportActionBar();
		// getSupportActionBar returns null when the theme has no action bar, so the up arrow is
		// only enabled when one exists.
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_whats_new;
	}

	@Override
	public void initActivity(Bundle savedInstanceState)
	{
		setTitle(R.string.whats_new_title);
	}

	public static class WhatsNewIntent extends BaseIntentBuilder {

		public WhatsNewIntent(Context context)
		{
			super(context, WhatsNewActivity.class);
		}
	}
}
