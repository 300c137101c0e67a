/*
 * Fills a header holder's tvVersion, tvDate and vSeparator from the row view. Each view is
 * required: both text fields must be TextViews, while vSeparator may be any View. unbind() nulls
 * all three fields and the binder's target. A repeated call throws IllegalStateException.
 */
package pl.milerio.view.whats_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pl.milerio.R;

public class WhatsNewItem$HeaderViewHolder_ViewBinding implements Unbinder {

    private WhatsNewItem.HeaderViewHolder target;

    @UiThread
    public WhatsNewItem$HeaderViewHolder_ViewBinding(WhatsNewItem.HeaderViewHolder
                                                         target, View source) {
      this.target = target;

      target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'",
          TextView.class);
      target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    }

    @Override
    public void unbind() {
      WhatsNewItem.HeaderViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvVersion = null;
      target.tvDate = null;
      target.vSeparator = null;
    }
  }
