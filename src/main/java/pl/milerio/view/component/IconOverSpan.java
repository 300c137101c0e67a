/*
 * A text span that draws its text in a fixed color and paints an icon whose left edge is at the
 * text's x and whose top is the line top shifted by verticalOffset. getSize reports the wider of
 * the text and the icon. It also lowers the line's top metric so the icon fits above the ascent.
 */
package pl.milerio.view.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class IconOverSpan extends ReplacementSpan {

    private Drawable icon;
    private final int textColor;
    private final int verticalOffset;

    public IconOverSpan(Drawable drawable, int textColor, int verticalOffset) {
        icon = drawable;
        this.textColor = textColor;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Log.d("IconOverSpan", "draw(), x = " + x + ", top = " + top + ", y = " + y + ", bottom = " + bottom);
        // The offset moves only the icon; the text stays on baseline y.
        top += verticalOffset;
        // This changes the color of the Paint passed in.
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);

        icon.setBounds((int) x, top, (int) x + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
        icon.draw(canvas);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // raise the top of the line so the icon fits above the text
        if (fm != null) {
            int iconHeight = icon.getIntrinsicHeight();
            // Example: top -30, ascent -25, icon 20 high: 30 - 25 = 5 < 20, so top becomes -25 -
            // 20 = -45; an existing gap of 20 or more is left alone.
            if (-fm.top + fm.ascent < iconHeight) {
                fm.top = fm.ascent - iconHeight;
            }
        }

        int textWidth = (int) Math.ceil(paint.measureText(text, start, end));
        int iconWidth = icon.getIntrinsicWidth();

        Log.d("IconOverSpan", "getSize(), returning " + textWidth + ", fm = " + fm);

        // A narrow word under a wide icon takes the icon's width, so following text does not
        // overlap it.
        return Math.max(textWidth, iconWidth);
    }
}
