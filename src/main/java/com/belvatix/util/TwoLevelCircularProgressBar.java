/*
 * setProgressValue clamps the value, stores it and asks for a redraw from any thread. onDraw then
 * paints a full grey ring, with a blue arc over it. The arc runs clockwise from the top and sweeps
 * 3.6° per point of progress. Both strokes are 8 dp wide. The ring fits the top-left square whose
 * side is the smaller of width and height.
 */
package com.belvatix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring in two levels: a light full circle under an arc that fills with the progress (0 to 100).
 */
public class TwoLevelCircularProgressBar extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The field is volatile because it is written from any thread and read in onDraw on the UI
     * thread.
     */
    private volatile int progress = 0;

    public TwoLevelCircularProgressBar(Context context) {
        this(context, null);
    }

    public TwoLevelCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 8 dp in pixels; e.g. a density of 2 gives a 16 px stroke.
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /**
     * May be called from any thread.
     */
    public void setProgressValue(int progress) {
        // The value is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // postInvalidate, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke, centred on its edge, is not clipped;
        // e.g. a 200 px view with a 16 px stroke gives an oval from 8 to 192.
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 starts the arc at 12 o'clock; e.g. progress 25 sweeps 90°.
        canvas.drawArc(oval, -90, progress * 360f / 100, false, progressPaint);
    }
}
