// Stand-in for the phone maker's toast/thumb selector widget (com.vivo.toastthumb, not served): a column of index letters; touching it selects a letter. The
// listener (shrunk names) is told a(view, index) while a letter is touched, b(view, index) when the
// finger is lifted on one and a(view) when the touch leaves or is cancelled.
package com.vivo.toastthumb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ThumbSelector extends View {

    public interface a {
        void a(View view, int position);

        void b(View view, int position);

        void a(View view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> alphabet = new ArrayList<>();
    private a slideListener;
    private int selected = -1;

    public ThumbSelector(Context context) {
        this(context, null);
    }

    public ThumbSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAlphabet(List<String> letters) {
        alphabet.clear();
        if (letters != null) {
            alphabet.addAll(letters);
        }
        selected = -1;
        invalidate();
    }

    public List<String> getAlphabet() {
        return new ArrayList<>(alphabet);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSlideListener(a listener) {
        slideListener = listener;
    }

    public int getSelected() {
        return selected;
    }

    private int indexAt(float y) {
        if (alphabet.isEmpty() || getHeight() <= 0) {
            return -1;
        }
        int index = (int) (y / getHeight() * alphabet.size());
        return Math.max(0, Math.min(alphabet.size() - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alphabet.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / alphabet.size();
        for (int i = 0; i < alphabet.size(); i++) {
            paint.setFakeBoldText(i == selected);
            canvas.drawText(alphabet.get(i), getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index != selected) {
                    selected = index;
                    invalidate();
                    if (slideListener != null) {
                        slideListener.a(this, index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (slideListener != null) {
                    if (index >= 0) {
                        slideListener.b(this, index);
                    } else {
                        slideListener.a(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (slideListener != null) {
                    slideListener.a(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
