/*
 * Draws a vertical dashed line centred horizontally, with a small filled dot at the top and bottom
 * edges. init sets up the two paints once at construction, choosing theme-derived or resource
 * colours, and fixes the dash pattern and sizes in pixels. The two apply methods recolour both
 * paints later and request a redraw. onDraw rebuilds the one reused path on every pass.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import app.text.UiStyleUtil2;
import com.vivo.card.engine.core.StateChangedObserver;
import com.vivo.card.engine.sdk.dynamiccard.R;
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils;
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder;
import com.vivo.framework.themeicon.ThemeIconManager;

@Keep
public class DashedLineView extends View {
    /**
     * Dot radius in pixels, from 1.5 dp; it is also the y of the top dot's centre.
     */
    private float dotRadius;
    private Paint mLinePaint;
    private Paint mCyclePaint;
    private Path mPath = new Path();
    /**
     * Gap in pixels, from 6 dp, left between each dot and the end of the dashed segment.
     */
    private int dashOffset;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        // When the colour mode check and vibrancy are both on, the line takes the theme icon
        // foreground colour at 0.6 alpha; otherwise it takes a fixed resource colour. The dot
        // paint repeats the same test.
        if(StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.instance.isVibrancyEnabled()){
            mLinePaint.setColor(UiStyleUtil2.getAlphaForeColor(false, ThemeIconManager.getInstance().getIconForeColor(), 0.6f));
        }else{
            mLinePaint.setColor(getResources().getColor(R.color.dash_line));
        }
        mLinePaint.setStrokeWidth(ViewPropertyUtils.dpToPxWithContext(this.getContext(), 1f));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);


        mCyclePaint = new Paint();
        if(StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.instance.isVibrancyEnabled()){
            mCyclePaint.setColor(UiStyleUtil2.getAlphaForeColor(false, ThemeIconManager.getInstance().getIconForeColor(), 0.6f));
        }else{
            mCyclePaint.setColor(getResources().getColor(R.color.dash_crycle));
        }
        mCyclePaint.setStrokeWidth(ViewPropertyUtils.dpToPxWithContext(this.getContext(), 1f));
        mCyclePaint.setStyle(Paint.Style.FILL);
        mCyclePaint.setAntiAlias(true);
        mCyclePaint.setStrokeCap(Paint.Cap.ROUND);

        // Dash pattern of 2 dp drawn then 2 dp skipped, starting at phase 0; only the line paint
        // gets it, so the dots stay solid.
        float intervals[] = new float[]{ViewPropertyUtils.dpToPxWithContext(this.getContext(), 2f), ViewPropertyUtils.dpToPxWithContext(this.getContext(), 2f)};
        DashPathEffect effect = new DashPathEffect(intervals, 0);
        mLinePaint.setPathEffect(effect);
        dotRadius = ViewPropertyUtils.dpToPxWithContext(this.getContext(), 1.5f);
        dashOffset = ViewPropertyUtils.dpToPxWithContext(this.getContext(), 6f);
    }

    public void applyDashLineMinColors(int colors) {
        mLinePaint.setColor(UiStyleUtil2.getAlphaForeColor(false, colors, 0.6f));
        mCyclePaint.setColor(UiStyleUtil2.getAlphaForeColor(false, colors, 0.6f));
        invalidate();
    }

    /**
     * Both paints get the dot colour resource, so the line and the dots then match.
     */
    public void applyDashLineNightColors(){
        mLinePaint.setColor(getResources().getColor(R.color.dash_crycle));
        mCyclePaint.setColor(getResources().getColor(R.color.dash_crycle));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getWidth() / 2;
        // The segment starts below the top dot and ends above the bottom one. Example: with
        // dotRadius 3 px, dashOffset 12 px and height 100, the dots are centred at 3 and 97 and
        // the line runs from 15 to 85. A fractional radius is truncated here but not in
        // drawCircle.
        int y1 = (int) dotRadius + dashOffset;
        int y2 = getHeight() - (int) dotRadius - dashOffset;
        canvas.drawCircle(x, dotRadius, dotRadius, mCyclePaint);
        canvas.drawCircle(x, getHeight() - dotRadius, dotRadius, mCyclePaint);
        mPath.reset();
        mPath.moveTo(x, y1);
        mPath.lineTo(x, y2);
        canvas.drawPath(mPath, mLinePaint);
    }
}
