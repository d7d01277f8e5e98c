/*
 * Forwards each time pick to the delegate given to wrap, which is the only way to build one; a
 * null delegate makes onTimeSet do nothing.
 */
package app.timepicker;

import com.vivo.assistant.vbs.views.calendarpick.OnTimeSetListener;

/**
 * 日期选择回调的包装：对话框只持有包装对象，回调转交给创建时传入的监听
 */
public final class DetachableOnTimeSetListener implements OnTimeSetListener {
    private final OnTimeSetListener delegate;

    private DetachableOnTimeSetListener(OnTimeSetListener delegate) {
        this.delegate = delegate;
    }

    public static DetachableOnTimeSetListener wrap(OnTimeSetListener delegate) {
        return new DetachableOnTimeSetListener(delegate);
    }

    @Override
    public void onTimeSet(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        // All five values pass through unchanged.
        if (delegate != null) {
            delegate.onTimeSet(year, month, dayOfMonth, hourOfDay, minute);
        }
    }
}
