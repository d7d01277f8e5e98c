package com.torviria.widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.ArrayList;
import java.util.List;

import spinner.popup.DefaultSpannableConverter;
import spinner.popup.OnSpinnerItemSelectedListener;
import spinner.popup.SpinnerAdapter;

/**
 * The drop-down selector of the widget library: shows the selected option and, when tapped, a
 * popup list of the options (SpinnerAdapter) from which the user picks one.
 */
public class VSpinner extends TextView {

    /** Told when the popup opens (state 1) or closes (state 0). */
    public interface k_2 {
        void a(int state);
    }

    public static final int POPUP_CLOSED = 0;
    public static final int POPUP_OPENED = 1;

    private final List<String> labels = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    private int selectedIndex = -1;
    private int highlightStyle;
    private boolean useFullTextSpace;
    private OnSpinnerItemSelectedListener itemSelectedListener;
    private k_2 popupStateListener;
    private ListPopupWindow popup;

    public VSpinner(Context context) {
        this(context, null);
    }

    public VSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setClickable(true);
        setOnClickListener(v -> showPopup());
    }

    /** The options: the labels shown and the value of each. */
    public void A(List<String> labels, List<String> values) {
        this.labels.clear();
        this.values.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        if (values != null) {
            this.values.addAll(values);
        }
        setSelectedIndex(selectedIndex);
    }

    public List<String> getValues() {
        return values;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index >= 0 && index < labels.size() ? index : -1;
        setText(selectedIndex >= 0 ? labels.get(selectedIndex) : "");
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The value of the selected option, or null. */
    public String getSelectedValue() {
        return selectedIndex >= 0 && selectedIndex < values.size() ? values.get(selectedIndex) : null;
    }

    /** With useFullTextSpace the selected label may use the whole width instead of being cut short. */
    public void setUseFullTextSpace(boolean useFullTextSpace) {
        this.useFullTextSpace = useFullTextSpace;
        setMaxLines(useFullTextSpace ? 2 : 1);
        setSingleLine(!useFullTextSpace);
    }

    /** 0 shows the selected label in the text color; other styles in the theme's main color. */
    public void setHighlightStyle(int style) {
        highlightStyle = style;
        int main = VThemeIconUtils.getThemeMainColor(getContext());
        if (style != 0 && main != -1) {
            setTextColor(main);
        }
    }

    /** The system night-mode handling of the selector (0 keeps its own colors). */
    public void setNightMode(int mode) {
        VReflectionUtils.setNightMode(this, mode);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setPopupStateListener(k_2 listener) {
        popupStateListener = listener;
    }

    /** Opens the popup list of the options under the selector. */
    public void showPopup() {
        if (labels.isEmpty()) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnDismissListener(() -> {
                if (popupStateListener != null) {
                    popupStateListener.a(POPUP_CLOSED);
                }
            });
        }
        SpinnerAdapter<String> adapter = new SpinnerAdapter<>(getContext(), getContext(), new ArrayList<>(labels),
                getCurrentTextColor(), new DefaultSpannableConverter());
        adapter.setSelectedPosition(selectedIndex);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(VSpinner.this, view, position, id);
            }
        });
        popup.show();
        if (popupStateListener != null) {
            popupStateListener.a(POPUP_OPENED);
        }
    }
}
