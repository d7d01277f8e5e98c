/*
 * Keeps a meeting's change state as a bit set (change 1, update 2, cancel 4) and maps it to single
 * codes. The add methods OR a bit into the previous value and log the transition. getFlagType
 * picks one type by the priority cancel, update, change; convertType turns that type into a
 * status, and toStatus chains the two. describeFlag picks a resource string using the same
 * priority.
 */
package app.meeting3;

import app.log3.JoviLog;
import app.resource.ResourceUtils;

/**
 * 日历变化类型
 */
public class MeetingChangeType {
  // 无变化
  public static int none = 0;
  // 有变化
  public static int change = 1;
  // 有更新
  public static int update = 1 << 1;
  // 有取消
  public static int cancel = 1 << 2;


  public static int addCancelFlag(int lastType) {
    // OR keeps the existing bits, so adding the flag twice changes nothing; for example, 1 becomes
    // 5.
    int newType = lastType | MeetingChangeType.cancel;
    JoviLog.debugIfEnabled("cancel:" + describeFlag(lastType)
        + lastType + "->" + describeFlag(newType) + newType);
    return newType;
  }

  public static int addChangeFlag(int lastType) {
    int newType = lastType | MeetingChangeType.change;
    JoviLog
        .debugIfEnabled("change:" + describeFlag(lastType) + lastType + "->"
            + describeFlag(newType) + newType);
    return newType;
  }

  // 将 getFlagType 的结果转换为会议状态
  public static int convertType(int flag) {
    // Unknown types, including -1 from getFlagType, stay -1. Traced: toStatus(4) = convertType(1)
    // = 2, toStatus(1) = convertType(2) = 1, and toStatus(2) = convertType(3) = 3.
    int result = -1;
    switch (flag) {
      case 1:
        result = 2;
        break;
      case 2:
        result = 1;
        break;
      case 3:
        result = 3;
        break;
    }
    return result;
  }

  // 由变化标记得到会议状态: convertType(getFlagType(changeFlag))
  public static int toStatus(int changeFlag) {
    return convertType(getFlagType(changeFlag));
  }

  /**
   * Cancel is tested first, so 7 (all bits) gives 1, 3 gives 3, 1 gives 2 and 0 gives -1.
   */
  public static int getFlagType(int changeFlag) {
    int resultType = -1;
    if ((changeFlag & MeetingChangeType.cancel)
        == MeetingChangeType.cancel) {
      resultType = 1;
    } else if ((changeFlag & MeetingChangeType.update)
        == MeetingChangeType.update) {
      resultType = 3;
    } else if ((changeFlag & MeetingChangeType.change)
        == MeetingChangeType.change) {
      resultType = 2;
    }
    return resultType;
  }

  public static String describeFlag(int flag) {
    if ((flag & MeetingChangeType.cancel) == MeetingChangeType.cancel) {
      return ResourceUtils.getString(2131233815);
    } else if ((flag & MeetingChangeType.update)
        == MeetingChangeType.update) {
      return ResourceUtils.getString(2131233885);
    } else if ((flag & MeetingChangeType.change)
        == MeetingChangeType.change) {
      return ResourceUtils.getString(2131233839);
    } else {
      return ResourceUtils.getString(2131234149);
    }
  }
}
