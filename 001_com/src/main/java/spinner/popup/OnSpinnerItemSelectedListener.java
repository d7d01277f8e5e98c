/*
 * Callback that passes the spinner, the chosen row's view, its position and its id.
 */
package spinner.popup;

import android.view.View;

import com.torviria.widget.spinner.VSpinner;

/**
 * 下拉菜单选项被选中时的回调
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(VSpinner spinner, View view, int position, long id);
}
