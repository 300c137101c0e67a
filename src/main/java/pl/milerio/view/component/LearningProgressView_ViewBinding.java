/*
 * Fills LearningProgressView's four color views, lock image, lock card and count text from the
 * source view by id, throwing when one is missing. The four color views are checked only for
 * presence, while the others must also have the declared type. unbind nulls every field and may
 * run once.
 */
package pl.milerio.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.milerio.R;

public class LearningProgressView_ViewBinding implements Unbinder {
  private LearningProgressView target;

  @UiThread
  public LearningProgressView_ViewBinding(LearningProgressView target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so no type check is made for the color bars.
    target.colorBlue = Utils.findRequiredView(source, R.id.v_color_blue, "field 'colorBlue'");
    target.colorGray = Utils.findRequiredView(source, R.id.v_color_gray, "field 'colorGray'");
    target.colorGreen = Utils.findRequiredView(source, R.id.v_color_green, "field 'colorGreen'");
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.cvLock = Utils.findRequiredViewAsType(source, R.id.cv_lock, "field 'cvLock'", CardView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.colorYellow = Utils.findRequiredView(source, R.id.v_color_yellow, "field 'colorYellow'");
  }

  @Override
  public void unbind() {
    LearningProgressView target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorBlue = null;
    target.colorGray = null;
    target.colorGreen = null;
    target.ivLock = null;
    target.cvLock = null;
    target.tvCount = null;
    target.colorYellow = null;
  }
}
