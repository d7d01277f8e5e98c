/*
 * Draws day cells in rows of seven, each with a text label and an optional icon above it, and
 * animates the view's layout height to expand or collapse it. Callers supply the cells through
 * setWalkDates and the full height through setViewHeight, while onSizeChanged only provides the
 * width used for the seven columns. onDraw divides the stored height evenly among the rows, and
 * animateHeight moves the layout height between zero and that same value. recycle releases the
 * bitmap, the list and the animator.
 */
package com.vivo.assistant.sport.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.main.model.WalkDateModel;
import com.vivo.assistant.ui.util.BezierUtils;
import com.vivo.assistant.ui.util.ViewUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.List;

public class SportWalkDateView extends View {
    private float cellWidth;
    private float dpPixel;
    private Bitmap icon;
    private float iconHeight;
    private float iconWidth;
    private ValueAnimator mAnimator;
    private boolean isAnimaterg;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private List<WalkDateModel> walkDates;
    /**
     * Easing curve built once and shared by all instances; each animateHeight call wraps it in a
     * new PathInterpolator.
     */
    private static Path mPath = BezierUtils.createCubicPath(new PointF(0.2f,0), new PointF(0.1f, 1.0f));

    public SportWalkDateView(Context context) {
        this(context,null);
    }

    public SportWalkDateView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportWalkDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint= new Paint();
        this.viewWidth=0;
        this.viewHeight=0;
        this.walkDates=null;
        this.icon=null;
        this.dpPixel=0.0f;
        this.iconWidth=0.0f;
        this.iconHeight=0.0f;
        initView();
    }

    private void initView() {
        paint.setColor(getContext().getColor(R.color.color_9D9D9D));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Unit 2 sizes the text in scaled pixels, so it follows the user's font scale; unit 1
        // below is density-independent pixels, so dpPixel is one dp in pixels, used as the gap
        // between icon and text.
        paint.setTextSize(TypedValue.applyDimension(2, 12f, getResources().getDisplayMetrics()));
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.sport_main_ful);
        dpPixel = TypedValue.applyDimension(1, 1.0f, getResources().getDisplayMetrics());
        iconWidth= this.icon.getWidth();
        iconHeight=this.icon.getHeight();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.walkDates == null) {
            LogUtils.d("SportWalkDateView", "onDraw start walkDates is null");
            return;
        }
        ViewUtils.prepareCanvas(canvas);
        Rect rect = new Rect();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        int m;
        // The row count is the ceiling of size / 7: 14 cells give 2 rows, 15 give 3, and an empty
        // list gives none.
        if (this.walkDates.size() % 7 == 0) {
            m = this.walkDates.size() / 7;
        } else {
            m = (this.walkDates.size() / 7) + 1;
        }
        // viewHeight comes only from setViewHeight, never from onSizeChanged; with 300 px and 2
        // rows, each row is 150 px.
        float everyViewHeight=this.viewHeight*1.0f/m;
        LogUtils.d("SportWalkDateView", "onDraw start " + m);
        for (int j = 0; j < m; j++) {
            int start=0+(j*7);
            for (int i = start; i <walkDates.size()&&i<(j+1)*7; i++) {
                WalkDateModel cell = this.walkDates.get(i);
                float base=i%7*cellWidth;
                float topline=j*everyViewHeight;
                // The icon, a one-dp gap and the text line form a block centered in the row, and
                // the icon's space is kept even when the icon is not drawn. A 150 px row, a 40 px
                // icon and 16 px of text leave 46.5 px above the block.
                float iconOffstY = (everyViewHeight-(textHeight +this.iconHeight+ dpPixel))/2;
                float textBottomY=topline + iconOffstY -fm.top;
                float iconTopY=topline + iconOffstY;
                // Subtracting the negative fm.top turns the block top into a text baseline, then
                // adding iconHeight plus dpPixel pushes that baseline below the icon.
                float textBaseY=textBottomY+iconHeight+dpPixel;
                this.paint.getTextBounds(cell.text, 0, cell.text.length(), rect);
                if (cell.isArchGobal) {
                    canvas.drawBitmap(this.icon, base + ((this.cellWidth - iconWidth) / 2), iconTopY, paint);
                }
                // Each branch sets the shared paint's color, so no cell inherits the previous
                // cell's color; statuses other than -1 and 0 get the grey from initView.
                if (cell.status == -1) {
                    this.paint.setColor(getContext().getColor(R.color.sport_black));
                } else if (cell.status == 0) {
                    this.paint.setColor(getContext().getColor(R.color.color_FFBF23));
                } else {
                    this.paint.setColor(getContext().getColor(R.color.color_9D9D9D));
                }
                canvas.drawText(cell.text, base + ((this.cellWidth - ((float) rect.width())) / 2), textBaseY, this.paint);
            }
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.cellWidth = ((float) w) * 1.0f / 7.0f;
        LogUtils.d("SportWalkDateView", "onSizeChanged mWidth " + this.viewWidth + "  everywidth " + this.cellWidth);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Keeps the caller's list itself and does not request a redraw, so the caller must invalidate;
     * recycle later clears this same list.
     */
    public void setWalkDates(List<WalkDateModel> walkDateList) {
        this.walkDates = walkDateList;
        if (walkDateList != null) {
            LogUtils.d("SportWalkDateView", "setWalkDates " + walkDateList.size());
        }
    }

    public void animateHeight(final ImageView  imageView,final boolean isEXpand, final boolean isRotation) {
        // The flag is raised in onAnimationStart and cleared in onAnimationEnd, so calls made
        // while an animation is running are ignored.
        if (this.isAnimaterg) {
            LogUtils.e("SportWalkDateView", "Animation in progress");
            return;
        }
        final int animRightHeight = this.viewHeight ;
        final PathInterpolator interpolator=new PathInterpolator(mPath);
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        mAnimator=ValueAnimator.ofFloat(0.0f,1.0f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float currnetPro=(float) ((ValueAnimator) animation).getAnimatedValue();
                Float inpter=interpolator.getInterpolation(currnetPro);
                // With viewHeight 300 and an eased value of 0.25, expanding sets 75 px and
                // collapsing sets 225 px. The rotation follows the same value, 0 to 180 degrees on
                // expand and 180 back to 0 on collapse. The layout params are edited in place, so
                // the view must already have them.
                int curRightHeight=(int) (isEXpand?animRightHeight*inpter:animRightHeight*(1.0f-inpter));
                layoutParams.height = curRightHeight;
                requestLayout();
                if (isRotation) {
                    if (isEXpand) {
                        imageView.setRotation(180.0f*inpter);
                    } else {
                        imageView.setRotation(180.0f-180.0f* inpter);
                    }
                }
            }
        });
        this.mAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                isAnimaterg = true;
            }

            // Each frame truncates to int, so the end handler snaps to exactly viewHeight or 0;
            // the cancel in recycle also reaches this handler.
            public void onAnimationEnd(Animator animation) {
                isAnimaterg = false;
                if (isEXpand) {
                    layoutParams.height = viewHeight;
                } else {
                    layoutParams.height = 0;
                }
                requestLayout();
            }
        });
        this.mAnimator.setDuration(400).start();
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * Teardown: the icon is decoded only in the constructor and is not restored here, and the null
     * list makes onDraw return before the icon is drawn.
     */
    public void recycle() {
        if (!(this.icon == null || this.icon.isRecycled())) {
            this.icon.recycle();
        }
        if (this.walkDates != null) {
            this.walkDates.clear();
        }
        if (this.mAnimator != null) {
            if (this.mAnimator.isRunning()) {
                this.mAnimator.cancel();
            }
            this.mAnimator.removeAllUpdateListeners();
            this.mAnimator.removeAllListeners();
        }
        this.walkDates = null;
    }
}
