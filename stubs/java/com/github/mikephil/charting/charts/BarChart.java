// Stand-in for MPAndroidChart's BarChart: no renderer is rebuilt. This plain view keeps its
// BarData and draws plain bars, their values, the axis lines and one x label per bar or group.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat axisFormat = new DecimalFormat("###,###,##0.#");

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getBarData() {
        return getData();
    }

    /** Values go above their bars (true) or just inside their tops (false). */
    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    /** Bars are drawn without shadows. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Bars are not highlighted. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /** See BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        getData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        if (data == null || data.getDataSetCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        XAxis xAxis = getXAxis();
        YAxis yAxis = getAxisLeft();
        Paint valuePaint = valuePaint(data);
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(dp(10));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(xAxis.getTypeface());

        // Ranges: x from the bars' edges, y from zero or the lowest value to the highest plus
        // the axis's room on top; a minimum or maximum set on an axis wins.
        float barWidth = data.getBarWidth();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        int entries = 0;
        for (int j = 0; j < data.getDataSetCount(); j++) {
            IBarDataSet set = data.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX() - barWidth / 2f);
                maxX = Math.max(maxX, e.getX() + barWidth / 2f);
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                entries++;
            }
        }
        if (entries == 0) {
            return;
        }
        float xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : minX;
        float xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : maxX;
        float yMin = yAxis.getAxisMinimum() != null ? yAxis.getAxisMinimum() : minY;
        float yMax = yAxis.getAxisMaximum() != null ? yAxis.getAxisMaximum()
                : maxY + (maxY - yMin) * yAxis.getSpaceTop() / 100f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        float left = getPaddingLeft() + dp(4);
        float right = getWidth() - getPaddingRight() - dp(4);
        float top = getPaddingTop() + valuePaint.getTextSize() + dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom -= labelPaint.getTextSize() + dp(4);
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);
        float base = Math.min(Math.max(0f, yMin), yMax);
        float baseY = bottom - (base - yMin) * yScale;
        // Values show while the entry count is at most this limit, with no zoom factor.
        // MPAndroidChart's BarChart draws them only while the count is below the limit times the
        // current zoom scale.
        boolean drawValues = entries <= getMaxVisibleValueCount();

        for (int j = 0; j < data.getDataSetCount(); j++) {
            IBarDataSet set = data.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = left + (e.getX() - xMin) * xScale;
                float value = base + (e.getY() - base) * phaseY;
                float barY = bottom - (value - yMin) * yScale;
                paint.setColor(set.getColor(i));
                canvas.drawRect(cx - barWidth / 2f * xScale, Math.min(barY, baseY),
                        cx + barWidth / 2f * xScale, Math.max(barY, baseY), paint);
                if (drawValues) {
                    String text = formatValue(data, e.getY(), e, j);
                    if (text != null) {
                        float ty = drawValueAboveBar ? Math.min(barY, baseY) - dp(2)
                                : Math.min(barY, baseY) + valuePaint.getTextSize();
                        canvas.drawText(text, cx, ty, valuePaint);
                    }
                }
            }
        }

        // Axis lines.
        paint.setColor(0xFF888888);
        if (xAxis.isEnabled()) {
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (yAxis.isEnabled()) {
            paint.setStrokeWidth(dp(yAxis.getAxisLineWidth()));
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (getAxisRight().isEnabled()) {
            paint.setStrokeWidth(dp(getAxisRight().getAxisLineWidth()));
            canvas.drawLine(right, top, right, bottom, paint);
        }

        // One x label per bar position, at the middle of the i-th bars of all series.
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            // Labels come one per index of the first series, each centred on the mean x of that
            // index across all series. MPAndroidChart instead spaces x labels by the axis's label
            // count and granularity, and draws grid lines, which this stub never draws.
            IBarDataSet first = data.getDataSetByIndex(0);
            for (int i = 0; i < first.getEntryCount(); i++) {
                float sum = 0f;
                int n = 0;
                for (int j = 0; j < data.getDataSetCount(); j++) {
                    IBarDataSet set = data.getDataSetByIndex(j);
                    if (i < set.getEntryCount()) {
                        sum += set.getEntryForIndex(i).getX();
                        n++;
                    }
                }
                float x = sum / n;
                String label = axisLabel(xAxis, x);
                if (label != null) {
                    canvas.drawText(label, left + (x - xMin) * xScale,
                            bottom + dp(2) + labelPaint.getTextSize(), labelPaint);
                }
            }
        }
        // The left axis labels its lowest and highest value.
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            // Only the lowest and highest values get labels here, and the right axis gets no
            // labels at all. MPAndroidChart labels several evenly spaced steps on each enabled y
            // axis.
            labelPaint.setTypeface(yAxis.getTypeface());
            labelPaint.setTextAlign(Paint.Align.LEFT);
            String low = axisLabel(yAxis, yMin);
            String high = axisLabel(yAxis, yMax);
            if (low != null) {
                canvas.drawText(low, left + dp(2), bottom - dp(2), labelPaint);
            }
            if (high != null) {
                canvas.drawText(high, left + dp(2), top + labelPaint.getTextSize(), labelPaint);
            }
        }
    }

    private String axisLabel(AxisBase axis, float value) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, axis) : axisFormat.format(value);
    }
}
