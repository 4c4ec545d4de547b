/*
 * Draws a green tick that scales with the view. It is one round-capped stroke through three
 * points, placed as fractions of the width and height and recomputed on every draw.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A green tick (a hook) drawn over the whole view: the pull-to-refresh header shows it when a
 * refresh has succeeded.
 */
public class Hook extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public Hook(Context context) {
        this(context, null);
    }

    public Hook(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2E9E4F"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The stroke is a tenth of the shorter side but at least 2 px; a 100×60 view gets 6 px.
        paint.setStrokeWidth(Math.max(2f, Math.min(w, h) / 10));
        // The Path is reused across draws, so reset drops the previous frame's lines before new
        // ones are added.
        path.reset();
        path.moveTo(w * 0.2f, h * 0.5f);
        path.lineTo(w * 0.42f, h * 0.72f);
        path.lineTo(w * 0.8f, h * 0.3f);
        canvas.drawPath(path, paint);
    }
}
