/*
 * Common base for status providers: each holds a Context, builds a DataRecord in collect, and
 * reacts to Observable notifications.
 */
package com.baidu.map.mecp.sensor.status;

import android.content.Context;

import com.baidu.map.mecp.sensor.collect.record.DataRecord;

import java.util.Observer;

public abstract class BaseInfoProvider implements Observer {

	protected Context context;

	public BaseInfoProvider(Context context) {
		this.context = context;
	}

	public abstract DataRecord collect();
}
