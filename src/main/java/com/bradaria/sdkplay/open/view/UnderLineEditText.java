/*
 * Draws a gray line, 2 pixels wide, along the bottom edge of an editable text field, on top of
 * what the field itself draws.
 */
package com.bradaria.sdkplay.open.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带下划线的输入框
 */
public class UnderLineEditText extends EditText {
    private final Paint mPaint = new Paint();

    public UnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas in onDraw is shifted by the scroll offsets, so adding getScrollY keeps the
        // line on the last visible pixel row, height minus 1. Without it, a scrolled field would
        // draw the line out of view.
        int y = getHeight() - 1 + getScrollY();
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, mPaint);
    }
}
