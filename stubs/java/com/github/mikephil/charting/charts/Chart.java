// Stand-in for MPAndroidChart's Chart: a plain view that keeps the data it is given and
// animates its drawing upwards. Touch, highlighting, legend and description are not rebuilt.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.#");
    /** How much of each value is drawn, from 0 to 1; animateY raises it. */
    protected float phaseY = 1f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The data is read afresh each time the chart draws, so this only redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, null);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing);
    }

    private void animate(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(Easing.interpolator(easing));
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** A paint for the values drawn on the chart, styled by the data. */
    protected Paint valuePaint(ChartData chartData) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(chartData.getValueTextColor());
        paint.setTextSize(dp(chartData.getValueTextSize()));
        paint.setTypeface(chartData.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** The text of a value: the data's formatter's, or the value with up to one decimal. */
    protected String formatValue(ChartData chartData, float value, Entry entry, int dataSetIndex) {
        IValueFormatter formatter = chartData.getValueFormatter();
        return formatter != null
                ? formatter.getFormattedValue(value, entry, dataSetIndex, viewPortHandler)
                : defaultFormat.format(value);
    }
}
