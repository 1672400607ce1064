/*
 * Draws a filled triangle whose color and pointing direction come from the TriangleView styleable
 * attributes, read once in the constructor. onMeasure settles the width and height fields, and
 * onDraw rebuilds the path from them and the direction code 0 to 3 on each draw. initPaint must
 * run before the attributes are read, because it creates the paint and sets direction to 0, which
 * then serves as the default for the direction attribute.
 */
package com.syvenex.wxjy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.syvenex.wxjy.R;

public class TriangleView extends View {

    private Paint paint;
    private int width;
    private int height;
    private Path path;
    private int color;
    private int direction;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        // Attributes are read by index: 0 is the color, which falls back to color_qb_exam_menu_bg,
        // and 1 is the direction, which falls back to 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TriangleView, 0, 0);
        color = a.getColor(0, ContextCompat.getColor(getContext(), R.color.color_qb_exam_menu_bg));
        direction = a.getInt(1, direction);
        a.recycle();
        paint.setColor(color);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        direction = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, an exact width of 30 with a wrap_content height is measured as 30 by 6
        // pixels.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // fall back to a 10x6 triangle unless an exact size is given
        if (width == 0 || widthMode != MeasureSpec.EXACTLY) {
            width = 10;
        }
        if (height == 0 || heightMode != MeasureSpec.EXACTLY) {
            height = 6;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // A direction outside 0 to 3 leaves the path empty, so nothing is drawn.
        switch (direction) {
            case 0:
                // pointing up
                path.moveTo(0, height);
                path.lineTo(width, height);
                // Integer division puts the apex at the floor of the midpoint, e.g. a width of 11
                // gives x = 5.
                path.lineTo(width / 2, 0);
                break;
            case 1:
                // pointing down
                path.moveTo(0, 0);
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                break;
            case 2:
                // pointing right
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height / 2);
                break;
            case 3:
                // pointing left
                path.moveTo(0, height / 2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            default:
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
