/*
 * Fills DescriptionView's text, layout and check-mark fields from the source view by id, throwing
 * when a view is missing or has another type; unbind nulls them once.
 */
package pl.milerio.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.milerio.R;

public class DescriptionView_ViewBinding implements Unbinder {
  private DescriptionView target;

  @UiThread
  public DescriptionView_ViewBinding(DescriptionView target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'linearLayout'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    DescriptionView target = this.target;
    // Calling unbind a second time throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.linearLayout = null;
    target.ivCheck = null;
  }
}
