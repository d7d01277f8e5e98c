/*
 * Builds a one-line error summary from an exception: an optional prefix, then the message, then
 * only the top stack frame, with the literal text null standing in for any missing part.
 */
package app.train.card;

import android.text.TextUtils;

public class ExceptionFormatter {
  /**
   * For prefix sync and message timeout, the result reads "sync fail msg is timeout,trace is "
   * followed by the first frame. An empty prefix leaves a leading space, and ex must be non-null.
   */
  public static String buildErrorMessage(Exception ex, String prefix) {
    StringBuilder builder = new StringBuilder();

    if (!TextUtils.isEmpty(prefix)) {
      builder.append(prefix);
    }

    builder.append(" fail msg is ");
    if (!TextUtils.isEmpty(ex.getMessage())) {
      builder.append(ex.getMessage());
    } else {
      builder.append("null");
    }

    // Only the top stack frame is reported
    builder.append(",trace is ");
    StackTraceElement[] stackTraceElements = ex.getStackTrace();
    if (stackTraceElements != null && stackTraceElements.length > 0) {
      StackTraceElement stackTrace = stackTraceElements[0];
      if (stackTrace != null) {
        if (!TextUtils.isEmpty(stackTrace.toString())) {
          builder.append(stackTraceElements[0].toString());
        } else {
          builder.append("null");
        }
      } else {
        builder.append("null");
      }
    } else {
      builder.append("null");
    }
    return builder.toString();
  }
}
