/*
 * Shows the premium offer screen and routes the user to purchase, subscription management or
 * login. createPresenter builds PremiumPresenter from the standalone argument, and initViews
 * starts it. The presenter then drives the screen through showLoading, showError, showContent,
 * showPremiumStatus and showPremiumData. showPremiumData stores the offer, the product list and
 * the user's current premium, which the access button and startPurchase read later. EventBus
 * registration lasts from onViewCreated to onDestroy, and a BuyPremiumEvent closes the host
 * activity.
 */
package pl.milerio.view.premium;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import resources.styleable.BasePresenterFragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import contract.ToolbarView;
import contract.TrackableActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import presentation.PremiumView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;
import pl.milerio.component.CountDownView;
import pl.milerio.connection.model.PremiumModel;
import pl.milerio.connection.model.PremiumsModel;
import pl.milerio.connection.model.Product;
import pl.milerio.utils.AnalyticsUtils;
import pl.milerio.utils.ErrorMessages;
import pl.milerio.utils.FeatureType;
import pl.milerio.utils.FirebaseUtils;
import pl.milerio.utils.PriceFormatUtils;
import pl.milerio.utils.UiUtils;
import pl.milerio.view.component.DescriptionView;
import pl.milerio.view.component.IconOverSpan;
import pl.milerio.view.main.MainActivity;
import pl.milerio.view.purchase.PurchaseActivity;

import events.BuyPremiumEvent;
import events.StatusEvent;

public class PremiumFragment extends BasePresenterFragment<PremiumPresenter> implements PremiumView, ToolbarView {

    /**
     * Marked nullable because the inflated layout may lack this view; ButterKnife then leaves the
     * field null instead of throwing.
     */
    @Nullable
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Nullable
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.bt_close)
    Button btClose;
    @BindView(R.id.group_count_down)
    Group groupCountDown;

    /**
     * Groups the badge and secondary button; both are also bound singly below.
     */
    @BindViews({R.id.tv_badge, R.id.btn_premium_secondary})
    List<View> secondaryPremiumViewsGroup;
    @BindView(R.id.count_down_view)
    CountDownView countDownView;
    @BindView(R.id.tv_premium_account)
    TextView tvPremiumAccount;
    @BindView(R.id.cl_premium)
    ConstraintLayout clPremium;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @Nullable
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.cl_loading)
    ConstraintLayout clLoading;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.cl_error)
    ConstraintLayout clError;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.space_bottom)
    Space spaceBottom;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_parrot)
    ImageView ivParrot;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @Nullable
    @BindView(R.id.iv_confetti)
    ImageView ivConfetti;
    @BindView(R.id.btn_premium_secondary)
    AppCompatButton btnPremiumSecondary;

    /**
     * Read from user settings in showPremiumData; startPurchase uses it for the current validity
     * end date.
     */
    private PremiumModel currentPremium;
    /**
     * Null until showPremiumData runs, so the access button and startPurchase check it first.
     */
    private PremiumsModel premiumsModel;
    private List productList;
    /**
     * Copied from the arguments in createPresenter.
     */
    private boolean standalone;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    /**
     * Shows the collapsed title once the bar has scrolled a third of its height. Example: height
     * 600 gives threshold 200, so offset -250 shows the title and -100 clears it. It is only
     * registered when collapsingToolbar is non-null.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, final int verticalOffset) {

        final int showThreshold = appBarLayout.getHeight() / 3;

        if (Math.abs(verticalOffset) >= showThreshold) {
            collapsingToolbar.setTitle(getString(R.string.premium_toolbar_title));
        } else {
            collapsingToolbar.setTitle("");
        }
    }

    /**
     * The flag stored here is read back in createPresenter, so instances must come from this
     * factory or getArguments is null there.
     */
    public static PremiumFragment newInstance(boolean standalone) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_STANDALONE", standalone);

        PremiumFragment fragment = new PremiumFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void applyFlags(boolean[] settings) {

    }

    /**
     * Used for a lifetime premium offer, where no secondary offer or confetti is shown.
     */
    private void hideConfetti() {
        btnPremiumSecondary.setVisibility(View.GONE);
        if (ivConfetti != null) {
            ivConfetti.setVisibility(View.GONE);
        }
    }

    /**
     * The cast requires the host to be MainActivity whenever the layout has a toolbar. The title
     * is blanked and the options menu rebuilt for the new action bar.
     */
    @Override
    public void setupToolbar() {
        if (toolbar != null) {
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setTitle("");
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void showError(Exception e) {
        // Returns early so a late presenter callback does not touch views of a closed screen.
        if ((getActivity() == null) || (getActivity().isDestroyed()))
            return;

        // Each of the three state methods sets all three panels, leaving exactly one of loading,
        // error and content visible.
        scrollView.setVisibility(View.GONE);
        clLoading.setVisibility(View.GONE);
        clError.setVisibility(View.VISIBLE);
        tvError.setText(ErrorMessages.getMessage(e, MilerioApplication.getInstance()));
    }

    @Override
    public void showContent() {
        // Failures here are logged to analytics rather than rethrown.
        try {
            clError.setVisibility(View.GONE);
            clLoading.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsUtils.logException(e);
        }
    }

    @Override
    public boolean isPromo() {
        // True only when the host intent has int extra "promo" equal to 1. A missing extra
        // defaults to 0, and a detached fragment yields false.
        return getActivity() != null && getActivity().getIntent().getIntExtra("promo", 0) == 1;
    }

    @OnClick(R.id.bt_close)
    public void btCloseClick() {
        getActivity().finish();
    }

    @OnClick(R.id.bt_get_access)
    public void btGetAccessOnClick() {
        // Checked in order: an existing subscription opens the Play Store subscriptions page;
        // otherwise a logged-in user starts purchase; anyone else is sent to login. Before data
        // loads, premiumsModel is null, so the first branch is skipped.
        if (premiumsModel != null && premiumsModel.hasSubscription()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
        } else if (MilerioApplication.getInstance().getUserSettings().isLoggedIn()) {
            startPurchase();
        } else {
            showLogin();
        }

    }

    @OnClick(R.id.bt_try_again)
    public void btnTryAgainClick() {
        getPresenter().reload();
    }

    @Override
    public void showPremiumStatus(final boolean premiumActive) {

        // Only an active premium restyles the screen; in both cases setSubtitle rebuilds the
        // subtitle, replacing the text set here.
        if (premiumActive) {
            clPremium.setBackgroundResource(R.drawable.background_gradient);
            ivConfetti.setImageResource(R.drawable.confetti_small);
            ivParrot.setImageResource(R.drawable.parrot_premium);

            groupCountDown.setVisibility(View.VISIBLE);
            tvSubtitle.setText(R.string.premium_page_active_subtitle);

            // Counts down the milliseconds until the promo end date; an end two hours away gives
            // 7,200,000.
            countDownView.start(FirebaseUtils.getInstance().getPromoEndDate().getTime() - new Date().getTime());

            tvPremiumAccount.setShadowLayer(4, 0, 4, ContextCompat.getColor(getContext(), R.color.premiumButtonShadow));
            ivCrown.setVisibility(View.VISIBLE);

            btnPremiumSecondary.setText(R.string.premium_disable_renewal);
            UiUtils.setBadge(getContext(), tvBadge, getText(R.string.premium_page_renewal_badge).toString());
        }

        setSubtitle(premiumActive);
    }

    /**
     * Removes marker tags from the chosen subtitle string, draws the crown icon over the former
     * <b> range and, when active, strikes through the former <strike> range. The string must
     * contain the <b> pair, and when active the <strike> pair, else indexOf yields -1 and setSpan
     * throws.
     */
    private void setSubtitle(boolean premiumActive) {
        String text = getString(premiumActive ? R.string.premium_page_active_subtitle : R.string.premium_page_unactive_subtitle);
        // Strike indices are taken from the raw text, before any tag is removed.
        int startIndex = text.indexOf("<strike>");
        int endIndex = text.indexOf("</strike>");
        text = text.replace("<strike>","").replace("</strike>", "");

        // Bold indices are taken after the strike tags are gone, so they index that intermediate
        // text.
        int iconStart = text.indexOf("<b>");
        int iconEnd = text.indexOf("</b>");
        text = text.replace("<b>","").replace("</b>", "");
        Spannable spannable = new SpannableString(text);

        // end indices shift left by the length of the removed opening tag
        Drawable iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_crown_24);
        // Example: "a<b>X</b>" gives iconStart 1 and iconEnd 5; after removal the text is "aX",
        // and the span 1 to 2 covers X.
        spannable.setSpan(
                new IconOverSpan(
                        iconDrawable,
                        ContextCompat.getColor(getContext(), R.color.white),
                        (int) UiUtils.dpToPx(24f, getContext())
                ),
                iconStart, iconEnd - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (premiumActive) {
            // Example: "a<strike>XY</strike>" gives 1 and 11; after removal the text is "aXY", and
            // 11 - 8 = 3 covers XY.
            spannable.setSpan(
                    new StrikethroughSpan(),
                    startIndex, endIndex - 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvSubtitle.setText(spannable);
        tvSubtitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(int resId) {
        tvLoading.setText(resId);

        scrollView.setVisibility(View.GONE);
        clError.setVisibility(View.GONE);
        clLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleStatusCode(int code) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_premium_full;
    }

    @Override
    public void showPremiumData(List productList, PremiumsModel premiumsModel, Double price, String currencyCode) {

        // Returns early if the fragment is detached or its view is gone, since the data may arrive
        // after the screen closed.
        if (getActivity() == null) return;
        if (getContext() == null) return;
        if (getView() == null) return;

        btClose.setVisibility(View.VISIBLE);

        boolean[] settings = { false };

        this.premiumsModel = premiumsModel;
        this.productList = productList;

        // Clearing first keeps a reload from appending duplicate description rows.
        if (premiumsModel.getDescList() != null) {
            llDescription.removeAllViews();
            for (String desc : premiumsModel.getDescList()) {
                llDescription.addView(new DescriptionView(getContext(), desc, -1, -1, R.font.premium_description));
            }
        }

        currentPremium = MilerioApplication.getInstance().getUserSettings().getPremium();

        // A lifetime offer returns here, skipping the price text, visibility rules and applyFlags.
        if (premiumsModel.isForever()) {
            hideConfetti();
            return;
        }

        // A valid premium with an end date shows confetti and the alternate button label instead
        // of the price comparison.
        if (currentPremium != null && currentPremium.isValid() && currentPremium.getValidTo() != null) {
            if (ivConfetti != null)
                ivConfetti.setVisibility(View.VISIBLE);
            btnPremiumSecondary.setText(R.string.premium_context_button3);
        } else {
            if (price != null) {
                // Both prices round up to whole units. Example: price 119.99 gives newPrice
                // ceil(19.998) = 20 and price1Month ceil(9.999) = 10.
                double newPrice = Math.ceil(price * 2 / 12);

                double price1Month = Math.ceil(price / 12);

                String newPriceText = PriceFormatUtils.formatPrice(newPrice, currencyCode);
                String price1MonthText = PriceFormatUtils.formatPrice(price1Month, currencyCode);

                String text = getString(R.string.premium_page_price_instead_of, newPriceText, price1MonthText);
                Spannable spannable = new SpannableString(text);

                int startIndex = text.indexOf(newPriceText);
                int endIndex = startIndex + newPriceText.length();
                // The strike is applied only when newPriceText is found past index 0; a price at
                // the very start, or not found (-1), stays unstruck.
                if (startIndex > 0) {
                    spannable.setSpan(
                            new StrikethroughSpan(),
                            startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                btnPremiumSecondary.setText(spannable);
            }
        }

        if (premiumsModel.hasSubscription()) {
            // A subscription overrides any label set above.
            btnPremiumSecondary.setText(R.string.premium_renewal);
            btnPremiumSecondary.setVisibility(View.VISIBLE);
            if (ivConfetti != null)
                ivConfetti.setVisibility(View.VISIBLE);
            settings[0] = true;
        } else {
            if (currentPremium != null && currentPremium.isSchool()) {
                // INVISIBLE hides the button for school premium but keeps its layout space.
                btnPremiumSecondary.setVisibility(View.INVISIBLE);
            } else
                btnPremiumSecondary.setVisibility(View.VISIBLE);

            if (ivConfetti != null)
                ivConfetti.setVisibility(currentPremium != null && currentPremium.isSchool() ? View.INVISIBLE : View.VISIBLE);
            // The flag is true for users without school premium; the lifetime case never reaches
            // here.
            settings[0] = (currentPremium == null || !currentPremium.isSchool()) && !premiumsModel.isForever();
        }

        applyFlags(settings);
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {

        UiUtils.setupSystemBars(getActivity(), true, true);
        // Draws content under the status bar with dark status-bar icons; the flags are applied
        // after UiUtils.setupSystemBars runs.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        getPresenter().start(getContext());

        if (collapsingToolbar != null) {
            // Only the collapsed title is ever visible.
            collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
            // Hidden at first; onAppBarOffsetChanged is what sets the collapsed title.
            collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);

            ivThumb.setColorFilter(ContextCompat.getColor(getContext(), R.color.premiumThumb));

            if (appBarLayout != null) {
                appBarLayout.setVisibility(View.GONE);

                appBarLayout.addOnOffsetChangedListener((layout, offset) -> onAppBarOffsetChanged(layout, offset));
            }
        }

        // Grows the bottom space to the system window inset so content clears the navigation bar.
        // Example: a 126 px inset gives a minimum height of 126; a zero inset leaves it unchanged.
        spaceBottom.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if (insets.getSystemWindowInsetBottom() > 0) {
                    v.setMinimumHeight(insets.getSystemWindowInsetBottom());
                }
                return insets;
            }
        });

        // Forces a layout pass so the visibility and size changes above take effect.
        v.requestLayout();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected PremiumPresenter createPresenter() {
        Bundle args = getArguments();

        // Reads the flag put into the arguments by newInstance.
        standalone = args.getBoolean("KEY_STANDALONE");

        return new PremiumPresenter(this, standalone, getContext());
    }

    /**
     * Delivered on the main thread; a completed purchase closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyPremiumEvent(BuyPremiumEvent event) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than when the view is destroyed keeps the subscription across
        // view recreation.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final StatusEvent event) {
        // Forwards the status code from the event to handleStatusCode.
        handleStatusCode(event.getStatusCode());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The isRegistered check avoids registering the same instance twice when its view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Reports the screen opening under the PROFESSIONAL_FLASHCARDS feature value when the host
        // supports tracking.
        if (getActivity() instanceof TrackableActivity) {
            ((TrackableActivity) getActivity()).onFeatureOpened(FeatureType.PROFESSIONAL_FLASHCARDS.getValue());
        }
    }

    public void startPurchase() {
        // Does nothing until showPremiumData has stored the offer.
        if (premiumsModel != null) {
            Product product = new Product(null, premiumsModel.getId(),
                premiumsModel.getName(), "premium", premiumsModel.getJnId(), productList);

            // The current end date is passed only for a valid premium, otherwise null. The buy
            // click is logged after the purchase screen is launched.
            startActivity(new PurchaseActivity.PurchaseIntentBuilder(product,
                (currentPremium != null && currentPremium.isValid() ? currentPremium.getValidTo() : null),
                false, AnalyticsUtils.AnalyticsScreen.PREMIUM, getActivity()));

            AnalyticsUtils.logEvent(AnalyticsUtils.AnalyticsScreen.PREMIUM, AnalyticsUtils.AnalyticsAction.CLICK, "Buy", "premium_click_buy", null);
        }
    }

}
