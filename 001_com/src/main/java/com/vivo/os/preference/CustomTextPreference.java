/*
 * Preference that shows its summary in a separate value text view on the row instead of the
 * standard summary slot. setSummary stores the text in summaryText, and onBindViewHolder copies it
 * into the view with id custom_preference_value_text after setting a 74 dp minimum row height.
 */
package com.vivo.os.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.vivo.vos.R;

/**
 * @Title: CustomTextPreference 
 * @Package com.vivo.os.preference 
 * @Description: 自定义左侧文本右侧文本的preference
 */
public class CustomTextPreference extends Preference{
	
	/**
	 * Starts empty, so a row bound before any setSummary call shows no value.
	 */
	CharSequence summaryText = "";
	/**
	 * The last bound view; once one is bound, setSummary asks for a rebind, since a recycled row
	 * may show another preference by then.
	 */
	TextView valueTextView = null;
	
	public CustomTextPreference(Context context) {
		super(context);
	}
	
	public CustomTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomTextPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public CustomTextPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}
	
	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		try {
			int minHeigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,74, getContext().getResources().getDisplayMetrics());
			holder.itemView.setMinimumHeight(minHeigth);
			if(holder != null && holder.itemView != null) {
				valueTextView = (TextView) holder.itemView.findViewById(R.id.custom_preference_value_text);
				// Rows without that id still bind; the text is simply not shown.
				if(valueTextView != null) {
					valueTextView.setText(summaryText);
				}
			}
		} catch (Exception e) {
		
		}
	}
	
	@Override
	public void setSummary(CharSequence summary) {
		// super.setSummary is not called, so the standard summary view never shows this text.
		// Before the first bind only the field changes, and that bind then displays it.
		summaryText = summary;
		if(valueTextView != null) {
			notifyChanged();
		}
	}
	
}
