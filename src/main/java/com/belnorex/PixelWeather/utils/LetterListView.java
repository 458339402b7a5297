/*
 * Side index that splits its height into one equal row per LETTERS entry, draws each label centred
 * in its row, and highlights the row held in choose. onTouchEvent maps the touch position to a
 * row. Only when the row changes does it update choose, notify the listener and fill the overlay
 * TextView. On lift or cancel it resets the highlight. Every event ends in a redraw. The listener
 * and the TextView are both optional.
 */
package com.belnorex.PixelWeather.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belnorex.PixelWeather.R;

/**
 * The city picker's side index: "定位" then A to Z, one equal row each. Touching or dragging
 * over a row reports its letter once per change and shows it in the given TextView, which is
 * hidden again when the finger lifts.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means that no row is touched, so no label is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener, TextView textView) {
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.FF9023 : R.color.black_644C46));
            // The baseline is the row centre minus half of ascent plus descent, which centres the
            // glyphs vertically; ascent is negative, so this shifts the baseline down.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * i + rowHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540 and 27 rows, each row is 20 px, so y 45 maps to row 2 ("B"). A drag
        // past the bottom yields 27 or more, which the range check ignores. Truncation goes toward
        // zero, so a small negative y (above -20) still lands on row 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) textView.setVisibility(GONE);
                break;
            default:
                // Comparing with choose keeps a finger moving inside one row from firing the
                // listener again on every move event.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view, which dragging and hiding the overlay both depend on.
        return true;
    }
}
