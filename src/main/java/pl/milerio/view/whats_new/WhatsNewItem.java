/*
 * Row item for the what's-new list. It shows either a header (version text and timestamp) or a
 * plain text cell, and the header flag picks which. The view type comes from that flag, and
 * getLayoutRes and getViewHolder branch on it to pick the layout and holder. Holders bind their
 * views with ButterKnife when they are created.
 */
package pl.milerio.view.whats_new;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import pl.milerio.R;

public class WhatsNewItem extends AbstractItem {

	private String text;
	private int timestamp;
	private boolean header;

	/**
	 * Cell constructor; timestamp stays 0, which only a header would read.
	 */
	public WhatsNewItem(String text, boolean header) {
		this.text = text;
		this.header = header;
	}

	public WhatsNewItem(String text, int timestamp, boolean header) {
		this.text = text;
		this.timestamp = timestamp;
		this.header = header;
	}

	public String getText()
	{
		return this.text;
	}

	public int getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public int getLayoutRes()
	{
		return getType() == 0 ? R.layout.item_whats_new_header : R.layout.item_whats_new_cell;
	}

	@Override
	public int getType()
	{
		// View type 0 marks a header and 1 a cell; getLayoutRes() and getViewHolder() branch on it,
		// so all three must agree.
		return header ? 0 : 1;
	}

	@Override
	public BaseViewHolder getViewHolder(View view)
	{
		return getType() == 0 ? new HeaderViewHolder(view) : new CellViewHolder(view);
	}

	protected static abstract class BaseViewHolder extends FastAdapter.ViewHolder {

		public BaseViewHolder(View view)
		{
			super(view);
			// Binding runs inside the base constructor, yet the subclass's @BindView fields keep
			// their values, because those fields have no initializers to run after super()
			// returns.
			ButterKnife.bind(this, view);
		}

		@Override
		public void unbindView(IItem item)
		{
			// onBind is empty here, so unbinding a row does nothing unless a subclass overrides
			// onBind.
			onBind((WhatsNewItem) item);
		}

		@SuppressWarnings("WeakerAccess")
		public void onBind(WhatsNewItem item)
		{

		}
	}

	protected static class HeaderViewHolder extends BaseViewHolder {

		@BindView(R.id.tvVersion)
		TextView tvVersion;
		@BindView(R.id.tvDate)
		TextView tvDate;
		@BindView(R.id.vSeparator)
		View vSeparator;

		public HeaderViewHolder(View view)
		{
			super(view);
		}

		@Override
		public void bindView(IItem item, List payloads)
		{
			bindItem((WhatsNewItem) item, payloads);
		}

		public void bindItem(WhatsNewItem item, List payloads)
		{
			// Hide separator only for first entry
			if (getAdapterPosition() == 0) {
				vSeparator.setVisibility(View.GONE);
			} else {
				vSeparator.setVisibility(View.VISIBLE);
			}
			tvVersion.setText(item.getText());
			tvDate.setText(formatDate(item.getTimestamp()));
		}

		private String formatDate(int timestamp)
		{
			// The timestamp is in seconds. Multiplying by the long 1000L avoids int overflow:
			// 1,600,000,000 × 1000 does not fit in an int.
			Date date = new Date(timestamp * 1000L);
			// A new formatter is made per call with the device's default locale; the yyyy-MM-dd
			// pattern gives the digits in that fixed order.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			return sdf.format(date);
		}
	}

	protected static class CellViewHolder extends BaseViewHolder {

		@BindView(R.id.tvNews)
		TextView tvNews;

		public CellViewHolder(View view)
		{
			super(view);
		}

		@Override
		public void bindView(IItem item, List payloads)
		{
			bindItem((WhatsNewItem) item, payloads);
		}

		public void bindItem(WhatsNewItem item, List payloads)
		{
			tvNews.setText(item.getText());
		}
	}
}
