/*
 * A card view that inflates R.layout.view_category into itself and binds its child views with
 * ButterKnife. It shows a category's title and thumbnail, a badge with the number of flashcards
 * left, an audio row and a study card. init seeds the title, icon, badge text and count tag from
 * XML attributes. updateState then switches between the standard look and a goal-done look with
 * confetti, recoloring and a different card margin. The count lives both as badge text and as the
 * badge's view tag, and a zero count greys out and disables the audio row. An optional
 * PlayerManager plays on taps of the audio row and is released when replaced or when the view
 * leaves the window.
 */
package pl.milerio.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;

import java.util.Locale;

import pl.milerio.R;

public class CategoryView extends RelativeLayout {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_audio) TextView tvAudio;
    @BindView(R.id.ib_play) ImageButton ibPlay;
    @BindView(R.id.tv_flashcards_study_today) TextView tvFlashcardsRemaining;
    @BindView(R.id.iv_flashcards_study_today_rectangle) ImageView ivFlashcardsRectangle;
    @BindView(R.id.iv_thumb) ImageView ivThumb;
    @BindView(R.id.iv_check) ImageView ivCheck;
    @BindView(R.id.cl_audio) ConstraintLayout clAudio;
    @BindView(R.id.tv_study) TextView tvStudy;
    @BindView(R.id.card_study) MaterialCardView cardStudy;
    @BindView(R.id.iv_confetti) ImageView ivConfetti;
    @BindView(R.id.group_standard) Group groupStandard;
    @BindView(R.id.group_done) Group groupDone;

    /**
     * Label from the cvLabel attribute, kept so the standard state can restore it after the
     * goal-achieved text has replaced it; null when the attribute is absent.
     */
    private String title;
    /**
     * Icon resource from cvIcon, 0 meaning no icon, reapplied whenever updateState shows the
     * standard state.
     */
    private int thumbResId;
    /**
     * May be null, in which case playAudio and detaching do nothing with it.
     */
    private PlayerManager playerManager;

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reflects the state setPlayEnabled last set, which setCount ties to the count being nonzero.
     */
    public boolean isAudioEnabled() {
        return clAudio.isEnabled();
    }

    public void playAudio() {
        if (playerManager != null) {
            playerManager.play();
        }
    }

    /**
     * Clearing clickable here does not survive a later setOnActionClickListener, because
     * View.setOnClickListener makes a view clickable again.
     */
    public void hideStudyUi() {
        tvFlashcardsRemaining.setVisibility(GONE);
        ivFlashcardsRectangle.setVisibility(GONE);
        tvStudy.setVisibility(GONE);
        cardStudy.setClickable(false);
    }

    /**
     * For example, updateState(0, false) shows "0", disables audio, shows the standard group,
     * restores title and icon and applies the normal margin. updateState(5, true) enables audio
     * and shows the check, confetti, done group, aqua card, orange goal title and confetti margin.
     */
    public void updateState(int flashcardsRemaining, boolean isDailyCourseGoalDone) {
        setCount(flashcardsRemaining);
        ivCheck.setVisibility(isDailyCourseGoalDone
                ? VISIBLE
                : GONE);
        setPlayEnabled(flashcardsRemaining != 0);
        ivConfetti.setVisibility(isDailyCourseGoalDone
                ? VISIBLE
                : GONE);
        groupDone.setVisibility(isDailyCourseGoalDone
                ? VISIBLE
                : GONE);
        groupStandard.setVisibility(isDailyCourseGoalDone
                ? GONE
                : VISIBLE);
        cardStudy.setCardBackgroundColor(ContextCompat.getColor(getContext(), isDailyCourseGoalDone
                ? R.color.dila_aqua_50
                : R.color.dila_card));
        groupStandard.setVisibility(isDailyCourseGoalDone
                ? GONE
                : VISIBLE);
        if (isDailyCourseGoalDone) {
            tvTitle.setText(R.string.courses_goal_achieved);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dila_orange_default));
            // The cast requires the card's parent in the layout to be a ConstraintLayout; the new
            // top margin applies only once setLayoutParams requests a layout.
            MarginLayoutParams params = (ConstraintLayout.LayoutParams) cardStudy.getLayoutParams();
            params.topMargin = (int) getContext().getResources().getDimension(R.dimen.margin_confetti_card_courses);
            cardStudy.setLayoutParams(params);
        } else {
            // With no cvLabel the title keeps its current text, which can still be the
            // goal-achieved text from an earlier call.
            if (title != null) {
                tvTitle.setText(title);
            }
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dila_primary_text));
            if (thumbResId != 0) {
                ivThumb.setImageResource(thumbResId);
            }
            MarginLayoutParams params = (ConstraintLayout.LayoutParams) cardStudy.getLayoutParams();
            params.topMargin = (int) getContext().getResources().getDimension(R.dimen.margin_normal_card_courses);
            cardStudy.setLayoutParams(params);
        }
    }

    /**
     * Greys or restores the study side: the badge, card, study label, rectangle tint and badge
     * circle.
     */
    @Override
    public void setEnabled(boolean enabled) {
        tvFlashcardsRemaining.setEnabled(enabled);
        cardStudy.setEnabled(enabled);
        tvStudy.setEnabled(enabled);
        tvStudy.setTextColor(ContextCompat.getColor(getContext(), enabled
                ? R.color.dila_primary_text
                : R.color.dila_grey_300));
        ivFlashcardsRectangle.setColorFilter(ContextCompat.getColor(getContext(), enabled
                ? android.R.color.transparent
                : R.color.dila_grey_300));
        tvFlashcardsRemaining.setBackgroundResource(enabled
                ? R.drawable.ic_circle_active
                : R.drawable.ic_circle_disabled);

        // isShown is false when the done group or any ancestor is not visible, so the title
        // follows this flag only then and keeps its goal-achieved look otherwise.
        if (!groupDone.isShown()) {
            tvTitle.setEnabled(enabled);
        }
    }

    public void setOnActionClickListener(OnClickListener listener) {
        cardStudy.setOnClickListener(listener);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * The int tag lets getCount avoid parsing locale-formatted digits; setCount(12) shows "12",
     * tags 12 and enables audio, while setCount(0) disables it.
     */
    public void setCount(int count) {
        tvFlashcardsRemaining.setText(String.format(Locale.getDefault(), "%d", count));
        tvFlashcardsRemaining.setTag(count);
        setPlayEnabled(count != 0);
    }

    /**
     * Empty badge text yields 0. Otherwise the result is the tag, which init sets from cvItemCount
     * (default 0) and setCount overwrites; text from cvItemCountText is never parsed.
     */
    public int getCount() {
        return TextUtils.isEmpty(tvFlashcardsRemaining.getText())
                ? 0
                : (int) tvFlashcardsRemaining.getTag();
    }

    public View getTapTargetSoundView() {
        return clAudio;
    }

    public View getTapTargetStudyView() {
        return tvStudy;
    }

    public void setAdditionalText(@StringRes int textRes) {
        tvStudy.setText(textRes);
    }

    public void setPlayEnabled(boolean isEnabled) {
        clAudio.setEnabled(isEnabled);
        tvAudio.setTextColor(ContextCompat.getColor(getContext(), isEnabled
                ? R.color.dila_primary_text
                : R.color.dila_grey_300));
        ibPlay.setColorFilter(ContextCompat.getColor(getContext(), isEnabled
                ? R.color.dila_primary_text
                : R.color.dila_grey_300));

        // The title follows the audio state only while the study label is not shown, as after
        // hideStudyUi.
        if (!tvStudy.isShown()) {
            tvTitle.setEnabled(isEnabled);
        }
    }

    /**
     * Wired to the audio row's click by CategoryView_ViewBinding.
     */
    @OnClick(R.id.cl_audio)
    public void onClAudioClick(View view) {
        playAudio();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playerManager != null) {
            playerManager.release();
        }
    }

    /**
     * Releasing the old manager first means at most one is held; passing null just releases the
     * current one.
     */
    public void setPlayerManager(PlayerManager playerManager) {
        if (this.playerManager != null) {
            this.playerManager.release();
        }
        this.playerManager = playerManager;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's children to this view, so ButterKnife
        // binds against this view itself.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_category, this, true));
        // attrs is null when the view is built in code; title and thumbResId then stay null and 0.
        if (attrs != null) {
            // The TypedArray must be recycled.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CategoryView, 0, 0);
            title = attributes.getString(R.styleable.CategoryView_cvLabel);
            if (title != null) {
                tvTitle.setText(title);
            }
            // Shown verbatim and makes the badge visible, but leaves the tag untouched.
            String text = attributes.getString(R.styleable.CategoryView_cvItemCountText);
            if (text != null) {
                tvFlashcardsRemaining.setText(text);
                tvFlashcardsRemaining.setVisibility(VISIBLE);
            }
            thumbResId = attributes.getResourceId(R.styleable.CategoryView_cvIcon, 0);
            if (thumbResId != 0) {
                ivThumb.setImageResource(thumbResId);
            }
            // The tag is set even when no count text is given; getCount still returns 0 while the
            // text is empty.
            int flashcardsCount = attributes.getInt(R.styleable.CategoryView_cvItemCount, 0);
            tvFlashcardsRemaining.setTag(flashcardsCount);
            attributes.recycle();
        }
    }
}
