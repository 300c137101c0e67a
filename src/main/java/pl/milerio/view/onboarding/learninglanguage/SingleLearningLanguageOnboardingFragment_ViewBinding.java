/*
 * Connects the learning-language onboarding fragment to its layout. The constructor looks up each
 * required view in the source view and assigns it to the fragment's fields. It also attaches
 * debounced click listeners that call the fragment's beginner, intermediate and advanced handlers.
 * The three button views are kept here, not on the fragment, so that unbind can detach their
 * listeners. unbind clears the fragment fields and listeners and may run only once per binding.
 */
package pl.milerio.view.onboarding.learninglanguage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.milerio.R;

public class SingleLearningLanguageOnboardingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private SingleLearningLanguageOnboardingFragment target;

  /**
   * Kept only so unbind can remove this button's listener; the fragment has no field for it.
   */
  private View btBeginnerLevelView;

  private View btIntermediateLevelView;

  private View btAdvancedLevelView;

  @UiThread
  public SingleLearningLanguageOnboardingFragment_ViewBinding(
      final SingleLearningLanguageOnboardingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerMyLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerMyLanguage, "field 'spinnerMyLanguage'", Spinner.class);
    target.contentGroup = Utils.findRequiredViewAsType(source, R.id.content_group, "field 'contentGroup'", Group.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.clBase = Utils.findRequiredViewAsType(source, R.id.cl_base, "field 'clBase'", ConstraintLayout.class);
    // Looked up as a plain View because only its click is bound, not a fragment field.
    view = Utils.findRequiredView(source, R.id.btBeginnerLevel, "method 'btnBeginnerLevelClick'");
    btBeginnerLevelView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnBeginnerLevelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btIntermediateLevel, "method 'btnIntermediateLevelClick'");
    btIntermediateLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIntermediateLevelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btAdvancedLevel, "method 'btnAdvancedLevelClick'");
    btAdvancedLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnAdvancedLevelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SingleLearningLanguageOnboardingFragment target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spinnerMyLanguage = null;
    target.contentGroup = null;
    target.progressBar = null;
    target.clBase = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    btBeginnerLevelView.setOnClickListener(null);
    btBeginnerLevelView = null;
    btIntermediateLevelView.setOnClickListener(null);
    btIntermediateLevelView = null;
    btAdvancedLevelView.setOnClickListener(null);
    btAdvancedLevelView = null;
  }
}
