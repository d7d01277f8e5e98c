/*
 * Draws a route as coloured segments that appear one after another, with a bitmap at the start
 * point and a glowing dot. setTrackData turns each point list into a Path and stores its colour
 * and type in parallel lists. It also builds a PathMeasure for each segment, then calls
 * animateNextPath, which plays one ValueAnimator per segment over that segment's length. onDraw
 * paints every segment up to currentIndex, picking the dashed or solid paint by type, and draws
 * the glow at position until isFinish is set. The finish listener is called once no segment is
 * left or the view is not visible.
 */
package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class SportDetailTrackView extends View {

    private Paint strokePaint;
    private Paint dashPaint;
    private Paint glowPaint;
    private Paint bitmapPaint;
    private RectF bitmapBounds;
    private Bitmap bitmap;
    /**
     * Index of the last segment onDraw may paint. It is -1 after setTrackData, so nothing shows
     * before the first step. It can end at paths.size() when every segment is done, which the loop
     * bound in onDraw tolerates.
     */
    int currentIndex = 0;
    /**
     * Centre x and y of the glow circle drawn while isFinish is false.
     */
    float[] position = new float[2];
    boolean isFinish = false;
    private ArrayList<Integer> colors = new ArrayList(); // 存储分段颜色
    ArrayList<Path> paths = new ArrayList(); // 存储分段路径
    /**
     * Read with the path index, as colors is, so both lists need an entry for every segment in
     * paths.
     */
    private ArrayList<Integer> segmentTypes = new ArrayList(); //段类型 0-实线，1-虚线
    ArrayList<PathMeasure> pathMeasures = new ArrayList(); // 存储分段路径测量器

    public SportDetailTrackView(Context context) {
        super(context);
        initPaints();
    }

    public SportDetailTrackView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SportDetailTrackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public SportDetailTrackView(Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        //这里设置画笔的宽度为线的宽度
        float strokeWidth = this.getContext().getResources().getDimension(R.dimen.sport_detail_trace_map_size);
        strokePaint.setStrokeWidth(strokeWidth);
        // Rounds each joint with a radius equal to the line width, so the polyline bends smoothly.
        strokePaint.setPathEffect(new CornerPathEffect(strokeWidth));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);

        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        // Dash lengths follow the line width: a width of 8 gives 8 pixels on and 4 off.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{strokeWidth, strokeWidth / 2}, 0));
        dashPaint.setAntiAlias(true);

        glowPaint = new Paint();
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        bitmapBounds = new RectF();

        //添加触摸监听
        setOnTouchListener(new TrackTouchListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 根据动画进度绘制部分轨迹
        for (int i = 0; i <= currentIndex && i < paths.size(); i++) {
            //1-虚线，其他为实线
            if(segmentTypes.get(i)==1){
                dashPaint.setColor(colors.get(i));
                canvas.drawPath(paths.get(i), dashPaint);
            }else {
                strokePaint.setColor(colors.get(i));
                canvas.drawPath(paths.get(i), strokePaint);
            }
        }
        // 绘制图片
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bitmapBounds, bitmapPaint); // 缩放到目标区域
        }
        // 绘制圆形图标
        if (!isFinish) {
            // -1 is 0xFFFFFFFF, opaque white. With null positions the three colours spread evenly
            // from the centre to the 25-pixel edge, fading from solid to faint white.
            int greenRim = -1;        // 白色实心
            int greenCenter = Color.argb(140, 255, 255, 255);  // 半透明白色
            int greenStart = Color.argb(61, 255, 255, 255);   // 较透明白色
            RadialGradient gradient = new RadialGradient(position[0],position[1],
                    25f, new int[]{greenRim, greenCenter,greenStart}, null,
                    Shader.TileMode.MIRROR);
            glowPaint.setShader(gradient);
            canvas.drawCircle(position[0], position[1], 25f, glowPaint);
        }
    }

    public void setTrackData(ArrayList<ArrayList<Point>> data, ArrayList<Integer> colorList,
                             ArrayList<Integer> typeList, @DrawableRes int drawableResId,TrackFinishListener finishListener) {
        // Empty data finishes at once, but only when a listener was passed; otherwise isFinish
        // stays false. In both cases no bitmap is loaded.
        if(data.size()<= 0){
            if(finishListener!=null){
                isFinish =true;
                finishListener.onFinish();
            }
            return;
        }
        bitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
        // The bitmap is centred on the first point of the first segment, so that segment needs at
        // least one point. For example, a 48-wide bitmap at x=100 gives left 76 and right 124.
        bitmapBounds.left = data.get(0).get(0).x - bitmap.getWidth()/2;
        bitmapBounds.right = data.get(0).get(0).x + bitmap.getWidth()/2;
        bitmapBounds.top = data.get(0).get(0).y - bitmap.getHeight()/2;
        bitmapBounds.bottom = data.get(0).get(0).y + bitmap.getHeight()/2;
        paths = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Path path = new Path();
            List<Point> segment = data.get(i);
            for (int j = 0; j < segment.size(); j++) {
                if (j == 0) {
                    path.moveTo(segment.get(j).x, segment.get(j).y);
                } else {
                    path.lineTo(segment.get(j).x, segment.get(j).y);
                }
            }
            paths.add(path);
        }
        segmentTypes.clear();
        segmentTypes.addAll(typeList);
        colors.clear();
        colors.addAll(colorList);
        pathMeasures.clear();
        for (Path path : paths) {
            // The measurer is made before the path is cleared, so its length comes from the full
            // segment. The path itself is left holding only a zero-length line at the origin.
            PathMeasure measure = new PathMeasure(path, false);
            path.reset();
            path.lineTo(0, 0);
            pathMeasures.add(measure);
        }
        // Starts at -1 because animateNextPath increments before use, so the first call plays
        // segment 0.
        currentIndex = -1;
        animateNextPath(finishListener);
    }

    /**
     * 播放下一段轨迹动画，没有可播放的轨迹时结束
     */
    final synchronized void animateNextPath(TrackFinishListener finishListener) {
        currentIndex++;
        // A hidden view, or no segment left, ends the sequence and reports finish instead of
        // animating.
        if (paths.size() > currentIndex&& SportDetailTrackView.this.getVisibility() == VISIBLE) {
            PathMeasure currentMeasure = pathMeasures.get(currentIndex);
            float length = currentMeasure.getLength();
            // Duration scales with length relative to the view width. A 540-pixel segment in a
            // 1080-wide view takes 500*540/1080 = 250 ms, while dashed segments are capped at 50
            // ms.
            long duration = (long) (500 * length/SportDetailTrackView.this.getWidth());
            boolean isBreak = (segmentTypes.get(currentIndex)==1);
            if(isBreak&&duration >50){
                duration = 50;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, length);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(duration);
            // Nothing here queues the next segment. The index only advances when this method is
            // called again with a listener.
            valueAnimator.addUpdateListener(new TrackAnimationUpdateListener(this,length,finishListener,valueAnimator));
            valueAnimator.start();
        }else {
            isFinish = true;
            finishListener.onFinish();
        }
    }
}
