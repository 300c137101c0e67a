/*
 * Fragment that lists release notes in a vertical RecyclerView. It creates a WhatsNewPresenter
 * with itself as the view, and the presenter delivers WhatsNewModel lists through showNews.
 * showNews flattens them into header and cell rows.
 */
package pl.milerio.view.whats_new;

import mvp.BaseMvpFragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import pl.milerio.R;
import pl.milerio.connection.model.WhatsNewModel;
import pl.milerio.utils.AnalyticsUtils;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import whatsnew.WhatsNewPresenter;
import whatsnew.WhatsNewView;

public class WhatsNewFragment extends BaseMvpFragment<WhatsNewPresenter> implements WhatsNewView {

	@BindView(R.id.rvWhatsNew)
	RecyclerView rvWhatsNew;

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_whats_new;
	}

	@Override
	protected WhatsNewPresenter createPresenter()
	{
		return new WhatsNewPresenter(this);
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState)
	{
		setupList();
		AnalyticsUtils.logScreen("What's New");
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	private void setupList()
	{
		rvWhatsNew.setLayoutManager(new LinearLayoutManager(getContext()));
		// Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
		rvWhatsNew.setHasFixedSize(true);
	}

	// Callbacks handling

	@Override
	public void showNews(List<WhatsNewModel> whatsNewModels)
	{
		// Each call builds a new adapter and replaces the old one, so rows from earlier calls are
		// dropped.
		FastItemAdapter adapter = new FastItemAdapter();
		for (WhatsNewModel model : whatsNewModels) {
			// Each model adds one header row followed by one cell per text. For example, models
			// with 2 and 1 texts give 5 rows: header, cell, cell, header, cell.
			adapter.add(new WhatsNewItem(model.getVersion(), model.getTimestamp(), true));
			for (String text : model.getTexts()) {
				adapter.add(new WhatsNewItem(text, false));
			}
		}

		rvWhatsNew.setAdapter(adapter);
	}
}
