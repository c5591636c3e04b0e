/*
 * Draws an endlessly spinning arc whose length pulses: each frame both ends advance at different
 * speeds, the sweep between them is drawn, and invalidate schedules the next frame. The growing
 * flag flips at set sweep limits, while color and stroke width come from the setters.
 */
package com.cyrorio.pharmacy.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    public int color = Color.GREEN;
    public float strokeWidth;
    public final RectF arcBounds;
    public final Paint paint = new Paint();
    public boolean growing = true;
    public int headAngle = 90;
    public int startAngle = 90;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = context.getResources();
        // The default stroke is 2dp rounded to whole pixels, e.g. density 3.0 gives (int)(6.5) =
        // 6.
        this.strokeWidth = (int) (resources.getDisplayMetrics().density * 2 + 0.5f);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.arcBounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // In the layout editor the angles are reset each frame, so the preview shows a near
        // three-quarter arc.
        if (isInEditMode()) {
            this.startAngle = 0;
            this.headAngle = 270;
        }

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = getWidth() - horizontalPadding;
        int contentHeight = getHeight() - verticalPadding;
        int viewSize = Math.min(contentHeight, contentWidth);

        canvas.save();
        canvas.translate(((float) contentWidth) / 2 + getPaddingLeft(), ((float) contentHeight) / 2 + getPaddingTop());
        this.arcBounds.set(-(float) viewSize / 2, -(float) viewSize / 2, (float) viewSize / 2, (float) viewSize / 2);
        // Insetting by the stroke width keeps the thick line inside the view instead of clipping
        // it at the edges.
        this.arcBounds.inset(this.strokeWidth, this.strokeWidth);
        int color = this.color;
        paint.setColor(color);
        // head and tail move at different speeds, so the arc alternately grows and shrinks
        startAngle += growing ? 3 : 10;
        headAngle += growing ? 10 : 3;
        startAngle %= 360;
        headAngle %= 360;
        int angleDiff = headAngle - startAngle;
        // Wraps the sweep into 0..359, e.g. head 20 and start 350 give -330 + 360 = 30 degrees.
        int sweepAngle = angleDiff >= 0 ? angleDiff : angleDiff + 360;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        // While growing the sweep gains 7 degrees a frame and while shrinking it loses 7, so it
        // swings between about 10 and 270 degrees.
        if (sweepAngle >= 270) {
            growing = false;
        }
        if (sweepAngle <= 10) {
            growing = true;
        }
        canvas.restore();
        // Requesting another draw from onDraw keeps the animation running every frame, which also
        // picks up setColor without a separate invalidate.
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.paint.setStrokeWidth(strokeWidth);
    }
}
