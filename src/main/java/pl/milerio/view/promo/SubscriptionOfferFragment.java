/*
 * Shows a subscription offer whose texts come from FirebaseUtils and lets the user buy it through
 * SubscriptionOfferPresenter. initViews fills the fixed texts, records that the offer was shown
 * and asks the presenter to connect; the presenter then calls back through the
 * SubscriptionOfferView methods to show the price, progress, success or an error. Closing the
 * screen by button raises the stored close count, and a purchase success finishes the activity.
 */
package pl.milerio.view.promo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import pl.milerio.R;
import butterknife.OnClick;

import offer.SubscriptionOfferView;

import java.util.Date;

import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.model.PriceModel;
import pl.milerio.utils.AnalyticsUtils;
import pl.milerio.utils.AnalyticsUtils.AnalyticsAction;
import pl.milerio.utils.AnalyticsUtils.AnalyticsScreen;
import pl.milerio.utils.FirebaseUtils;
import pl.milerio.utils.PriceFormatUtils;
import pl.milerio.utils.ToastUtils;
import pl.milerio.utils.UiUtils;

import util.StringUtils;

public class SubscriptionOfferFragment extends OfferFragment<SubscriptionOfferPresenter> implements SubscriptionOfferView {
    @BindView(R.id.bt_close)
    ImageButton btClose;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_promo)
    TextView tvPromo;
    @BindView(R.id.space_top)
    Space spaceTop;
    @BindView(R.id.progressBarSubscriptionOffer)
    ProgressBar progressBarSubscriptionOffer;

    /**
     * The promo flag travels in the arguments bundle so it survives fragment re-creation and
     * reaches createPresenter.
     */
    public static SubscriptionOfferFragment newInstance(boolean enablePromo) {
        SubscriptionOfferFragment fragment = new SubscriptionOfferFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_EXTRA_ENABLE_PROMO", enablePromo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscription_offer;
    }

    @Override
    public void initViews(final View view, final Bundle savedInstanceState) {
        UiUtils.applyStatusBarSpace(view, spaceTop);

        ivLangAccent.setImageResource(getLangAccentRes());

        AnalyticsUtils.logEvent(
                AnalyticsScreen.OFFER_7_DAYS,
                AnalyticsAction.SHOW,
                "Offer",
                "offer_7_days_show_offer",
                null);

        // Records the show time in preferences each time initViews runs.
        MilerioApplication.getInstance().getPreferences().setOfferShownDate(new Date());

        // An empty or missing title hides the title view instead of leaving a blank line; the
        // promo and button texts fall back to empty strings instead.
        if (StringUtils.isEmpty(FirebaseUtils.getInstance().getOfferTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(HtmlCompat.fromHtml(StringUtils.nullToEmpty(FirebaseUtils.getInstance().getOfferTitle()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvPromo.setText(HtmlCompat.fromHtml(StringUtils.nullToEmpty(FirebaseUtils.getInstance().getOfferPromoText()), HtmlCompat.FROM_HTML_MODE_LEGACY));
        btBuy.setText(StringUtils.nullToEmpty(FirebaseUtils.getInstance().getOfferButtonText()));
        // The info text stays unset here and is filled only later, in showPrice.
        getPresenter().connect(getContext());
    }

    @Override
    protected SubscriptionOfferPresenter createPresenter() {
        // Relies on the arguments bundle set in newInstance.
        return new SubscriptionOfferPresenter(this, getArguments().getBoolean("PARAM_EXTRA_ENABLE_PROMO"));
    }

    @OnClick(R.id.bt_buy)
    public void onClickBtBuy(View btBuy) {
        AnalyticsUtils.logEvent(
                AnalyticsScreen.OFFER_7_DAYS,
                AnalyticsAction.CLICK,
                "Buy subscription",
                "offer_7_days_click_buy_subscription",
                null);

        attemptPurchase();
    }

    @OnClick({R.id.bt_close, R.id.ll_close})
    public void onClickBtClose(View btClose) {
        // Both close targets, bt_close and ll_close, land here; the count is read, raised by one
        // and saved before the activity finishes.
        MilerioApplication.getInstance().getPreferences().setOfferCloseCount(MilerioApplication.getInstance().getPreferences().getOfferCloseCount() + 1);
        getActivity().finish();
    }

    private void attemptPurchase() {
        // launchPurchase runs only when a billing client exists, because || stops at the first
        // true operand; a null result from it counts as failure and ends with an error toast.
        if (getPresenter().getBillingClient() == null || getPresenter().launchPurchase(getActivity()) == null) {
            ToastUtils.show(getActivity(), R.string.purchase_error, Toast.LENGTH_SHORT);
            return;
        }
        // Once a purchase has been started, reconnects if the presenter reports no connection.
        if (!getPresenter().isConnected()) {
            getPresenter().connect(this.getContext());
        }
    }

    @Override
    public void onPurchaseSuccess() {
        // Hides the spinner shown by showProgress before confirming and closing the screen.
        progressBarSubscriptionOffer.setVisibility(View.GONE);
        ToastUtils.show(getActivity(), R.string.purchase_success, Toast.LENGTH_SHORT);
        getActivity().finish();
    }

    @Override
    public void showPrice(PriceModel price) {
        // The stored price is divided by 100 before formatting, so 1999 becomes 19.99 in the given
        // currency; the period "month" picks period_month and any other value period_year. These
        // two strings fill the placeholders of the info text, and the result is parsed as HTML.
        tvInfo.setText(HtmlCompat.fromHtml(String.format(StringUtils.nullToEmpty(FirebaseUtils.getInstance().getOfferInfoText(getContext())), PriceFormatUtils.formatPrice(price.getPrice().longValue() / 100.0, price.getCurrency()), price.getPeriod().equals("month") ? getString(R.string.period_month) : getString(R.string.period_year)), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void showProgress() {
        progressBarSubscriptionOffer.setVisibility(View.VISIBLE);
        ToastUtils.show(getActivity(), R.string.purchase_processing, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError() {
        progressBarSubscriptionOffer.setVisibility(View.GONE);
        // Errors use LENGTH_LONG and stay on screen longer than the progress message.
        ToastUtils.show(getActivity(), R.string.purchase_error, Toast.LENGTH_LONG);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        showLoadError();
    }
}
