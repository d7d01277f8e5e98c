/*
 * A Preference subclass that stores its context and binds its view exactly as the base Preference
 * does.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

public class MoreHelpView extends Preference {
    private static final String TAG;
    private Context mContext;

    static {
        // TAG holds the simple class name, "MoreHelpView".
        TAG = MoreHelpView.class.getSimpleName();
    }

    public MoreHelpView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        this.mContext = context;
    }

    public MoreHelpView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
    }

    protected void onBindView(View view) {
        super.onBindView(view);
    }
}
