/*
 * Framework PreferenceActivity base that chooses the content layout in onCreate and, in
 * getResources, lowers font scales of 1.5 or more to 1.3 as BaseActivity does.
 */
package com.vivo.os.mvp;

import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.vivo.os.util.BBkTitleHelper;
import com.vivo.vos.R;

/**
 * @Title: PreferenceActivityCompat 
 * @Description:  Preference基类
 */
@SuppressWarnings("deprecation")
public class PreferenceActivityCompat extends PreferenceActivity{
	
	private int layoutResId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With settings style and action bar both enabled, a positive layoutResId wins and
		// otherwise activity_settings is used. In any other case the layout is set only for a
		// positive id, and otherwise PreferenceActivity's default stays.
		if(BBkTitleHelper.isSettingsStyleEnabled() && BBkTitleHelper.isActionBarEnabled()) {
			if (layoutResId > 0) {
				setContentView(layoutResId);
			} else {
				setContentView(R.layout.activity_settings);
			}
		}else if(layoutResId > 0){
			setContentView(layoutResId);
		}
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		if ((double) res.getConfiguration().fontScale >= 1.5) {
			res.getConfiguration().fontScale = 1.3f;
			res.updateConfiguration(null, null);
		}
		return res;
	}
}
