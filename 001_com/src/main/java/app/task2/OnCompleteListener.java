/*
 * Callback that receives the Task itself once it has completed.
 */
package app.task2;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
