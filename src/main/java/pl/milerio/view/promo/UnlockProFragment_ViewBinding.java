/*
 * Binds UnlockProFragment's buttons, progress bar, promo text, logo and top space to its layout
 * and wires three click handlers, after the base class binds the accent view. Each view with a
 * click handler is kept in a field so unbind can remove its listener before clearing the
 * fragment's references.
 */
package pl.milerio.view.promo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.milerio.R;

public class UnlockProFragment_ViewBinding extends OfferFragment_ViewBinding {
  private UnlockProFragment target;

  private View btBuyView;

  private View btUnlockView;

  private View btCloseView;

  @UiThread
  public UnlockProFragment_ViewBinding(final UnlockProFragment target, View source) {
    // The base constructor binds the accent view before any field here.
    super(target, source);

    this.target = target;

    View view;
    // Looked up untyped first so the same view can be cast into the field, take the listener and
    // be kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClickBtBuy'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_unlock, "field 'btUnlock' and method 'onClickBtUnlock'");
    target.btUnlock = Utils.castView(view, R.id.bt_unlock, "field 'btUnlock'", Button.class);
    btUnlockView = view;
    // The debouncing listener lets a quick double tap reach onClickBtUnlock once, so one tap does
    // not start two ad loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtUnlock(p0);
      }
    });
    // Each lookup throws if the view is missing or of the wrong type, so a layout lacking any of
    // these ids fails at binding time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'tvPromo'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onClickBtClose'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", ImageButton.class);
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtClose(p0);
      }
    });
    target.spaceTop = Utils.findRequiredViewAsType(source, R.id.space_top, "field 'spaceTop'", Space.class);
  }

  @Override
  public void unbind() {
    UnlockProFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBuy = null;
    target.btUnlock = null;
    target.progressBar = null;
    target.tvPromo = null;
    target.ivLogo = null;
    target.btClose = null;
    target.spaceTop = null;

    // Listeners are removed from the kept views, since they still reference the fragment.
    btBuyView.setOnClickListener(null);
    btBuyView = null;
    btUnlockView.setOnClickListener(null);
    btUnlockView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;

    // The base class clears ivLangAccent after this class's own fields.
    super.unbind();
  }
}
