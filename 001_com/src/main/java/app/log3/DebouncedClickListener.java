/*
 * Drops a repeat click on the same view that arrives within 300 ms of the previous click, and
 * forwards every other click to the subclass's onViewClick. The last view id and click time are
 * kept per listener instance.
 */
package app.log3;

import android.icu.util.Calendar;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

	public long lastClickTime = 0;
	public long lastViewId = -1;

	@Override
	public void onClick(View v) {
		long slop = 300;
		long time = Calendar.getInstance().getTimeInMillis();
		long viewId = v.getId();
		if(lastViewId == -1) {
			// 如果是第一次点击
			onViewClick(v);
		} else if(lastViewId == viewId) {
			// 如果本次点击的控件和上次的相同，就做下防抖
			if(Math.abs(time - lastClickTime)>slop) {
				onViewClick(v);
			}
		} else {
			// 不同的控件不需要防抖
			onViewClick(v);
		}
		// These are updated even when a click is dropped. As a result, taps every 200 ms on one
		// view are all suppressed after the first.
		lastViewId = viewId;
		lastClickTime = time;
	}


	public abstract void onViewClick(View view);
}
