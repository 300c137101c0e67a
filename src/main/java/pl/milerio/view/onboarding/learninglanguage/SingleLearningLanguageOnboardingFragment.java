/*
 * Onboarding fragment that hides its content behind a progress bar, fetches the language list from
 * the API and fills the spinner with the language names. Each of the three level buttons saves the
 * selected language, paired with the device language, together with the level, then asks
 * MainActivity to show the premium offer. The languages list and the spinner share positions,
 * which is how a selection maps back to its model.
 */
package pl.milerio.view.onboarding.learninglanguage;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.network.ApiClient;
import app.network.RequestCallback;

import butterknife.BindView;
import butterknife.OnClick;

import mvp.BaseMvpFragment;
import mvp.BasePresenter;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.ApiService;
import pl.milerio.connection.model.LanguageModel;
import pl.milerio.utils.LanguageSettings;
import pl.milerio.view.main.MainActivity;

import retrofit2.Call;

/**
 * First run: the language to learn, from the API, and a level. Both are saved and MainActivity
 * goes on to the premium offer.
 */
public class SingleLearningLanguageOnboardingFragment extends BaseMvpFragment<BasePresenter> {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.spinnerMyLanguage) Spinner spinnerMyLanguage;
    @BindView(R.id.content_group) Group contentGroup;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.cl_base) ConstraintLayout clBase;

    /**
     * Null until the request succeeds; its order matches the spinner adapter's, so a selected
     * position indexes straight into it.
     */
    private List<LanguageModel> languages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onboarding_learning_language;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Content is hidden and the progress bar shown until the list arrives; only onSuccess
        // reverses this.
        contentGroup.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new ApiClient(getContext()).createRequest(new RequestCallback() {
            @Override
            public Call createCall(Object service) {
                return ((ApiService) service).getLanguages();
            }

            @Override
            public void onSuccess(Object data) {
                // A null spinner means the bound views are no longer there, so the response is
                // dropped without touching them.
                if (spinnerMyLanguage == null) return;
                languages = (List<LanguageModel>) data;
                List<String> names = new ArrayList<>();
                // Names are copied in list order, which keeps adapter position i equal to index i
                // in languages.
                for (LanguageModel language : languages) {
                    names.add(language.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerMyLanguage.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                contentGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkError() {
                onError(new IOException("Network error"));
            }

            @Override
            public void onError(Exception exception) {
                // Errors are only reported while the fragment still has an activity.
                if (getActivity() != null) showLoadError();
            }
        }, ApiService.class);
    }

    @OnClick(R.id.btBeginnerLevel)
    public void btnBeginnerLevelClick() {
        saveLevel("beginner");
    }

    @OnClick(R.id.btIntermediateLevel)
    public void btnIntermediateLevelClick() {
        saveLevel("intermediate");
    }

    @OnClick(R.id.btAdvancedLevel)
    public void btnAdvancedLevelClick() {
        saveLevel("advanced");
    }

    /**
     * The pair is the chosen language, then "=", then the device's, e.g. "es=en".
     */
    private void saveLevel(String level) {
        // Before the list has loaded there is nothing to pair with, so a level tap does nothing.
        if (languages == null) {
            return;
        }
        LanguageModel language = languages.get(spinnerMyLanguage.getSelectedItemPosition());
        LanguageSettings settings = MilerioApplication.getInstance().getLanguageSettings();
        // Locale.getDefault().getLanguage() supplies the right-hand code, so the same choice
        // yields a different pair on a device set to another language.
        settings.setLanguagePair(language.getCode() + "=" + Locale.getDefault().getLanguage());
        settings.setLevel(level);
        ((MainActivity) getActivity()).showPremium();
    }
}
