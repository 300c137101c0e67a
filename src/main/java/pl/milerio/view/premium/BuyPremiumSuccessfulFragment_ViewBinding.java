/*
 * Connects the purchase-success fragment to its layout. It assigns the avatar and title views to
 * fragment fields and routes debounced clicks on the start-learning button to
 * btStartLearningOnClick. unbind reverses this once and throws if called again.
 */
package pl.milerio.view.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.milerio.R;

public class BuyPremiumSuccessfulFragment_ViewBinding implements Unbinder {
  private BuyPremiumSuccessfulFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btStartLearningView;

  @UiThread
  public BuyPremiumSuccessfulFragment_ViewBinding(final BuyPremiumSuccessfulFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if the id is absent or has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvTtitle1 = Utils.findRequiredViewAsType(source, R.id.tvTtitle1, "field 'tvTtitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btStartLearning, "method 'btStartLearningOnClick'");
    btStartLearningView = view;
    // A rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btStartLearningOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyPremiumSuccessfulFragment target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvTtitle1 = null;

    btStartLearningView.setOnClickListener(null);
    btStartLearningView = null;
  }
}
