/*
 * Base for home-region time parsers: it holds a TimeItem and a time-slot flag for subclasses,
 * declares the four-argument parseTime and checkMessageContext for them to provide, and has
 * disposeSign return its symbol unchanged unless a subclass overrides it.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;

import java.util.List;

public abstract class BaseHomeTimeParse extends TimeBaseParse {

	private boolean mIsTimeSlot = false;
	protected boolean isIncludeYear = true;

	/**
	 * 可扩展的解析方法改进处
	 */
	public abstract List<BubbleEntity> parseTime(String oriText, long messageTime, long loadedLength, String oriTimeStr);



	private TimeItem item;

	public TimeItem getItem() {
		return item;
	}

	public void setItem(TimeItem item) {
		this.item = item;
	}

	public void setTimeSlot(boolean isTimeSlot) {
		this.mIsTimeSlot = isTimeSlot;
	}

	public boolean isTimeSlot() {
		return mIsTimeSlot;
	}

	public abstract boolean checkMessageContext(String oriText, TimeItem item);

	/**
	 * 处理起始符号，默认原样返回
	 */
	public String disposeSign(String symbol) {
		return symbol;
	}
}
