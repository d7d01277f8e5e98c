package com.vivo.assistant.whitenoise.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.drinkwater.dialog.PickerDialog;

/**
 * The two-wheel timer picker of the white noise page (hours and minutes). Its content sits in the
 * given layout, which slides in over the dimmed window (the mask), at a margin above the bottom.
 */
public class NoisePickerDialog extends PickerDialog {
    private final int layoutRes;
    private final boolean immersive;
    private View contentPanel;

    protected NoisePickerDialog(Context context, Params params, int layoutRes, boolean immersive) {
        super(context, params);
        this.layoutRes = layoutRes;
        this.immersive = immersive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        contentPanel = content.getChildAt(0);
        if (layoutRes != 0 && contentPanel != null) {
            // The picker's own content goes into the page's panel layout
            View panel = LayoutInflater.from(getContext()).inflate(layoutRes, content, false);
            if (panel instanceof ViewGroup) {
                content.removeView(contentPanel);
                ((ViewGroup) panel).addView(contentPanel);
                content.addView(panel);
                contentPanel = panel;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (immersive && window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** The dimmed window behind the panel. */
    public View getMaskView() {
        Window window = getWindow();
        return window != null ? window.getDecorView() : null;
    }

    /** The panel holding the wheels and buttons. */
    public View getContentPanel() {
        return contentPanel;
    }

    /** Puts the dialog at the bottom of the screen, the margin in pixels above it. */
    public void setBottomMargin(int margin) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = margin;
        window.setAttributes(attributes);
    }

    public void stopFling() {
        stopScroll();
    }

    public void setSecondWheelData(String[] values) {
        setRightValues(values);
    }

    public void setSecondWheelSelection(String value) {
        setRightValue(value);
    }

    /** Builds a NoisePickerDialog; the first wheel is the left one, the second the right. */
    public static class NoisePickerDialogBuilder extends PickerDialog.Builder {
        private int layoutRes;
        private int style;
        private boolean immersive;

        public NoisePickerDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public NoisePickerDialogBuilder setPositiveListener(DialogActionListener listener) {
            super.setPositiveListener(listener);
            return this;
        }

        @Override
        public NoisePickerDialogBuilder setNegativeListener(DialogActionListener listener) {
            super.setNegativeListener(listener);
            return this;
        }

        @Override
        public NoisePickerDialogBuilder setPickListener(DialogPickListener listener) {
            super.setPickListener(listener);
            return this;
        }

        @Override
        public NoisePickerDialogBuilder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public NoisePickerDialogBuilder setCyclic(boolean cyclic) {
            super.setCyclic(cyclic);
            return this;
        }

        public NoisePickerDialogBuilder setFirstWheelData(String[] values) {
            setLeftValues(values);
            return this;
        }

        public NoisePickerDialogBuilder setFirstWheelUnit(String unit) {
            setLeftUnit(unit);
            return this;
        }

        public NoisePickerDialogBuilder setSecondWheelData(String[] values) {
            setRightValues(values);
            return this;
        }

        public NoisePickerDialogBuilder setSecondWheelUnit(String unit) {
            setRightUnit(unit);
            return this;
        }

        /** The layout the picker's content is put in. */
        public NoisePickerDialogBuilder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** The dialog theme. */
        public NoisePickerDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        /** Hides the navigation bar while the dialog shows. */
        public NoisePickerDialogBuilder setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        @Override
        public NoisePickerDialog create() {
            Context themed = style != 0 ? new ContextThemeWrapper(context, style) : context;
            return new NoisePickerDialog(themed, params, layoutRes, immersive);
        }

        @Override
        public NoisePickerDialog build() {
            return create();
        }
    }
}
