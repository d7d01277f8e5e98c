package com.vivo.speakengine.StateMachine;

import android.os.Message;

public interface IState
{  
	/**
	 * Values for processMessage to return: HANDLED means this state consumed the message.
	 */
	public static final boolean HANDLED  = true;    
	public static final boolean NOT_HANDLED  = false;    

	/**  
	* handle the message  
	*/  
	public boolean processMessage(Message msg);  

	/**  
	* enter this state  
	*/  
	public void enter();  

	/**  
	* exit this state  
	*/  
	public void exit();  

	/**  
	* get the name of the state  
	*/  
	public String getName();
}
