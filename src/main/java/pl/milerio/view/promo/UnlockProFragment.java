/*
 * Offers two ways to unlock premium features: watching a rewarded ad loaded through Google Mobile
 * Ads, or opening PremiumActivity to buy. Clicking unlock shows a progress bar, loads an ad and
 * shows it as soon as it loads; earning the reward finishes the activity with RESULT_OK. The ad
 * callbacks arrive asynchronously, so each checks that the fragment is still attached, and
 * rewardedAd holds the loaded ad from load until dismissal.
 */
package pl.milerio.view.promo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pl.milerio.R;
import butterknife.OnClick;

import offer.UnlockProPresenter;
import offer.UnlockProView;

import pl.milerio.utils.AdUtils;
import pl.milerio.utils.AnalyticsUtils;
import pl.milerio.utils.AnalyticsUtils.AnalyticsAction;
import pl.milerio.utils.AnalyticsUtils.AnalyticsScreen;
import pl.milerio.utils.UiUtils;
import pl.milerio.view.premium.PremiumActivity;

public class UnlockProFragment extends OfferFragment<UnlockProPresenter> implements UnlockProView {
    private static final String TAG = UnlockProFragment.class.getSimpleName();
    @BindView(R.id.bt_unlock)
    public Button btUnlock;
    @BindView(R.id.bt_buy)
    public Button btBuy;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_promo)
    TextView tvPromo;
    @BindView(R.id.bt_close)
    ImageButton btClose;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.space_top)
    Space spaceTop;

    /**
     * Set in onAdLoaded and cleared when the ad is dismissed; null while no ad is loaded.
     */
    private RewardedAd rewardedAd;

    /**
     * Sets an empty arguments bundle, so getArguments is non-null for this fragment.
     */
    public static UnlockProFragment newInstance() {
        Bundle bundle = new Bundle();
        UnlockProFragment fragment = new UnlockProFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unlock_pro;
    }

    @Override
    public void initViews(final View view, final Bundle savedInstanceState) {
        UiUtils.applyStatusBarSpace(view, spaceTop);

        ivLangAccent.setImageResource(getLangAccentRes());

        AnalyticsUtils.logEvent(
                AnalyticsScreen.UNLOCK_PREMIUM,
                AnalyticsAction.SHOW,
                "Unlock premium",
                "unlock_premium_show_unlock_premium",
                null);

        // When promo2 is empty the text view keeps the text from its layout.
        String promo1 = getString(R.string.unlock_pro_promo_1);
        String promo2 = getString(R.string.unlock_pro_promo_2);
        if (promo2.length() > 0) {
            // For promo1 "Get" and promo2 "Pro" the text is "Get Pro" and the span covers indices
            // 3 to 7, which are the space and "Pro".
            String promoText = promo1 + ' ' + promo2;
            SpannableString spannableString = new SpannableString(promoText);
            // Only the second part of the promo text is coloured
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.promo_highlight)), promo1.length(), spannableString.length(), 0);
            tvPromo.setText(spannableString);
        }
    }

    @Override
    protected UnlockProPresenter createPresenter() {
        return new UnlockProPresenter(this);
    }

    @OnClick(R.id.bt_buy)
    public void onClickBtBuy(View btBuy) {
        AnalyticsUtils.logEvent(
                AnalyticsScreen.UNLOCK_PREMIUM,
                AnalyticsAction.CLICK,
                "Buy premium",
                "unlock_premium_click_buy_premium",
                null);

        // Starts the purchase screen, then finishes this one so that going back from it does not
        // return here.
        startActivity(new PremiumActivity.IntentBuilder(getContext()));
        getActivity().finish();
    }

    @OnClick(R.id.bt_close)
    public void onClickBtClose(View btClose) {
        // Closes without setting a result.
        getActivity().finish();
    }

    @OnClick(R.id.bt_unlock)
    public void onClickBtUnlock(View btUnlock) {
        AnalyticsUtils.logEvent(
                AnalyticsScreen.UNLOCK_PREMIUM,
                AnalyticsAction.CLICK,
                "Watch ad",
                "unlock_premium_click_watch_ad",
                null);

        // INVISIBLE keeps the button's space in the layout, so the spinner takes its place without
        // shifting other views; both switch back once the ad is on screen.
        progressBar.setVisibility(View.VISIBLE);
        btUnlock.setVisibility(View.INVISIBLE);

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // Built before loading and attached only once an ad arrives.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Drops the shown ad; a rewarded ad is shown once, so the next unlock click loads
                // a new one.
                rewardedAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The views may already be null if the bindings were cleared while the ad was
                // loading.
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (btUnlock != null) {
                    btUnlock.setVisibility(View.VISIBLE);
                }
            }
        };

        // The ad unit id comes from AdUtils for this context; each click sends a fresh load
        // request.
        RewardedAd.load(getContext(),
                AdUtils.getRewardedAdUnitId(getContext()),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The callback can arrive after the fragment has left its activity, in
                        // which case nothing is shown or finished.
                        if (getActivity() != null) {
                            Log.e(TAG, "Ad failed to load:" + loadAdError.getCode() + " response info:" + loadAdError.getResponseInfo());
                            Toast.makeText(getContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                            // The screen closes with RESULT_OK even when no ad could be loaded
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd _rewardedAd) {
                        super.onAdLoaded(_rewardedAd);
                        // A detached fragment neither stores nor shows the loaded ad.
                        if (getActivity() == null) return;
                        rewardedAd = _rewardedAd;
                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);

                        // The ad is shown right after loading, with no second click needed.
                        rewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Finishing with RESULT_OK ends the unlock flow once the reward is
                                // granted.
                                if (getActivity() != null) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                }
        );
    }
}
