/*
 * Draws a thin horizontal bar filled in proportion to progress/max. The whole-number percentage
 * text sits right after the filled part, and the grey remainder follows the text. setMax and
 * setProgress keep progress within 0..max and ask for a redraw. onMeasure asks for a height that
 * fits the taller of bar and text, and onDraw lays the three pieces out left to right inside the
 * padding.
 */
package cn.calvito.common.softwareota.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage drawn between the reached and the unreached part.
 */
public class NumberProgressBar extends View {
    /**
     * Stays above zero because setMax ignores values of 0 or less, so the divisions in onDraw
     * never divide by zero.
     */
    private int max = 100;
    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Bar height and gaps are in dp and text size in sp, converted to pixels; at density 2 the
        // bar is 5px high and each gap is 6px.
        barHeight = 2.5f * density;
        textOffset = 3f * density;
        reachedPaint.setColor(Color.rgb(0x2E, 0x86, 0xDE));
        unreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        textPaint.setColor(Color.rgb(0x2E, 0x86, 0xDE));
        textPaint.setTextSize(12f * scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            if (progress > max) {
                progress = max;
            }
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamped to the range: with max 100, setProgress(150) stores 100 and setProgress(-5)
        // stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer math truncates, so progress 1 of max 3 shows 33%.
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // This is the bar width left after reserving the text and a gap on each side, and the
        // filled part scales it. With 200px available and progress 50 of 100, the filled part ends
        // 100px past left.
        float available = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + Math.max(0f, available) * progress / max;
        float top = centerY - barHeight / 2f;
        float bottom = centerY + barHeight / 2f;
        if (progress > 0) {
            canvas.drawRect(left, top, reachedEnd, bottom, reachedPaint);
        }
        // At zero progress no filled part is drawn and the text starts at the left edge.
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // Skips the grey part when the text already reaches the right edge.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, top, right, bottom, unreachedPaint);
        }
    }
}
