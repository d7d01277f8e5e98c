/*
 * Layout that shrinks and tints its background while pressed, springs back on release, and clicks
 * only when the finger lifts inside its bounds. Style attributes read at construction supply the
 * scale, durations, interpolators and tint. The press animator is built once from those values, so
 * they must be read first. The press animator writes the running scale and colour into shared
 * fields, and the release animator is rebuilt on every release from those fields, so a release
 * mid-press reverses from wherever the press stopped.
 */
package com.vivo.carmode.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.vivo.carmode.R
import com.vivo.analytics.util.LogUtil

class AnimPressRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private val logTag = "AnimPressRelativeLayout"
    /**
     * When false, press and release skip their animations; onTouchEvent still delivers clicks.
     */
    private var allowAnim: Boolean = true
    private val mImageViewList: List<ImageView> by lazy {
        collectImageViews(this)
    }
    private var upAnimatorSet: AnimatorSet = AnimatorSet()
    private var downAnimatorSet: AnimatorSet = AnimatorSet()
    private val restScale = 1f
    private val defaultPressScale = 0.85f
    private var pressScaleX = defaultPressScale
    private var pressScaleY = defaultPressScale
    private val defaultUpDuration = 250
    private val defaultDownDuration = 200
    private var upDuration = defaultUpDuration
    private var downDuration = defaultDownDuration
    /**
     * ARGB colours held as Long literals. toInt() keeps the low 32 bits, which gives the Int
     * colour values the animators and the tint expect.
     */
    private val defaultEndTintColor = 4291480266L
    private val baseColor = 4294967295L
    private var endTintColor = defaultEndTintColor.toInt()
    /**
     * Running scale and colour last written by either animator's update listener.
     */
    private var currentScale:Float = 0f
    private var lastScale = 0f
    private var currentColor = 0
    private var upInterpolator: PathInterpolator? = null
    private var downInterpolator: PathInterpolator? = null


    init {
        readStyleAttributes(context, attrs)
        initDownAnimator()
    }

    private fun onPressDown() {
        LogUtil.debug(logTag, "doDownAnim")
        if (!isEnabled || !allowAnim) return
        playDownAnimation()
    }

    private fun onPressUp() {
        LogUtil.debug(logTag, "doUpAnim")
        if (!isEnabled || !allowAnim) return
        playUpAnimation()
    }

    /**
     * Walks the hierarchy depth first, adding ImageViews and descending into nested ViewGroups. An
     * empty group returns an empty list.
     */
    private fun collectImageViews(viewGroup: ViewGroup): List<ImageView> {
        LogUtil.debug(logTag, "getAllImageView")
        val imageViews = mutableListOf<ImageView>()
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ImageView) {
                imageViews.add(child)
            } else if (child is ViewGroup) {
                imageViews.addAll(collectImageViews(child))
            }
        }
        return imageViews
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
        LogUtil.debug(logTag, "initAnimStyle")
        // The style resource is the fallback for attributes the layout does not set. Each get call
        // falls back to the field defaults when neither source provides a value.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.AnimPressRelativeLayout, 0, R.style.AnimPressRelativeLayout)
        pressScaleX =
            array.getFloat(R.styleable.AnimPressRelativeLayout_X_SCALE, defaultPressScale)
        pressScaleY =
            array.getFloat(R.styleable.AnimPressRelativeLayout_Y_SCALE, defaultPressScale)
        // The loaded interpolator is cast with as?, so a resource that is not a PathInterpolator
        // leaves the field null.
        upInterpolator = AnimationUtils.loadInterpolator(
            context,
            array.getResourceId(
                R.styleable.AnimPressRelativeLayout_UP_INTERPOLATOR,
                R.anim.minelin_button_touch_up_interpolator
            )
        ) as? PathInterpolator
        downInterpolator = AnimationUtils.loadInterpolator(
            context,
            array.getResourceId(
                R.styleable.AnimPressRelativeLayout_DOWN_INTERPOLATOR,
                R.anim.minelin_button_touch_down_interpolator
            )
        ) as? PathInterpolator
        upDuration =
            array.getInteger(R.styleable.AnimPressRelativeLayout_UP_DURATION, defaultUpDuration)
        downDuration =
            array.getInteger(R.styleable.AnimPressRelativeLayout_DOWN_DURATION, defaultDownDuration)
        endTintColor = array.getColor(
            R.styleable.AnimPressRelativeLayout_END_TINT_COLOR,
            defaultEndTintColor.toInt()
        )
        // recycle releases the TypedArray, so every attribute must be read before this line.
        array.recycle()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun initDownAnimator() {
        // Animates from rest scale to the press scale and from base colour to the end tint. The
        // colour reaches the view through the update listener, which tints the background on each
        // frame.
        downAnimatorSet.let {
            it.play(
                ObjectAnimator.ofPropertyValuesHolder(
                    this@AnimPressRelativeLayout,
                    PropertyValuesHolder.ofFloat("scaleX", restScale, pressScaleX),
                    PropertyValuesHolder.ofFloat("scaleY", restScale, pressScaleX)
                ).apply {
                    addUpdateListener { animation ->
                        currentScale = animation.animatedValue as Float
                        lastScale = currentScale
                    }
                }
            ).with(
                ObjectAnimator.ofArgb(this@AnimPressRelativeLayout, "color", baseColor.toInt(), endTintColor).apply {
                    addUpdateListener { animator ->
                        currentColor = animator.animatedValue as Int
                        applyTint(currentColor)
                    }
                }
            )
            it.duration = downDuration.toLong()
            it.interpolator = downInterpolator
        }
    }

    private fun playDownAnimation() {
        // Cancelling first stops any running press set, so start() begins it again from its first
        // values.
        downAnimatorSet.cancel()
        downAnimatorSet.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playUpAnimation() {
        // Stops the press animation so its listeners no longer change currentScale and
        // currentColor, which this set captures as its start values.
        downAnimatorSet.cancel()
        upAnimatorSet = AnimatorSet().apply {
            play(
                ObjectAnimator.ofPropertyValuesHolder(
                    this@AnimPressRelativeLayout,
                    PropertyValuesHolder.ofFloat("scaleX", currentScale, restScale),
                    PropertyValuesHolder.ofFloat("scaleY", currentScale, restScale)
                ).apply {
                    addUpdateListener { animator ->
                        currentScale = animator.animatedValue as Float
                        lastScale = currentScale
                    }
                }
            ).with(
                ObjectAnimator.ofArgb(this@AnimPressRelativeLayout, "color", currentColor, baseColor.toInt()).apply {
                    addUpdateListener { animator ->
                        currentColor = animator.animatedValue as Int
                        applyTint(currentColor)
                    }
                }
            )
            // The release duration is scaled by how far the press animation had progressed
            duration = (upDuration * currentScale / pressScaleX).toInt().toLong()
            interpolator = upInterpolator
            start()
        }
    }

    private fun applyTint(color: Int) {
        // Multiplies the tint into the existing background drawable; with no background, nothing
        // is tinted.
        background?.apply {
            setTint(color)
            setTintMode(PorterDuff.Mode.MULTIPLY)
            background = this
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event matches no branch. Every event, handled or not, returns true, so this view
        // stays the target for the rest of the gesture.
        when (event?.action) {
            // At this point, press feedback depends only on isClickable; onPressDown then also
            // requires the view to be enabled and allowAnim to be set.
            MotionEvent.ACTION_DOWN -> if (isClickable) onPressDown()
            MotionEvent.ACTION_UP -> {
                if (isClickable) onPressUp()
                // Clicks on ACTION_UP only when enabled, clickable and lifted inside the view.
                // ACTION_CANCEL only releases the press, with no click.
                if (isEnabled && isClickable && event != null &&
                    event.x >= 0f && event.x < width && event.y >= 0f && event.y < height
                ) performClick()
            }
            MotionEvent.ACTION_CANCEL -> if (isClickable) onPressUp()
        }
        return true
    }

    override fun performClick(): Boolean {
        // Returns true whether or not a click listener ran.
        super.performClick()
        return true
    }

    fun setAllowAnim(isAnim:Boolean){
        allowAnim = isAnim
    }

}
