/*
 * Supplies a mask for MaskedImage: createMask draws a black anti-aliased oval that fills the
 * view's current bounds onto a new ARGB_8888 bitmap, whose other pixels stay transparent. A square
 * view therefore gives a circle.
 */
package com.valmedex.zhengzhou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage{

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // Needs a laid-out view, because a width or height of zero makes createBitmap throw.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        float width = getWidth();
        float height = getHeight();

        RectF rect = new RectF(0, 0, width, height);
        canvas.drawOval(rect, paint);

        return mask;
    }
}
