/*
 * Connects WhatsNewFragment's rvWhatsNew field to the RecyclerView with id rvWhatsNew in the
 * source view. unbind() clears it again and is allowed only once.
 */
package pl.milerio.view.whats_new;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pl.milerio.R;

public class WhatsNewFragment_ViewBinding implements Unbinder {

    private WhatsNewFragment target;

    @UiThread
    public WhatsNewFragment_ViewBinding(WhatsNewFragment target, View source) {
      this.target = target;

      target.rvWhatsNew = Utils.findRequiredViewAsType(source, R.id.rvWhatsNew, "field 'rvWhatsNew'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      WhatsNewFragment target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Dropping the reference before the field is nulled means this binder no longer holds the
      // fragment.
      this.target = null;

      target.rvWhatsNew = null;
    }
  }
