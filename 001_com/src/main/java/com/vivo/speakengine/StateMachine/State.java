/*
 * Base state that logs its entry and exit using its runtime class name, and handles no message:
 * processMessage returns NOT_HANDLED unless a subclass overrides it.
 */
package com.vivo.speakengine.StateMachine;

import android.os.Message;

import com.vivo.common.log.CommonLogger;

public class State implements IState
{  
	private final static String TAG = "State";
	
	protected State()  
	{  
	}  

	public void enter()  
	{  
		CommonLogger.d(TAG, "----- enter: " + getName() + " -----");  
	}  

	public void exit()  
	{  
		CommonLogger.d(TAG, "----- exit: " + getName() + " -----");  
	}  

	public boolean processMessage(Message message)  
	{  
		return NOT_HANDLED;  
	}  

	public String getName()  
	{  
		return this.getClass().getName();  
	}
}
