/*
 * Chooses the first fragment for the shared container: the onboarding fragment while no language
 * pair is stored, otherwise PremiumFragment with false. The onboarding fragment calls showPremium
 * when it is done, and that call replaces it.
 */
package pl.milerio.view.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import resources.styleable.BaseActivity;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;
import pl.milerio.view.onboarding.learninglanguage.SingleLearningLanguageOnboardingFragment;
import pl.milerio.view.premium.PremiumFragment;

/**
 * The launcher: onboarding until a language pair is saved, then the premium offer.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_boilerplate;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // On re-creation the fragment manager already restores the fragment that was shown;
        // replacing it again would discard that state.
        if (savedInstanceState != null) {
            return;
        }
        if (MilerioApplication.getInstance().getLanguageSettings().getLanguagePair() == null) {
            showFragment(new SingleLearningLanguageOnboardingFragment());
        } else {
            showPremium();
        }
    }

    public void showPremium() {
        showFragment(PremiumFragment.newInstance(false));
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
