/*
 * Builder gathers the title, both columns' items, units and start values, the listeners and an
 * optional layout. Builder.create() builds the dialog and shows it. The constructor fills the root
 * in order: an optional title, the row of two wheels, then a cancel and confirm button row. Each
 * wheel reports its changes through the builder's pick listener, with column number 1 (left) or 2
 * (right) and that column's unit. Either button first stops both wheels, then calls its listener,
 * then dismisses. setRightItems and setRightValue let a caller change the right wheel while the
 * dialog is open, writing the new state back into the builder as well.
 */
package com.vivo.digitalwellbeing.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.vivo.assistant.ui.ScrollNumberPicker
import com.vivo.assistant.widget.DialogActionListener
import com.vivo.assistant.widget.DialogPickListener

/**
 * A dialog with two number wheels side by side (column 1 on the left, column 2 on the right),
 * each with its unit, and a cancel and a confirm button. Built through [Builder].
 */
class DHDoublePickerDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    /**
     * Either the inflated custom layout or a plain LinearLayout. The title, wheels and buttons are
     * always appended after whatever the custom layout already holds.
     */
    private val root: ViewGroup
    private val leftPicker = ScrollNumberPicker(context)
    private val rightPicker = ScrollNumberPicker(context)

    init {
        // A layoutId of 0, or a layout whose root is not a ViewGroup, falls back to a new
        // LinearLayout. The layout is inflated with no parent, so its own root layout params are
        // not applied.
        root = (if (builder.layoutId != 0) LayoutInflater.from(context).inflate(builder.layoutId, null, false) as? ViewGroup else null)
            ?: LinearLayout(context)
        // Only a LinearLayout root is made vertical. A custom root of another ViewGroup type
        // receives the children with LinearLayout params as they are.
        if (root is LinearLayout) root.orientation = LinearLayout.VERTICAL

        if (!builder.title.isNullOrEmpty()) {
            val titleView = TextView(context)
            titleView.text = builder.title
            titleView.gravity = Gravity.CENTER
            titleView.textSize = 16f
            titleView.setPadding(0, dp(20), 0, dp(10))
            root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        val pickers = LinearLayout(context)
        pickers.orientation = LinearLayout.HORIZONTAL
        setupPicker(leftPicker, 1, builder.leftItems, builder.leftUnit, builder.leftValue)
        setupPicker(rightPicker, 2, builder.rightItems, builder.rightUnit, builder.rightValue)
        // Each wheel is VISIBLE_COUNT * 44 = 220 dp tall. Equal weights split the width in half.
        pickers.addView(leftPicker, LinearLayout.LayoutParams(0, dp(VISIBLE_COUNT * 44), 1f))
        pickers.addView(rightPicker, LinearLayout.LayoutParams(0, dp(VISIBLE_COUNT * 44), 1f))
        root.addView(pickers, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        val cancel = Button(context)
        cancel.setText(android.R.string.cancel)
        // Cancel and confirm keep the same order: stop the wheels, run the builder's listener,
        // then dismiss. Both listeners may be null.
        cancel.setOnClickListener {
            stopFling()
            builder.negativeListener?.onAction()
            dismiss()
        }
        val confirm = Button(context)
        confirm.setText(android.R.string.ok)
        confirm.setOnClickListener {
            stopFling()
            builder.positiveListener?.onAction()
            dismiss()
        }
        buttons.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        setContentView(root)
        setCancelable(builder.cancelable)
        // Shows the dialog at the bottom of the screen.
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun setupPicker(picker: ScrollNumberPicker, column: Int, items: Array<String?>?, unit: String?, value: String?) {
        // Null entries become empty strings. If items is null, the wheel's range is left unset.
        if (items != null) picker.setRange(items.map { it ?: "" }.toTypedArray(), VISIBLE_COUNT, false)
        if (unit != null) picker.setPickText(unit)
        // The start value is selected after the range is set, so it is matched against the new
        // items.
        if (value != null) selectValue(picker, value)
        // The listener and the unit are read from the builder at each change. A listener or unit
        // changed on the builder later is therefore still used.
        picker.setOnSelectChangedListener { _, newValue ->
            builder.pickListener?.onPickerChange(column, if (column == 1) builder.leftUnit else builder.rightUnit, newValue)
        }
    }

    /** Selects the item equal to value; a number is matched in the wheel's locale digits too. */
    private fun selectValue(picker: ScrollNumberPicker, value: String) {
        val number = value.toIntOrNull()
        // "7" goes to the Int overload; a non-numeric text such as "abc" goes to the String
        // overload.
        if (number != null) picker.setScrollItemPositionByRange(number) else picker.setScrollItemPositionByRange(value)
    }

    /**
     * Same half-up rounding as the adapter rows, using the dialog's context.
     */
    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Replaces the right column's items, e.g. when the left value limits the choices. */
    fun setRightItems(items: Array<String?>) {
        // Kept in the builder so it mirrors the items now shown.
        builder.rightItems = items
        // The selection is not reapplied here. Call setRightValue afterwards to choose an item in
        // the new range.
        rightPicker.setRange(items.map { it ?: "" }.toTypedArray(), VISIBLE_COUNT, false)
    }

    fun setRightValue(value: String) {
        builder.rightValue = value
        selectValue(rightPicker, value)
    }

    /** Stops both wheels where they are. */
    fun stopFling() {
        leftPicker.scrollTurnOver()
        rightPicker.scrollTurnOver()
    }

    /**
     * Changes only the root's bottom padding and keeps the other three sides.
     */
    fun setBottomPadding(padding: Int) {
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, padding)
    }

    /**
     * Every setter returns the same Builder for chaining. Unset values stay null, or true for
     * cancelable and 0 for layoutId.
     */
    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var leftItems: Array<String?>? = null
        internal var rightItems: Array<String?>? = null
        internal var leftUnit: String? = null
        internal var rightUnit: String? = null
        internal var leftValue: String? = null
        internal var rightValue: String? = null
        internal var cancelable = true
        internal var layoutId = 0
        internal var positiveListener: DialogActionListener? = null
        internal var negativeListener: DialogActionListener? = null
        internal var pickListener: DialogPickListener? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }
        fun setLeftItems(items: Array<String?>): Builder = apply { leftItems = items }
        fun setRightItems(items: Array<String?>): Builder = apply { rightItems = items }
        fun setLeftUnit(unit: String?): Builder = apply { leftUnit = unit }
        fun setRightUnit(unit: String?): Builder = apply { rightUnit = unit }
        fun setLeftValue(value: String?): Builder = apply { leftValue = value }
        fun setRightValue(value: String?): Builder = apply { rightValue = value }
        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }
        fun setLayoutId(layoutId: Int): Builder = apply { this.layoutId = layoutId }
        fun setPositiveListener(listener: DialogActionListener?): Builder = apply { positiveListener = listener }
        fun setNegativeListener(listener: DialogActionListener?): Builder = apply { negativeListener = listener }
        fun setOnPickerChangeListener(listener: DialogPickListener?): Builder = apply { pickListener = listener }

        /** Builds the dialog and shows it: callers keep it only to update or dismiss it. */
        fun create(): DHDoublePickerDialog {
            val dialog = DHDoublePickerDialog(context, this)
            dialog.show()
            return dialog
        }
    }

    companion object {
        /**
         * Rows visible in each wheel. It also sets each wheel's height in the constructor.
         */
        private const val VISIBLE_COUNT = 5
    }
}
