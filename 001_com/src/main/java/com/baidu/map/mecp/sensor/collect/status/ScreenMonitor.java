/*
 * Turns screen-on and screen-off broadcasts into calls to java.util.Observer instances through the
 * Observable ScreenState. start() registers the receiver and at once announces the current
 * interactive state. After that the receiver forwards only real changes, so observers get one call
 * at start and one per flip. stop() unregisters the receiver and clears the context, which allows
 * start() to be called again.
 */
package com.baidu.map.mecp.sensor.collect.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells observers (the info providers) when the screen goes on or off; the value passed to
 * update() is a Boolean, true for on.
 */
public class ScreenMonitor {

	public static class ScreenState extends Observable {

		private boolean screenOn;

		public boolean isScreenOn() {
			return screenOn;
		}

		void set(boolean on) {
			// Repeated broadcasts of the same state are dropped here, so observers are never told
			// the same value twice in a row.
			if (screenOn == on) {
				return;
			}
			screenOn = on;
			setChanged();
			notifyObservers(Boolean.valueOf(on));
		}

		/**
		 * Unlike set, this always notifies, even when the value equals the stored one. start
		 * relies on it so observers hear the initial state even when it is off, which equals the
		 * default false.
		 */
		private void announce(boolean on) {
			screenOn = on;
			setChanged();
			notifyObservers(Boolean.valueOf(on));
		}
	}

	private final ScreenState state = new ScreenState();
	private Context context;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				state.set(true);
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				state.set(false);
			}
		}
	};

	public ScreenState getState() {
		return state;
	}

	public void addObserver(Observer observer) {
		state.addObserver(observer);
	}

	/**
	 * Starts listening and tells the observers the current state at once.
	 */
	public synchronized void start(Context ctx) {
		// context also serves as the started flag: a second start() is ignored until stop() sets
		// it back to null.
		if (context != null || ctx == null) {
			return;
		}
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(receiver, filter);
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// A missing PowerManager is announced as screen off.
		state.announce(pm != null && pm.isInteractive());
	}

	public synchronized void stop() {
		if (context == null) {
			return;
		}
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// already unregistered
		}
		context = null;
	}
}
