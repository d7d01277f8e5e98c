/*
 * Draws a water fill from two sine-wave bitmaps, a behind wave and a front wave shifted by half a
 * period, clipped to a circle or a square. createShaders renders the bitmaps once per size change.
 * onDraw only moves them, by setting each shader's local matrix from the shift, length, amplitude
 * and level ratios. Animating a wave therefore means calling the ratio setters, which invalidate
 * the view. Style attributes set the colors, the shape and the starting ratios, and showWave hides
 * the fill.
 */
package com.vivo.drinkwater.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.drinkwater.R;

public class VivoRippleView extends View {
    /**
     * The outline that clips the fill; a drinkWaveShape attribute value of 0 selects CIRCLE and
     * any other value selects SQUARE.
     */
    public enum PippleType {
        CIRCLE,
        SQUARE
    }

    public static final int DEFAULT_BEHIND_WAVE_COLOR = Color.parseColor("#FFFFFF");
    public static final int DEFAULT_FRONT_WAVE_COLOR = Color.parseColor("#FFFFFF");
    public static final PippleType DEFAULT_WAVE_SHAPE = PippleType.CIRCLE;
    /**
     * Ratios are fractions of the view size: amplitude of the height, length and shift of the
     * width, and level as the filled share of the height. Fields prefixed right drive the front
     * wave; the others drive the behind wave.
     */
    private float amplitudeRatio = 0.05f;
    private float rightAmplitudeRatio = 0.05f;
    private float waveLengthRatio = 1f;
    private float rightWaveLengthRatio = 1f;
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio = 0f;
    private float rightWaveShiftRatio = 0f;
    private int behindWaveColor = DEFAULT_BEHIND_WAVE_COLOR;
    private int frontWaveColor = DEFAULT_FRONT_WAVE_COLOR;
    private PippleType waveShape = DEFAULT_WAVE_SHAPE;

    private BitmapShader behindShader;
    private BitmapShader frontShader;
    private Matrix behindMatrix;
    private Matrix frontMatrix;
    private Paint behindPaint;
    private Paint frontPaint;
    private Paint borderPaint;
    private float waveCenterY;
    private float waveWidth;
    private float waveAmplitude;
    private double angularFrequency;
    /**
     * Gradient end color shared by both waves; until attributes are read, it equals the default
     * behind color.
     */
    private int bottomWaveColor = behindWaveColor;
    private boolean showWave;
    Context context;

    /**
     * Without an AttributeSet the field defaults stay in force and showWave stays false, so
     * nothing is drawn until setShowWave(true).
     */
    public VivoRippleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public VivoRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public VivoRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * Both amplitude ratios read the same amplitudeRatio attribute, and both length ratios read
     * the same waveLengthRatio attribute. Setting either in XML therefore gives the two waves
     * equal values; only the fallbacks differ. rightWaveShiftRatio is not read and starts at 0.
     */
    private void initAttributes(AttributeSet attrs) {
        initPaints();
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.VivoRippleView, 0, 0);
        amplitudeRatio = a.getFloat(R.styleable.VivoRippleView_amplitudeRatio, 0.033f);
        rightAmplitudeRatio = a.getFloat(R.styleable.VivoRippleView_amplitudeRatio, 0.0375f);
        waterLevelRatio = a.getFloat(R.styleable.VivoRippleView_waveWaterLevel, 0.5f);
        waveLengthRatio = a.getFloat(R.styleable.VivoRippleView_waveLengthRatio, 1.5f);
        rightWaveLengthRatio = a.getFloat(R.styleable.VivoRippleView_waveLengthRatio, 2f);
        waveShiftRatio = a.getFloat(R.styleable.VivoRippleView_waveShiftRatio, 0f);
        frontWaveColor = a.getColor(R.styleable.VivoRippleView_frontWaveColor, DEFAULT_FRONT_WAVE_COLOR);
        behindWaveColor = a.getColor(R.styleable.VivoRippleView_behindWaveColor, DEFAULT_BEHIND_WAVE_COLOR);
        bottomWaveColor = a.getColor(R.styleable.VivoRippleView_bottomWaveColor, DEFAULT_BEHIND_WAVE_COLOR);
        int ordinal = a.getInt(R.styleable.VivoRippleView_drinkWaveShape, 0);
        waveShape = ordinal == 0 ? PippleType.CIRCLE : PippleType.SQUARE;
        showWave = a.getBoolean(R.styleable.VivoRippleView_showWave, true);
        a.recycle();
    }

    private void initPaints() {
        behindMatrix = new Matrix();
        frontMatrix = new Matrix();
        behindPaint = new Paint();
        behindPaint.setAntiAlias(true);
        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * Changes under 1e-7 are ignored, so feeding the same value repeatedly does not trigger
     * redundant redraws.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (Math.abs(this.waveShiftRatio - waveShiftRatio) >= 1.0E-7) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getRightWaveShiftRatio() {
        return rightWaveShiftRatio;
    }

    public void setRightWaveShiftRatio(float rightWaveShiftRatio) {
        if (Math.abs(this.rightWaveShiftRatio - rightWaveShiftRatio) >= 1.0E-7) {
            this.rightWaveShiftRatio = rightWaveShiftRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (Math.abs(this.waterLevelRatio - waterLevelRatio) >= 1.0E-7) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (Math.abs(this.amplitudeRatio - amplitudeRatio) >= 1.0E-7) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    /**
     * Unlike the setters above, this method and setShowWave do not invalidate; the new value
     * appears on the next draw that something else causes.
     */
    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    public void setShowWave(boolean value) {
        this.showWave = value;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createShaders();
    }

    /**
     * Builds nothing unless the size is positive. In that case the shaders keep their previous
     * state, and onDraw skips the fill while they are null.
     */
    private void createShaders() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            LogUtils.error("createBitmapShader error size is 0");
            return;
        }
        // One full sine period spans the width, with an amplitude of 5% of the height around the
        // middle line. For a 200x100 view, the frequency is 2π/200, the amplitude 5 and the center
        // 50, so at x=50 the wave reaches y=55.
        angularFrequency = 6.283185307179586d / getWidth();
        waveAmplitude = getHeight() * 0.05f;
        waveCenterY = 0.5f * getHeight();
        waveWidth = getWidth();
        Bitmap bitmapBehind = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasBehind = new Canvas(bitmapBehind);
        Bitmap bitmapFront = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasFront = new Canvas(bitmapFront);
        Paint wavePaint = new Paint();
        wavePaint.setStrokeWidth(2.0f);
        wavePaint.setAntiAlias(true);
        // Samples one column past the width, so the front wave's wrapped lookup has width+1
        // points.
        int range = getWidth() + 1;
        int heightRange = getHeight() + 1;
        float[] points = new float[range];
        // A vertical gradient runs from the wave's middle line to the bottom. The top color holds
        // until 20% of that span, and the bottom color takes over from 80%.
        wavePaint.setShader(new LinearGradient(0.0f, waveCenterY, 0.0f, heightRange, new int[]{behindWaveColor, bottomWaveColor}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP));
        // Each column is a vertical line from the wave down to the bottom, which fills everything
        // below the curve.
        for (int i2 = 0; i2 < range; i2++) {
            float y = (float) (waveCenterY + (waveAmplitude * Math.sin(i2 * angularFrequency)));
            canvasBehind.drawLine(i2, y, i2, heightRange, wavePaint);
            points[i2] = y;
        }
        wavePaint.setShader(new LinearGradient(0.0f, waveCenterY, 0.0f, heightRange, new int[]{frontWaveColor, bottomWaveColor}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP));
        wavePaint.setColor(frontWaveColor);
        // The front wave reuses the behind samples, offset by half the width (half a period). With
        // width 200, shift is 100 and range is 201, so column 150 uses sample (150+100)%201 = 49.
        int shift = (int) (waveWidth / 2f);
        for (int i = 0; i < range; i++) {
            canvasFront.drawLine(i, points[(i + shift) % range], i, heightRange, wavePaint);
        }
        // REPEAT horizontally lets the shift translation wrap the one-period wave; CLAMP
        // vertically extends the edge rows when the level moves the bitmap.
        behindShader = new BitmapShader(bitmapBehind, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        frontShader = new BitmapShader(bitmapFront, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        behindPaint.setShader(behindShader);
        frontPaint.setShader(frontShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shaders are reattached here because the hidden branch below clears them from the
        // paints.
        if (showWave && behindShader != null && frontShader != null) {
            if (behindPaint.getShader() == null) {
                behindPaint.setShader(behindShader);
            }
            if (frontPaint.getShader() == null) {
                frontPaint.setShader(frontShader);
            }
            // The bitmaps were drawn at amplitude ratio 0.05 and length ratio 1, so dividing by
            // those gives the scale. Scaling pivots on the middle line, which therefore stays
            // fixed. For example, amplitudeRatio 0.033 scales the wave heights by 0.66.
            behindMatrix.setScale(waveLengthRatio / 1.0f, amplitudeRatio / 0.05f, 0.0f, waveCenterY);
            // The shift moves the wave by that fraction of the width. A level of 0.5 needs no
            // vertical move; with height 100, a level of 0.8 translates by -30 and raises the
            // water 30 px.
            behindMatrix.postTranslate(waveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());
            frontMatrix.setScale(rightWaveLengthRatio / 1.0f, rightAmplitudeRatio / 0.05f, 0.0f, waveCenterY);
            frontMatrix.postTranslate(rightWaveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());
            behindShader.setLocalMatrix(behindMatrix);
            frontShader.setLocalMatrix(frontMatrix);
            // borderPaint is only read in this class, never set. While it is null, the stroke is
            // 0, no border is drawn and the fill uses the full bounds.
            float strokeWidth = borderPaint == null ? 0.0f : borderPaint.getStrokeWidth();
            switch (waveShape) {
                default:
                    return;
                case CIRCLE:
                    if (strokeWidth > 0.0f) {
                        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, ((getWidth() - strokeWidth) / 2f) - 1.0f, borderPaint);
                    }
                    float radius = (getWidth() / 2f) - strokeWidth;
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, behindPaint);
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, frontPaint);
                    return;
                case SQUARE:
                    if (strokeWidth > 0.0f) {
                        float x = strokeWidth / 2f;
                        canvas.drawRect(x, x, (getWidth() - x) - 0.5f, (getHeight() - x) - 0.5f, borderPaint);
                    }
                    canvas.drawRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, behindPaint);
                    canvas.drawRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, frontPaint);
                    return;
            }
        } else {
            // When the wave is hidden, or before the shaders exist, the shaders are cleared from
            // the paints so nothing is filled; the branch above reattaches them.
            behindPaint.setShader(null);
            frontPaint.setShader(null);
        }
    }
}
