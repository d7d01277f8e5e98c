/*
 * Callback that receives a Task's result when it completes successfully.
 */
package app.task2;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
