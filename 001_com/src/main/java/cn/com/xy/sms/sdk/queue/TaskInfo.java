/*
 * Holds a task type that the queue worker switches on, optional string parameters and an untyped
 * extend map.
 */
package cn.com.xy.sms.sdk.queue;

import java.util.HashMap;
import java.util.Map;

public class TaskInfo {
	int type;
	public TaskInfo(int type,String ...params){
		this.type = type;
		// Params are key, value pairs: ("a","1","b","") stores only a=1; an odd or empty list
		// leaves paramsMap null.
		if(params == null || params.length % 2 != 0 || params.length <= 0 )
			return;
		paramsMap = new HashMap<String, String>();
		for(int i = 0,len = params.length; i < len;i += 2){
			if(params[i+1] == null || params[i+1].equals(""))
				continue;
			paramsMap.put(params[i],params[i+1]);
		}

	}
	public void setExtend(Map extend) {
		this.extend = extend;
	}
    public Map getExtend() {
        return extend;
    }
    
    private Map extend;
	HashMap<String, String> paramsMap = null;
}
