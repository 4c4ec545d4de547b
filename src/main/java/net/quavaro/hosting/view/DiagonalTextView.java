package net.quavaro.hosting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A corner badge: the text is drawn on a red band turned 45 degrees clockwise through the middle
 * of the view, so a square view in the top-right corner of a cell shows a diagonal ribbon.
 */
public class DiagonalTextView extends TextView {

    private Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiagonalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.parseColor("#E53935"));
        setTextColor(Color.WHITE);
        setGravity(android.view.Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.save();
        canvas.rotate(45, w / 2, h / 2);
        float band = getTextSize() * 1.6f;
        canvas.drawRect(-w, h / 2 - band / 2, 2 * w, h / 2 + band / 2, bandPaint);
        super.onDraw(canvas);
        canvas.restore();
    }
}
