/*
 * Bundles a TextPaint preset to text size 10 with a static slot that holds one value per thread.
 */
package app.compress;

import android.text.TextPaint;

public final class TextPaintHolder {
    public static final ThreadLocal<Object> threadLocalValue = new ThreadLocal<>();
    public final TextPaint textPaint;

    public TextPaintHolder() {
        TextPaint paint = new TextPaint();
        this.textPaint = paint;
        paint.setTextSize(10f);
    }
}
