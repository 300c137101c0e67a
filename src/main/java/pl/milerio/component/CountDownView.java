/*
 * A text view that counts down. start shows the time left at once, then an Android CountDownTimer
 * rewrites it about every second until it reads zero.
 */
package pl.milerio.component;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss, counting down each second.
 */
public class CountDownView extends AppCompatTextView {

    private CountDownTimer timer;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A negative time, a date already past, shows 00:00:00.
     */
    public void start(long millis) {
        // Cancelling the previous timer keeps two timers from writing the text in turn.
        if (timer != null) {
            timer.cancel();
        }
        long left = Math.max(0, millis);
        show(left);
        // Ticks every 1000 ms; with left at 0 the timer goes straight to onFinish.
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        // Example: 3723500 ms is 3723 s, shown as 01:02:03. Hours do not wrap at 24, so 90000 s
        // shows 25:00:00.
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
