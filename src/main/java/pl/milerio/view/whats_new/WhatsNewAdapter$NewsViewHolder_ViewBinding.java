package pl.milerio.view.whats_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import g.d_2;

import pl.milerio.R;

/**
 * Binding for the news holder; the constructor looks up tvNews inside the given source view.
 */
public class WhatsNewAdapter$NewsViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public WhatsNewAdapter$NewsViewHolder_ViewBinding(WhatsNewAdapter$NewsViewHolder target,
                                                      View source) {
      d_2.e(source, R.id.tvNews, "field 'tvNews'", TextView.class);
      throw null;
    }

    @Override
    public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
