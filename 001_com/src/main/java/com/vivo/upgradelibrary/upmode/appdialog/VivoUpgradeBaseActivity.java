/*
 * Abstract base activity that provides resource lookup by name, conditional toasts, a launcher for
 * VivoUpgradeActivityDialog, and lifecycle logging. The three AtomicBooleans are static, so one
 * set of flags is shared by all instances and subclasses in the process. dialogShowing and
 * finishing have public set and clear methods, while pendingFlag is left to subclasses.
 * Multi-window changes are forwarded to the callback UpgrageModleHelper holds, if one is set.
 */
package com.vivo.upgradelibrary.upmode.appdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.log.LogPrinter;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class VivoUpgradeBaseActivity extends Activity {
    private static final String TAG = "VivoUpgradeBaseActivity";
	protected final static AtomicBoolean dialogShowing = new AtomicBoolean(false);
	protected final static AtomicBoolean pendingFlag = new AtomicBoolean(false);
    protected static final AtomicBoolean finishing = new AtomicBoolean(false);
	
	protected boolean started;

    /**
     * Looks up a resource id by name and type in the context's own package. It returns 0 both when
     * getIdentifier finds nothing and when the lookup throws, so callers treat 0 as missing.
     */
    public static int getResourceId(Context context, final String type, final String name) {
    	try {
    		return context.getResources().getIdentifier(name, type,
    				context.getPackageName());
    	} catch (Exception e) {
    		LogPrinter.print(TAG, "resource " + type + " " + name + " not found.");
    		e.printStackTrace();
    		return 0;
    	}
    }
	
    /**
     * Shows a short toast for the string resource named resName, but only when toasts are enabled
     * globally, resName is non-empty and context is non-null. A registered ToastListener can veto
     * the toast by returning false from onShowToast, and with no listener the toast is shown.
     */
    public static void showToast(Context context, String resName) {
    	if(UpgradeModleBuilder.sToastEnabled){
			if (!TextUtils.isEmpty(resName) && context!=null) {
			int resId = getResourceId(context, "string", resName);
			// An id of 0 means the resource was not found, so text stays null and the else branch
			// logs instead of toasting.
			String text = resId != 0 ? context.getString(resId) : null;
			if(!TextUtils.isEmpty(text)){
				UpgrageModleHelper.ToastListener listener = UpgrageModleHelper.getInstance()
						.getmToastListener();
				if(listener == null || listener.onShowToast(resName)){
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			}else{
				LogPrinter.print(TAG, resName," : ","is not exit!!");
			}
		}
    	}
	}
	
	/**
	 * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
	 * so the flag keeps this launch valid whatever context the helper returns.
	 */
	protected static void startActivityDialog(boolean showBackFlag) {
		LogPrinter.print(TAG, "startActivityDialog", showBackFlag);
		Intent intent = new Intent(UpgrageModleHelper.getContext(),
				VivoUpgradeActivityDialog.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// The extra is added only when showBackFlag is true, so a call with false leaves the
		// intent without it.
		if (showBackFlag) {
			intent.putExtra("intent_start_activity_show_back_flag", true);
		}
		
		UpgrageModleHelper.getContext().startActivity(intent);
	}
	
	//check whether dialog is showing
	public static boolean getDialogShowing() { 
		return dialogShowing.get();
	}
	
	//set dialog showing
	public static void setDialogShowing() { 
		dialogShowing.set(true);
	}

	public static void clearDialogShowing() {
		dialogShowing.set(false);
	}

	public static void setFinishing() {
	    finishing.set(true);
	}
	
	public static void clearFinishing() {
	    finishing.set(false);
	}
	
	@Override
	public void finish() {
	    // Logging after super.finish means isFinishing already reflects the finish request.
	    super.finish();
	    LogPrinter.print(TAG, ">>>>>>finish", "isFinishing:", isFinishing());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    LogPrinter.print(TAG, ">>>>>>onCreate");
	    super.onCreate(savedInstanceState);
	}
	
	public interface ActivityCallback {
	    public void onResult(boolean result);
	}
	
	@Override
	public void onDestroy(){
	    LogPrinter.print(TAG,">>>>>>onDestroy");
	    super.onDestroy();
	}
	
	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
	    // Passes this activity and the new mode to the helper's callback only when one is
	    // registered, and logs the result either way.
	    UpgrageModleHelper.OnActivityMultiWindowChangedCallback listener = UpgrageModleHelper.getInstance()
                .getOnActivityMultiWindowChangedCallback();
	    if (listener != null) {
	        listener.onActivityMultiWindowChanged(this, isInMultiWindowMode);
	    }
	    LogPrinter.print(TAG, "onMultiWindowModeChanged sdk:" + Build.VERSION.SDK_INT, "callback:" + listener);
	}
	
	@Override
	public void onResume() {
	    LogPrinter.print(TAG,">>>>>>onResume");
	    super.onResume();
	}
	
	 @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	    }
	
	 @Override
	protected void onStart() {
	     LogPrinter.print(TAG,">>>>>>onStart");
		super.onStart();
		// started is set after super.onStart and cleared before super.onStop, so it is true only
		// between those two callbacks.
		started = true;
	}
	 
	 @Override
	protected void onStop() {
	     LogPrinter.print(TAG,">>>>>>onStop");
		started = false;
		super.onStop();
	}

}
