/*
 * Binds and later clears a cell holder's tvNews field, which must be a TextView with id tvNews in
 * the row view. The binder keeps the holder only until unbind(). A second unbind() throws
 * IllegalStateException, because target is already null.
 */
package pl.milerio.view.whats_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pl.milerio.R;

public class WhatsNewItem$CellViewHolder_ViewBinding implements Unbinder {

    private WhatsNewItem.CellViewHolder target;

    @UiThread
    public WhatsNewItem$CellViewHolder_ViewBinding(WhatsNewItem.CellViewHolder
                                                       target, View source) {
      this.target = target;

      target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
    }

    @Override
    public void unbind() {
      WhatsNewItem.CellViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvNews = null;
    }
  }
