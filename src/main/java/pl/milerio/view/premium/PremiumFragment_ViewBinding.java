/*
 * Connects a PremiumFragment to its inflated view. The constructor looks up each view by id,
 * assigns it to the matching fragment field, and attaches debounced click listeners that call the
 * fragment's close, get-access and try-again handlers. unbind reverses all of this by nulling
 * every field and listener, and it can run only once. The three clickable views are also kept here
 * so their listeners can be removed later.
 */
package pl.milerio.view.premium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import pl.milerio.R;
import pl.milerio.component.CountDownView;

public class PremiumFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PremiumFragment target;

  /**
   * This view, btGetAccessView and btTryAgainView are held so unbind can detach their listeners;
   * the latter two have no field on the fragment.
   */
  private View btCloseView;

  private View btGetAccessView;

  private View btTryAgainView;

  @UiThread
  public PremiumFragment_ViewBinding(final PremiumFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout lacks that id, so the fragment must
    // null-check these few; required lookups throw at bind time instead.
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // One lookup serves both the btClose field and its click handler, which is why the failure
    // description names both.
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'btCloseClick'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", Button.class);
    btCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls btCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btCloseClick();
      }
    });
    target.groupCountDown = Utils.findRequiredViewAsType(source, R.id.group_count_down, "field 'groupCountDown'", Group.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownView.class);
    target.tvPremiumAccount = Utils.findRequiredViewAsType(source, R.id.tv_premium_account, "field 'tvPremiumAccount'", TextView.class);
    target.clPremium = Utils.findRequiredViewAsType(source, R.id.cl_premium, "field 'clPremium'", ConstraintLayout.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivThumb = Utils.findOptionalViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.clLoading = Utils.findRequiredViewAsType(source, R.id.cl_loading, "field 'clLoading'", ConstraintLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.clError = Utils.findRequiredViewAsType(source, R.id.cl_error, "field 'clError'", ConstraintLayout.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'spaceBottom'", Space.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivParrot = Utils.findRequiredViewAsType(source, R.id.iv_parrot, "field 'ivParrot'", ImageView.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivConfetti = Utils.findOptionalViewAsType(source, R.id.iv_confetti, "field 'ivConfetti'", ImageView.class);
    target.btnPremiumSecondary = Utils.findRequiredViewAsType(source, R.id.btn_premium_secondary, "field 'btnPremiumSecondary'", AppCompatButton.class);
    // Get access has only a handler on the fragment and no field, so this view is tracked here
    // alone.
    view = Utils.findRequiredView(source, R.id.bt_get_access, "method 'btGetAccessOnClick'");
    btGetAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btGetAccessOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_try_again, "method 'btnTryAgainClick'");
    btTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTryAgainClick();
      }
    });
    // The badge and the secondary button are looked up a second time to form a list the fragment
    // can treat as one group; listFilteringNull drops null entries, though both of these lookups
    // are required.
    target.secondaryPremiumViewsGroup = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tv_badge, "field 'secondaryPremiumViewsGroup'"),
        Utils.findRequiredView(source, R.id.btn_premium_secondary, "field 'secondaryPremiumViewsGroup'"));
  }

  @Override
  public void unbind() {
    PremiumFragment target = this.target;
    // Calling unbind twice throws here instead of dereferencing the listener views below, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment no longer keeps the old view tree reachable.
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.btClose = null;
    target.groupCountDown = null;
    target.countDownView = null;
    target.tvPremiumAccount = null;
    target.clPremium = null;
    target.ivCrown = null;
    target.ivThumb = null;
    target.toolbar = null;
    target.tvLoading = null;
    target.clLoading = null;
    target.tvError = null;
    target.clError = null;
    target.llDescription = null;
    target.spaceBottom = null;
    target.scrollView = null;
    target.ivParrot = null;
    target.tvBadge = null;
    target.tvSubtitle = null;
    target.ivConfetti = null;
    target.btnPremiumSecondary = null;
    target.secondaryPremiumViewsGroup = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    btGetAccessView.setOnClickListener(null);
    btGetAccessView = null;
    btTryAgainView.setOnClickListener(null);
    btTryAgainView = null;
  }
}
