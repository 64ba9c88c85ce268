/*
 * Rules an editable text field like letter paper, one line under each text row, filling empty rows
 * down the view's height too.
 */
package com.belnevia.njue.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit text ruled like letter paper: a line under each line of text.
 */
public class UnderLineEditText extends EditText {

	private final Paint mPaint = new Paint();

	public UnderLineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(0xFFB0A58C);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int lineHeight = getLineHeight();
		// At least one line per text row, or as many rows as fit the height: height 300 with line
		// height 40 gives 7. The max(..., 1) keeps a zero line height from dividing by zero.
		int lines = Math.max(getLineCount(), getHeight() / Math.max(lineHeight, 1));
		int top = getPaddingTop();
		for (int i = 1; i <= lines; i++) {
			int y = top + i * lineHeight;
			canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, mPaint);
		}
		super.onDraw(canvas);
	}
}
