/*
 * Binds SubscriptionOfferFragment's views and click handlers to its layout and detaches them on
 * unbind, after the base class has bound the accent view. Two views, bt_close and ll_close, share
 * the close handler. Each clickable view is kept in a field so unbind can remove its listener.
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

public class SubscriptionOfferFragment_ViewBinding extends OfferFragment_ViewBinding {
  private SubscriptionOfferFragment target;

  private View btBuyView;

  private View btCloseView;

  private View closeView;

  @UiThread
  public SubscriptionOfferFragment_ViewBinding(final SubscriptionOfferFragment target,
      View source) {
    // Binds ivLangAccent first, so the accent view is ready together with the rest.
    super(target, source);

    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'tvPromo'", TextView.class);
    // The lookup is kept apart from the cast so the untyped view can also take the listener and be
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClickBtBuy'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    btBuyView = view;
    // ButterKnife's debouncing listener drops further clicks that come in quick succession, so a
    // fast double tap reaches onClickBtBuy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtBuy(p0);
      }
    });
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
    target.progressBarSubscriptionOffer = Utils.findRequiredViewAsType(source, R.id.progressBarSubscriptionOffer, "field 'progressBarSubscriptionOffer'", ProgressBar.class);
    target.spaceTop = Utils.findRequiredViewAsType(source, R.id.space_top, "field 'spaceTop'", Space.class);
    // ll_close has no field in the fragment; only its listener is bound, and closeView keeps the
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClickBtClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionOfferFragment target = this.target;
    // Guards against a second unbind, which would otherwise find the kept views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvTitle = null;
    target.tvPromo = null;
    target.btBuy = null;
    target.ivLogo = null;
    target.btClose = null;
    target.progressBarSubscriptionOffer = null;
    target.spaceTop = null;

    // The listeners hold the fragment, so they are removed before the references are dropped.
    btBuyView.setOnClickListener(null);
    btBuyView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base class clears ivLangAccent last, after this class's own fields.
    super.unbind();
  }
}
