package com.vivo.speakengine.StateMachine;

import android.os.Message;

import com.vivo.common.log.Logger2;

public class State implements IState
{  
	private final static String TAG = "State";
	
	protected State()  
	{  
	}  

	public void enter()  
	{  
		Logger2.d(TAG, "----- enter: " + getName() + " -----");  
	}  

	public void exit()  
	{  
		Logger2.d(TAG, "----- exit: " + getName() + " -----");  
	}  

	public boolean processMessage(Message message)  
	{  
		return NOT_HANDLED;  
	}  

	public String getName()  
	{  
		// Uses the fully qualified runtime class name, so each subclass reports its own name
		// without overriding.
		return this.getClass().getName();  
	}
}
