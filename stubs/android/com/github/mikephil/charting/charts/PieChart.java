// A small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this
// project: the library is served by no registry, and the app only draws a two-slice pie with it.
// PieChart: a View that draws plain pie slices (the entries' shares of their total, in the data
// set's colours, with each slice's label and value written on it), grows them in with animateY,
// turns with a drag when rotation is on, and reports a tapped slice to its listener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final DecimalFormat plainFormat = new DecimalFormat("#,##0.0");
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float selectionShift;
    private final int touchSlop;

    private PieData data;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;
    private String noDataText = "No chart data available.";
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    /** How much of each slice is drawn, 0..1; animateY runs it up to 1. */
    private float phaseY = 1f;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float lastAngle;
    private long lastMoveTime;
    private boolean dragging;
    /** Turning speed in degrees per millisecond, kept after a drag and slowed by the friction. */
    private float angularVelocity;
    private long lastDecelerationTime;

    private final Runnable decelerate = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            long elapsed = now - lastDecelerationTime;
            lastDecelerationTime = now;
            angularVelocity *= dragDecelerationFrictionCoef;
            setRotationAngle(rotationAngle + angularVelocity * elapsed);
            if (Math.abs(angularVelocity) >= 0.001f) {
                postOnAnimation(this);
            }
        }
    };

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionShift = dp(8f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        slicePaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setColor(Color.DKGRAY);
        noDataPaint.setTextSize(dp(12f));
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Shown in place of the pie while there is no data (or the values add up to nothing). */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** Text size of the slice labels, in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    public float getEntryLabelTextSize() {
        return entryLabelTextSize;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
        invalidate();
    }

    /** When true, the values written on the slices are their percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValues() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
        invalidate();
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    /** Alpha (0..255) of the see-through ring drawn around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    /** The app sets no centre text, so with or without this nothing is written in the middle. */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** When true, dragging on the chart turns it. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /** When true, a tap selects the slice under it and reports it to the listener. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    /** How much turning speed is kept each frame after a drag ends: 0 stops at once. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /** Selects the first given slice (drawn pushed out), or none for null; the listener is not told. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    /** Grows the slices from nothing to their full size over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = total();
        if (total <= 0f) {
            float y = getHeight() / 2f - (noDataPaint.descent() + noDataPaint.ascent()) / 2f;
            canvas.drawText(noDataText, getWidth() / 2f, y, noDataPaint);
            return;
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        List<Integer> colors = data.getDataSet().getColors();
        float cx = centerX();
        float cy = centerY();
        float radius = radius();
        int selected = highlighted == null ? -1 : (int) highlighted.getX();

        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sweep(entries.get(i), total);
            float r = i == selected ? radius + selectionShift : radius;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            slicePaint.setColor(colors.get(i % colors.size()));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            start += sweep;
        }

        float inner = 0f;
        if (drawHoleEnabled) {
            if (transparentCircleRadius > holeRadius) {
                slicePaint.setColor(transparentCircleColor);
                slicePaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, slicePaint);
            }
            if (holeRadius > 0f) {
                inner = radius * holeRadius / 100f;
                slicePaint.setColor(holeColor);
                canvas.drawCircle(cx, cy, inner, slicePaint);
            }
        }

        labelPaint.setColor(entryLabelColor);
        labelPaint.setTextSize(dp(entryLabelTextSize));
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(dp(data.getValueTextSize()));
        float labelRadius = (radius + inner) / 2f;
        start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = sweep(entry, total);
            if (sweep > 0f) {
                double middle = Math.toRadians(start + sweep / 2f);
                float x = cx + (float) Math.cos(middle) * labelRadius;
                float y = cy + (float) Math.sin(middle) * labelRadius;
                if (entry.getLabel() != null) {
                    canvas.drawText(entry.getLabel(), x, y - labelPaint.descent(), labelPaint);
                }
                canvas.drawText(valueText(entry, total), x, y - valuePaint.ascent(), valuePaint);
            }
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(decelerate);
                downX = x;
                downY = y;
                lastAngle = angleAt(x, y);
                lastMoveTime = event.getEventTime();
                angularVelocity = 0f;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && rotationEnabled && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    float angle = angleAt(x, y);
                    float delta = angle - lastAngle;
                    if (delta > 180f) {
                        delta -= 360f;
                    } else if (delta < -180f) {
                        delta += 360f;
                    }
                    long elapsed = event.getEventTime() - lastMoveTime;
                    if (elapsed > 0) {
                        angularVelocity = delta / elapsed;
                    }
                    lastAngle = angle;
                    lastMoveTime = event.getEventTime();
                    setRotationAngle(rotationAngle + delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    lastDecelerationTime = AnimationUtils.currentAnimationTimeMillis();
                    postOnAnimation(decelerate);
                } else {
                    performClick();
                    tap(x, y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(decelerate);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * A tap on a slice selects it and passes its entry to the listener with a Highlight whose x
     * is the slice's index; a tap beside the pie, in the hole, or on the selected slice again
     * clears the selection and tells the listener that nothing is selected.
     */
    private void tap(float x, float y) {
        if (!highlightPerTapEnabled || !data.isHighlightEnabled()) {
            return;
        }
        int index = sliceAt(x, y);
        if (index < 0 || (highlighted != null && (int) highlighted.getX() == index)) {
            highlighted = null;
            invalidate();
            if (listener != null) {
                listener.onNothingSelected();
            }
            return;
        }
        highlighted = new Highlight(index);
        invalidate();
        if (listener != null) {
            listener.onValueSelected(data.getDataSet().getEntries().get(index), highlighted);
        }
    }

    /** The index of the slice under the point, or -1. */
    private int sliceAt(float x, float y) {
        float total = total();
        if (total <= 0f) {
            return -1;
        }
        float distance = (float) Math.hypot(x - centerX(), y - centerY());
        float radius = radius();
        if (distance > radius || (drawHoleEnabled && distance < radius * holeRadius / 100f)) {
            return -1;
        }
        float angle = ((angleAt(x, y) - rotationAngle) % 360f + 360f) % 360f;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += sweep(entries.get(i), total);
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    /** The sum of the values, 0 when there is no data. */
    private float total() {
        if (data == null) {
            return 0f;
        }
        float total = 0f;
        for (PieEntry entry : data.getDataSet().getEntries()) {
            if (!Float.isNaN(entry.getY())) {
                total += Math.abs(entry.getY());
            }
        }
        return total;
    }

    private float sweep(PieEntry entry, float total) {
        if (Float.isNaN(entry.getY())) {
            return 0f;
        }
        return Math.abs(entry.getY()) / total * 360f * phaseY;
    }

    private String valueText(PieEntry entry, float total) {
        float value = usePercentValues ? entry.getY() / total * 100f : entry.getY();
        if (data.getValueFormatter() != null) {
            return data.getValueFormatter().getFormattedValue(value);
        }
        return plainFormat.format(value);
    }

    /** The angle of the point around the centre, in degrees clockwise from three o'clock. */
    private float angleAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return (float) ((angle + 360d) % 360d);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /** The pie's radius, leaving room for a selected slice to stand out. */
    private float radius() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(width, height) / 2f - selectionShift);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
