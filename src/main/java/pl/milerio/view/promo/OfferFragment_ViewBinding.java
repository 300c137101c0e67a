/*
 * Binds OfferFragment's accent image view to the layout and releases it again; the subclass
 * bindings call this constructor first and this unbind last.
 */
package pl.milerio.view.promo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.milerio.R;

public class OfferFragment_ViewBinding implements Unbinder {
  private OfferFragment target;

  @UiThread
  public OfferFragment_ViewBinding(OfferFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks iv_lang_accent or it is not an ImageView.
    target.ivLangAccent = Utils.findRequiredViewAsType(source, R.id.iv_lang_accent, "field 'ivLangAccent'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfferFragment target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLangAccent = null;
  }
}
