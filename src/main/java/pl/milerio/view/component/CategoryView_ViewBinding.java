/*
 * Looks up each CategoryView child by id and stores it in the matching field, throwing with a
 * message naming the field when a view is missing or has another type. It also routes clicks on
 * the audio row to onClAudioClick. unbind clears every field and that listener, and is valid only
 * once.
 */
package pl.milerio.view.component;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import pl.milerio.R;

public class CategoryView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second call.
   */
  private CategoryView target;

  /**
   * Held only so unbind can detach the click listener it installed.
   */
  private View clAudioView;

  @UiThread
  public CategoryView_ViewBinding(CategoryView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.tvFlashcardsRemaining = Utils.findRequiredViewAsType(source, R.id.tv_flashcards_study_today, "field 'tvFlashcardsRemaining'", TextView.class);
    target.ivFlashcardsRectangle = Utils.findRequiredViewAsType(source, R.id.iv_flashcards_study_today_rectangle, "field 'ivFlashcardsRectangle'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.cl_audio, "field 'clAudio' and method 'onClAudioClick'");
    target.clAudio = Utils.castView(view, R.id.cl_audio, "field 'clAudio'", ConstraintLayout.class);
    clAudioView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // click, so a double tap calls onClAudioClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClAudioClick(p0);
      }
    });
    target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tvStudy'", TextView.class);
    target.cardStudy = Utils.findRequiredViewAsType(source, R.id.card_study, "field 'cardStudy'", MaterialCardView.class);
    target.ivConfetti = Utils.findRequiredViewAsType(source, R.id.iv_confetti, "field 'ivConfetti'", ImageView.class);
    target.groupStandard = Utils.findRequiredViewAsType(source, R.id.group_standard, "field 'groupStandard'", Group.class);
    target.groupDone = Utils.findRequiredViewAsType(source, R.id.group_done, "field 'groupDone'", Group.class);
  }

  @Override
  public void unbind() {
    CategoryView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAudio = null;
    target.ibPlay = null;
    target.tvFlashcardsRemaining = null;
    target.ivFlashcardsRectangle = null;
    target.ivThumb = null;
    target.ivCheck = null;
    target.clAudio = null;
    target.tvStudy = null;
    target.cardStudy = null;
    target.ivConfetti = null;
    target.groupStandard = null;
    target.groupDone = null;

    // Removing the listener drops the anonymous class's reference to the target view.
    clAudioView.setOnClickListener(null);
    clAudioView = null;
  }
}
