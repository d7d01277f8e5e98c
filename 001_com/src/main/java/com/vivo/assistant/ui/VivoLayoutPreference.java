/*
 * Inflates the layout named by this preference's XML layout attribute once, in the constructor,
 * and returns that same view from every onCreateView call. The attribute is read through
 * reflection on the platform's internal styleable class: getStyleableArray fetches the attribute
 * array and getPreferenceStyleableId fetches the index inside it. If any step throws, the error is
 * logged and an empty View is used, so the preference always has a non-null view.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util3.Logger;

public class VivoLayoutPreference extends Preference {
    public View view;

    public VivoLayoutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        int res = 0;
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, getStyleableArray("Preference"), 0, 0);
            res = ta.getResourceId(getPreferenceStyleableId("Preference_layout"), 0);
            ta.recycle();
            // When the layout attribute is absent, res stays 0 and inflating id 0 throws; the
            // catch below then leaves view null.
            view = LayoutInflater.from(getContext()).inflate(res, null, false);
        } catch (Exception e) {
            Logger.error("VivoLayoutPreference", e.getMessage());
        }
        // This fallback guarantees onCreateView never returns null.
        if (view == null) {
            Logger.info("VivoLayoutPreference", "view == null");
            view = new View(context);
        }
        // Keeps the row's view enabled when the preference itself is disabled.
        setShouldDisableView(false);
    }

    /**
     * Reads a public static int field by name through reflection; getInt needs an instance, hence
     * newInstance. Any failure is logged and 0 is returned.
     */
    public final int getFieldResourceId(String className, String resName) {
        int resId = 0;
        try {
            Class clazz = Class.forName(className);
            Object obj = clazz.newInstance();
            resId = clazz.getField(resName).getInt(obj);
        } catch (Exception ex) {
            Logger.warnWithThrowable("VivoLayoutPreference", "getField Error : className = " + className + "; resName = " + resName, ex);
        }
        return resId;
    }

    public final int getPreferenceStyleableId(String resName) {
        return getFieldResourceId("com.android.internal.R$styleable", resName);
    }

    /**
     * Returns null when the class or field cannot be read.
     */
    public final int[] getStyleableArray(String resName) {
        int[] resId = null;
        try {
            Class clazz = Class.forName("com.android.internal.R$styleable");
            Object obj = clazz.newInstance();
            resId = (int[]) clazz.getField(resName).get(obj);
        } catch (Exception ex) {
            Logger.warnWithThrowable("ll", "getInternalStyleableResId", ex);
        }
        return resId;
    }

    @Override
    public void onBindView(View v) {
        super.onBindView(v);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        return view;
    }
}
