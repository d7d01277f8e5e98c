/*
 * Watches the dialog panel's layout and reacts to changes in its position or size. When the
 * horizontal extent changes, it works out whether the window is docked at one third of the screen
 * width, then tells the dialog through the PickerStateListener callbacks setExpanded and
 * onPositionChanged. When the vertical extent changes, it scrolls the dialog's scroll view so the
 * picker, or the selected calendar day, is centred, and reports through onSlideChanged whether the
 * view is tall enough to hold the picker.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.dialog.AlertDialogBase;
import com.torviria.widget.dialog.VCustomScrollView;

public class DialogChangeListener implements View.OnLayoutChangeListener {
    public Context context;
    public AlertDialogBase dialog;
    public boolean isOneThirdDisplay;

    /**
     * True only when checkOneThirdDisplay is true and the docked side is 1 or 3. This is the value
     * passed to setExpanded.
     */
    public boolean isDockedOneThird;

    /**
     * The picker view, used for its context, display and on-screen position.
     */
    public View anchorView;

    public float romVersion;

    public DialogChangeListener(AlertDialogBase dialog, View anchor) {
        this.dialog = dialog;
        anchorView = anchor;
        this.context = anchorView.getContext();
        romVersion = TimePickerUtils.getEffectiveRomVersion(context);
    }


    /**
     * Passes the panel width to the dialog so calendar mode can resize itself.
     */
    public final void updateDialogWidth() {
        if (dialog instanceof TimePickerUtils.PickerStateListener && dialog.getDialogPanel() != null) {
            ((TimePickerUtils.PickerStateListener)dialog).onPositionChanged(dialog.getDialogPanel().getWidth());
        }
    }

    // true when the window takes more than 20% and at most 40% of the physical screen width
    public final boolean checkOneThirdDisplay() {
        Display display = anchorView.getDisplay();
        Rect physicalRect = new Rect();
        Point point = new Point();
        display.getRealSize(point);
        physicalRect.set(0, 0, point.x, point.y);
        Point logicalPoint = new Point();
        display.getSize(logicalPoint);
        Rect logicalRect = new Rect();
        logicalRect.set(0, 0, logicalPoint.x, logicalPoint.y);
        int physicalWidth = physicalRect.width();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, a window 400 px wide on a 1080 px screen gives about 37.0% and returns
        // true, while a full-width window gives 100% and returns false.
        float percentage = (float)displayMetrics.widthPixels / physicalWidth * 100f;
        return percentage > 20 && percentage <= 40;
    }



    /**
     * Skipped when there is no scroll view or it cannot scroll. The slide state at the end is
     * still reported whenever a scroll view exists.
     */
    public final void scrollToSelectedItem() {
        VCustomScrollView customScrollView = dialog.getScrollView();
        if (customScrollView != null && customScrollView.isScrollable() && anchorView != null) {
            int[] pickerLocation = new int[2];
            if (VRomVersionUtils.isDomesticStyle16(context) && anchorView instanceof VDatePicker && ((VDatePicker) anchorView).getCalendarStyle()) {
                com.torviria.widget.datepicker.VDatePicker calendarDatePicker = ((VDatePicker) anchorView).getCalendarPicker();
                if (calendarDatePicker != null && calendarDatePicker.isDayFrameVisibility()) {
                    View selectItem = calendarDatePicker.getCalendarCurrentSelectedItem();
                    // If no day is selected, the method returns here, so neither scrolling nor the
                    // slide report happens.
                    if (selectItem == null) {
                        return;
                    }
                    selectItem.getLocationInWindow(pickerLocation);
                    // The window y position plus the current scroll, minus the panel's top margin
                    // and the scroll view's top padding, gives the item's offset inside the scroll
                    // content. Adding half the item's height and subtracting half the viewport's
                    // height centres it. For example, 900 + 0 - 100 - 20 + 100 - 300 = 580.
                    int scrollY = pickerLocation[1] + customScrollView.getScrollY() -
                            ((ViewGroup.MarginLayoutParams)dialog.getDialogPanel().getLayoutParams()).topMargin
                            - customScrollView.getPaddingTop() + selectItem.getHeight()/2 - customScrollView.getHeight()/2;
                    customScrollView.scrollTo(0, scrollY);
                    return;
                }
            }

            anchorView.getLocationInWindow(pickerLocation);
            int scrollY = pickerLocation[1] + customScrollView.getScrollY() -
                    ((ViewGroup.MarginLayoutParams)dialog.getDialogPanel().getLayoutParams()).topMargin
                    - customScrollView.getPaddingTop() + anchorView.getHeight()/2 - customScrollView.getHeight()/2;
            customScrollView.scrollTo(0, scrollY);
        }

        if (dialog instanceof TimePickerUtils.PickerStateListener && customScrollView != null) {
            ((TimePickerUtils.PickerStateListener)dialog).onSlideChanged(customScrollView.getHeight() >= anchorView.getHeight());
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Does nothing on non-overseas builds below ROM 14, the same gate as the dialog's layout
        // adjustments.
        if (!VReflectionUtils.isOverSeas() && romVersion < 14) {
            return;
        }
        // Runs when the width changes or the right edge moves.
        if ((right - left != oldRight - oldLeft) || (oldRight != right)) {
            try {
                isOneThirdDisplay = checkOneThirdDisplay();
                int currentDockedSide = VDisplayUtils.getCurrentDockedSide(context);
                isDockedOneThird = (currentDockedSide == 1 || currentDockedSide == 3) &&
                        isOneThirdDisplay;
                if (dialog instanceof TimePickerUtils.PickerStateListener) {
                    ((TimePickerUtils.PickerStateListener)dialog).setExpanded(isDockedOneThird);
                }
                updateDialogWidth();
                TimePickerUtils.logDebug("VDialogChangeListener", "currentDockedSide=" + currentDockedSide + " isOneThirdDisplay=" + isOneThirdDisplay);
            } catch (Exception exception) {
                TimePickerUtils.logDebug("VDialogChangeListener", "reset pickview size error: " + exception.getMessage());
            }
        }
        // A change in height or in the top edge re-centres the picker in the scroll view.
        if ((bottom - top != oldBottom - oldTop) || (oldTop != top)) {
            scrollToSelectedItem();
        }
    }
}
