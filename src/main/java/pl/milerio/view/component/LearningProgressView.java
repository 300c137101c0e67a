/*
 * A frame that, when built from XML, inflates its progress layout into itself and binds four
 * colour segments, a lock icon with its card, and a count label to fields. The constructor only
 * binds them and sets no values or visibility.
 */
package pl.milerio.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.milerio.R;

/**
 * A bar of coloured progress parts with a lock and a count.
 */
public class LearningProgressView extends FrameLayout {

    @BindView(R.id.v_color_blue) View colorBlue;
    @BindView(R.id.v_color_gray) View colorGray;
    @BindView(R.id.v_color_green) View colorGreen;
    @BindView(R.id.v_color_yellow) View colorYellow;
    @BindView(R.id.iv_lock) ImageView ivLock;
    @BindView(R.id.cv_lock) CardView cvLock;
    @BindView(R.id.tv_count) TextView tvCount;

    public LearningProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding runs after inflation so each @BindView field refers to a child that was just
        // added to this frame.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_learning_progress, this, true));
    }
}
