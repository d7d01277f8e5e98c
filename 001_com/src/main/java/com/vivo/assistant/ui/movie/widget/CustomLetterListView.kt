/*
 * Draws a column of index letters beside a list and reports which letter a finger is on.
 * dispatchTouchEvent maps the touch height to a row index, stores it in choose, passes the
 * showChars entry at that index to the listener and invalidates. onDraw then paints that row in
 * the highlight colour. Touch and drawing both split the height into letters.size rows.
 */
package com.vivo.assistant.ui.movie.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

import com.vivo.assistant.R
import org.brivirel.card.sdk.utils.LogUtils

class CustomLetterListView : ListView {
    private var showBkg = false
    /**
     * Index into showChars of the highlighted letter, or -1 when nothing is touched.
     */
    var choose = -1
    var paint = Paint()
    var showChars = emptyArray<String>()
        set(value) {
            field = value
            invalidate()
        }
    private var letters = arrayOf(" ", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    fun setOnTouchingLetterChangedListener(onTouchingLetterChangedListener: OnTouchingLetterChangedListener?) {
        listener = onTouchingLetterChangedListener
    }

    fun setShowBkg(showBkg: Boolean) {
        this.showBkg = showBkg
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height
        val width = width
        // Row height is based on the full alphabet, not on the shown characters
        val singleHeight = height / letters.size
        if (showChars == null) {
            return
        }
        for (i in showChars.indices) {
            if(showBkg) {
                paint.color = Color.parseColor("#FFC0C7D7")
            }else{
                paint.color = Color.parseColor("#FFC0C7D7")
            }
            paint.isAntiAlias = true
            paint.textSize = 12 * resources.displayMetrics.density
            if (i == choose) {
                paint.color = resources.getColor(R.color.cur_comment_color)
            }
            val xPos = width - paint.measureText(showChars[i])
            // The baseline of row i is the bottom of that row: with a 540 px height and 27 rows,
            // singleHeight is 20 and letter 2 sits at y = 60.
            val yPos = singleHeight * i + singleHeight.toFloat()
            // Halving the free width centres the text: a width of 40 and a text width of 10 give x
            // = 15.
            canvas.drawText(showChars[i], xPos / 2, yPos, paint)
            paint.reset()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldChoose = choose
        var listener = listener
        // Index of the touched letter row
        val c = (y / height * letters.size).toInt()
        LogUtils.log("View", "dispatchTouchEvent action :" + event.action)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                showBkg = true
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < showChars.size) {
                        listener.onTouchingLetter(showChars[c])
                        choose = c
                        invalidate()
                    }
                }
            }
            // Unlike ACTION_DOWN, a move requires c > 0, so dragging onto row 0 is not reported.
            MotionEvent.ACTION_MOVE -> if (oldChoose != c && listener != null) {
                if (c >0 && c < showChars.size) {
                    listener.onTouchingLetter(showChars[c])
                    choose = c
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                showBkg = false
                // Resetting to -1 lets the next press on the same row notify the listener again.
                choose = -1
                invalidate()
            }
        }
        // Super is not called and every event is consumed, so the gesture's moves and up keep
        // arriving here.
        return true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        LogUtils.log("View", "action :" + ev.action)
        return super.onTouchEvent(ev)
    }

    private var listener: OnTouchingLetterChangedListener? = null

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetter(str: String?)
    }

}
