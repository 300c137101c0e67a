package pl.milerio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public final class UiUtils {

    private UiUtils() {
    }

    /**
     * A transparent status bar lets the content show behind it; light system bars get dark icons.
     */
    public static void setupSystemBars(Activity activity, boolean transparentStatusBar, boolean lightSystemBars) {
        if (transparentStatusBar) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View decorView = activity.getWindow().getDecorView();
        int lightFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(lightSystemBars ? flags | lightFlags : flags & ~lightFlags);
    }

    /**
     * Gives spaceTop the height of the status bar that the view is laid out under.
     */
    public static void applyStatusBarSpace(View view, Space spaceTop) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            spaceTop.getLayoutParams().height = insets.getSystemWindowInsetTop();
            spaceTop.requestLayout();
            return insets;
        });
    }

    public static void setBadge(Context context, TextView badge, String text) {
        badge.setText(text);
        badge.setVisibility(View.VISIBLE);
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
