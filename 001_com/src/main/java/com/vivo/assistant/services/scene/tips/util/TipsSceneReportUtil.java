/*
 * Builds a short exposure label for the tip currently held by TipsSceneService, logs it, and
 * returns an empty string when no tip is held or no case matches.
 */
package com.vivo.assistant.services.scene.tips.util;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.push.TipsInfo;
import com.vivo.assistant.services.scene.tips.TipsSceneService;

public class TipsSceneReportUtil {
  private static final String TAG = "TipsSceneReportUtil";
  
  /**
   * Chooses the label from the type alone. Types 1, 2, 5 and 7 give fixed labels, type 4 appends
   * the tip content and type 3 appends the tip id, so type 3 with id 42 yields "id:42".
   */
  public static String getTipsExpose() {
    String s = "";
    TipsInfo tipsInfo = TipsSceneService.getInstance().getmTipsInfo();
    if (tipsInfo != null) {
      if (tipsInfo.getType() == 1) {
        s = "id:运动周报";
      } else if (tipsInfo.getType() == 2) {
        s = "id:运动步数";
      } else if (tipsInfo.getType() == 4) {
        s = "id:运动点赞_" + tipsInfo.getContent();
      } else if (tipsInfo.getType() == 5) {
        s = "id:离线娱乐上线";
      } else if (tipsInfo.getType() == 7) {
        s = "id:休息";
      } else if (tipsInfo.getType() == 3) {
        s = "id:" + tipsInfo.getId();
      }
    }
    CommonLogger.d(TAG, "tipsType: " + s);
    return s;
  }
  
  /**
   * Each fixed type also needs a matching id (0 for types 1 and 2, 1 for 4, 2 for 5, 4 for 7), so
   * type 7 with id 3 yields "". Type 3 still ignores the id.
   */
  public static String getTipsExpose_new() {
    String s = "";
    TipsInfo tipsInfo = TipsSceneService.getInstance().getmTipsInfo();
    if (tipsInfo != null) {
      if (tipsInfo.getId() == 0) {
        if (tipsInfo.getType() == 1)
          s = "id:运动周报"; 
        if (tipsInfo.getType() == 2)
          s = "id:运动步数"; 
      } 
      if (tipsInfo.getId() == 1 && tipsInfo.getType() == 4)
        s = "id:运动点赞_" + tipsInfo.getContent(); 
      if (tipsInfo.getId() == 2 && tipsInfo.getType() == 5)
        s = "id:离线娱乐上线"; 
      if (tipsInfo.getId() == 4 && tipsInfo.getType() == 7)
        s = "id:休息"; 
      if (tipsInfo.getType() == 3)
        s = "id:" + tipsInfo.getId(); 
    } 
    CommonLogger.d(TAG, "tipsType: " + s);
    return s;
  }
}
