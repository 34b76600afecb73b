/*
 * Draws a horizontal track with two round thumbs and keeps the selection as two fractions from 0
 * to 1, with min never above max. A touch's x position is converted to a fraction, and the nearer
 * thumb follows the finger until it meets the other thumb. On release the fractions are mapped
 * back onto the absolute range, in the number type of the minimum, and passed to the listener.
 * setRangeValues must come before the selected-value setters, and touches are ignored until it is
 * called.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条：在 [最小值, 最大值] 上拖动两个滑块，松手时回调选中的区间。
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * The two ends of the selectable range. They stay null until setRangeValues, and normalize,
     * denormalize and onTouchEvent depend on them.
     */
    private T absoluteMinValue;
    private T absoluteMaxValue;
    // 选中值按 0..1 归一化保存
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    /**
     * Chosen on ACTION_DOWN and kept until the next down, so one drag always moves one thumb.
     */
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels, which is 24 px at density 2; it also sets the track inset, the line width
     * and the view height.
     */
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        super(context);
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        // A new range resets the selection to the full span.
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        // Clamped to the current max: with range 0..1000 and max at 0.5, setting 800 leaves min at
        // 0.5. When moving both values upward, set the max first.
        normalizedMinValue = Math.min(normalize(value), normalizedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Likewise clamped, so it never falls below the current min.
        normalizedMaxValue = Math.max(normalize(value), normalizedMinValue);
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private double normalize(T value) {
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        // A range of zero width maps every value to 0 instead of dividing by zero.
        if (max == min) {
            return 0d;
        }
        // Range 0..1000 and value 250 give 0.25; values outside the range clamp to 0 or 1.
        return Math.min(1d, Math.max(0d, (value.doubleValue() - min) / (max - min)));
    }

    @SuppressWarnings("unchecked")
    private T denormalize(double normalized) {
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        // The returned type follows absoluteMinValue. Integer and Long round: 0.25 on 0..10 gives
        // 2.5, which rounds to 3. Float narrows, and every other Number type comes back as a
        // Double.
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private float lineLeft() {
        return thumbRadius;
    }

    private float lineWidth() {
        // The track is inset by one thumb radius on each side so the circles fit at the ends: a
        // width of 300 px with radius 24 leaves 252 px, starting at x 24.
        return getWidth() - 2 * thumbRadius;
    }

    private double screenToNormalized(float x) {
        // Before layout the width is 0, so every touch maps to 0.
        if (lineWidth() <= 0) {
            return 0d;
        }
        // Continuing the example, x 150 gives (150 - 24) / 252 = 0.5; touches past either end
        // clamp to 0 or 1.
        return Math.min(1d, Math.max(0d, (x - lineLeft()) / lineWidth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: the view is always three thumb radii tall, which is 72 px at
        // density 2.
        setMeasuredDimension(width, (int) (thumbRadius * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(lineLeft(), centerY, lineLeft() + lineWidth(), centerY, paint);
        // Converts fractions back to pixels with the same inset and width that screenToNormalized
        // uses, so thumbs are drawn where touches land.
        float minX = (float) (lineLeft() + normalizedMinValue * lineWidth());
        float maxX = (float) (lineLeft() + normalizedMaxValue * lineWidth());
        paint.setColor(0xFF8158FC);
        canvas.drawLine(minX, centerY, maxX, centerY, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || absoluteMinValue == null) {
            return false;
        }
        double touched = screenToNormalized(event.getX());
        switch (event.getAction()) {
            // Ties go to the min thumb, except when both thumbs sit at one spot and the touch is
            // to their right; then max is picked so the range can widen rightward. With both at
            // 0.5, a touch at 0.7 drags max and a touch at 0.3 drags min.
            case MotionEvent.ACTION_DOWN:
                // 拖离手指较近的那个滑块
                draggingMin = Math.abs(touched - normalizedMinValue) <= Math.abs(touched - normalizedMaxValue)
                        && !(normalizedMinValue == normalizedMaxValue && touched > normalizedMaxValue);
                // Stops a scrolling parent from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(touched);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(touched);
                break;
            case MotionEvent.ACTION_UP:
                moveThumb(touched);
                // The listener fires only on release, not during the drag.
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, denormalize(normalizedMinValue),
                            denormalize(normalizedMaxValue));
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    private void moveThumb(double touched) {
        // A thumb that reaches the other stops there, so min never exceeds max.
        if (draggingMin) {
            normalizedMinValue = Math.min(touched, normalizedMaxValue);
        } else {
            normalizedMaxValue = Math.max(touched, normalizedMinValue);
        }
        invalidate();
    }
}
