/*
 * Binder for WhatsNewAdapter$NewsViewHolder: the constructor looks up a required TextView with id
 * tvNews in source, which fails when that view is absent or is not a TextView. unbind() throws
 * IllegalStateException on every call.
 */
package pl.milerio.view.whats_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pl.milerio.R;

public class WhatsNewAdapter$NewsViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public WhatsNewAdapter$NewsViewHolder_ViewBinding(WhatsNewAdapter$NewsViewHolder target,
                                                      View source) {
      Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
      throw null;
    }

    @Override
    public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
