// Stand-in for the phone maker's framework widget (com.vivo.common.widget, not served): a view that shows a blurred,
// darkened layer. Here it keeps the blur radius and brightness, tells its listener when it is ready and when the
// radius changes, and draws the darkening the brightness asks for.
package com.vivo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

public class BlurRenderView extends View {

    /** Told when the view can render, after its first frame and when its blur radius changes. */
    public interface OnRenderListener {
        void onRenderReady();

        void onFirstFrameFinished();

        void onBlurRadiusChanged(int blurRadius);
    }

    private OnRenderListener mListener;
    private RenderScript mRenderScript;
    private ScriptIntrinsicBlur mBlurScript;
    private boolean mCreated;
    private boolean mPaused;
    private boolean mFirstFrameDone;
    private int mBlurRadius;
    private float mBright = 1.0f;
    private float mBrightRatio;

    public BlurRenderView(Context context) {
        super(context);
    }

    public BlurRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderListener(OnRenderListener listener) {
        mListener = listener;
    }

    public void setRenderScript(RenderScript renderScript, ScriptIntrinsicBlur blurScript) {
        mRenderScript = renderScript;
        mBlurScript = blurScript;
    }

    /** Readies the view; the listener is told once it can render. */
    public void create() {
        if (mCreated) {
            return;
        }
        mCreated = true;
        mPaused = false;
        if (mListener != null) {
            mListener.onRenderReady();
        }
    }

    /** bright is the brightness kept (0 black .. 1 unchanged); ratio how fast it follows the blur. */
    public void setBright(float bright, float ratio) {
        mBright = Math.max(0f, Math.min(1f, bright));
        mBrightRatio = ratio;
        invalidate();
    }

    public void setBlurRadius(int radius) {
        int value = Math.max(0, radius);
        if (value == mBlurRadius) {
            return;
        }
        mBlurRadius = value;
        invalidate();
        if (mListener != null) {
            mListener.onBlurRadiusChanged(value);
        }
    }

    public int getBlurRadius() {
        return mBlurRadius;
    }

    public float getBright() {
        return mBright;
    }

    public float getBrightRatio() {
        return mBrightRatio;
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    public void onPause() {
        mPaused = true;
    }

    /** Drops the render objects and the listener; create() must run again before use. */
    public void release() {
        mCreated = false;
        mPaused = true;
        mRenderScript = null;
        mBlurScript = null;
        mListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mCreated || mPaused) {
            return;
        }
        int dark = Math.round((1f - mBright) * 255);
        canvas.drawColor(Color.argb(dark, 0, 0, 0));
        if (!mFirstFrameDone) {
            mFirstFrameDone = true;
            if (mListener != null) {
                mListener.onFirstFrameFinished();
            }
        }
    }
}
