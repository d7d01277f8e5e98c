/*
 * Logs the file names of three UpdateFileItem lists as comma-joined strings, only while
 * UpdateConfig.DEBUG is true.
 */
package com.calrorix.android.common.update.util;

import com.calrorix.android.common.update.config.UpdateConfig;
import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.common.update.model.UpdateFileItem;

import java.util.List;

/**
 * 这个类是在debug模式下才会用到的类
 *
 */
public class DebugHelper {
	
	/**
	  * 打印文件列表
	  */
	public static void printMergeList(String tag,List<UpdateFileItem> list,List<UpdateFileItem> updateList,List<UpdateFileItem> wifiList){
		if(UpdateConfig.DEBUG){
			String temp1 = "";
			String temp2 = "";
			String temp3 = "";
			// list is iterated without a null check, so it must not be null; updateList and
			// wifiList may be null or empty and then log an empty string.
			for(UpdateFileItem item:list){
				temp1 += item.getFileName()+", ";
			}
			if(updateList!=null && updateList.size()>0){
				for(UpdateFileItem item:updateList){
					temp2 += item.getFileName()+", ";
				}
			}
			if(wifiList!=null && wifiList.size()>0){
				for(UpdateFileItem item:wifiList){
					temp3 += item.getFileName()+", ";
				}
			}
			// Every name is followed by ", ", so names a and b print as "a, b, "; the first
			// parameter is the one labelled newList.
			Log.i(tag, "update list file item : "+temp2);
			Log.i(tag, "update newList file item : "+temp1);
			Log.i(tag, "update wifi list file item : "+temp3);
		}		
	}
	
}
