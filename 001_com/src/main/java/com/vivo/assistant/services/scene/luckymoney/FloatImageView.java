/*
 * An ImageView that forwards configuration changes, such as a rotation, to at most one
 * ConfigurationChangedListener before the usual handling.
 */
package com.vivo.assistant.services.scene.luckymoney;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FloatImageView extends ImageView {
    /**
     * Package-private and may be null. setConfigurationChangedListener replaces any previous
     * listener.
     */
    ConfigurationChangedListener listener;

    public FloatImageView(Context context) {
        super(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The listener runs before the superclass sees the new configuration.
        if (this.listener != null) {
            this.listener.onConfigerChanged();
        }
        super.onConfigurationChanged(newConfig);
    }

    public void setConfigurationChangedListener(ConfigurationChangedListener listener) {
        this.listener = listener;
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
