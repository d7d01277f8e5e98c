/*
 * Callback that receives the exception when a Task fails.
 */
package app.task2;

public interface OnFailureListener {
  void onFailure(Exception exception);
}
