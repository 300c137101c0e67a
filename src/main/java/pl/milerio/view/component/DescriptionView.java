/*
 * Inflates a one-row layout into this frame, binds its text, container and check icon, and fills
 * them once in the constructor from the arguments; nothing in the class changes them afterwards.
 */
package pl.milerio.view.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.milerio.R;

/**
 * One checked row of the premium description.
 */
public class DescriptionView extends FrameLayout {

    @BindView(R.id.tv_text) TextView tvText;
    @BindView(R.id.ll_description) LinearLayout linearLayout;
    @BindView(R.id.iv_check) ImageView ivCheck;

    /**
     * A textColor or checkRes of -1 keeps the layout's own.
     */
    public DescriptionView(Context context, String text, int textColor, int checkRes, @FontRes int fontRes) {
        super(context);
        // With attachToRoot true, inflate adds the layout's views as children of this frame and
        // returns the frame, so binding fills the three fields that the lines below depend on.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_description, this, true));
        tvText.setText(text);
        // The font is always applied; only the colour and the icon have the -1 escape.
        tvText.setTypeface(ResourcesCompat.getFont(context, fontRes));
        if (textColor != -1) {
            tvText.setTextColor(textColor);
        }
        if (checkRes != -1) {
            ivCheck.setImageResource(checkRes);
        }
    }
}
